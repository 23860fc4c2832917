/*
 * Shows one image full screen under a toolbar with a back button. launch picks the class to start:
 * on Lollipop and above it starts the V21 subclass with a shared-element transition from the
 * tapped view, otherwise this class. The URL travels as the "EXTRAS_IMAGE_URL" extra, ends up in
 * mImageUrl, and initViews hands it to Glide.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail.image;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.rendatro.app.R;
import com.rendatro.app.provider.image.GlideProvider;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.AnimationHelper;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class ImageViewerActivity extends BaseActivity {

    /**
     * Filled by the generated accessor from the "EXTRAS_IMAGE_URL" entry; stays null if that entry
     * is missing.
     */
    @AutoAccess(dataName = "EXTRAS_IMAGE_URL") String mImageUrl;
    @BindView(R.id.toolbar) SimpleToolbar mToolbar;
    @BindView(R.id.image) AppCompatImageView mImage;

    /**
     * The title argument is stored as the image URL extra, so callers pass the URL here.
     */
    public static void launch(Activity activity, View imageView, String title) {

        // Scene transitions only on Lollipop and above
        if (AnimationHelper.isLollipopOrAbove()) {
            Intent intent = new Intent(activity, ImageViewerActivity_V21.class);
            intent.putExtra("EXTRAS_IMAGE_URL", title);
            // The "itemImage" name must match the transition name of the image view in the opened
            // layout, or the shared element is not paired.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView,
                            "itemImage");
            activity.startActivity(intent, options.toBundle());
            return;
        }

        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra("EXTRAS_IMAGE_URL", title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onNavigationBack);

        // Reads only from Glide's cache, so the image appears only if this URL was already loaded
        // elsewhere; nothing is fetched from the network.
        GlideProvider.with(this).load(mImageUrl)
                .apply(new RequestOptions().onlyRetrieveFromCache(true))
                .into(mImage);
    }

    @Override
    public void onBackPressed() {
        // Plays the entry transition in reverse when there was one, then finishes.
        supportFinishAfterTransition();
    }

    private void onNavigationBack(View view){
        onBackPressed();
    }
}
