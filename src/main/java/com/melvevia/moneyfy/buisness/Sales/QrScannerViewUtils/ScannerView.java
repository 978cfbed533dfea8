/*
 * Routes camera start through a CameraHandlerThread bound to this view, created on first use, and
 * on stop lets the ZXing base class stop the camera before quitting and dropping that helper so a
 * later start builds a fresh one.
 */
package com.melvevia.moneyfy.buisness.Sales.QrScannerViewUtils;

import android.content.Context;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The QR scanner view; it opens the camera on the project's CameraHandlerThread.
 */
public class ScannerView extends ZXingScannerView {

    private CameraHandlerThread mCameraHandlerThread;

    public ScannerView(Context context) {
        super(context);
    }

    @Override
    public void startCamera(int cameraId) {
        // Reused across repeated startCamera calls until stopCamera clears it.
        if (mCameraHandlerThread == null) {
            mCameraHandlerThread = new CameraHandlerThread(this);
        }
        mCameraHandlerThread.startCamera(cameraId);
    }

    @Override
    public void stopCamera() {
        super.stopCamera();
        if (mCameraHandlerThread != null) {
            mCameraHandlerThread.quit();
            mCameraHandlerThread = null;
        }
    }
}
