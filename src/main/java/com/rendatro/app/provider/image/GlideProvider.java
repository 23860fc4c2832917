package com.rendatro.app.provider.image;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Each overload casts Glide's manager to ImageRequestManager. If Glide hands back any other
 * RequestManager type, the cast throws ClassCastException.
 */
public final class GlideProvider {

  /**
   * Start a load for the given context
   *
   * @param context The context to use when creating the request.
   * @return An {@link ImageRequestManager} for managing image load requests
   */
  public static ImageRequestManager with(Context context) {
    return (ImageRequestManager) Glide.with(context);
  }

  /**
   * Starts a load for the given fragment.
   *
   * @param fragment The fragment to use.
   * @return An {@link ImageRequestManager} that can be used to start a load.
   */
  public static ImageRequestManager with(Fragment fragment) {
    // Loads started here follow the fragment's lifecycle.
    return (ImageRequestManager) Glide.with(fragment);
  }

  /**
   * Starts a load for the given activity.
   *
   * @param activity The activity to use.
   * @return An {@link ImageRequestManager} that can be used to start a load.
   */
  public static ImageRequestManager with(FragmentActivity activity) {
    return (ImageRequestManager) Glide.with(activity);
  }
}
