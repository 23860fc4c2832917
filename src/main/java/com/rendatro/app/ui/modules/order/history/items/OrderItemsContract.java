/*
 * Defines how the order items screen and its presenter talk: the presenter pushes the order title
 * and four item lists into the view, and the view's basket button calls addItemsToBasket.
 */
package com.rendatro.app.ui.modules.order.history.items;

import com.rendatro.app.data.model.order.InvoiceItem;
import com.rendatro.app.data.model.order.InvoiceShoppedItem;
import com.rendatro.app.ui.base.MvpContract;

import java.util.List;

interface OrderItemsContract {

    interface OrderItemsViewApi extends MvpContract.View2 {

        void showReplacementItems(List<InvoiceItem> replacedItems);

        void showOrderTitle(String orderCode);

        void showFoundItems(List<InvoiceShoppedItem> foundItems);

        void showNotFoundItems(List<InvoiceShoppedItem> notFoundItems);

        void showOrderedItems(List<InvoiceShoppedItem> orderedItems);
    }

    interface OrderItemsPresenterApi extends MvpContract.Presenter<OrderItemsViewApi> {

        /**
         * The presenter sends the whole order to the remote basket, stores the returned items
         * locally, and confirms with a message on the view.
         */
        void addItemsToBasket();
    }

}
