/*
 * Connects a native game engine running on this Android activity to platform services: ads,
 * consent, in-app billing, remote configuration, analytics, in-app review, image save and share,
 * and a few device queries. Engine code calls the public static methods, which reach the single
 * live activity through _appActiviy and mostly hop onto the UI thread before touching views or ad
 * objects. Startup runs in onCreate: it sets up analytics, the review manager and the billing
 * manager, starts a remote config fetch, then runs the consent flow, which in turn initializes the
 * Mobile Ads SDK and preloads the interstitial, rewarded and app open ads. Results go back to the
 * engine either as string or boolean values the engine polls (getreward, CheckConsent, isAdLoader,
 * Show_Level_call) or through the native CallBack methods fired from the billing listener and
 * restore. Most ad and config state is kept in static fields, so every static entry point assumes
 * onCreate has already stored the activity.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.aurora.labrador.daycare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p8.BillingListener;
import p8.BillingManager;

/**
 * Implements BillingListener so that billing outcomes can be forwarded to the native CallBack
 * methods declared below.
 */
public class AppActivity extends Cocos2dxActivity implements BillingListener {

    /**
     * Log tag shared by most of the log calls in this class, including the static ones.
     */
    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate only after the task root check passes; every static bridge method
     * dereferences it, so none of them may run before onCreate has stored it.
     */
    protected static AppActivity _appActiviy;
    //Admob....................
    public static AdView mAdView;
    /**
     * Box ad currently attached to the frame, replaced on each Admob_Box_Common call; the banner
     * in mAdView follows the same pattern.
     */
    public static AdView mAdView_box;
    /**
     * True once an interstitial has finished loading and false after a load failure; isAdLoader
     * exposes it to the engine.
     */
    public static boolean isLoadAd = false;
    /**
     * Set when the engine asks for an interstitial and consumed by the next AppOpen_load_1 call,
     * which then returns without showing an app open ad.
     */
    private static boolean isfullad = false;
    private InterstitialAd mInterstitialAd;
    // Admob AppOpen ads
    private AppOpenAd mAppOpenAd;
    /**
     * Static half of the app open ad gate. AppOpen_Call copies it into isloading, and AppOpen_Show
     * sets it to 1 after showing or to 0 when it cannot show.
     */
    private static int value_pass = 0;
    /**
     * Per-instance gate for AppOpen_Show: 0 allows a show, and 1 blocks further shows until
     * AppOpen_Call reloads with value_pass reset to 0.
     */
    private int isloading;
    private RewardedAd mRewardedAd;
    /**
     * Taken from the App application object in onCreate and used by restore; callPurchase and
     * Shop_Price_Store fetch the manager from the application again instead of reading this field.
     */
    public BillingManager mBillingManager;
    /**
     * Reward flag polled by the engine through getreward: RewardAdLoad sets it to "0" and the
     * earned reward callback sets it to "1".
     */
    private static String YesEarn;
    //InApp settings
    public static native void CallBackSuccessBuyItem(String itemId);
    /**
     * Fired for every billing failure the listener reports, including a user cancel, disconnection
     * and timeout, so the engine sees all of them as the same error.
     */
    public static native void CallBackPurchasedError();
    public static native void CallBackRestoreItem(String itemId);
    /*
     * REVIEW VARIABLE....
     * */
    private static ReviewInfo reviewInfo;
    /**
     * Created in onCreate and used by Review_Popup, which therefore needs onCreate to have run
     * first.
     */
    static ReviewManager manager;
    //firebase
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Request code that ties onRequestPermissionsResult to the save and share permission requests
     * made by the two image bridge methods.
     */
    private static final int REQUEST_WRITE_PERMISSION = 101;
    /**
     * Selects the branch taken after permission is granted: true shares shareimageName, false
     * saves saveimageName to external storage.
     */
    public static boolean is_from_share = false;
    public static String shareimageName;
    public static String saveimageName;

    /**
     * Looks up the label of this package, returning "(unknown)" when the package manager cannot
     * find the application info.
     */
    public static String appName() {
        PackageManager pm = _appActiviy.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(_appActiviy.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ai = null;
        }
        return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
    }

    /**
     * Same lookup as appName but returns the package name from the info, with "(unknown)" as the
     * fallback.
     */
    public static String appPackageName() {
        PackageManager pm = _appActiviy.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(_appActiviy.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ai = null;
        }
        return ai != null ? ai.packageName : "(unknown)";
    }
    private static final int PERMISSION_REQUEST_CODE = 9001;

    //Remote Config..............................
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Raw JSON text of the "labrador_levels" remote config key, read again on every
     * Print_All_Firebase_Value call.
     */
    private static String Key_String;
    /**
     * Cache of formatted store prices filled by Shop_Price_Store; only slots 0 and 1 are ever
     * written.
     */
    private static String[] Shop_Price = new String[10];
    private static String[] String_Make = new String[100];   /*String_Make[0]-->["No"]
          String_Make[1]-->["Name"]
          String_Make[2]-->["Show"]
          String_Make[3]-->["Full_AD_Delay"]
          String_Make[4]-->["Banner_AD_Delay"]
         */
    private static String[] Num = new String[100];
    /**
     * Num, Name and Show hold the per-entry fields of the remote config Info array, indexed by
     * entry position, so that array may hold at most 100 entries.
     */
    private static String[] Name = new String[100];
    private static String[] Show = new String[100];

    /**
     * Static, so the consent form is attempted at most once per process even if the activity is
     * created again.
     */
    public static boolean IS_ConsentPopup_show = false;
    //Ads code......................
    public static boolean is_consentInformation = false;
    /**
     * Consent state handed to the engine as the string "YES" or "NO" by CheckConsent.
     */
    public static String CheckConsent_Call = "NO";
    public static String Banner_AD_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static String Box_AD_ID = "YOUR_BOX_AD_UNIT_ID";
    public static String Full_AD_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String Reward_AD_ID = "YOUR_REWARDED_AD_UNIT_ID";
    public static String AppOpen_AD_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

    /**
     * bottomBannerView and AppStatus are not read or written in this class.
     */
    boolean AppStatus;
    RelativeLayout bottomBannerView;
    private ConsentInformation consentInformation;
    /**
     * Guards initializeMobileAdsSdk, which three consent paths can call, so ads are initialized
     * and preloaded at most once per activity instance.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Maps is_consentInformation to "YES" or "NO" for the engine; the flag turns true only inside
     * initializeMobileAdsSdk, so "YES" means ads were initialized on this run.
     */
    public static String CheckConsent() {
        if (is_consentInformation == true) {
            CheckConsent_Call = "YES";
        }
        if (is_consentInformation == false) {
            CheckConsent_Call = "NO";
        }
        return (CheckConsent_Call);
    }

    public static boolean isAdLoader() {
        return isLoadAd;
    }

    //Vibrator..................................................
    public static void vibrate(int time) {
        // The argument is a duration in milliseconds; the call is skipped when the device has no
        // vibrator service.
        Vibrator v = (Vibrator) _appActiviy.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null)
            v.vibrate(time);
    }

    /**
     * Builds the exit confirmation dialog on the UI thread, since the engine calls this from its
     * own thread; Yes finishes the activity and ends the process, and No only closes the dialog.
     */
    public static void popup1() {
        Log.d("Error", "popup");
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("popoup", "dialog");
                AlertDialog.Builder builder = new AlertDialog.Builder(_appActiviy);
                builder.setTitle("Exit Game");
                builder.setMessage("         Are you sure want to exit?");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        _appActiviy.finish();
                        System.exit(0);
                        Log.d("popoup2", "dialog2");
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("popoup3", "dialog3");
                    }
                });
                builder.show();
            }
        });
    }

    //IS_Inapp_Purchase.............
    public static void IS_Inapp_Purchase_Call(int id){


    }


    /**
     * The virtual button setting must be applied before the base onCreate, which builds the engine
     * view.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // When the activity is not the root of its task, it returns straight after base setup, so
        // ads, billing, config and _appActiviy are not set up for that instance.
        if (!this.isTaskRoot()) {
            return;
        }
        _appActiviy = this;
        /*
         * SET ORIENTATION
         * */

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Analytics must exist before Screen_View_Name is called, since that method uses this
        // static instance without a null check.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        manager = ReviewManagerFactory.create(this);
        //In_App
        mBillingManager = ((App) getApplication()).getBillingManager();
        // Display cutout mode exists from API 28; short edges lets the engine draw into the notch
        // area in portrait.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Set up Firebase Remote Config
        //Remote............

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // 43200 seconds is 12 hours, so fetchAndActivate serves cached values for up to 12 hours
        // before asking the server again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43200)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults from the XML resource apply until a fetch activates, so
        // Print_All_Firebase_Value can read "labrador_levels" before the network responds.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        fetchWelcome();
        //Ads/Consent......................
        Consent_Implement();

    }

    /**
     * Runs a single HTTP request on a new HandlerThread, reads the whole body line by line, parses
     * it as JSON and logs the "country" field; nothing is returned or stored.
     */
    public static void IPDetails() {
        HandlerThread handlerThread = new HandlerThread("URLConnection");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    Log.d("INAPP", "Before IO call");
                    URL url = new URL("http://ip-api.com/json");
                    StringBuffer response = new StringBuffer();
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.connect();
                    InputStreamReader inStream = new InputStreamReader((InputStream) httpURLConnection.getContent());
                    BufferedReader buff = new BufferedReader(inStream);

                    String line = "";
                    while ((line = buff.readLine()) != null) {
                        response.append(line + "\n");
                    }
                    buff.close();
                    httpURLConnection.disconnect();

                    Log.d("INAPP", "After IO call");
                    Log.d("INAPP", response.toString());
                    try {
                        JSONObject reader = new JSONObject(response.toString());
                        try {
                            Log.d("INAPP country", reader.getString("country"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        };
        // quitSafely right after posting still lets the runnable run, because messages already due
        // are delivered before the looper stops, and the thread then ends.
        handler.post(runnable);
        handlerThread.quitSafely();
    }

    /**
     * Handles the result of the image save and share permission requests; the first two results
     * must both be granted, matching the two permissions asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_PERMISSION) {
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {


                if (is_from_share == true) {
                    // Display a list of context-relevant apps with share targets for image and text

                    File imagePath = new File(this.getFilesDir(), shareimageName);
                    Uri contentUri = FileProvider.getUriForFile(_appActiviy, _appActiviy.getPackageName(), imagePath);
                    Intent builder = ShareCompat.IntentBuilder.from(_appActiviy)
                            .setType("image/*")
                            .setSubject("Download " + _appActiviy.getTitle() + " !")
                            .setStream(contentUri)
                            .setChooserTitle(_appActiviy.getTitle())
                            .setText("https://play.google.com/store/apps/details?id=" + _appActiviy.getPackageName())
                            .createChooserIntent();
                    builder.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(builder);
                } else {
                    // Decodes the PNG that the engine wrote into internal storage under
                    // saveimageName, to copy it out to shared storage.
                    String DIR = _appActiviy.getApplicationContext().getFilesDir().getPath() + "/";
                    String myPath = DIR + saveimageName;
                    System.out.println("Paht to check --" + myPath);
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(myPath).getAbsolutePath());


                    File path = Environment.getExternalStorageDirectory();
                    // Saves into a folder named after the app under the external storage root,
                    // created if missing.
                    File dir = new File(path.getAbsolutePath() + "/" + _appActiviy.getString(R.string.app_name) + "/");
                    dir.mkdirs();
                    Calendar cd = Calendar.getInstance();
                    // The name joins month (counted from 0 for January), day, year, hour, minute
                    // and second with no padding or separators.
                    String fileName = String.valueOf(cd.get(Calendar.MONTH)) +
                            String.valueOf(cd.get(Calendar.DAY_OF_MONTH)) +
                            String.valueOf(cd.get(Calendar.YEAR)) +
                            String.valueOf(cd.get(Calendar.HOUR_OF_DAY)) +
                            String.valueOf(cd.get(Calendar.MINUTE)) +
                            String.valueOf(cd.get(Calendar.SECOND));

                    File file = new File(dir, fileName + ".png");
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        // compress returning false is turned into an IOException so that both
                        // failure kinds share the catch, which deletes the partial file and
                        // returns without the scan or the toast.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            throw new IOException("PNG not written: " + file);
                        }
                        outputStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        return;
                    }

                    // The media scanner broadcast makes the new PNG visible to gallery apps.
                    Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanFileIntent.setData(Uri.fromFile(file));
                    _appActiviy.sendBroadcast(scanFileIntent);
                    _appActiviy.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(_appActiviy, "Image Save successfully", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            } else {
                Toast.makeText(_appActiviy, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /*
     *  CPP Call#1
     * */
    public static void AppOpen_load() {
        // Engine entry point that loads an app open ad on the UI thread; it does not show it.
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "AppOpen_Call_CALLLLLLL");
                _appActiviy.AppOpen_Call();


            }
        });

    }

    /*
     *  CPP Call#2
     * */
    public static void AppOpen_load_1() {
        // When the last engine ad request was an interstitial, this call is skipped once and the
        // flag cleared, so no app open ad follows it; otherwise AppOpen_Show runs on the UI
        // thread.
        if (isfullad == true) {
            isfullad = false;
            return;
        }

        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("AppOpen_load_1", "AppOpen_load_1");
                _appActiviy.AppOpen_Show();


            }
        });

    }

    /*
     * CPP CALL
     * */
    public static void Review_Popup() {
        // Asks the review manager for a ReviewInfo and, on success, launches the in-app review
        // flow; failures and exceptions are swallowed, so the engine gets no result.
        Log.d(TAG, "Review_Popup:ENTER ");
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo info = task.getResult();

                    manager.launchReviewFlow(_appActiviy, info).addOnCompleteListener(flow -> {
                        // The review flow has finished; its result is not used.
                    });
                }
            } catch (Exception r) {

            }
        });
    }


    /**
     * Marks that an interstitial was requested, so the next AppOpen_load_1 call does nothing, and
     * then shows it on the UI thread.
     */
    public static void CallAdmobAdsNative() {
        isfullad = true;
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //InterstitialAd4
                Log.d("InterstitialAd4", "InterstitialAd4");
                _appActiviy.ShowAdmob();

            }
        });

    }

    /*Rewarded Ads
     * CPP call VIDOEAD*/
    public static void CallRewardAdsNative() {
        // Shows the loaded rewarded ad on the UI thread; the engine learns the outcome by polling
        // getreward afterwards.
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("RewardCall", "RewardCall");
                _appActiviy.ShowRewardAd();

            }
        });

    }

    // CPP  Rewarded call load Function

    public static void RewardAdLoad() {
        // Resets the reward flag before loading, so a reward from a previous ad is not reported
        // for the next one.
        YesEarn = "0";
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("RewardAdLoad", "RewardAdLoad");
                _appActiviy.RewardLoadAdmobAds();

            }
        });

    }

    //For rewarded / cpp call Return..

    public static String getreward() {
        // Returns "1" only after a reward was earned since the last RewardAdLoad, and "0"
        // otherwise; before any RewardAdLoad call it returns null.
        return YesEarn;
    }

    /**
     * Hides the banner on the UI thread without removing it; the next LoadAdsBanner call replaces
     * it with a new visible one.
     */
    public static void HideBanner_Ad() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "HideBanner_CALLLLLLL");
                _appActiviy.HideBannerAdCall();

            }
        });

    }


    /*
     * CPP CALL BANNER AD
     * */
    public static void LoadAdsBanner() {
        // Creates and loads a fresh banner on the UI thread, replacing any earlier banner.
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Banner mAdView
                Log.d("Banner", "Banner");
                _appActiviy.AdmobBannerLoad();

            }
        });
    }

    /*
     * CPP CALL BOX AD
     * */
    public static void BoxAD_Call() {
        // Creates and loads a fresh medium rectangle box ad on the UI thread, replacing any
        // earlier one.
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("Box", "Box");
                _appActiviy.AdmobBoxLoad();

            }
        });
    }

    /**
     * Hides the box ad on the UI thread; like the banner, it stays attached until the next
     * BoxAD_Call replaces it.
     */
    public static void HideBox_Ad() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "HideBox_CALLLLLLL");
                _appActiviy.HideBoxAdCall();

            }
        });

    }

    /*
     * CPP CALL interstitial ad load
     * */
    public static void LoadAds() {
        // Engine entry point for preloading an interstitial; the outcome shows only in isLoadAd
        // once the load callback fires.
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //InterstitialAd
                Log.d("Native", "NativeCall");
                _appActiviy.LoadAdmobAds();

            }
        });
    }

    /**
     * Starts an async interstitial load; on success the ad is kept for ShowAdmob and isLoadAd
     * turns true, and on failure both are cleared.
     */
    public void LoadAdmobAds() {
        Log.d("InterstitialAd1", "InterstitialAd1");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, Full_AD_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "InterstitialAd2");
                isLoadAd = true;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
                isLoadAd = false;
            }
        });
    }

    /**
     * Shows the rewarded ad only if one is loaded; it does not reload afterwards, so the engine
     * must call RewardAdLoad again before the next show.
     */
    void ShowRewardAd() {
        if (mRewardedAd != null) {
            Activity activityContext = AppActivity.this;
            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d(TAG, "The user earned the reward.");
                    YesEarn = "1";
                }
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Thin wrapper kept as the UI-thread target of LoadAdsBanner.
     */
    public void AdmobBannerLoad() {
        Admob_Common();
    }

    /**
     * Thin wrapper kept as the UI-thread target of BoxAD_Call.
     */
    public void AdmobBoxLoad() {
        Admob_Box_Common();
    }

    //only one ad layout..
    public void Admob_Box_Common() {

        // Each call replaces the previous layout and AdView in mFrameLayout, so mAdView_box is
        // the only box ad in the frame.
        if (mAdView_box != null) {
            // Removing the parent LinearLayout, not the AdView alone, keeps old wrapper layouts
            // from piling up in the frame; destroy then releases the old ad.
            mFrameLayout.removeView((View) mAdView_box.getParent());
            mAdView_box.destroy();
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.LEFT);
        mAdView_box = new AdView(this);
        mAdView_box.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView_box.setAdUnitId(Box_AD_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.d(TAG, "AdmobBannerLoad:yes");
        linearLayout.addView(mAdView_box);
        mAdView_box.loadAd(adRequest);
        mFrameLayout.addView(linearLayout);
    }

    //only one ad layout..
    public void Admob_Common() {

        // Same pattern as the box ad: every call replaces the previous banner.
        if (mAdView != null) {
            mFrameLayout.removeView((View) mAdView.getParent());
            mAdView.destroy();
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.TOP);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Banner_AD_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.d(TAG, "AdmobBannerLoad:yes");
        linearLayout.addView(mAdView);
        mAdView.loadAd(adRequest);
        mFrameLayout.addView(linearLayout);
    }


    /**
     * Shows the loaded interstitial if any and then always starts a new load; the held reference
     * changes only when that load callback replaces or clears it.
     */
    public void ShowAdmob() {
        Log.d("InterstitialAd5", "InterstitialAd5");
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The InterstitialAd6  wasn't ready yet.");
        }
        LoadAds();
    }

    /**
     * INVISIBLE keeps the banner's layout space and the AdView itself; only visibility changes.
     */
    public void HideBannerAdCall() {


        if (mAdView != null) {
            mAdView.setVisibility(View.INVISIBLE);
        }

    }

    public void HideBoxAdCall() {


        if (mAdView_box != null) {
            mAdView_box.setVisibility(View.INVISIBLE);
        }

    }

    //CPP
    public static void Screen_View_Name(String screenName) {
        // Logs a screen_view analytics event with the given name and a fixed screen class of
        // "AppActivity".
        Log.d(TAG, "screenName: " + screenName);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "AppActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Async rewarded ad load; success stores the ad for ShowRewardAd and failure clears it.
     */
    public void RewardLoadAdmobAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, Reward_AD_ID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "RewardedAd was failed to loaded.");
                        mRewardedAd = null;

                    }
                });
    }


    /*
     *  Cpp Call: loads the app open ad
     * */
    public void AppOpen_Call() {
        // Copies value_pass into isloading before loading, so after one show, which left
        // value_pass at 1, a plain reload still blocks AppOpen_Show until the else path resets
        // value_pass to 0 and reloads.
        isloading = value_pass;
        Log.d(TAG, "value_pass_1: " + value_pass);
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(this, AppOpen_AD_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                Log.d(TAG, "AppOpen_AD_ID Ad was loaded.");
                mAppOpenAd = appOpenAd;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpen_AD_ID", loadAdError.getMessage());
                mAppOpenAd = null;
            }
        });
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void AppOpen_Show() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (mAppOpenAd != null && (isloading == 0)) {
            // Trace: first show with isloading 0 shows and sets both gates to 1; the next call
            // finds isloading 1, sets value_pass to 0 and reloads; that reload sets isloading to
            // 0, so the call after it can show again.
            isloading = 1;
            value_pass = 1;
            Log.d("AppOpen_Show", "AppOpen_Show");
            mAppOpenAd.show(this);
        } else {
            value_pass = 0;
            AppOpen_load();
            Log.d("TAG", "The mAppOpenAd ad wasn't ready yet.");
        }
    }


    /**
     * Records the internal file to save and asks for storage permissions; the copy itself happens
     * in onRequestPermissionsResult once both are granted.
     */
    public static void SaveImageAndroidJNI(String image_name) {
        is_from_share = false;
        saveimageName = image_name;
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(_appActiviy, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
            }
        });
    }

    /**
     * Same permission request as SaveImageAndroidJNI, but flagged as a share so that the result
     * handler opens a share chooser for the file.
     */
    public static void ShareImageAndroidJNI(String image_name) {
        is_from_share = true;
        shareimageName = image_name;
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(_appActiviy, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
            }
        });
    }

    /**
     * Opens this app's store page through the market scheme and shows a toast when no app can
     * handle that link.
     */
    public static void launchMarket() {
        Uri uri = Uri.parse("market://details?id=com.aurora.labrador.daycare");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            _appActiviy.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(_appActiviy, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the device ANDROID_ID, read through the engine's context instead of _appActiviy.
     */
    public static String getUniqId() {
        return Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //Remote Config Purpose Call............................................
    private void fetchWelcome() {
        // Parses the config after every completed fetch, whether it succeeded or not, so defaults
        // or cached values are used when the network fails.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Print_All_Firebase_Value();

            }
        });
    }

    /**
     * Rebuilds String_Make from the "labrador_levels" JSON: the No, Name and Show fields of each
     * Info entry are joined with commas into slots 0, 1 and 2, and slots 3 and 4 get the two ad
     * delay strings. For example, entries with No "1" and "2" give "1,2" in slot 0. Slots 0 to 4
     * are reset to empty first, so a JSON error leaves them empty or holding only the entries
     * joined before the error.
     */
    public static synchronized void Print_All_Firebase_Value() {
        Key_String = mFirebaseRemoteConfig.getString("labrador_levels");

        String_Make[0] = "";
        String_Make[1] = "";
        String_Make[2] = "";
        String_Make[3] = "";
        String_Make[4] = "";

        try {
            JSONObject obj = new JSONObject(Key_String);
            JSONArray m_jArry = obj.getJSONArray("Info");
            //Get Key_String Keys value
            for (int j = 0; j < m_jArry.length(); j++) {
                JSONObject jo_inside = m_jArry.getJSONObject(j);
                Num[j] = jo_inside.getString("No");
                Name[j] = jo_inside.getString("Name");
                Show[j] = jo_inside.getString("Show");

                /**String_Make---Combine All Value**/
                if (j == m_jArry.length() - 1) {
                    String_Make[0] = String_Make[0] + Num[j];
                    String_Make[1] = String_Make[1] + Name[j];
                    String_Make[2] = String_Make[2] + Show[j];
                } else {
                    String_Make[0] = String_Make[0] + Num[j] + ",";
                    String_Make[1] = String_Make[1] + Name[j] + ",";
                    String_Make[2] = String_Make[2] + Show[j] + ",";
                }
            }
            String_Make[3] = obj.getString("Full_AD_Delay");
            String_Make[4] = obj.getString("Banner_AD_Delay");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //In-app billing, called from CPP
    public static void Native_BuyItem(final String sku, String enable) {
        // The purchase starts one second later on the main looper; only an enable string exactly
        // equal to "true" makes the item consumable.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (enable.compareTo("true") == 0) {
                    callPurchase(sku, true);
                } else {
                    callPurchase(sku, false);
                }
            }
        }, 1000);


    }

    //CallFromCpp
    public static void Native_RestoreItem(String str) {
        // Runs restore on the UI thread; the argument is only logged.
        Log.d(TAG, "INAPP Native_RestoreItem .." + str);

        _appActiviy.runOnUiThread(() -> _appActiviy.restore());

    }

    /**
     * Starts a purchase through the billing manager held by the application, forwarding the
     * consumable flag, and does nothing when that manager is null.
     */
    public static void callPurchase(String id, boolean consumble) {

        if (((App) _appActiviy.getApplicationContext()).getBillingManager() != null) {

            ((App) _appActiviy.getApplicationContext()).getBillingManager().purchase(_appActiviy, id, _appActiviy, consumble);

        }
    }

    public void restore() {
        final List<Purchase> purchases = mBillingManager.getPurchases();

        // An empty list sends "No". A non-empty list sends one callback per matching purchase and
        // none at all if nothing matches. Only the first element of getProducts() is compared.
        if (purchases.size() <= 0) {
            // Reports "No" to the engine when there is nothing to restore; the loop below then
            // runs zero times.
            CallBackRestoreItem("No");
        }

        for (Purchase product : purchases) {
            if ((product.getProducts().get(0)).compareTo("no_ads") == 0) {
                CallBackRestoreItem("no_ads");
            }

            if ((product.getProducts().get(0)).compareTo("premium_labrador") == 0) {
                CallBackRestoreItem("premium_labrador");
            }

        }
    }

    /**
     * Slot 0 is filled from the item whose getProductId() equals "no_ads", and slot 1 from
     * "premium_labrador". A price found once stays cached even if a later list lacks that item.
     * Any other key below 10 returns null, and keys of 10 or more throw.
     */
    public static String Shop_Price_Store(int key) {

        // The price list is read again on every call, so prices appear once the billing manager
        // has product details, and before that the cached slot or null is returned.
        if (((App) _appActiviy.getApplicationContext()).getBillingManager() != null) {
            List<ProductDetails> list = ((App) _appActiviy.getApplicationContext()).getBillingManager().getProductDetails();
            for (ProductDetails item : list) {
                if (item.getProductId().compareTo("no_ads") == 0) {
                    Shop_Price[0] = item.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    Log.d(TAG, "item:purchases1 .." + Shop_Price[0]);
                }
                if (item.getProductId().compareTo("premium_labrador") == 0) {
                    Shop_Price[1] = item.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    Log.d(TAG, "item:purchases2 .." + Shop_Price[1]);
                }
            }

        }
        Log.d("Shop_Price------->", key + Shop_Price[key]);
        return Shop_Price[key];
    }


    /*
     * CPP call: returns the remote config value stored at String_Make[ID]
     * */
    public static synchronized String Show_Level_call(int ID) {
        // Re-parses the remote config on every call, so the engine always gets the latest
        // activated value; IDs 0 to 4 hold data, 5 to 99 return null and 100 or more throw.
        Print_All_Firebase_Value();
        return String_Make[ID];
    }


    /**
     * Sets the consent flag read by CheckConsent, starts the Mobile Ads SDK and immediately
     * preloads the interstitial, rewarded and app open ads without waiting for initialization to
     * complete.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        is_consentInformation = true;
        Log.d("ConsentAdsSdk", "ConsentAdsSdk");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        LoadAds();
        RewardAdLoad();
        AppOpen_load();

    }

    /**
     * Requests consent information and initializes ads once they may be requested.
     */
    private void Consent_Implement() {
        // Three paths lead to initializeMobileAdsSdk: the form callback when ads may be requested,
        // the consent update error callback, and the immediate check at the end that uses consent
        // from an earlier session.
        Log.d("Consent_1", "Consent_1");
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    Log.d("Consent_2", "Consent_2");
                    if (!IS_ConsentPopup_show) {
                        IS_ConsentPopup_show = true;
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                loadAndShowError -> {
                                    Log.d("Consent_3", "Consent_3");
                                    // Consent gathering failed.
                                    if (loadAndShowError != null) {
                                        Log.w(TAG, String.format("Consent_%s: Consent_%s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                    }

                                    // Consent has been gathered.
                                    if (consentInformation.canRequestAds()) {
                                        Log.d("Consent_4", "Consent_4");
                                        initializeMobileAdsSdk();
                                    }

                                });

                    }

                },
                requestConsentError -> {
                    // Consent gathering failed.
                    initializeMobileAdsSdk();
                    Log.d("Consent_5", "Consent_5");
                    Log.w(TAG, String.format("Consent_%s: Consent_%s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });
        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // Ads may be initialized here before the consent update finishes; the atomic guard
            // stops the later callbacks from initializing a second time.
            Log.d("Consent_6", "Consent_6");
            initializeMobileAdsSdk();
        }

    }

    /**
     * Returns false when there is no active network; true means the active network reports
     * connected, not that a server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Static form of isNetworkAvailable for the engine, going through _appActiviy.
     */
    public static boolean isInternetAvailable() {
        return _appActiviy.isNetworkAvailable();
    }

    /**
     * onPurchaseError, cancelByUser, serviceDisconnected and serviceTimeOut all fire the same
     * native error callback, so the engine cannot tell them apart.
     */
    @Override
    public void onPurchaseError() {
        CallBackPurchasedError();
    }

    @Override
    public void isPurchased(String purchase) {
        // Passes the purchase string to the engine as the item that was bought.
        CallBackSuccessBuyItem(purchase);

    }

    @Override
    public void cancelByUser() {

        CallBackPurchasedError();
    }


    /**
     * productList, onNetworkError and featureNotSupported do nothing, so the engine receives no
     * callback for these events.
     */
    @Override
    public void productList(List<? extends Purchase> purchases) {


    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void featureNotSupported() {

    }

    @Override
    public void serviceDisconnected() {
        CallBackPurchasedError();
    }

    @Override
    public void serviceTimeOut() {
        CallBackPurchasedError();
    }

}
