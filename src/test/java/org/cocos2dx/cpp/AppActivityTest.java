/*
 * Robolectric tests of AppActivity's static helpers, each run on an app launched fresh by
 * Launch.start in the setup method. Results are read from Robolectric shadows (dialogs, toasts,
 * started intents, the vibrator, connectivity) and from the log. The tests therefore check what
 * the helpers hand to Android rather than what appears on screen.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Launch.start();
    }

    @Test
    public void appFactsGiveLabelPackageAndroidIdAndNetworkState() {
        assertEquals("Daycare", AppActivity.appName());
        assertEquals("com.aurora.labrador.daycare", AppActivity.appPackageName());
        // The ID is written through the shadowed settings provider, so getUniqId has to read
        // Settings.Secure.ANDROID_ID to return it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e");
        assertEquals("5a1e", AppActivity.getUniqId());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network; a disconnected network and no
        // network at all must both read as offline, the second without throwing.
        assertTrue(AppActivity.isInternetAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppActivity.isInternetAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(AppActivity.isInternetAvailable());
    }

    @Test
    public void vibrateRunsTheVibratorForTheGivenTime() {
        AppActivity.vibrate(250);
        // The shadow vibrator records the duration of the last vibration in milliseconds.
        assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void exitPopupAsksAndNoClosesIt() {
        AppActivity.popup1();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Game", shadowOf(dialog).getTitle().toString());
        assertEquals("         Are you sure want to exit?", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The looper is idled so that any posted dismissal runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void marketOpensTheStorePageOrToastsWhenNoAppTakesIt() {
        AppActivity.launchMarket();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.aurora.labrador.daycare", started.getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves; launchMarket has to catch it and show the toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.launchMarket();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenViewIsLoggedWithItsScreenName() {
        AppActivity.Screen_View_Name("Garden");
        // The first message under this tag is taken as the logged event: its name first, then its
        // parameters, including screen_name.
        String event = Launch.log("FirebaseAnalytics").get(0);
        assertTrue(event, event.startsWith("screen_view") && event.contains("screen_name=Garden"));
    }

    @Test
    public void levelsComeFromTheShippedRemoteConfigDefaults() {
        // Indexes 0 to 4 each pick one value, read here as the remote config defaults shipped with
        // the app.
        assertEquals("1,2,3", AppActivity.Show_Level_call(0));
        assertEquals("Bath,Feed,Play", AppActivity.Show_Level_call(1));
        assertEquals("1,1,0", AppActivity.Show_Level_call(2));
        assertEquals("30", AppActivity.Show_Level_call(3));
        assertEquals("10", AppActivity.Show_Level_call(4));
    }

    @Test
    public void countryIsLoggedFromTheLookupJson() throws Exception {
        // Port 0 lets the system pick a free loopback port, and the server answers every path with
        // the same JSON body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"country\":\"Testland\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The HTTP proxy properties send plain HTTP requests from this JVM to the local server,
        // whatever host IPDetails asks for.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            AppActivity.IPDetails();
            // The country arrives asynchronously, so the log is polled every 100 ms for up to 100
            // rounds, about ten seconds, before asserting.
            for (int i = 0; i < 100 && Launch.log("INAPP country").isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("Testland", Launch.log("INAPP country").get(0));
        } finally {
            // Cleared in finally so that later tests in the same JVM do not send their HTTP
            // through a stopped server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
