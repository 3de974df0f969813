// Stand-in for the Croppy image cropper (not served by any registry): hands back the image uncropped.
package com.elvalia.croppylib.main;

public enum StorageType {
    EXTERNAL
}
