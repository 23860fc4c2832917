/*
 * Stand-in for Google Maps (com.google.android.gms.maps): the support-library fragment that holds
 * a map. It shows an empty view and hands its one GoogleMap to each getMapAsync callback.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Hands the map to the callback later on the main thread, never from within this call. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** Stand-in only: the map this fragment shows, for a test that plays the user's gestures on it. */
    public GoogleMap shownMap() {
        return map;
    }
}
