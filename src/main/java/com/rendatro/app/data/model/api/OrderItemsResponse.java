/*
 * Splits an order's items into bought, not-bought, ordered and replaced lists. The first three
 * hold InvoiceShoppedItem and the replaced list holds InvoiceItem.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.order.InvoiceItem;
import com.rendatro.app.data.model.order.InvoiceShoppedItem;

import java.util.List;

public class OrderItemsResponse {

    /**
     * None of these lists has an initializer, so a getter returns null when its field was never
     * filled.
     */
    private List<InvoiceShoppedItem> boughtItems;
    private List<InvoiceShoppedItem> notBoughtItems;
    private List<InvoiceShoppedItem> orderedItems;
    private List<InvoiceItem> replacedItems;

    public List<InvoiceShoppedItem> getBoughtItems() {
        return boughtItems;
    }

    public List<InvoiceShoppedItem> getNotBoughtItems() {
        return notBoughtItems;
    }

    public List<InvoiceShoppedItem> getOrderedItems() {
        return orderedItems;
    }

    public List<InvoiceItem> getReplacedItems() {
        return replacedItems;
    }
}
