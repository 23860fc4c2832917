/*
 * A horizontal header row with an icon, a title, a subtitle and an arrow indicator, inflated in
 * onFinishInflate. setHeaderItem has to be called before setExpanded, because setExpanded reads
 * the idle and active icons from the stored item. setExpanded stores the state, swaps the icon,
 * rotates the arrow and then tells the listener; no tap handling is set here, so callers drive
 * expansion.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rendatro.app.R;
import com.rendatro.app.data.model.PlaceOrderHeaderItem;
import com.rendatro.app.ui.util.ViewUtils;

public class ExpandableListHeaderLayout extends LinearLayout {

    private PlaceOrderHeaderItem headerItem;
    private ExpandListener listener;
    private boolean expanded;
    private FontTextView title;
    private FontTextView subtitle;
    private AppCompatImageView icon;
    private AppCompatImageView indicator;

    public ExpandableListHeaderLayout(Context context) {
        super(context);
    }

    public ExpandableListHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearIndicator() {
        // Resource 0 removes the arrow image; setExpanded still rotates the view, but nothing is
        // drawn.
        indicator.setImageResource(0);
    }

    public void setHeaderItem(PlaceOrderHeaderItem item) {
        headerItem = item;

        icon.setImageResource(item.getIconIdle());
        title.setText(item.getTitle());
    }

    public void setExpandListener(ExpandListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.layout_expandable_list_header, this);

        if (isInEditMode()) {
            return;
        }

        setOrientation(HORIZONTAL);
        setBackgroundColor(ViewUtils.getColor(R.color.white));

        title = (FontTextView) findViewById(R.id.title);
        subtitle = (FontTextView) findViewById(R.id.subtitle);
        icon = (AppCompatImageView) findViewById(R.id.icon);
        indicator = (AppCompatImageView) findViewById(R.id.indicator);

        // Title and subtitle text are not restored from saved state and keep what the setters give
        // them.
        title.setSaveEnabled(false);
        subtitle.setSaveEnabled(false);

        icon.setEnabled(false);

        indicator.setImageResource(R.drawable.ic_arrow_down_gray);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        int iconRes = expanded ? headerItem.getIconActive() : headerItem.getIconIdle();
        icon.setImageResource(iconRes);

        // A 180 degree rotation turns the down arrow to point up while expanded.
        indicator.setRotation(expanded ? 180.0F : 0.0F);

        // Called on every setExpanded, even when the state has not changed.
        if (listener != null) {
            listener.onExpandChanged(expanded);
        }
    }

    public void setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }
}
