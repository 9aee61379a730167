/*
 * Stand-in for Google Mobile Ads (not served here): why a load failed. The stand-in's loads
 * always succeed.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
