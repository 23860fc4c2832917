/*
 * Hosts a single SplashFragment in content_frame and hands it the launching intent's extras. Any
 * incoming data URI is copied into those extras as a "deep_link" string. The first launch and
 * later intents both go through onNewIntent, but the fragment is created and given arguments only
 * when none is attached yet.
 */
package com.rendatro.app.ui.modules.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        super.initData();
        // Routes the launch intent through the same path as intents that arrive later.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so the getIntent calls below read the new one.
        setIntent(intent);
        // Pass an incoming deep link on to the fragment as an extra
        Uri data = getIntent().getData();
        if(data != null) {
            getIntent().putExtra("deep_link", data.toString());
        }
        SplashFragment fragment =
                (SplashFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment that is already attached keeps the arguments it was given when it was
        // created.
        if (fragment == null) {
            fragment = SplashFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());

            DialogHelper.addFragment(
                    getSupportFragmentManager(),
                    fragment,
                    R.id.content_frame);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so the splash
        // becomes the task's root; finish also closes the calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
