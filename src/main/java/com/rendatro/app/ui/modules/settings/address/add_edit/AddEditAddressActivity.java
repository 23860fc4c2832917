/*
 * Starts the address form for a result and hosts its fragment. start always sends an "address"
 * extra, using a new Address when none is given, and initData then places an
 * AddEditAddressFragment in content_frame with all intent extras as its arguments.
 */
package com.rendatro.app.ui.modules.settings.address.add_edit;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.rendatro.app.R;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class AddEditAddressActivity extends BaseActivity {

    public static void start(Fragment fragment){
        start(fragment, null);
    }

    public static void start(Fragment fragment, Address address){
        Intent intent = new Intent(fragment.getContext(), AddEditAddressActivity.class);
        // The calling fragment gets the outcome in its onActivityResult under request code 1063.
        intent.putExtra("address",  address == null ? new Address() : address);
        fragment.startActivityForResult(intent, 1063);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        addContentFragment();
    }

    private void addContentFragment(){
        AddEditAddressFragment addEditAddressFragment = (AddEditAddressFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // A fragment already in content_frame, as after the activity is recreated, is reused
        // rather than stacked a second time.
        if(addEditAddressFragment == null) {
            addEditAddressFragment = AddEditAddressFragment.newInstance();
            addEditAddressFragment.setArguments(getIntent().getExtras());
            DialogHelper.addFragment(getSupportFragmentManager(),
                    addEditAddressFragment, R.id.content_frame);
        }
    }

}
