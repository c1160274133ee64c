package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for OneSignal push: sends nothing, and keeps the handler that init() registers. */
public class OneSignal {
    public static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(String message, JSONObject additionalData, boolean isActive);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Only stores the handler; OneSignal's init also registers the device for push.
         */
        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}
