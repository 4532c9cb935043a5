/*
 * Shows text as a short Toast; each call makes and shows a new one.
 */
package com.hk1949.aiodoctor.base.factory;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {

    /**
     * 短时提示
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
