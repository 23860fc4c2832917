/*
 * Lets the user view and edit the card owner and card number used for cash back. initViews wires
 * the toolbar back button, ties both inputs to the scroll view and restricts the number field to
 * digits. The presenter from providePresenter fills the fields through showCardInfo, toggles the
 * form through setLoading, and on submit receives the trimmed text of both fields.
 */
package com.rendatro.app.ui.modules.settings.cash_back;

import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.util.StringUtils;

public class CashBackFragment extends BaseFragment implements CashBackContract.View2 {
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.card_owner)
    BoxEditText mCardOwner;

    @BindView(R.id.card_number)
    BoxEditText mCardNumber;

    @BindView(R.id.btn_submit)
    RadiusButton mSubmitBtn;

    public static CashBackFragment newInstance() {
        return new CashBackFragment();
    }

    /**
     * Does nothing once the fragment is detached, since getActivity() then returns null.
     */
    private void onBackClicked(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showCardInfo(String cardOwner, String cardNumber) {
        // A blank value leaves its field untouched, so text already in it stays.
        if (!StringUtils.isBlank(cardOwner)) {
            mCardOwner.getEditText().setText(cardOwner);
        }
        if (!StringUtils.isBlank(cardNumber)) {
            mCardNumber.getEditText().setText(cardNumber);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // While loading, both the form and the submit button are GONE, so no second submit can
        // start until setLoading(false).
        mScrollView.setVisibility(loading ? View.GONE : View.VISIBLE);
        mSubmitBtn.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_back;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mToolbar.setTitleText(R.string.toolbar_title_cash_back);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClicked);

        mCardOwner.attachScrollView(mScrollView);
        mCardNumber.attachScrollView(mScrollView);

        // Only limits the keyboard to digits; the presenter still validates the number.
        mCardNumber.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Being protected, this can be overridden to supply another presenter, and createPresenter
     * delegates here.
     */
    protected CashBackContract.Presenter providePresenter() {
        return new CashBackPresenter();
    }

    /**
     * Passes the number first and the owner second, matching saveCardInfo; the cast relies on
     * createPresenter having returned a CashBackContract.Presenter.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        ((CashBackContract.Presenter) presenter).saveCardInfo(
                StringUtils.getTrimmedText(mCardNumber),
                StringUtils.getTrimmedText(mCardOwner));
    }
}
