/*
 * Shows and hides the soft keyboard through the system InputMethodManager, for a whole activity or
 * for a single view. Hiding needs a window token, taken from the activity's focused view or from
 * the given view. Errors while hiding are caught, not thrown.
 */
package com.rendatro.app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rendatro.app.util.Logger;

public class KeyboardUtils
{

    public static void hideKeyboard(Activity activity)
    {
        try
        {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
            {
                // If no view in the activity has focus, getCurrentFocus returns null, and the
                // resulting exception is caught and printed, so nothing is hidden.
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(View view)
    {
        Context context=view.getContext();
        // Uses the view's own context to reach the input method service.
        showKeyboardWithContext(view,context);
    }

    /**
     * showSoftInput shows the keyboard for the view, and SHOW_FORCED keeps it up until it is hidden
     * explicitly. Focus moves to the view only when the input service exists.
     */
    public static void showKeyboardWithContext(View view, Context context)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
        {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideKeyboard(View view)
    {
        try
        {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
            {
                // Flags 0 put no restriction on the hide request; failures are logged through
                // Logger instead of printed.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }


}
