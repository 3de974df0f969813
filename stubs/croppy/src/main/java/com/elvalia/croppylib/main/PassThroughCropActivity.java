// Stand-in for the Croppy image cropper (not served by any registry): hands back the image uncropped.
package com.elvalia.croppylib.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Finishes at once with RESULT_OK and the Uri it was started with as the data. */
public class PassThroughCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.setData(getIntent().getData());
        setResult(RESULT_OK, result);
        finish();
    }
}
