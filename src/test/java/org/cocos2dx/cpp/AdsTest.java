/*
 * Robolectric tests of AppActivity's ad entry points, driven through its static methods and
 * checked by what they log. Initialisation and ad loads answer on the main looper, so each test
 * idles the looper before expecting a loaded ad.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialShowsOnceLoadedAndReloads() {
        // Set before create so the flag does not carry a value left by another test; the activity
        // is only created, so no ad has loaded when the first show is asked for.
        AppActivity.isLoadAd = false;
        Robolectric.buildActivity(AppActivity.class).create();
        AppActivity.CallAdmobAdsNative();
        assertEquals("The InterstitialAd6  wasn't ready yet.", Launch.log("TAG").get(0));

        // Idling lets the posted initialisation and loads complete.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppActivity.isAdLoader());
        // Messages under InterstitialAd1 are counted before the show; showing is expected to add
        // exactly one, taken as the next load.
        int loads = Launch.log("InterstitialAd1").size();
        AppActivity.CallAdmobAdsNative();
        assertTrue(Launch.log("Ads").contains("Interstitial ad shown: " + AppActivity.Full_AD_ID));
        assertEquals(loads + 1, Launch.log("InterstitialAd1").size());
    }

    @Test
    public void rewardIsEarnedOnlyAfterTheRewardedAdShows() throws Exception {
        Launch.start();
        // Before the looper runs, the ad has not loaded and the reward stays 0; it becomes 1 only
        // once the loaded ad is shown.
        AppActivity.RewardAdLoad();
        assertEquals("0", AppActivity.getreward());
        shadowOf(Looper.getMainLooper()).idle();
        AppActivity.CallRewardAdsNative();
        assertEquals("1", AppActivity.getreward());
    }

    @Test
    public void appOpenAdIsSkippedOnceRightAfterAnInterstitial() throws Exception {
        Launch.start();
        String shown = "App open ad shown: " + AppActivity.AppOpen_AD_ID;
        AppActivity.CallAdmobAdsNative();
        // The first app-open request after an interstitial is dropped, and the second one shows.
        AppActivity.AppOpen_load_1();
        assertFalse(Launch.log("Ads").contains(shown));
        AppActivity.AppOpen_load_1();
        assertTrue(Launch.log("Ads").contains(shown));
    }

    @Test
    public void bannerAndBoxJoinTheEngineFrameAndHide() throws Exception {
        AppActivity activity = Launch.start();
        View frame = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        AppActivity.LoadAdsBanner();
        AppActivity.BoxAD_Call();
        for (AdView ad : new AdView[]{AppActivity.mAdView, AppActivity.mAdView_box}) {
            // Each ad sits in a container that is itself a child of the content view's first
            // child; hiding leaves them in the layout as INVISIBLE.
            assertSame(frame, ad.getParent().getParent());
            assertEquals(View.VISIBLE, ad.getVisibility());
        }
        AppActivity.HideBanner_Ad();
        AppActivity.HideBox_Ad();
        assertEquals(View.INVISIBLE, AppActivity.mAdView.getVisibility());
        assertEquals(View.INVISIBLE, AppActivity.mAdView_box.getVisibility());
    }
}
