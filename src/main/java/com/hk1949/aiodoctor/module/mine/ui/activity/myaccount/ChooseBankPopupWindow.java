/*
 * Shows a popup with the user's Alipay entry, taken from a list of bound accounts passed in. The
 * constructor inflates the layout, then picks the first account whose cardType is "2", the type
 * AddBankCardActivity posts for Alipay. It shows that account's number, or a red prompt if none is
 * found. Tapping the row dismisses the popup and hands the chosen bean to the registered Callback.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.MyBankCardBean;

import java.util.List;

public class ChooseBankPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private LinearLayout ll_ali;
    private TextView tv_ali;
    List<MyBankCardBean> card_list;
    /**
     * Starts as a fresh instance, so within this class bean is never null; it is replaced only
     * when a cardType "2" account is found.
     */
    MyBankCardBean bean = new MyBankCardBean();

    Callback mCallback;
    JsonRequestProxy rq_list;

    public ChooseBankPopupWindow(Context context, List<MyBankCardBean> list) {
        this.context = context;
        this.card_list = list;
        // initWindow must run first, because setValue writes into tv_ali, which initWindow looks
        // up.
        initWindow();
        setValue();
        setListeners();
    }

    void initWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_choose_bank, null);
        ll_ali = view.findViewById(R.id.ll_ali);

        tv_ali = view.findViewById(R.id.tv_ali);

        setContentView(view);
    }

    void setValue() {
        // The list must not be null; an empty list goes straight to the red prompt.
        if (card_list.size() > 0) {
            for (MyBankCardBean b : card_list) {
                if ("2".equals(b.getCardType())) {
                    bean = b;
                    break;
                }
            }
            // When no account matched, this reads the card number of the fresh bean created with
            // the field.
            if (bean.getCardNo().isEmpty()) {
                tv_ali.setTextColor(context.getResources().getColor(R.color.red_1));
                tv_ali.setText("未添加支付宝，请先去添加");
            } else {
                tv_ali.setText(bean.getCardNo());
                tv_ali.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            tv_ali.setTextColor(context.getResources().getColor(R.color.red_1));
            tv_ali.setText("未添加支付宝，请先去添加");
        }

    }

    private void setListeners() {
        ll_ali.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ali:
                Log.e("liwenhao", "R.id.ll_ali");
                // The popup is dismissed before the callback runs, and the callback receives bean
                // even when it holds no Alipay account.
                dismiss();
                if (mCallback != null) {
                    mCallback.chooseBank(bean);
                }
                break;
            default:
                break;
        }
    }

    public void setCallBack(Callback callBack) {
        mCallback = callBack;
    }

    public interface Callback {
        public void chooseBank(MyBankCardBean bean);
    }
}
