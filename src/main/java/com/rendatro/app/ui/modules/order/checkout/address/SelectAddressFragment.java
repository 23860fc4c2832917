/*
 * Shows a collapsible address list during checkout, with a button that opens the add-address
 * screen. initViews hides the fragment's view, builds the adapter and routes its selection events
 * to the presenter. Each expand shows the view, switches to loading and asks the presenter to
 * fetch addresses, and the presenter then calls back setLoading(false), setSelectedAddress and
 * showAddresses. Collapsing only hides the view. A successful return from the add/edit screen
 * triggers another load.
 */
package com.rendatro.app.ui.modules.order.checkout.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.adapters.SelectAddressAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.modules.settings.address.add_edit.AddEditAddressActivity;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LoadIndicator;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class SelectAddressFragment extends BaseFragment<SelectAddressContract.Presenter> implements SelectAddressContract.View2 {
    @BindView(R.id.saf_recycler)
    DynamicRecyclerView mRecycler;
    @BindView(R.id.saf_loading_indicator)
    LoadIndicator mLoadIndicator;
    @BindView(R.id.saf_btn_create_address)
    FontTextView mCreateAddressBtn;
    private SelectAddressAdapter adapter;

    @Override
    protected SelectAddressContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_address;
    }

    @Override
    protected void initViews() {
        // Starts collapsed; when the fragment has no view yet, this call does nothing.
        onExpandChanged(false);
        adapter = new SelectAddressAdapter();
        adapter.setListener(presenter);
        mRecycler.setAdapter(adapter);
        // Nested scrolling is turned off on the list.
        mRecycler.setNestedScrollingEnabled(false);
        mCreateAddressBtn.setOnClickListener(this::openAddAddress);
    }

    /**
     * Gives createPresenter its presenter; a subclass can override this to return a different one.
     */
    protected SelectAddressContract.Presenter newPresenter() {
        return new SelectAddressPresenter();
    }

    private void openAddAddress(View sender) {
        AddEditAddressActivity.start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1063 reloads the list; every result is still passed
        // on to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1063) {
            setLoading(true);
            presenter.loadAddresses();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setSelectedAddress(Address address) {
        adapter.setSelectedAddress(address);
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        adapter.setItems(addresses);
        mRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
        // Loading hides both the list and the create button. The not-loading branch does not show
        // the list again; showAddresses does that.
        if(isLoading) {
            mRecycler.setVisibility(View.GONE);
            mCreateAddressBtn.setVisibility(View.GONE);
            mLoadIndicator.setVisibility(View.VISIBLE);
        } else {
            mCreateAddressBtn.setVisibility(View.VISIBLE);
            mLoadIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void editAddress(Address address) {
        AddEditAddressActivity.start(this, address);
    }

    @Override
    public void onExpandChanged(boolean expand) {
        // Without a view there is nothing to show or hide, so no load starts either.
        if(getView() == null)
            return;
        if (expand) {
            setLoading(true);
            getView().setVisibility(View.VISIBLE);
            presenter.loadAddresses();
        } else {
            getView().setVisibility(View.GONE);
        }
    }
}
