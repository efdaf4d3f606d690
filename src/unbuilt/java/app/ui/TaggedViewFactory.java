/*
 * Creates a view for one of two cases, chosen by the type given at construction. Type 0 builds a
 * TaggedView from a ViewHost's context. Any other value builds a vertical ColumnLayout from a
 * ContentScreen's context. The target must match the type, because a mismatch makes the cast fail
 * with a ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import app.factory.ViewFactory;
import app.screen.ContentScreen;
import app.views.TaggedView;
import app.widget.ColumnLayout;

public final class TaggedViewFactory implements ViewFactory {

    public final Object target;

    // 0: target is a ViewHost, otherwise a ContentScreen
    public final int type;

    public TaggedViewFactory(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final View createView() {
        int i = this.type;
        switch (i) {
            case 0:
                ViewHost viewHost = (ViewHost) this.target;
                return new TaggedView(viewHost.context);
            default:
                ContentScreen contentScreen = (ContentScreen) this.target;
                Context context = contentScreen.context;
                ColumnLayout columnLayout = new ColumnLayout(context, null);
                columnLayout.setId(2131362104);
                // -1 is MATCH_PARENT for both width and height. Orientation 1 is
                // LinearLayout.VERTICAL, and gravity 0 is Gravity.NO_GRAVITY.
                columnLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                columnLayout.setOrientation(1);
                columnLayout.setGravity(0);
                return columnLayout;
        }
    }
}
