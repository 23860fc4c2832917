/*
 * Moves the presenter's mAddress in and out of a Bundle under the key "address", matching the
 * @AutoAccess name on that field.
 */
package com.rendatro.app.ui.modules.settings.address.add_edit;

import android.os.Bundle;

import com.rendatro.app.data.model.user.Address;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class AddEditAddressPresenter$$DataAccessor<T extends AddEditAddressPresenter> implements DataAutoAccess.DataAccessor<T> {

    public void getData(T presenter, Bundle bundle) {
        // A missing key leaves mAddress as it was instead of setting it to null.
        if(bundle.containsKey("address")) {
            presenter.mAddress = (Address)DataAutoAccess.getCastData("address", bundle);
        }

    }

    public void saveData(T presenter, Bundle bundle) {
        bundle.putParcelable("address", presenter.mAddress);
    }
}
