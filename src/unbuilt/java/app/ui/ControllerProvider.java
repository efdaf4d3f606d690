/*
 * get() returns a new ControllerImpl on every call, and InstanceHolder keeps one shared provider
 * object for reuse.
 */
package app.ui;

public final class ControllerProvider implements g7.a_2 {

    public static final class InstanceHolder {

        public static final ControllerProvider INSTANCE = new ControllerProvider();
    }

    @Override
    public final Object get() {
        return new ControllerImpl();
    }
}
