/*
 * Declares the address-selection screen's view and presenter contracts. The view also gets expand
 * and collapse callbacks, and the presenter also acts as the address adapter's selection listener.
 */
package com.rendatro.app.ui.modules.order.checkout.address;

import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.adapters.SelectAddressAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.ExpandableListHeaderLayout;

import java.util.List;

interface SelectAddressContract {
    interface View2 extends MvpContract.View2, ExpandableListHeaderLayout.ExpandListener {

        void showAddresses(List<Address> addresses);

        void setSelectedAddress(Address selectedAddress);

        void editAddress(Address address);
    }

    /**
     * Because the presenter is itself the adapter's listener, the fragment can pass it to the
     * adapter directly.
     */
    interface Presenter extends MvpContract.Presenter<View2>, SelectAddressAdapter.AddressSelectionListener {

        void loadAddresses();
    }
}
