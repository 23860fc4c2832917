/*
 * Shows the market items in a basket as rows, each drawn by a BasketItemLayout. The base adapter
 * inflates one row per item, and the ViewHolder binds the item into the layout. It also hands the
 * layout the adapter's current removal callback, so setRemoveItemCallback has to be called before
 * rows are bound for removals to reach a listener.
 */
package com.rendatro.app.ui.modules.order.basket;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.viewholder.BasketItemLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;
import java.util.UUID;

public class BasketItemAdapter extends BaseListAdapter {

    private ItemRemoveCallback removeItemCallback;

    public BasketItemAdapter(List items) {
        super(items);
        setHasStableIds(true);
    }

    /**
     * Stable ids come from the hash of the item's uid, so a row keeps its id when items move; a
     * null item gets a new random hash on every call.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position) != null
                ? ((MarketItem) getItem(position)).getUid().hashCode()
                : UUID.randomUUID().hashCode();
    }

    /**
     * Scans from the start and returns the first index whose item uid equals uid, skipping null
     * items. It returns -1 when the list is empty or no uid matches.
     */
    public int findPositionByUid(String uid) {
        List<MarketItem> items = getItems2();

        if (!items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                MarketItem item = (MarketItem) this.getItem(i);
                if (item != null && item.getUid().equals(uid)) {
                    return i;
                }
            }
        }

        return -1;
    }

    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_basket_item_layout), this);
    }

    public void setRemoveItemCallback(ItemRemoveCallback removeItemCallback) {
        this.removeItemCallback = removeItemCallback;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int realPosition) {
        ((ViewHolder) holder).bind((MarketItem) this.getItem(realPosition));
    }

    public class ViewHolder extends BaseViewHolder<MarketItem> {

        @BindView(R.id.layout_basket_item) BasketItemLayout mBasketItemLayout;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Each bind passes the adapter's removal callback as it stands at that moment, which is
         * null if none has been set.
         */
        @Override
        public void bind(MarketItem item) {
            mBasketItemLayout.bindItem(item);
            mBasketItemLayout.setRemoveItemCallback(removeItemCallback);
        }
    }

    public interface ItemRemoveCallback {
        void onRemoveItem(MarketItem item);
    }
}
