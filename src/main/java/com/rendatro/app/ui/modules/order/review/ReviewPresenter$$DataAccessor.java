/*
 * Saves the presenter's review state into a Bundle and reads it back, one key per field.
 * mOrderCode uses the key "order_code" and every other field uses its own name. saveData writes
 * all eight fields every time, while getData copies only keys that are present, so an absent key
 * leaves the presenter's default; for mSelectedIssue that is the empty issue made in its
 * constructor. The selectedIssues map is not among the saved fields.
 */
package com.rendatro.app.ui.modules.order.review;

import android.os.Bundle;

import com.rendatro.app.data.model.ReviewIssue;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class ReviewPresenter$$DataAccessor<T  extends ReviewPresenter> implements DataAutoAccess.DataAccessor<T> {

  @Override
  public void getData(T target, Bundle savedInstanceState) {
    // The bundle is dereferenced directly, so getData needs a non-null bundle.
    if (savedInstanceState.containsKey("order_code")) {
      target.mOrderCode = (String) DataAutoAccess.getCastData("order_code", savedInstanceState);
    }
    if (savedInstanceState.containsKey("mSelectedIssue")) {
      target.mSelectedIssue = (com.rendatro.app.data.model.ReviewIssue) DataAutoAccess.getCastData("mSelectedIssue", savedInstanceState);
    }
    if (savedInstanceState.containsKey("mRating")) {
      target.mRating = (int) DataAutoAccess.getCastData("mRating", savedInstanceState);
    }
    if (savedInstanceState.containsKey("mState")) {
      target.mState = (int) DataAutoAccess.getCastData("mState", savedInstanceState);
    }
    if (savedInstanceState.containsKey("mDeliveryIssueTxt")) {
      target.mDeliveryIssueTxt = (String) DataAutoAccess.getCastData("mDeliveryIssueTxt", savedInstanceState);
    }
    if (savedInstanceState.containsKey("mPoorServiceIssueTxt")) {
      target.mPoorServiceIssueTxt = (String) DataAutoAccess.getCastData("mPoorServiceIssueTxt", savedInstanceState);
    }
    if (savedInstanceState.containsKey("mOtherIssueTxt")) {
      target.mOtherIssueTxt = (String) DataAutoAccess.getCastData("mOtherIssueTxt", savedInstanceState);
    }
    if (savedInstanceState.containsKey("mGoodIssueTxt")) {
      target.mGoodIssueTxt = (String) DataAutoAccess.getCastData("mGoodIssueTxt", savedInstanceState);
    }
  }

  @Override
  public void saveData(T source, Bundle outState) {
    outState.putString("order_code", (String) source.mOrderCode);
    // Stored as a Parcelable, so ReviewIssue has to be Parcelable for this call to compile.
    outState.putParcelable("mSelectedIssue", (com.rendatro.app.data.model.ReviewIssue) source.mSelectedIssue);
    outState.putInt("mRating", (int) source.mRating);
    outState.putInt("mState", (int) source.mState);
    outState.putString("mDeliveryIssueTxt", (String) source.mDeliveryIssueTxt);
    outState.putString("mPoorServiceIssueTxt", (String) source.mPoorServiceIssueTxt);
    outState.putString("mOtherIssueTxt", (String) source.mOtherIssueTxt);
    outState.putString("mGoodIssueTxt", (String) source.mGoodIssueTxt);

  }
}
