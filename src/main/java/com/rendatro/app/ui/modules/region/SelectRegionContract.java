/*
 * Pairs the region-selection view and presenter. The presenter receives a chosen coordinate. The
 * view also listens for coordinate picks on the map and shows the resolved region together with
 * that coordinate.
 */
package com.rendatro.app.ui.modules.region;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.settings.address.map.LocationPickerFragment;

interface SelectRegionContract {
	interface View2 extends MvpContract.View2, LocationPickerFragment.OnCoordinateSelectedListener {
		void showRegionResult(Region region, Coordinate coordinate);
	}

	interface Presenter extends MvpContract.Presenter<View2> {
		void onCoordinateSelected(Coordinate coordinate);
	}
}
