/*
 * Reads one barcode with the camera and returns its text as the activity result. onCreate builds a
 * ZXingScannerView inside the layout and wraps it in a FocusHandler. onResume asks for the camera
 * permission when it is not granted, registers this class as the result handler and starts the
 * camera and the focus handler. onPause stops both, so the camera is held only while the screen is
 * in front. The first decoded result ends the activity.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.databinding.ActivityScanProductBarcodeBinding;
import com.pelnono.keepsales.mobile.app.util.FocusHandler;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans one barcode with the camera and hands its text back to the screen that asked, under
 * key_barcode.
 */
public class ScanProductBarcodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Request code sent with the camera permission request.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 1;
    private ZXingScannerView mScannerView;
    private FocusHandler mFocusHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityScanProductBarcodeBinding binding = ActivityScanProductBarcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mScannerView = new ZXingScannerView(this);
        // ALL_FORMATS makes the reader accept every symbology the library can decode, not only
        // product codes.
        mScannerView.setFormats(ZXingScannerView.ALL_FORMATS);
        binding.mParentLayout.addView(mScannerView);
        mFocusHandler = new FocusHandler(new Handler(), mScannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 0 is PackageManager.PERMISSION_GRANTED, so the permission dialog is requested only when
        // camera access has not been granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, PERMISSION_REQUEST_CAMERA);
        }
        // The handler is registered again on every resume, before startCamera, so decoded results
        // reach handleResult.
        mScannerView.setResultHandler(this);
        // Library autofocus is turned off; focusing is left to mFocusHandler, which holds the
        // scanner view and is started right after the camera.
        mScannerView.setAutoFocus(false);
        mScannerView.startCamera();
        mFocusHandler.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        mScannerView.stopCamera();
        mFocusHandler.stop();
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        // The extra key is the key_barcode string resource, so the caller must read the result
        // with that same resource.
        data.putExtra(getString(R.string.key_barcode), result.getText());
        setResult(Activity.RESULT_OK, data);
        // Finishing after the first result means each launch yields exactly one scan.
        finish();
    }
}
