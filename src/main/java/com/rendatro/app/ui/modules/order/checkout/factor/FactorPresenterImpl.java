/*
 * Loads the order's factor items for the view, passing the off code last accepted by the server,
 * and submits new off codes. Each submission is checked remotely. On success the code is stored in
 * AppData and the items are reloaded with it. On a not-accepted answer the stored code is cleared
 * and the items are reloaded without it. Any other error goes to the shared error handler, with a
 * retry that resubmits the same code.
 */
package com.rendatro.app.ui.modules.order.checkout.factor;

import android.support.annotation.NonNull;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.Factor;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.util.analytics.PushSetup;

public class FactorPresenterImpl extends BasePresenter<FactorContract.FactorView> implements FactorContract.FactorPresenter
{
    FactorPresenterImpl()
    {
    }

    @Override
    public void loadFactor()
    {
        // Loading is shown before every request, retries included, because a retry calls
        // loadFactor again.
        runOnUi(FactorPresenterImpl::showLoading);

        DataSource.FactorCallback callback = new DataSource.FactorCallback()
        {
            @Override
            public void onResult(@NonNull Factor factor)
            {
                runOnUi(view -> applyFactor(factor, view));
            }

            @Override
            public void onError(@NonNull ExceptionMessage exceptionMessage)
            {
                handleException(exceptionMessage, this::retry);
            }

            private void retry()
            {
                loadFactor();
            }

            private void applyFactor(@NonNull Factor factor, @NonNull FactorContract.FactorView view)
            {
                // Loading ends before the items are set, so the list becomes visible with the new
                // items.
                view.setLoading(false);
                view.showItems(factor.getItems());
            }
        };

        // The code can be null, which happens after a rejected code clears it.
        dataSource.getRemoteDataSource().getFactor(AppData.INSTANCE.getSubmittedOffCode(), callback);
    }

    private static void showLoading(@NonNull FactorContract.FactorView view)
    {
        view.setLoading(true);
    }

    @Override
    public void applyOffCode(@NonNull String offCode)
    {
        runOnUi(FactorPresenterImpl::showOffCodeLoading);

        // The push tag is set on every attempt, before the result is known.
        PushSetup.setTagEnabled("tested-discount-code");

        DataSource.VoidCallback callback = new DataSource.VoidCallback()
        {
            @Override
            public void onDone()
            {
                AnalyticsTracker.trackVoucherAccept(offCode);

                // Stored before reloading so that the new request already carries the accepted
                // code.
                AppData.INSTANCE.setSubmittedOffCode(offCode);
                loadFactor();

                runOnUi(view -> showOffCodeSuccess(offCode, view));
            }

            @Override
            public void onError(@NonNull ExceptionMessage exceptionMessage)
            {
                // 406: the off code was not accepted
                if (406 == exceptionMessage.getStatusCode())
                {
                    // Clearing the code first makes the reload fetch the items with no off code.
                    AppData.INSTANCE.setSubmittedOffCode(null);
                    loadFactor();

                    runOnUi(view -> showOffCodeError(exceptionMessage, view));
                }
                else
                {
                    // Stops the spinner but leaves the previous mark and the stored code
                    // unchanged.
                    runOnUi(view -> view.setOffCodeLoading(false));
                    handleException(exceptionMessage, this::reapplyOffCode);
                }
            }

            private void reapplyOffCode()
            {
                // The retry resubmits the same code with a fresh callback.
                FactorPresenterImpl.this.applyOffCode(offCode);
            }

            private void showOffCodeSuccess(@NonNull String offCode, @NonNull FactorContract.FactorView view)
            {
                view.setOffCodeValid(true);
                view.setOffCodeLoading(false);
                view.setOffCodeText(offCode);
                view.showMessageId(R.string.toast_off_code_validated);
            }

            private void showOffCodeError(@NonNull ExceptionMessage message, @NonNull FactorContract.FactorView view)
            {
                view.setOffCodeValid(false);
                view.setOffCodeLoading(false);
                view.showMessage(message.getContent());
            }
        };

        dataSource.getRemoteDataSource().submitOffCode(offCode, callback);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // A deep-linked code replaces the plain load. On success or a not-accepted answer,
        // applyOffCode reloads the items itself; on any other error, the items load only after a
        // retry gets through.
        final String deepLinkedOffCode = AppData.INSTANCE.getDeepLinkedOffCode();
        if (StringUtils.isBlank(deepLinkedOffCode))
        {
            loadFactor();
        }
        else
        {
            applyOffCode(deepLinkedOffCode);
        }
    }

    private static void showOffCodeLoading(@NonNull FactorContract.FactorView view)
    {
        view.setOffCodeLoading(true);
    }
}
