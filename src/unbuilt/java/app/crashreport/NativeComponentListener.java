/*
 * One listener type serves two owners: b relays events through an AnalyticsBridge, and a stores a
 * newly available component in a proxy. The owner given to the constructor must match the method
 * called, or the cast fails.
 */
package app.crashreport;

import android.util.Log;

public final class NativeComponentListener implements N3.b_2, g4.a_2.a_3 {
    public final Object owner;

    public NativeComponentListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void b(N3.a_2 event) {
        AnalyticsBridge analyticsBridge = (AnalyticsBridge) this.owner;
        // Locking the bridge makes the placeholder check, the add and the delivery one step for
        // any thread that also locks it.
        synchronized (analyticsBridge) {
            // While the placeholder handler is active, events are also kept for later delivery
            if (analyticsBridge.handler instanceof N3.c_2) {
                analyticsBridge.pendingEvents.add(event);
            }
            // Events reach the current handler even when they are also queued.
            analyticsBridge.handler.b(event);
        }
    }

    @Override
    public void a(g4.b_2 provider) {
        L3.c_2 proxy = (L3.c_2) this.owner;
        proxy.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        L3.a_2 component = (L3.a_2) provider.get();
        // The component is fetched from the provider only once it is announced as available.
        proxy.b.set(component);
    }
}
