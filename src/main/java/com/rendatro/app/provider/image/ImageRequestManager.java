package com.rendatro.app.provider.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link ImageRequestBuilder}s.
 */
public class ImageRequestManager extends RequestManager {
  /**
   * Wraps plain request options in {@link ImageOptions} before they are set; options that
   * already are {@link ImageOptions} are passed through unchanged.
   */
  @Override
  protected void setRequestOptions(RequestOptions toAdd) {
    super.setRequestOptions(toAdd instanceof ImageOptions
        ? (ImageOptions) toAdd
        : new ImageOptions().apply(toAdd));
  }

  public ImageRequestManager(Glide glide,
                             Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Starts a load for the given model.
   *
   * @param object The model.
   */
  public ImageRequestBuilder<Drawable> load(Object object) {
    // The cast throws ClassCastException if the base returns a plain RequestBuilder. A String or
    // Integer held in an Object variable lands here, since Java resolves overloads by static type.
    return (ImageRequestBuilder<Drawable>) super.load(object);
  }

  /**
   * Builds the subclass directly. Overriding the base as(Class) here lets load, asBitmap and
   * asDrawable cast their results, provided the base creates builders through as(Class).
   */
  @Override
  public <ResourceType> ImageRequestBuilder<ResourceType> as(
      Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(glide, this, resourceClass, context);
  }

  /**
   * Starts a load for the given {@link java.lang.String} model.
   *
   * @param string The model.
   */
  public ImageRequestBuilder<Drawable> load(String string) {
    return (ImageRequestBuilder<Drawable>) super.load(string);
  }

  public ImageRequestBuilder<Drawable> load(Integer resourceId) {
    return (ImageRequestBuilder<Drawable>) super.load(resourceId);
  }

  /**
   * The load overloads here always yield Drawable builders. Call asBitmap or as first for
   * another resource type.
   */
  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder<Bitmap>) super.asBitmap();
  }

  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.asDrawable();
  }
}
