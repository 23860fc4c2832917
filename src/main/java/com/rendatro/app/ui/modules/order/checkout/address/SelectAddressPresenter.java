/*
 * Loads the user's addresses from the remote data source and passes them to the view, and handles
 * the adapter's edit and confirm events. The current selection is cached in a field, read again
 * from AppData on each onStart, and written back to AppData when a new available address is
 * confirmed. Confirming an available address also dispatches the place-order address event and
 * reports it to analytics. View calls go through runOnUi with the view as the argument.
 */
package com.rendatro.app.ui.modules.order.checkout.address;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.modules.order.checkout.place_order.PlaceOrderPresenter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.util.analytics.PushSetup;

import java.util.List;

public class SelectAddressPresenter extends BasePresenter<SelectAddressContract.View2> implements SelectAddressContract.Presenter {
    /**
     * Compared by equals in isAddressSelected and passed to the view before each list is shown.
     */
    private Address selectedAddress;

    SelectAddressPresenter() {
    }

    @Override
    public void loadAddresses() {
        // Loading is switched on before the request, so a retry through reload shows it again.
        runOnUi(SelectAddressPresenter::showLoading);
        dataSource.getRemoteDataSource().getAddresses(new DataSource.AddressesCallback() {
            private void reload() {
                loadAddresses();
            }

            @Override
            public void onError(ExceptionMessage errorMessage) {
                // reload is passed as the retry action, and it starts a fresh loadAddresses call.
                handleException(errorMessage, this::reload);
            }

            @Override
            public void onResult(List<Address> results) {
                if (!StringUtils.isEmptyList(results)) {
                    // The push tag is enabled only when the list is non-empty; an empty list
                    // leaves the tag unchanged.
                    PushSetup.setTagEnabled("addressed-user");
                }
                runOnUi((v) -> showResult(results, v));
            }

            // Loading is cleared first, then the selected address is set, then the list is given
            // to the adapter.
            private void showResult(List<Address> addresses, SelectAddressContract.View2 view) {
                view.setLoading(false);
                view.setSelectedAddress(SelectAddressPresenter.this.selectedAddress);
                view.showAddresses(addresses);
            }
        });
    }

    private static void editAddressOn(Address address, SelectAddressContract.View2 view) {
        view.editAddress(address);
    }

    @Override
    public void onAddressEdit(Address address) {
        runOnUi((v) -> editAddressOn(address, v));
    }

    @Override
    public void onAddressConfirm(Address address) {
        // An unavailable address only shows the out-of-range message; the selection, AppData, the
        // event and analytics are left unchanged.
        if (!address.isAvailable()) {
            runOnUi(SelectAddressPresenter::showOutOfRange);
        } else {
            // Reconfirming the address that is already selected skips the store, but the event and
            // the analytics call still run.
            if (!isAddressSelected(address)) {
                selectedAddress = address;
                AppData.INSTANCE.setAddress(address);
            }

            PlaceOrderPresenter.PlaceOrderEventBus.dispatch(PlaceOrderPresenter.PlaceOrderEventBus.addressEvent);

            AnalyticsTracker.trackAddressSelect(address);
        }
    }

    private static void showOutOfRange(SelectAddressContract.View2 view) {
        view.showMessageId(R.string.out_of_range);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reading from AppData on each start means any selection changed elsewhere is picked up
        // when the screen returns.
        selectedAddress = AppData.INSTANCE.getAddress();
    }

    @Override
    public boolean isAddressSelected(Address address) {
        // A null selection never matches, and the comparison uses Address.equals.
        return selectedAddress != null && selectedAddress.equals(address);
    }

    private static void showLoading(SelectAddressContract.View2 view) {
        view.setLoading(true);
    }
}
