/*
 * Stand-in for Tencent TUIKit (not served here): the chat's title bar, built in code. A back
 * button on the left, the title in the middle, and a right button that shows once it has a
 * listener.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView mLeft;
    private final TextView mTitle;
    private final TextView mRight;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1FA67A);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mLeft = addText("返回", pad, 0);
        mTitle = addText("", pad, 1);
        mTitle.setGravity(Gravity.CENTER);
        mRight = addText("详情", pad, 0);
        mRight.setVisibility(GONE);
    }

    private TextView addText(String text, int pad, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mRight.setOnClickListener(listener);
        mRight.setVisibility(VISIBLE);
    }
}
