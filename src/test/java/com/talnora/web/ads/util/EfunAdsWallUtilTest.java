/*
 * Checks that setTextSize gives the base size times the screen diagonal in inches, truncated to an
 * int.
 */
package com.talnora.web.ads.util;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EfunAdsWallUtilTest {
    @Test
    public void textSizeScalesWithTheScreenDiagonalInInches() {
        DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // Diagonal pixels over 160 times density; 480 by 800 at density 1.5 gives about 933 / 240
        // = 3.89 inches, so a base of 10 yields 38.
        double inches = Math.sqrt(m.heightPixels * m.heightPixels + m.widthPixels * m.widthPixels) / (160 * m.density);
        assertEquals((int) (10 * inches), EfunAdsWallUtil.setTextSize(RuntimeEnvironment.getApplication(), 10));
    }
}
