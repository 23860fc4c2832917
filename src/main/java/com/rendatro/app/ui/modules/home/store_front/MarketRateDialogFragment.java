/*
 * Asks the user to rate the app in a market and stores the answer in preferences. Callers use
 * shouldShowRateDialog, which reads the stored answer, to decide whether to show the dialog. The
 * rating bar sets whether the OK button is enabled and where it leads. Each of the three buttons
 * stores its answer and dismisses. Dismissing also finishes the activity passed through the
 * Builder, if there is one.
 */
package com.rendatro.app.ui.modules.home.store_front;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.base.BaseDialogFragment2;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.util.IntentUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MarketRateDialogFragment extends BaseDialogFragment2 {
    public static String TAG = "MarketRateDialogFragment";

    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.ok)
    FontTextView mOkBtn;
    @BindView(R.id.never)
    FontTextView mNeverBtn;
    @BindView(R.id.some_other_time)
    FontTextView mOtherTimeBtn;

    private Activity activity;
    private boolean highRating;

    public MarketRateDialogFragment() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static boolean shouldShowRateDialog() {
        String status = AppPrefs.getMarketRateDialogStatus();
        // "other_time" brings the dialog back only after more than seven whole days, and "ok" or
        // "never" suppress it. Any other value, including none stored, shows it.
        if ("other_time".equals(status)) {
            return daysSinceLastPrompt() > 7;
        }

        return !"ok".equals(status) && !"never".equals(status);
    }

    private static long daysSinceLastPrompt() {
        Date today = new Date(System.currentTimeMillis());
        Long previousShowTimeMillis = AppPrefs.getMarketRateDialogShowTime();
        Date previousShownTime = new Date(previousShowTimeMillis);
        long diffInMillis = today.getTime() - previousShownTime.getTime();
        // Whole days, truncated: a gap of seven days and twenty hours gives 7, which is not above
        // 7.
        return TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_market_rate;
    }

    @Override
    protected void initViews(View view) {
        mRatingBar.setOnRatingBarChangeListener(this::onRatingChanged);

        mOkBtn.setOnClickListener(this::onOkClick);

        mNeverBtn.setOnClickListener(this::onNeverClick);

        mOtherTimeBtn.setOnClickListener(this::onOtherTimeClick);
    }

    private void onOkClick(View view) {
        AppPrefs.setMarketRateDialogStatus("ok");
        // Ratings above three send the user to the market listing. Lower ones show a
        // rated-successfully message through HomeActivity, so the host must be a HomeActivity.
        if (highRating) {
            IntentUtils.openInMarket(getActivity(), AppData.INSTANCE.getPreferredMarket());
        } else {
            ((HomeActivity) getActivity()).showMessageId(R.string.toast_rated_successfully);
        }
        dismiss();
    }

    private void onNeverClick(View view) {
        AppPrefs.setMarketRateDialogStatus("never");
        dismiss();
    }

    private void onOtherTimeClick(View view) {
        AppPrefs.setMarketRateDialogStatus("other_time");
        // The time is stored so daysSinceLastPrompt can measure the seven-day wait.
        AppPrefs.setMarketRateDialogShowTime(Long.valueOf(System.currentTimeMillis()));
        dismiss();
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Any rating change enables OK in the primary colour. Only a rating of zero turns it back
        // off and grey.
        mOkBtn.setEnabled(true);
        mOkBtn.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        if (rating > 3) {
            highRating = true;
        } else {
            highRating = false;
            if (rating == 0) {
                mOkBtn.setEnabled(false);
                mOkBtn.setTextColor(getActivity().getResources().getColor(R.color.gray_light));
            }
        }
    }

    @Override
    public void dismiss() {
        // Set only through the Builder's withActivity; when set, the host activity closes along
        // with the dialog.
        if (activity != null) {
            activity.finish();
        }
        super.dismiss();
    }

    public static class Builder {
        private MarketRateDialogFragment fragment = new MarketRateDialogFragment();
        private FragmentManager fragmentManager;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            // Not cancelable, so back presses and outside taps don't close it; its buttons do.
            this.fragment.setCancelable(false);
        }

        public Builder withActivity(Activity activity) {
            fragment.setActivity(activity);
            return this;
        }

        public void show() {
            fragment.show(fragmentManager, TAG);
        }
    }
}
