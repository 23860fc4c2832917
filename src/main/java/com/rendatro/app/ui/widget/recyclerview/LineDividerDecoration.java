/*
 * Draws a horizontal line near the bottom of each visible child in a single drawLines call,
 * storing four floats per child in whiteRow. A child is skipped if it is a loading footer or
 * differs from a given holderClass. It is also skipped if it is activated, sits just above an
 * activated child, or is the last item while drawLast is off. Nothing is drawn with fewer than two
 * children.
 */
package com.rendatro.app.ui.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LineDividerDecoration extends RecyclerView.ItemDecoration {

    private final int startInset;
    private final Paint paint;
    private final int strokeWidth;
    private boolean drawLast;
    private final Class holderClass;

    LineDividerDecoration(int strokeWidth, int startInset, int color) {
        this(strokeWidth, startInset, color, null);
    }

    LineDividerDecoration(int strokeWidth, int startInset, int color, Class holderClass) {
        this.startInset = startInset;
        this.strokeWidth = strokeWidth;
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.holderClass = holderClass;
        this.drawLast = true;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int nChildren = parent.getChildCount();
        if (nChildren < 2) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        float[] whiteRow = new float[nChildren * 4];
        boolean newData = false;
        for (int i = 0; i < nChildren; i++) {
            final View currentChild = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(currentChild);
            if (viewHolder instanceof ProgressViewHolder || holderClass != null && viewHolder.getClass() != holderClass)
                continue;

            int adapterPosition =
                    parent.getChildAdapterPosition(currentChild);

            if (currentChild.isActivated()) continue;
            if (i + 1 < nChildren && parent.getChildAt(i + 1).isActivated()) continue;
            if (!drawLast && adapterPosition == state.getItemCount() - 1) continue;

            newData = true;
            // A zero inset draws from x 0 to the child's right edge; otherwise both ends move in,
            // so inset 16 on a child spanning 0 to 360 gives 16 to 344.
            whiteRow[i * 4] = startInset == 0 ? startInset :
                    startInset + lm.getDecoratedLeft(currentChild);
            whiteRow[i * 4 + 2] = startInset == 0 ? lm.getDecoratedRight(currentChild) :
                    lm.getDecoratedRight(currentChild) - startInset;
            // Adding translationY keeps the line with animating rows, and subtracting strokeWidth
            // lifts it into the item: bottom 200 with width 2 puts it at 198.
            whiteRow[i * 4 + 1] = lm.getDecoratedBottom(currentChild) + (int) currentChild.getTranslationY() - strokeWidth;
            whiteRow[i * 4 + 3] = whiteRow[i * 4 + 1];
        }
        if (newData) {
            c.drawLines(whiteRow, paint);
        }
    }
}
