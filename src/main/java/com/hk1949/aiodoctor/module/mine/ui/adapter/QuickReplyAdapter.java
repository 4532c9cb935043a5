/*
 * Shows each quick reply's text in its own list row. A new row is inflated for every position and
 * filled from the bean at that index.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.QuickReplyBean;

import java.util.List;

public class QuickReplyAdapter extends BaseListAdapter<QuickReplyBean> {

	public QuickReplyAdapter(Context context, List<QuickReplyBean> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is not reused, so each call returns a freshly inflated row.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quick_reply, parent, false);
		ViewHolder holder = new ViewHolder(convertView);
		convertView.setTag(holder);
		initValue(holder, position);
		return convertView;
	}

	private void initValue(ViewHolder holder, int position) {
		// The only bound field is the reply content. The view id is a TextView despite its prefix.
		holder.iv_reply.setText(mDatas.get(position).getReplyContent());
	}


	private static class ViewHolder {
		TextView iv_reply;

		public ViewHolder(View view) {
			iv_reply = view.findViewById(R.id.iv_reply);
		}
	}
}
