/*
 * Fetches the entrance texts for the login screen on each start and renders them; on failure,
 * handleException receives a callback that repeats the fetch.
 */
package com.rendatro.app.ui.modules.login;

import com.rendatro.app.data.model.Entrance;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.modules.login.LoginContract.LoginView;

class LoginPresenterImpl extends BasePresenter<LoginView> implements
    LoginContract.LoginPresenter {

  LoginPresenterImpl() {
  }

  @Override
  public void onStart() {
    loadEntrance();
  }

  private void loadEntrance() {
    // Unlike the store front, nothing turns the loading state on before this request;
    // renderEntrance only turns it off.
    dataSource.getRemoteDataSource().fetchEntrance(new DataSource.EntranceCallback() {
      @Override
      public void onResult(Entrance entrance) {
        runOnUi(view -> LoginPresenterImpl.renderEntrance(entrance, view));
      }

      @Override
      public void onError(ExceptionMessage e) {
        // retry belongs to this anonymous callback and calls loadEntrance again, which sends a new
        // request.
        handleException(e, this::retry);
      }

      private void retry() {
        loadEntrance();
      }

    });
  }

  private static void renderEntrance(Entrance entrance, LoginView view) {
    // Loading is cleared before the texts are set; in LoginFragment this makes the buttons and
    // texts visible again.
    view.setLoading(false);
    view.showEntrance(entrance);
  }
}
