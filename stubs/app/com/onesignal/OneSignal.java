package com.onesignal;

import android.content.Context;

// Stand-in for the OneSignal push SDK (shrunk member names): no push, init does nothing.
public class OneSignal {
    public static Builder C = new Builder();

    public static Builder e(Context context) {
        Builder b = new Builder();
        b.a = context;
        return b;
    }

    public static void a(Context context, String senderId, String appId) { }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    // NotificationOpenedHandler.
    public interface l_2 { }

    // NotificationReceivedHandler.
    public interface m_2 { }

    // a context, b opened handler, c received handler, g unsubscribe when disabled,
    // i display option set, j display option.
    public static class Builder {
        public Context a;
        public l_2 b;
        public m_2 c;
        public boolean g;
        public boolean i;
        public OSInFocusDisplayOption j = OSInFocusDisplayOption.InAppAlert;
    }
}
