// Stand-in for the Croppy image cropper (not served by any registry): hands back the image uncropped.
package com.elvalia.croppylib.main;

import android.net.Uri;

import com.elvalia.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio;

import java.util.List;

public abstract class CropRequest {

    private final Uri mSourceUri;
    private final int mRequestCode;

    CropRequest(Uri sourceUri, int requestCode) {
        mSourceUri = sourceUri;
        mRequestCode = requestCode;
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public static class Auto extends CropRequest {

        public Auto(Uri sourceUri, int requestCode, StorageType storageType,
                    List<AspectRatio> aspectRatioList, CroppyTheme croppyTheme) {
            // The storage type, ratio list and theme are dropped in this stub, whereas Croppy's
            // request keeps them for its crop screen.
            super(sourceUri, requestCode);
        }
    }
}
