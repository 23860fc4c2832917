/*
 * Contract between the gift history presenter and its view: the presenter receives scroll
 * positions and notifications, and the view receives a full list, appended pages or a single
 * prepended item, toggles a footer loading state and handles image clicks.
 */
package com.rendatro.app.ui.modules.giftshop.history;

import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.MvpContract;

import java.util.List;

interface HistoryContract {
    interface HistoryPresenterContract extends NotificationCenter.Observer, MvpContract.Presenter<HistoryViewContract> {
        void onScrolled(int totalItemCount, int visibleItemCount, int firstVisibleItemPosition);
    }

    interface HistoryViewContract extends MvpContract.View2, ImageViewDialog.ImageSelectListener {
        void prependItem(GiftHistoryItem item);

        void showItems(List<GiftHistoryItem> items);

        void appendItems(List<GiftHistoryItem> items);

        void setLoading2(boolean loading);
    }
}
