/*
 * Shows a dialog fragment with no title and a transparent window, built from a layout the subclass
 * names and bound with ButterKnife. onCreate sets the style, onCreateDialog strips the title and
 * background, and onCreateView inflates and binds the layout. onViewCreated then passes the root
 * view to initViews, and onDestroyView releases the binding. A subclass supplies only getLayoutId
 * and initViews.
 */
package com.rendatro.app.ui.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendatro.app.R;

public abstract class BaseDialogFragment2 extends AppCompatDialogFragment {

    private Unbinder unbinder;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because setStyle only takes effect if it is called before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragmentTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();

        // The window is null-checked before use; ColorDrawable(0) is fully transparent, so only
        // the inflated layout's own background is visible.
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means the subclass has no layout, so the default view is used and
        // unbinder stays null.
        if (getLayoutId() != 0) {
            // The inflater is cloned with a theme wrapper over the current context theme, so the
            // views it inflates resolve attributes from that theme.
            inflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), getContext().getTheme()));
            View view = inflater.inflate(getLayoutId(), container, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clipping to the outline, available from Lollipop on, keeps child content inside
                // the root background's shape.
                view.setClipToOutline(true);
            }
            unbinder = ButterKnife.bind(this, view);
            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when getLayoutId returned 0, since nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * This runs after ButterKnife.bind, so bound fields are already set when it is called.
     */
    protected abstract void initViews(View rootView);

    @LayoutRes
    protected abstract int getLayoutId();
}
