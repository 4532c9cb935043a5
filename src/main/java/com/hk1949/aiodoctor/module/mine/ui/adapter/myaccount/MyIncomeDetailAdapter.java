/*
 * Binds each AccountOrderBean in the adapter's list to a row of item_my_income_detail, showing the
 * patient's name, phone, trade time and total charge as income. Each inflated row looks up its
 * views once and keeps them in a ViewHolder stored as the row's tag. A reused row is only rebound.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.AccountOrderBean;

import java.util.List;

/**
 * Lists paid orders as income: patient, phone, payment time and the amount charged.
 */
public class MyIncomeDetailAdapter extends BaseListAdapter<AccountOrderBean> {

    public MyIncomeDetailAdapter(Context context, List<AccountOrderBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder saved as the tag. Otherwise the holder saved at that row's earlier inflation is
        // read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_income_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AccountOrderBean orderBean = mDatas.get(position);
        viewHolder.name.setText(orderBean.getPatientName());
        viewHolder.phone.setText(orderBean.getMobilephone());
        viewHolder.date.setText(orderBean.getTradeDateTime());
        // The double is concatenated as Java prints it, so a charge of 100 shows as 收入：100.0元.
        viewHolder.price.setText("收入：" + orderBean.getTotalCharges() + "元");
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView phone;
        TextView date;
        TextView price;

        ViewHolder(View view) {
            name = view.findViewById(R.id.tv_name);
            phone = view.findViewById(R.id.tv_phone);
            date = view.findViewById(R.id.tv_date);
            price = view.findViewById(R.id.tv_price);
        }
    }
}
