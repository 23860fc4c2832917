/*
 * Bottom sheet dialog fragment base that ties a presenter to the fragment lifecycle. It forwards
 * every message, progress and authorization call to the host activity when that activity
 * implements View2. onCreate builds and attaches the presenter, then restores fields and presenter
 * state from the arguments and then from the saved bundle; onSaveInstanceState writes both back.
 * onCreateView inflates the subclass layout, binds its views, and after the first layout finds the
 * sheet's behavior so it can expand the sheet and watch for it hiding. The presenter starts in
 * onViewCreated and is stopped and detached in onDestroyView, and onSheetHidden is the subclass
 * hook for the sheet going away.
 */
package com.rendatro.app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.ui.widget.LoadIndicatorLayout;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public abstract class BaseBottomSheetFragment<P extends MvpContract.Presenter> extends BottomSheetDialogFragment
        implements MvpContract.View2 {

    /**
     * Null until the first global layout of the view finds the sheet container, so reading it
     * earlier in the lifecycle gives null.
     */
    protected BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Set in onAttach to the host activity when it implements View2; otherwise null, and every
     * forwarding method below then does nothing.
     */
    protected MvpContract.View2 callback;
    protected P presenter;

    /**
     * Set once the sheet is hidden by state or slides fully out; onDetach reads it to decide
     * whether onSheetHidden still has to run.
     */
    protected boolean dismissed;
    /**
     * Read only once, at the first layout in onCreateView, so a subclass must set it before the
     * view is laid out for it to take effect.
     */
    protected boolean skipCollapsed;

    private Unbinder unbinder;

    /**
     * Optional view: it stays null when the layout has no indicator_load, and unbind clears it
     * again.
     */
    @BindView(R.id.indicator_load) protected LoadIndicatorLayout mLoadIndicator;

    /**
     * Returning 0 makes onCreateView fall back to the superclass view instead of inflating.
     */
    protected abstract int getLayoutId();

    @Override
    public void showMessageId(int msgId) {
        if (callback != null) callback.showMessageId(msgId);
    }

    @Override
    public void showMessageIdWithCallback(int msgId, int actionId, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageIdWithCallback(msgId, actionId, callback);
    }

    @Override
    public void showMessageIdWithAction(int actionId, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageIdWithAction(actionId, callback);
    }

    @Override
    public void showMessageWithAction(DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageWithAction(callback);
    }

    @Override
    public void showExceptionMessage(ExceptionMessage exceptionMessage, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showExceptionMessage(exceptionMessage, callback);
    }

    @Override
    public void showMessage(String message) {
        if (callback != null) callback.showMessage(message);
    }

    @Override
    public void showMessageWithAction(String message, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageWithAction(message, callback);
    }

    @Override
    public void showMessageWithTitle(String title, String message, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageWithTitle(title, message, callback);
    }

    @Override
    public void setLoading(boolean loading) {
        if (mLoadIndicator != null) {
            mLoadIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added and its view exists, that is between onCreateView
        // and onDestroyView.
        return isAdded() && getView() != null;
    }

    @Override
    public void showProgress() {
        if (callback != null) callback.showProgress();
    }

    @Override
    public void hideProgress() {
        if (callback != null) callback.hideProgress();
    }

    @Override
    public void onUnauthorized() {
        if (callback != null) callback.onUnauthorized();
    }

    protected abstract P createPresenter();

    @Override
    public void finish() {
        // Ends the whole host activity, not just this sheet.
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * Hook run from onViewCreated after binding and before the presenter starts, so views are
     * ready when the presenter first pushes data.
     */
    protected void initViews() {}

    protected void dismissSafely() {
        // dismiss commits a fragment transaction, which throws IllegalStateException once the
        // host's state has been saved; that case is dropped and the sheet is left as it is.
        try {
            dismiss();
        } catch (IllegalStateException ignored) { }
    }

    /**
     * Called from onSlide at offset -1, or from onDetach while dismissed is still false. The
     * STATE_HIDDEN path sets dismissed without calling it.
     */
    protected void onSheetHidden() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MvpContract.View2) {
            callback = (MvpContract.View2) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached before any state is restored, so restoreState
        // below runs on a presenter that already has its view.
        presenter = createPresenter();
        if (presenter != null) presenter.attachView(this);
        // The arguments are applied first and the saved bundle second, so on re-creation saved
        // values replace those from the arguments.
        DataAutoAccess.getData(this, getArguments());
        DataAutoAccess.getData(this, savedInstanceState);
        if(presenter != null) presenter.restoreState(getArguments());
        if(presenter != null) presenter.restoreState(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme supplies the dialog theme the sheet is built with.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        if (dialog.getWindow() != null) {
            // Clears the window background so only the inflated layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The window size is set from the show listener, once the dialog is actually showing.
        dialog.setOnShowListener(di -> setWindowLayout(dialog, di));
        return dialog;
    }

    // On large screens the sheet only takes the width of its content
    private void setWindowLayout(BottomSheetDialog dialog, DialogInterface di) {
        // Both a large screen and a window are needed; otherwise the default dialog size is kept.
        if (ViewUtils.isLargeScreen(getActivity()) && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // Inflating through a clone tied to a theme wrapper styles the new views with the
            // context's current theme.
            Context contextThemeWrapper = new ContextThemeWrapper(getContext(), getContext().getTheme());
            LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
            View view = localInflater.inflate(getLayoutId(), container, false);
            // The unbinder is kept so onDestroyView can clear the bound fields.
            unbinder = ButterKnife.bind(this, view);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the block runs once per inflated view
                    // and not on every later layout pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // design_bottom_sheet is the container the dialog wraps the view in, and it
                    // can be found once the view has been laid out inside the dialog.
                    View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setSkipCollapsed(skipCollapsed);
                            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
                            // Opens the sheet fully at once instead of at its peek height.
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }
            });
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The behavior gets this listener at the first layout. Both callbacks set dismissed, but only
     * the hidden state dismisses the fragment.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Hiding the sheet does not close the dialog, so the fragment dismisses itself here.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissed = true;
                dismissSafely();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // the sheet has slid fully out of view
            if (slideOffset == -1) {
                dismissed = true;
                onSheetHidden();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop and detach the presenter, then clear the bindings. After this setLoading does
        // nothing, because mLoadIndicator is null.
        if (presenter != null) presenter.onStop();
        if (presenter != null) presenter.detachView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // Runs the hook for exits that never set dismissed. If the sheet already slid out or was
        // hidden, the hook is not run here.
        if (!dismissed) onSheetHidden();
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of the restore in onCreate: fields and presenter state go into the same
        // bundle that is read back on re-creation.
        DataAutoAccess.saveData(this, outState);
        if(presenter != null) presenter.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Paired with onStop in onDestroyView, so the presenter runs only while the view exists.
        if (presenter != null) presenter.onStart();
    }
}
