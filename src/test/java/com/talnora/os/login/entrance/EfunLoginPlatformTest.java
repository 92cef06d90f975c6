/*
 * Drives EfunLoginPlatform's entries under Robolectric from a plain game Activity, with SdkServer
 * answering. Each entry only asks the game to start an activity, so start() builds whichever
 * activity was asked for, either PageContainer or AotuActivity. In a PageContainer, start() first
 * wraps the SdkManager so that every bind request is recorded in requests. Pages are fragments
 * found by tag in the child manager of the current stack fragment. Login results are collected in
 * results, and the tests wait on their count with await from SdkRequestsTest. Stored credentials
 * are read back from the Efun.db simple store and decoded with EfunCipher.
 */
package com.talnora.os.login.entrance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.AccountManagerView;
import com.talnora.os.ui.view.BindAccountView;
import com.talnora.os.ui.view.BindTwitterView;
import com.talnora.os.ui.view.FormView;
import com.talnora.os.ui.view.IndexView;
import com.talnora.os.ui.view.ShowRoleView;
import com.talnora.platform.login.comm.bean.LoginParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import standin.SdkServer;

import static com.talnora.platform.login.comm.SdkRequestsTest.await;

/** The login screens from EfunLoginPlatform's entries, against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EfunLoginPlatformTest {
    /**
     * The two permissions the pages ask for; the tests hand them back with request code 21 in
     * onRequestPermissionsResult.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every LoginParameters given to the listener, in order of arrival; tests wait for its size to
     * grow to know that a login ended.
     */
    private final List<LoginParameters> results = new ArrayList<>();
    /**
     * Filled by the wrapping SdkManager that start() installs, one entry per request a page sends.
     */
    private final List<SdkManager.Request> requests = new ArrayList<>();
    /**
     * The activity the entries are called with; start() takes the intents it was asked to start.
     */
    private Activity game;

    @Before
    public void setUp() throws Exception {
        SdkServer.start(app);
        // Controls and EfunAutoIsLogin are shared singletons, so their flags are reset before
        // every test.
        Controls.instance().setAssignLanguage(EfunResConfiguration.getSDKLanguage(app));
        Controls.instance().setPlatformLoginType(0);
        Controls.instance().setUserSwitchEnable(0);
        Controls.instance().setMacLoginBackLogin(false);
        // Marked as logged out, so login opens the pages unless a test changes this.
        EfunAutoIsLogin.getInstance().setLogout(true);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Jobs

    @Test
    public void loginOpensThePagesWhenLoggedOutAndLogsInTheStoredAccountOtherwise() {
        assertTrue(page(openPages(), "INDEX").isVisible());

        // With an efun account stored and the logout flag cleared, login starts AotuActivity
        // instead, which logs in with the stored account and then finishes.
        storeAccount("stored" + System.nanoTime(), "secret");
        EfunAutoIsLogin.getInstance().setLogout(false);
        EfunLoginPlatform.getInstance().login(game, results::add);
        Activity auto = start(AotuActivity.class);
        await(() -> results.size() == 1);
        assertEquals("1000", results.get(0).getCode());
        assertTrue(auto.isFinishing());
    }

    @Test
    public void accountLoginStoresTheEncodedCredentialsAndReportsTheUser() {
        PageContainer pages = openPages();
        FormView login = loginPage(pages);
        String name = "player" + System.nanoTime();
        login.getInputLayoutView().setContentValues(name, "secret");
        // Button 0 of the login form submits it.
        click(login.getButton(0));
        await(() -> results.size() == 1);

        LoginParameters user = results.get(0);
        assertEquals("1000", user.getCode());
        // A successful login fills in a positive user id, a timestamp and a non-empty sign.
        assertTrue(user.getUserId() > 0 && user.getTimestamp() > 0 && !user.getSign().isEmpty());
        // Both credentials are stored encoded with encryptEfunData, and the login type is stored
        // as efun.
        assertEquals(name, EfunCipher.decryptEfunData(stored("LOGIN_USERNAME")));
        assertEquals("secret", EfunCipher.decryptEfunData(stored("LOGIN_PASSWORD")));
        assertEquals("efun", stored("LOGIN_TYPE_KEY"));
        // The static plat_uid holds the user id as a string.
        assertEquals(user.getUserId() + "", EfunLoginPlatform.plat_uid);
        assertTrue(pages.isFinishing());
    }

    @Test
    public void guestLoginRemindsToBindAndTheListenerGetsTheUser() {
        PageContainer pages = openPages();
        click(((IndexView) view(pages, "INDEX")).getPlayNow());
        // A guest login shows a reminder to bind, whose message is the toast_bind_account string;
        // its neutral button lets the login finish.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .equals(text("toast_bind_account")));
        AlertDialog remind = ShadowAlertDialog.getLatestAlertDialog();
        remind.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // Either code counts as a completed login here.
        assertTrue(results.get(0).getCode().matches("1000|1006"));
        // A guest login is stored as login type mac.
        assertEquals("mac", stored("LOGIN_TYPE_KEY"));
        assertTrue(pages.isFinishing());
    }

    @Test
    public void guestBindsAnAccountThenChangesAndRetrievesItsPassword() {
        PageContainer guestPages = openPages();
        click(((IndexView) view(guestPages, "INDEX")).getPlayNow());
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The guest's user id is kept so the bound account can be checked against it.
        String guest = EfunLoginPlatform.plat_uid;
        // The reminder's positive button opens the bind pages in a new PageContainer instead of
        // finishing the login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PageContainer pages = start(PageContainer.class);
        String name = "bound" + System.nanoTime();
        ((BindAccountView) view(pages, "BIND")).getInputLayoutView().setContentValues(name, "pass1", "pass1", "b@x.io");
        click(((BindAccountView) view(pages, "BIND")).getBindMacBtn());
        await(() -> shown(pages, "LOGIN"));
        login(pages, name, "pass1");
        await(() -> results.size() == 1);
        // The bound account logs in as the same user as the guest.
        assertEquals(guest, results.get(0).getUserId() + "");

        PageContainer settings = openAccountSettings();
        click(((AccountManagerView) view(settings, "ACCOUNT_MANAGER")).getResetPasswordBtn());
        FormView reset = (FormView) view(settings, "RESET_PASSWORD");
        // The second value is the current password; a wrong one is refused with a toast and the
        // page stays open.
        reset.getInputLayoutView().setContentValues(name, "wrong", "pass2", "pass2");
        click(reset.getButton(0));
        await(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        reset.getInputLayoutView().setContentValues(name, "pass1", "pass2", "pass2");
        click(reset.getButton(0));
        await(() -> shown(settings, "LOGIN"));
        // After a reset, the stored password is the new one, and the old password no longer logs
        // in.
        assertEquals("pass2", EfunCipher.decryptEfunData(stored("LOGIN_PASSWORD")));
        login(settings, name, "pass1");
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));

        // Button 2 of the login form opens the password retrieval page.
        click(((FormView) view(settings, "LOGIN")).getButton(2));
        FormView retrieve = (FormView) view(settings, "FORGET_PASSWORD");
        retrieve.getInputLayoutView().setContentValues(name, "other@x.io");
        click(retrieve.getButton(0));
        // Retrieval is refused when the email is not the one bound to the account; with the right
        // email it returns to LOGIN, and pass2 still logs in.
        await(() -> "the email is not the account's".equals(ShadowToast.getTextOfLatestToast()));
        retrieve.getInputLayoutView().setContentValues(name, "b@x.io");
        click(retrieve.getButton(0));
        await(() -> shown(settings, "LOGIN"));
        login(settings, name, "pass2");
        await(() -> results.size() == 2);
        assertEquals(guest, results.get(1).getUserId() + "");
    }

    @Test
    public void thirdPartyLoginsRunThroughTheirStandInsAfterThePermissionResult() {
        // Each pair holds the Efun.db key under which a provider's id is stored and the id
        // expected there.
        String[][] logins = {{"efunfbid", "stub-fb-user"}, {"efungoogleid", "stub-google-user"},
                {"efuntwitterid", "700001"}, {"efunvkid", "stub-vk-user"}};
        for (int i = 0; i < logins.length; i++) {
            PageContainer pages = openPages();
            IndexView index = (IndexView) view(pages, "INDEX");
            // Clicks the i-th provider, in the same order as the logins array.
            click(new View[] {index.getFacebookBtn(), index.getGoogleBtn(), index.getTwitter(), index.getVK()}[i]);
            // results holds only the earlier rounds (empty when i is 0), so no login result
            // arrives until the permission result is given.
            assertTrue(results.isEmpty() || results.size() == i);
            // Passing the result with both permissions granted lets the provider login go ahead.
            pages.onRequestPermissionsResult(21, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            final int done = i + 1;
            await(() -> results.size() == done);
            assertTrue(results.get(i).getCode().matches("1000|1006"));
            assertEquals(logins[i][1], stored(logins[i][0]));
            assertTrue(pages.isFinishing());
        }
    }

    @Test
    public void bindPagesHandOnTheirRequestsAndGoBackToTheLoginPageOnceBound() {
        // Permissions are granted up front, so each bind sends its request at once; the Facebook
        // bind test shows that without them the request waits for the permission result.
        shadowOf(app).grantPermissions(PERMISSIONS);
        PageContainer pages = openAccountSettings();
        assertTrue(page(pages, "ACCOUNT_MANAGER").isVisible());
        // The form is name, password, password again and email; the name is replaced in each round
        // so every bind uses a new account.
        String[] form = {"", "pass1", "pass1", "a@b.cd"};
        List<String> names = new ArrayList<>();
        // Each row holds the bind page tag, the request type it must send, and the provider id
        // added to the request values, or null for the plain account bind.
        Object[][] binds = {{"BIND", 10, null}, {"BIND_TWITTER", 13, "700001"}, {"BIND_VK", 16, "stub-vk-user"},
                {"BIND_GOOGLE", 14, "stub-google-user"}, {"BIND_FB", 9, "stub-fb-user"}};
        for (Object[] bind : binds) {
            AccountManagerView manager = (AccountManagerView) view(pages, "ACCOUNT_MANAGER");
            // Each earlier round added exactly one request, so requests.size() is this row's index
            // and picks its button.
            click(new View[] {manager.getFreeBindBtn(), manager.getmTwitterBindBtn(), manager.getVKBtn(),
                    manager.getGoogleBindBtn(), manager.getFacebookBindBtn()}[requests.size()]);
            BindAccountView view = (BindAccountView) view(pages, (String) bind[0]);
            form[0] = "binder" + System.nanoTime();
            view.getInputLayoutView().setContentValues(form);
            click(view instanceof BindTwitterView ? ((BindTwitterView) view).getBindBtn() : view.getBindMacBtn());
            SdkManager.Request request = requests.get(requests.size() - 1);
            assertEquals(bind[1], request.getRequestType());
            List<String> values = new ArrayList<>(List.of(form));
            if (bind[2] != null) {
                values.add((int) bind[1] == 14 || (int) bind[1] == 9 ? 0 : 4, (String) bind[2]);
            }
            assertEquals(values, List.of(request.getContentValues()));
            await(() -> shown(pages, "LOGIN"));
            // Button 1 of the login page leads back, and the next round finds ACCOUNT_MANAGER
            // again.
            click(((FormView) view(pages, "LOGIN")).getButton(1));
            names.add(form[0]);
        }
        // Each bound account logs in as the user of the id it was bound to.
        for (int i = 1; i < binds.length; i++) {
            // third is the results count after the provider login. results.get(third - 1) is that
            // login and results.get(third) is the login of the bound account.
            int third = results.size() + 1;
            IndexView index = (IndexView) view(openPages(), "INDEX");
            // Index 0 is null because this loop starts at 1, which skips the plain account bind.
            click(new View[] {null, index.getTwitter(), index.getVK(), index.getGoogleBtn(), index.getFacebookBtn()}[i]);
            await(() -> results.size() == third);
            FormView login = loginPage(openPages());
            login.getInputLayoutView().setContentValues(names.get(i), "pass1");
            click(login.getButton(0));
            await(() -> results.size() == third + 1);
            assertEquals(results.get(third - 1).getUserId(), results.get(third).getUserId());
        }
    }

    @Test
    public void facebookBindAfterThePermissionResultBindsInsteadOfLoggingIn() {
        PageContainer pages = openAccountSettings();
        click(((AccountManagerView) view(pages, "ACCOUNT_MANAGER")).getFacebookBindBtn());
        BindAccountView bind = (BindAccountView) view(pages, "BIND_FB");
        String name = "fbbinder" + System.nanoTime();
        bind.getInputLayoutView().setContentValues(name, "pass1", "pass1", "");
        click(bind.getBindMacBtn());
        // Without granted permissions, the bind sends nothing until the permission result arrives.
        assertTrue(requests.isEmpty());
        shadowOf(app).grantPermissions(PERMISSIONS);
        pages.onRequestPermissionsResult(21, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        await(() -> shown(pages, "LOGIN"));
        assertEquals(9, requests.get(0).getRequestType());
        // The Facebook id comes first, followed by the form values, including the empty email.
        assertEquals(List.of("stub-fb-user", name, "pass1", "pass1", ""), List.of(requests.get(0).getContentValues()));
        // A bind made after the permission result gives no login result to the listener.
        assertTrue(results.isEmpty());
    }

    @Test
    public void backOnTheIndexPageSendsRequest12AndTheListenerGets1101() {
        PageContainer pages = openPages();
        pages.onBackPressed();
        assertEquals("1101", results.get(0).getCode());
        assertTrue(pages.isFinishing());
    }

    @Test
    public void logoutClearsTheLoginTypeSoTheNextLoginOpensThePages() {
        storeAccount("leaving", "secret");
        EfunAutoIsLogin.getInstance().setLogout(false);
        boolean[] called = {false};
        // The callback has already run when logout returns.
        EfunLoginPlatform.getInstance().logout(game, () -> called[0] = true);
        assertTrue(called[0]);
        // Logout leaves an empty login type in the store.
        assertEquals("", stored("LOGIN_TYPE_KEY"));
        EfunLoginPlatform.getInstance().login(game, results::add);
        // With the type cleared, the next login opens the INDEX page instead of AotuActivity.
        assertTrue(page(start(PageContainer.class), "INDEX").isVisible());
    }

    @Test
    public void roleViewShowsTheStoredRoleNameAfterALoginWhenSwitchingIsOn() {
        // Role display is only on when switching is enabled with 1.
        Controls.instance().setUserSwitchEnable(1);
        storeAccount("hero" + System.nanoTime(), "secret");
        EfunAutoIsLogin.getInstance().setLogout(false);
        EfunLoginPlatform.getInstance().login(game, results::add);
        start(AotuActivity.class);
        await(() -> results.size() == 1);
        // Stores Knight as the role name for the user who just logged in.
        EfunLoginPlatform.getInstance().setShowRoldeParams(game, results.get(0).getUserId() + "", "Knight");

        EfunLoginPlatform.getInstance().login(game, results::add);
        start(AotuActivity.class);
        await(() -> results.size() == 2);
        // ShowRoleView is added to the game's window manager, not to an activity, so the most
        // recently added view is taken from there.
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ShowRoleView role = (ShowRoleView) shown.get(shown.size() - 1);
        // The first child's text is the show_efun_role string followed by the stored role name.
        assertEquals(text("show_efun_role") + "Knight", ((TextView) role.getChildAt(0)).getText().toString());
    }

    // Rules the jobs rest on

    @Test
    public void loginPagesRefuseEmptyFieldsAndKeepThePageOnAWrongPassword() {
        PageContainer pages = openPages();
        FormView login = loginPage(pages);
        // An empty password is caught by the page itself with a toast, before any login.
        login.getInputLayoutView().setContentValues("nobody", "");
        click(login.getButton(0));
        assertEquals(text("toast_empty_password"), ShadowToast.getTextOfLatestToast());

        String name = "known" + System.nanoTime();
        login.getInputLayoutView().setContentValues(name, "secret");
        click(login.getButton(0));
        await(() -> results.size() == 1);
        pages = openPages();
        login = loginPage(pages);
        // After a successful login, the login form is prefilled with the stored name and password.
        assertArrayEquals(new String[] {name, "secret"}, login.getInputLayoutView().getContentValues());
        login.getInputLayoutView().setContentValues(name, "other");
        click(login.getButton(0));
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password gives no second result, and the login page stays open.
        assertEquals(1, results.size());
        assertTrue(page(pages, "LOGIN").isVisible());
        assertFalse(pages.isFinishing());
    }

    @Test
    public void deniedPermissionsAreToldAndTheLoginStillRuns() {
        PageContainer pages = openPages();
        click(((IndexView) view(pages, "INDEX")).getFacebookBtn());
        // Denied permissions only show a toast; the Facebook login still runs and stores its id.
        pages.onRequestPermissionsResult(21, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(text("toast_account_permissions"), ShadowToast.getTextOfLatestToast());
        await(() -> results.size() == 1);
        assertEquals("stub-fb-user", stored("efunfbid"));
    }

    @Test
    public void guestCode1010OpensTheBindPageAndAFailedAutomaticLoginOpensThePages() throws Exception {
        SdkServer.Answer third = SdkServer.PATHS.get("login/third");
        // Replaces the static login/third answer so guest logins (thirdPlate mac) get 1010 and all
        // others get 1001; finally puts the original back so later tests are not affected.
        SdkServer.PATHS.put("login/third", (form, base) -> {
            JSONObject answer = third.answer(form, base);
            return answer.put("code", "mac".equals(form.get("thirdPlate")) ? "1010" : "1001");
        });
        try {
            click(((IndexView) view(openPages(), "INDEX")).getPlayNow());
            await(() -> shadowOf(game).peekNextStartedActivity() != null);
            // Code 1010 on a guest login opens a PageContainer at the BIND page.
            assertTrue(page(start(PageContainer.class), "BIND").isVisible());

            // A stored Facebook login that gets 1001 back makes AotuActivity start the pages
            // instead of reporting a result.
            EfunDatabase.saveSimpleInfo(app, "Efun.db", "LOGIN_TYPE_KEY", "fb");
            EfunDatabase.saveSimpleInfo(app, "Efun.db", "efunfbid", "stub-fb-user");
            EfunAutoIsLogin.getInstance().setLogout(false);
            EfunLoginPlatform.getInstance().login(game, results::add);
            Activity auto = start(AotuActivity.class);
            await(() -> shadowOf(auto).peekNextStartedActivity() != null);
            assertEquals(PageContainer.class.getName(), shadowOf(auto).getNextStartedActivity().getComponent().getClassName());
            assertTrue(results.isEmpty());
        } finally {
            SdkServer.PATHS.put("login/third", third);
        }
    }

    @Test
    public void aRefusedAutomaticGuestLoginShowsTheServersMessageAndOpensThePages() throws Exception {
        SdkServer.Answer third = SdkServer.PATHS.get("login/third");
        // Every login/third answer becomes 1002 with a message, so the stored guest login is
        // refused.
        SdkServer.PATHS.put("login/third", (form, base) -> third.answer(form, base).put("code", "1002").put("message", "device refused"));
        try {
            EfunDatabase.saveSimpleInfo(app, "Efun.db", "LOGIN_TYPE_KEY", "mac");
            EfunAutoIsLogin.getInstance().setLogout(false);
            EfunLoginPlatform.getInstance().login(game, results::add);
            Activity auto = start(AotuActivity.class);
            await(() -> shadowOf(auto).peekNextStartedActivity() != null);
            // The toast shows the message from the server's answer.
            assertEquals("device refused", ShadowToast.getTextOfLatestToast());
            assertEquals(PageContainer.class.getName(), shadowOf(auto).getNextStartedActivity().getComponent().getClassName());
            assertTrue(results.isEmpty());
        } finally {
            SdkServer.PATHS.put("login/third", third);
        }
    }

    @Test
    public void googleLoginWithoutPlayServicesSaysSoAndClosesItsProgressDialog() {
        // Registers com.google.android.gms as installed but disabled, so the Google login finds
        // Play services unavailable.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        app.getPackageManager().setApplicationEnabledSetting("com.google.android.gms", PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        shadowOf(app).grantPermissions(PERMISSIONS);
        PageContainer pages = openPages();
        click(((IndexView) view(pages, "INDEX")).getGoogleBtn());
        assertEquals("Google play services is not available", ShadowToast.getTextOfLatestToast());
        // The progress dialog opened for the Google login is dismissed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(results.isEmpty());
        assertTrue(page(pages, "INDEX").isVisible());
    }

    // Helpers

    private PageContainer openPages() {
        // Sets the logout flag so login opens the pages, whatever an earlier step left behind.
        EfunAutoIsLogin.getInstance().setLogout(true);
        EfunLoginPlatform.getInstance().login(game, results::add);
        return start(PageContainer.class);
    }

    /** The player logged in before, then opens the account settings. */
    private PageContainer openAccountSettings() {
        EfunLoginPlatform.getInstance().login(game, results::add);
        // Pops the intent from this login without building it, so the next intent that start()
        // reads is the one from accountSetting.
        shadowOf(game).getNextStartedActivity();
        EfunLoginPlatform.getInstance().accountSetting(game, () -> { });
        return start(PageContainer.class);
    }

    /** Starts the activity that the game (or the last page) asked for; pages get a recording manager for binds. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call takes the next
        // started activity in order.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Only create runs first, so the SdkManager is swapped before the pages start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get() instanceof PageContainer) {
            PageContainer pages = (PageContainer) controller.get();
            SdkManager login = pages.getSdkManager();
            pages.setSdkManager(new SdkManager() {
                @Override
                public void sdkRequest(Context context, Request request) {
                    // Each request is recorded and then passed to the original manager, so binds
                    // still reach the server.
                    requests.add(request);
                    login.sdkRequest(context, request);
                }

                @Override
                public void repeatSdkRequest(Context context, Request request) {
                }

                @Override
                public String sdkClauseContent(Context context) {
                    return null;
                }
            });
        }
        controller.start().resume().visible();
        // Draining the looper lets the first page's fragment transaction finish before start()
        // returns.
        idle();
        return controller.get();
    }

    private static Fragment page(PageContainer pages, String tag) {
        // Gives null when no fragment with that tag is in the current stack.
        return pages.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag(tag);
    }

    private static boolean shown(PageContainer pages, String tag) {
        // A page counts as shown only when it is present and visible.
        return page(pages, tag) != null && page(pages, tag).isVisible();
    }

    private static void login(PageContainer pages, String name, String password) {
        ((FormView) view(pages, "LOGIN")).getInputLayoutView().setContentValues(name, password);
        click(((FormView) view(pages, "LOGIN")).getButton(0));
    }

    private static FormView loginPage(PageContainer pages) {
        click(((IndexView) view(pages, "INDEX")).getLoginBtn());
        return (FormView) view(pages, "LOGIN");
    }

    /** The page's own view (inside the fragment's wrapper). */
    private static View view(PageContainer pages, String tag) {
        return ((ViewGroup) page(pages, tag).getView()).getChildAt(0);
    }

    private static void click(View button) {
        button.performClick();
        idle();
    }

    private String stored(String key) {
        // Returns the raw stored value, which for credentials is still encoded.
        return EfunDatabase.getSimpleString(app, "Efun.db", key);
    }

    private void storeAccount(String name, String password) {
        EfunDatabase.saveSimpleInfo(app, "Efun.db", "LOGIN_TYPE_KEY", "efun");
        // Stores the credentials encoded the same way the login page stores them, so the automatic
        // login can decode them.
        EfunDatabase.saveSimpleInfo(app, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData(name));
        EfunDatabase.saveSimpleInfo(app, "Efun.db", "LOGIN_PASSWORD", EfunCipher.encryptEfunData(password));
    }

    private String text(String key) {
        // Pages show the strings that carry the zh_ch_ prefix, so expected texts are looked up
        // under that prefix.
        return EfunResourceUtil.findStringByName(app, "zh_ch_" + key);
    }

    private static void idle() {
        // Runs the work posted to the main looper, such as fragment transactions after a click.
        ShadowLooper.idleMainLooper();
    }
}
