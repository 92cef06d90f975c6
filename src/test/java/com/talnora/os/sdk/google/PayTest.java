/*
 * Drives EfunSDK.efunPay from a Robolectric activity with orders of several pay types and checks
 * what the SDK starts next, what SdkServer records in its SUBMITTED and ORDERS maps, and which
 * callbacks fire. Every callback result is appended to heard as the order name plus "success" or
 * "failure", so one list comparison checks both which orders answered and in what order. setUp
 * starts the server and sets the zh_CH language before every test, and each credit id is prefixed
 * with run so orders from different tests get different keys in the server's maps. The last test
 * opens a plain web page through EfunSDKData instead of a payment.
 */
package com.talnora.os.sdk.google;

import static com.talnora.platform.login.comm.SdkRequestsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.os.control.Controls;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdkdata.entrance.EfunSDKData;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SdkServer;

/** Pay as the game starts it through EfunSDK.efunPay: Google pay, the web pay page, the third-party providers; web pages. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Activity game;
    private final List<String> heard = new ArrayList<String>();
    /**
     * JUnit builds a new instance per test, so each test gets its own prefix, e.g. "c81234567"
     * plus "first" gives the credit id "c81234567first".
     */
    private final String run = "c" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        game = Robolectric.setupActivity(Activity.class);
        SdkServer.start(game);
        Controls.instance().setAssignLanguage("zh_CH");
    }

    @Test
    public void googlePayAnswersUnpaidOnlyToThePurchaseWaitingForIt() {
        // Two purchases in a row: each BillingActivity finishes during setup, and heard must end
        // with exactly one failure per order, in order, so the second result never reaches the
        // first order's callback.
        for (String order : new String[] {"first", "second"}) {
            pay(EfunPayType.PAY_GOOGLE, order);
            Intent billing = shadowOf(game).getNextStartedActivity();
            assertTrue(Robolectric.buildActivity(BillingActivity.class, billing).setup().get().isFinishing());
        }
        assertEquals("[first failure, second failure]", heard.toString());
        // Only the second order's submission is awaited; the shared await gives up after about
        // 1000 polls.
        await(() -> SdkServer.SUBMITTED.containsKey(run + "second"));
    }

    @Test
    public void webPayOpensThePayPageWithTheOrderAndClosingItReports() throws Exception {
        pay(EfunPayType.PAY_THIRD_PLATFORM, "web");
        Intent page = shadowOf(game).getNextStartedActivity();
        // The pay page address travels in the "activityUrl" extra; fetching it directly shows what
        // the server answers for this order before any page is built.
        String url = page.getStringExtra("activityUrl");
        JSONObject answer;
        try (InputStream in = new URL(url).openStream()) {
            answer = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
        assertEquals("1002", answer.getString("code"));
        assertEquals("勇者 1", answer.getString("efunRole"));
        // The server keys ORDERS by credit id, so run plus "web" finds this order, still unpaid.
        assertEquals("unpaid", SdkServer.ORDERS.get(run + "web"));

        EfunWebClient client = Robolectric.buildActivity(EfunWebClient.class, page).setup().get();
        assertEquals(url, shadowOf(client.webView).getLastLoadedUrl());
        // Nothing is reported while the page is open; the back press finishes it and only then the
        // order's success callback fires.
        assertTrue(heard.isEmpty());
        client.onBackPressed();
        assertTrue(client.isFinishing());
        assertEquals("[web success]", heard.toString());
    }

    @Test
    public void thirdPartyPaymentsFailAndHandOnTheirRawCodes() {
        List<String> types = new ArrayList<String>();
        for (EfunPayType type : EfunPayType.values()) {
            // Selects pay types by name prefix; exactly 28 must match, so adding or renaming
            // EfunPayType constants breaks the count below.
            if (type.name().matches("PAY_(MIMOPAY_|BLUE_.*_|EASY_2|THPLUS_|FORTUMO).*")) {
                pay(type, type.name());
                types.add(type + " failure");
            }
        }
        assertEquals(28, types.size());
        // Each failure arrives before pay returns, so heard equals the types list exactly in loop
        // order.
        assertEquals(types, heard);
        for (String type : types) {
            // Recovers the credit id by stripping " failure", e.g. "PAY_FORTUMO failure" gives run
            // plus "PAY_FORTUMO".
            String creditId = run + type.replace(" failure", "");
            // PAY_THPLUS types are left out of the submission check; every other one must have
            // sent a "thirdPay {...}" record carrying code=-1.
            if (!type.startsWith("PAY_THPLUS")) {
                await(() -> SdkServer.SUBMITTED.containsKey(creditId));
                assertTrue(type, SdkServer.SUBMITTED.get(creditId).matches("thirdPay \\{.*code=-1,.*"));
            }
        }
    }

    @Test
    public void webPageShowsTheUrlAndBackGoesBackBeforeItCloses() {
        EfunWebPageEntity entity = new EfunWebPageEntity();
        entity.setWebUrl("http://127.0.0.1:18731/notice/game");
        ((EfunSDKData) EfunSDK.getInstance()).efunOpenWebPage(game, entity);
        WebClient page = Robolectric.buildActivity(WebClient.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertEquals(entity.getWebUrl(), shadowOf(page.webView).getLastLoadedUrl());
        // The shadow's canGoBack flag decides the back press: true calls goBack once and keeps the
        // page open, false finishes the activity.
        shadowOf(page.webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(page.webView).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** The game's purchase of an order (as PlatformSdk fills it) through EfunSDK; its callback's results go to heard. */
    private void pay(EfunPayType type, final String name) {
        EfunPayEntity pay = new EfunPayEntity();
        pay.setPayType(type);
        pay.setUserId("100001");
        pay.setCreditId(run + name);
        pay.setServerCode("s1");
        pay.setRoleName("勇者 1");
        pay.setRoleLevel("10");
        pay.setPayMoney("99");
        pay.setPayStone("100");
        pay.setProductId("gem.100");
        pay.setRemark("");
        // The callback captures the order name, so heard tells which order each result belongs to.
        pay.setEfunCallBack(new EfunPayCallBack() {
            @Override
            public void onPaySuccess(Bundle bundle) {
                heard.add(name + " success");
            }

            @Override
            public void onPayFailure(Bundle bundle) {
                heard.add(name + " failure");
            }
        });
        EfunSDK.getInstance().efunPay(game, pay);
    }
}
