/*
 * Copies the mIsProgressShowing flag of a BaseActivity to and from a Bundle for DataAutoAccess;
 * getData leaves the flag unchanged when the key is absent.
 */
package com.rendatro.app.ui.base;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class BaseActivity$$DataAccessor<T extends BaseActivity> implements DataAutoAccess.DataAccessor<T> {
	@Override
	public void getData(T holder, Bundle bundle) {
		if(bundle.containsKey("mIsProgressShowing")) {
			holder.mIsProgressShowing = DataAutoAccess.getCastData("mIsProgressShowing", bundle);
		}
	}

	@Override
	public void saveData(T holder, Bundle bundle) {
		bundle.putBoolean("mIsProgressShowing", holder.mIsProgressShowing);
	}
}
