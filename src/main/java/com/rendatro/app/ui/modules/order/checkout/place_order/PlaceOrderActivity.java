/*
 * Drives the checkout screen: three expandable headers (complete sign-up, select address, select
 * delivery time), each backed by an embedded fragment, plus gift-point and balance rows and a
 * place-order button. initViews must run before showAddressSelected, because the header setup
 * methods register layouts with the ExpandableLayoutGroup that initViews creates. The presenter,
 * cast to PlaceOrderContract.Presenter, says whether sign-up, address and time slot are done, and
 * it receives the order submission. The View2 overrides (openSignup, openAddressPicker,
 * showBalance, setLoading and the rest) are how the screen is updated after setup. A finished
 * order leaves the screen either for a payment URL or for the order detail.
 */
package com.rendatro.app.ui.modules.order.checkout.place_order;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.PlaceOrderHeaderItem;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.OrderDeliveryTime;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.source.local.LocalDataSourceImpl;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.login.signup.SignupFragment;
import com.rendatro.app.ui.modules.order.checkout.address.SelectAddressFragment;
import com.rendatro.app.ui.modules.order.checkout.delivery.DeliveryFragment;
import com.rendatro.app.ui.modules.order.checkout.factor.FactorFragment;
import com.rendatro.app.ui.modules.order.history.detail.OrderDetailActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.CheckableIcon;
import com.rendatro.app.ui.widget.ExpandableListHeaderLayout;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LoadIndicator;
import com.rendatro.app.ui.widget.LoadIndicatorLayout;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.Tooltip;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.util.analytics.PushSetup;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class PlaceOrderActivity extends BaseActivity
        implements PlaceOrderContract.View2 {

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;

    @BindView(R.id.header_sign_up)
    ExpandableListHeaderLayout mCompleteSignupHeader;
    @BindView(R.id.header_select_address)
    ExpandableListHeaderLayout mSelectAddressHeader;
    @BindView(R.id.header_select_time_slot)
    ExpandableListHeaderLayout mSelectTimeSlotHeader;

    @BindView(R.id.layout_financial_balance)
    FrameLayout mFinancialBalanceLayout;

    @BindView(R.id.financial_balance)
    FontTextView mFinancialBalance;
    @BindView(R.id.checkbox_balance)
    CheckableIcon mBalanceCheckBox;

    @BindView(R.id.layout_order_gift_point)
    FrameLayout mOrderGiftPointLayout;
    @BindView(R.id.order_gift_point)
    FontTextView mOrderGiftPoint;
    @BindView(R.id.label_order_gift_point)
    FontTextView mOrderGiftPointLabel;
    @BindView(R.id.checkbox_save_the_planet)
    CheckableIcon mSavePlanetCheckBox;

    @BindView(R.id.btn_place_order)
    RadiusButton mPlaceOrderBtn;

    @BindView(R.id.pol_indicator_load)
    LoadIndicatorLayout mLoadIndicatorLayout;

    @BindView(R.id.indicator_gift_point)
    LoadIndicator mGiftPointLoadIndicator;

    @BindView(R.id.layout_gift_point)
    LinearLayout mGiftPointLayout;

    @BindView(R.id.layout_save_the_Planet)
    LinearLayout mSaveThePlanetLayout;

    /**
     * Looked up in initViews, and reloaded whenever the address or time-slot header is filled in.
     */
    private FactorFragment factorFragment;
    /**
     * Created in initViews and holds every header layout registered by the setup methods; onClick
     * asks it to expand by view id.
     */
    private ExpandableLayoutGroup headerController;

    /**
     * Saved and restored through PlaceOrderActivity$$DataAccessor under the key "address", and
     * shown as the address subtitle by showAddressHeader.
     */
    @AutoAccess(dataName = "address")
    String mAddress;

    /**
     * Saved and restored under the key "region"; showAddressHeader reads its title, so it must be
     * set before that runs.
     */
    @AutoAccess(dataName = "region")
    Region mRegion;

    /**
     * Saved and restored under the key "timeSlot"; showTimeSlotHeader builds the header title from
     * it.
     */
    @AutoAccess(dataName = "timeSlot")
    OrderDeliveryTime mTimeSlot;

    @Override
    protected int getLayoutId() {
        // Records the screen view each time the layout id is requested.
        AnalyticsTracker.trackScreenView("checkout page");
        return R.layout.activity_place_order;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();

        factorFragment = (FactorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_factor);

        headerController = new ExpandableLayoutGroup();
        mScrollView.setFocusableInTouchMode(true);
        // When sign-up is already complete, descendants may not take focus, so no field in the
        // embedded forms grabs focus on entry. Otherwise a descendant that wants focus gets it
        // first (FOCUS_AFTER_DESCENDANTS).
        mScrollView.setDescendantFocusability(((PlaceOrderContract.Presenter) presenter).isSignupCompleted() ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Protected, so a subclass can override it to return a different presenter.
     */
    protected PlaceOrderContract.Presenter providePresenter() {
        return new PlaceOrderPresenter();
    }

    @Override
    public void showAddressSelected() {
        // All headers must be registered with headerController before the onClick calls below,
        // since onClick expands through it.
        setupSignupHeader();
        setupAddressHeader();
        setupTimeSlotHeader();

        // Opens the header after the first unfinished step. With no sign-up, the sign-up header
        // opens. With sign-up but no address, openSignup opens the address header. With an address
        // but no time slot, openAddressPicker opens the time-slot header. With all three done, the
        // place-order button is enabled.
        if (!((PlaceOrderContract.Presenter) presenter).isSignupCompleted()) {
            onClick(mCompleteSignupHeader);
        } else if (!((PlaceOrderContract.Presenter) presenter).hasAddress()) {
            openSignup();
        } else if (!((PlaceOrderContract.Presenter) presenter).hasTimeSlot()) {
            openAddressPicker();
        } else {
            mPlaceOrderBtn.setEnabled(true);
        }
        setupGiftPointInfo();
        // Each toggle of the save-the-planet checkbox is passed, with its new state, to the
        // presenter's placeOrder.
        mSavePlanetCheckBox.setOnCheckListener((view, state) -> onSavePlanetChanged(view, state));
    }

    private void onSavePlanetChanged(View view, boolean state) {
        ((PlaceOrderContract.Presenter) presenter).placeOrder(state);
    }

    /**
     * Keeps the last tooltip, so a new one is built only when none exists or the previous one was
     * dismissed; repeated taps do not stack tooltips.
     */
    private Tooltip.TooltipInstance tooltip;

    private void showGiftPointInfo(String hint, View anchor) {
        if (tooltip == null || tooltip.isDismissed()) {
            tooltip = Tooltip.with(mOrderGiftPointLabel)
                    .position(Tooltip.TooltipPosition.TOP)
                    .text(hint)
                    .show();
        }
    }

    private void setupGiftPointInfo() {
        // A blank hint gives the label no info icon and no click listener. Otherwise the label
        // gets an info icon, and tapping it shows the hint in a tooltip above the label.
        String hint = AppPrefs.getTooltipHintGiftShop();
        if (StringUtils.isBlank(hint)) {
            ViewUtils.setDrawableStart(mOrderGiftPointLabel, 0);
        } else {
            ViewUtils.setDrawableStart(mOrderGiftPointLabel, R.drawable.ic_info_orange);
            mOrderGiftPointLabel.setOnClickListener(view -> showGiftPointInfo(hint, view));
        }
    }

    private void setupSignupHeader() {
        // When sign-up is already done, the header is hidden and never added to headerController,
        // so expandOnly sees only the address and time-slot headers.
        if (AppData.INSTANCE.signupCompleted()) {
            mCompleteSignupHeader.setVisibility(View.GONE);
        } else {
            PlaceOrderHeaderItem headerItem = new PlaceOrderHeaderItem();
            headerItem.setType(PlaceOrderHeaderItem.Type.COMPLETE_SIGN_UP);
            headerItem.setTitle(R.string.place_order_complete_sing_up);
            headerItem.setIconIdle(R.drawable.ic_user_gray);
            headerItem.setIconActive(R.drawable.ic_user);
            mCompleteSignupHeader.setHeaderItem(headerItem);
            headerController.addLayout(mCompleteSignupHeader);

            // The embedded sign-up fragment is registered as this header's expand listener; the
            // address and time-slot headers below do the same with their fragments.
            SignupFragment signupFragment = (SignupFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_complete_signup);
            mCompleteSignupHeader.setExpandListener(signupFragment);
        }
    }

    private void setupAddressHeader() {
        PlaceOrderHeaderItem headerItem = new PlaceOrderHeaderItem();
        headerItem.setType(PlaceOrderHeaderItem.Type.SELECT_ADDRESS);
        headerItem.setTitle(R.string.place_order_select_address);
        headerItem.setIconIdle(R.drawable.ic_location_gray);
        headerItem.setIconActive(R.drawable.ic_location);
        mSelectAddressHeader.setHeaderItem(headerItem);
        headerController.addLayout(mSelectAddressHeader);

        SelectAddressFragment selectAddressFragment = (SelectAddressFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_select_address);
        this.mSelectAddressHeader.setExpandListener(selectAddressFragment);
    }

    private void setupTimeSlotHeader() {
        PlaceOrderHeaderItem headerItem = new PlaceOrderHeaderItem();
        headerItem.setType(PlaceOrderHeaderItem.Type.SELECT_TIME_SLOT);
        headerItem.setTitle(R.string.place_order_select_time_slot);
        headerItem.setIconIdle(R.drawable.ic_watch_gray);
        headerItem.setIconActive(R.drawable.ic_watch);
        mSelectTimeSlotHeader.setHeaderItem(headerItem);
        headerController.addLayout(mSelectTimeSlotHeader);

        DeliveryFragment deliveryFragment = (DeliveryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_select_time_slot);
        mSelectTimeSlotHeader.setExpandListener(deliveryFragment);
    }

    private void showAddressHeader() {
        // Fills the header from the saved fields; mRegion must be non-null, as getTitle is called
        // on it.
        mSelectAddressHeader.setIcon(R.drawable.ic_location_gray);
        mSelectAddressHeader.setTitle(mRegion.getTitle());
        mSelectAddressHeader.setSubtitle(mAddress);

        mSelectAddressHeader.clearIndicator();
    }

    private void showTimeSlotHeader() {
        // The title is the day title, a space, then the start-to-end range formatted by
        // TextFormatter; mTimeSlot must be non-null.
        mSelectTimeSlotHeader.setTitle(mTimeSlot.getDayTitle() + " " +
                TextFormatter.formatDateRange(mTimeSlot.getStartDate(), mTimeSlot.getEndDate()));
        mSelectTimeSlotHeader.setIcon(R.drawable.ic_watch_gray);

        mSelectTimeSlotHeader.clearIndicator();
    }

    /**
     * Puts the screen into its finished state from the saved fields: it hides sign-up, fills the
     * address and time-slot headers and enables ordering, so mRegion and mTimeSlot must already be
     * set.
     */
    @Override
    public void resetBackPressed() {
        mCompleteSignupHeader.setVisibility(View.GONE);
        showAddressHeader();
        showTimeSlotHeader();

        mPlaceOrderBtn.setEnabled(true);
    }

    /**
     * Shows the user's display name as the sign-up header title, then opens the address header
     * through onClick, so the sign-up check there still applies.
     */
    @Override
    public void openSignup() {
        String name = TextFormatter.getUserDisplayName();
        mCompleteSignupHeader.setTitle(name);

        onClick(mSelectAddressHeader);
    }

    /**
     * Fills the address header from the address held in AppData and then opens the time-slot
     * header through onClick. onClick returns early unless the presenter reports both an address
     * and completed sign-up. The factor is reloaded in either case.
     */
    @Override
    public void openAddressPicker() {
        String regionTitle = AppData.INSTANCE.getAddress().getRegion().getTitle();
        mSelectAddressHeader.setTitle(regionTitle);

        String enteredAddress = AppData.INSTANCE.getAddress().getAddressText();
        mSelectAddressHeader.setSubtitle(enteredAddress);

        onClick(mSelectTimeSlotHeader);
        factorFragment.reload();
    }

    @Override
    public void openTimeSlotPicker() {
        TimeSlot timeSlot = AppData.INSTANCE.getTimeSlot();
        // With no time slot in AppData the title stays as it was, but the header is still
        // collapsed and the button enabled.
        if (timeSlot != null) {
            String title = StringUtils.getString(R.string.delivery_day_start_til_end, timeSlot.getDayTitle(), timeSlot.getStart(), timeSlot.getEnd());
            mSelectTimeSlotHeader.setTitle(title);
        }

        mSelectTimeSlotHeader.setExpanded(false);
        mPlaceOrderBtn.setEnabled(true);
        factorFragment.reload();
    }

    @OnClick({R.id.header_sign_up, R.id.header_select_address, R.id.header_select_time_slot, R.id.btn_place_order})
    public void onClick(View v) {
        // Cases fall through, so each click checks every earlier requirement. A time-slot click
        // needs an address and completed sign-up, an address click needs completed sign-up, and a
        // sign-up click needs nothing. For example, a time-slot click with both met logs three
        // screen views and then expands only the time-slot header, since expandOnly receives the
        // clicked id.
        switch (v.getId()) {
            case R.id.header_select_time_slot:
                if (!((PlaceOrderContract.Presenter) presenter).hasAddress()) return;
                AnalyticsTracker.trackScreenView("checkout - show deliverytime section");
                // falls through

            case R.id.header_select_address:
                if (!((PlaceOrderContract.Presenter) presenter).isSignupCompleted()) return;
                AnalyticsTracker.trackScreenView("checkout - select address section");
                // falls through

            case R.id.header_sign_up:
                AnalyticsTracker.trackScreenView("checkout - show personal info section");
                headerController.expandOnly(v.getId());
                break;

            case R.id.btn_place_order:
                ((PlaceOrderContract.Presenter) presenter).submitOrder(mSavePlanetCheckBox.isChecked(), mBalanceCheckBox.isChecked());
                break;
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handles a VIEW intent delivered to this running activity. status=failed shows the
        // unsuccessful-payment message, and status=success opens the order detail for the code
        // query parameter. Any other status, no status or a null URI does nothing.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data == null) return;
            String status = data.getQueryParameter("status");

            if ("failed".equals(status)) {
                showMessageId(R.string.toast_unsuccessful_payment);
            } else if ("success".equals(status)) {
                String code = data.getQueryParameter("code");
                navigateToOrderDetail(code);
            }
        }
    }


    @Override
    public void showBalance(long balance) {
        // Only exactly zero hides the gift-point row; any other value, negative included, is shown
        // as text.
        if (balance == 0) {
            mOrderGiftPointLayout.setVisibility(View.GONE);
        } else {
            mOrderGiftPointLayout.setVisibility(View.VISIBLE);
            mOrderGiftPoint.setText(StringUtils.toSafeString(balance));
        }
    }

    @Override
    public void showOrderCode(long value) {
        // Zero or a negative value hides the financial-balance row. A positive value, for example
        // 50000, shows the row with the amount formatted by formatTomanAmount and pre-checks the
        // use-balance checkbox.
        if (value <= 0) {
            mFinancialBalanceLayout.setVisibility(View.GONE);
        } else {
            mFinancialBalanceLayout.setVisibility(View.VISIBLE);

            String financialBalance = StringUtils.getString(R.string.financial_balance_price, TextFormatter.formatTomanAmount(value));
            mFinancialBalance.setText(financialBalance);
            mBalanceCheckBox.setChecked(true);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Swaps the whole form and the button for the full-screen load indicator, and back again.
        if (isLoading) {
            mScrollView.setVisibility(View.GONE);
            mPlaceOrderBtn.setVisibility(View.GONE);

            mLoadIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.VISIBLE);
            mPlaceOrderBtn.setVisibility(View.VISIBLE);

            mLoadIndicatorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPaymentResult(boolean isFinanceSuccessFull, String gotoUrl, String code) {
        // When true, the payment URL is opened with a VIEW intent and this activity stays open;
        // otherwise the order detail opens directly with the given code.
        if (isFinanceSuccessFull) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(gotoUrl));
            startActivity(i);
        } else {
            navigateToOrderDetail(code);
        }
    }

    /**
     * Clears the basket and enables the buying-customer push tag. It then brings SplashActivity
     * forward, reusing an existing instance because of FLAG_ACTIVITY_REORDER_TO_FRONT, opens
     * OrderDetailActivity on top of it and finishes this screen. Back from the detail therefore
     * does not return to checkout.
     */
    public void navigateToOrderDetail(String code) {
        PushSetup.setTagEnabled("buying-customer");
        LocalDataSourceImpl.getInstance().notifyBasketCleared();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        Intent i = new Intent(this, OrderDetailActivity.class);
        i.putExtra("order_code", code);
        startActivity(i);
        this.finish();
    }

    @Override
    public void setSubmitLoading(boolean isLoading) {
        mPlaceOrderBtn.setLoading(isLoading);
    }

    @Override
    public void setGiftPointLoading(boolean isLoading) {
        if (isLoading) {
            // INVISIBLE rather than GONE keeps the rows' space while the indicator shows, so the
            // layout does not jump when loading ends.
            mGiftPointLayout.setVisibility(View.INVISIBLE);
            mSaveThePlanetLayout.setVisibility(View.INVISIBLE);
            mGiftPointLoadIndicator.setVisibility(View.VISIBLE);
        } else {
            mGiftPointLayout.setVisibility(View.VISIBLE);
            mSaveThePlanetLayout.setVisibility(View.VISIBLE);
            mGiftPointLoadIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showBranch(String branchTitle) {
        // The toolbar title embeds the branch title, and its menu button becomes a back button
        // that calls onBackPressed.
        String title = StringUtils.getString(R.string.toolbar_title_place_order, branchTitle);
        mToolbar.setTitleText(title);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClicked);
    }

}
