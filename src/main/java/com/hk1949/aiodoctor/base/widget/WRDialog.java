/*
 * Shows a confirmation-style modal with a title, a body text and two text buttons, at 80% of the
 * screen width. The constructor inflates the layout and gives both buttons a listener that only
 * closes the dialog. The choice setters can then relabel a button and replace that listener.
 * Getters expose the body and both buttons so callers can change them further. As with the other
 * setters, an empty title hides the title row and pads the body.
 */
package com.hk1949.aiodoctor.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.utils.StringUtil;

public class WRDialog extends Dialog {

    /**
     * Kept so the second button's text color can be looked up from resources.
     */
    Context context;
    private LayoutInflater mInflater;
    private TextView tx_title;
    private TextView tx_content;
    private TextView btn_choice1;
    private TextView btn_choice2;
    private int dp15;
    private int dp25;

    public TextView getContentTextView() {
        return tx_content;
    }
    @Override
    public void dismiss() {
        if (isShowing())
            super.dismiss();
    }

    public TextView getBtn_choice1() {
        return btn_choice1;
    }

    public TextView getBtn_choice2() {
        return btn_choice2;
    }

    public WRDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        dp15 = dip2px(context, 15);
        dp25 = dip2px(context, 25);
        mInflater = LayoutInflater.from(context);
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.dialog_wr, null);
        tx_title = view.findViewById(R.id.tx_title);
        tx_content = view.findViewById(R.id.tx_content);
        btn_choice1 = view.findViewById(R.id.btn_choice1);
        btn_choice2 = view.findViewById(R.id.btn_choice2);

        setContentView(view,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 80% of the display width, truncated; the height follows the content.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        init();
    }

    public WRDialog(Context context) {
        this(context, R.style.dialog_warn);
    }

    /**
     * Default behavior: either button only closes the dialog until a caller supplies its own
     * listener.
     */
    private void init() {
        btn_choice1.setOnClickListener(dissmiss);
        btn_choice2.setOnClickListener(dissmiss);
    }

    public void setTextViewTitle(int resId) {
        tx_title.setText(resId);
    }

    public void setTextViewTitle(String title) {
        if (StringUtil.isNull(title)) {
            tx_title.setVisibility(View.GONE);
            tx_content.setPadding(dp15, dp25, dp15, dp25);
        } else {
            tx_title.setVisibility(View.VISIBLE);
            tx_title.setText(title);
        }
    }

    public void setTextViewContent(int resId) {
        tx_content.setText(resId);
    }

    public void setTextViewContent(String content) {
    tx_content.setText(content);
    }

    /**
     * A resId of -1 keeps the current label and a null listener keeps the current one. A new
     * listener replaces the closing one, so the dialog stays open unless that listener closes it.
     */
    public void setChoiceOneButton(int resId, View.OnClickListener listener) {
        if (resId != -1) {
            btn_choice1.setText(resId);
        }
        if (listener != null) {
            btn_choice1.setOnClickListener(listener);
        }
    }

    /**
     * Same rules as setChoiceOneButton, applied to the second button.
     */
    public void setChoiceTwoListener(int resId, View.OnClickListener listener) {
        if (resId != -1) {
            btn_choice2.setText(resId);
        }
        if (listener != null) {
            btn_choice2.setOnClickListener(listener);
        }
    }
    /**
     * A null btnText keeps the current label.
     */
    public void setChoiceTwoListener(String btnText, View.OnClickListener listener) {
        if (btnText != null) {
            btn_choice2.setText(btnText);
            // Only the exact label 删除 turns the button red_1. Other labels leave whatever color
            // the button had, including red from an earlier call.
            if ("删除".equals(btnText)) {
                btn_choice2.setTextColor(context.getResources().getColor(R.color.red_1));
            }
        }
        if (listener != null) {
            btn_choice2.setOnClickListener(listener);
        }
    }

    public void setChoiceOneButton(String btnText, View.OnClickListener listener) {
        if (btnText != null) {
            btn_choice1.setText(btnText);
        }
        if (listener != null) {
            btn_choice1.setOnClickListener(listener);
        }
    }

    private View.OnClickListener dissmiss = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (isShowing())
                dismiss();
        }
    };

    /**
     * Rounds half up: at density 3, 15 dp gives 45 + 0.5 = 45.5, truncated to 45 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
