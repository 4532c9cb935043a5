/*
 * Writes a decoded copy of an image, limited to 300 by 300, under the app's database directory and
 * returns the new path, or "" when decoding fails.
 */
package com.hk1949.aiodoctor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapCompressUtil {

    public static String getCompressedBitmapPath(Context context, String sourcePath){
        // The file name includes the current time in milliseconds, so calls made at different
        // times write separate files.
        String cache_path = context.getDatabasePath("compressed_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Bitmap bitmap = PictureHelper.getBitmapFromPath(context, sourcePath, 300, 300);
        if(null == bitmap){
            return "";
        }
        CacheUtil.saveBitmap(context, bitmap, cache_path);
        return cache_path;
    }
}
