package com.rendatro.app.provider.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Same pattern as ImageOptions. Each method overrides the base method of the same name, calls super
 * and casts, so chained calls keep this type.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * Package-private, so only code in this package can create one, as ImageRequestManager.as does.
   */
  ImageRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  public ImageRequestBuilder<TranscodeType> listener(
      RequestListener<TranscodeType> requestListener) {
    return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  /**
   * Applies the given options to this request.
   *
   * @param options The options to apply.
   */
  public ImageRequestBuilder<TranscodeType> apply(RequestOptions options) {
    return (ImageRequestBuilder<TranscodeType>) super.apply(options);
  }

  /**
   * Sets the {@link java.lang.String} model to load data for.
   *
   * @param string The model.
   */
  public ImageRequestBuilder<TranscodeType> load(String string) {
    return (ImageRequestBuilder<TranscodeType>) super.load(string);
  }

  /**
   * Sets the {@link java.lang.Object} model to load data for.
   *
   * @param object The model.
   */
  public ImageRequestBuilder<TranscodeType> load(Object object) {
    // Overloads are picked at compile time. A String held in an Object variable goes through
    // load(Object), not load(String).
    return (ImageRequestBuilder<TranscodeType>) super.load(object);
  }

  /**
   * Sets the {@link java.lang.Integer} resource id to load data
   * for.
   *
   * @param resourceId The resource id.
   */
  public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  /** Returns a clone of this request builder. */
  public ImageRequestBuilder<TranscodeType> clone() {
    return (ImageRequestBuilder<TranscodeType>) super.clone();
  }
}
