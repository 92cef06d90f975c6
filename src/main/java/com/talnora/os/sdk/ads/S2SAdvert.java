/*
 * Implements the S2SListener hooks, mostly by forwarding each event to the EfunAdsEntrance
 * singleton. s2sRunEvery does the most work. It logs a Base64 SHA digest of each app signing
 * certificate, then clears the unified switch and runs the ads hook. It then configures and starts
 * push with the game code and URLs from EfunResConfiguration, requests the dynamic URLs and ends
 * with EfunLoginPlatform.init. The other four hooks only pass their arguments on to the matching
 * EfunAdsEntrance method.
 */
package com.talnora.os.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.ads.EfunAdsEntrance;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.pushnotification.task.EfunPushManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class S2SAdvert implements S2SListener
{


    @Override
    public void s2sRunEvery(Context pContext, Intent pIntent, int pI) {

        try {
            // GET_SIGNATURES is what fills packageInfo.signatures for the loop below.
            PackageInfo packageInfo = pContext.getPackageManager().getPackageInfo(
                    pContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                // "SHA" is the standard name for SHA-1, so each digest is 20 bytes, logged as 28
                // Base64 characters plus the newline that Base64.DEFAULT appends.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("efunLog","hashkey=" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        // Both exceptions above are swallowed, so a failed hash lookup never stops the switch,
        // ads, push and URL setup that follows.
        EfunSwitchHelper.cleanUnifySwitch(pContext);
        EfunAdsEntrance.getInstance(pContext).efunS2SRunEvery(pContext);

        //推送
        EfunPushManager.getInstance()
                .setGameCode(pContext, EfunResConfiguration.getGameCode(pContext))
                .setPreUrl(pContext, EfunResConfiguration.getGamePreferredUrl(pContext))
                .setSpareUrl(pContext, EfunResConfiguration.getGameSpareUrl(pContext))
                .setPushConfig(pContext, EfunResConfiguration.getPushServerPreferredUrl(pContext), "")
                .setAppPlatform(pContext, EfunResConfiguration.getAppPlatform(pContext))
                .startPush(pContext);



        // The callback only logs a warning when the response carries no UrlBean; nothing here
        // stores or retries the result, and BillingActivity later reads the URLs through
        // EfunDynamicUrl.getUrlBean.
        EfunDynamicUrl.initDynamicUrl(pContext, EfunResConfiguration.getGameCode(pContext),
                EfunResConfiguration.getDynamicPreferredUrl(pContext),
                EfunResConfiguration.getDynamicSpareUrl(pContext),
                new EfunCommandCallBack() {
                    @Override
                    public void cmdCallBack(EfunCommand pEfunCommand) {
                        // Casts without a check, so any other command type would throw
                        // ClassCastException.
                        EfunDynamicUrlCmd cmd = (EfunDynamicUrlCmd) pEfunCommand;
                        UrlBean urlBean = cmd.getResult();
                        if (urlBean == null) {
                            EfunLogUtil.logW("urlbean is null in response");
                        }
                    }
                });

        // The dynamic spare URL is passed as both the preferred and the spare argument of init.
        String spareUrl = EfunResConfiguration.getDynamicSpareUrl(pContext);
        EfunLoginPlatform.getInstance().init(pContext,spareUrl,spareUrl);
    }

    @Override
    public void s2sonDestroy(Context pContext) {

        // Each remaining hook gets EfunAdsEntrance through getInstance(pContext) on every call and
        // delegates unchanged.
        EfunAdsEntrance.getInstance(pContext).efunS2SonDestroy(pContext);
    }

    @Override
    public void s2sonStopServic(Context pContext, Intent pIntent) {
        EfunAdsEntrance.getInstance(pContext).efunS22onStopServic(pContext, pIntent);
    }

    @Override
    public void onlyOnceForADS(Context pContext, Intent pIntent, int pI) {
        // pIntent and pI are forwarded exactly as received.
        EfunAdsEntrance.getInstance(pContext).efunOnlyOnceForADS(pContext, pIntent, pI);
    }

    @Override
    public void s2sResultRunOnlyOne(Context pContext) {
        EfunAdsEntrance.getInstance(pContext).efunS2SResultRunOnlyOne(pContext);

    }



}
