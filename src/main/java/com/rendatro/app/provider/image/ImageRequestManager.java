package com.rendatro.app.provider.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
  protected void a(RequestOptions toAdd) {
    super.a(toAdd instanceof ImageOptions
        ? (ImageOptions) toAdd
        : new ImageOptions().applyOptions(toAdd));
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
    return (ImageRequestBuilder<Drawable>) super.a(object);
  }

  /**
   * Builds the subclass directly. Routing the base a(Class) here lets load, asBitmap and
   * asDrawable cast their results, provided the base creates builders through a(Class).
   */
  public <ResourceType> ImageRequestBuilder<ResourceType> asResource(
      Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public RequestBuilder a(Class resClass) {
    return asResource(resClass);
  }

  /**
   * Starts a load for the given {@link java.lang.String} model.
   *
   * @param string The model.
   */
  public ImageRequestBuilder<Drawable> load(String string) {
    return (ImageRequestBuilder<Drawable>) super.a(string);
  }

  @Override
  public RequestBuilder g() {
    return asBitmap();
  }

  @Override
  public RequestBuilder h() {
    return asDrawable();
  }

  @Override
  public RequestBuilder a(Integer resourceId) {
    return load(resourceId);
  }

  @Override
  public RequestBuilder a(Object object) {
    return load(object);
  }

  @Override
  public RequestBuilder a(String string) {
    return load(string);
  }

  public ImageRequestBuilder<Drawable> load(Integer resourceId) {
    return (ImageRequestBuilder<Drawable>) super.a(resourceId);
  }

  /**
   * The load overloads here always yield Drawable builders. Call asBitmap or asResource first for
   * another resource type.
   */
  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder<Bitmap>) super.g();
  }

  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.h();
  }
}
