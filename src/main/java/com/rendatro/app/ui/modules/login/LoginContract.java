/*
 * Declares the login screen's presenter and view pair; the presenter adds nothing to the base
 * contract, and the view adds only showEntrance.
 */
package com.rendatro.app.ui.modules.login;

import com.rendatro.app.data.model.Entrance;
import com.rendatro.app.ui.base.MvpContract;

interface LoginContract {

  interface LoginPresenter extends MvpContract.Presenter<LoginView> {

  }

  interface LoginView extends MvpContract.View2 {

    void showEntrance(Entrance entrance);

  }
}
