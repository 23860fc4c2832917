/*
 * Checks every touch against the on-screen bounds of the shopping popup held by NotificationCenter
 * and hides the popup when the touch falls outside it. The event is then always dispatched as
 * usual, so the touch still reaches its target.
 */
package com.rendatro.app.ui.base;

import android.view.MotionEvent;

import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.widget.ShoppingLayout;

public abstract class PopupDismissActivity<P extends MvpContract.Presenter> extends BaseActivity<P> {

    // Hides the shopping popup when a touch lands outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch point is rounded to whole pixels to compare with the popup's window location.
        final int x = Math.round(event.getX());
        final int y = Math.round(event.getY());
        ShoppingLayout layout = NotificationCenter.getInstance().getShoppingLayout();
        if (null != layout) {
            int[] location = new int[2];
            layout.getLocationInWindow(location);
            int layoutWidth = layout.getWidth();
            int layoutHeight = layout.getHeight();
            int minX = location[0];
            int maxX = minX + layoutWidth;
            int minY = location[1];
            int maxY = minY + layoutHeight;
            // Edges count as outside. For a popup at x 100 with width 200, touches at x 100 or 300
            // hide it and 101 through 299 do not.
            if (x <= minX || x >= maxX || y <= minY || y >= maxY) layout.hide();
        }
        return super.dispatchTouchEvent(event);
    }

}
