/* Stand-in for Tencent TUIKit (not served here): shows a pop-up window at a point of a view. */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {
    /** Shows view in a focusable pop-up at (x, y) of anchor's window and returns the pop-up. */
    public static PopupWindow popupWindow(View view, View anchor, int x, int y) {
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return window;
    }
}
