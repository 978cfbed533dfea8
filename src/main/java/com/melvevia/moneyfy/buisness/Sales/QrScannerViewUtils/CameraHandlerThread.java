/*
 * Opens a camera on a dedicated background thread and hands it to a barcode scanner view on the
 * main thread. The constructor starts the thread at once, so startCamera can be called right after
 * construction. Each call posts the camera open to this thread's looper, then posts the preview
 * setup back to the main looper.
 */
package com.melvevia.moneyfy.buisness.Sales.QrScannerViewUtils;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraUtils;
import me.dm7.barcodescanner.core.CameraWrapper;

public class CameraHandlerThread extends HandlerThread {
    private static final String LOG_TAG = "CameraHandlerThread";

    private BarcodeScannerView mScannerView;

    public CameraHandlerThread(BarcodeScannerView scannerView) {
        super("CameraHandlerThread");
        mScannerView = scannerView;
        // Starting here gives startCamera a looper to use; HandlerThread.getLooper waits until the
        // thread has prepared it.
        start();
    }

    public void startCamera(final int cameraId) {
        Handler localHandler = new Handler(getLooper());
        localHandler.post(new Runnable() {
            @Override
            public void run() {
                final Camera camera = CameraUtils.getCameraInstance(cameraId);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The view is set up only from the main thread, so this step is posted there
                // instead of running on this worker.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScannerView.setupCameraPreview(CameraWrapper.getWrapper(camera, cameraId));
                    }
                });
            }
        });
    }
}
