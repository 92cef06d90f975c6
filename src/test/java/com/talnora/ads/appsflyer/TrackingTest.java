package com.talnora.ads.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talnora.os.sdk.util.RedPersonHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import standin.SdkServer;

/** Tracking as EfunSDKImpl.efunTrackingEvent sends it, and the once-only attribution events. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EfunAF af = EfunAF.getInstance();
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() throws Exception {
        SdkServer.start(context);
    }

    @Test
    public void eventsReachTheAttributionServiceAndRedPeopleSynchronisesTheRole() throws Exception {
        af.addGameTrackingEvent(context, EfunAF.EVENT_30M);
        af.addGameTrackingEvent(context, "");
        af.addRegisterEvent(context, EfunAF.AF_FB_REGISTER);
        af.addRegisterEvent(context, EfunAF.AF_FB_REGISTER);
        af.addRegisterEvent(context, EfunAF.AF_VK_REGISTER);
        assertEquals("[30m, registration, registration]", sent().toString());

        String userId = "red" + System.nanoTime();
        RedPersonHelper.synchronizeRole(context, userId, "s7");
        for (int i = 0; !"s7".equals(SdkServer.RED_ROLES.get(userId)); i++) {
            assertTrue(i < 1000);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void nextDayLoginIsSentOnceOnTheDayAfterTheFirstLogin() {
        af.addNextDayLoginEvent(context);
        af.addNextDayLoginEvent(context);
        assertEquals(0, sent().size());

        AFUtil.setNextDayLoginTime(context, System.currentTimeMillis() - 2 * DAY);
        af.addNextDayLoginEvent(context);
        assertEquals(0, sent().size());

        AFUtil.setNextDayLoginTime(context, System.currentTimeMillis() - DAY);
        af.addNextDayLoginEvent(context);
        af.addNextDayLoginEvent(context);
        assertEquals("[next_day_login]", sent().toString());
    }

    @Test
    public void actionBIsSentOnce() {
        af.addReTortTrackingEvent(context);
        af.addReTortTrackingEvent(context);
        assertEquals("[actionB]", sent().toString());
    }

    /** The events the attribution stand-in was given. */
    private static List<String> sent() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
            events.add(item.msg.replaceFirst("^event (\\S*) value.*", "$1"));
        }
        return events;
    }
}
