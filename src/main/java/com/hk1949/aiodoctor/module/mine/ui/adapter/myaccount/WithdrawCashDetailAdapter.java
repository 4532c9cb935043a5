/*
 * Shows withdrawal records, one row each, with the destination, the amount received, the date, the
 * tax taken and a coloured status. getView inflates a new row for every position and initValue
 * fills it from mDatas. The integer status code chooses both the status text and its colour
 * resource.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.WithdrawCashDetailBean;

import java.util.List;

public class WithdrawCashDetailAdapter extends BaseListAdapter<WithdrawCashDetailBean> {

    private static final String AUDITING = "1";

    private static final String SUCCESS = "2";

    private static final String FAIL = "3";

    public WithdrawCashDetailAdapter(Context context, List<WithdrawCashDetailBean> data) {
        super(context, data);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no state from an
        // earlier row can carry over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_withdraw_cash_details, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);

        initValue(viewHolder, position);
        return view;
    }

    private void initValue(ViewHolder viewHolder, int position) {
        WithdrawCashDetailBean detailBean = mDatas.get(position);

        String type = "";
        // Only cash type "2" has a label; any other value leaves type empty, so the name reads
        // just "提现到".
        switch (detailBean.getCashType()) {
            case "2":
                type = "支付宝";
                break;
        }

        viewHolder.name.setText("提现到" + type);
        viewHolder.price.setText("到账：" + detailBean.getAmountAfterTex() );
        viewHolder.date.setText(detailBean.getAppCashDatetime());
        viewHolder.tax.setText("扣税：" + detailBean.getCashTax());

        String msg = "";
        // color_main stays only for status 7. Statuses 2, 4, 6 and 8 turn red_1, and 1 or any
        // unlisted value shows "处理中" in orange; e.g. status 5 falls to default and shows orange.
        int color = R.color.color_main;
        switch (detailBean.getCurrentStatus()) {
            case 2:
                msg = "提现失败";
                color = R.color.red_1;
                break;
            case 4:
                msg = "提现失败";
                color = R.color.red_1;
                break;
            case 6:
                msg = "提现失败";
                color = R.color.red_1;
                break;
            case 7:
                msg = "提现成功";
                break;
            case 8:
                msg = "提现失败";
                color = R.color.red_1;
                break;
            case 1:
            default:
                msg = "处理中";
                color = R.color.orange;
                break;
        }
        viewHolder.status.setText(msg);
        // setTextColor needs a colour value, not a resource id, so the id chosen above is resolved
        // through the context's resources first.
        viewHolder.status.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * Holds the row's five text views, looked up once right after inflation.
     */
    private class ViewHolder {
        private TextView name;
        private TextView price;
        private TextView tax;
        private TextView date;
        private TextView status;

        public ViewHolder(View view) {
            name = view.findViewById(R.id.tv_name);
            price = view.findViewById(R.id.tv_price);
            tax = view.findViewById(R.id.tv_tax);
            date = view.findViewById(R.id.tv_date);
            status = view.findViewById(R.id.tv_status);
        }
    }
}
