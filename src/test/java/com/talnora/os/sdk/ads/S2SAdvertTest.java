/*
 * Starts the ads module in server-to-server mode on a Robolectric activity after SdkServer is up,
 * then checks four effects: the saved notice switch is emptied, the hash key, S2S start and push
 * game code are logged, and dynamic URLs arrive later.
 */
package com.talnora.os.sdk.ads;

import static com.talnora.platform.login.comm.SdkRequestsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvifen.x3dgame.GameHost;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.url.EfunDynamicUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.SdkServer;

/** The S2S start as EfunSDKImpl.efunAds begins it. */
@RunWith(RobolectricTestRunner.class)
public class S2SAdvertTest {

    @Test
    public void adsModuleRunsS2SAdvertWhichStartsAdsPushAndTheDynamicUrls() throws Exception {
        Activity game = Robolectric.setupActivity(Activity.class);
        GameHost.installCertificate(RuntimeEnvironment.getApplication());
        SdkServer.start(game);
        // A switch value is saved first so the empty string read back afterwards shows that
        // initEfunAdsS2S cleared it.
        EfunDatabase.saveSimpleInfo(game, "Efun.switch", "notice", "{\"code\":\"1000\"}");

        EfunAdsPlatform.initEfunAdsS2S(game);
        assertEquals("", EfunDatabase.getSimpleString(game, "Efun.switch", "notice"));
        assertTrue(logged("efunLog", "hashkey="));
        assertTrue(logged("EfunAdsEntrance", "S2S run every start"));
        assertTrue(logged("EfunPushManager", "gameCode=x3dgame"));
        // The dynamic URLs are fetched asynchronously, so this polls while idling the main looper
        // and fails after about 1000 tries of 10 ms.
        await(() -> EfunDynamicUrl.getUrlBean(game) != null);
    }

    /**
     * Prefix match, so a tag's messages count even when they carry trailing values such as the
     * hash key; true at the first match, false when the tag has no match or no entries.
     */
    public static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
