package com.hk1949.aiodoctor.base.widget;

import android.content.Context;

/**
 * The two-button dialog that DialogFactory shows: WRDialog in its default theme.
 */
public class NormalDialog extends WRDialog {

    public NormalDialog(Context context) {
        super(context);
    }
}
