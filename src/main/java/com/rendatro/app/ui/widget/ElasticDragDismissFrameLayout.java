/*
 * A frame layout that acts as a nested scrolling parent: it turns vertical overscroll from a
 * scrolling child into an elastic drag of itself and reports progress and dismissal to listeners.
 * Unconsumed scroll from onNestedScroll feeds applyDrag, which adds to totalDrag, fixes the
 * direction on the first move, and moves and optionally scales the view on a logarithmic curve.
 * Once a drag is under way, onNestedPreScroll takes scroll back toward rest before the child sees
 * it. When the nested scroll stops, a drag of at least maxDragDistance calls onDismiss on every
 * listener; otherwise the view settles back and listeners get an all-zero drag.
 */
package com.rendatro.app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.AnimationHelper;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical drag to dismiss layout with scrolling elasticity applied.
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {

    /**
     * When dragging beyond this distance it is dismissed on release.
     */
    private float maxDragDistance = Float.MAX_VALUE;
    /**
     * Fraction of the view height used as maxDragDistance when no fixed distance is given.
     * onSizeChanged applies it only when it is positive, so the default -1 leaves the distance at
     * Float.MAX_VALUE, where the drag fraction stays near zero.
     */
    private float maxDragRatio = -1f;
    /**
     * The scale reached at a drag fraction of 1; scaling is turned on only when the attribute
     * gives a value other than 1.
     */
    private float minScale = 1f;
    private boolean scaleEnabled = false;

    /**
     * Amount to decelerate drags by.
     */
    private float elasticity = .8f;

    /**
     * At most one of these is true. The first nonzero drag sets one of them, and they are cleared
     * when the drag passes back through zero or the scroll stops without dismissing.
     */
    private boolean draggingDown = false;
    private boolean draggingUp = false;
    private float totalDrag;
    /**
     * The last action seen by onInterceptTouchEvent, used to choose between snapping back and
     * animating back.
     */
    private int touchAction;
    private List<DragListener> listeners;

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null, 0, 0);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable
                .ElasticDragDismissFrameLayout, 0, 0);
        // A fixed distance wins over the ratio; the ratio is read only when no distance attribute
        // is present.
        if (a.hasValue(0)) {
            maxDragDistance = a.getDimensionPixelSize(0, 0);
        } else if (a.hasValue(1)) {
            maxDragRatio = a.getFloat(1, maxDragRatio);
        }
        if (a.hasValue(2)) {
            minScale = a.getFloat(2, minScale);
            scaleEnabled = minScale != 1f;
        }
        if (a.hasValue(3)) {
            elasticity = a.getFloat(3, elasticity);
        }
        a.recycle();
    }

    private void notifyDismiss() {
        if (listeners != null && !listeners.isEmpty()) {
            for (DragListener listener : listeners) {
                listener.onDismiss();
            }
        }
    }

    private void notifyDrag(float fraction, float dragAmount, float dragFraction, float dragTo) {
        if (listeners != null && !listeners.isEmpty()) {
            for (DragListener listener : listeners) {
                listener.onDrag(fraction, dragAmount, dragFraction, dragTo);
            }
        }
    }

    private void applyDrag(int dragScroll) {
        // A negative scroll (the child pulled past its top) starts a downward drag, and a positive
        // one starts an upward drag.
        if (dragScroll == 0) return;

        totalDrag += dragScroll;

        // track the direction & set pivot point for scaling
        if (dragScroll < 0 && !draggingUp && !draggingDown) {
            draggingDown = true;
            if (scaleEnabled) setPivotY(getHeight());
        } else if (dragScroll > 0 && !draggingDown && !draggingUp) {
            draggingUp = true;
            if (scaleEnabled) setPivotY(0f);
        }

        // Example: with maxDragDistance 1000 and totalDrag -500, dragFraction is log10(1.5) ≈
        // 0.176 and dragTo ≈ 0.176 × 1000 × 0.8 ≈ 141 px; when totalDrag equals the distance the
        // fraction is only log10(2) ≈ 0.301.
        float dragFraction = (float) Math.log10(Math.abs(totalDrag) / maxDragDistance + 1);
        float dragTo = dragFraction * maxDragDistance * elasticity;

        if (draggingUp) {
            // as we use the absolute magnitude when calculating the drag, need to flip it if
            // dragging up
            dragTo *= -1;
        }
        setTranslationY(dragTo);

        if (scaleEnabled) {
            // With minScale 0.8 and dragFraction 0.176, the scale is 1 − 0.2 × 0.176 ≈ 0.965.
            final float scale = 1 - (1 - minScale) * dragFraction;
            setScaleX(scale);
            setScaleY(scale);
        }

        // Runs after the transform, so when the total crosses back past zero the view returns to
        // rest in the same call and listeners receive zeros.
        if (draggingDown && totalDrag >= 0 || draggingUp && totalDrag <= 0) {
            // have overscrolled to 0, reset
            totalDrag = dragTo = dragFraction = 0;
            draggingDown = draggingUp = false;
            setTranslationY(0f);
            setScaleX(1f);
            setScaleY(1f);
        }

        // Listeners get the elastic fraction, the elastic offset in pixels (positive when dragging
        // down), the raw fraction capped at 1, and the raw total, which is negative for downward
        // drags.
        notifyDrag(dragFraction, dragTo, Math.min(1f, Math.abs(totalDrag) / maxDragDistance),
                totalDrag);
    }

    public void addListener(DragListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(DragListener listener) {
        if (listeners != null && listeners.size() > 0) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchAction = ev.getAction();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // During a downward drag a positive dy moves back toward zero (and the reverse for an
        // upward drag); that scroll goes to the drag and is marked consumed, so the child does not
        // scroll at the same time.
        if (draggingDown && dy > 0 ||
                draggingUp && dy < 0) {
            applyDrag(dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int
            dyUnconsumed) {
        // Only scroll the child could not use reaches applyDrag, so the drag begins when the child
        // hits its edge; a zero amount returns early there.
        applyDrag(dyUnconsumed);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change, so a ratio-based distance follows the current height.
        if (maxDragRatio > 0) {
            maxDragDistance = h * maxDragRatio;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts any nested scroll that has a vertical component.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(View child) {
        // A drag in either direction dismisses once its size reaches the distance; on dismiss the
        // offset, scale and totalDrag are left as they are.
        if (Math.abs(totalDrag) >= maxDragDistance) {
            notifyDismiss();
        } else { // settle back to natural position
            // When the last intercepted action was a down, the reset is immediate; otherwise it
            // animates over 200 ms.
            if (touchAction == MotionEvent.ACTION_DOWN) {
                setTranslationY(0f);
                setScaleX(1f);
                setScaleY(1f);
            } else {
                animate()
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200L)
                        .setInterpolator(AnimationHelper.getFastOutSlowInInterpolator(getContext()))
                        .setListener(null)
                        .start();
            }
            totalDrag = 0;
            draggingUp = draggingDown = false;
            notifyDrag(0f, 0f, 0f, 0f);
        }
    }

    public static class ActivityDismissListener extends DragListener {

        /**
         * Alpha values captured at construction, used as the full levels to fade from and to
         * restore.
         */
        private final int statusBarAlpha;
        private final int navigationBarAlpha;
        private final Activity activity;
        private final boolean hasNavigationBar;

        public ActivityDismissListener(final Activity activity) {
            this.activity = activity;
            this.statusBarAlpha = Color.alpha(activity.getWindow().getStatusBarColor());
            this.navigationBarAlpha = Color.alpha(activity.getWindow().getNavigationBarColor());
            this.hasNavigationBar = ViewUtils.isPortraitOrTablet(activity);
        }

        @Override
        public void onDismiss() {
            activity.finishAfterTransition();
        }

        @Override
        public void onDrag(float elasticOffset,
                           float elasticOffsetPixels,
                           float rawOffset,
                           float rawOffsetPixels) {

            // A positive elastic offset means a downward drag, which fades the status bar by the
            // raw fraction: alpha 255 at a raw fraction of 0.4 becomes 153.
            if (elasticOffsetPixels > 0) {
                int alpha = (int) (statusBarAlpha * (1 - rawOffset));
                activity.getWindow().setStatusBarColor(ColorUtils.withAlpha(
                        activity.getWindow().getStatusBarColor(), alpha));
            } else if (elasticOffsetPixels == 0) {
                activity.getWindow().setStatusBarColor(ColorUtils.withAlpha(
                        activity.getWindow().getStatusBarColor(), statusBarAlpha));
                activity.getWindow().setNavigationBarColor(ColorUtils.withAlpha(
                        activity.getWindow().getNavigationBarColor(), navigationBarAlpha));
            } else {
                // An upward drag fades the navigation bar instead, and only when hasNavigationBar
                // is true; a zero offset restores both bars to their captured alpha.
                if (!hasNavigationBar) {
                    return;
                }

                int alpha = (int) (navigationBarAlpha * (1 - rawOffset));
                activity.getWindow().setNavigationBarColor(ColorUtils.withAlpha(
                        activity.getWindow().getNavigationBarColor(), alpha));
            }
        }
    }

    /**
     * Both callbacks are package-private and empty by default, so subclasses override only what
     * they need.
     */
    public static abstract class DragListener {

        void onDrag(float elasticOffset,
                    float elasticOffsetPixels,
                    float rawOffset,
                    float rawOffsetPixels) {
        }

        void onDismiss() {
        }
    }
}
