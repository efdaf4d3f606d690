/*
 * Makes a new DividerView from the context of the ViewHost given at construction, so each
 * createView call returns a fresh view.
 */
package app.ui;

import android.view.View;
import app.factory.ViewFactory;
import app.views.DividerView;

public final class DividerViewFactory implements ViewFactory {

    public final ViewHost viewHost;

    public DividerViewFactory(ViewHost viewHost) {
        this.viewHost = viewHost;
    }

    @Override
    public final View createView() {
        ViewHost viewHost = this.viewHost;
        return new DividerView(viewHost.context);
    }
}
