/*
 * Launches the app as the launcher would and checks the state a launch leaves: the registered
 * activity, portrait orientation, the App class, one consent pass and loaded ads.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchAsksConsentThenInitialisesAdsAndLoadsThem() throws Exception {
        // The static flags are set before launch so the checks do not depend on an earlier test;
        // consent reads NO until the launch runs.
        AppActivity.is_consentInformation = false;
        AppActivity.isLoadAd = false;
        assertEquals("NO", AppActivity.CheckConsent());

        AppActivity activity = Launch.start();

        assertSame(activity, AppActivity._appActiviy);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.getApplication() instanceof App);
        // One Consent_1 message means the consent step ran once.
        assertEquals(1, Launch.log("Consent_1").size());
        assertEquals("YES", AppActivity.CheckConsent());
        assertTrue(AppActivity.isAdLoader());
        assertTrue(Launch.log("MainActivity").contains("Ad was loaded."));
        assertTrue(Launch.log("MainActivity").contains("AppOpen_AD_ID Ad was loaded."));
        assertFalse(AppActivity.Show_Level_call(1).isEmpty());
    }
}
