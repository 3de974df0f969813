// Stand-in for the Croppy image cropper (not served by any registry): hands back the image uncropped.
package com.elvalia.croppylib;

import android.app.Activity;
import android.content.Intent;

import com.elvalia.croppylib.main.CropRequest;
import com.elvalia.croppylib.main.PassThroughCropActivity;

public final class Croppy {

    public static final Croppy INSTANCE = new Croppy();

    private Croppy() {
    }

    /**
     * Starts PassThroughCropActivity for result with the request's code; it returns RESULT_OK with
     * the source Uri as the data, so the caller's onActivityResult gets the image as "cropped".
     */
    public void start(Activity activity, CropRequest cropRequest) {
        Intent intent = new Intent(activity, PassThroughCropActivity.class);
        intent.setData(cropRequest.getSourceUri());
        activity.startActivityForResult(intent, cropRequest.getRequestCode());
    }
}
