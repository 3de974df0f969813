package com.pelnono.keepsales.mobile.app.util;

import android.os.Handler;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/*
 * Nudges the scanner's camera to focus again at a fixed interval while scanning
 */

public class FocusHandler {

    private static final long FOCUS_INTERVAL_MILLIS = 2000;

    private Handler mHandler;
    private ZXingScannerView mScannerView;
    private boolean mRunning;

    /**
     * Turning autofocus off and on again cancels a focus that is stuck and starts a new one. The
     * scanner view ignores both calls while its camera is not previewing.
     */
    private final Runnable mFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mScannerView.setAutoFocus(false);
            mScannerView.setAutoFocus(true);
            mHandler.postDelayed(this, FOCUS_INTERVAL_MILLIS);
        }
    };

    public FocusHandler(Handler handler, ZXingScannerView scannerView) {
        mHandler = handler;
        mScannerView = scannerView;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mHandler.postDelayed(mFocusRunnable, FOCUS_INTERVAL_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFocusRunnable);
    }
}
