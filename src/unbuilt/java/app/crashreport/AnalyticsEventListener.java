/*
 * Receives analytics messages, logs them when verbose logging is enabled, and forwards each named
 * event's params bundle to one of two listeners, chosen by the bundle's origin marker.
 */
package app.crashreport;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

public final class AnalyticsEventListener implements H3.a_2.a_3 {
    public M3.b_2 crashlyticsListener;
    public M3.b_2 otherListener;

    @Override
    public final void a(int messageId, Bundle extras) {
        Locale locale = Locale.US;
        String str = "Analytics listener received message. ID: " + messageId + ", Extras: " + extras;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
        String string = extras.getString("name");
        // Messages without a name are dropped before any listener is called.
        if (string == null) {
            return;
        }
        Bundle bundle = extras.getBundle("params");
        // A missing params bundle becomes an empty one, so routing below sends the event to
        // otherListener.
        if (bundle == null) {
            bundle = new Bundle();
        }
        M3.b_2 listener;
        // Only an _o value of exactly "clx" selects crashlyticsListener; a null choice drops the
        // event.
        if ("clx".equals(bundle.getString("_o"))) {
            listener = this.crashlyticsListener;
        } else {
            listener = this.otherListener;
        }
        if (listener != null) {
            listener.a(bundle, string);
        }
    }
}
