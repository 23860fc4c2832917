/*
 * Presenter for the place search screen. Both search bar submits and text changes set the current
 * query and start an autocomplete request through the remote data source. Each response is shown
 * only if it still matches the latest query. Tapping a result converts its geopoint to a LatLng,
 * hands it to the view and records an analytics event. Every view update here is routed through
 * runOnUi.
 */
package com.rendatro.app.ui.modules.region.place;

import com.google.android.gms.maps.model.LatLng;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.region.PlaceAutocomplete;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.provider.map.MapUtils;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.List;
import java.util.Objects;

public class PlaceSearchPresenterImpl extends BasePresenter<PlaceSearchContract.PlaceSearchView> implements PlaceSearchContract.PlaceSearchPresenter {
    /**
     * Latest query from the search bar; it is compared with each response's own query so that
     * stale results are dropped.
     */
    private String query;

    PlaceSearchPresenterImpl() {
    }

    @Override
    public void onSubmit(String query) {
        runOnUi(PlaceSearchPresenterImpl::showEmptyState);
        this.query = query;
        searchPlaces();
    }

    @Override
    public void onQueryChanged(String query) {
        // Every text change is treated like a submit, so typing starts one request per change.
        onSubmit(query);
    }

    @Override
    public void onItemClick(int position, PlaceAutocomplete item) {
        selectPlace(position, item);
    }

    private static void showEmptyState(PlaceSearchContract.PlaceSearchView view) {
        view.setLoading(true);
    }

    public void searchPlaces() {
        runOnUi(PlaceSearchPresenterImpl::clearResults);
        // Each call starts its own request; results are shown only if their query is still current.
        final String requestQuery = query;
        dataSource.getRemoteDataSource().getPlaceAutocomplete(requestQuery, new DataSource.PlaceAutocompleteCallback() {
            @Override
            public void onResult(List<PlaceAutocomplete> places) {
                // Example: typing "ber" then "berl" starts two requests. If the "ber" results
                // arrive after query has become "berl", they are dropped here and loading stays on
                // until the newer response arrives.
                if (!Objects.equals(requestQuery, query)) {
                    return;
                }
                runOnUi(view -> {
                    showPlaces(places, view);
                    hideLoading(view);
                });
            }

            @Override
            public void onError(ExceptionMessage message) {
                runOnUi(view -> hideLoading(view));
                // The retry handler calls searchPlaces again, which reads the query current at
                // retry time rather than requestQuery.
                handleException(message, this::retry);
            }

            private void retry() {
                searchPlaces();
            }

            private void showPlaces(List<PlaceAutocomplete> places,
                                    PlaceSearchContract.PlaceSearchView view) {
                view.showPlaces(places);
            }

            private void hideLoading(PlaceSearchContract.PlaceSearchView view) {
                view.setLoading(false);
            }

        });
    }

    private static void clearResults(PlaceSearchContract.PlaceSearchView view) {
        view.setLoading(true);
    }

    public void selectPlace(int position, PlaceAutocomplete place) {
        LatLng latLng = MapUtils.toLatLng(place.getGeopoint());
        runOnUi(view -> returnPlace(latLng, view));
        AnalyticsTracker.trackRegionSearchSelect(place);
    }

    private static void returnPlace(LatLng selectedPlace, PlaceSearchContract.PlaceSearchView view) {
        view.returnSelectedPlace(selectedPlace);
    }
}
