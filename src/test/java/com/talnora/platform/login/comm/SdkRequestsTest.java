/*
 * Sends login, switch and dynamic-URL requests through the SDK's command executor to SdkServer,
 * which is started before each test, and checks the parsed answers. run turns the asynchronous
 * execution into a blocking call by storing the finished command from its callback and waiting on
 * it with await. login fills in the game code, language and app platform before running a command
 * and parses the answer into LoginParameters. closedUrl supplies an address with no listener for
 * the fail-over tests, and the static await is also used by the other test classes.
 */
package com.talnora.platform.login.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import java.net.ServerSocket;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.SdkServer;

/** The login, switch and dynamic-URL requests against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SdkRequestsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        SdkServer.start(context);
    }

    @Test
    public void userLoginIsParsedAndAnotherPasswordForTheNameIsRefused() {
        // nanoTime gives a name that is new on every run, so the server holds no earlier password
        // for it.
        String name = "player" + System.nanoTime();
        LoginParameters first = login(new EfunUserLoginCmd(context, name, "secret", "", ""));
        assertEquals("1000", first.getCode());
        assertTrue(first.getUserId() > 0 && first.getTimestamp() > 0 && !first.getSign().isEmpty());
        // The same name and password log in again to the same user id.
        assertEquals(first.getUserId(), login(new EfunUserLoginCmd(context, name, "secret", "", "")).getUserId());

        LoginParameters wrong = login(new EfunUserLoginCmd(context, name, "other", "", ""));
        assertEquals("1002", wrong.getCode());
        assertEquals("wrong password", wrong.getMessage());
    }

    @Test
    public void spareUrlAnswersWhenThePreferredIsDown() throws Exception {
        EfunBaseCmd cmd = new EfunThirdPlatLoginOrRegCmd2(context, "device" + System.nanoTime(), "", "", "android", "mac", "");
        // The preferred address refuses connections, so code 1000 can only come from the spare
        // address read from the efunLoginSpareUrl string resource.
        cmd.setPreferredUrl(closedUrl());
        cmd.setSparedUrl(EfunResourceUtil.findStringByName(context, "efunLoginSpareUrl"));
        assertEquals("1000", login(cmd).getCode());
    }

    @Test
    public void callbackGetsNoAnswerWhenBothUrlsAreDown() throws Exception {
        EfunBaseCmd cmd = new EfunUserLoginCmd(context, "player", "secret", "", "");
        cmd.setPreferredUrl(closedUrl());
        cmd.setSparedUrl(closedUrl());
        EfunCommand done = run(cmd);
        // With both addresses refusing, the callback still runs, since await returns, but with a
        // null response, and parsing null gives null instead of throwing.
        assertNull(done.getResponse());
        assertNull(EfunHelper.StrToLoginParameters(done.getResponse()));
    }

    @Test
    public void noticeSwitchIsFetchedOnceAndThenKept() {
        final SwitchParameters[] got = {null};
        OnEfunSwitchCallBack callBack = params -> got[0] = params;
        // Cleared switches force a network fetch, so the first call returns before its callback
        // runs and got stays null until await idles the looper.
        EfunSwitchHelper.cleanUnifySwitch(context);
        EfunSwitchHelper.switchInitByTypeNames(context, "notice", callBack);
        assertNull(got[0]);
        await(() -> got[0] != null);
        assertEquals("1000", got[0].getSwitchNoticeBean().getCode());
        assertTrue(got[0].getSwitchNoticeBean().getPayUrl().endsWith("/notice/pay"));

        // The second call is answered from the kept switch during the call itself, so no await is
        // needed before reading got.
        got[0] = null;
        EfunSwitchHelper.switchInitByTypeNames(context, "notice", callBack);
        assertNotNull(got[0].getSwitchNoticeBean());
    }

    @Test
    public void dynamicUrlsAreFetchedAndKept() {
        assertNull(EfunDynamicUrl.getUrlBean(context));
        final EfunCommand[] done = {null};
        EfunDynamicUrl.initDynamicUrl(context, EfunResConfiguration.getGameCode(context),
                EfunResConfiguration.getDynamicPreferredUrl(context), EfunResConfiguration.getDynamicSpareUrl(context),
                command -> done[0] = command);
        await(() -> done[0] != null);
        UrlBean fetched = ((EfunDynamicUrlCmd) done[0]).getResult();
        assertEquals(EfunResourceUtil.findStringByName(context, "efunLoginPreferredUrl"), fetched.getEfunLoginPreferredUrl());
        // The bean kept by EfunDynamicUrl must hold the same spare URL as the fetched one.
        assertEquals(fetched.getEfunLoginSpareUrl(), EfunDynamicUrl.getUrlBean(context).getEfunLoginSpareUrl());
    }

    /** Sends the command as SDKAutoLoginListener does and parses the answer. */
    private LoginParameters login(EfunBaseCmd cmd) {
        cmd.setGameCode(EfunResConfiguration.getGameCode(context));
        cmd.setLanguage(EfunResConfiguration.getSDKLanguage(context));
        cmd.setAppPlatform(EfunResConfiguration.getAppPlatform(context));
        return EfunHelper.StrToLoginParameters(run(cmd).getResponse());
    }

    private EfunCommand run(EfunCommand cmd) {
        final EfunCommand[] done = {null};
        cmd.setCallback(command -> done[0] = command);
        // asynExecute returns before the answer; the one-element array lets the lambda hand the
        // finished command back out.
        EfunCommandExecute.getInstance().asynExecute(context, cmd);
        await(() -> done[0] != null);
        return done[0];
    }

    /** Waits for the condition while the main looper runs. */
    public static void await(BooleanSupplier condition) {
        // The condition is checked first, so a true one returns at once; otherwise it sleeps 10 ms
        // and idles the main looper so callbacks posted there run, failing at the 1000th try,
        // after about 10 s.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 1000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes a test failure rather than a swallowed exception.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The login server's URL on a port where nothing listens. */
    private String closedUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            URI url = URI.create(EfunResourceUtil.findStringByName(context, "efunLoginPreferredUrl"));
            return "http://" + url.getHost() + ":" + socket.getLocalPort() + "/";
        }
    }
}
