/*
 * Fills a FrameLayout with one horizontal row of product thumbnails and adds only as many as fit
 * within the container's width. Layout needs both the container's measured width and a non-empty
 * URL list. The constructor registers a one-time pre-draw listener that records the width, and
 * setItems records the URLs. Each of them then calls layoutThumbnails, which returns early until
 * both are present, so the strip is built by whichever call comes second, no matter which order
 * they happen in.
 */
package com.rendatro.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailStrip {

    private Context context;

    private FrameLayout container;

    private ArrayList<String> imageUrls;

    private int containerWidth;

    public ThumbnailStrip(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
        // The listener removes itself on its first call, so the width is read only once. Returning
        // true lets that frame draw.
        container.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                        containerWidth = container.getMeasuredWidth();
                        layoutThumbnails();
                        return true;
                    }
                });
    }

    private void layoutThumbnails() {
        if (containerWidth == 0) {
            return;
        }

        // If there are no URLs yet, layout waits for a later setItems call.
        if (StringUtils.isEmptyList(imageUrls)) {
            return;
        }

        // Any earlier strip is removed before rebuilding, so repeated calls do not stack rows.
        container.removeAllViewsInLayout();
        container.setVisibility(View.VISIBLE);

        LinearLayout linearLayout = new LinearLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // only add thumbnails as long as they fit into the container width
        for (String url : imageUrls) {
            View view = ViewUtils.inflateLayout(context, R.layout.layout_order_item);
            ImageUtils.loadImage((AppCompatImageView) view.findViewById(R.id.oil_image), url);
            // Measuring with 0 as the spec (UNSPECIFIED) gives each view its natural width. The
            // row is measured again on every pass so that its width includes the thumbnails added
            // so far.
            view.measure(0, 0);
            int viewWidth = view.getMeasuredWidth();
            linearLayout.measure(0, 0);
            int linearLayoutWidth = linearLayout.getMeasuredWidth();
            // Example with a 300px container, 60px thumbnails and 18px for 6dp: the sums are 78,
            // 138, 198 and 258, so four thumbnails are added, and the fifth (318) stops the loop.
            if (viewWidth + linearLayoutWidth + ViewUtils.dpToPx(6.0F) < containerWidth) {
                linearLayout.addView(view);
            } else {
                break;
            }
        }

        container.addView(linearLayout);
    }

    public void setItems(List<MarketItem> marketItems) {
        if (StringUtils.isEmptyList(marketItems)) {
            // An empty or null list hides the container but keeps its space. The stored URLs stay
            // as they were.
            container.setVisibility(View.INVISIBLE);
            return;
        }
        // Only the image URLs are kept, in the same order as the items.
        imageUrls = new ArrayList<>(marketItems.size());
        for (MarketItem item : marketItems) {
            imageUrls.add(item.getImageUrl());
        }

        layoutThumbnails();
    }
}
