/*
 * Makes a new ScrollContainerView from the ViewHost's context, passing null and 0 as the other
 * constructor arguments, so each call returns a fresh view.
 */
package app.ui;

import android.view.View;
import app.factory.ViewFactory;
import app.views.ScrollContainerView;

public final class ScrollViewFactory implements ViewFactory {

    public final ViewHost viewHost;

    public ScrollViewFactory(ViewHost viewHost) {
        this.viewHost = viewHost;
    }

    @Override
    public final View createView() {
        ViewHost viewHost = this.viewHost;
        return new ScrollContainerView(viewHost.context, null, 0);
    }
}
