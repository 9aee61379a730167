/*
 * Stand-in for Google Mobile Ads (not served here): a plain view that logs the ad it loads and
 * draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "AdView " + adSize + " loaded: " + adUnitId);
    }

    public void destroy() {
        Log.d("Ads", "AdView " + adSize + " destroyed: " + adUnitId);
    }
}
