package com.badlogic.gdx.backends.android;

/** Stand-in for libGDX's Android backend configuration. */
public class AndroidApplicationConfiguration {
    }
