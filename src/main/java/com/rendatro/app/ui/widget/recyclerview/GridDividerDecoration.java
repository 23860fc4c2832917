package com.rendatro.app.ui.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rendatro.app.ui.widget.recyclerview.layout_manager.GridManager;

/**
 * Class responsible to draw a grid
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int dividerSize;

    public GridDividerDecoration(int dividerSize, int color) {
        this.dividerSize = dividerSize;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draw a bottom and right line for a recyclerview item.
     *
     * @param layoutManager The layout manager for the recyclerview.
     * @param view          The recyclerview view.
     * @param c             The canvas.
     */
    private void drawBottomAndRightLines(GridManager layoutManager, View view, Canvas c) {
        int right = layoutManager.getDecoratedRight(view);
        int bottom = layoutManager.getDecoratedBottom(view);

        // Draw a bottom line for the recyclerview item
        float leftLine = layoutManager.getDecoratedLeft(view);
        // Both lines lie inside the item's decorated bounds. Example: dividerSize 2 and bottom 200
        // give a bottom strip from 198 to 200.
        float topLine = bottom - dividerSize;
        float rightLine = right;
        float bottomLine = bottom;
        c.drawRect(leftLine, topLine, rightLine, bottomLine, paint);

        // Draw a right line for the recyclerview item
        leftLine = right - dividerSize;
        topLine = layoutManager.getDecoratedTop(view);
        // Stops dividerSize short of the bottom so it does not overlap the bottom line.
        c.drawRect(leftLine, topLine, rightLine, bottomLine - dividerSize, paint);
    }

    /**
     * Draw a bottom and left line for a recyclerview item.
     *
     * @param layoutManager The layout manager for the recyclerview.
     * @param view          The recyclerview view.
     * @param c             The canvas.
     */
    private void drawLeftAndBottomLines(GridManager layoutManager, View view, Canvas c) {
        int left = layoutManager.getDecoratedLeft(view);
        int bottom = layoutManager.getDecoratedBottom(view);

        // Draw a bottom line for the recyclerview item
        float leftLine = left;
        float topLine = bottom - dividerSize;
        float rightLine = layoutManager.getDecoratedRight(view);
        float bottomLine = bottom;
        c.drawRect(leftLine, topLine, rightLine, bottomLine, paint);

        // Draw a left line for the recyclerview item
        leftLine = left;
        topLine = layoutManager.getDecoratedTop(view);
        rightLine = left + dividerSize;
        bottomLine = bottom - dividerSize;
        c.drawRect(leftLine, topLine, rightLine, bottomLine, paint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Decorated bounds move during item animations, so no lines are drawn until they settle.
        if (parent.isAnimating()) {
            return;
        }
        final int count = parent.getChildCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int index = 0; index < count; index++) {
            View view = parent.getChildAt(index);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // Draw line for GridItem only
            if (holder instanceof GridItem && layoutManager instanceof GridManager) {
                GridManager gridLayoutManager = (GridManager) layoutManager;
                // Right-to-left layouts put the vertical line on the leading (left) edge.
                if (gridLayoutManager.isLayoutRTL()) {
                    drawLeftAndBottomLines(gridLayoutManager, view, c);
                } else {
                    drawBottomAndRightLines(gridLayoutManager, view, c);
                }
            }
        }
    }
}
