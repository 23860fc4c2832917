/*
 * White bar, aligned right, with filter and sort buttons from layout_oridination. onFinishInflate
 * wires each button to a private handler. Each handler forwards to the registered
 * FilterSortListener and then records a click event with AnalyticsTracker.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.rendatro.app.R;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.ViewUtils;

public class OrdinationLayout extends LinearLayout {
    private FilterSortListener listener;

    public OrdinationLayout(Context context) {
        super(context);
    }

    public OrdinationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrdinationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The analytics event is tracked even when no listener is set, so a click is counted whether
     * or not anything reacts to it.
     */
    private void onFilterClick(View view) {
        if (listener != null) {
            listener.onFilterRequested();
        }

        AnalyticsTracker.trackClickEvent("filter menu");
    }

    private void onSortClick(View view) {
        if (listener != null) {
            listener.onSortRequested();
        }

        AnalyticsTracker.trackClickEvent("sort menu");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.layout_oridination, this);

        if (isInEditMode()) {
            return;
        }

        // Method references keep the handlers private; in edit mode they are never attached.
        findViewById(R.id.ol_filter).setOnClickListener(this::onFilterClick);
        findViewById(R.id.ol_sort).setOnClickListener(this::onSortClick);

        setGravity(Gravity.RIGHT);
        setBackgroundColor(ViewUtils.getColor(R.color.white));
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding, but clicks are still tracked.
     */
    public void setClickListener(FilterSortListener listener) {
        this.listener = listener;
    }

    public interface FilterSortListener {
        /**
         * Called when the sort menu is requested.
         */
        void onSortRequested();

        /**
         * Called when the filter menu is requested.
         */
        void onFilterRequested();
    }
}
