/*
 * Scans EAN-13 barcodes with the camera in a fullscreen activity and opens the matching market
 * item. initViews creates the ScannerView, adds it to the frame and starts the camera, first
 * asking for the camera permission if it has not been granted. While the activity is resumed, the
 * scanner passes decoded results to the presenter. The presenter looks up the item and either
 * calls showMarketItem or calls resumeScanning to continue. The cameraStarted and flashOn flags
 * carry camera and flash state across pause and resume.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.barcode_scanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.widget.LoadIndicator;
import com.rendatro.app.ui.widget.scanner.ScannerView;
import com.rendatro.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BarcodeScannerActivity extends BaseActivity<BarcodeScannerContract.Presenter> implements BarcodeScannerContract.View {
    @BindView(R.id.scanner_frame) FrameLayout   mScannerFrame;
    @BindView(R.id.loading_indicator) LoadIndicator mLoadingIndicator;
    @BindView(R.id.barcode_square) ImageView     mBarcodeSquare;
    @BindView(R.id.ic_flash) ImageView     mFlashToggleIcon;
    @BindView(R.id.top_text) TextView      mTopText;
    @BindView(R.id.btn_close) FrameLayout   mCloseBtn;

    private ScannerView scannerView;
    /**
     * Holds the desired flash state, which onResume applies again after the camera restarts.
     */
    private boolean     flashOn = false;
    /**
     * Prevents a second startCamera when checkCameraPermission has already started the camera
     * before onResume runs; onPause resets it.
     */
    private boolean     cameraStarted = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, BarcodeScannerActivity.class);

        context.startActivity(intent);
    }

    @OnClick({R.id.btn_close, R.id.btn_flash}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_flash:
                // The icon shows the state a press will switch to, so it shows flash-on while the
                // flash is off and flash-off while it is on.
                if (flashOn) {
                    mFlashToggleIcon.setBackgroundResource(R.drawable.ic_flash_on_white);
                    scannerView.setFlash(false);
                } else {
                    mFlashToggleIcon.setBackgroundResource(R.drawable.ic_flash_off_white);
                    scannerView.setFlash(true);
                }

                flashOn = !flashOn;
                break;

            case R.id.btn_close:
                // The close button goes through onBackPressed, so it behaves the same as the
                // system back key.
                onBackPressed();
                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.layout_barcode_scanner;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If there is no window the scanner still works, just not fullscreen, and the case is only
        // logged.
        if (getWindow() != null)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            Logger.logValues("Barcode scanner could not go into fullscreen mode!");
    }

    /**
     * Scan results are delivered only while resumed; onPause detaches the handler and stops the
     * camera, and onResume starts it again when the permission is held.
     */
    @Override protected void onResume() {
        super.onResume();

        // The permission is checked again because the camera can only start once it is granted;
        // without it the screen stays without a preview until the request result arrives.
        if (!cameraStarted && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.startCamera();
            cameraStarted = true;
        }

        // The presenter is attached as result handler on every resume because onPause removes it.
        scannerView.setResultHandler(presenter);
        scannerView.setFlash(flashOn);
    }

    @Override protected void onPause() {
        super.onPause();

        // The handler is removed before the camera stops, so no result reaches the presenter while
        // the activity is not in the foreground.
        scannerView.setResultHandler(null);
        scannerView.stopCamera();
        cameraStarted = false;
    }

    @Override public void showMarketItem(MarketItem marketItem) {
        Intent intent = new Intent(this, MarketItemInfoActivity.class);

        intent.putExtra("market_item", marketItem);
        startActivity(intent);
        // The scanner is finished after the item screen opens, so going back from the item does
        // not return to the camera.
        finish();
    }

    @Override public void resumeScanning() {
        // Scanning continues with the presenter as handler again after a result, for example when
        // the presenter gets a 406 for the scanned code.
        scannerView.resumeCameraPreview(presenter);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 3302 is the same request code passed to requestPermissions in checkCameraPermission;
        // results with any other code go to the superclass.
        if (requestCode == 3302) {
            // An empty grantResults array counts as a denial; a grant goes back through
            // checkCameraPermission, which starts the camera, and a denial shows a message whose
            // action finishes the activity.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                checkCameraPermission();
            else
                showMessageIdWithAction(R.string.dialog_content_barcode_scanner_cannot_be_used, this::finish);

        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void setLoading(boolean loading) {
        super.setLoading(loading);

        // The loading indicator and the close button swap places, so only one of them is visible
        // at a time.
        if (loading) {
            mCloseBtn.setVisibility(View.GONE);
            mLoadingIndicator.setVisibility(View.VISIBLE);
        } else {
            mLoadingIndicator.setVisibility(View.GONE);
            mCloseBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override  protected BarcodeScannerContract.Presenter createPresenter() {
        return new BarcodeScannerPresenter();
    }

    @Override protected void initViews() {
        super.initViews();

        scannerView = new ScannerView(this);
        scannerView.setBorderCornerRadius(8);

        List<BarcodeFormat> formatList = new ArrayList<>();
        // EAN_13 is the only format in the list, so the scanner ignores every other barcode type.
        formatList.add(BarcodeFormat.EAN_13);
        scannerView.setFormats(formatList);

        mScannerFrame.addView(scannerView);

        // This runs at view setup, so the permission request or camera start comes before the
        // first onResume.
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns without starting the camera; the camera only starts later, in
            // onRequestPermissionsResult, if the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3302);
            return;
        }

        scannerView.startCamera();
        cameraStarted = true;
    }
}
