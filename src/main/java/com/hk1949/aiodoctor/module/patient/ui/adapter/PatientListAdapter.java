/*
 * Renders each PatientOrderBean in a list as a row with avatar, name, sex and age, service end
 * date and remaining days. getView inflates a fresh row on every call and wraps its views in a
 * ViewHolder kept as the row's tag. initValue then copies the item at that position into those
 * views.
 */
package com.hk1949.aiodoctor.module.patient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;

import java.util.List;

public class PatientListAdapter extends BaseListAdapter<PatientOrderBean> {

    public PatientListAdapter(Context context, List<PatientOrderBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled convertView passed in is replaced and never reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_list, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        initValue(holder, position);
        return convertView;
    }

    private void initValue(ViewHolder holder, int position) {
        PatientOrderBean patientOrderBean=mDatas.get(position);
        ImageLoader.displayImage(patientOrderBean.getPersonPic(), holder.ig_header, ImageLoader.getCommon(R.drawable.default_head));
        holder.tv_name.setText(patientOrderBean.getPatientName());
        // Sex and age share one text view, separated by two spaces and followed by 岁, e.g. "男
        // 35岁".
        holder.tv_sex.setText(patientOrderBean.getSex()+"  "+patientOrderBean.getAge()+"岁");
        // The raw end-date value gets a "截止日期：" prefix; no date formatting happens here.
        holder.tv_date.setText("截止日期："+patientOrderBean.getServiceEndDate());
        // The remaining-days string is shown exactly as the bean returns it, after a "剩余" prefix.
        holder.tv_time_left.setText("剩余"+patientOrderBean.getSurplusDaysStr());
    }

    /**
     * Holds the five row views, looked up once per inflated row.
     */
    private static class ViewHolder {
        ImageView ig_header;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_date;
        TextView tv_time_left;
        public ViewHolder(View convertView) {
            ig_header = convertView.findViewById(R.id.ig_header);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_sex = convertView.findViewById(R.id.tv_sex);
            tv_date = convertView.findViewById(R.id.tv_date);
            tv_time_left = convertView.findViewById(R.id.tv_time_left);
        }
    }
}
