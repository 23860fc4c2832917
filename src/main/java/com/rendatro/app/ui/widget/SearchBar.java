/*
 * Search field with a right-hand button and a search button that reports queries to a
 * SearchListener in two ways: onQueryChanged after typing pauses, and onSubmit from the search
 * button or the keyboard's search action. Each constructor builds the same Handler, debounce
 * Runnable and TextWatcher. onFinishInflate inflates the layout and wires the children, and the
 * watcher and the debounced report share the query and lastInputTime fields. Detaching drops the
 * child views and listeners and notes whether a debounced report was still due; reattaching looks
 * the children up again and reposts that report.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatro.app.R;
import com.rendatro.app.ui.modules.order.basket.market_item.barcode_scanner.BarcodeScannerActivity;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.util.KeyboardUtils;

public class SearchBar extends RelativeLayout {
    private AppCompatImageView rightButton;
    private AppCompatImageView searchButton;
    private FontEditText searchEdit;

    private String query;
    private boolean canSearchBarcode;

    private Handler handler;
    private Runnable searchRunnable;
    /**
     * Delay in milliseconds between the last text change and the onQueryChanged report, and also
     * the window used on detach to decide whether a report was still pending.
     */
    private final long debounceMillis;
    private long lastInputTime;
    /**
     * Set on detach when the last input was less than debounceMillis ago, so onAttachedToWindow
     * reposts the cancelled report once.
     */
    private boolean searchPending;
    private TextWatcher textListener;
    private SearchListener searchListener;
    private OnClickListener clearListener;
    private OnClickListener barcodeListener;

    public SearchBar(final Context context) {
        super(context);

        debounceMillis = 1000L;
        lastInputTime = 0L;
        // A Handler built with no looper argument binds to the looper of the thread running the
        // constructor, normally the main thread, so the debounced report runs there.
        handler = new Handler();
        searchRunnable = this::dispatchDelayedSearch;
        textListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String newText;
                newText = s.toString().trim();
                setRightBtn(newText);

                // Cancelling here and reposting in afterTextChanged restarts the delay on every
                // edit, so typing 'a', 'b', 'c' 300 ms apart yields one report, about 1000 ms
                // after 'c'.
                handler.removeCallbacks(searchRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed, so editing only surrounding spaces still restarts the
                // delay and later reports the same trimmed query.
                query = s.toString().trim();
                lastInputTime = System.currentTimeMillis();
                handler.postDelayed(searchRunnable, debounceMillis);
            }
        };
        clearListener = this::onClearClick;
        barcodeListener = this::onBarcodeClick;
    }

    public SearchBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        debounceMillis = 1000L;
        lastInputTime = 0L;
        handler = new Handler();
        searchRunnable = this::dispatchDelayedSearch;
        textListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String newText;
                newText = s.toString().trim();
                setRightBtn(newText);

                handler.removeCallbacks(searchRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString().trim();
                lastInputTime = System.currentTimeMillis();
                handler.postDelayed(searchRunnable, debounceMillis);
            }
        };
        clearListener = this::onClearClick;
        barcodeListener = this::onBarcodeClick;
    }

    public SearchBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        debounceMillis = 1000L;
        lastInputTime = 0L;
        handler = new Handler();
        searchRunnable = this::dispatchDelayedSearch;
        textListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String newText;
                newText = s.toString().trim();
                setRightBtn(newText);

                handler.removeCallbacks(searchRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString().trim();
                lastInputTime = System.currentTimeMillis();
                handler.postDelayed(searchRunnable, debounceMillis);
            }
        };
        clearListener = this::onClearClick;
        barcodeListener = this::onBarcodeClick;
    }

    private void onSearchButtonClick(final View view) {
        submitSearch();
    }

    private void onEditFocusChange(final View view, final boolean focus) {
        if (!focus) {
            KeyboardUtils.hideKeyboard(searchEdit);
        }
    }

    /**
     * Returning true marks the search action as handled; any other action is left to the EditText.
     */
    private boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            submitSearch();
            return true;
        }
        return false;
    }

    /**
     * Used when the text is blank: the barcode icon that opens the scanner if canSearchBarcode is
     * set, otherwise the button is made invisible but keeps its space.
     */
    private void updateRightButton() {
        if (canSearchBarcode) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.ic_barcode_black);
            rightButton.setOnClickListener(barcodeListener);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    private void onBarcodeClick(final View view) {
        BarcodeScannerActivity.start(DialogHelper.getActivity(getContext()));
    }

    private void submitSearch() {
        final String key;
        key = StringUtils.getTrimmedText(searchEdit);
        // Blank input or a missing listener does nothing; otherwise the pending debounced report
        // is cancelled first so onQueryChanged does not arrive after the submit.
        if (null != searchListener && !StringUtils.isBlank(key)) {
            handler.removeCallbacks(searchRunnable);
            KeyboardUtils.hideKeyboard(searchEdit);
            searchListener.onSubmit(key);
        }
    }


    /**
     * Clearing goes through the TextWatcher, which swaps the clear icon back via setRightBtn and
     * schedules an onQueryChanged with an empty query.
     */
    private void onClearClick(final View view) {
        searchEdit.setText("");
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    // Reports the query only when no newer input arrived within the debounce window
    private void dispatchDelayedSearch() {
        // With debounceMillis 1000 the check passes once more than 500 ms have gone since the last
        // input: input at 10000 ms, run at about 11000 ms, and 11000 > 10500, so the query is
        // reported.
        if (System.currentTimeMillis() > (lastInputTime + debounceMillis - 500)) {
            if (null != searchListener) {
                searchListener.onQueryChanged(query);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Example: last input at 10000 ms and detach at 10400 ms give 10400 < 11000, so
        // searchPending is true and the cancelled report is replayed after the next attach.
        searchPending = System.currentTimeMillis() < lastInputTime + debounceMillis;
        handler.removeCallbacks(searchRunnable);

        if (null != rightButton) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }

        if (null != searchButton) {
            searchButton.setOnClickListener(null);
            searchButton = null;
        }

        if (null != searchEdit) {
            searchEdit.removeTextChangedListener(textListener);
            searchEdit.setOnEditorActionListener(null);
            searchEdit = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // On the first attach onFinishInflate has already set searchEdit, so this block only runs
        // after a detach has cleared it; isInEditMode skips it in the layout editor.
        if (null == searchEdit && !isInEditMode()) {
            searchEdit = findViewById(R.id.sbl_search_edit_txt);
            if (null != searchEdit) {
                rightButton = findViewById(R.id.sbl_btn_right);
                searchButton = findViewById(R.id.sbl_btn_search);
                setRightBtn(StringUtils.getTrimmedText(searchEdit));
                searchButton.setOnClickListener(this::onSearchButtonClick);
                searchEdit.addTextChangedListener(textListener);
                searchEdit.setOnEditorActionListener(this::onEditorAction);
            }
        }

        if (searchPending) {
            searchPending = false;
            // The reposted report waits a full debounceMillis from the attach, not the remainder
            // of the original delay.
            handler.postDelayed(searchRunnable, debounceMillis);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout is inflated into this view itself, and the children found below come from it;
        // in the layout editor only the inflated layout is shown.
        inflate(getContext(), R.layout.layout_search_bar, this);

        if (isInEditMode()) {
            return;
        }

        rightButton = findViewById(R.id.sbl_btn_right);
        searchButton = findViewById(R.id.sbl_btn_search);
        searchEdit = findViewById(R.id.sbl_search_edit_txt);

        setRightBtn(null);

        searchButton.setImageResource(R.drawable.ic_search_gray_16dp);
        searchButton.setOnClickListener(this::onSearchButtonClick);
        searchButton.setVisibility(View.VISIBLE);

        searchEdit.addTextChangedListener(textListener);
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        searchEdit.setOnFocusChangeListener(this::onEditFocusChange);

        setBackgroundResource(R.drawable.bg_edit_text);
    }

    /**
     * Non-blank text shows the clear icon and points the button at onClearClick; blank or null
     * text hands off to updateRightButton.
     */
    private void setRightBtn(String text) {
        if (StringUtils.isBlank(text)) {
            updateRightButton();
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(R.drawable.ic_close_gray);

            rightButton.setOnClickListener(clearListener);
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setCanSearchBarcode(boolean canSearchBarcode) {
        this.canSearchBarcode = canSearchBarcode;
        // updateRightButton does not look at the text, so changing the flag after typing replaces
        // the clear icon with the barcode icon or hides the button even while text is present.
        updateRightButton();
    }

    public interface SearchListener {
        void onSubmit(String query);
        void onQueryChanged(String query);
    }
}
