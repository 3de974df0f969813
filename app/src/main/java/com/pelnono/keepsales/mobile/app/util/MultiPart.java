package com.pelnono.keepsales.mobile.app.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultiPart {
    Context mContext;

    public MultiPart(Context mContext){
        this.mContext = mContext;
    }
    /**
     * create RequestBody from a string descriptionString
     * @param descriptionString
     * @return RequestBody
     */
    public RequestBody createPartFromString(String descriptionString) {
        // Sent as a plain-text form field alongside a file part.
        return RequestBody.create(
                descriptionString, MediaType.parse("text/plain"));
    }

    /**
     * use content uri to find selected file
     * @param partName
     * @param fileUri
     * @return MultipartBody.Part file
     */
    public MultipartBody.Part prepareFilePart(String partName, Uri fileUri){
        // The part's filename is taken from this File.
        File file = FileUtils.getFile(mContext, fileUri);
        // Every file is sent as image/jpeg, whatever its real format.
        RequestBody requestFile = RequestBody.create(
                file, MediaType.parse("image/jpeg")
        );
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
