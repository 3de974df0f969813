package com.pelnono.keepsales.mobile.app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String DEFAULT_FILE_NAME = "upload";

    /**
     * Copies what the uri points to (a content:// or file:// uri) into the app's cache directory
     * and returns that copy. The copy keeps the source's name, because callers send file.getName()
     * as the upload's file name. Returns null when the content cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            if (inputStream == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return DEFAULT_FILE_NAME;
        }
        // A display name may not contain a path, but a last path segment taken from an encoded
        // uri could; keep only the last part.
        return new File(name).getName();
    }
}
