/*
 * Lets the user pick a point on a map, resolves it to a region through the presenter, and then
 * opens market selection or hands the region back to the calling activity. initViews creates the
 * map as a child LocationPickerFragment centred on mGeopoint and makes this fragment its
 * coordinate listener. Picks are forwarded to the presenter, which calls back setLoading and
 * showRegionResult. Tapping the search bar opens SearchPlaceActivity with request code 1704, and
 * its result moves the map camera to the chosen place.
 */
package com.rendatro.app.ui.modules.region;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.market_branch.SelectMarketActivity;
import com.rendatro.app.ui.modules.region.place.SearchPlaceActivity;
import com.rendatro.app.ui.modules.settings.address.map.LocationPickerFragment;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.AnimationHelper;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class SelectRegionFragment extends BaseFragment
		implements SelectRegionContract.View2 {

	/**
	 * When false, initViews hides the back button.
	 */
	@AutoAccess(dataName = "can_back")
	boolean mCanGoBack = true;

	@BindView(R.id.btn_back)
	AppCompatImageButton mBackBtn;
	@BindView(R.id.layout_search)
	LinearLayout mSearchBar;

	@AutoAccess(dataName = "geopoint")
	Coordinate mGeopoint;

	/**
	 * Null until initViews runs; later uses check both null and isAdded before touching it.
	 */
	private LocationPickerFragment addressMapFragment;

	public static SelectRegionFragment newInstance() {
		SelectRegionFragment fragment = new SelectRegionFragment();
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		// The screen view is tracked each time the base class asks for the layout.
		AnalyticsTracker.trackScreenView("region select page");

		return R.layout.fragment_select_region;
	}

	@Override
	protected MvpContract.Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void initViews() {
		mBackBtn.setVisibility(mCanGoBack ? View.VISIBLE : View.GONE);
		// The string resource is passed to the picker, and mGeopoint may be null when no
		// "geopoint" argument was given.
		addressMapFragment = LocationPickerFragment.attachTo(
				getChildFragmentManager(), R.id.frame_map,
				R.string.btn_select_region,
				mGeopoint
		);
		addressMapFragment.setOnCoordinateSelectedListener(this);
	}

	protected SelectRegionContract.Presenter newPresenter() {
		return new SelectRegionPresenter();
	}

	/**
	 * Moves the map camera to the selected place's coordinate.
	 *
	 * @param place selected place coordinate.
	 */
	public void moveMapTo(LatLng place) {
		// A result or loading change can arrive when the map child is not attached; it is then
		// ignored.
		if (addressMapFragment != null && addressMapFragment.isAdded()) {
			addressMapFragment.moveCamera(place);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
								 Intent data) {
		// 1704 matches the request code used when the search bar starts SearchPlaceActivity in
		// onCLick.
		if (resultCode == Activity.RESULT_OK && requestCode == 1704) {
			if (data != null) {
				final LatLng mapCenter = data.getParcelableExtra("selected_place");
				moveMapTo(mapCenter);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCoordinateSelected(Coordinate coordinate) {
		((SelectRegionContract.Presenter) presenter).onCoordinateSelected(coordinate);
	}

	@Override
	public void showRegionResult(Region region, Coordinate coordinate) {
		// When the activity was not started for a result, the flow continues to market selection
		// instead of returning data.
		if (getActivity() == null
				|| getActivity().getCallingActivity() == null) {
			SelectMarketActivity.startWithRegion(getActivity(), region, coordinate);
		} else {
			// The caller receives the region and coordinate under "address_region" and
			// "address_geopoint".
			Intent data = new Intent();
			data.putExtra("address_region", region);
			data.putExtra("address_geopoint", coordinate);
			getActivity().setResult(Activity.RESULT_OK, data);
			finish();
		}

		// Tracked after either branch, so both flows record the selection.
		AnalyticsTracker.trackRegionSelect(region, coordinate);
	}

	@Override
	public void setLoading(boolean loading) {
		super.setLoading(loading);

		// Mirrors the loading state on the map's submit control, so it shows progress during the
		// region lookup.
		if (addressMapFragment != null && addressMapFragment.isAdded()) {
			addressMapFragment.setSubmitLoading(loading);
		}
	}

	@OnClick({R.id.btn_back, R.id.layout_search}) public void onCLick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
				break;
			case R.id.layout_search:
				Intent intent = new Intent(getContext(), SearchPlaceActivity.class);
				// On Lollipop and above, the search bar becomes a shared element with the
				// transition name from R.string.transition_search_region.
				if (AnimationHelper.isLollipopOrAbove()) {
					ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
							requireActivity(),
							mSearchBar,
							getString(R.string.transition_search_region));
					startActivityForResult(intent, 1704, options.toBundle());
				} else {
					startActivityForResult(intent, 1704);
				}

				AnalyticsTracker.trackClickEvent("region search combo click");
				break;
		}
	}
}
