/*
 * List adapter for today's patient orders: each row shows a service title with an icon, the
 * patient name, payment time and income. An orders button passes the row's PatientOrderBean to a
 * listener set by the host. Rows are recycled through a ViewHolder kept in the view tag. initValue
 * rebinds every field on each call.
 */
package com.hk1949.aiodoctor.module.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;

import java.util.List;

public class TodayOrderAdapter extends BaseListAdapter<PatientOrderBean>{
    /**
     * Read at click time; null leaves the button doing nothing.
     */
    OnDealClickListener onDealClickListener;

    public TodayOrderAdapter(Context mContext, List<PatientOrderBean> mList) {
        super(mContext, mList);
    }

    public void setOnDealClickListener(OnDealClickListener onDealClickListener) {
        this.onDealClickListener = onDealClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_today_order, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initValue(viewHolder,position);
        return convertView;
    }

    private void initValue(ViewHolder viewHolder, int position) {
        // Final so the click listener below can capture this row's bean.
        final PatientOrderBean itemBean = mDatas.get(position);
        String serviceType = itemBean.getServiceType();//1 健康咨询，其他为服务包
        String unitName = "";
        // Comparing from the literal keeps a null serviceType from throwing; null and every value
        // other than 1 count as a service package. Type 2 with unit 2 gives 服务包-周服务 and the week
        // icon.
        if ("1".equals(serviceType)){
            unitName += "健康咨询";
        }else{
            unitName += "服务包";
        }
        String serviceUnit = itemBean.getServiceUnit();
        // Units "1", "2" and "3" add a per-time, per-week or per-month suffix and set the matching
        // icon. Any other unit adds no suffix and shows no icon.
        viewHolder.iv_service_type.setImageDrawable(null);
        // The icon was cleared just above, so a recycled row whose unit is absent or matches no
        // case keeps no icon from an earlier order.
        if (!StringUtil.isNull(serviceUnit)){
            switch (serviceUnit){
                case "1":
                    unitName += "-次服务";
                    viewHolder.iv_service_type.setImageResource(R.drawable.icon_service_1);
                    break;
                case "2":
                    unitName += "-周服务";
                    viewHolder.iv_service_type.setImageResource(R.drawable.icon_service_2);
                    break;
                case "3":
                    unitName += "-月服务";
                    viewHolder.iv_service_type.setImageResource(R.drawable.icon_service_3);
                    break;
            }
        }
        viewHolder.tv_service_type.setText(unitName);
        // Each text is a fixed Chinese prefix followed by the raw bean value.
        viewHolder.tv_patient_name.setText("患者：" + itemBean.getPatientName());
        viewHolder.tv_payment_time.setText("付款时间：" + itemBean.getTradeDateTime());

        int numberOfService = itemBean.getNumberOfService();
        // Division binds tighter than concatenation, so the per-service charge is computed first:
        // a total of 300 over 3 services shows the result of 300 / 3, then 元*3.
        viewHolder.tv_income.setText("收入：" + itemBean.getTotalCharges() / numberOfService + "元*" + numberOfService);
        // Rebinding the listener on each call ties a recycled button to the current row's bean.
        viewHolder.tv_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDealClickListener != null){
                    onDealClickListener.clickDeal(itemBean);
                }
            }
        });
    }

    public interface OnDealClickListener{
        void clickDeal(PatientOrderBean patientOrderBean);
    }

    /**
     * Caches the row's views, found once when the row is inflated.
     */
    private class ViewHolder{
        private TextView tv_service_type;
        private TextView tv_orders;
        private TextView tv_patient_name;
        private TextView tv_payment_time;
        private TextView tv_income;
        private ImageView iv_service_type;

        private void initView(View inflate){
            tv_service_type = inflate.findViewById(R.id.tv_service_type);
            tv_orders = inflate.findViewById(R.id.tv_orders);
            tv_patient_name = inflate.findViewById(R.id.tv_patient_name);
            tv_payment_time = inflate.findViewById(R.id.tv_payment_time);
            tv_income = inflate.findViewById(R.id.tv_income);

            iv_service_type = inflate.findViewById(R.id.iv_service_type);
        }
    }
}
