/*
 * Starts the launcher activity under Robolectric and checks its layout and its handling of an
 * opened push notification. The first test expects the content view to hold one RelativeLayout
 * with two children, the second being a banner pinned bottom centre.
 */
package com.jalrenix.dames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private final AndroidLauncher launcher = Robolectric.setupActivity(AndroidLauncher.class);

    @Test
    public void startsWithGameViewAndBottomCentredBanner() {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, layout.getChildCount());
        // getRules is indexed by verb constant, and TRUE marks a rule that is set.
        int[] rules = ((RelativeLayout.LayoutParams) ((AdView) layout.getChildAt(1)).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
    }

    @Test
    public void logsOpenedNotification() throws Exception {
        // Calls the handler that the launcher registered through OneSignal's init during setup,
        // which the stub keeps in a static field; the expected log line must name the action id
        // b1.
        OneSignal.notificationOpenedHandler.notificationOpened("", new JSONObject("{\"actionSelected\":\"b1\"}"), true);
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").get(0).msg.contains("button with id b1 pressed"));
    }
}
