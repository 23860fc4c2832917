/*
 * Shows the order's factor items in a list, plus an off code row. Tapping the row opens an input
 * dialog; a non-blank entry is shown at once and handed to the presenter for checking. The
 * presenter then drives the row's spinner, valid or invalid mark and text color through the view
 * methods. reload lets an outside caller fetch the items again.
 */
package com.rendatro.app.ui.modules.order.checkout.factor;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.order.FactorItem;
import com.rendatro.app.ui.adapters.FactorAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LoadIndicator;
import com.rendatro.app.ui.widget.dialog.InputDialog;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.ViewUtils;

import java.util.List;

public class FactorFragment extends BaseFragment implements FactorContract.FactorView, InputDialog.OnInputSubmitListener
{
    private FactorAdapter adapter;

    @BindView(R.id.recycler) DynamicRecyclerView      mRecycler;
    @BindView(R.id.layout_off_code) RelativeLayout         mOffCodeLayout;
    @BindView(R.id.off_code) FontTextView            mOffCode;
    @BindView(R.id.ocl_indicator_load) LoadIndicator            mOflLoadIndicator;
    @BindView(R.id.ocl_validation) AppCompatImageView mOffCodeValidation;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_factor;
    }

    @Override
    public void showItems(@NonNull List<FactorItem> items)
    {
        adapter.setItems(items);
    }

    @Override
    public void setLoading(boolean b)
    {
        super.setLoading(b);
        // The item list is hidden while loading and shown again afterwards.
        mRecycler.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOffCodeText(@NonNull String offCode)
    {
        mOffCode.setText(offCode);
    }

    @Override
    public void setOffCodeLoading(boolean b)
    {
        // The old mark is hidden while a check runs so a stale result is not shown;
        // setOffCodeValid makes it visible again.
        mOflLoadIndicator.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b)
        {
            mOffCodeValidation.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOffCodeValid(boolean valid)
    {
        // A valid code turns green with a check icon; an invalid one turns red with a wrong icon.
        if (valid)
        {
            mOffCode.setTextColor(ViewUtils.getColor(R.color.text_green));
            mOffCodeValidation.setImageResource(R.drawable.ic_check_circular);
        }
        else
        {
            mOffCode.setTextColor(ViewUtils.getColor(R.color.text_red));
            mOffCodeValidation.setImageResource(R.drawable.ic_wrong_circular);
        }
        mOffCodeValidation.setVisibility(View.VISIBLE);
    }

    @Override
    protected MvpContract.Presenter createPresenter()
    {
        return newPresenter();
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        adapter = new FactorAdapter();
        mRecycler.setAdapter(adapter);
        mRecycler.setNestedScrollingEnabled(false);
        // Stops the text view from saving and restoring its own state across recreation, so its
        // text comes only from the dialog or the presenter.
        mOffCode.setSaveEnabled(false);

        // Patch orders hide the off code row entirely.
        if (AppData.INSTANCE.isPatchOrder())
        {
            mOffCodeLayout.setVisibility(View.GONE);
        }
    }

    protected FactorContract.FactorPresenter newPresenter()
    {
        return new FactorPresenterImpl();
    }

    /**
     * Fetches the items again; the cast relies on createPresenter returning a FactorPresenter.
     */
    public void reload()
    {
        ((FactorContract.FactorPresenter) presenter).loadFactor();
    }

    @OnClick(R.id.layout_off_code)
    public void onClick()
    {
        // The spinner is visible while a code is being checked, and taps are ignored then, so a
        // second code cannot be entered mid-check.
        if (mOflLoadIndicator.getVisibility() == View.VISIBLE)
        {
            return;
        }

        new InputDialog.Builder(getActivity())
                .setListener(this)
                .setTitle(R.string.off_code)
                .setHint(R.string.hint_enter_off_code)
                .setConfirmText(R.string.btn_confirm_off_code)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setCancelable(true)
                .show();
    }

    @Override
    public void onInputSubmit(String text)
    {
        // Blank input is dropped without calling the presenter.
        if (StringUtils.isBlank(text))
        {
            return;
        }

        // The text shows before the result is known. The result then changes only its color and
        // mark, or, on success, also its text.
        mOffCode.setText(text);
        ((FactorContract.FactorPresenter) presenter).applyOffCode(text);
        AnalyticsTracker.trackVoucherSubmit(text);
    }
}
