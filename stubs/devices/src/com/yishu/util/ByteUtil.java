/*
 * Stand-in for the ID-card reader maker's utility library (not served here). See README.
 * The reader's own photo format can't be decoded without that library; the stand-in decodes the
 * image formats Android reads (JPEG, PNG, BMP...).
 */
package com.yishu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ByteUtil {
    /**
     * The photo in the bytes, or null when there are none or they hold no readable image.
     */
    public static Bitmap Bytes2Bimap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
