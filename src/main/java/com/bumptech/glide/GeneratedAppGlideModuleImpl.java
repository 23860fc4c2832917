package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.rendatro.app.provider.image.ImageGlideModule;
import com.rendatro.app.provider.image.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor would generate for the app's @GlideModule
 * (ImageGlideModule). Glide 4.8.0 looks it up by this exact name through reflection
 * (Class.forName plus its no-argument constructor), hands applyOptions, registerComponents and
 * isManifestParsingEnabled on to the app module, and takes its request-manager factory, so that
 * Glide.with(..) returns ImageRequestManager as GlideProvider's casts expect. It is written by
 * hand because no annotation processor runs in this build; keep it in step with ImageGlideModule
 * and ImageRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final ImageGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new ImageGlideModule();
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: "
          + "com.rendatro.app.provider.image.ImageGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }

  /** Builds ImageRequestManager for every RequestManager Glide's RequestManagerRetriever makes. */
  static final class GeneratedRequestManagerFactory
      implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
      return new ImageRequestManager(glide, lifecycle, treeNode, context);
    }
  }
}
