/*
 * Green status banner for an order, showing a large icon, a step icon, a title and a subtitle.
 * onFinishInflate inflates layout_order_status and looks up the four views. setStatus then picks
 * one of four private display methods by status string, and each sets the images and both texts.
 * An optional cancel reason, stored earlier through setCancelReason, replaces the default title
 * only for the canceled state.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rendatro.app.R;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.ui.util.ViewUtils;

public class OrderStatusLayout extends RelativeLayout {
    private AppCompatImageView icon;
    private FontTextView title;
    private FontTextView subtitle;
    private AppCompatImageView stepIcon;

    private String cancelReason;

    public OrderStatusLayout(Context context) {
        super(context);
    }

    public OrderStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showInProgress() {
        stepIcon.setVisibility(VISIBLE);
        stepIcon.setImageResource(R.drawable.img_order_step_in_progress);
        icon.setImageResource(R.drawable.img_order_in_progress);

        title.setText(R.string.order_detail_title_in_progress);
        subtitle.setText(R.string.order_detail_subtitle_in_progress);
    }

    private void showPickedUp() {
        stepIcon.setVisibility(VISIBLE);
        stepIcon.setImageResource(R.drawable.img_order_step_picked_up_by_driver);
        icon.setImageResource(R.drawable.img_order_picked_up_by_driver);

        title.setText(R.string.order_detail_title_picked_up_by_driver);
        subtitle.setText(R.string.order_detail_subtitle_picked_up_by_driver);
    }

    private void showCompleted() {
        stepIcon.setVisibility(VISIBLE);
        stepIcon.setImageResource(R.drawable.img_order_step_completed);
        icon.setImageResource(R.drawable.img_order_completed);

        title.setText(R.string.order_detail_title_completed);
        subtitle.setText(R.string.order_detail_subtitle_completed);
    }

    /**
     * The step icon is made INVISIBLE rather than GONE, so its space in the layout is kept. The
     * other states make it visible again.
     */
    private void showCanceled() {
        stepIcon.setVisibility(INVISIBLE);
        icon.setImageResource(R.drawable.img_order_canceled);

        // cancelReason is read when this runs, so it must be set before setStatus("canceled"). A
        // blank reason gives the default canceled title.
        if (StringUtils.isBlank(cancelReason)) {
            title.setText(R.string.order_detail_title_canceled);
        } else {
            title.setText(cancelReason);
        }

        subtitle.setText(R.string.order_detail_subtitle_canceled);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.layout_order_status, this);

        if (isInEditMode()) {
            return;
        }

        icon = (AppCompatImageView) findViewById(R.id.osl_image);
        title = (FontTextView) findViewById(R.id.osl_title);
        subtitle = (FontTextView) findViewById(R.id.osl_subtitle);

        stepIcon = (AppCompatImageView) findViewById(R.id.osl_image_step);

        setBackgroundColor(ViewUtils.getColor(R.color.green));
    }

    public void setCancelReason(String reason) {
        this.cancelReason = reason;
    }

    /**
     * Status strings are matched exactly. An unknown value falls to default and leaves the current
     * display unchanged, and a null value throws NullPointerException from the string switch. All
     * views must have been looked up first, so this is only usable after onFinishInflate outside
     * edit mode.
     */
    public void setStatus(String status) {
        switch (status) {
            case "in_progress": {
                showInProgress();
                break;
            }
            case "completed": {
                showCompleted();
                break;
            }
            case "picked_up_by_driver": {
                showPickedUp();
                break;
            }
            case "canceled": {
                showCanceled();
                break;
            }
            default:
                break;
        }
    }
}
