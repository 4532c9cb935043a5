package com.hk1949.aiodoctor.base.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.hk1949.aiodoctor.base.base.BaseApplication;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows a placeholder at once, then the image at the url, fetched through the app's Volley queue.
 */
public class ImageLoader {

    /**
     * The url each view should show last, so that a reply for a url the view has since left
     * (a recycled list row) is dropped.
     */
    private static final Map<ImageView, String> sRequestedUrls = new WeakHashMap<>();

    public static class Options {
        final int placeholderResId;

        Options(int placeholderResId) {
            this.placeholderResId = placeholderResId;
        }
    }

    /**
     * Options whose placeholder stays when the url is empty or its image fails to load.
     */
    public static Options getCommon(int placeholderResId) {
        return new Options(placeholderResId);
    }

    public static void displayImage(final String url, final ImageView imageView, Options options) {
        imageView.setImageResource(options.placeholderResId);
        sRequestedUrls.put(imageView, url);
        if (StringUtil.isNull(url)) {
            return;
        }
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (url.equals(sRequestedUrls.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("ImageLoader", "load failed: " + url);
            }
        });
        BaseApplication.getInstance().getRequestQueue().add(request);
    }
}
