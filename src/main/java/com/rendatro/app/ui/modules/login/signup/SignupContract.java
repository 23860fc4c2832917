/*
 * Declares the signup section's contract. The view is also an expand listener and fills the name
 * fields; the presenter loads the stored user and saves names.
 */
package com.rendatro.app.ui.modules.login.signup;

import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.ExpandableListHeaderLayout;

interface SignupContract {

	interface SignupView extends MvpContract.View2, ExpandableListHeaderLayout.ExpandListener {

		void fillNames(String firstName, String lastName);

	}

	interface SignupPresenter extends MvpContract.Presenter<SignupView> {

		void loadUser();

		void saveUser(String firstName, String lastName);

	}

}
