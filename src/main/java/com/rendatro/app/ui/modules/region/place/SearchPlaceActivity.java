/*
 * Activity that hosts the place search. The search bar feeds the presenter, and results fill a
 * list whose row clicks also go to the presenter. The chosen location is returned to the caller as
 * an activity result before the screen closes.
 */
package com.rendatro.app.ui.modules.region.place;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.rendatro.app.R;
import com.rendatro.app.data.model.region.PlaceAutocomplete;
import com.rendatro.app.ui.adapters.PlacesAdapter;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.SearchBar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class SearchPlaceActivity extends BaseActivity
        implements PlaceSearchContract.PlaceSearchView {
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.recycler)
    DynamicRecyclerView mRecyclerView;
    @BindView(R.id.search_bar)
    SearchBar mSearchBar;
    private PlacesAdapter placesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_place;
    }

    @Override
    public void returnSelectedPlace(LatLng selectedPlace) {
        Intent data = new Intent();
        // The LatLng goes in as a Parcelable extra under "selected_place", and the result is set
        // to RESULT_OK.
        data.putExtra("selected_place", selectedPlace);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showPlaces(List<PlaceAutocomplete> places) {
        placesAdapter.setItems(places);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // Only the loading case changes the list here: old results and row views are cleared and
        // the state layout shows loading. setLoading(false) only reaches the base class, and
        // showPlaces refills the list.
        if (loading) {
            placesAdapter.clear();
            mRecyclerView.removeAllViews();
            mRecyclerView.setVisibility(View.GONE);
            mStateLayout.showLoading();
        }
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSearchBar.getSearchEdit().setHint(R.string.hint_search_place);
        mSearchBar.setSearchListener((SearchBar.SearchListener) presenter);
        // Both casts hold because providePresenter returns a PlaceSearchPresenter, which extends
        // SearchListener and OnItemClickListener.
        placesAdapter = new PlacesAdapter((BaseViewHolder.OnItemClickListener) presenter);
        mRecyclerView.setAdapter(placesAdapter);
        mRecyclerView.setEmptyView(mStateLayout);
        mRecyclerView.addPlainDividerDecoration();
        mStateLayout.setEmptyText(R.string.empty_place_search_result);
        // The state layout starts hidden; the first setLoading(true) calls showLoading on it.
        mStateLayout.setVisibility(View.GONE);
    }

    protected PlaceSearchContract.PlaceSearchPresenter providePresenter() {
        return new PlaceSearchPresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus returns to the search field on every resume.
        mSearchBar.getSearchEdit().requestFocus();
    }
}
