/*
 * Loads the user's addresses from the remote data source and deletes them one at a time, passing
 * results to the view through runOnUi. A load starts every time the presenter starts. A delete
 * turns on the view's loading state first and turns it off again on success or on any error.
 * Errors other than a lost connection go to handleException with an action that retries the same
 * operation.
 */
package com.rendatro.app.ui.modules.settings.address;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.PushSetup;

import java.util.List;

public class AddressSettingPresenter extends BasePresenter<AddressSettingContract.View2>
        implements AddressSettingContract.Presenter {

    AddressSettingPresenter() {}

    @Override
    public void loadAddresses() {
        dataSource.getRemoteDataSource()
                .getAddresses(new DataSource.AddressesCallback() {
                    @Override
                    public void onResult(List<Address> addresses) {
                        // Tag users that have at least one saved address
                        if (!StringUtils.isEmptyList(addresses)) {
                            // The tag is set only when the list holds at least one address, and it
                            // is never disabled here, so deleting every address later leaves it
                            // set.
                            PushSetup.setTagEnabled("addressed-user");
                        }

                        runOnUi(view -> {
                            view.setLoading(false);
                            view.showAddresses(addresses);
                        });
                    }

                    @Override
                    public void onError(ExceptionMessage message) {
                        // handleException receives a retry action that repeats the whole load.
                        handleException(message, () -> loadAddresses());
                    }
                });
    }

    @Override
    public void deleteAddress(Address address) {
        // Uses the static helper below to put the view into the loading state before the request
        // goes out.
        runOnUi(AddressSettingPresenter::setLoading);

        dataSource.getRemoteDataSource().deleteAddress(address.getUid(), new DataSource.VoidCallback() {

            @Override
            public void onDone() {
                runOnUi(view -> {
                    onDeleted(address, view);
                });
            }

            // Calls the presenter's deleteAddress, not a callback method, so a retry starts a
            // fresh request with its own loading state and callback.
            private void retryDelete(Address addr) {
                deleteAddress(addr);
            }

            @Override
            public void onError(ExceptionMessage message) {
                // Without a connection the error is only shown, with no retry. Other errors clear
                // loading and then go to handleException.
                if (message.isNoInternetMessage()) {
                    runOnUi(view -> showError(message, view));
                } else {
                    runOnUi(view -> clearLoading(view));
                    handleException(message, () -> retryDelete(address));
                }
            }

            private void onDeleted(Address addr, AddressSettingContract.View2 view) {
                // Forget the current address if it was the deleted one
                if (Address.equals(AppData.INSTANCE.getAddress(), addr)) {
                    AppData.INSTANCE.setAddress(null);
                }

                view.setLoading(false);
                view.removeAddress(addr);
                view.showMessageId(R.string.toast_address_deleted_successfully);
            }

            private void showError(ExceptionMessage message, AddressSettingContract.View2 view) {
                view.setLoading(false);
                view.showMessage(message.getContent());
            }

            private void clearLoading(AddressSettingContract.View2 view) {
                view.setLoading(false);
            }
        });
    }

    private static void setLoading(AddressSettingContract.View2 view) {
        view.setLoading(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadAddresses();
    }
}
