/*
 * Makes a new ToolbarView from the context of the ViewHost given at construction, so each
 * createView call returns a fresh view.
 */
package app.ui;

import android.view.View;
import app.factory.ViewFactory;
import app.views.ToolbarView;

public final class ToolbarViewFactory implements ViewFactory {

    public final ViewHost viewHost;

    public ToolbarViewFactory(ViewHost viewHost) {
        this.viewHost = viewHost;
    }

    @Override
    public final View createView() {
        ViewHost viewHost = this.viewHost;
        return new ToolbarView(viewHost.context);
    }
}
