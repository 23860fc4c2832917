package com.rendatro.app.provider.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Same pattern as ImageOptions. Named methods call super and cast, and the short base names call
 * the named ones, so chained calls keep this type.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * Package-private, so only code in this package can create one, as asResource does.
   */
  ImageRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  public ImageRequestBuilder<TranscodeType> listen(
      RequestListener<TranscodeType> requestListener) {
    return (ImageRequestBuilder<TranscodeType>) super.a(requestListener);
  }

  /**
   * Applies the given options to this request.
   *
   * @param options The options to apply.
   */
  public ImageRequestBuilder<TranscodeType> apply(RequestOptions options) {
    return (ImageRequestBuilder<TranscodeType>) super.a(options);
  }

  @Override
  public RequestBuilder a(Object model) {
    return load(model);
  }

  @Override
  public RequestBuilder a(String string) {
    return load(string);
  }

  /**
   * Sets the {@link java.lang.String} model to load data for.
   *
   * @param string The model.
   */
  public ImageRequestBuilder<TranscodeType> load(String string) {
    return (ImageRequestBuilder<TranscodeType>) super.a(string);
  }

  /**
   * Returns copy(), so clone never throws CloneNotSupportedException and keeps the subclass type.
   */
  @Override
  public Object clone() {
    return copy();
  }

  @Override
  public RequestBuilder a(Integer resourceId) {
    return load(resourceId);
  }

  /**
   * Sets the {@link java.lang.Object} model to load data for.
   *
   * @param object The model.
   */
  public ImageRequestBuilder<TranscodeType> load(Object object) {
    // Overloads are picked at compile time. A String held in an Object variable goes through
    // load(Object), not load(String).
    return (ImageRequestBuilder<TranscodeType>) super.a(object);
  }

  @Override
  public RequestBuilder a(RequestOptions options) {
    return apply(options);
  }

  @Override
  public RequestBuilder a(RequestListener<TranscodeType> requestListener) {
    return listen(requestListener);
  }

  /**
   * Sets the {@link java.lang.Integer} resource id to load data
   * for.
   *
   * @param resourceId The resource id.
   */
  public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.a(resourceId);
  }

  /** Returns a clone of this request builder. */
  public ImageRequestBuilder<TranscodeType> copy() {
    return (ImageRequestBuilder<TranscodeType>) super.b();
  }

  @Override
  public RequestBuilder b() {
    return copy();
  }
}
