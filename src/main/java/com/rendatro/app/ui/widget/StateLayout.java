package com.rendatro.app.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.provider.image.ImageUtils;

/**
 * This is a helper layout component which can be used as an empty and error view.
 *
 */
public class StateLayout extends LinearLayout {
    @BindView(R.id.sl_state_image) ImageView      stateImage;
    @BindView(R.id.sl_btn_reload) RadiusButton    reload;
    @BindView(R.id.sl_spinner) LoadIndicator      spinner;
    @BindView(R.id.sl_state_text) FontTextView    stateText;
    String                         emptyText;
    private View.OnClickListener   reloadListener;
    private StateChangeListener    stateListener;
    /**
     * State codes: 1 loading, 2 error, 3 all hidden, 5 hidden, 6 shown, 7 empty.
     */
    int state = 5;
    boolean ready = true;

    /**
     * Instantiates a new {@link StateLayout}
     *
     * @param context the context
     */
    public StateLayout(final Context context) {
        super(context);
    }

    /**
     * Instantiates a new {@link StateLayout}
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public StateLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new {@link StateLayout}
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public StateLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the view as if in a loading state.
     */
    public void showLoading() {
        // The later setVisibility call overwrites this, so the listener sees 1 and then 6, and the
        // state ends at 6.
        state = 1;
        if (null != stateListener) {
            stateListener.onStateChanged(1);
        }

        setVisibility(VISIBLE);
        stateText.setVisibility(GONE);
        stateImage.setVisibility(GONE);
        reload.setVisibility(GONE);
        spinner.setVisibility(VISIBLE);
    }

    /**
     * Sets up the error contents and hides the view.
     */
    public void showError() {
        // Only prepares the error contents. setVisibility(GONE) resets the state to 5, so the
        // caller must show the view.
        state = 2;

        stateText.setVisibility(VISIBLE);
        stateImage.setVisibility(VISIBLE);
        reload.setVisibility(VISIBLE);
        spinner.setVisibility(GONE);

        setVisibility(GONE);
    }

    /**
     * Hides all the contents of the view.
     */
    public void hideAll() {
        state = 3;

        reload.setVisibility(GONE);
        stateText.setVisibility(GONE);
        stateImage.setVisibility(GONE);
        spinner.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Shows the view as if in an empty state.
     */
    public void showEmpty() {
        // The net result is visible text and image with the reload button and spinner gone. The
        // listener receives 5, 5 and 6 but never 7, because state 7 is set after the last
        // notification.
        showError();
        hideAll();
        setVisibility(VISIBLE);
        stateText.setVisibility(VISIBLE);
        stateImage.setVisibility(VISIBLE);
        state = 7;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the reload listener is cleared, so it must be set again after reattaching. The
        // state listener is kept.
        reloadListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.layout_states, this);

        if (isInEditMode()) {
            return;
        }

        // Skipped in edit mode, which leaves the bound views null in previews.
        ButterKnife.bind(this);
        // Keeps the message text across a saved and restored instance state.
        stateText.setFreezesText(true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.holo_background));
    }

    @OnClick(R.id.sl_btn_reload)
    void onReload() {
        if (null != reloadListener) {
            reloadListener.onClick(reload);
        }
    }

    /**
     * Displays the selected empty image.
     *
     * @param resId drawable resource id
     */
    public void setEmptyImage(final int resId) {
        ImageUtils.loadResource(stateImage, resId);
    }

    /**
     * Sets the empty view's message through resources
     *
     * @param resId raw string resource id
     */
    public void setEmptyText(final int resId) {
        setEmptyText(getResources().getString(resId));
    }

    /**
     * Sets the empty view's message
     *
     * @param emptyText raw text data
     */
    public void setEmptyText(final String emptyText) {
        this.emptyText = emptyText;
        stateText.setText(this.emptyText);
    }

    /**
     * Sets the reload listener
     *
     * @param listener a valid {@link android.view.View.OnClickListener} instance
     */
    public void setOnReloadListener(final View.OnClickListener listener) {
        reloadListener = listener;
    }

    public void setStateListener(StateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every call overwrites the state with 5 or 6 and notifies the listener, including the
        // calls made by the state methods above.
        super.setVisibility(visibility);
        // 5 when hidden, 6 when shown
        state = visibility == View.GONE || visibility == View.INVISIBLE ? 5 : 6;
        if (null != stateListener) {
            stateListener.onStateChanged(state);
        }
    }

    public interface StateChangeListener {
        void onStateChanged(int state);
    }
}
