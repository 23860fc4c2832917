/*
 * Narrows the return type of Glide's RequestOptions builder methods without changing their
 * behavior, so a chain started from an ImageOptions stays an ImageOptions.
 * ImageRequestManager.setRequestOptions wraps plain options in this type before passing them to
 * Glide.
 */
package com.rendatro.app.provider.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every method overrides the base method of the same name, calls it through super and casts the
 * result, so chained calls keep the ImageOptions type.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {

  /**
   * The cast holds only if the base clone copies through Object.clone, which keeps the runtime
   * class ImageOptions.
   */
  public final ImageOptions clone() {
    return (ImageOptions) super.clone();
  }

  /**
   * Keeps Bitmap.Config.HARDWARE out of decodes, because such bitmaps live in graphics memory and
   * cannot be drawn on a software Canvas or have their pixels read.
   */
  public final ImageOptions disallowHardwareConfig() {
    return (ImageOptions) super.disallowHardwareConfig();
  }

  /**
   * The optional transforms are skipped for resource types that have no matching transformation,
   * while the non-optional ones below fail for such types.
   */
  public final ImageOptions optionalCenterCrop() {
    return (ImageOptions) super.optionalCenterCrop();
  }

  public final ImageOptions centerCrop() {
    return (ImageOptions) super.centerCrop();
  }

  public final ImageOptions optionalFitCenter() {
    return (ImageOptions) super.optionalFitCenter();
  }

  public final ImageOptions fitCenter() {
    return (ImageOptions) super.fitCenter();
  }

  public final ImageOptions optionalCenterInside() {
    return (ImageOptions) super.optionalCenterInside();
  }

  public final ImageOptions centerInside() {
    return (ImageOptions) super.centerInside();
  }

  public final ImageOptions dontTransform() {
    return (ImageOptions) super.dontTransform();
  }

  public final ImageOptions dontAnimate() {
    return (ImageOptions) super.dontAnimate();
  }

  /**
   * After lock, any further change through this object throws, unless autoClone was set, in which
   * case the change acts on a copy.
   */
  public final ImageOptions lock() {
    return (ImageOptions) super.lock();
  }

  /**
   * Glide accepts only factors from 0 to 1. For example, 0.5 loads at half the target's width and
   * height.
   */
  public final ImageOptions sizeMultiplier(float sizeFactor) {
    return (ImageOptions) super.sizeMultiplier(sizeFactor);
  }

  public final ImageOptions override(int width, int height) {
    return (ImageOptions) super.override(width, height);
  }

  public final ImageOptions format(DecodeFormat decodeFormat) {
    return (ImageOptions) super.format(decodeFormat);
  }

  public final ImageOptions downsample(DownsampleStrategy strategyG) {
    return (ImageOptions) super.downsample(strategyG);
  }

  /**
   * The type parameter T ties the value to its Option, so a value of the wrong type does not
   * compile.
   */
  public final <T> ImageOptions set(Option<T> i, T t) {
    return (ImageOptions) super.set(i, t);
  }

  public final ImageOptions transform(Transformation<Bitmap> mBitmap) {
    return (ImageOptions) super.transform(mBitmap);
  }

  /**
   * Copies the values set on o onto this object, so they take precedence over values already here.
   */
  public final ImageOptions apply(RequestOptions o) {
    return (ImageOptions) super.apply(o);
  }

  public final ImageOptions priority(Priority p) {
    return (ImageOptions) super.priority(p);
  }

  public final ImageOptions placeholder(int n) {
    return (ImageOptions) super.placeholder(n);
  }

  public final ImageOptions diskCacheStrategy(DiskCacheStrategy i) {
    return (ImageOptions) super.diskCacheStrategy(i);
  }

  public final ImageOptions signature(Key n) {
    return (ImageOptions) super.signature(n);
  }

  public final ImageOptions decode(Class<?> class1) {
    return (ImageOptions) super.decode(class1);
  }

  public final ImageOptions error(int n) {
    return (ImageOptions) super.error(n);
  }

  public final ImageOptions useAnimationPool(boolean flag) {
    return (ImageOptions) super.useAnimationPool(flag);
  }

  public final ImageOptions onlyRetrieveFromCache(boolean flag) {
    return (ImageOptions) super.onlyRetrieveFromCache(flag);
  }

  public final ImageOptions skipMemoryCache(boolean flag) {
    return (ImageOptions) super.skipMemoryCache(flag);
  }

  /**
   * Routed like the rest so that autoClone() on an ImageOptions keeps the subclass return type for
   * chaining.
   */
  public final ImageOptions autoClone() {
    return (ImageOptions) super.autoClone();
  }
}
