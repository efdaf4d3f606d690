/*
 * On each global layout pass, asks the wrapped ContentLayout to hide its content when hideOnLayout
 * is set and the content view is not visible.
 */
package app.ui;

import android.view.ViewTreeObserver;

public final class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ContentLayout contentLayout;

    public ContentLayoutListener(ContentLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    @Override
    public final void onGlobalLayout() {
        ContentLayout contentLayout = this.contentLayout;
        // 0 is View.VISIBLE, so both INVISIBLE and GONE call hideContent. When hideOnLayout is
        // false, nothing happens.
        if (contentLayout.hideOnLayout && contentLayout.contentView.getVisibility() != 0) {
            contentLayout.hideContent();
        }
    }
}
