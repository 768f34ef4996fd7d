/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the
 * members that the app calls. No network.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
