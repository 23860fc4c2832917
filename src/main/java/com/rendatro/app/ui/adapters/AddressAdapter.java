/*
 * Lists saved addresses, each row with a title, an address line and edit and delete buttons. The
 * two buttons report through the AddressActionListener set by setListener rather than through a
 * plain item click. Holders read that field from the enclosing adapter at tap time, so taps do
 * nothing until a listener is set.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<Address, AddressAdapter.ViewHolder> {

    /**
     * Read on each tap rather than at bind time, so a listener set after rows are shown still
     * takes effect.
     */
    private AddressActionListener listener;

    public AddressAdapter(List<Address> items) {
        super(items);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(viewGroup, R.layout.row_item_address_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public interface AddressActionListener {

        void onEdit(Address address);

        void onDelete(Address address);
    }

    /**
     * An inner class so that its click handlers can reach the adapter's listener field.
     */
    class ViewHolder extends BaseViewHolder<Address> {

        @BindView(R.id.rial_title)
        FontTextView mTitle;
        @BindView(R.id.rial_subtitle)
        FontTextView mSubtitle;

        @BindView(R.id.rial_btn_delete)
        AppCompatImageView mDeleteBtn;
        @BindView(R.id.rial_btn_edit)
        AppCompatImageView mEditBtn;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        private void onEditClicked(Address address, View view) {
            if (listener != null) {
                listener.onEdit(address);
            }
        }

        private void onDeleteClicked(Address address, View view) {
            if (listener != null) {
                listener.onDelete(address);
            }
        }

        @Override
        public void bind(final Address address) {
            mTitle.setText(address.getTitle());
            mSubtitle.setText(address.getAddressText());

            // Both click listeners are replaced on every bind, and the lambdas capture the address
            // bound now. A recycled row therefore never reports the address it showed before.
            mDeleteBtn.setOnClickListener((v) -> onDeleteClicked(address, v));
            mEditBtn.setOnClickListener((v) -> onEditClicked(address, v));
        }
    }
}
