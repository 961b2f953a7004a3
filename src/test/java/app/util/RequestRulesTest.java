/*
 * Checks StringHelper's phone-number rule and that AesCipher round-trips with a key shorter than
 * one block, under a plain Application.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the login screens and every encrypted server answer rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestRulesTest {

    @Test
    public void phoneNumberCheckOfTheLoginScreen() {
        assertTrue(StringHelper.isPhoneNumber("13812345678"));
        // Same length as the valid number but with 2 as the second digit, so it fails; the next
        // case fails for being one digit short.
        assertFalse(StringHelper.isPhoneNumber("12812345678"));
        assertFalse(StringHelper.isPhoneNumber("1381234567"));
        assertFalse(StringHelper.isPhoneNumber(""));
    }

    @Test
    public void aesWithAKeyShorterThanABlockRoundTrips() {
        String key = "short key";
        String sealed = AesCipher.encrypt("{\"type\":\"10\"}", key);
        assertFalse("{\"type\":\"10\"}".equals(sealed));
        // decrypt is given the same key in both key positions.
        assertEquals("{\"type\":\"10\"}", AesCipher.decrypt(sealed, key, key));
    }
}
