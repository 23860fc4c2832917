/*
 * Draws a row of dots, one per page of the adapter of the pager given to setViewPager, filling the
 * dot of currentPage. setViewPager subscribes this view to that pager's page changes and takes its
 * current page; onPageSelected then moves the fill and redraws. Until a pager with an adapter is
 * set, the page count is zero and nothing is drawn.
 */
package com.rendatro.app.ui.widget.image.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;

/**
 * Row of dots under a ViewPager, one per page, the current page's dot filled. Follows the pager
 * given to setViewPager.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three density-independent pixels turned into pixels, e.g. 6 px at density 2.
        radius = 3 * getResources().getDisplayMetrics().density;
        // In the layout editor the paints keep their default color.
        if (isInEditMode()) {
            return;
        }
        pagePaint.setColor(ViewUtils.getColor(R.color.divider));
        currentPaint.setColor(ViewUtils.getColor(R.color.green));
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Leaves the previous pager so that only the current one moves the fill.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Takes the pager's current page so that the right dot is filled before any page change.
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    /**
     * Each dot is two radii wide, with one radius between dots.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // The row is count dots of two radii plus count−1 gaps of one radius, i.e. 3·count·radius
        // − radius; e.g. 4 pages at radius 6 give 66 px. The max keeps zero pages from giving
        // −radius, and the +1 covers the int cast rounding down.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, count * 3 * radius - radius) + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 3 * radius - radius;
        // Centres the row in the space inside the padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Centres are three radii apart; e.g. dot 2 at radius 6 sits at left + 6 + 36.
            float cx = left + radius + i * 3 * radius;
            canvas.drawCircle(cx, cy, radius, i == currentPage ? currentPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection redraws; scroll offsets are ignored.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
