/*
 * Shows the user's favourite market items in a paged list and opens an item's detail screen when
 * it is clicked. It creates a FavouritePresenter and forwards every scroll's item counts to it, so
 * the presenter can request the next page. It applies the presenter's calls to the adapter:
 * replace, append, insert at a position, remove, and show or hide a loading footer. A StateLayout
 * acts as the empty view and starts in its loading state until items arrive.
 */
package com.rendatro.app.ui.modules.home.my_items.favourite;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class FavouriteMarketItemFragment extends BaseFragment implements FavouriteContract.View {

  public static String TAG = "FavouriteMarketItemFragment";
  private MarketItemAdapter adapter;

  @BindView(R.id.recycler_view) DynamicRecyclerView mRecycler;
  @BindView(R.id.state_layout) StateLayout mStateLayout;

  public static FavouriteMarketItemFragment newInstance() {
    return new FavouriteMarketItemFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_favourite_market_item;
  }

  @Override protected MvpContract.Presenter createPresenter() {
    return newPresenter();
  }

  /**
   * createPresenter delegates here, so a subclass can supply a different presenter by overriding
   * this method alone.
   */
  protected FavouriteContract.Presenter newPresenter() {
    return new FavouritePresenter();
  }

  @Override protected void initViews() {
    super.initViews();
    adapter = new MarketItemAdapter(this);

    adapter.setLayoutMode(1);

    mRecycler.setAdapter(adapter);
    mRecycler.setEmptyView(mStateLayout);
    mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This assumes the recycler uses a LinearLayoutManager; any other layout manager makes
        // this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        // The attached child views stand in for the number of visible rows.
        int visibleItemCount = recyclerView.getChildCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        ((FavouriteContract.Presenter) presenter).onListScrolled(totalItemCount, visibleItemCount,
            firstVisibleItemPosition);
      }
    });
    mStateLayout.setEmptyText(R.string.empty_favourite_item);
    mStateLayout.showLoading();
  }

  @Override public void onItemClick(int position, MarketItem item) {
    openItemDetail(position, item);
  }

  public void openItemDetail(int position, MarketItem item) {
    Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
    // The clicked item is passed whole under the "market_item" key, so MarketItem must be storable
    // as an intent extra.
    intent.putExtra("market_item", item);
    startActivityForResult(intent, 1384);
  }

  @Override public List<MarketItem> getItems() {
    return adapter.getItems2();
  }

  @Override public void removeItem(MarketItem item) {
    adapter.removeItem(item);
  }

  @Override public void updateItem(MarketItem item, int position) {
    // Inserts at the given index rather than replacing, then scrolls to the top even when the
    // insert landed further down.
    adapter.addItem(item, position);
    mRecycler.smoothScrollToPosition(0);
  }

  @Override public void showItems(List<MarketItem> items) {
    adapter.setItems(items);
  }

  @Override public void appendItems(List<MarketItem> items) {
    adapter.appendItems(items);
  }

  /**
   * Only the adapter's footer is toggled; the StateLayout loading view shown in initViews is left
   * to the empty-view handling.
   */
  @Override public void setLoadingVisible(boolean visible) {
    if (visible) {
      adapter.showLoadingFooter();
    } else {
      adapter.removeLoadingFooter();
    }
  }
}
