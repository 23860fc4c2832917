/*
 * Shows market branches, each row with a logo, a title and a business domain. During binding,
 * MarketBranch.isAvailable chooses between two looks. Available branches are drawn at full
 * strength, while others are faded and show a coming-soon label. Item clicks go to the listener
 * passed to BaseListAdapter.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.image.CircularImageView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.GridItem;
import com.rendatro.app.util.StringUtils;

import java.util.List;

public class AvailableMarketAdapter extends BaseListAdapter<MarketBranch, AvailableMarketAdapter.ViewHolder> {

    public AvailableMarketAdapter(List<MarketBranch> items, BaseViewHolder.OnItemClickListener<MarketBranch> listener) {
        super(items, listener);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(viewGroup, R.layout.row_item_available_market_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<MarketBranch> implements GridItem {

        @BindView(R.id.image)
        CircularImageView mImage;

        @BindView(R.id.title)
        FontTextView mTitle;
        @BindView(R.id.business_domain)
        FontTextView mBusinessDomain;
        @BindView(R.id.coming_soon)
        FontTextView mComingSoon;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(MarketBranch branch) {
            ImageUtils.loadBranchLogo(mImage, branch);

            // Blank titles and domains are set to R.string.empty instead of being skipped, so a
            // recycled row never keeps the previous branch's text.
            if (!StringUtils.isBlank(branch.getTitle())) {
                mTitle.setText(branch.getTitle());
            } else {
                mTitle.setText(R.string.empty);
            }

            if (!StringUtils.isBlank(branch.getBusinessDomain())) {
                mBusinessDomain.setText(branch.getBusinessDomain());
            } else {
                mBusinessDomain.setText(R.string.empty);
            }

            // Every visual property is set in both branches. Because holders are reused, setting
            // them only in the faded case would leave a later available branch looking faded.
            if (MarketBranch.isAvailable(branch)) {
                mComingSoon.setVisibility(View.GONE);
                mTitle.setTextColor(ViewUtils.getColor(R.color.text_black));
                mBusinessDomain.setTextColor(ViewUtils.getColor(R.color.text_gray_light));

                // Both the drawable alpha (0 to 255) and the view alpha (0 to 1) are set, and they
                // multiply. In the faded case, 25/255 ≈ 0.098 times 0.25 gives about 0.025
                // effective opacity for the logo, while 255 and 1 restore full opacity.
                mImage.setImageAlpha(255);
                mImage.setAlpha(1f);

            } else {
                mComingSoon.setVisibility(View.VISIBLE);
                mTitle.setTextColor(ViewUtils.getColor(R.color.text_black_25_alpha));
                mBusinessDomain.setTextColor(ViewUtils.getColor(R.color.text_gray_light_25_alpha));

                mImage.setImageAlpha(25);
                mImage.setAlpha(.25f);
            }
        }
    }
}
