/*
 * Defines both sides of the address settings screen: a presenter that loads and deletes addresses,
 * and a view that shows or removes them and also receives the list adapter's edit and delete
 * actions.
 */
package com.rendatro.app.ui.modules.settings.address;

import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.adapters.AddressAdapter;
import com.rendatro.app.ui.base.MvpContract;

import java.util.List;

interface AddressSettingContract {

    interface Presenter extends MvpContract.Presenter<View2> {

        void loadAddresses();

        void deleteAddress(Address address);
    }

    interface View2 extends MvpContract.View2,
            AddressAdapter.AddressActionListener {
        void showAddresses(List<Address> addresses);

        void removeAddress(Address address);
    }
}
