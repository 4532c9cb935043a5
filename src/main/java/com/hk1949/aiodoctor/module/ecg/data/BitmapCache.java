package com.hk1949.aiodoctor.module.ecg.data;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Rendered columns of one trace row of the ECG report, keyed by column position, so that a column
 * scrolled back into view is not drawn again.
 */
public class BitmapCache {
    private final Map<Integer, Bitmap> bitmaps = new HashMap<>();

    public Bitmap get(int position) {
        return bitmaps.get(position);
    }

    public void put(int position, Bitmap bitmap) {
        bitmaps.put(position, bitmap);
    }

    /**
     * Recycles every cached bitmap and empties the cache.
     */
    public void clear() {
        for (Bitmap bitmap : bitmaps.values()) {
            bitmap.recycle();
        }
        bitmaps.clear();
    }
}
