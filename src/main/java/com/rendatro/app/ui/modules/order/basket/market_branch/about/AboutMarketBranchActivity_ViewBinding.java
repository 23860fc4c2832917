/*
 * Connects the activity's four view fields to views in the inflated layout and clears them later.
 * The constructor runs the base binding first, then looks up each view by id. Butterknife's
 * findRequiredViewAsType throws if a view is missing or of another type, and names the field in
 * its message.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.image.CircularImageView;

public class AboutMarketBranchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutMarketBranchActivity target;

    public AboutMarketBranchActivity_ViewBinding(AboutMarketBranchActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mMarketBranchImage = Utils.findRequiredViewAsType(source, R.id.img_market_branch, "field 'mMarketBranchImage'", CircularImageView.class);
        target.mMarketBranchSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_market_branch, "field 'mMarketBranchSubtitle'", FontTextView.class);
    }

    @Override
    public void unbind() {
        AboutMarketBranchActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mMarketBranchImage = null;
        target.mMarketBranchSubtitle = null;

        // This class's own fields are cleared before the base class releases its bindings.
        super.unbind();
    }
}
