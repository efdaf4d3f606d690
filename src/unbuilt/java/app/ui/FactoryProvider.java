/*
 * get() returns a new LayoutFactory on every call, and InstanceHolder keeps one shared provider
 * object for reuse.
 */
package app.ui;

public final class FactoryProvider implements g7.a_2 {

    public static final class InstanceHolder {

        public static final FactoryProvider INSTANCE = new FactoryProvider();
    }

    @Override
    public final Object get() {
        return new LayoutFactory();
    }
}
