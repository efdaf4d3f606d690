/*
 * Makes a new ListLayoutView from the context of the ViewHost given at construction, so each
 * createView call returns a fresh view.
 */
package app.ui;

import android.view.View;
import app.factory.ViewFactory;
import app.views.ListLayoutView;

public final class ListViewFactory implements ViewFactory {

    public final ViewHost viewHost;

    public ListViewFactory(ViewHost viewHost) {
        this.viewHost = viewHost;
    }

    @Override
    public final View createView() {
        ViewHost viewHost = this.viewHost;
        return new ListLayoutView(viewHost.context);
    }
}
