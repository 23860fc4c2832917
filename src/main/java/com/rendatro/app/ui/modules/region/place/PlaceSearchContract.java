/*
 * Defines the two sides of the place search screen: the view shows autocomplete results and hands
 * back a chosen location, while the presenter takes search bar events and list item clicks.
 */
package com.rendatro.app.ui.modules.region.place;

import com.google.android.gms.maps.model.LatLng;
import com.rendatro.app.data.model.region.PlaceAutocomplete;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.SearchBar;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface PlaceSearchContract {
    interface PlaceSearchView extends MvpContract.View2 {
        void returnSelectedPlace(LatLng selectedPlace);

        void showPlaces(List<PlaceAutocomplete> places);
    }

    interface PlaceSearchPresenter
            extends MvpContract.Presenter<PlaceSearchView>, SearchBar.SearchListener, BaseViewHolder.OnItemClickListener<PlaceAutocomplete> {
    }
}
