/*
 * Fills each list row with one PatientDeviceBean's picture, loaded from its picPath with the
 * default head image as fallback. Each getView call inflates a new row and builds a new holder for
 * it.
 */
package com.hk1949.aiodoctor.module.patient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.hk1949.aiodoctor.module.patient.data.model.PatientDeviceBean;

import java.util.List;

public class PatientDetailDeviceAdapter extends BaseListAdapter<PatientDeviceBean> {

    public PatientDetailDeviceAdapter(Context context, List<PatientDeviceBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call costs one inflate.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_detail_device, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        initValue(holder, position);
        return convertView;
    }

    private void initValue(ViewHolder holder, int position) {
        // The item at position supplies the image path; ImageLoader draws into the row's image
        // view, with default_head passed through its common options.
        ImageLoader.displayImage(mDatas.get(position).getPicPath(), holder.ig_header, ImageLoader.getCommon(R.drawable.default_head));
    }

    private static class ViewHolder {
        ImageView ig_header;
        public ViewHolder(View convertView) {
            ig_header = convertView.findViewById(R.id.imageView);
        }
    }
}
