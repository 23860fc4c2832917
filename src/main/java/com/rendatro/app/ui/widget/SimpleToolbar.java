/*
 * Toolbar with a title, a left button, a menu button, a cart count badge and a search bar inflated
 * only on demand. onFinishInflate inflates the layout and finds these children, so every setter
 * needs it to have run and the view not yet detached, since detaching nulls them. refreshItemCount
 * registers for cart count notifications and reads the current count, and onDetachedFromWindow
 * unregisters. setupTitle turns the title into a branch picker that opens SelectMarketActivity.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.source.DataRepository;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.modules.order.basket.market_branch.SelectMarketActivity;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.ui.util.FontUtils;
import com.rendatro.app.ui.util.ViewUtils;

public class SimpleToolbar extends RelativeLayout implements NotificationCenter.Observer {
    private FontTextView titleView;
    private FontTextView itemCountView;
    private ImageView leftButton;
    private ImageView menuButton;

    private LazyView<SearchBar> searchBarHolder;

    public SimpleToolbar(Context context) {
        super(context);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static void onTitleClick(final FragmentActivity activity, final View view) {
        SelectMarketActivity.start(activity);
    }

    /**
     * The first call inflates the ViewStub through LazyView and later calls reuse the same
     * SearchBar; the title is hidden either way.
     */
    public SearchBar showSearchBar(final boolean showMenuBtn) {
        final SearchBar searchBar;
        searchBar = searchBarHolder.get();
        searchBar.setVisibility(View.VISIBLE);

        final LayoutParams searchLayout;
        titleView.setVisibility(View.GONE);
        // With the menu button hidden, the search bar's right margin is set to 16 dp converted to
        // pixels.
        if (!showMenuBtn) {
            menuButton.setVisibility(View.GONE);

            searchLayout = (LayoutParams) searchBar.getLayoutParams();
            searchLayout.rightMargin = ViewUtils.dpToPx(16f);
        }

        return searchBar;
    }

    public void refreshItemCount() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.CART_COUNT_CHANGED);
        setItemCount(DataRepository.getInstance().getLocalDataSource().getCartCount());
    }

    public void setItemCount(final int count) {
        // A zero count hides the badge instead of showing 0; any other value, negative included,
        // is shown as text.
        if (0 == count) {
            itemCountView.setVisibility(View.GONE);
        } else {
            itemCountView.setVisibility(View.VISIBLE);
            itemCountView.setText(StringUtils.intToString(count));
        }
    }

    @Override
    public void onNotificationReceived(final int id, final Object... args) {
        if (NotificationCenter.CART_COUNT_CHANGED != id) {
            return;
        }
        // Updates are ignored while the left button is gone or invisible; after detach leftButton
        // is null and this check lets the update through.
        if (null != leftButton && View.VISIBLE != leftButton.getVisibility()) {
            return;
        }
        // The first argument must be the new count as an Integer; a missing or differently typed
        // value makes the cast fail.
        setItemCount((int) args[0]);
    }

    /**
     * Title text comes from the selected branch in AppData, shown at the medium text size with a
     * down arrow, and a tap opens market selection from the given activity.
     */
    public void setupTitle(final FragmentActivity activity) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimenPx(R.dimen.text_medium));
        titleView.setTypeface(FontUtils.getRegularFont(), Typeface.NORMAL);
        ViewUtils.setDrawableStart(titleView, R.drawable.ic_arrow_down);
        titleView.setText(AppData.INSTANCE.getSelectedBranch().getTitle());
        titleView.setOnClickListener(view -> onTitleClick(activity, view));
    }

    public FontTextView getTitleTextView() {
        return titleView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the registration in refreshItemCount, so a detached toolbar stops receiving
        // cart updates.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.CART_COUNT_CHANGED);

        if (null != leftButton) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }

        if (null != menuButton) {
            menuButton.setOnClickListener(null);
            menuButton = null;
        }

        if (null != titleView) {
            titleView.setText(null);
            titleView.setOnClickListener(null);
            titleView = null;
        }

        if (null != searchBarHolder) {
            searchBarHolder = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.layout_simple_toolbar, this);

        if (isInEditMode()) {
            return;
        }

        leftButton = findViewById(R.id.stl_btn_left);
        menuButton = findViewById(R.id.stl_btn_menu);
        itemCountView = findViewById(R.id.stl_item_count);
        titleView = findViewById(R.id.stl_title);
        // The stub is wrapped but not inflated here; showSearchBar triggers inflation on first
        // use.
        searchBarHolder = new LazyView<>(findViewById(R.id.stub_search_bar));

        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setLeftBtnClickListener(final View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setLeftBtnImageSrc(final int resId) {
        // Setting an image also makes the left button visible, which lets cart count notifications
        // through.
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(resId);
    }

    public void setLeftBtnVisibility(final int viewFlag) {
        leftButton.setVisibility(viewFlag);
    }

    public void setMenuBtnClickListener(final View.OnClickListener listener) {
        menuButton.setOnClickListener(listener);
    }

    public void setMenuBtnImageSrc(final int resId) {
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(resId);
    }

    public void setTitleText(final int resId) {
        setTitleText(getContext().getString(resId));
    }

    public void setTitleText(final String text) {
        titleView.setText(text);
    }

    public void setTitleVisibility(final int viewFlag) {
        titleView.setVisibility(viewFlag);
    }
}
