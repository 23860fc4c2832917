/*
 * Shows the gift catalog tab and drives its dialogs. initViews sets up the category list in a
 * loading state, and the presenter later fills it through showCategories. Tapping an affordable
 * gift opens the purchase dialog with the presenter as listener. The presenter reports success
 * back through showPurchaseSuccess, which opens the success dialog with this fragment as listener,
 * and an image picked there opens the image viewer through onImageUrlSelected.
 */
package com.rendatro.app.ui.modules.giftshop.gift;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.giftshop.GiftCategory;
import com.rendatro.app.data.model.giftshop.GiftItem;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.modules.giftshop.gift.purchasegift.PurchaseGiftDialogFragment;
import com.rendatro.app.ui.modules.giftshop.gift.purchasegift.PurchaseSuccessDialogFragment;
import com.rendatro.app.ui.modules.giftshop.history.HistoryAdapter;
import com.rendatro.app.ui.modules.giftshop.history.ImageViewDialog;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class GiftFragment extends BaseFragment implements GiftContract.View {

    private GiftCategoryAdapter categoryAdapter;

    @BindView(R.id.recycler)
    DynamicRecyclerView mRecycler;

    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected GiftContract.Presenter createPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();

        categoryAdapter = new GiftCategoryAdapter();
        // Must be set before the adapter is attached, because each row holder copies the listener
        // when it is created.
        categoryAdapter.setItemClickListener(this);

        mRecycler.setAdapter(categoryAdapter);
        mRecycler.addItemDecoration(new HistoryAdapter.CardSpacingDecoration());
        // The state layout serves as the list's empty view and starts in its loading state.
        mRecycler.setEmptyView(mStateLayout);

        mStateLayout.setEmptyText(R.string.empty_gift_item);
        mStateLayout.showLoading();

    }

    @Override
    public void showCategories(List<GiftCategory> categories) {
        categoryAdapter.setItems(categories);
    }

    @Override
    public void onItemClick(GiftItem giftItem) {
        // Only reached for affordable gifts, since other cards attach no click listener. The cast
        // holds because the contract's presenter type extends PurchaseListener, so purchase
        // results go to the presenter rather than to this fragment.
        new PurchaseGiftDialogFragment.PurchaseGiftDialogBuilder(getActivity())
                .setListener((PurchaseGiftDialogFragment.PurchaseListener) presenter)
                .setGiftItem(giftItem)
                .show();
    }

    @Override
    public void showPurchaseSuccess(GiftHistoryItem historyItem) {
        // Passes this fragment as listener, so an image selected in the success dialog opens
        // through onImageUrlSelected.
        new PurchaseSuccessDialogFragment.PurchaseSuccessDialogBuilder(getActivity())
                .setGiftHistoryItem(historyItem)
                .setListener(this)
                .show();
    }

    @Override
    public void onImageUrlSelected(String imageUrl) {
        new ImageViewDialog.Builder(getActivity())
                .setImageUrl(imageUrl)
                .show();
    }
}
