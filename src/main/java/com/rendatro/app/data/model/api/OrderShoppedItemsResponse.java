/*
 * Holds shopped items and replacement items as two InvoiceShoppedItem lists. Neither list has an
 * initializer, so a getter returns null when its field was never filled.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.order.InvoiceShoppedItem;

import java.util.List;

public class OrderShoppedItemsResponse {

    private List<InvoiceShoppedItem> replacementItems;
    private List<InvoiceShoppedItem> shoppedItems;

    public List<InvoiceShoppedItem> getReplacementItems() {
        return replacementItems;
    }

    public List<InvoiceShoppedItem> getShoppedItems() {
        return shoppedItems;
    }
}
