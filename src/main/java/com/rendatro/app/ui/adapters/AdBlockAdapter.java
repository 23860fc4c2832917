/*
 * Shows AdBlock images in a RecyclerView. BaseListAdapter drives creating and binding rows, and
 * each ViewHolder loads its block's image through Glide. AdBlockSpacingDecoration sets the
 * horizontal gaps between rows. The click listener given to the constructor is handed to
 * BaseListAdapter.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rendatro.app.RendatroApp;
import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.AdBlock;
import com.rendatro.app.provider.image.GlideProvider;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class AdBlockAdapter extends BaseListAdapter<AdBlock, AdBlockAdapter.ViewHolder> {

    public AdBlockAdapter(List<AdBlock> items, BaseViewHolder.OnItemClickListener<AdBlock> listener) {
        super(items, listener);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(viewGroup, R.layout.row_item_ad_block_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        // Uses the position argument, not the holder's current adapter position.
        viewHolder.bind(getItem(position));
    }

    public static class AdBlockSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The offset is read from resources on every call. With o = 16 px, every item gets 16
            // on its left, and adapter position 0 also gets 16 on its right. A view whose position
            // is RecyclerView.NO_POSITION (-1) is treated like any non-first item.
            int o = ViewUtils.getDimenPx(R.dimen.offset_card_normal);

            outRect.left = o;

            if (position == 0) {
                outRect.right = o;
            }
        }
    }

    public interface AdBlockListener {
        void onAdBlockSelected(AdBlock block);
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter instance that created it.
     */
    public class ViewHolder extends BaseViewHolder<AdBlock> {

        @BindView(R.id.image)
        AppCompatImageView mImage;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(final AdBlock adBlock) {
            // The stored image URL is passed through ImageUtils.resolveUrl before loading, and the
            // request is started with the app-wide RendatroApp.instance rather than the row's own
            // context.
            String url = ImageUtils.resolveUrl(adBlock.getImageUrl());

            // Glide cancels any earlier request on mImage when into is called, so a recycled row
            // shows only its new block. The options fit the image to the view, skip the fade-in,
            // show bg_no_image on failure and cache both the source and the transformed image on
            // disk.
            GlideProvider.with(RendatroApp.instance)
                    .load(url)
                    .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().dontAnimate().error(R.drawable.bg_no_image).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(mImage);
        }
    }
}
