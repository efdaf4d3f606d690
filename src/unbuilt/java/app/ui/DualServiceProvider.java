/*
 * Builds one of two objects from a pair of providers, chosen by which constructor was used. The
 * two-argument form yields a ContentPresenter from a Context and a ContentAdapter. The
 * one-argument form yields a StoreViewModel from a Store and a Controller. Both branches resolve
 * the first provider before the second.
 */
package app.ui;

import android.content.Context;

public final class DualServiceProvider implements g7.a_2 {

    // 0 builds a ContentPresenter, any other value a StoreViewModel
    public final int type;

    public final g7.a_2 firstProvider;

    public final g7.a_2 secondProvider;

    public DualServiceProvider(g7.a_2 firstProvider, g7.a_2 secondProvider) {
        this.type = 0;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                Context context = (Context) this.firstProvider.get();
                // If a provider returns a different type, this cast fails with a
                // ClassCastException.
                ContentAdapter adapter = (ContentAdapter) this.secondProvider.get();
                return new ContentPresenter(context, adapter);
            default:
                Store store = (Store) this.firstProvider.get();
                Controller controller = (Controller) this.secondProvider.get();
                return new StoreViewModel(store, controller);
        }
    }

    public DualServiceProvider(g7.a_2 secondProvider) {
        this.type = 1;
        // The Store side is fixed to the shared StoreProvider, so callers supply only the
        // Controller provider.
        this.firstProvider = StoreProvider.InstanceHolder.INSTANCE;
        this.secondProvider = secondProvider;
    }
}
