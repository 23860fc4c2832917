/*
 * Binds SelectRegionFragment's back button and search bar. The constructor finds both required
 * views, assigns them to the fragment's fields and routes their clicks to onCLick through
 * debouncing listeners. unbind undoes all of this. The views are kept in fields so that unbind can
 * remove their click listeners.
 */
package com.rendatro.app.ui.modules.region;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;

public class SelectRegionFragment_ViewBinding extends BaseFragment_ViewBinding {

    private SelectRegionFragment target;
    private View backButtonView;
    private View searchBarView;

    public SelectRegionFragment_ViewBinding(final SelectRegionFragment target, View source) {
        super(target, source);
        this.target = target;

        // Throws with the given description if the layout lacks this id, so the fragment's layout
        // must contain both views.
        View view = Utils.findRequiredView(source, R.id.btn_back,
                "field 'mBackBtn' and method 'onCLick'");
        target.mBackBtn = Utils.castView(view, R.id.btn_back, "field 'mBackBtn'",
                AppCompatImageButton.class);
        backButtonView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
        // searches or two back navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.layout_search,
                "field 'mSearchBar' and method 'onCLick'");
        target.mSearchBar = Utils.castView(view1, R.id.layout_search, "field 'mSearchBar'",
                LinearLayout.class);
        searchBarView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectRegionFragment target = this.target;
        // target is cleared on the first unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBackBtn = null;
        target.mSearchBar = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        searchBarView.setOnClickListener(null);
        searchBarView = null;

        // The base class bindings are released after this class clears its own.
        super.unbind();
    }
}
