package com.appbrain;

import android.content.Context;

/** Stand-in for AppBrain's interstitial: loads and shows no ad. */
public class InterstitialBuilder {
    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        return this;
    }

    /**
     * Always false here, showing nothing; AppBrain's can show an ad.
     */
    public boolean maybeShow(Context context) {
        return false;
    }
}
