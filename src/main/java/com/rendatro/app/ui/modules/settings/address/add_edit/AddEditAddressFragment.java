/*
 * Shows the address form and turns user actions into presenter calls. Tapping the region row opens
 * SelectRegionActivity under request code 3407, and its result comes back through onActivityResult
 * to the presenter. The presenter then calls showRegion, showAddress, setTitle and setLoading to
 * fill the screen. Tapping submit sends the trimmed field values to saveAddress. After a
 * successful save, onAddressSaved sets RESULT_OK on the host activity and finishes it.
 */
package com.rendatro.app.ui.modules.settings.address.add_edit;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;

public class AddEditAddressFragment extends BaseFragment implements AddEditAddressContract.View {

    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.name)
    BoxEditText mName;
    @BindView(R.id.address_text)
    BoxEditText mAddressText;
    @BindView(R.id.phone_number)
    BoxEditText mPhoneNumber;
    @BindView(R.id.elevator)
    SwitchCompat mElevator;
    @BindView(R.id.floor)
    BoxEditText mFloor;
    /**
     * Displays the chosen region title; it is bound from the rl_region id even though tapping the
     * separate layout_region view opens the picker.
     */
    @BindView(R.id.rl_region)
    FontTextView mRegion;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    public static AddEditAddressFragment newInstance() {
        return new AddEditAddressFragment();
    }

    @Override
    protected int getLayoutId() {
        AnalyticsTracker.trackScreenView("address edit page");
        return R.layout.fragment_add_edit_address;
    }

    @Override
    public void showRegion(Region region) {
        // A null region or a blank title leaves the current text unchanged, so the row keeps
        // whatever it showed before.
        if(region != null && !StringUtils.isBlank(region.getTitle())){
            mRegion.setText(region.getTitle());
        }
    }

    @Override
    public void showAddress(Address address) {
        // Only non-blank values are written, so an empty field in a new Address leaves the input
        // untouched instead of setting it to an empty string.
        String name = address.getName();
        if (!StringUtils.isBlank(name)) {
            mName.getEditText().setText(name);
        }
        String addressText = address.getAddressText();
        if(!StringUtils.isBlank(addressText)){
            mAddressText.getEditText().setText(addressText);
        }
        String phoneNumber = address.getPhoneNumber();
        if(!StringUtils.isBlank(phoneNumber)){
            mPhoneNumber.getEditText().setText(phoneNumber);
        }
        Integer floor = address.getFloor();
        // Floor is written only when StringUtils.isEmptyValue rejects it, and it is turned into
        // text through toSafeString.
        if(!StringUtils.isEmptyValue(floor)){
            mFloor.getEditText().setText(StringUtils.toSafeString(floor));
        }
        // The elevator switch is set every time, because a boolean has no empty state to skip.
        mElevator.setChecked(address.isElevator());
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // The whole form is hidden while a save is running and shown again when loading ends.
        mScrollView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleRes) {
        // Besides the title, this sets the toolbar's back icon and wires it to the activity's back
        // action, so the back button exists only after the presenter has called setTitle.
        mToolbar.setTitleText(titleRes);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener((v) -> onBackClick(v));
    }

    private void onBackClick(View view){
        if(getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate from createPresenter so that a subclass can supply another Presenter of the
     * contract type.
     */
    protected AddEditAddressContract.Presenter newPresenter() {
        return new AddEditAddressPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mName.attachScrollView(mScrollView);
        mAddressText.attachScrollView(mScrollView);
        mPhoneNumber.attachScrollView(mScrollView);
        mFloor.attachScrollView(mScrollView);
        // Phone and floor inputs open a numeric keyboard.
        mPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mFloor.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // With focusable-in-touch-mode and FOCUS_BEFORE_DESCENDANTS, the scroll view can hold
        // focus itself and is offered focus before its child fields.
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // When the floor or address-text field gains focus, the scroll view is smoothly scrolled
        // to that field's own left and top position.
        mFloor.getEditText()
                .setOnFocusChangeListener((v, hasFocus) -> scrollOnFocusFloor(v, hasFocus));
        mAddressText.getEditText()
                .setOnFocusChangeListener((v, hasFocus) -> scrollOnFocusAddressText(v, hasFocus));
    }

    private void scrollOnFocusFloor(View view, boolean hasFocus) {
        if(hasFocus){
            mScrollView.smoothScrollTo(view.getLeft(), view.getTop());
        }
    }

    private void scrollOnFocusAddressText(View view, boolean hasFocus) {
        if(hasFocus){
            mScrollView.smoothScrollTo(view.getLeft(), view.getTop());
        }
    }

    @Override
    public void onAddressSaved() {
        // The fragment may already be detached, so there is then no activity to report a result
        // to.
        if(getActivity() == null) return;
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as a cancelled region pick, are ignored and the
        // presenter's address stays unchanged.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3407:
                    // These extra keys must match the ones SelectRegionActivity puts into its
                    // result intent.
                    Region region = data.getParcelableExtra("address_region");
                    Coordinate geopoint = data.getParcelableExtra("address_geopoint");
                    ((AddEditAddressContract.Presenter) presenter).onRegionSelected(region, geopoint);
                    break;
            }
        }
        // The super call runs for every result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_submit, R.id.layout_region})
    public void onClick(View view) {
        switch (view.getId()){
            // The presenter receives already-trimmed strings and an Integer floor from
            // StringUtils.getIntValue, and it checks the region itself before saving.
            case R.id.btn_submit:
                ((AddEditAddressContract.Presenter) presenter).saveAddress(
                        StringUtils.getTrimmedText(mName),
                        StringUtils.getTrimmedText(mAddressText),
                        StringUtils.getTrimmedText(mPhoneNumber),
                        StringUtils.getIntValue(mFloor.getEditText()),
                        mElevator.isChecked()
                );
                break;
            case R.id.layout_region:
                Intent intent = new Intent(getContext(), SelectRegionActivity.class);
                // The current geopoint is passed only when one exists, so the picker can start
                // from the stored location when editing.
                Coordinate geopoint = ((AddEditAddressContract.Presenter) presenter).getGeopoint();
                if(geopoint != null){
                    intent.putExtra("geopoint", geopoint);
                }
                // 3407 is the request code matched in onActivityResult.
                this.startActivityForResult(intent, 3407);
                break;
        }
    }
}
