/*
 * Holds the single Address being added or edited and updates it in place. The address is loaded
 * from the "address" bundle key, onRegionSelected writes the picked region and geopoint into it,
 * and saveAddress copies in the form values and sends it through the remote data source. Every
 * view call is made through runOnUi, so each update reaches the view by way of that callback.
 */
package com.rendatro.app.ui.modules.settings.address.add_edit;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class AddEditAddressPresenter extends BasePresenter<AddEditAddressContract.View>
        implements AddEditAddressContract.Presenter {

    @AutoAccess(dataName = "address")
    Address mAddress;

    AddEditAddressPresenter(){
    }

    @Override
    public Coordinate getGeopoint() {
        return mAddress.getGeopoint();
    }

    @Override
    public void onRegionSelected(Region region, Coordinate geopoint) {
        mAddress.setGeopoint(geopoint);
        mAddress.setRegion(region);
        // Refreshes only the region row; the other form fields keep what the user has typed.
        runOnUi(this::showRegion);
    }

    private void showRegion(AddEditAddressContract.View view){
        view.showRegion(mAddress.getRegion());
    }

    @Override
    public void saveAddress(String name, String addressText, String phoneNumber,
                            Integer floor, boolean elevator) {
        // Both region and geopoint are required; if either is missing, only the toast is shown and
        // nothing is sent.
        if(mAddress.getRegion() == null || mAddress.getGeopoint() == null){
            runOnUi((view) -> showRegionToast(view));
            return;
        }
        // The loading state is shown before the fields are copied, so the form is hidden while the
        // request is running.
        runOnUi((view)->showLoading(view));
        mAddress.setName(name);
        mAddress.setAddressText(addressText);
        mAddress.setPhoneNumber(phoneNumber);
        mAddress.setElevator(elevator);
        mAddress.setFloor(floor);
        dataSource.getRemoteDataSource().saveAddress(mAddress, new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                runOnUi((view) -> onSaveSucceeded(view));
            }

            @Override
            public void onError(ExceptionMessage message) {
                // On failure, loading is hidden first. The retry action then calls saveAddress
                // again with the same values, which repeats the region check and shows loading
                // again.
                runOnUi((view) -> hideLoading(view));
                handleException(message, () ->
                        AddEditAddressPresenter.this.retrySave(name, addressText, phoneNumber,
                                floor, elevator));
            }
        });
    }

    private void onSaveSucceeded(AddEditAddressContract.View view){
        Address address = AppData.INSTANCE.getAddress();
        // When the app-wide cached address matches the saved one according to Address.equals,
        // Address.copy is applied to the pair before the screen closes.
        if(Address.equals(address, mAddress)) {
            Address.copy(address, mAddress);
        }
        view.onAddressSaved();
    }

    private void retrySave(String name, String addressText, String phoneNumber,
                           Integer floor, boolean elevator){
        saveAddress(name, addressText, phoneNumber, floor, elevator);
    }

    private static void showLoading(AddEditAddressContract.View view){
        view.setLoading(true);
    }

    private static void hideLoading(AddEditAddressContract.View view){
        view.setLoading(false);
    }

    private static void showRegionToast(AddEditAddressContract.View view){
        view.showMessageId(R.string.toast_select_region_on_map);
    }

    @Override
    public void onStart() {
        super.onStart();
        runOnUi(this::showAddressForm);
    }

    private void showAddressForm(AddEditAddressContract.View view){
        // A blank uid selects the add title; any other uid selects the edit title.
        view.setTitle(StringUtils.isBlank(mAddress.getUid()) ?
                R.string.toolbar_title_add_address : R.string.toolbar_title_edit_address);
        view.showAddress(mAddress);
        view.showRegion(mAddress.getRegion());
        // Loading is turned off so that the form, which the fragment hides while loading, becomes
        // visible once it has been filled.
        view.setLoading(false);
    }
}
