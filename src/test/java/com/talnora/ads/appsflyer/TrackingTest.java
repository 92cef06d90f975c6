/*
 * Sends attribution events through the SDK entry point and through EfunAF directly under
 * Robolectric, then reads back which events were logged under the "AppsFlyer" tag to check the
 * once-only rules. Each test starts SdkServer first, and sent() turns those log lines, in order,
 * into event names.
 */
package com.talnora.ads.appsflyer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.SdkServer;

/** Tracking as the game sends it through EfunSDK.efunTrackingEvent, and the once-only attribution events. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EfunAF af = EfunAF.getInstance();
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() throws Exception {
        SdkServer.start(context);
    }

    @Test
    public void gameEventsReachTheAttributionServiceAndRegistrationIsSentOncePerType() {
        // The empty event is sent as well, but only "30m" is expected, so an empty name must
        // produce no log line.
        for (String event : new String[] {EfunAF.EVENT_30M, ""}) {
            EfunTrackingEventEntity entity = new EfunTrackingEventEntity();
            entity.setEvent(event);
            EfunSDK.getInstance().efunTrackingEvent(context, entity);
        }
        // Two FB registrations and one VK registration give two "registration" entries: a repeat
        // of one type is dropped, and each distinct type is sent once.
        af.addRegisterEvent(context, EfunAF.AF_FB_REGISTER);
        af.addRegisterEvent(context, EfunAF.AF_FB_REGISTER);
        af.addRegisterEvent(context, EfunAF.AF_VK_REGISTER);
        assertEquals("[30m, registration, registration]", sent().toString());
    }

    @Test
    public void nextDayLoginIsSentOnceOnTheDayAfterTheFirstLogin() {
        // With no earlier login time set in the test, neither call sends anything.
        af.addNextDayLoginEvent(context);
        af.addNextDayLoginEvent(context);
        assertEquals(0, sent().size());

        // A first login two days back is too old, so nothing is sent.
        AFUtil.setNextDayLoginTime(context, System.currentTimeMillis() - 2 * DAY);
        af.addNextDayLoginEvent(context);
        assertEquals(0, sent().size());

        // Exactly one day back qualifies, and the second call still sends nothing.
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
            // Keeps only the name from "event <name> value..."; a line that does not match is kept
            // whole.
            events.add(item.msg.replaceFirst("^event (\\S*) value.*", "$1"));
        }
        return events;
    }
}
