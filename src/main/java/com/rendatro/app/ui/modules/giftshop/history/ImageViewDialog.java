/*
 * Dialog fragment that shows one image loaded from a URL. The Builder creates the dialog, stores
 * the URL on it and shows it through the activity's support fragment manager, and initViews then
 * loads the image into the bound view. ImageSelectListener is how the history adapter passes an
 * image row's URL to the fragment that opens this dialog.
 */
package com.rendatro.app.ui.modules.giftshop.history;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.base.BaseDialogFragment2;

public class ImageViewDialog extends BaseDialogFragment2 {

    private String imageUrl;

    @BindView(R.id.image)
    AppCompatImageView mImage;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_view_image;
    }

    @Override
    protected void initViews(View rootView) {
        // Reads imageUrl, so setImageUrl has to be called before the dialog is shown.
        ImageUtils.loadImage(mImage, imageUrl);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public static class Builder {
        private FragmentActivity activity;
        private ImageViewDialog dialog;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
            this.dialog = new ImageViewDialog();
        }

        public Builder setImageUrl(String imageUrl) {
            dialog.setImageUrl(imageUrl);
            return this;
        }

        public void show() {
            FragmentManager fm = activity.getSupportFragmentManager();
            dialog.show(fm, ImageViewDialog.class.getSimpleName());
        }
    }

    public interface ImageSelectListener {
        void onImageUrlSelected(String url);
    }
}
