/*
 * Opens the notice wall through EfunOpenWeb after storing the login values with ininUrlBean and
 * the isSystemNotice flag in the "Efun.web.show" preferences. It then builds the KRADSWebView
 * activity that was started and drives it by child position through view and web. closed counts
 * the close callbacks, so each test can check when and how often the wall reported closing,
 * including walls that close without opening a page.
 */
package com.talnora.web.ads.core;

import static com.talnora.platform.login.comm.SdkRequestsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.web.ads.view.KRADSWebView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/** The notice wall as EfunSDKImpl.efunAdsWall opens it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeWallTest {
    private Activity game;
    /**
     * An array so the close lambdas can increment it; each test instance starts from 0.
     */
    private final int[] closed = {0};
    private String base;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.setupActivity(Activity.class);
        SdkServer.start(game);
        base = EfunResourceUtil.findStringByName(game, "efunLoginPreferredUrl");
    }

    @Test
    public void wallShowsEachPageWithTheLoginQueryAndDontShowTodayKeepsItShut() {
        KRADSWebView wall = openWall(false);
        // The ininUrlBean values plus the game code, appended to every page address as base +
        // "notice/" + page + query.
        String query = "?userid=100001&timestamp=1700000000000&sign=abc&gamecode=x3dgame";
        assertEquals(base + "notice/pay" + query, shadowOf(web(wall)).getLastLoadedUrl());
        // The bottom bar's label carries the language passed to efunStartNoticeWall as its content
        // description.
        assertEquals("zh_CH", view(wall, 2, 1).getContentDescription());

        // Ticks the bottom box first; then item 2 of the top bar steps through sns, consult and
        // service, and a fourth click finishes the wall with exactly one close.
        view(wall, 2, 0).performClick();
        for (String page : new String[] {"sns", "consult", "service"}) {
            view(wall, 0, 2).performClick();
            assertEquals(base + "notice/" + page + query, shadowOf(web(wall)).getLastLoadedUrl());
        }
        assertEquals(0, closed[0]);
        view(wall, 0, 2).performClick();
        assertTrue(wall.isFinishing());
        assertEquals(1, closed[0]);

        // With the box ticked, starting again reports a second close and starts no activity.
        startWall(false);
        await(() -> closed[0] == 2);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void systemNoticeShowsTheGamePageAloneWithoutTheBox() {
        KRADSWebView wall = openWall(true);
        assertEquals(base + "notice/game", shadowOf(web(wall)).getLastLoadedUrl());
        // In system-notice mode only the game page is loaded and the bottom box is hidden.
        assertEquals(View.GONE, view(wall, 2, 0).getVisibility());
        wall.onBackPressed();
        assertTrue(wall.isFinishing());
        assertEquals(1, closed[0]);
    }

    @Test
    public void wallWithoutUrlBeanClosesAtOnceWithItsToast() {
        // Without a URL bean the wall closes during the call, shows a toast naming ininUrlBean and
        // opens nothing.
        EfunOpenWeb.url_bean = null;
        new EfunOpenWeb().efunStartNoticeWall(game, () -> closed[0]++, "zh_CH");
        assertEquals(1, closed[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ininUrlBean"));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aSecondWallOfTheSameInstanceListsEachPageOnce() {
        EfunOpenWeb.ininUrlBean(game, "100001", "1700000000000", "abc");
        EfunOpenWeb web = new EfunOpenWeb();
        Intent[] opened = {null};
        // The same EfunOpenWeb instance starts two walls; the second intent must still list four
        // pages.
        for (int i = 0; i < 2; i++) {
            web.efunStartNoticeWall(game, () -> closed[0]++, "zh_CH");
            await(() -> (opened[0] = shadowOf(game).getNextStartedActivity()) != null);
        }
        assertEquals(4, opened[0].getStringArrayListExtra("URLLIST").size());
    }

    /** Starts the wall as efunAdsWall does and creates the page it opens. */
    private KRADSWebView openWall(boolean systemNotice) {
        startWall(systemNotice);
        Intent[] opened = {null};
        await(() -> (opened[0] = shadowOf(game).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(KRADSWebView.class, opened[0]).setup().get();
    }

    private void startWall(boolean systemNotice) {
        // commit writes at once, so the flag is stored before efunStartNoticeWall reads it.
        game.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE).edit()
                .putBoolean("isSystemNotice", systemNotice).commit();
        EfunOpenWeb.ininUrlBean(game, "100001", "1700000000000", "abc");
        new EfunOpenWeb().efunStartNoticeWall(game, () -> closed[0]++, "zh_CH");
    }

    /** The wall's bars: 0 top (title, back, close), 1 the page, 2 bottom (box, label). */
    private static View view(Activity wall, int bar, int item) {
        // The content frame's first child is the wall's root; its children are the bars in the
        // order listed above.
        ViewGroup content = (ViewGroup) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) content.getChildAt(bar)).getChildAt(item);
    }

    private static WebView web(Activity wall) {
        ViewGroup content = (ViewGroup) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) content.getChildAt(1);
    }
}
