/*
 * Sets Glide's app-wide default request options, with a decode format that depends on
 * DeviceUtils.isLowRamDevice and no hardware bitmaps, and turns off manifest module parsing.
 */
package com.rendatro.app.provider.image;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.rendatro.app.util.DeviceUtils;

@GlideModule
public class ImageGlideModule extends AppGlideModule {
  /**
   * The return values of format and disallowHardwareConfig are dropped, so these calls must change
   * defaultRequestOptions itself.
   */
  @SuppressLint("CheckResult")
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    final RequestOptions defaultRequestOptions =
        new RequestOptions();

    // Low-RAM devices decode bitmaps as RGB_565 to save memory.
    defaultRequestOptions.format(
        DeviceUtils.isLowRamDevice(context)
            ? DecodeFormat.PREFER_RGB_565
            : DecodeFormat.PREFER_ARGB_8888);
    defaultRequestOptions.disallowHardwareConfig();

    builder.setDefaultRequestOptions(defaultRequestOptions);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returning false stops Glide from looking for GlideModule entries in the AndroidManifest.
    return false;
  }
}
