package com.appbrain;

import android.content.Context;

/** Stand-in for the AppBrain ad SDK: registers nothing. */
public class AppBrain {
    public static void addTestDevice(String deviceId) {}
    /**
     * Does nothing here; AppBrain's starts its SDK.
     */
    public static void init(Context context) {}
}
