/*
 * A labeled text field built by inflating a layout with a title and an edit text into a
 * RelativeLayout. The constructors read the title, hint, single-line and focusable settings from
 * XML, and onFinishInflate applies them through the update methods once the children exist; each
 * setter then stores a new value and reruns the matching update. updateFocusable switches input
 * off by saving the current input type and setting TYPE_NULL, and switching input on puts the
 * saved type back. attachScrollView ties focus to a smooth scroll of the given scroll view, and
 * detaching from the window removes that link.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rendatro.app.R;
import com.rendatro.app.util.StringUtils;

public class BoxEditText extends RelativeLayout {

    private String hint;
    private String titleText;
    private boolean singleLine;
    private boolean inputFocusable;
    /**
     * Holds the input type saved while input is off; it is 0 until updateFocusable first disables
     * input.
     */
    private int inputType;

    /**
     * Both stay null until onFinishInflate finds them, so setters that touch them need inflation
     * to have finished outside edit mode.
     */
    private FontEditText editText = null;
    private FontTextView titleView = null;

    /**
     * No attributes are read here, so the hint and title stay null and both flags keep false.
     */
    public BoxEditText(Context context) {
        super(context);
    }

    public BoxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public BoxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BoxEditText);

            try {
                titleText = array.getString(3);
                hint = array.getString(1);
                // Both flags default to true when the attribute is missing; a missing title leaves
                // titleText null, which hides the title view.
                singleLine = array.getBoolean(2, true);
                inputFocusable = array.getBoolean(0, true);
            } finally {
                array.recycle();
            }
        }
    }

    /**
     * The target is this box's own left and top, which are measured relative to its parent.
     */
    private void scrollOnFocus(NestedScrollView scrollView, View v, boolean hasFocus) {
        if (hasFocus) {
            scrollView.smoothScrollTo(getLeft(), getTop());
        }
    }

    private void updateTitleVisibility() {
        if (StringUtils.isBlank(titleText)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(titleText);
            titleView.setVisibility(VISIBLE);
        }
    }

    private void updateSingleLine() {
        if (singleLine) {
            editText.setMaxLines(1);
        } else {
            // Multi-line mode allows up to five lines.
            editText.setMaxLines(5);
        }
        editText.setSingleLine(singleLine);
    }

    /**
     * Turning input back on restores the input type that turning it off replaced.
     */
    private void updateFocusable() {
        if (inputFocusable) {
            // Restores the type only when input is currently off, so enabling input twice leaves
            // the current type alone.
            if (editText.getInputType() == InputType.TYPE_NULL) {
                editText.setInputType(inputType);
            }
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
            editText.setLongClickable(true);
            // Tells the view hierarchy that the edit text can now take focus.
            focusableViewAvailable(editText);
        } else {
            // Saves the type only when it is not already TYPE_NULL, so disabling input twice keeps
            // the real type instead of overwriting it with TYPE_NULL.
            if (editText.getInputType() != InputType.TYPE_NULL) {
                inputType = editText.getInputType();
            }
            editText.setFocusable(false);
            editText.setTextIsSelectable(false);
            editText.setInputType(InputType.TYPE_NULL);
            editText.setTextIsSelectable(false);
            editText.setOnKeyListener(null);
        }
    }

    public FontEditText getEditText() {
        return editText;
    }

    public void attachScrollView(NestedScrollView scrollView) {
        editText.setOnFocusChangeListener((v, hasFocus) -> scrollOnFocus(scrollView, v, hasFocus));
    }

    /**
     * Besides disabling input, adds a full-size view with the shadow background as the last child,
     * drawn over the title and the field; each call adds one more such view.
     */
    public void makeReadOnly() {
        inputFocusable = false;
        updateFocusable();
        View readOnly = new View(getContext());
        readOnly.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        readOnly.setBackgroundResource(R.drawable.shadow_bg);
        addView(readOnly);
    }

    /**
     * Drops the focus listener that captures the scroll view. The field stays, so getEditText and
     * the setters still work after the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (editText != null) {
            editText.setOnFocusChangeListener(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.layout_box_edit_text, this);

        if (isInEditMode()) {
            return;
        }

        titleView = (FontTextView) findViewById(R.id.betl_title);
        editText = (FontEditText) findViewById(R.id.betl_edit_text);

        // The title is not restored from saved state, so the text from the attribute or the setter
        // stays in place after a restore.
        titleView.setSaveEnabled(false);
        editText.setHint(hint);

        updateSingleLine();
        updateFocusable();
        updateTitleVisibility();
    }

    public void setInputFocusable(boolean focusable) {
        inputFocusable = focusable;
        updateFocusable();
    }

    public void setMaxLine(int lines) {
        if (lines > 1) {
            singleLine = true;
            editText.setMaxLines(5);
            editText.setSingleLine(false);
        } else {
            singleLine = false;
            editText.setMaxLines(1);
            editText.setSingleLine(true);
        }
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        updateSingleLine();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        updateTitleVisibility();
    }
}
