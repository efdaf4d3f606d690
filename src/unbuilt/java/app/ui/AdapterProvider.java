/*
 * get() returns a new ContentAdapter on every call, and InstanceHolder keeps one shared provider
 * object for reuse.
 */
package app.ui;

public final class AdapterProvider implements g7.a_2 {

    public static final class InstanceHolder {

        public static final AdapterProvider INSTANCE = new AdapterProvider();
    }

    @Override
    public final Object get() {
        return new ContentAdapter();
    }
}
