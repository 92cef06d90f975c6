package com.talnora.os.sdk.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.easy2pay.contants.OnEfunCallBackEasy2pay;
import com.talnora.easy2pay.payPlatfrom.EfunOrEasy2PayPlatfrom;
import com.talnora.googlepay.bean.EfunWalletBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.googlepay.efuntask.EfunPayUtil;
import com.talnora.os.sdk.callback.GuanWangFinishCallback;
import com.talnora.pay.bluepay.EfunBluePayEntrance;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.pay.fortumo.EfunFortumoEntrance;
import com.talnora.pay.mimopay.EfunMimopayEntrance;
import com.talnora.pay.mimopay.utils.MimopayConstants;
import com.talnora.pay.molseaplus.EfunMOLSEAPlusEntrance;
import com.talnora.pay.molseaplus.callback.PaymentCompleteCallback;
import com.talnora.pay.molseaplus.utils.Constant;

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
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/** Pay as EfunSDKImpl.efunPay starts it: Google pay, the web pay page, the third-party providers; web pages. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Activity game;
    private final List<String> heard = new ArrayList<String>();
    private final EfunPayCallBack payCallBack = new EfunPayCallBack() {
        @Override
        public void onPaySuccess(Bundle bundle) {
            heard.add("success");
        }

        @Override
        public void onPayFailure(Bundle bundle) {
            heard.add("failure");
        }
    };

    @Before
    public void setUp() throws Exception {
        game = Robolectric.setupActivity(Activity.class);
        SdkServer.start(game);
    }

    @Test
    public void googlePayAnswersUnpaidToThePurchaseWaitingForIt() {
        EfunWalletService.getInstance().addWalletListeners(walletListener("first"));
        BillingActivity pay = Robolectric.buildActivity(BillingActivity.class, order("c1")).setup().get();
        assertTrue(pay.isFinishing());
        assertEquals("无法连接Google Play商店", ShadowToast.getTextOfLatestToast());
        assertEquals("[failure, first handed on]", heard.toString());

        EfunWalletService.getInstance().addWalletListeners(walletListener("second"));
        Robolectric.buildActivity(BillingActivity.class, order("c2")).setup();
        assertEquals("[failure, first handed on, failure, second handed on]", heard.toString());
    }

    @Test
    public void webPayOpensThePayPageWithTheOrderAndClosingItReports() throws Exception {
        GuanWangFinishCallback.getInstance().setGuanWangFinishListener(() -> payCallBack.onPaySuccess(null));
        WebOrderBean order = new WebOrderBean();
        order.setUserId("100001");
        order.setCreditId("credit-" + System.nanoTime());
        order.setServerCode("s1");
        order.setEfunRole("勇者 1");
        order.setPayFrom("efun");
        EfunPayUtil.startGWWallet(game, order, new Intent(game, EfunWebClient.class));

        Intent page = shadowOf(game).getNextStartedActivity();
        String url = page.getStringExtra("activityUrl");
        JSONObject answer;
        try (InputStream in = new URL(url).openStream()) {
            answer = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
        assertEquals("1002", answer.getString("code"));
        assertEquals("勇者 1", answer.getString("efunRole"));
        assertEquals("unpaid", SdkServer.ORDERS.get(order.getCreditId()));

        EfunWebClient client = Robolectric.buildActivity(EfunWebClient.class, page).setup().get();
        assertEquals(url, shadowOf(client.webView).getLastLoadedUrl());
        assertTrue(heard.isEmpty());
        client.onBackPressed();
        assertTrue(client.isFinishing());
        assertEquals("[success]", heard.toString());
    }

    @Test
    public void thirdPartyPaymentsFailAndHandOnTheirRawCodes() {
        Providers cb = new Providers();
        EfunMimopayEntrance.getInstance().mimopay2(game, MimopayConstants.PayType.ATM_BCA, "100001", "x3dgame", "s1",
                "c1", "10", "", "efun", "IDR", "10000", "100", cb);
        EfunFortumoEntrance.getInstance().fortumoPayWithQuiet(game, "100001", "x3dgame", "s1", "c2", "", "role", "10",
                "efun", "THB", "p1", "th", cb);
        EfunBluePayEntrance.getInstance().bluePay(game, BluePayConstants.PayType.BLUE_12Call, "100001", "x3dgame", "s1",
                "c3", "10", "", "100", "THB", 99, "100钻石", cb);
        EfunMOLSEAPlusEntrance.getInstance().payBySMS(game, "100001", "c4", "99", "s1", "10", "", cb);
        EfunMOLSEAPlusEntrance.getInstance().payByCard(game, Constant.PayType.MSP_CARD_HAPPY, "100001", "c5", "s1", "10", "", cb);
        EfunOrEasy2PayPlatfrom.getInstance().Easy2Pay(game, "100001", "c6", "s1", "10", "", "99", "100", cb);
        assertEquals("[-1 mimopay, failure, -1 fortumo, failure, -1 bluepay, failure, failure, failure, -1 efun, failure]",
                heard.toString());
    }

    @Test
    public void webPageShowsTheUrlAndBackGoesBackBeforeItCloses() {
        Intent intent = new Intent(game, WebClient.class).putExtra("activityUrl", "http://127.0.0.1:18731/notice/game");
        WebClient page = Robolectric.buildActivity(WebClient.class, intent).setup().get();
        assertEquals("http://127.0.0.1:18731/notice/game", shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(page.webView).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /** The order extras as EfunSDKImpl.efunPay (PAY_GOOGLE) puts them. */
    private Intent order(String creditId) {
        Bundle b = new Bundle();
        for (String key : new String[] {"userId", "serverCode", "paramSku", "paramWing", "paramMoney", "efunLevel",
                "efunRole", "remark"}) {
            b.putString(key, key + "-value");
        }
        b.putString("creditId", creditId);
        return new Intent(game, BillingActivity.class).putExtras(b);
    }

    /** The wallet listener as EfunSDKImpl.efunPay registers it (submitPay records a hand-on). */
    private EfunWalletListener walletListener(String name) {
        return walletBean -> {
            if (walletBean.getPurchaseState() == 100000) {
                payCallBack.onPaySuccess(null);
            } else {
                payCallBack.onPayFailure(null);
            }
            EfunWalletBean bean = (EfunWalletBean) walletBean;
            heard.add(name + (bean != null ? " handed on" : ""));
        };
    }

    /** The provider callbacks as EfunSDKImpl.efunPay passes them (Easy2Pay's as mended). */
    private class Providers implements com.talnora.pay.mimopay.callback.EfunPayParamCallback,
            com.talnora.pay.fortumo.callback.EfunPayParamCallback, com.talnora.pay.bluepay.callback.EfunPayParamCallback,
            PaymentCompleteCallback.PaymentCompleteListener, OnEfunCallBackEasy2pay {
        @Override
        public void payParamCallback(String code, String msg, String platform) {
            heard.add(code + " " + platform);
        }

        @Override
        public void onfinishfailPay() {
            payCallBack.onPayFailure(null);
        }

        @Override
        public void onfinishSuccessPay(String params) {
            payCallBack.onPaySuccess(null);
        }

        @Override
        public void onError() {
            payCallBack.onPayFailure(null);
        }

        @Override
        public void onCancel() {
            payCallBack.onPayFailure(null);
        }

        @Override
        public void onPaySuccess() {
            payCallBack.onPaySuccess(null);
        }

        @Override
        public void onPayFail() {
            payCallBack.onPayFailure(null);
        }

        @Override
        public void onFinish(int resultCode) {
            if (resultCode == Activity.RESULT_OK) {
                payCallBack.onPaySuccess(null);
            } else {
                payCallBack.onPayFailure(null);
            }
        }

        @Override
        public void onEasy2payFinshCallBack(String code, String info) {
            payParamCallback(code, info, "efun");
        }
    }
}
