package com.rendatro.app;

import android.app.Application;

/**
 * The manifest's Application. {@link #instance} is set first, since the helpers that have no
 * Context of their own read it.
 */
public class RendatroApp extends Application {

    public static RendatroApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
