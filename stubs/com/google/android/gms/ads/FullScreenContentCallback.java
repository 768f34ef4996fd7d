/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the
 * members that the app calls. No network.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
