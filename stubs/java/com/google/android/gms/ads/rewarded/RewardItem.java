/*
 * Stand-in for Google Mobile Ads (not served here): AppActivity reads nothing from it.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
