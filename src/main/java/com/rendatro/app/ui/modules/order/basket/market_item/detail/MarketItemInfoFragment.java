/*
 * Renders the detail page of one market item: image pager, prices and discount, title, description
 * rows, comment, favourite toggle, replacement options and suggested items. The presenter from
 * createPresenter drives the page by calling the view contract's show and set methods. User
 * actions go back to it through casts to its contract type. Quantity taps, comment text from an
 * input dialog, and a replacement picked in ReplacementSearchActivity all end at the presenter.
 * showMarketItem sets the available flag, and later showQuantity calls read it. Until
 * showMarketItem runs, quantity updates skip the add-to-cart control.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Description;
import com.rendatro.app.data.model.order.basket.MarketItemOption;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.image.ImageViewerActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.replacement.ReplacementSearchActivity;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.AddToCartLayout;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.Chip;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.Tooltip;
import com.rendatro.app.ui.widget.dialog.InputDialog;
import com.rendatro.app.ui.widget.image.slider.CirclePageIndicator;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.util.analytics.PushSetup;

import java.util.ArrayList;
import java.util.List;

public class MarketItemInfoFragment extends BaseFragment implements
        MarketItemInfoContract.MarketItemInfoViewContract {

    /**
     * Matched in onActivityResult to recognise the result of the replacement search that onClick
     * starts.
     */
    private static final int REPLACEMENT_REQUEST_CODE = 1463;

    /**
     * The tooltip last shown for the replacement hint, kept so that a tap while it is still up
     * opens no second one.
     */
    private Tooltip.TooltipInstance tooltip;
    /**
     * Copied from the item in showMarketItem; while it is false, showQuantity leaves the
     * add-to-cart control untouched.
     */
    private boolean available;

    @BindView(R.id.add_to_cart)
    AddToCartLayout mAddToCartLayout;
    @BindView(R.id.pager_image)
    ViewPager mImagePager;
    @BindView(R.id.page_indicator)
    CirclePageIndicator mPageIndicator;
    @BindView(R.id.layout_off)
    LinearLayout mOffLayout;
    @BindView(R.id.off_percent)
    FontTextView mOffPercent;
    @BindView(R.id.original_price)
    FontTextView mOriginalPrice;
    @BindView(R.id.provided_price)
    FontTextView mProvidedPrice;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.description)
    FontTextView mDescription;
    @BindView(R.id.layout_health_apple)
    LinearLayout mHealthAppleLayout;
    @BindView(R.id.img_health_apple)
    ImageView mHealthAppleImageView;
    @BindView(R.id.btn_fav)
    FontTextView mFavBtn;
    @BindView(R.id.comment)
    BoxEditText mCommentEditText;
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.scl_subcategory)
    CardView mSuggestedItemLayout;
    @BindView(R.id.scl_category_name)
    FontTextView mCategoryName;
    @BindView(R.id.scl_recycler)
    DynamicRecyclerView mRecycler;
    @BindView(R.id.scl_btn_see_more)
    FontTextView mSeeMoreBtn;

    @BindView(R.id.elevation_bottom)
    View mBottomElevation;
    @BindView(R.id.toolbar_elevation)
    View mToolbarElevation;

    @BindView(R.id.layout_replacement)
    LinearLayout mReplacementLayout;
    @BindView(R.id.replaced_item)
    LinearLayout mReplacedItem;
    @BindView(R.id.ril_image)
    AppCompatImageView mReplacementImage;
    @BindView(R.id.ril_title)
    FontTextView mReplacementTitle;
    @BindView(R.id.ril_price)
    FontTextView mReplacementPrice;
    @BindView(R.id.ril_btn_replacement)
    FontTextView mReplacementBtn;
    @BindView(R.id.ril_btn_replace_by_shopper)
    Chip mReplaceByShopperBtn;
    @BindView(R.id.ril_hint)
    FontTextView mReplacementHint;
    @BindView(R.id.description_recycler)
    RecyclerView mDescriptionRecycler;

    private CharSequence formatPrice(int price, boolean withCurrency) {
        return TextFormatter.formatPriceSpan(price, withCurrency);
    }

    private void updateToolbarOnScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] location = {0, 0};
        // getLocationOnScreen fills x, then y, and only y is used. Example: if y is 200, a scrollY
        // of 701 turns the toolbar white with its title and shadow, while 700 keeps it
        // transparent.
        mDescription.getLocationOnScreen(location);
        // Description's on-screen top plus a fixed offset decides when the toolbar turns opaque
        if (location[1] + 500 < scrollY) {
            mToolbar.setBackgroundColor(Color.WHITE);
            mToolbar.setTitleVisibility(View.VISIBLE);
            mToolbarElevation.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mToolbar.setTitleVisibility(View.INVISIBLE);
            mToolbarElevation.setVisibility(View.GONE);
        }
    }

    /**
     * Hooked to the add-to-cart plus button in showMarketItem, and only for an available item; the
     * quantity change itself is left to the presenter.
     */
    private void onAddClick(View v) {
        ((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).increaseQuantity();
    }

    private void onRemoveClick(View v) {
        ((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).decreaseQuantity();
    }

    /**
     * Shows the text in a tooltip above the hint label. A tap while the earlier tooltip is still
     * up does nothing, and the first tap after it is dismissed builds a new one.
     */
    private void showReplacementHint(String text, View view) {
        if (tooltip == null || tooltip.isDismissed()) {
            tooltip = Tooltip.with(mReplacementHint)
                    .position(Tooltip.TooltipPosition.TOP)
                    .text(text)
                    .show();
        }
    }

    /**
     * The discount label shows only when the prices differ and the formatter returns non-null
     * text; in every other case it is hidden. If the layout view is not bound, the method returns
     * without touching anything.
     */
    private void updateOffLabel(int originalPrice, int providedPrice) {
        if (mOffLayout == null) {
            return;
        }
        if (originalPrice != providedPrice) {
            String offInString = TextFormatter.formatDiscountPercent(originalPrice, providedPrice);
            if (offInString != null) {
                mOffLayout.setVisibility(View.VISIBLE);
                mOffPercent.setText(offInString);
                return;
            }
        }
        mOffLayout.setVisibility(View.GONE);
    }

    /**
     * Example: original 1000 and provided 800 show the discount label, 1000 without currency, and
     * 800 with currency. Equal prices hide both the original price and the discount label, leaving
     * only the provided price.
     */
    private void updatePrices(int originalPrice, int providedPrice) {
        updateOffLabel(originalPrice, providedPrice);
        if (originalPrice != providedPrice) {
            mOriginalPrice.setVisibility(View.VISIBLE);
            mOriginalPrice.setText(formatPrice(originalPrice, false));
        } else {
            mOriginalPrice.setVisibility(View.GONE);
        }
        mProvidedPrice.setText(formatPrice(providedPrice, true));
    }

    /**
     * A tap on the inner edit text is forwarded to the outer box, whose listener is
     * onCommentClick, so both taps open the same dialog.
     */
    private void onCommentEditClick(View v) {
        mCommentEditText.performClick();
    }

    /**
     * Opens an input dialog filled with the presenter's current comment and limited to four lines.
     * The submitted text goes to the presenter, which is cast to the dialog's submit listener. The
     * presenter must therefore implement that interface, or this throws a ClassCastException.
     */
    private void onCommentClick(View v) {
        new InputDialog.Builder(getActivity())
                .setListener((InputDialog.OnInputSubmitListener) presenter)
                .setHint(R.string.hint_market_item_comment)
                .setText(((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).getComment())
                .setMaxLines(4)
                .setCancelable(true)
                .show();
    }

    /**
     * getActivity returns null once the fragment is detached, so a late click then does nothing.
     */
    private void onBackClick(View v) {
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this enables the push tag each time the layout id is
        // requested, so opening an item page marks the user with that tag.
        PushSetup.setTagEnabled("interested-user");
        return R.layout.fragment_market_item_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The page starts with a transparent, untitled toolbar; updateToolbarOnScroll makes it
        // opaque once the page scrolls past the description.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mToolbar.setTitleVisibility(View.INVISIBLE);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClick);
        mScrollView.setOnScrollChangeListener(this::updateToolbarOnScroll);
        // The suggested section offers no see-more action here; INVISIBLE keeps the button's space
        // but hides it.
        mSeeMoreBtn.setVisibility(View.INVISIBLE);
        mCategoryName.setText(R.string.label_suggested_items);
        mCommentEditText.getEditText().setOnClickListener(this::onCommentEditClick);
        mCommentEditText.setOnClickListener(this::onCommentClick);

        // Both lists sit inside the NestedScrollView. With their nested scrolling off, the outer
        // view scrolls the whole page as one.
        mRecycler.setNestedScrollingEnabled(false);
        mDescriptionRecycler.setNestedScrollingEnabled(false);
        mDescriptionRecycler.addItemDecoration(new DescriptionAdapter.SpacingItemDecoration());

        setupReplacementHint();
    }

    /**
     * A blank hint text from preferences removes the info icon and sets no click listener.
     * Otherwise the icon is shown, and a tap opens the tooltip with that text.
     */
    private void setupReplacementHint() {
        String text = AppPrefs.getTooltipHintReplacement();
        if(StringUtils.isBlank(text)) {
            ViewUtils.setDrawableStart(mReplacementHint, 0);
        } else {
            ViewUtils.setDrawableStart(mReplacementHint, R.drawable.ic_info_orange);
            mReplacementHint.setOnClickListener(v -> showReplacementHint(text, v));
        }
    }

    /**
     * createPresenter delegates here, so a subclass can supply another presenter by overriding
     * this method.
     */
    protected MarketItemInfoContract.MarketItemInfoPresenterContract newPresenter() {
        return new MarketItemInfoPresenter();
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showMarketItem(MarketItem marketItem) {
        this.available = marketItem.isAvailable();
        List<String> imageUrls = marketItem.getImageUrls();
        // An item without images gets a one-entry list, so the pager still has a single page to
        // show.
        if (StringUtils.isEmptyList(imageUrls)) {
            imageUrls = new ArrayList<>();
            imageUrls.add("");
        }
        MarketItemImagePagerAdapter pagerAdapter = new MarketItemImagePagerAdapter(getContext(), imageUrls);
        // The fragment receives image taps, which onImageClick turns into the full-screen viewer.
        // Full opacity is set only for available items.
        pagerAdapter.setListener(this);
        pagerAdapter.setFullOpacity(marketItem.isAvailable());
        mImagePager.setAdapter(pagerAdapter);
        // The indicator appears only for two or more images. Its dot radius is 5 dp in pixels,
        // e.g. 15px at density 3.
        if (imageUrls.size() > 1) {
            float density = getResources().getDisplayMetrics().density;
            mPageIndicator.setRadius(5 * density);
            mPageIndicator.setViewPager(mImagePager);
            mPageIndicator.setVisibility(View.VISIBLE);
        } else {
            mPageIndicator.setVisibility(View.GONE);
        }
        // A blank title leaves the toolbar title, the description label and the description list
        // as they were.
        if (!StringUtils.isBlank(marketItem.getTitle())) {
            mDescriptionRecycler.setVisibility(View.VISIBLE);
            mToolbar.setTitleText(marketItem.getTitle());
            mDescription.setText(marketItem.getTitle());
        }
        // For an unavailable item no prices are set, the replacement options are hidden, and the
        // add-to-cart control switches to its unavailable state, with no quantity listeners.
        if (marketItem.isAvailable()) {
            updatePrices(marketItem.getOriginalPrice(), marketItem.getProvidedPrice());
            mAddToCartLayout.setQuantityType(marketItem.getQuantityType());
            mAddToCartLayout.getIncreaseButton().setOnClickListener(this::onAddClick);
            mAddToCartLayout.getDecreaseButton().setOnClickListener(this::onRemoveClick);
        } else {
            mReplacementLayout.setVisibility(View.GONE);
            mAddToCartLayout.setUnavailable();
        }
    }

    @Override
    public void showSuggestedItems(List<MarketItem> itemList) {
        // An empty or null list sets no adapter, and setLoading relies on that to keep the section
        // hidden after loading.
        if (StringUtils.isEmptyList(itemList))
            return;

        mSuggestedItemLayout.setVisibility(View.VISIBLE);
        MarketItemAdapter marketItemAdapter = new MarketItemAdapter(itemList, this);
        mRecycler.setAdapter(marketItemAdapter);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // While loading, the suggested section, bottom elevation and add-to-cart control are
        // hidden. When loading ends, the suggested section is shown again only if
        // showSuggestedItems filled it.
        if (loading) {
            mSuggestedItemLayout.setVisibility(View.GONE);
            mBottomElevation.setVisibility(View.GONE);
        } else if (mRecycler.getAdapter() != null) {
            mSuggestedItemLayout.setVisibility(View.VISIBLE);
        }
        // The add-to-cart control is shown exactly when not loading. The bottom elevation is not
        // restored here but in showQuantity.
        int visibility = !loading ? View.VISIBLE : View.GONE;
        mAddToCartLayout.setVisibility(visibility);
    }

    @Override
    public void showQuantity(int quantity, int quantityType) {
        // Each quantity report shows the bottom elevation again after setLoading hid it.
        mBottomElevation.setVisibility(View.VISIBLE);
        if (available) {
            mAddToCartLayout.updateQuantity(quantity, quantityType);
        }
        // Replacement options show only while the quantity is positive, and hide at zero or below.
        if (quantity > 0) {
            mReplacementLayout.setVisibility(View.VISIBLE);
        } else {
            mReplacementLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showComment(String comment) {
        mCommentEditText.getEditText().setText(comment);
    }

    @Override
    public void showDescriptions(List<Description> descriptions) {
        // The list is shown even when descriptions is empty; each entry becomes a title and text
        // row.
        mDescriptionRecycler.setVisibility(View.VISIBLE);
        DescriptionAdapter adapter = new DescriptionAdapter(descriptions);
        mDescriptionRecycler.setAdapter(adapter);
    }

    @Override
    public void setFavouriteState(boolean active) {
        // This also makes the button visible, so it appears from the first favourite state
        // reported on.
        ViewUtils.setDrawableTop(mFavBtn,
                active ? R.drawable.ic_favourite_active : R.drawable.ic_favourite_idle);
        mFavBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHealthAppleUrl(String url) {
        mHealthAppleLayout.setVisibility(View.VISIBLE);
        ImageUtils.loadImageWithCookie(mHealthAppleImageView, url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data from the replacement search reaches the presenter. The pick
        // arrives as a parcelable under selected_replacement, and getParcelableExtra yields null
        // if that extra is absent.
        if (requestCode == REPLACEMENT_REQUEST_CODE
                && resultCode == Activity.RESULT_OK
                && data != null) {
            MarketItem marketItem = data.getParcelableExtra("selected_replacement");
            ((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).pickReplacement(marketItem);
        }
        // The base class still receives every result, including the replacement one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMarketItemOption(MarketItemOption option) {
        // Without a replacement item, the preview row is hidden and the button offers a search.
        // With one, the row shows its image, title and provided price with currency, and the
        // button offers to change it.
        MarketItem replacementItem = option.getReplacementItem();
        if (replacementItem == null) {
            mReplacedItem.setVisibility(View.GONE);
            mReplacementBtn.setText(R.string.btn_search_for_replacement);
        } else {
            mReplacedItem.setVisibility(View.VISIBLE);
            mReplacementBtn.setText(R.string.btn_change_replacement);

            String thumbnailUrl = replacementItem.getImageUrl();
            String title = replacementItem.getTitle();
            int price = replacementItem.getProvidedPrice();

            ImageUtils.loadImage(mReplacementImage, thumbnailUrl);
            mReplacementTitle.setText(title);
            Spannable formattedPrice = TextFormatter.formatPriceSpan(price, true);
            mReplacementPrice.setText(formattedPrice);
        }

        // The chip is checked only when the not-found strategy is exactly replaceByShopper; any
        // other or null strategy unchecks it.
        boolean isShopper = "replaceByShopper".equals(option.getNotFoundStrategy());
        if (isShopper) {
            mReplaceByShopperBtn.setChecked(true);
        } else {
            mReplaceByShopperBtn.setChecked(false);
        }
    }

    /**
     * Handles the replacement search button, the replace-by-shopper chip and the favourite button.
     * Only the first two can log a click event with the current item.
     */
    @OnClick({R.id.ril_btn_replacement, R.id.ril_btn_replace_by_shopper, R.id.btn_fav})
    public void onClick(View view) {

        String eventLabel = "";

        switch (view.getId()) {
            case R.id.ril_btn_replacement:
                Intent intent = new Intent(getContext(), ReplacementSearchActivity.class);
                // The search screen receives the item's uid and quantity type, and its pick comes
                // back to onActivityResult under REPLACEMENT_REQUEST_CODE.
                intent.putExtra("market_item_uid", ((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).getMarketItem().getUid());
                intent.putExtra("quantity_type", ((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).getMarketItem().getQuantityType());

                startActivityForResult(intent, REPLACEMENT_REQUEST_CODE);
                eventLabel = "item select replacement - finalize a manual item";
                break;
            case R.id.ril_btn_replace_by_shopper:
                ((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).requestReplacement(!mReplaceByShopperBtn.isChecked());
                if (!mReplaceByShopperBtn.isChecked()) {
                    eventLabel = "item select replacement - select as similar item option";
                } else {
                    return;
                }
                break;
            case R.id.btn_fav:
                ((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).toggleFavourite();
                return;
            default:
                return;
        }
        // Only the search button or an unchecked chip reaches this point, so eventLabel is never
        // empty here.
        AnalyticsTracker.trackMarketItemEvent("Click on",
                eventLabel,
                ((MarketItemInfoContract.MarketItemInfoPresenterContract) presenter).getMarketItem());
    }

    @Override
    public void onItemClick(int position, MarketItem item) {
        // A tapped suggested item opens in a new detail activity, with the item itself as the
        // market_item extra, and a page view is logged for it.
        Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
        intent.putExtra("market_item", item);
        startActivity(intent);

        AnalyticsTracker.trackMarketItemEvent("View Page",
                "item select",
                item);

    }

    @Override
    public void onImageClick(ImageView view, String imageUrl) {
        // Opens the full-screen viewer, starting from the tapped pager image view.
        ImageViewerActivity.launch(getActivity(), view, imageUrl);
    }

    /**
     * Takes no arguments; the caller sets them, as MarketItemInfoActivity does with its intent
     * extras.
     */
    static MarketItemInfoFragment newInstance() {
        return new MarketItemInfoFragment();
    }
}
