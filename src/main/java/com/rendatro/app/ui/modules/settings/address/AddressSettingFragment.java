/*
 * Shows the user's saved addresses in a list and lets them add, edit or delete one. Adding and
 * editing open AddEditAddressActivity, and a successful result from it makes the presenter reload
 * the list. Deleting asks for confirmation and then goes to the presenter, which calls back
 * removeAddress to drop the row from the current adapter. setLoading switches between a loading
 * state, which hides the list and the add button, and an idle state that shows the button again.
 */
package com.rendatro.app.ui.modules.settings.address;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.adapters.AddressAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.settings.address.add_edit.AddEditAddressActivity;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class AddressSettingFragment extends BaseFragment implements AddressSettingContract.View2 {

    @BindView(R.id.recycler_address)
    DynamicRecyclerView mRecyclerView;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.add) FloatingActionButton mAddBtn;
    @BindView(R.id.toolbar) SimpleToolbar mToolbar;

    public static AddressSettingFragment newInstance() {
        return new AddressSettingFragment();
    }

    @Override
    protected void initViews() {
        mToolbar.setTitleText(R.string.toolbar_title_address_setting);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClicked);

        mRecyclerView.addInsetDividerDecoration();
        mStateLayout.setEmptyText(R.string.empty_address);
        mStateLayout.setEmptyImage(R.drawable.img_empty_address);
    }

    /**
     * getActivity returns null while the fragment is not attached, so the back action is skipped
     * then.
     */
    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_setting;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * This is kept protected and separate from createPresenter so a subclass can supply a
     * different presenter while createPresenter keeps its base-class return type.
     */
    protected AddressSettingContract.Presenter newPresenter() {
        return new AddressSettingPresenter();
    }

    @OnClick(R.id.add)
    public void onAddAddress() {
        AddEditAddressActivity.start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reload the address list after a successful result
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 1063) {

            // Turns on the loading state before the reload, and the presenter's success callback
            // turns it off again.
            setLoading(true);
            ((AddressSettingContract.Presenter) presenter).loadAddresses();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        // Each call builds a fresh adapter, so the whole list is replaced rather than merged with
        // rows already shown.
        AddressAdapter adapter = new AddressAdapter(addresses);
        adapter.setListener(this);

        mRecyclerView.setAdapter(adapter);
        // Registers mStateLayout, set up in initViews with the empty text and image, as the list's
        // empty view.
        mRecyclerView.setEmptyView(mStateLayout);
    }

    @Override
    public void setLoading(boolean active) {
        super.setLoading(active);

        if (active) {
            mStateLayout.showLoading();
            mRecyclerView.setVisibility(View.GONE);

            mAddBtn.setVisibility(View.GONE);
        } else {
            mAddBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEdit(Address address) {
        AddEditAddressActivity.start(this, address);
    }

    @Override
    public void onDelete(Address address) {
        // Nothing is deleted until the user confirms the dialog, and only then does the callback
        // pass the address to the presenter.
        showMessageIdWithCallback(
                R.string.yes,
                R.string.dialog_content_delete_address,
                () -> deleteAddress(address));
    }

    private void deleteAddress(Address address) {
        ((AddressSettingContract.Presenter) presenter).deleteAddress(address);
    }

    @Override
    public void removeAddress(Address address) {
        AddressAdapter adapter = (AddressAdapter) mRecyclerView.getAdapter();
        // The adapter is null if showAddresses has not run yet, and then there is no row to
        // remove.
        if (adapter != null) adapter.removeItem(address);
    }
}
