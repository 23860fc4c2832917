/*
 * A dialog that collects text and passes it to a listener. The private constructor inflates
 * dialog_input and wires cancel to dismiss and confirm to onConfirmClick. Builder stores the
 * options; its show() builds the dialog, copies the options in, applies them and then displays it.
 * Resource ids of 0 mean unset, so those options leave the layout's defaults. Each show() call
 * makes a new dialog.
 */
package com.rendatro.app.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontEditText;

/**
 * Dialog with one text field and a confirm button that hands the typed text to an
 * OnInputSubmitListener. Built with InputDialog.Builder; a title, message, hint or starting text
 * appear only when set.
 */
public class InputDialog extends AppCompatDialog {

    /**
     * May stay null, in which case confirm only closes the dialog.
     */
    private OnInputSubmitListener listener;
    private FontEditText editText;

    private InputDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_Dialog);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        editText = findViewById(R.id.idl_edit_text);
        // Cancel closes the dialog without calling the listener.
        findViewById(R.id.idl_btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.idl_btn_confirm).setOnClickListener(this::onConfirmClick);
    }

    /**
     * The text goes out as typed, untrimmed; the dialog closes after the listener returns.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onInputSubmit(editText.getText().toString());
        }
        dismiss();
    }

    /**
     * A resId of 0 leaves the view untouched, so it keeps the layout's text and visibility; any
     * other id shows the view with that text.
     */
    private static void showText(TextView view, int resId) {
        if (resId != 0) {
            view.setText(resId);
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface OnInputSubmitListener {
        void onInputSubmit(String text);
    }

    public static class Builder {
        private final Context context;
        private OnInputSubmitListener listener;
        private int titleId;
        private int messageId;
        private int hintId;
        private int confirmTextId;
        private String text;
        /**
         * Defaults are plain text input with no multi-line flag, the layout's own line limit, and
         * not cancelable. Back and outside taps therefore leave the dialog open until
         * setCancelable(true) is used.
         */
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private boolean multiLine;
        private int maxLines;
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnInputSubmitListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setHint(int hintId) {
            this.hintId = hintId;
            return this;
        }

        public Builder setConfirmText(int confirmTextId) {
            this.confirmTextId = confirmTextId;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setMultiLine(boolean multiLine) {
            this.multiLine = multiLine;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public InputDialog show() {
            InputDialog dialog = new InputDialog(context);
            // Options are copied into the new dialog, so later Builder calls do not change a
            // dialog already shown.
            dialog.listener = listener;
            dialog.setCancelable(cancelable);

            showText(dialog.findViewById(R.id.idl_title), titleId);
            showText(dialog.findViewById(R.id.idl_message), messageId);
            if (confirmTextId != 0) {
                ((Button) dialog.findViewById(R.id.idl_btn_confirm)).setText(confirmTextId);
            }

            FontEditText editText = dialog.editText;
            // multiLine ORs TYPE_TEXT_FLAG_MULTI_LINE into whatever input type was set; with the
            // default TYPE_CLASS_TEXT, that gives a multi-line text field.
            editText.setInputType(multiLine ? inputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE : inputType);
            // A maxLines of 0 or below keeps the layout's own limit.
            if (maxLines > 0) {
                editText.setMaxLines(maxLines);
            }
            if (hintId != 0) {
                editText.setHint(hintId);
            }
            if (text != null) {
                editText.setText(text);
                // The caret goes after the starting text; for "abc" the selection is 3.
                editText.setSelection(text.length());
            }

            // The dialog is shown only after every option is applied. It is returned so the caller
            // can dismiss it later.
            dialog.show();
            return dialog;
        }
    }
}
