/*
 * Draws a grid of string tags where the last position is always an "+添加" add cell. All other
 * positions show their string with a delete icon. The caller's list therefore needs a trailing
 * placeholder entry; the text of that entry is never shown.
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

import java.util.List;

public class AddSpecialAdapter extends BaseListAdapter<String> {

	public AddSpecialAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_special, parent, false);
		ViewHolder holder = new ViewHolder(convertView);
		convertView.setTag(holder);
		initValue(holder, position);
		return convertView;
	}

	private void initValue(ViewHolder holder, int position) {

		// The last index is treated as the add button whatever string it holds. Every earlier
		// index is a normal tag.
		if (position == mDatas.size() - 1) {
			holder.iv_delete.setVisibility(View.GONE);
			holder.tv_value.setText("+添加");
			// The add cell gets white text on the drawable background, while normal tags get gray
			// text on white. Both branches set every property, so no styling carries over between
			// cell types.
			holder.tv_value.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.tv_value.setBackground(mContext.getDrawable(R.drawable.bg_main_3_10dp));
		} else {
			holder.iv_delete.setVisibility(View.VISIBLE);
			holder.tv_value.setText(mDatas.get(position));
			holder.tv_value.setTextColor(mContext.getResources().getColor(R.color.gray_4));
			holder.tv_value.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
	}


	private static class ViewHolder {
		TextView tv_value;
		ImageView iv_delete;

		public ViewHolder(View view) {
			tv_value = view.findViewById(R.id.tv_value);
			iv_delete = view.findViewById(R.id.iv_delete);
		}
	}
}
