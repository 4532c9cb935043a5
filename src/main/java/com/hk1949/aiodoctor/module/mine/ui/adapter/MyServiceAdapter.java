/*
 * Shows a service as a read-only list row. The unit code picks the label and icon, the status
 * becomes colored text, and the fee follows a fixed prefix. The unit mapping matches the editable
 * add-service rows, but nothing is written back to the data.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.MyServiceBean;

import java.util.List;

public class MyServiceAdapter extends BaseListAdapter<MyServiceBean> {

	public MyServiceAdapter(Context context, List<MyServiceBean> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_service, parent, false);
		ViewHolder holder = new ViewHolder(convertView);
		convertView.setTag(holder);
		initValue(holder, position);
		return convertView;
	}

	private void initValue(ViewHolder holder, int position) {

		// getServiceUnit must not be null, since switching on a null String throws
		// NullPointerException. Unknown codes leave selectedUnit at -1, so the icon is not set and
		// the label becomes just "服务".
		String toUnit = mDatas.get(position).getServiceUnit();
		int selectedUnit = -1;
		switch (toUnit) {
			case "1":
				selectedUnit = 0;
				break;
			case "2":
				selectedUnit = 1;
				break;
			case "3":
				selectedUnit = 2;
				break;
		}
		String title = "";
		switch (selectedUnit) {
			case 0:
				title = "次";
				holder.ig_unit.setImageDrawable(mContext.getDrawable(R.drawable.icon_service_1));
				break;
			case 1:
				title = "周";
				holder.ig_unit.setImageDrawable(mContext.getDrawable(R.drawable.icon_service_2));
				break;
			case 2:
				title = "月";
				holder.ig_unit.setImageDrawable(mContext.getDrawable(R.drawable.icon_service_3));
				break;
		}

		holder.tv_name.setText(title + "服务");
		// Only the exact string "0" shows the closed text in red. Anything else, including null,
		// shows the open text in the main color.
		if ("0".equals(mDatas.get(position).getCurrentStatus()))//0:关闭;1:开启
		{
			holder.tv_status.setText("已关闭");
			holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.red_1));
		} else {
			holder.tv_status.setText("已开启");
			holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_main));
		}
		// The fee is joined to the prefix by string concatenation, so a null fee would show as the
		// text "null".
		holder.tv_price.setText("服务金额：" + mDatas.get(position).getFee());
		holder.tv_service_detail.setText(mDatas.get(position).getServiceDescribe());
	}


	private static class ViewHolder {
		TextView tv_name;
		TextView tv_status;
		TextView tv_price;
		TextView tv_service_detail;
		ImageView ig_unit;

		public ViewHolder(View view) {
			tv_name = view.findViewById(R.id.tv_name);
			tv_status = view.findViewById(R.id.tv_status);
			tv_price = view.findViewById(R.id.tv_price);
			tv_service_detail = view.findViewById(R.id.tv_service_detail);
			ig_unit = view.findViewById(R.id.ig_unit);
		}
	}
}
