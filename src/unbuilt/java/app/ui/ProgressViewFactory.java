/*
 * Makes a new ProgressView from the context of the ViewHost given at construction, so each
 * createView call returns a fresh view.
 */
package app.ui;

import android.view.View;
import app.factory.ViewFactory;
import app.views.ProgressView;

public final class ProgressViewFactory implements ViewFactory {

    public final ViewHost viewHost;

    public ProgressViewFactory(ViewHost viewHost) {
        this.viewHost = viewHost;
    }

    @Override
    public final View createView() {
        ViewHost viewHost = this.viewHost;
        return new ProgressView(viewHost.context);
    }
}
