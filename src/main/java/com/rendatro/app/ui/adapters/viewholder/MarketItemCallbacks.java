package com.rendatro.app.ui.adapters.viewholder;

import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.widget.ShoppingLayout;

/**
 * Basic 'callbacks' for a market item. Contains a list of needed interfaces to
 * implement for a proper functionality.
 */
public interface MarketItemCallbacks extends DataSource.IntCallback,
        NotificationCenter.Observer, ResettableItem, ShoppingLayout.VisibilityListener { }
