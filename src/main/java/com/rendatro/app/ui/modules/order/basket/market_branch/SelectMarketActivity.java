/*
 * Opens the market-branch picker, or the region picker first when no region is known, and hosts
 * the picker fragment in a full-screen layout. start reads the saved region and last geo point
 * from AppData and passes them to startWithRegion. The intent extras written there later become
 * the fragment's arguments in addFragment.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class SelectMarketActivity extends BaseActivity {

    public static void start(FragmentActivity activity) {
        startWithRegion(activity, AppData.INSTANCE.getSelectedRegion(), AppData.INSTANCE.getLastGeoPoint());
    }

    /**
     * A null region skips this screen entirely and opens SelectRegionActivity with no extras. The
     * "started_from_region_activity" flag records whether the caller is the region screen, so the
     * fragment can go back to it instead of launching another one.
     */
    public static void startWithRegion(FragmentActivity activity, Region region, Coordinate geopoint) {
        Intent intent;
        if (region == null) {
            intent = new Intent(activity, SelectRegionActivity.class);
        } else {
            intent = new Intent(activity, SelectMarketActivity.class);
            intent.putExtra("region", region);
            intent.putExtra("geopoint", geopoint);
            intent.putExtra("started_from_region_activity", activity instanceof SelectRegionActivity);
        }
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        addFragment();
    }

    private void addFragment() {
        SelectMarketFragment selectMarketFragment =
                (SelectMarketFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // On recreation the fragment manager already holds the fragment, so this check keeps a
        // second copy from being added and keeps its restored state.
        if (selectMarketFragment == null) {
            selectMarketFragment = SelectMarketFragment.newInstance();

            //Set the arguments
            Bundle args = getIntent().getExtras();
            if (args != null) {
                selectMarketFragment.setArguments(args);
            }

            DialogHelper.addFragment(getSupportFragmentManager(), selectMarketFragment, R.id.content_frame);
        }
    }
}
