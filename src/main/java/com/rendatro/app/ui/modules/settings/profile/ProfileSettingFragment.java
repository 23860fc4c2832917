/*
 * Lets the user view their phone number and edit their first name, last name and email. initViews
 * sets the toolbar back button, ties the editable fields to the scroll view, makes the phone field
 * read-only and picks an email keyboard. The presenter from providePresenter fills the fields
 * through showProfile and toggles the form through setLoading. On submit it receives the trimmed
 * names and email.
 */
package com.rendatro.app.ui.modules.settings.profile;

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

public class ProfileSettingFragment extends BaseFragment implements ProfileSettingContract.View2 {
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.phone_number)
    BoxEditText mPhoneNumber;

    @BindView(R.id.first_name)
    BoxEditText mFirstName;

    @BindView(R.id.last_name)
    BoxEditText mLastName;

    @BindView(R.id.email)
    BoxEditText mEmail;

    @BindView(R.id.btn_submit)
    RadiusButton mSubmitBtn;

    public static ProfileSettingFragment newInstance() {
        return new ProfileSettingFragment();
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
    public void showProfile(String phoneNumber, String firstName, String lastName, String email) {
        // Phone and name fields are set unconditionally; only the email is skipped when blank,
        // leaving any text already typed there.
        mPhoneNumber.getEditText().setText(phoneNumber);
        mFirstName.getEditText().setText(firstName);
        mLastName.getEditText().setText(lastName);

        if (!StringUtils.isBlank(email)) {
            mEmail.getEditText().setText(email);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        mScrollView.setVisibility(loading ? View.GONE : View.VISIBLE);
        // The button stays visible but disabled while loading, which blocks a second submit.
        mSubmitBtn.setEnabled(!loading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_setting;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initViews() {
        mToolbar.setTitleText(R.string.toolbar_title_profile_setting);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClicked);

        // The read-only phone field is the only input not attached to the scroll view.
        mFirstName.attachScrollView(mScrollView);
        mLastName.attachScrollView(mScrollView);
        mEmail.attachScrollView(mScrollView);

        // Displays the user's username, which the presenter never reads back.
        mPhoneNumber.makeReadOnly();

        // Only picks an email keyboard; the presenter checks the format.
        mEmail.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * Being protected, this can be overridden to supply another presenter, and createPresenter
     * delegates here.
     */
    protected ProfileSettingContract.Presenter providePresenter() {
        return new ProfileSettingPresenter();
    }

    /**
     * The phone number is not sent; the first name, last name and email go in that order, each
     * trimmed.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        ((ProfileSettingContract.Presenter) presenter).saveProfile(
                StringUtils.getTrimmedText(mFirstName),
                StringUtils.getTrimmedText(mLastName),
                StringUtils.getTrimmedText(mEmail));
    }
}
