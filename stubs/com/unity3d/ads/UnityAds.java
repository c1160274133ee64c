package com.unity3d.ads;

import android.app.Activity;

/** Stand-in for Unity Ads: ready once initialized, and shows nothing. */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }
    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {}
}
