/*
 * Lists hospital names, one per row. It reuses the quick-reply row layout and its single TextView,
 * and inflates a new row for each position.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.DoctorBean;

import java.util.List;

public class VerifyHospitalListAdapter extends BaseListAdapter<DoctorBean.HospitalBasicInfo> {

	public VerifyHospitalListAdapter(Context context, List<DoctorBean.HospitalBasicInfo> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Uses the quick-reply item layout, so hospital rows look the same as quick-reply rows.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quick_reply, parent, false);
		ViewHolder holder = new ViewHolder(convertView);
		convertView.setTag(holder);
		initValue(holder, position);
		return convertView;
	}

	private void initValue(ViewHolder holder, int position) {
		// Only the hospital name is shown. The other fields of the hospital entry are not bound.
		holder.iv_reply.setText(mDatas.get(position).getHospitalName());
	}


	private static class ViewHolder {
		TextView iv_reply;

		public ViewHolder(View view) {
			iv_reply = view.findViewById(R.id.iv_reply);
		}
	}
}
