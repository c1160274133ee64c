package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: the ad events that the app listens to. */
public abstract class AdListener {
    public void onAdClosed() {}
}
