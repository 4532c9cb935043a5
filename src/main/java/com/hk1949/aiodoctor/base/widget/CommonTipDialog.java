/*
 * Shows a two-button prompt dialog with a title, sized to 80% of the screen width, whose texts
 * callers can change after construction. The constructor inflates the layout, finds the title and
 * button views, sizes the window, then calls initEvent to wire both buttons. Each button first
 * cancels the dialog and only then tells the optional OnTipDialogListener which button was
 * pressed.
 */
package com.hk1949.aiodoctor.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;

public class CommonTipDialog extends Dialog {

    private LayoutInflater mInflater;
    private Button mBtnSure;
    private Button mBtnCancel;
    private TextView mTvTitle;

    private OnTipDialogListener mOnTipDialogListener;

    public CommonTipDialog(Context context) {
        this(context, R.style.dialog_warn);
    }

    public CommonTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.dialog_common_tip,
                null);

        mTvTitle = layout.findViewById(R.id.tv_title);
        mBtnSure = layout.findViewById(R.id.btn_sure);
        mBtnCancel = layout.findViewById(R.id.btn_cancel);

        setContentView(layout,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        WindowManager m = getWindow().getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        // Width comes from the display, not from the content: on a 1080 px wide screen p.width
        // becomes (int)(1080 * 0.8) = 864, while height still wraps the content.
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        initEvent();
    }

    private void initEvent(){
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() runs before the callback, so the dialog is already closing, and any
                // OnCancelListener also fires, whichever button was pressed. A callback that wants
                // the dialog back must call show() again.
                cancel();
                if (mOnTipDialogListener != null){
                    mOnTipDialogListener.onSure();
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (mOnTipDialogListener != null){
                    mOnTipDialogListener.onCancel();
                }
            }
        });
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * to the layout's own title view instead of the window title.
     */
    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    /**
     * Routes the resource-id variant to the layout's title view in the same way.
     */
    @Override
    public void setTitle(int strId){
        mTvTitle.setText(strId);
    }

    public void setPositiveButton(String sureText){
        mBtnSure.setText(sureText);
    }

    public void setmBtnSureText(String text){
        mBtnSure.setText(text);
    }

    public void setmBtnCancelText(String text){
        mBtnCancel.setText(text);
    }

    public void setOnTipDialogListener(OnTipDialogListener listener){
        this.mOnTipDialogListener = listener;
    }

    public interface OnTipDialogListener{
        void onSure();
        void onCancel();
    }
    /**
     * Sets the cancel button to GONE, so it also gives up its space; nothing in this class makes
     * it visible again.
     */
    public void cancelBtnVisible(){
        if(mBtnCancel.getVisibility()== View.VISIBLE){
            mBtnCancel.setVisibility(View.GONE);
        }
    }
}
