/*
 * Declares one reset hook; MarketItemLayout implements it as a no-op.
 */
package com.rendatro.app.ui.adapters.viewholder;

public interface ResettableItem {

    void reset();

}
