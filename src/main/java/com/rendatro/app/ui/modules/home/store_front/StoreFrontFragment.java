/*
 * Shows the store front for the selected market branch. It has a header with background, logo,
 * name, message, hours, next delivery slot and region, a list of categories, and an optional
 * referral banner. The presenter fills these through the view methods and receives category, item
 * and ad block taps from the adapter, so it must implement all three listener interfaces. Taps on
 * header views and toolbar buttons open other screens or the side drawers. A scroll listener
 * switches the toolbar from a transparent style over the header to solid white once the search box
 * has scrolled away.
 */
package com.rendatro.app.ui.modules.home.store_front;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rendatro.app.AppData;
import com.rendatro.app.RendatroApp;
import com.rendatro.app.R;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.GlideProvider;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.adapters.AdBlockAdapter;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.adapters.SubCategoryAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.drawer.DrawerFragment;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.modules.order.basket.category.SubCategoryActivity;
import com.rendatro.app.ui.modules.order.basket.category.sub.CategoryItemActivity;
import com.rendatro.app.ui.modules.order.basket.market_branch.SelectMarketActivity;
import com.rendatro.app.ui.modules.order.basket.market_branch.about.AboutMarketBranchActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.barcode_scanner.BarcodeScannerActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.modules.settings.referral.ReferralActivity;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.IntentUtils;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.List;

public class StoreFrontFragment extends DrawerFragment implements StoreFrontContract.StoreFrontView {
    public static final String TAG = "StoreFrontFragment";

    @BindView(R.id.image_store)
    ImageView mStoreImage;
    @BindView(R.id.current_region)
    FontTextView mCurrentRegion;
    @BindView(R.id.layout_current)
    LinearLayout mCurrentLayout;
    @BindView(R.id.store_bg)
    ImageView mStoreBg;
    @BindView(R.id.referral_image)
    AppCompatImageView mReferralImage;
    @BindView(R.id.referral_board)
    CardView mReferralBoard;
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.toolbar_elevation)
    View mToolbarElevation;
    @BindView(R.id.store_name)
    FontTextView mStoreName;
    @BindView(R.id.store_message)
    FontTextView mStoreMessage;
    @BindView(R.id.open_hours)
    FontTextView mOpenHours;
    @BindView(R.id.next_delivery_time)
    FontTextView mNextDeliveryTime;
    @BindView(R.id.recycler_sub_category)
    DynamicRecyclerView mRecyclerView;
    @BindView(R.id.layout_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.hint_search)
    FontTextView mSearchHint;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    public StoreFrontFragment() {
    }

    public static StoreFrontFragment newInstance() {
        return new StoreFrontFragment();
    }

    @Override
    protected int getLayoutId() {
        // Tracks a screen view each time the base class asks for the layout id.
        AnalyticsTracker.trackScreenView("market branch home page");
        return R.layout.fragment_store_front;
    }

    @Override
    public void showStoreInfo(MarketBranch marketBranch, Region currentRegion) {
        // The drawable main_bgpic is the placeholder for the branch background.
        ImageUtils.loadImageWithPlaceholder(mStoreBg, marketBranch.getBgPhotoUrl(), R.drawable.main_bgpic);
        ImageUtils.loadBranchLogo(mStoreImage, marketBranch);
        String name = marketBranch.getTitle();
        // A blank title falls back to the generic store label.
        if (!StringUtils.isBlank(name)) {
            mStoreName.setText(name);
        } else {
            mStoreName.setText(R.string.label_store);
        }
        TimeSlot timeSlot = marketBranch.getNextDeliveryTime();
        // Without a next slot the text is cleared, so a value from an earlier call does not
        // remain.
        if (timeSlot == null) {
            mNextDeliveryTime.setText("");
        } else {
            // Formatted from the slot's day title and start time.
            String nextTimeText = StringUtils.getString(R.string.next_delivery_time, timeSlot.getDayTitle(), timeSlot.getStart());
            mNextDeliveryTime.setText(nextTimeText);
        }

        // A null region shows the generic region label.
        if (currentRegion == null) {
            mCurrentRegion.setText(getString(R.string.region));
        } else {
            mCurrentRegion.setText(currentRegion.getTitle());
        }
    }

    @Override
    public void showMarketItem(MarketItem item) {
        Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
        // Uses the same extra key as the previously bought items screen. The analytics event is
        // sent after the detail screen is started.
        intent.putExtra("market_item", item);
        startActivity(intent);
        AnalyticsTracker.trackMarketItemEvent("View Page", "item select", item);
    }

    @Override
    public void showStoreMessage(String message, String openHours) {
        // Open hours are always shown, while a blank message hides its row.
        mOpenHours.setText(openHours);
        mOpenHours.setVisibility(View.VISIBLE);

        if (StringUtils.isBlank(message)) {
            mStoreMessage.setVisibility(View.GONE);
        } else {
            mStoreMessage.setVisibility(View.VISIBLE);
            mStoreMessage.setText(message);
        }
    }

    @Override
    public void showCategories(List<Category> categories) {
        // The drawer is unlocked when categories arrive.
        unlockDrawer();
        // The presenter is cast to three listener types; a presenter that lacks any of them throws
        // ClassCastException here.
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(categories, (BaseViewHolder.OnItemClickListener) presenter);
        subCategoryAdapter.setMarketItemListener((MarketItemAdapter.OnMarketItemClickListener) presenter);
        subCategoryAdapter.setAdBlockListener((AdBlockAdapter.AdBlockListener) presenter);

        mRecyclerView.setVisibility(View.VISIBLE);
        // Nested scrolling is off, so the list scrolls as part of the outer NestedScrollView,
        // whose listener drives the toolbar style.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(subCategoryAdapter);
        mRecyclerView.addItemDecoration(new SubCategoryAdapter.SpacingDecoration());
    }

    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
        // The current region row is hidden while loading and shown again once loading ends.
        mCurrentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showReferralImage(String imageUrl) {
        // The banner becomes visible and clickable before its image loads. A failed load shows the
        // bundled referral header, and both the source and the result are cached on disk.
        mReferralBoard.setVisibility(View.VISIBLE);
        mReferralBoard.setOnClickListener(this::openReferral);
        GlideProvider.with(RendatroApp.instance)
                .load(ImageUtils.resolveUrl(imageUrl))
                .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().dontAnimate()
                        .error(R.drawable.img_header_referral)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mReferralImage);
    }

    @Override
    public void showItem(String categoryUid, String categoryName) {
        // Opens the item list of a category; showCategory passes the same two extras to the
        // sub-category screen instead.
        Intent intent = new Intent(getContext(), CategoryItemActivity.class);
        intent.putExtra("category_uid", categoryUid);
        intent.putExtra("category_name", categoryName);
        startActivity(intent);
    }

    @Override
    public void openUrl(String url) {
        IntentUtils.openUrl(getActivity(), url);
    }

    @Override
    public void showCategory(String categoryUid, String categoryName) {
        Intent intent = new Intent(getContext(), SubCategoryActivity.class);
        intent.putExtra("category_uid", categoryUid);
        intent.putExtra("category_name", categoryName);
        startActivity(intent);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts in the transparent style that updateToolbarForScroll uses when unscrolled: no
        // background, white icons and hidden elevation.
        mToolbarElevation.setVisibility(View.INVISIBLE);
        mToolbar.setBackgroundColor(0);
        mToolbar.setTitleVisibility(View.GONE);
        mToolbar.setupTitle(getActivity());
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_menu_white);
        mToolbar.setMenuBtnClickListener(this::onMenuClick);
        mToolbar.setLeftBtnImageSrc(R.drawable.ic_basket_white);
        mToolbar.refreshItemCount();
        mToolbar.setLeftBtnClickListener(this::onBasketClick);

        // The cast picks the NestedScrollView listener type for the lambda. All five scroll values
        // are passed on, though only scrollY is read.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateToolbarForScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));

        // Assumes a branch is selected. A blank title gives the plain search hint; otherwise the
        // hint names the branch.
        String branchTitle = AppData.INSTANCE.getSelectedBranch().getTitle();
        if (StringUtils.isBlank(branchTitle)) {
            mSearchHint.setText(R.string.search);
        } else {
            mSearchHint.setText(StringUtils.getString(R.string.hint_search_in_market_branch, branchTitle));
        }
    }

    /**
     * The menu button opens the left drawer; the basket button opens the right drawer and is
     * tracked.
     */
    private void onMenuClick(View view) {
        openLeftDrawer();
    }

    private void onBasketClick(View view) {
        openRightDrawer();
        AnalyticsTracker.trackClickEvent("basket show click");
    }

    protected StoreFrontContract.StoreFrontPresenter newPresenter() {
        return new StoreFrontPresenterImpl();
    }

    /**
     * Dispatches header taps. The logo opens branch selection, the region opens region selection,
     * the search box switches HomeActivity to its search tab, and the scanner button opens the
     * barcode scanner. The delivery time opens the branch about screen with 0, while the name and
     * message open it with 1.
     */
    @OnClick({R.id.image_store, R.id.layout_search, R.id.btn_barcode_scanner, R.id.store_name, R.id.store_message, R.id.current_region, R.id.next_delivery_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_store:
                SelectMarketActivity.start(getActivity());
                break;
            case R.id.current_region:
                startActivity(new Intent(getContext(), SelectRegionActivity.class));
                break;
            case R.id.layout_search:
                // The tab switch is skipped when the fragment has no activity, but the click is
                // still tracked.
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).selectTab(R.id.menu_search);
                }
                AnalyticsTracker.trackClickEvent("main search combo click");
                break;
            case R.id.btn_barcode_scanner:
                BarcodeScannerActivity.start(getActivity());
                break;
            case R.id.next_delivery_time:
                AboutMarketBranchActivity.start(getContext(), 0);
                break;
            case R.id.store_name:
            case R.id.store_message:
                AboutMarketBranchActivity.start(getContext(), 1);
                break;
        }
    }

    @Override
    public void showRatingDialog() {
        // No activity is given to the Builder, so dismissing the dialog leaves this screen's
        // activity running.
        new MarketRateDialogFragment.Builder(getFragmentManager()).show();
    }

    /**
     * Used as the click handler for the whole referral card.
     */
    private void openReferral(View view) {
        startActivity(new Intent(getContext(), ReferralActivity.class));
        AnalyticsTracker.trackClickEvent("referral banner store front click");
    }

    // Solid toolbar once the scroll passes the search layout, transparent otherwise
    private void updateToolbarForScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: with the search box's top at y 300 on screen, a scrollY of 450 exceeds 400 and
        // turns the toolbar solid. Each scroll event reapplies the full style either way.
        int[] searchLayoutPosition = new int[]{0, 0};
        mSearchLayout.getLocationOnScreen(searchLayoutPosition);
        if ((searchLayoutPosition[1] + 100) < scrollY) {
            // Opaque white with dark icons and a visible title; the else branch restores the
            // transparent style with white icons.
            mToolbar.setBackgroundColor(0xFFFFFFFF);

            mToolbar.setMenuBtnImageSrc(R.drawable.ic_menu);
            mToolbar.setLeftBtnImageSrc(R.drawable.ic_basket);
            mToolbar.setTitleVisibility(View.VISIBLE);

            mToolbarElevation.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setBackgroundColor(0x00000000);
            mToolbar.setTitleVisibility(View.INVISIBLE);

            mToolbar.setMenuBtnImageSrc(R.drawable.ic_menu_white);
            mToolbar.setLeftBtnImageSrc(R.drawable.ic_basket_white);

            mToolbarElevation.setVisibility(View.GONE);
        }
    }
}
