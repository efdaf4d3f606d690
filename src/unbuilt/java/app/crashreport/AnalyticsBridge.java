/*
 * Holds the current event handler, a list of events kept while the placeholder handler is active,
 * and the analytics listener. Construction registers a callback on the deferred dependency.
 */
package app.crashreport;

import E0.j_2;

import J3.x_2;

import K3.c_2;

import java.util.ArrayList;

public final class AnalyticsBridge {
    public volatile N3.b_2 handler;
    public final ArrayList pendingEvents;
    public volatile M3.a_2 analyticsListener;

    public AnalyticsBridge(g4.a_2<H3.a_2> deferred) {
        N3.c_2 placeholderHandler = new N3.c_2();
        j_2 defaultListener = new j_2();
        this.handler = placeholderHandler;
        this.pendingEvents = new ArrayList();
        this.analyticsListener = defaultListener;
        // The callback receives this bridge, so it can later swap the handler or listener fields.
        c_2 availabilityHandler = new c_2(this);
        ((x_2) deferred).a(availabilityHandler);
    }
}
