/*
 * Shows a modal window with a title, a body text and a close icon, at 80% of the screen width with
 * its height fitting the content. The constructor inflates the layout, keeps the three views and
 * wires the icon to close the dialog. Callers then fill the title and body through the setters
 * before showing it. Passing an empty title hides the title row and pads the body instead.
 */
package com.hk1949.aiodoctor.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.utils.StringUtil;

public class ServiceClauseDialog extends Dialog {

    Context context;
    private LayoutInflater mInflater;
    private TextView tx_title;
    private TextView tx_content;
    private ImageView iv_dismiss;
    /**
     * Paddings in pixels, computed once from 15 and 25 dp and applied only when the title is
     * hidden.
     */
    private int dp15;
    private int dp25;

    @Override
    public void dismiss() {
        // Guarded so that closing a dialog that is not showing does nothing.
        if (isShowing())
            super.dismiss();
    }

    public ServiceClauseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        dp15 = dip2px(context, 15);
        dp25 = dip2px(context, 25);
        mInflater = LayoutInflater.from(context);
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.dialog_service_clause, null);
        tx_title = view.findViewById(R.id.tx_title);
        tx_content = view.findViewById(R.id.tx_content);
        iv_dismiss = view.findViewById(R.id.iv_dismiss);

        setContentView(view,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window width is 80% of the display width, truncated: a 1080 px wide screen gives 864 px.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        init();
    }

    public ServiceClauseDialog(Context context) {
        this(context, R.style.dialog_warn);
    }

    private void init() {
        iv_dismiss.setOnClickListener(dissmiss);
    }

    public void setTextViewTitle(int resId) {
        tx_title.setText(resId);
    }

    public void setTextViewTitle(String title) {
        if (StringUtil.isNull(title)) {
            tx_title.setVisibility(View.GONE);
            // With no title, the body gets 15 dp left and right and 25 dp top and bottom so it
            // does not sit against the edges.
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

    private View.OnClickListener dissmiss = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (isShowing())
                dismiss();
        }
    };

    /**
     * Rounds dp to pixels by adding 0.5 before truncating: at density 1.5, 15 dp gives 22.5 + 0.5
     * = 23 px, and at density 2, 25 dp gives 50 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
