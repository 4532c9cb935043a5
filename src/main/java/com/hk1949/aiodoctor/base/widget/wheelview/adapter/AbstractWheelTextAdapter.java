package com.hk1949.aiodoctor.base.widget.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Items of a WheelView as text. Subclasses give the count and the text of each item; this class
 * makes the item views in its text size (sp) and colour.
 */
public abstract class AbstractWheelTextAdapter {

    private final Context context;
    private int textSize = 18;
    private int textColor = Color.BLACK;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The view that shows item index; convertView is reused when it is a view made here.
     */
    public TextView getItem(int index, View convertView) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(textColor);
        view.setText(getItemText(index));
        return view;
    }
}
