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
 * Every with* method calls the base method through super and casts the result, and the matching
 * override of that base method calls back into with*. A with* method that dropped super would loop
 * forever, so keep both halves in step when adding options.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {

  public final ImageOptions copy() {
    // The cast throws ClassCastException unless the base copy returns an ImageOptions.
    return (ImageOptions) super.d();
  }

  public final ImageOptions withNoAnimation() {
    return (ImageOptions) super.g();
  }

  public final ImageOptions withNoTransform() {
    return (ImageOptions) super.h();
  }

  public final ImageOptions withCenterCrop() {
    return (ImageOptions) super.i();
  }

  public final ImageOptions withCenterInside() {
    return (ImageOptions) super.j();
  }

  public final ImageOptions withFitCenter() {
    return (ImageOptions) super.k();
  }

  public final ImageOptions withCircleCrop() {
    return (ImageOptions) super.l();
  }

  public final ImageOptions withDownsample() {
    return (ImageOptions) super.m();
  }

  public final ImageOptions withNoCache() {
    return (ImageOptions) super.n();
  }

  public final ImageOptions withOnlyRetrieveFromCache() {
    return (ImageOptions) super.o();
  }

  public final ImageOptions withSkipMemory() {
    return (ImageOptions) super.p();
  }

  public final ImageOptions withSizeFactor(float sizeFactor) {
    return (ImageOptions) super.a(sizeFactor);
  }

  public final ImageOptions withSize(int width, int height) {
    return (ImageOptions) super.a(width, height);
  }

  public final ImageOptions withFormat(DecodeFormat decodeFormat) {
    return (ImageOptions) super.a(decodeFormat);
  }

  public final ImageOptions withStrategy(DownsampleStrategy strategyG) {
    return (ImageOptions) super.a(strategyG);
  }

  /**
   * T ties the option's declared type to the value, so a mismatched value fails at compile time.
   */
  public final <T> ImageOptions withOption(Option<T> i, T t) {
    return (ImageOptions) super.a(i, t);
  }

  public final ImageOptions withTransform(Transformation<Bitmap> mBitmap) {
    return (ImageOptions) super.a(mBitmap);
  }

  public final ImageOptions applyOptions(RequestOptions o) {
    return (ImageOptions) super.a(o);
  }

  public final ImageOptions withPriority(Priority p) {
    return (ImageOptions) super.a(p);
  }

  /**
   * Overloads with the same parameter types reach different base methods. a(int) goes to
   * withResourceSlot and b(int) to withPlaceholderId, and a, b and c(boolean) map to flags one to
   * three. Swapping them sets a different option.
   */
  public final ImageOptions withResourceSlot(int n) {
    return (ImageOptions) super.a(n);
  }

  public final ImageOptions withDiskStrategy(DiskCacheStrategy i) {
    return (ImageOptions) super.b(i);
  }

  public final ImageOptions withTimeout(Key n) {
    return (ImageOptions) super.b(n);
  }

  public final ImageOptions withResourceClass(Class<?> class1) {
    return (ImageOptions) super.b(class1);
  }

  /**
   * Returns copy() instead of Object.clone(), so no CloneNotSupportedException is raised and the
   * result keeps the ImageOptions type.
   */
  @Override
  public Object clone() {
    return copy();
  }

  /**
   * Overridden so base code that copies through d() still gets an ImageOptions.
   */
  @Override
  public RequestOptions d() {
    return copy();
  }

  public final ImageOptions withPlaceholderId(int n) {
    return (ImageOptions) super.b(n);
  }

  public final ImageOptions withFlagOne(boolean flag) {
    return (ImageOptions) super.a(flag);
  }

  public final ImageOptions withFlagTwo(boolean flag) {
    return (ImageOptions) super.b(flag);
  }

  public final ImageOptions withFlagThree(boolean flag) {
    return (ImageOptions) super.c(flag);
  }

  @Override
  public RequestOptions a(float sizeFactor) {
    return withSizeFactor(sizeFactor);
  }

  @Override
  public RequestOptions a(int width, int height) {
    return withSize(width, height);
  }

  @Override
  public RequestOptions a(DecodeFormat decodeFormat) {
    return withFormat(decodeFormat);
  }

  @Override
  public RequestOptions a(DownsampleStrategy strategyG) {
    return withStrategy(strategyG);
  }

  @Override
  public <T> RequestOptions a(Option<T> i, T t) {
    return withOption(i, t);
  }

  @Override
  public RequestOptions a(Transformation<Bitmap> mBitmap) {
    return withTransform(mBitmap);
  }

  @Override
  public RequestOptions a(RequestOptions e) {
    return applyOptions(e);
  }

  @Override
  public RequestOptions a(Priority i) {
    return withPriority(i);
  }

  @Override
  public RequestOptions a(int n) {
    return withResourceSlot(n);
  }

  @Override
  public RequestOptions b(DiskCacheStrategy i) {
    return withDiskStrategy(i);
  }

  @Override
  public RequestOptions b(Key n) {
    return withTimeout(n);
  }

  @Override
  public RequestOptions b(Class resClass) {
    return withResourceClass(resClass);
  }

  @Override
  public RequestOptions b(int n) {
    return withPlaceholderId(n);
  }

  @Override
  public RequestOptions a(boolean flag) {
    return withFlagOne(flag);
  }

  @Override
  public RequestOptions b(boolean flag) {
    return withFlagTwo(flag);
  }

  @Override
  public RequestOptions c(boolean flag) {
    return withFlagThree(flag);
  }

  @Override
  public RequestOptions g() {
    return withNoAnimation();
  }

  @Override
  public RequestOptions h() {
    return withNoTransform();
  }

  @Override
  public RequestOptions i() {
    return withCenterCrop();
  }

  @Override
  public RequestOptions j() {
    return withCenterInside();
  }

  @Override
  public RequestOptions k() {
    return withFitCenter();
  }

  @Override
  public RequestOptions l() {
    return withCircleCrop();
  }

  @Override
  public RequestOptions m() {
    return withDownsample();
  }

  @Override
  public RequestOptions n() {
    return withNoCache();
  }

  @Override
  public RequestOptions o() {
    return withOnlyRetrieveFromCache();
  }

  @Override
  public RequestOptions p() {
    return withSkipMemory();
  }

  /**
   * Routed like the rest so that q() on an ImageOptions keeps the subclass return type for
   * chaining.
   */
  @Override
  public RequestOptions q() {
    return withAutoClone();
  }

  public final ImageOptions withAutoClone() {
    return (ImageOptions) super.q();
  }
}
