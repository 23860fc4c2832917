/*
 * Shows a string in a PopupWindow just below or above an anchor view. Builder collects the anchor,
 * the position (BOTTOM unless set) and the text. show() creates a TooltipInstance whose
 * constructor builds and displays the popup at once, so every show() call opens a new bubble. The
 * instance learns through the popup's dismiss listener when the bubble has closed, which callers
 * can check with isDismissed.
 */
package com.rendatro.app.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;

/**
 * Hint bubble shown next to an anchor view: Tooltip.with(anchor).position(...).text(...).show().
 * A touch outside it, or on it, dismisses it.
 */
public class Tooltip {

    public enum TooltipPosition {
        TOP, BOTTOM
    }

    public static Builder with(View anchor) {
        return new Builder(anchor);
    }

    public static class Builder {
        private final View anchor;
        private TooltipPosition position = TooltipPosition.BOTTOM;
        private String text;

        private Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder position(TooltipPosition position) {
            this.position = position;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public TooltipInstance show() {
            return new TooltipInstance(anchor, position, text);
        }
    }

    public static class TooltipInstance {
        private final PopupWindow popup;
        /**
         * Set only by the dismiss listener and never reset, since each instance shows one bubble.
         */
        private boolean dismissed;

        private TooltipInstance(View anchor, TooltipPosition position, String text) {
            FontTextView textView = new FontTextView(anchor.getContext());
            int padding = ViewUtils.dpToPx(8f);
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackgroundColor(ViewUtils.getColor(R.color.text_black));
            textView.setTextColor(ViewUtils.getColor(R.color.text_white));
            textView.setText(text);

            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // PopupWindow needs a background drawable, here a transparent one, for outside touches
            // to close it on Android versions before API 23.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(() -> dismissed = true);
            // Tapping the bubble itself also dismisses it, which sets dismissed through the
            // listener.
            textView.setOnClickListener(v -> popup.dismiss());

            // Above the anchor: moved up by the anchor's height plus the bubble's own height.
            int yOffset = 0;
            if (position == TooltipPosition.TOP) {
                // The text view has not been laid out yet, so it is measured here to get its
                // height. Example: an anchor 48px tall and a bubble 40px tall give a yOffset of
                // -88, which moves the bubble from just below the anchor to just above it.
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                yOffset = -(anchor.getHeight() + textView.getMeasuredHeight());
            }
            popup.showAsDropDown(anchor, 0, yOffset);
        }

        public boolean isDismissed() {
            return dismissed;
        }
    }
}
