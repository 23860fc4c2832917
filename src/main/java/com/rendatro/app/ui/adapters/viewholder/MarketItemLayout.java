/*
 * Row view for a market item that shows its image, title, unit info, tag and prices with discount,
 * plus a count control that opens a lazily inflated shopping layout. onFinishInflate looks up the
 * child views, and bindItem fills them and asks LocalDataSourceImpl for the item's current count,
 * which comes back through onResult. While the view is attached it also observes QUANTITY_CHANGED
 * notifications and applies counts addressed to its item uid or to "all". Subclasses override
 * formatPrice and reuse updatePrices and showShoppingLayout, and the basket subclass takes its own
 * price path inside bindItem.
 */
package com.rendatro.app.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Tag;
import com.rendatro.app.data.source.local.LocalDataSourceImpl;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.CountView;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LazyView;
import com.rendatro.app.ui.widget.ShadowFrame;
import com.rendatro.app.ui.widget.ShoppingLayout;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;

public class MarketItemLayout extends RelativeLayout implements MarketItemCallbacks {

    /**
     * Set by bindItem; the methods that read it require bindItem to have run first.
     */
    protected MarketItem item;

    /**
     * May be absent from a layout; each use checks it for null.
     */
    private LinearLayout offLayout;

    private AppCompatImageView image;

    private FontTextView description;

    private FontTextView unitInfo;

    private FontTextView originalPrice;

    private FontTextView offPercent;

    private FontTextView providedPrice;

    private FontTextView tagView;

    /**
     * Stays uninflated until get() is first called, which showShoppingLayout does.
     */
    private LazyView<ShoppingLayout> shoppingLayoutStub;

    private LazyView<ShadowFrame> shadowStub;

    /**
     * Optional in the layout; checked for null before each use.
     */
    private CountView countView;


    public MarketItemLayout(Context context) {
        super(context);
    }

    public MarketItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onShoppingClick(View view) {
        showShoppingLayout();
    }

    /**
     * A null tag hides the badge. The background is tinted only when the tag has a color, and
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void bindTag(Tag tag) {
        if (tagView == null) {
            return;
        }

        if (tag != null) {
            tagView.setText(tag.getTitle());

            Drawable drawable = tagView.getBackground();
            if (tag.getColor() != null && drawable != null) {
                ViewUtils.tintDrawable(drawable, Color.parseColor(tag.getColor()));
            }

            tagView.setVisibility(VISIBLE);

        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * The badge is shown only when the prices differ and the formatter returns text; otherwise,
     * including a null result, it is hidden.
     */
    private void updateOffPercent(int originalPrice, int providedPrice) {
        if (offLayout == null) {
            return;
        }

        if (originalPrice != providedPrice) {
            String offText = TextFormatter.formatDiscountPercent(originalPrice, providedPrice);

            if (offText != null) {
                offLayout.setVisibility(VISIBLE);
                offPercent.setText(offText);
                return;
            }
        }

        offLayout.setVisibility(GONE);
    }

    /**
     * Available items show prices and a clickable count control. Unavailable ones are dimmed and
     * their prices set INVISIBLE, which keeps the row's layout space, and the count control loses
     * its click listener.
     */
    private void refreshAvailability() {
        if (item.isAvailable()) {

            setItemsOpacity(true);

            originalPrice.setVisibility(VISIBLE);
            providedPrice.setVisibility(VISIBLE);
            if (countView != null) {
                countView.setVisibility(VISIBLE);
                countView.setOnClickListener(v -> onShoppingClick(v));
            }

            updatePrices(item.getOriginalPrice(), item.getProvidedPrice());

        } else {

            setItemsOpacity(false);

            originalPrice.setVisibility(INVISIBLE);
            providedPrice.setVisibility(INVISIBLE);
            if (offLayout != null) {
                offLayout.setVisibility(GONE);
            }
            if (countView != null) {
                countView.setVisibility(INVISIBLE);
                countView.setOnClickListener(null);
            }

        }
    }

    /**
     * Opaque uses 255 for the image and 1.0 for the texts; dimmed uses 64 and 0.25, since 64/255
     * is about a quarter on the image's 0–255 scale.
     */
    private void setItemsOpacity(boolean isOpaque) {
        float opacity;
        int imageAlpha;

        if (isOpaque) {
            opacity = 1f;
            imageAlpha = 255;
        } else {
            opacity = 0.25f;
            imageAlpha = 64;
        }

        image.setImageAlpha(imageAlpha);
        unitInfo.setAlpha(opacity);
        description.setAlpha(opacity);
    }

    /**
     * updatePrices passes true for the provided price and false for the struck-through original
     * price.
     */
    protected CharSequence formatPrice(int amount, boolean hasTomans) {
        return TextFormatter.formatPriceSpan(amount, hasTomans);
    }


    /* Implementation */

    @Override
    public void onHidden() {
        // Clears the shopping layout registered by showShoppingLayout; the isInflated check avoids
        // inflating the shadow stub just to hide it.
        NotificationCenter.getInstance().setShoppingLayout(null);
        if (shadowStub.isInflated()) {
            shadowStub.get().setVisibility(GONE);
        }
    }

    @Override
    public void onResult(int result) {
        // Stores the count in the item, where subclasses such as the basket row read it to compute
        // totals.
        item.setQuantityStepCount(result);
        if (countView != null) {
            countView.setCount(result, item.getQuantityType());
        }
    }

    @Override
    public void onNotificationReceived(int id, Object... args) {
        if (id != NotificationCenter.QUANTITY_CHANGED) {
            return;
        }

        // args[0] is the target uid and args[1] the new count; the value "all" applies the count
        // to every observing row.
        String itemUId = (String) args[0];

        if (item.getUid().equals(itemUId) || "all".equals(itemUId)) {
            onResult((int) args[1]);
        }
    }

    @Override
    public void reset() { }

    public void bindItem(MarketItem marketItem) {
        item = marketItem;

        // The count is delivered through onResult, which writes it into the item and the count
        // view.
        LocalDataSourceImpl.getInstance().getItemCount(marketItem.getUid(), this);

        ImageUtils.loadImage(image, marketItem.getImageUrl());

        if (!StringUtils.isBlank(marketItem.getTitle())) {
            description.setText(marketItem.getTitle());
        } else {
            description.setText(null);
        }

        if (!StringUtils.isBlank(marketItem.getUnitInfo())) {
            unitInfo.setVisibility(VISIBLE);
            unitInfo.setText(marketItem.getUnitInfo());
        } else {
            unitInfo.setVisibility(GONE);
        }

        // Basket rows get unit prices here and skip the tag and availability handling; the
        // subclass then replaces the prices with totals.
        if (this instanceof BasketItemLayout) {
            updatePrices(marketItem.getOriginalPrice(), marketItem.getProvidedPrice());

        } else {
            bindTag(marketItem.getTag());
            refreshAvailability();
        }

    }

    /**
     * The struck-through original price is shown only when it differs: 10000 against 8000 shows
     * both plus the discount, while equal prices leave only the provided one visible.
     */
    protected void updatePrices(int originalPrice, int providedPrice) {
        updateOffPercent(originalPrice, providedPrice);

        if (originalPrice != providedPrice) {
            this.originalPrice.setVisibility(VISIBLE);
            this.originalPrice.setText(formatPrice(originalPrice, false));
        } else {
            this.originalPrice.setVisibility(INVISIBLE);
        }

        this.providedPrice.setText(formatPrice(providedPrice, true));
    }

    /**
     * Registers the shopping layout with NotificationCenter (onHidden clears it again), binds it
     * to this item with this view as its callbacks, and gives the shadow overlay this row's
     * measured size as its minimum.
     */
    protected void showShoppingLayout() {
        NotificationCenter.getInstance().setShoppingLayout(shoppingLayoutStub.get());

        shoppingLayoutStub.get().show();
        shoppingLayoutStub.get().bind(item, this);

        shadowStub.get().setVisibility(VISIBLE);
        shadowStub.get().setMinimumHeight(getMeasuredHeight());
        shadowStub.get().setMinimumWidth(getMeasuredWidth());
    }



    /* Lifecycle */

    @Override
    protected void onAttachedToWindow() {
        // Paired with the removal in onDetachedFromWindow, so detached rows stop receiving
        // quantity changes.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.QUANTITY_CHANGED);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.QUANTITY_CHANGED);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        // The stubs are wrapped, not inflated, so the shopping layout and the shadow are only
        // built when first shown.
        shoppingLayoutStub = new LazyView<>((ViewStub) findViewById(R.id.stub_shopping_layout));

        shadowStub = new LazyView<>((ViewStub) findViewById(R.id.stub_shadow));

        originalPrice = (FontTextView) findViewById(R.id.original_price);

        providedPrice = (FontTextView) findViewById(R.id.provided_price);

        offLayout = (LinearLayout) findViewById(R.id.layout_off);

        offPercent = (FontTextView) findViewById(R.id.off_percent);

        description = (FontTextView) findViewById(R.id.description);

        countView = (CountView) findViewById(R.id.count_view);

        image = (AppCompatImageView) findViewById(R.id.image);

        unitInfo = (FontTextView) findViewById(R.id.unit_info);

        tagView = (FontTextView) findViewById(R.id.tag);

        // Adds strike-through to the original price while keeping its existing paint flags.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

}
