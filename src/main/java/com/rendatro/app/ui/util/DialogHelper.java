/*
 * Central UI helper for one-at-a-time dialogs and toasts, for fragment switching inside a fixed
 * container and for clipboard copies. A single static dialog and a single toast are shared across
 * callers. Each show method hides the previous dialog, builds a new one and wires its buttons to a
 * DialogCallback, and each button handler dismisses the shared dialog before notifying the
 * callback. The fragment methods find the visible fragment and then replace, hide-and-add or
 * hide-and-show around it, always committing with state loss allowed. Update dialogs send the user
 * to an app market or a download URL depending on the Version data.
 */
package com.rendatro.app.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.rendatro.app.R;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.IntentUtils;
import com.rendatro.app.util.Logger;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.NotifMetaData;
import com.rendatro.app.data.model.Version;
import com.rendatro.app.ui.modules.drawer.basket.BasketFragment;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.modules.login.LoginActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.search.suggestion.SuggestionFragment;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;

import java.util.List;
import java.util.Locale;

public class DialogHelper
{

    /**
     * The one dialog tracked here; opening another dismisses it first, so at most one dialog from
     * this class is shown at a time.
     */
    private static Dialog dialog;
    /**
     * Last toast shown; it is cancelled before a new one appears so toasts do not queue up.
     */
    private static Toast toast;



    public static Activity getActivity(Context context)
    {
        // Walks the ContextWrapper chain through base contexts until it finds an Activity; a null
        // context, or a chain that ends without an activity, gives null.
        if (context == null)
        {
            return null;
        }
        else if (context instanceof Activity)
        {
            return (Activity) context;
        }
        else if (context instanceof ContextWrapper)
        {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }



    public static boolean isTopLevelActivity(Activity activity)
    {
        // Login, region selection, home and splash count as top-level; any other activity,
        // including null, returns false.
        return activity instanceof LoginActivity
                || activity instanceof SelectRegionActivity
                || activity instanceof HomeActivity
                || activity instanceof SplashActivity;
    }



    public static Fragment findVisibleFragment(FragmentManager fragmentManager)
    {
        List<Fragment> fragments = fragmentManager.getFragments();

        // A null or empty fragment list is treated as having no visible fragment.
        if ((fragments != null) && (!fragments.isEmpty()))
        {
            for (Fragment fragment : fragments)
            {
                // Basket and suggestion fragments are skipped even when visible, so they are never
                // picked as the fragment to hide; the first remaining visible fragment in manager
                // order is returned.
                if ((fragment == null) || (!fragment.isVisible()) || (fragment instanceof BasketFragment) || (fragment instanceof SuggestionFragment))
                {
                    continue;
                }
                return fragment;
            }
        }
        return null;
    }



    public static Fragment findFragment(FragmentManager fragmentManager, String tag)
    {
        return fragmentManager.findFragmentByTag(tag);
    }



    public static void dismissDialog()
    {
        try
        {
            // With no dialog set, dismiss throws; the catch logs it and the field stays null, so a
            // call with nothing showing only leaves a log entry.
            dialog.dismiss();
            dialog = null;
        }
        catch (Exception e)
        {
            Logger.logExceptionMessage(e, "dialog.dismiss.exception");
        }
    }



    private static void hideToast()
    {
        if (toast != null)
        {
            toast.cancel();
        }
    }



    /**
     * Dismisses the current dialog, then drops the reference.
     */
    private static void hideDialog()
    {
        if (dialog != null)
        {
            dismissDialog();
            dialog = null;
        }
    }



    private static void showAlertDialog(Activity activity, String msg, String positiveButtonText, DialogCallback dialogCallback)
    {
        hideDialog();
        // Back presses and outside taps cannot close this dialog, so only the OK button closes it.
        dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_layout);
        dialog.setCancelable(false);
        dialog.show();

        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated again and this copy replaces the content set above; the text and
        // button lookups below bind to this inflated copy.
        View view = inflater.inflate(R.layout.dialog_alert_layout, null);
        dialog.setContentView(view);

        TextView messageTextView = view.findViewById(R.id.content_text_view);
        messageTextView.setText(msg);

        Button okButton = view.findViewById(R.id.ok_button);
        okButton.setText(positiveButtonText);
        // A tap dismisses the dialog first, then calls okBtnClicked on the callback if one was
        // given.
        okButton.setOnClickListener(v -> onAlertOkPressed(dialogCallback, v));
    }



    private static void showConfirmDialog(Activity activity, String title, String msg, String positiveButtonText, String cancelButtonText, DialogCallback dialogCallback)
    {
        hideDialog();
        dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_layout);
        // Unlike the alert, this dialog is left cancelable, and closing it that way calls neither
        // callback method.
        dialog.show();

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_confirm_layout, null);
        dialog.setContentView(view);

        // The title view is made visible and filled only when a non-empty title is passed.
        if (!TextUtils.isEmpty(title))
        {
            view.findViewById(R.id.title_tex_view).setVisibility(View.VISIBLE);
            TextView titleTextView = view.findViewById(R.id.title_tex_view);
            titleTextView.setText(title);
        }
        TextView messageTextView = view.findViewById(R.id.content_text_view);
        messageTextView.setText(msg);

        Button cancelButton = view.findViewById(R.id.cancel_button);
        // A blank cancel label keeps the text from the layout.
        if (!StringUtils.isBlank(cancelButtonText))
        {
            cancelButton.setText(cancelButtonText);
        }
        cancelButton.setOnClickListener(v -> onCancelPressed(dialogCallback, v));

        // A blank or null positive label falls back to the generic OK string.
        String okText = StringUtils.isBlank(positiveButtonText) ? activity.getString(R.string.ok) : positiveButtonText;

        Button okButton = view.findViewById(R.id.ok_button);
        okButton.setText(okText);
        okButton.setOnClickListener(v -> onOkPressed(dialogCallback, v));

    }



    private static void onAlertOkPressed(DialogCallback dialogCallback, View v)
    {
        DialogHelper.dismissDialog();
        if (dialogCallback != null)
        {
            dialogCallback.okBtnClicked();
        }
    }



    private static void onCancelPressed(DialogCallback dialogCallback, View v)
    {
        DialogHelper.dismissDialog();
        if (dialogCallback != null)
        {
            dialogCallback.onCancel();
        }
    }



    private static void onOkPressed(DialogCallback dialogCallback, View v)
    {
        DialogHelper.dismissDialog();
        if (dialogCallback != null)
        {
            dialogCallback.okBtnClicked();
        }
    }



    private static void showToastWithDuration(Activity activity, String message, int duration)
    {
        if (activity == null)
        {
            return;
        }

        hideToast();
        // Builds a toast with a custom view from the app's black toast layout instead of
        // Toast.makeText.
        toast = new Toast(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_custom_black_toast, null);
        TextView textView = view.findViewById(R.id.text_view);
        textView.setText(message);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }



    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment)
    {
        // Tagged with the fragment's simple class name, so findFragment can later look it up by
        // that name.
        fragmentManager.beginTransaction().replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }



    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId)
    {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerId, fragment);
        // commitAllowingStateLoss lets the change through even after the activity has saved its
        // state, but such a change is not restored with that state.
        fragmentTransaction.commitAllowingStateLoss();
    }



    public static void hideAndAddFragment(FragmentManager fragmentManager, Fragment toShow, Fragment toHide)
    {
        // onHiddenChanged is called by hand on both fragments. The transaction is only scheduled
        // by the commit, so both callbacks fire before the views actually change.
        toHide.onHiddenChanged(true);
        fragmentManager.beginTransaction().hide(toHide).add(R.id.container, toShow, toShow.getClass().getSimpleName()).commitAllowingStateLoss();
        toShow.onHiddenChanged(false);
    }



    /**
     * Replaces the container content when no fragment is visible, otherwise hides the visible one and adds the new one.
     */
    public static void showFragment(FragmentManager fragmentManager, Fragment toShow)
    {
        Fragment toHide = findVisibleFragment(fragmentManager);
        if (toHide == null)
        {
            replaceFragment(fragmentManager, toShow);
        }
        else
        {
            hideAndAddFragment(fragmentManager, toShow, toHide);
        }
    }



    public static void switchToFragment(FragmentManager fragmentManager, Fragment toShow)
    {
        Fragment toHide = findVisibleFragment(fragmentManager);
        if (toHide == null)
        {
            // Switching needs a visible fragment to hide, so this throws when none exists or when
            // only basket and suggestion fragments are visible.
            throw new RuntimeException("toHide fragment can't be null");
        }
        switchFragment(fragmentManager, toShow, toHide);
    }



    public static void switchFragment(FragmentManager fragmentManager, Fragment toShow, Fragment toHide)
    {
        toHide.onHiddenChanged(true);
        // show only affects a fragment already added to this manager, so toShow must have been
        // added earlier, for example through hideAndAddFragment.
        fragmentManager.beginTransaction().hide(toHide).show(toShow).commitAllowingStateLoss();
        toShow.onHiddenChanged(false);
    }



    public static void showToast(Context context, int message)
    {
        Activity activity = getActivity(context);
        if (activity != null)
        {
            // Goes to the Activity overload, which resolves the string resource and shows a short
            // toast; nothing happens if no activity is found.
            showToast(activity, message);
        }
    }



    public static void showShortToast(Activity activity, String message)
    {
        if (activity == null)
        {
            return;
        }
        showToastWithDuration(activity, message, Toast.LENGTH_SHORT);

    }



    public static void showToast(Activity activity, int message)
    {
        if (activity == null)
        {
            return;
        }
        showShortToast(activity, activity.getString(message));

    }



    public static void showDialogWithIds(Activity activity, int titleResId, int messageResId, DialogCallback dialogCallback)
    {
        // The titleResId string goes in as the title argument of showDialogWithTitle, which uses
        // it as the OK button label.
        showDialogWithTitle(activity, activity.getString(titleResId), activity.getString(messageResId), dialogCallback);
    }



    public static void showMoveBasketDialog(Activity activity, DialogCallback dialogCallback)
    {
        // No title is shown; the agreed label goes on the OK button and the clear-basket label on
        // the cancel button.
        showConfirmDialog(activity, null, activity.getString(R.string.move_basket_dialog_content), activity.getString(R.string.agreed), activity.getString(R.string.clear_basket_dialog_button),
                dialogCallback);
    }



    public static void showOkDialog(Activity fragmentActivity, String text, final DialogCallback dialogCallback)
    {
        showAlertDialog(fragmentActivity, text, fragmentActivity.getString(R.string.ok), dialogCallback);
    }



    public static void showDialogWithTitle(Activity activity, String title, String text, final DialogCallback dialogCallback)
    {
        // The title argument becomes the OK button label, and the dialog shows no title; the
        // cancel button keeps the layout's default text.
        showConfirmDialog(activity, null, text, title, null, dialogCallback);
    }



    public static void showExceptionMessage(Activity activity, ExceptionMessage exceptionMessage, DialogCallback dialogCallback)
    {
        // The message type decides how it is shown; a type that matches none of the three cases
        // shows nothing.
        switch (exceptionMessage.getType())
        {

            case ExceptionMessage.Type.TOAST:
            {
                showShortToast(activity, exceptionMessage.getContent());
                break;
            }
            case ExceptionMessage.Type.CONFIRM_DIALOG:
            {
                // When retry is false the callback is dropped, so the buttons only dismiss the
                // dialog.
                showDialogWithTitle(activity, exceptionMessage.getTitle(), exceptionMessage.getContent(), !exceptionMessage.retry() ? null : dialogCallback);
                break;
            }
            case ExceptionMessage.Type.ALERT_DIALOG:
            {
                showOkDialog(activity, exceptionMessage.getContent(), (!exceptionMessage.retry()) ? null : dialogCallback);
                break;
            }
        }

    }



    private static void copyOffCode(Activity activity, NotifMetaData data, View v)
    {
        // Copies only the raw off code, without the copy label appended in the popup text.
        copyToClipboard(activity, data.getOffCode());
    }



    public static void showOfferPopup(Activity activity, NotifMetaData data, DialogCallback dialogCallback)
    {

        hideDialog();
        dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
        dialog.setContentView(R.layout.layout_popup_center_screen);
        // This dialog does not request FEATURE_NO_TITLE and cannot be cancelled, so only its two
        // buttons close it.
        dialog.setCancelable(false);
        dialog.show();

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_popup_center_screen, null);
        dialog.setContentView(view);

        ImageView imageView = view.findViewById(R.id.pul_image);
        if (!TextUtils.isEmpty(data.getPopupPhotoUrl()))
        {
            // Picasso shows the placeholder drawable while loading, then scales the image to fit
            // inside the view's bounds.
            Picasso.with(activity).load(data.getPopupPhotoUrl()).placeholder(R.drawable.load_animation_white).fit().centerInside().into(imageView);
        }
        else
        {
            imageView.setVisibility(View.GONE);
        }

        TextView conText = view.findViewById(R.id.pul_content);
        if (!TextUtils.isEmpty(data.getPopupContent()))
        {
            // Plain text is set first and then replaced at once by the HTML-rendered version; API
            // 24 and later use compact HTML mode, older versions the one-argument fromHtml.
            conText.setText(data.getPopupContent());
            if (Build.VERSION.SDK_INT >= 24)
            {
                conText.setText(Html.fromHtml(data.getPopupContent(), Html.FROM_HTML_MODE_COMPACT));
            }
            else
            {
                conText.setText(Html.fromHtml(data.getPopupContent()));
            }
        }
        else
        {
            conText.setVisibility(View.GONE);
        }

        TextView offCodeTextView = view.findViewById(R.id.pul_off_code);
        if (!TextUtils.isEmpty(data.getOffCode()))
        {
            // For example, an off code ABC is shown as "ABC", three spaces, then the copy label.
            String offCode = String.format(Locale.ENGLISH, "%s%s%s", data.getOffCode(), "   ", activity.getString(R.string.copy_off_code));
            offCodeTextView.setText(offCode);
            offCodeTextView.setOnClickListener(v -> copyOffCode(activity, data, v));
        }
        else
        {
            offCodeTextView.setVisibility(View.GONE);
        }

        Button cancelButton = view.findViewById(R.id.pul_btn_cancel);
        cancelButton.setOnClickListener(v -> onCancelClicked(dialogCallback,v));

        Button okButton = view.findViewById(R.id.pul_btn_ok);
        // The OK label is taken straight from the notification data with no fallback.
        okButton.setText(data.getOkBtnTxt());
        okButton.setOnClickListener(v -> onOkClicked(dialogCallback, v));

    }



    private static void onOkClicked(DialogCallback dialogCallback, View v)
    {
        DialogHelper.dismissDialog();
        if (dialogCallback != null)
        {
            dialogCallback.okBtnClicked();
        }
    }



    private static void onCancelClicked(DialogCallback dialogCallback, View v)
    {
        DialogHelper.dismissDialog();
        if (dialogCallback != null)
        {
            dialogCallback.onCancel();
        }
    }



    public static void showVersionExpirationDialog(Activity activity, Version version)
    {
        hideDialog();
        dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_layout);
        // Cannot be cancelled and offers one download button, which closes the dialog only when no
        // download URL exists, in which case the activity is also finished.
        dialog.setCancelable(false);
        dialog.show();

        // The content comes from the alert layout inflated through ViewUtils, which replaces the
        // confirm layout set above.
        View view = ViewUtils.inflateLayout(activity, R.layout.dialog_alert_layout);
        dialog.setContentView(view);

        TextView messageTextView = view.findViewById(R.id.content_text_view);
        messageTextView.setText(R.string.version_expiration_dialog_content);

        Button okButton = view.findViewById(R.id.ok_button);
        okButton.setText(R.string.download_new_version);
        okButton.setOnClickListener(v -> onUpdateClicked(version, activity, v));
    }



    public static void showUpdateDialog(Activity activity, Version version, DialogCallback dialogCallback)
    {
        // Only the exact string "forceUpdate" forces the update; any other strategy, or null,
        // keeps the cancel button available.
        boolean forceUpdate = "forceUpdate".equals(version.getUpdateStrategy());

        hideDialog();
        dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_layout);
        dialog.setCancelable(false);
        dialog.show();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_confirm_layout, null);
        dialog.setContentView(view);

        TextView messageTextView = view.findViewById(R.id.content_text_view);
        // Uses the server-supplied notification text when present, otherwise the bundled update
        // message.
        if (!StringUtils.isBlank(version.getNotificationText()))
        {
            messageTextView.setText(version.getNotificationText());
        }
        else
        {
            messageTextView.setText(R.string.update_dialog_content);
        }

        Button okButton = view.findViewById(R.id.ok_button);
        okButton.setText(R.string.update);
        okButton.setOnClickListener(v -> onNewVersionClicked(version, activity, v));

        Button cancelButton = view.findViewById(R.id.cancel_button);
        if (forceUpdate)
        {
            // For a forced update the cancel button is hidden and the dialog cannot be cancelled,
            // so the only choice left is to update.
            cancelButton.setVisibility(View.GONE);
        }
        else
        {
            cancelButton.setOnClickListener(v -> onDialogCancelled(dialogCallback, v));
        }
    }



    private static void onUpdateClicked(Version version, Activity activity, View v)
    {
        // The store is used only when redirection is enabled and one of the listed market apps is
        // installed; otherwise the direct download URL is opened, and the dialog stays up.
        if (version.isRedirectToStore() && IntentUtils.isAnyPackageInstalled(activity, version.getAvailableMarkets()))
        {
            IntentUtils.openMarketOrDownload(activity, version);
        }
        else
        {
            if (StringUtils.isBlank(version.getLastVersionDownloadUrl()))
            {
                // With no URL to open, the dialog is closed and the calling activity finished.
                dismissDialog();
                activity.finish();
            }
            else
            {
                IntentUtils.openUrl(activity, version.getLastVersionDownloadUrl());
            }
        }
    }



    private static void onNewVersionClicked(Version version, Activity activity, View v)
    {
        // Routes the same way as onUpdateClicked: a market when allowed and installed, otherwise
        // the download URL, or closing and finishing when that is blank.
        if (version.isRedirectToStore() && IntentUtils.isAnyPackageInstalled(activity, version.getAvailableMarkets()))
        {
            IntentUtils.openMarketOrDownload(activity, version);
        }
        else
        {
            if (StringUtils.isBlank(version.getLastVersionDownloadUrl()))
            {
                dismissDialog();
                activity.finish();
            }
            else
            {
                IntentUtils.openUrl(activity, version.getLastVersionDownloadUrl());
            }
        }
    }



    private static void onDialogCancelled(DialogCallback dialogCallback, View v)
    {
        DialogHelper.dismissDialog();
        if (dialogCallback != null)
        {
            dialogCallback.onCancel();
        }
    }



    public static void copyToClipboard(Activity activity, String copyText)
    {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets an empty label; only the text is pasted.
        ClipData clip = ClipData.newPlainText("", copyText);
        if (clipboard != null)
        {
            clipboard.setPrimaryClip(clip);
        }

        // The copied toast appears even when no clipboard service was returned.
        DialogHelper.showToast(activity, R.string.copied);

    }



    public static void copyToClipboard(Context context, String text)
    {
        // A null context returns before the clipboard or toast is touched.
        if (context == null)
        {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        if (clipboard != null)
        {
            clipboard.setPrimaryClip(clip);
        }

        DialogHelper.showToast(context, R.string.copied);

    }



    /**
     * onCancel defaults to doing nothing, so an implementation needs only okBtnClicked and can be
     * written as a lambda.
     */
    public interface DialogCallback
    {

        default void onCancel() {

        };
        void okBtnClicked();
    }
}
