package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: a banner size. */
public enum AdSize { SMART_BANNER }
