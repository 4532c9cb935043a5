package com.hk1949.aiodoctor.base.factory;

import android.content.Context;

import com.hk1949.aiodoctor.base.widget.NormalDialog;

public class DialogFactory {

    /**
     * Shows a two-button dialog with the message and no title. Both buttons only close it until the
     * caller sets its own listeners on the returned dialog.
     */
    public static NormalDialog showNormalDialog(Context context, String message) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.setTextViewTitle(null);
        dialog.setTextViewContent(message);
        dialog.show();
        return dialog;
    }
}
