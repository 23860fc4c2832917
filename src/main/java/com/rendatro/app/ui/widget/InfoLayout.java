/*
 * White row showing an icon, a title and a subtitle, built by inflating layout_info into itself
 * once XML inflation finishes. The setters write straight to the looked-up child views, so they
 * can only be called after onFinishInflate has run outside edit mode. Before that, or in the
 * layout preview, the fields are null.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;

public class InfoLayout extends RelativeLayout {
    private AppCompatImageView icon;
    private FontTextView title;
    private FontTextView subtitle;

    public InfoLayout(Context context) {
        super(context);
    }

    public InfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflation runs even in edit mode so the preview shows the layout; only the child lookups
        // are skipped.
        inflate(getContext(), R.layout.layout_info, this);

        if (isInEditMode()) {
            return;
        }

        icon = (AppCompatImageView) findViewById(R.id.il_icon);
        title = (FontTextView) findViewById(R.id.il_title);
        subtitle = (FontTextView) findViewById(R.id.il_subtitle);

        setBackgroundColor(ViewUtils.getColor(R.color.white));
    }

    public void setIcon(int drawable) {
        icon.setImageResource(drawable);
    }

    /**
     * The int overloads take string resource IDs. Each title or subtitle setter also makes its
     * view visible.
     */
    public void setSubtitle(int subtitle) {
        this.subtitle.setVisibility(VISIBLE);
        this.subtitle.setText(subtitle);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.setVisibility(VISIBLE);
        this.subtitle.setText(subtitle);
    }

    public void setTitle(int title) {
        this.title.setVisibility(VISIBLE);
        this.title.setText(title);
    }

    public void setTitle(String title) {
        this.title.setVisibility(VISIBLE);
        this.title.setText(title);
    }
}
