/*
 * Runs two core helpers under Robolectric: looking up resources by name in the app's resources,
 * and the two EfunCipher encodings, each of which must decode back to what was encoded.
 */
package com.talnora.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.sy.se.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resourcesAreFoundByNameAndAnAbsentNameGivesEmptyOrZero() {
        assertEquals("zh_CH", EfunResourceUtil.findStringByName(context, "efunLanguage"));
        assertEquals(R.layout.x3dgame_webview, EfunResourceUtil.findLayoutIdByName(context, "x3dgame_webview"));
        // An unknown name does not throw: a string lookup gives the empty string and a layout
        // lookup gives 0, so callers must check for these values.
        assertEquals("", EfunResourceUtil.findStringByName(context, "efunNoSuchSetting"));
        assertEquals(0, EfunResourceUtil.findLayoutIdByName(context, "efun_no_such_layout"));
    }

    @Test
    public void storedCredentialsDecodeToWhatWasEncodedInBothForms() {
        String des = EfunCipher.encryptEfunDES("player-1");
        String data = EfunCipher.encryptEfunData("pässwort 2");
        assertNotEquals("player-1", des);
        assertEquals("player-1", EfunCipher.decryptEfunDES(des));
        assertEquals("pässwort 2", EfunCipher.decryptEfunData(data));
        // Input that was never encoded also decodes to the empty string rather than throwing.
        assertEquals("", EfunCipher.decryptEfunData("not encoded"));
    }
}
