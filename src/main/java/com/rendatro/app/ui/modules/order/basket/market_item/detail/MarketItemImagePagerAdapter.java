/*
 * Feeds a ViewPager with one page per image string in the list. Each page inflates the
 * sliding-image layout, sets the image's alpha from the opacity flag, and starts loading the
 * resolved URL. A click handler is attached only when the loader's callback reports a successful
 * load, and clicks are forwarded to the listener. Page state is never saved or restored.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendatro.app.R;
import com.rendatro.app.provider.image.ImageUtils;

import java.util.List;

public class MarketItemImagePagerAdapter extends PagerAdapter {

  private OnImageClickListener listener;

  private List<String> images;

  private LayoutInflater inflater;

  /**
   * Read only inside instantiateItem, so changing it affects pages created afterwards, not pages
   * already in the pager.
   */
  private boolean fullOpacity;

  MarketItemImagePagerAdapter(Context context, List<String> images) {
    this.images = images;
    inflater = LayoutInflater.from(context);
  }

  public void setListener(OnImageClickListener listener) {
    this.listener = listener;
  }

  public void setFullOpacity(boolean fullOpacity) {
    this.fullOpacity = fullOpacity;
  }

  @Override
  public void destroyItem(ViewGroup containerView, int position, Object object) {
    containerView.removeView((View) object);
  }

  @Override
  public int getCount() {
    return images.size();
  }

  @Override
  public Object instantiateItem(final ViewGroup containerView, final int position) {
    View imageLayout = inflater.inflate(R.layout.layout_sliding_images, containerView, false);
    assert imageLayout != null;
    final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
    // 0xFF is fully opaque; 0x40 is 64 of 255, roughly a quarter opacity.
    imageView.setImageAlpha(fullOpacity ? 0xFF : 0x40);

    String url = ImageUtils.resolveUrl(images.get(position));
    // The callback's flag decides clickability, so an image that fails to load never gets a click
    // handler.
    ImageUtils.loadImageWithCallback(imageView, url, loaded -> bindClickListener(imageView, url, loaded));

    // The inflated layout itself is the page key returned to the pager, which is why
    // isViewFromObject compares the view with it directly.
    containerView.addView(imageLayout, 0);
    return imageLayout;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view.equals(object);
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  @Override
  public Parcelable saveState() {
    return null;
  }

  private void bindClickListener(ImageView imageView, String url, boolean clickable) {
    if (clickable) {
      imageView.setOnClickListener(v -> onImageClicked(imageView, url, v));
    }
  }

  private void onImageClicked(ImageView imageView, String url, View v) {
    // setListener must have been called before any loaded image is clicked, because the listener
    // is dereferenced without a check.
    listener.onImageClick(imageView, url);
  }

  interface OnImageClickListener {

    void onImageClick(ImageView imageView, String url);
  }
}
