/*
 * Wires the form fragment's fields and click handlers to views in its layout and detaches them
 * again on unbind. The constructor looks up each required view by id and casts it to the field's
 * type, and each lookup carries a description naming the field it fills. The submit button and the
 * region row both get debounced listeners that call the fragment's single onClick, which then
 * switches on the view id.
 */
package com.rendatro.app.ui.modules.settings.address.add_edit;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class AddEditAddressFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null on unbind, which is how a second unbind call is detected.
     */
    private AddEditAddressFragment target;

    private View btnSubmitView;

    private View layoutRegionView;

    public AddEditAddressFragment_ViewBinding(final AddEditAddressFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails when a view is absent or has the wrong type, so the layout
        // must contain every one of these ids.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", BoxEditText.class);
        target.mAddressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'mAddressText'", BoxEditText.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", BoxEditText.class);
        target.mElevator = Utils.findRequiredViewAsType(source, R.id.elevator, "field 'mElevator'", SwitchCompat.class);
        target.mFloor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'mFloor'", BoxEditText.class);
        target.mRegion = Utils.findRequiredViewAsType(source, R.id.rl_region, "field 'mRegion'", FontTextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmitView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on submit should
        // not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_region, "method 'onClick'");
        layoutRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddEditAddressFragment target = this.target;
        // Calling unbind twice throws instead of silently clearing the same bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mName = null;
        target.mAddressText = null;
        target.mPhoneNumber = null;
        target.mElevator = null;
        target.mFloor = null;
        target.mRegion = null;
        target.mScrollView = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        layoutRegionView.setOnClickListener(null);
        layoutRegionView = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
