/*
 * Shows first and last name fields in a collapsible section that appears, and loads the stored
 * user, only when expanded. Signup clicks send the trimmed names to the presenter, which validates
 * them, fills the fields and toggles loading.
 */
package com.rendatro.app.ui.modules.login.signup;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.util.StringUtils;

public class SignupFragment extends BaseFragment implements SignupContract.SignupView {

	@BindView(R.id.first_name)
	BoxEditText mFirstName;
	@BindView(R.id.last_name)
	BoxEditText mLastName;
	@BindView(R.id.btn_signup)
	RadiusButton mSignupBtn;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_signup;
	}

	@Override
	protected MvpContract.Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	public void onExpandChanged(boolean expanded) {
		// Without a root view there is nothing to show or hide, so the change is ignored.
		if (getView() == null) return;
		if (expanded) {
			// Loading stays on until the presenter delivers the user and showUser calls
			// setLoading(false).
			setLoading(true);
			getView().setVisibility(View.VISIBLE);
			((SignupContract.SignupPresenter) presenter).loadUser();
		} else {
			getView().setVisibility(View.GONE);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The section starts collapsed; if the root view isn't available yet, this call does
		// nothing.
		onExpandChanged(false);
		// NEXT on the first name moves focus on, and DONE on the last name ends input.
		mFirstName.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mLastName.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
	}

	@Override
	public void fillNames(String firstName, String lastName) {
		// A blank stored name leaves whatever is already in that field.
		if (!StringUtils.isBlank(firstName))
			mFirstName.getEditText().setText(firstName);
		if (!StringUtils.isBlank(lastName))
			mLastName.getEditText().setText(lastName);
	}

	@Override
	public void setLoading(boolean loading) {
		super.setLoading(loading);
		int visibility = loading ? View.GONE : View.VISIBLE;
		mFirstName.setVisibility(visibility);
		mLastName.setVisibility(visibility);
		mSignupBtn.setVisibility(visibility);
	}

	@OnClick(R.id.btn_signup)
	public void onSignup() {
		((SignupContract.SignupPresenter) presenter).saveUser(StringUtils.getTrimmedText(mFirstName), StringUtils.getTrimmedText(mLastName));
	}

	protected SignupContract.SignupPresenter newPresenter() {
		return new SignupPresenterImpl();
	}

}
