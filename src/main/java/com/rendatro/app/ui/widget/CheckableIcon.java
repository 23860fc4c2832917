/*
 * An image view that toggles between two drawables on each tap; the drawables and the starting
 * state are read from XML. onFinishInflate shows the image for the initial state and registers the
 * view as its own click listener. onClick flips the state, swaps the image and notifies the
 * listener, while setChecked changes the state and image without notifying.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.app.R;

public class CheckableIcon extends AppCompatImageView implements View.OnClickListener {

    private boolean checked;
    private CheckListener listener;
    private int checkedImageRes;
    private int uncheckedImageRes;

    public CheckableIcon(Context context) {
        super(context);
    }

    public CheckableIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CheckableIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckableIcon);

            try {
                // Missing resource ids default to 0, and setting image resource 0 leaves the view
                // without a drawable.
                uncheckedImageRes = array.getResourceId(2, 0);
                checkedImageRes = array.getResourceId(1, 0);
                checked = array.getBoolean(0, false);
            } finally {
                array.recycle();
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        setImageResource(checked ? checkedImageRes : uncheckedImageRes);

        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setImageResource(checked ? checkedImageRes : uncheckedImageRes);
        // Because the view is its own click listener, a later setOnClickListener call replaces it
        // and taps stop toggling.
        setOnClickListener(this);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        setImageResource(checked ? checkedImageRes : uncheckedImageRes);
    }

    public void setOnCheckListener(CheckListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the view and its new state after each tap.
     */
    public interface CheckListener {
        void onCheckedChanged(View view, boolean checked);
    }

}
