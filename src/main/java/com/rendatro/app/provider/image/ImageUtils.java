/*
 * Static helpers that load images into ImageViews through GlideProvider's ImageRequestManager, and
 * tint them gray or back. Most URL loaders first pass the address through resolveUrl, which
 * prefixes ApiEndpoints.baseUrl. A blank result skips the network and shows a local drawable
 * resource instead. Each loader builds a RequestOptions chain that picks the scaling transform
 * and, in most cases, an error drawable and a cache strategy, then calls into(imageView).
 */
package com.rendatro.app.provider.image;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.rendatro.app.AppData;
import com.rendatro.app.RendatroApp;
import com.rendatro.app.R;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.provider.network.ApiEndpoints;
import com.rendatro.app.util.StringUtils;

public class ImageUtils {

  /**
   * Saturation 0 turns the matrix into a grayscale filter, and alpha 128 of 255 draws the image at
   * about half opacity.
   */
  public static void grayOut(ImageView imageView) {
    final ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(0);
    imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    imageView.setImageAlpha(128);
  }

  /**
   * Undoes grayOut: saturation 1 leaves colors unchanged and alpha 255 is fully opaque, though an
   * identity color filter stays set rather than being cleared.
   */
  public static void restoreColor(ImageView imageView) {
    final ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(1);
    imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    imageView.setImageAlpha(255);
  }

  /**
   * Loads a bundled drawable. Unlike the URL loaders, it sets neither an error drawable nor a disk
   * cache strategy.
   */
  public static void loadResource(ImageView imageView, int resourceID) {
    final Context context = RendatroApp.instance;
    final ImageRequestManager requestManager = GlideProvider.with(context);

    requestManager.load(resourceID)
        .apply(RequestOptions.centerInsideTransform()
            .optionalFitCenter())
        .into(imageView);
  }

  // Sends the stored session cookie along with the image request.
  public static void loadImageWithCookie(ImageView imageView, String url) {
    // A blank url becomes an empty string here, which the check below sends to the fallback
    // drawable.
    String resolvedUrl = resolveUrl(url);

    if (StringUtils.isBlank(resolvedUrl)) {
      loadResourceNoPlaceholder(imageView, R.drawable.bg_no_image);
      return;
    }

    final Context context = RendatroApp.instance;
    final ImageRequestManager requestManager = GlideProvider.with(context);

    // The Cookie header value is read from AppData once, when this request is built.
    final GlideUrl glideUrl = new GlideUrl(resolvedUrl,
        new LazyHeaders.Builder()
            .addHeader("Cookie", AppData.INSTANCE.getCookie())
            .build());

    // Skipping the memory cache and using DiskCacheStrategy.NONE makes each call fetch over the
    // network with the cookie read above, instead of showing a cached copy.
    requestManager.load(glideUrl)
        .apply(RequestOptions.centerInsideTransform()
            .error(R.drawable.bg_no_image)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE))
        .into(imageView);
  }

  public static void loadImageWithPlaceholder(ImageView imageView,
                                              String url,
                                              int placeholder) {
    String resolvedUrl = resolveUrl(url);

    if (StringUtils.isBlank(resolvedUrl)) {
      loadResource(imageView, placeholder);
      return;
    }

    // Unlike the other loaders, this one takes the request manager from the view's own context
    // rather than from RendatroApp.instance.
    final Context context = imageView.getContext();
    final ImageRequestManager requestManager = GlideProvider.with(context);

    requestManager.load(resolvedUrl)
        .apply(RequestOptions.fitCenterTransform()
            .dontAnimate().error(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL))
        .into(imageView);
  }

  public static void loadImage(ImageView imageView, String url) {
    String resolvedUrl = resolveUrl(url);

    if (StringUtils.isBlank(resolvedUrl)) {
      loadResourceNoPlaceholder(imageView, R.drawable.bg_no_image);
      return;
    }

    final Context context = RendatroApp.instance;
    final ImageRequestManager requestManager = GlideProvider.with(context);

    requestManager.load(resolvedUrl)
        .apply(RequestOptions.centerInsideTransform()
            .dontAnimate()
            .error(R.drawable.bg_no_image)
            .diskCacheStrategy(DiskCacheStrategy.ALL))
        .into(imageView);
  }

  public static void loadImageWithCallback(ImageView imageView,
                                           String url,
                                           ImageLoadListener listener) {
    if (StringUtils.isBlank(url)) {
      loadResourceNoPlaceholder(imageView, R.drawable.bg_no_image);

      // On a blank url the listener is told of the failure synchronously, before this method
      // returns.
      listener.onImageLoad(false);

      return;
    }

    final Context context = RendatroApp.instance;
    final ImageRequestManager requestManager = GlideProvider.with(context);

    requestManager.load(url)
        .apply(RequestOptions.centerInsideTransform()
            .error(R.drawable.bg_no_image)
            .diskCacheStrategy(DiskCacheStrategy.ALL))
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onResourceReady(Drawable resource,
                                         Object model,
                                         Target<Drawable> target,
                                         DataSource dataSource,
                                         boolean isFirstResource) {

            listener.onImageLoad(true);

            // Returning false lets Glide go on to set the loaded drawable on the ImageView.
            // Returning true would leave the target untouched.
            return false;
          }

          @Override
          public boolean onLoadFailed(GlideException e,
                                      Object model,
                                      Target<Drawable> target,
                                      boolean isFirstResource) {

            listener.onImageLoad(false);

            // Returning false here also lets Glide show the error drawable after the listener has
            // been told.
            return false;
          }
        })
        .into(imageView);
  }

  /**
   * Serves as the fallback for blank URLs. It center-crops the drawable and sets no error drawable
   * of its own.
   */
  public static void loadResourceNoPlaceholder(ImageView imageView,
                                               int drawableRes) {
    final Context context = RendatroApp.instance;
    final ImageRequestManager requestManager = GlideProvider.with(context);

    requestManager.load(drawableRes)
        .apply(RequestOptions.centerCropTransform()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL))
        .into(imageView);
  }

  public static void loadBranchLogo(ImageView imageView, MarketBranch branch) {
    final String url = resolveUrl(branch.getLogoUrl());

    if (StringUtils.isBlank(url)) {
      loadResourceNoPlaceholder(imageView, R.drawable.bg_no_image);

      return;
    }

    final Context context = RendatroApp.instance;
    final ImageRequestManager requestManager = GlideProvider.with(context);

    requestManager.load(url)
        .apply(RequestOptions.centerCropTransform()
            .dontAnimate()
            .error(R.drawable.bg_no_image)
            .diskCacheStrategy(DiskCacheStrategy.ALL))
        .into(imageView);
  }

  /**
   * For example, url "logos/7.png" yields ApiEndpoints.baseUrl directly followed by "logos/7.png",
   * with no separator added. Blank input yields "" rather than the bare base URL.
   */
  public static String resolveUrl(String url) {
    return StringUtils.isBlank(url) ? "" : ApiEndpoints.baseUrl + url;
  }

  /**
   * isSuccess is true from onResourceReady, and false from onLoadFailed or from the blank-url
   * path.
   */
  public interface ImageLoadListener {
    void onImageLoad(boolean isSuccess);
  }
}
