/*
 * Connects FactorFragment's five views to its fields and routes clicks on the off code row to
 * onClick; unbind undoes both. The base class binding runs first on construction and last on
 * unbind.
 */
package com.rendatro.app.ui.modules.order.checkout.factor;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LoadIndicator;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class FactorFragment_ViewBinding extends BaseFragment_ViewBinding
{
    private FactorFragment target;
    private View           offCodeLayoutView;

    public FactorFragment_ViewBinding(FactorFragment target, View source)
    {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the error
        // message names the field.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
        // This view is looked up once and used both for the field and for the click listener,
        // which is why the error text names both.
        View offCodeLayoutView = Utils
                .findRequiredView(source, R.id.layout_off_code, "field 'mOffCodeLayout' and method 'onClick'");
        target.mOffCodeLayout = Utils
                .castView(offCodeLayoutView, R.id.layout_off_code, "field 'mOffCodeLayout'", RelativeLayout.class);
        // Kept so that unbind can remove the listener.
        this.offCodeLayoutView = offCodeLayoutView;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap opens the dialog only once.
        offCodeLayoutView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick();
            }
        });
        target.mOffCode = Utils.findRequiredViewAsType(source, R.id.off_code, "field 'mOffCode'", FontTextView.class);
        target.mOflLoadIndicator = Utils
                .findRequiredViewAsType(source, R.id.ocl_indicator_load, "field 'mOflLoadIndicator'", LoadIndicator.class);
        target.mOffCodeValidation = Utils
                .findRequiredViewAsType(source, R.id.ocl_validation, "field 'mOffCodeValidation'", AppCompatImageView.class);
    }

    @Override
    public void unbind()
    {
        FactorFragment target = this.target;
        // Because target is nulled on the first unbind, a second unbind throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.mOffCodeLayout = null;
        target.mOffCode = null;
        target.mOflLoadIndicator = null;
        target.mOffCodeValidation = null;

        // Removing the listener drops the row view's reference to the fragment, which the
        // anonymous listener captured.
        offCodeLayoutView.setOnClickListener(null);
        offCodeLayoutView = null;

        super.unbind();
    }
}
