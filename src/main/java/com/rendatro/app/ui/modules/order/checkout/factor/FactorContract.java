/*
 * Declares the view and presenter for the order's factor items and for entering an off code. The
 * view shows the code's check as loading, then as valid or invalid.
 */
package com.rendatro.app.ui.modules.order.checkout.factor;

import android.support.annotation.NonNull;

import com.rendatro.app.data.model.order.FactorItem;
import com.rendatro.app.ui.base.MvpContract;

import java.util.List;

public interface FactorContract
{
    interface FactorView extends MvpContract.View2
    {
        void showItems(@NonNull List<FactorItem> items);

        void setOffCodeText(@NonNull String offCode);

        void setOffCodeLoading(boolean b);

        void setOffCodeValid(boolean valid);
    }

    interface FactorPresenter extends MvpContract.Presenter<FactorView>
    {
        void loadFactor();

        void applyOffCode(@NonNull String offCode);
    }
}
