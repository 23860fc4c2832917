package com.rendatro.app.ui.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.rendatro.app.R;
import com.rendatro.app.provider.network.ApiEndpoints;
import com.rendatro.app.ui.base.BaseDialogFragment2;
import com.rendatro.app.util.StringUtils;

/**
 * Dialog of the settings "server address" row: an edit field holding the base URL in use. OK hands
 * the trimmed text to the listener, which stores it (AppPrefs.setBaseUrl, ApiEndpoints.baseUrl);
 * blank text is not handed on. The listener lives only in a field, so a recreated dialog has none
 * and OK then only closes it.
 */
public class UrlDialogFragment extends BaseDialogFragment2 {

    public static final String TAG = "UrlDialogFragment";

    private UrlListener listener;

    public static void show(FragmentManager fragmentManager, UrlListener listener) {
        UrlDialogFragment dialog = new UrlDialogFragment();
        dialog.listener = listener;
        dialog.show(fragmentManager, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_url;
    }

    @Override
    protected void initViews(View rootView) {
        EditText urlText = rootView.findViewById(R.id.url_edit_text);
        urlText.setText(ApiEndpoints.baseUrl);
        rootView.findViewById(R.id.url_cancel_button).setOnClickListener(v -> dismissAllowingStateLoss());
        rootView.findViewById(R.id.url_ok_button).setOnClickListener(v -> onOk(urlText.getText().toString().trim()));
    }

    private void onOk(String url) {
        if (StringUtils.isBlank(url)) return;
        dismissAllowingStateLoss();
        if (listener != null) listener.onUrlSet(url);
    }

    public interface UrlListener {
        void onUrlSet(String baseUrl);
    }
}
