/*
 * Turns a coordinate chosen on the map into a region through the remote data source. A null
 * coordinate only shows a hint to pick on the map. Otherwise the view enters its loading state and
 * the region is requested. On success loading is cleared and the result shown; on error loading is
 * cleared and the exception handler gets a retry that reruns the whole lookup with the same
 * coordinate.
 */
package com.rendatro.app.ui.modules.region;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;

public class SelectRegionPresenter
		extends BasePresenter<SelectRegionContract.View2>
		implements SelectRegionContract.Presenter {

	SelectRegionPresenter() {

	}

	public void onCoordinateSelected(final Coordinate coordinate) {
		if (coordinate == null) {
			runOnUi(SelectRegionPresenter::showSelectOnMapHint);
			// Returning here keeps the view out of its loading state and skips the remote call.
			return;
		}

		runOnUi(SelectRegionPresenter::setLoading);

		dataSource.getRemoteDataSource()
				.loadRegion(coordinate, new DataSource.RegionCallback() {
					@Override
					public void onResult(Region region) {
						runOnUi(view -> showRegion(region, coordinate, view));
					}

					@Override
					public void onError(ExceptionMessage exceptionMessage) {
						runOnUi(view -> hideLoading(view));
						// The retry calls onCoordinateSelected again, so loading is shown once
						// more before the new request.
						handleException(exceptionMessage, () -> retry(coordinate));
					}

					private void retry(Coordinate coordinate) {
						SelectRegionPresenter.this.onCoordinateSelected(coordinate);
					}

					private void showRegion(Region region, Coordinate coordinate,
												   SelectRegionContract.View2 view) {
						// Loading is cleared before the result is shown, since showRegionResult
						// may leave the screen or finish it.
						view.setLoading(false);
						view.showRegionResult(region, coordinate);
					}

					private void hideLoading(SelectRegionContract.View2 view) {
						view.setLoading(false);
					}
				});
	}

	private static void setLoading(SelectRegionContract.View2 view) {
		view.setLoading(true);
	}

	private static void showSelectOnMapHint(SelectRegionContract.View2 view) {
		view.showMessageId(R.string.toast_select_region_on_map);
	}
}
