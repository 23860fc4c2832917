/*
 * Binds the six view fields of BarcodeScannerActivity and wires the close and flash buttons to its
 * onClick method, on top of the base activity bindings. The two clickable views are kept in fields
 * so that unbind can remove their listeners. unbind clears the fields, detaches both listeners and
 * then releases the base bindings.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.barcode_scanner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.LoadIndicator;

public class BarcodeScannerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarcodeScannerActivity target;

  /**
   * Holds the close button view so its click listener can be removed in unbind.
   */
  private View cancelButtonView;

  /**
   * The flash button is bound for its click only and has no field in the activity, so this
   * reference is the only one kept for it.
   */
  private View flashButtonView;

  public BarcodeScannerActivity_ViewBinding(BarcodeScannerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mScannerFrame = Utils.findRequiredViewAsType(source, R.id.scanner_frame, "field 'mScannerFrame'", FrameLayout.class);
    target.mLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'mLoadingIndicator'", LoadIndicator.class);
    target.mBarcodeSquare = Utils.findRequiredViewAsType(source, R.id.barcode_square, "field 'mBarcodeSquare'", ImageView.class);
    target.mFlashToggleIcon = Utils.findRequiredViewAsType(source, R.id.ic_flash, "field 'mFlashToggleIcon'", ImageView.class);
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'mTopText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onClick'");
    // The same view found for the click binding is cast to FrameLayout for mCloseBtn, so a single
    // lookup serves both the field and the listener.
    target.mCloseBtn = Utils.castView(view, R.id.btn_close, "field 'mCloseBtn'", FrameLayout.class);
    cancelButtonView = view;
    // DebouncingOnClickListener drops a click that follows another before it has been handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash, "method 'onClick'");
    flashButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BarcodeScannerActivity target = this.target;
    // Fails on a second call before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerFrame = null;
    target.mLoadingIndicator = null;
    target.mBarcodeSquare = null;
    target.mFlashToggleIcon = null;
    target.mTopText = null;
    target.mCloseBtn = null;

    // Both listeners are removed so the views no longer call into the activity after unbinding.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    flashButtonView.setOnClickListener(null);
    flashButtonView = null;

    // The base bindings are released only after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
