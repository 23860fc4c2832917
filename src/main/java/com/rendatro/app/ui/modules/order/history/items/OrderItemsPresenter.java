/*
 * Loads one order's items for the order items screen, and adds that order to the basket on
 * request. onStart sets the title from mOrderCode and starts the load. The load switches the view
 * to loading, and when the response arrives it fills the four item cards and then clears loading.
 * addItemsToBasket asks the server to add the order's items, stores each returned item locally and
 * confirms with a message. Failures in either request go to handleException with a retry action
 * that repeats the same request.
 */
package com.rendatro.app.ui.modules.order.history.items;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.api.BasketItem;
import com.rendatro.app.data.model.api.BasketResponse;
import com.rendatro.app.data.model.api.OrderItemsResponse;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.base.MvpContract;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.List;

public class OrderItemsPresenter extends BasePresenter<OrderItemsContract.OrderItemsViewApi>
        implements
        OrderItemsContract.OrderItemsPresenterApi {

    /**
     * Restored from the Bundle by the matching DataAccessor; the title and both requests use it.
     */
    @AutoAccess(dataName = "order_code")
    String mOrderCode;

    OrderItemsPresenter() {
    }

    @Override
    public void onStart() {
        super.onStart();

        // The title is set before loading starts, so it is visible while the item cards are
        // hidden.
        view.showOrderTitle(mOrderCode);

        loadOrderItems();
    }

    /**
     * Static helper so it can be passed to runOnView as a method reference.
     */
    private static void showLoading(OrderItemsContract.OrderItemsViewApi oView) {
        oView.setLoading(true);
    }

    private void loadOrderItems() {
        runOnView(OrderItemsPresenter::showLoading);
        dataSource.getRemoteDataSource().getOrderItems(mOrderCode,
                new DataSource.OrderItemsCallback() {
                    private void applyOrderItems(OrderItemsResponse aOrderItemsResponse,
                            OrderItemsContract.OrderItemsViewApi aOrderItemsViewApi) {
                        // The response feeds the view as follows: bought items go to the found
                        // card and not-bought items to the not-found card.
                        aOrderItemsViewApi.showReplacementItems(
                                aOrderItemsResponse.getReplacedItems());
                        aOrderItemsViewApi.showFoundItems(aOrderItemsResponse.getBoughtItems());
                        aOrderItemsViewApi.showNotFoundItems(aOrderItemsResponse.getNotBoughtItems());
                        aOrderItemsViewApi.showOrderedItems(aOrderItemsResponse.getOrderedItems());
                        // Loading is cleared only after all four cards are filled, which reveals
                        // the scroll view in one step.
                        aOrderItemsViewApi.setLoading(false);

                    }

                    @Override
                    public void onError(ExceptionMessage message) {
                        handleException(message, this::retry);
                    }

                    private void retry() {
                        loadOrderItems();
                    }

                    @Override
                    public void onResult(OrderItemsResponse orderItemsResponse) {
                        runOnView(oView -> applyOrderItems(orderItemsResponse, oView));
                    }

                }
        );
    }

    @Override
    public void addItemsToBasket() {
        // Uses the progress indicator rather than setLoading, so the item cards stay visible
        // during the request.
        runOnView(MvpContract.View2::showProgress);
        dataSource.getRemoteDataSource().addOrderItemsToBasket(mOrderCode,
                new DataSource.BasketResponseCallback() {
                    private void showAddedToBasket(
                            OrderItemsContract.OrderItemsViewApi aOrderItemsViewApi) {
                        aOrderItemsViewApi.hideProgress();
                        aOrderItemsViewApi.showMessageId(R.string.items_added_to_basket);
                    }

                    @Override
                    public void onError(ExceptionMessage message) {
                        // Progress is hidden before handleException runs; a retry calls
                        // addItemsToBasket, which shows progress again.
                        runOnView(MvpContract.View2::hideProgress);
                        handleException(message, this::retry);
                    }

                    private void retry() {
                        addItemsToBasket();
                    }

                    @Override
                    public void onResult(BasketResponse basketResponse) {
                        // Only the first basket in the response is read, so the response must hold
                        // at least one basket.
                        List<BasketItem> items = basketResponse.getBaskets()
                                .get(0)
                                .getItems();
                        for (int i = 0; i < items.size(); i++) {
                            BasketItem item = items.get(i);
                            MarketItem marketItem = item.getMarketItem();
                            // The step count is copied onto the MarketItem before saving, so the
                            // local copy carries the server's value; an item returned with step
                            // count 3 is stored locally with 3.
                            marketItem.setQuantityStepCount(item.getQuantityStepCount());
                            dataSource.getLocalDataSource().addItem(marketItem);
                        }

                        // The local store is written first, and the view update is handed to
                        // runOnView only afterwards.
                        runOnView(oView -> showAddedToBasket(oView));
                    }

                }
        );
    }
}
