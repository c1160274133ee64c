package com.unity3d.ads;

import android.app.Activity;

/** Stand-in for Unity Ads: ready once initialized, and shows nothing. */
public class UnityAds {
    public enum FinishState {}
    public enum UnityAdsError {}
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        // Ready at once here, unlike Unity Ads.
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {}
}
