/*
 * Lists the user's addresses for selection. Each row shows a title, the address text, a radio mark
 * and, for the one selected address, a confirm button. Selection state comes from two sources: the
 * AddressSelectionListener decides the radio mark, and selectedAddress decides which row shows
 * confirm. Edit and confirm taps are forwarded to the listener, which must be set before rows are
 * bound because bind queries it directly.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.ui.util.ViewUtils;

public class SelectAddressAdapter extends BaseListAdapter<Address, SelectAddressAdapter.ViewHolder> {

    private AddressSelectionListener listener;
    /**
     * Compared with equals against each bound address; setting it does not refresh the list by
     * itself.
     */
    private Address selectedAddress;

    public interface AddressSelectionListener {
        void onAddressEdit(Address address);

        void onAddressConfirm(Address address);

        boolean isAddressSelected(Address address);
    }

    public SelectAddressAdapter() {
        // The two-argument lambda cannot implement AddressSelectionListener, which declares three
        // methods, so this call resolves to an inherited setListener overload. The item that
        // lambda receives is forwarded to onAddressConfirm of whichever AddressSelectionListener
        // is set at that moment, and is dropped while none is set.
        setListener((pos, addr) -> {
            if (SelectAddressAdapter.this.listener != null) {
                SelectAddressAdapter.this.listener.onAddressConfirm(addr);
            }
        });
    }

    public void setSelectedAddress(Address selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setListener(AddressSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_select_address_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    class ViewHolder extends BaseViewHolder<Address> {

        @BindView(R.id.rial_btn_edit)
        AppCompatImageView mEditBtn;
        @BindView(R.id.rial_select)
        AppCompatImageView mSelect;
        @BindView(R.id.rial_subtitle)
        FontTextView mSubtitle;
        @BindView(R.id.rial_title)
        FontTextView mTitle;
        @BindView(R.id.rial_btn_confirm)
        RadiusButton mConfirmBtn;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(final Address item) {
            // Company addresses get a red caption after the title and a dimmed edit button that
            // does nothing; other addresses get a black edit button that works.
            if (item.isForCompany()) {
                String title = item.getTitle();
                String caption = item.getCaption();
                if (!StringUtils.isBlank(caption)) {
                    SpannableStringBuilder formattedTitle = new SpannableStringBuilder();
                    formattedTitle.append(TextFormatter.RIGHT_TO_LEFT_MARK);
                    formattedTitle.append(title);
                    formattedTitle.append(TextFormatter.RIGHT_TO_LEFT_MARK);
                    // begin is the position where the caption is appended, after the marks and
                    // title.
                    int begin = formattedTitle.length();
                    formattedTitle.append(caption);
                    formattedTitle.append(TextFormatter.RIGHT_TO_LEFT_MARK);

                    // Setting end to begin plus the caption length makes the red span cover
                    // exactly the caption and leave the trailing mark uncolored; for a 4-char
                    // title the span starts at 4 plus twice the mark's length.
                    int end = begin + caption.length();
                    formattedTitle.setSpan(new ForegroundColorSpan(ViewUtils.getColor(R.color.text_red)), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTitle.setText(formattedTitle);
                } else {
                    mTitle.setText(title);
                }
                Drawable iconEditDrawable = mEditBtn.getDrawable();
                // Both branches set the tint and the click listener, since a recycled row may have
                // shown the other kind of address.
                ViewUtils.tintDrawable(iconEditDrawable, ViewUtils.getColor(R.color.black_25_alpha));
                mEditBtn.setOnClickListener(this::ignoreClick);
            } else {
                mTitle.setText(item.getTitle());
                Drawable iconEditDrawable = mEditBtn.getDrawable();
                ViewUtils.tintDrawable(iconEditDrawable, ViewUtils.getColor(R.color.black));
                mEditBtn.setOnClickListener(v -> SelectAddressAdapter.ViewHolder.this.editAddress(item, v));
            }

            mSubtitle.setText(item.getAddressText());

            // There is no null check on listener here, so setListener must have been called before
            // binding.
            if (listener.isAddressSelected(item)) {
                mSelect.setImageResource(R.drawable.ic_radio_active);
            } else {
                mSelect.setImageResource(R.drawable.ic_radio_idle);
            }

            // Unavailable addresses are grayed out and their radio is hidden with INVISIBLE, which
            // keeps its layout space.
            if (item.isAvailable()) {
                int textColor = ViewUtils.getColor(R.color.text_black);
                mTitle.setTextColor(textColor);
                mSubtitle.setTextColor(textColor);
                mSelect.setVisibility(View.VISIBLE);
            } else {
                int textColor = ViewUtils.getColor(R.color.text_gray_light);
                mTitle.setTextColor(textColor);
                mSubtitle.setTextColor(textColor);
                mSelect.setVisibility(View.INVISIBLE);
            }

            // Only the row equal to selectedAddress shows confirm and gets a fresh listener; every
            // other row hides it with GONE.
            if (item.equals(selectedAddress)) {
                mConfirmBtn.setVisibility(View.VISIBLE);
                mConfirmBtn.setOnClickListener(v -> SelectAddressAdapter.ViewHolder.this.confirmAddress(item, v));
            } else {
                mConfirmBtn.setVisibility(View.GONE);
            }

        }

        // Company addresses are not editable, so the click is consumed without action.
        private void ignoreClick(View v) {
        }

        private void editAddress(Address item, View v) {
            // editAddress and confirmAddress check listener again because it can be replaced or
            // cleared after the row was bound.
            if (listener != null) {
                listener.onAddressEdit(item);
            }
        }

        private void confirmAddress(Address item, View v) {
            if (listener != null) {
                listener.onAddressConfirm(item);
            }
        }

    }

}
