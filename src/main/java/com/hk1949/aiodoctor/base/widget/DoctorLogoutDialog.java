/*
 * Shows a two-choice dialog with a phone number, a login time and a patient-list link, sized to
 * 80% of the screen width. Both choice buttons start out only dismissing the dialog. The setChoice
 * methods can change a button's text and replace that listener, and setPatientList attaches the
 * only click handler the patient-list view gets. Callers can also reach the views through the
 * getters and change them directly.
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

public class DoctorLogoutDialog extends Dialog {

    Context         context;
    private int dp25;
    private int dp15;

    private LayoutInflater	mInflater;
    private TextView        btn_choice1;
    private TextView        btn_choice2;
    private TextView        tv_phone;
    private TextView        tv_time;
    private TextView tv_patient_list;
    /**
     * Default listener for both buttons. A caller's listener replaces it rather than chaining to
     * it, so that listener must dismiss the dialog itself if the dialog should close.
     */
    private View.OnClickListener dissmiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    /**
     * Dismisses only while showing, so a repeated call from the default listener or from caller
     * code does nothing.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    public TextView getBtn_choice1() {
        return btn_choice1;
    }

    public TextView getBtn_choice2() {
        return btn_choice2;
    }

    public TextView getBtn_tv_patient_list() {
        return tv_patient_list;
    }

    public DoctorLogoutDialog(Context context) {
        this(context, R.style.dialog_warn);
    }

    public DoctorLogoutDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        dp15 = dip2px(context, 15);
        dp25 = dip2px(context, 25);
        mInflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.dialog_doctor_logout, null);

        tv_phone = layout.findViewById(R.id.tv_phone);
        tv_time = layout.findViewById(R.id.tv_time);
        tv_patient_list = layout.findViewById(R.id.tv_patient_list);
        btn_choice1 = layout.findViewById(R.id.btn_choice1);
        btn_choice2 = layout.findViewById(R.id.btn_choice2);

        setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));

        WindowManager m = getWindow().getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);

        init();
    }

    private void init() {
        btn_choice1.setOnClickListener(dissmiss);
        btn_choice2.setOnClickListener(dissmiss);
    }

    /**
     * The label prefix is fixed and the given string is appended as is, so a null phone shows the
     * text "null".
     */
    public void setTextViewPhone(String phone) {
        tv_phone.setText("手机号：" + phone);
    }

    public void setTextViewTime(String time) {
        tv_time.setText("登录时间：" + time);
    }

    /**
     * A value of -1 keeps the current text; any other value is used as a string resource id. A
     * null listener keeps the current listener.
     */
    public void setChoiceOneButton(int value, View.OnClickListener listener) {
        if (value != -1) {
            btn_choice1.setText(value);
        }
        if (listener != null) {
            btn_choice1.setOnClickListener(listener);
        }
    }

    public void setChoiceTwoListener(int value, View.OnClickListener listener) {
        if (value != -1) {
            btn_choice2.setText(value);
        }
        if (listener != null) {
            btn_choice2.setOnClickListener(listener);
        }
    }

    /**
     * Works like the int version, but a null value keeps the text. Only the exact literal checked
     * below also turns the button red, and nothing here resets that color if the text changes
     * later.
     */
    public void setChoiceTwoListener(String value, View.OnClickListener listener) {
        if (value != null) {
            btn_choice2.setText(value);
            if("删除".equals(value)) {
                btn_choice2.setTextColor(context.getResources().getColor(R.color.red_1));
            }
        }
        if (listener != null) {
            btn_choice2.setOnClickListener(listener);
        }
    }

    public void setChoiceOneButton(String value, View.OnClickListener listener) {
        if (value != null) {
            btn_choice1.setText(value);
        }
        if (listener != null) {
            btn_choice1.setOnClickListener(listener);
        }
    }

    /**
     * A null listener is ignored; until a listener is set, the patient-list view has no click
     * handler from this class.
     */
    public void setPatientList(View.OnClickListener listener) {
        if (listener != null) {
            tv_patient_list.setOnClickListener(listener);
        }
    }
    /**
     * 计算把dp转化成px
     *
     * @param context  上下文
     * @param dpValue  dp大小
     *
     * @return px
     */
    public static int dip2px(Context context, float dpValue) {
        // Example: 15 dp at density 2 gives 30.5, stored as 30.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
