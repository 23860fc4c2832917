/*
 * Fragment form of the image viewer. It has no presenter and reads the URL from its arguments
 * under "EXTRAS_IMAGE_URL", then shows the image from Glide's cache only. Its toolbar button
 * forwards to the host activity's back handling.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail.image;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.rendatro.app.R;
import com.rendatro.app.provider.image.GlideProvider;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class ViewerFragment extends BaseFragment {

    @BindView(R.id.toolbar) SimpleToolbar mToolbar;
    @BindView(R.id.toolbar_elevation) View mToolbarElevation;
    @BindView(R.id.image) AppCompatImageView mImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_viewer;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return null;
    }


    @Override
    protected void initViews() {
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onNavigationBack);

        Bundle args = getArguments();

        // getArguments is used without a check, so the fragment must be created with an arguments
        // bundle.
        String urlString = args.getString("EXTRAS_IMAGE_URL");

        GlideProvider.with(this).load(urlString)
                .apply(new RequestOptions().onlyRetrieveFromCache(true))
                .into(mImage);
    }

    private void onNavigationBack(View view){
        // A detached fragment has no activity, so the tap is ignored.
        if(getActivity()!=null){
            getActivity().onBackPressed();
        }
    }
}
