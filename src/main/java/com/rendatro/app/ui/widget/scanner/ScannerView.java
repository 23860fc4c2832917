package com.rendatro.app.ui.widget.scanner;

import android.content.Context;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Camera barcode scanner: ZXingScannerView (me.dm7.barcodescanner:zxing) decodes the camera
 * preview with zxing and hands each result to the ResultHandler given through setResultHandler
 * or resumeCameraPreview, on the main thread. After a result the preview stops and the handler is
 * dropped until resumeCameraPreview gives one again.
 */
public class ScannerView extends ZXingScannerView {

    private ResultHandler resultHandler;

    public ScannerView(Context context) {
        super(context);
    }

    @Override
    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        super.setResultHandler(resultHandler);
    }

    @Override
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        super.resumeCameraPreview(resultHandler);
    }

    /**
     * Hands a decoded result over the way a decoded preview frame does: the preview stops, the
     * handler is dropped, then it gets the result. Where no camera frame arrives (Robolectric),
     * this is how a scan reaches the handler. Without a handler the result is dropped.
     */
    public void deliverResult(Result result) {
        ResultHandler handler = resultHandler;
        setResultHandler(null);
        stopCameraPreview();
        if (handler != null) {
            handler.handleResult(result);
        }
    }
}
