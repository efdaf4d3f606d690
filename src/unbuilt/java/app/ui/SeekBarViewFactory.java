/*
 * Makes a new SeekBarView from the context of the ViewHost given at construction, so each
 * createView call returns a fresh view.
 */
package app.ui;

import android.view.View;
import app.factory.ViewFactory;
import app.views.SeekBarView;

public final class SeekBarViewFactory implements ViewFactory {

    public final ViewHost viewHost;

    public SeekBarViewFactory(ViewHost viewHost) {
        this.viewHost = viewHost;
    }

    @Override
    public final View createView() {
        ViewHost viewHost = this.viewHost;
        return new SeekBarView(viewHost.context);
    }
}
