package com.rendatro.app.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseDialogFragment2;

/**
 * A dialog that shows only a spinning indicator while a screen waits for the server.
 */
public class ProgressDialogFragment extends BaseDialogFragment2 {

    public static final String TAG = "ProgressDialogFragment";

    public static ProgressDialogFragment newInstance(boolean cancelable) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }
}
