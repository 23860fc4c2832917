/*
 * Pairs the address form view with its presenter. The presenter pushes the address, region, title
 * and save outcome to the view, and the view hands back the typed form values and the region and
 * geopoint picked by the user.
 */
package com.rendatro.app.ui.modules.settings.address.add_edit;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.base.MvpContract;

interface AddEditAddressContract {

    interface View extends MvpContract.View2 {

        void showRegion(Region region);

        void showAddress(Address address);

        void setTitle(int titleRes);

        void onAddressSaved();
    }

    interface Presenter extends MvpContract.Presenter<AddEditAddressContract.View> {

        void saveAddress(String name, String addressText, String phoneNumber,
                         Integer floor, boolean elevator);

        Coordinate getGeopoint();

        void onRegionSelected(Region region, Coordinate geopoint);
    }
}
