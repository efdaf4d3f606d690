/*
 * get() returns a new Store on every call. DualServiceProvider's one-argument constructor uses the
 * shared INSTANCE.
 */
package app.ui;

public final class StoreProvider implements g7.a_2 {

    public static final class InstanceHolder {

        public static final StoreProvider INSTANCE = new StoreProvider();
    }

    @Override
    public final Object get() {
        return new Store();
    }
}
