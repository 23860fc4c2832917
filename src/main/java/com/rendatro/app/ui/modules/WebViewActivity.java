/*
 * Loads the URL from the "url" intent extra into a full-screen WebView with JavaScript and zoom
 * enabled. getLayoutId returns 0, and the view is built in code in initData instead.
 */
package com.rendatro.app.ui.modules;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.rendatro.app.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        RelativeLayout layout = new RelativeLayout(this);
        WebView webView = new WebView(this);
        // -1 is MATCH_PARENT for both width and height, and rule 13 is
        // RelativeLayout.CENTER_IN_PARENT.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(13);
        webView.setLayoutParams(layoutParams);
        layout.addView(webView);
        setContentView(layout,new RelativeLayout.LayoutParams(-1, -1));
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
