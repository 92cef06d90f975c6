/*
 * Drives a Google Play purchase by filling in the hooks of BaseBillActivity. onCreate makes the
 * window full-screen without a title. initEfunPayErrorMessage fills the error texts from
 * language-prefixed string resources. initGoogleOrderBean copies the purchase details from the
 * launching Intent's extras into the orderBean field, starts the purchase for the SKU and returns
 * the bean. initPay switches the payment URLs to those from EfunDynamicUrl when a UrlBean exists,
 * and initWebOrderBean supplies null.
 */
package com.talnora.os.sdk.google;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.googlepay.BaseBillActivity;
import com.talnora.googlepay.bean.EfunPayError;
import com.talnora.googlepay.bean.GoogleOrderBean;
import com.talnora.googlepay.bean.WebOrderBean;
import com.talnora.os.constant.AppUiConfiguration;

public class BillingActivity extends BaseBillActivity {

    /**
     * One bean per activity, filled in initGoogleOrderBean and returned to the base class.
     */
    GoogleOrderBean orderBean = new GoogleOrderBean();

    //用户id
    private String userId;

    //氪金id
    private String creditId;

    //区服标识
    private String serverCode;

    private String efunLevel;
    private String efunRole;
    private String remark;

    //商品编号
    private String paramSku;

    private String paramMoney;
    private String paramWing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initEfunPayErrorMessage(EfunPayError efunPayError) {
        super.initEfunPayErrorMessage(efunPayError);
        // Resource names are the lowercase SDK language plus a fixed suffix; for example, language
        // "en" looks up "en_efunGoogleStoreError".
        String language = EfunResConfiguration.getSDKLanguageLower(this);
        EfunLogUtil.logD("\u934c\u3125\ufffdlanguage:"+language);
        String mEfunGoogleStoreError = language+"_"+"efunGoogleStoreError";
        String mEfunGoogleServerError = language+"_"+"efunGoogleServerError";
        String mEfunGoogleBuyFailError = language+"_"+"efunGoogleBuyFailError";

        // Each looked-up text goes straight to its setter; no other language is tried here.
        String mStoreError = EfunResourceUtil.findStringByName(this,mEfunGoogleStoreError);
        String mServerError = EfunResourceUtil.findStringByName(this,mEfunGoogleServerError);
        String mBuyError = EfunResourceUtil.findStringByName(this,mEfunGoogleBuyFailError);
        EfunLogUtil.logI(mServerError+"|"+mStoreError+"|"+mBuyError);
        efunPayError.setEfunGoogleStoreError(mStoreError);
        efunPayError.setEfunGoogleServerError(mServerError);
        efunPayError.setEfunGoogleBuyFailError(mBuyError);
        EfunLogUtil.logI("efunPayError:"+efunPayError.toString());
    }

    @Override
    protected GoogleOrderBean initGoogleOrderBean() {
        EfunLogUtil.logI("execute initOrderBean");
        // getExtras() must not be null, so the activity has to be started with extras; any missing
        // key gives a null string from getString.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId");
        creditId = bundle.getString("creditId");
        serverCode = bundle.getString("serverCode");
        paramSku = bundle.getString("paramSku");
        paramWing =  bundle.getString("paramWing");
        paramMoney =  bundle.getString("paramMoney");
        efunLevel = bundle.getString("efunLevel");
        efunRole = bundle.getString("efunRole");
        remark = bundle.getString("remark");

        // payfrom stays "efun" unless the channel is enabled and gives a non-empty pay-from value;
        // an enabled channel with an empty value still yields "efun".
        String payfrom = "efun";
        if (AppUiConfiguration.getChannelEnable(this)) {
            payfrom = AppUiConfiguration.getChannelPayFrom(this);
            if (EfunStringUtil.isEmpty(payfrom)) {
                payfrom = "efun";
            }
        }

        orderBean.setUserId(userId);
        orderBean.setCreditId(creditId);
        orderBean.setServerCode(serverCode);
        orderBean.setSku(paramSku);
        orderBean.setEfunLevel(efunLevel);
        orderBean.setEfunRole(efunRole);
        orderBean.setPayFrom(payfrom);
        orderBean.setRemark(remark);
        // The bean gets getSDKLanguage, not the lowercase form used above for the error resource
        // names.
        orderBean.setLanguage(EfunResConfiguration.getSDKLanguage(this));
        // All bean fields are set before the purchase starts for paramSku, and the same orderBean
        // is then returned.
        startPurchaseWithoutDialog(paramSku);
        EfunLogUtil.logI("userId: " + userId + "  creditId: " + creditId + "  serverCode: " + serverCode + "  paramSku:" + paramSku + "  level:" + efunLevel+"  role:"+efunRole+"  remark:"+remark+"  language  "+EfunResConfiguration.getSDKLanguage(this));

        return orderBean;
    }

    @Override
    protected WebOrderBean initWebOrderBean() {
        return null;
    }

    @Override
    protected void initPay() {
        // Base setup runs first; the dynamic pay URLs are applied only when a UrlBean exists, and
        // otherwise no pay URL is set here.
        super.initPay();
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(this);
        if (urlBean != null) {
            setPayPreferredUrl(urlBean.getEfunPayPreferredUrl());
            setPaySpareUrl(urlBean.getEfunPaySpareUrl());
        }
    }
}
