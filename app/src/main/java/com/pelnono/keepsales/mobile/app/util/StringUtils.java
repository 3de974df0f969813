/*
 * Static helpers that encode a string into bytes of a chosen charset, or join two byte arrays into
 * one new array.
 */
package com.pelnono.keepsales.mobile.app.util;

import java.io.UnsupportedEncodingException;

public class StringUtils {

    /**
     * Encodes to UTF-8, decodes back, then encodes in GBK; returns null if the runtime lacks one
     * of the named charsets, and throws NullPointerException for a null string.
     */
    public static byte[] strTobytes(String str) {
        byte[] stringevt;
        try {
            stringevt = str.getBytes("utf-8");
            str = new String(stringevt, "utf-8");
            stringevt = str.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            stringevt = null;
        }
        return stringevt;
    }

    /**
     * Copies byte_1 and then byte_2 into a new array of their combined length, so {1,2} and {3}
     * give {1,2,3}; a null argument throws.
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * Same UTF-8 round trip, ending in the caller's charset; an unknown charset name lands in the
     * catch block and the method returns null.
     */
    public static byte[] strTobytes(String str, String charset) {
        byte[] stringevt;
        try {
            stringevt = str.getBytes("utf-8");
            str = new String(stringevt, "utf-8");
            stringevt = str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            stringevt = null;
        }
        return stringevt;
    }

}
