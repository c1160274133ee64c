package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;

/** Stand-in for libGDX's Android backend, a renderer that needs GL: the game view is a plain View. */
public class AndroidApplication extends Activity {
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        // A blank View here; libGDX's runs the listener on a GL view.
        return new View(this);
    }
}
