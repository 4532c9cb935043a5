/*
 * Collects an IP address and a port in a dialog sized to 80% of the screen width, prefilled from
 * the private "DDEVICE_SET" shared preferences. The first button only dismisses. The second runs
 * canGo and, only when both fields are non-blank, passes the raw field texts to the optional
 * IpSetListen and dismisses. The stored values are read once, in the constructor, and this class
 * never writes the preferences.
 */
package com.hk1949.aiodoctor.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hk1949.aiodoctor.R;

public class IpSetDialog extends Dialog {

    Context         context;
    private int dp25;
    private int dp15;

    private LayoutInflater	mInflater;
    private TextView        btn_choice1;
    private TextView        btn_choice2;
    private TextView        tx_title;
    private EditText        et_ip;
    private EditText        et_port;
    private String set_ip;
    private String set_port;
    /**
     * Public field, so it can be set directly or through setIpSetListen. When it is null, the
     * confirm button only validates and dismisses.
     */
    public IpSetListen ipSetListen;

    public interface IpSetListen{
        void getData(String ip,String port);
    }
    public void setIpSetListen(IpSetListen ipSetListen) {
        this.ipSetListen = ipSetListen;
    }

    private View.OnClickListener dissmiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    /**
     * Dismisses only while showing, so a call on a dialog that is already closed does nothing.
     */
    @Override
    public void dismiss() {
        if(isShowing()) {
            super.dismiss();
        }
    }

    public TextView getBtn_choice1() {
        return btn_choice1;
    }

    public TextView getBtn_choice2() {
        return btn_choice2;
    }

    public IpSetDialog(Context context) {
        this(context, R.style.dialog_warn);
    }

    public IpSetDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        dp15 = dip2px(context, 15);
        dp25 = dip2px(context, 25);
        mInflater	= LayoutInflater.from(context);
        LinearLayout layout	= (LinearLayout) mInflater.inflate(R.layout.dialog_ip_set,null);

        tx_title = layout.findViewById(R.id.tx_title);
        btn_choice1 = layout.findViewById(R.id.btn_choice1);
        btn_choice2 = layout.findViewById(R.id.btn_choice2);
        et_ip = layout.findViewById(R.id.et_ip);
        et_port = layout.findViewById(R.id.et_port);

        // Missing keys give empty fields.
        SharedPreferences sp = context.getSharedPreferences("DDEVICE_SET", Context.MODE_PRIVATE);
        set_ip=sp.getString("set_ip", "");
        set_port=sp.getString("set_port", "");
        et_ip.setText(set_ip);
        et_port.setText(set_port);
        setContentView(layout,new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));

        WindowManager m = getWindow().getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);

        init();
    }

    private void init() {
        btn_choice1.setOnClickListener(dissmiss);

        btn_choice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On blank input canGo shows a toast and the dialog stays open. The listener runs
                // before dismiss, so it sees the dialog still showing.
                if (canGo()){
                    if(ipSetListen!=null){
                        // The values are passed untrimmed even though canGo checked trimmed
                        // copies, e.g. " 8080 " is passed as is. The port is not checked to be
                        // numeric.
                        ipSetListen.getData(et_ip.getText().toString(),et_port.getText().toString());
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * A non-null listener replaces the default dismiss listener, so the caller's listener must
     * close the dialog itself. A value of -1 keeps the current text.
     */
    public void setChoiceOneButton(int value , View.OnClickListener listener) {
        if(value!=-1){
            btn_choice1.setText(value);
        }
        if(listener != null) {
            btn_choice1.setOnClickListener(listener);
        }
    }

    /**
     * A field is blank when it is empty after trim, so "   " counts as empty. Either field being
     * blank shows the same toast and returns false.
     */
    public boolean canGo(){
        if(TextUtils.isEmpty(et_ip.getText().toString().trim())||TextUtils.isEmpty(et_port.getText().toString().trim())){
            Toast.makeText(context,"IP或端口不能为空!",Toast.LENGTH_SHORT).show();
        }else {
            return true;
        }
        return false;
    }



    /**计算把dp转化成px
     * @param context	上下文
     * @param dpValue	dp大小

     * @return	px
     */
    public static int dip2px(Context context, float dpValue) {
        // Uses the same rounding as the other dialogs: 25 dp at density 3 gives 75.5, stored as
        // 75.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
