/*
 * Shows a service as a list row and lets the user edit it in place. Each row maps the bean's unit
 * code to a label and icon, and shows an on/off switch and an editable price. Changes to the
 * switch and the price are written straight back into the bean at that position, so the adapter's
 * list also holds the user's edits.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.MyServiceBean;

import java.util.List;

public class AddServiceAdapter extends BaseListAdapter<MyServiceBean> {

	public AddServiceAdapter(Context context, List<MyServiceBean> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call instead of reusing convertView, so the listeners
		// attached in initValue never pile up on a recycled view.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_service, parent, false);
		ViewHolder holder = new ViewHolder(convertView);
		convertView.setTag(holder);
		initValue(holder, position);
		return convertView;
	}

	private void initValue(ViewHolder holder, int position) {

		// getServiceUnit must not return null, because a switch on a null String throws
		// NullPointerException.
		String toUnit = mDatas.get(position).getServiceUnit();
		// Codes "1", "2" and "3" map to indexes 0 to 2. Any other code leaves -1, so no icon is
		// set and the title stays empty.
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

		// For an unknown unit code the title is empty, so the label reads just "服务".
		holder.tv_name.setText(title + "服务");
		// Only the exact string "0" counts as off. Any other value, including null, turns the
		// switch on and shows the detail panel.
		if ("0".equals(mDatas.get(position).getCurrentStatus()))//0:关闭;1:开启
		{
			holder.tv_status.setChecked(false);
			holder.ll_detail.setVisibility(View.GONE);
		} else {
			holder.tv_status.setChecked(true);
			holder.ll_detail.setVisibility(View.VISIBLE);
		}
		// The listener is added after the initial setChecked, so the status the row starts with is
		// not written back to the bean.
		holder.tv_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				holder.tv_status.setChecked(isChecked);
				// Writes the new state back as "1" or "0", the same codes read above.
				mDatas.get(position).setCurrentStatus(isChecked ? "1" : "0");
				holder.ll_detail.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});
		holder.et_price.setText(mDatas.get(position).getFee() + "");
		// Puts the cursor at the end of the price text.
		holder.et_price.setSelection((mDatas.get(position).getFee() + "").length());
		holder.tv_descrip.setText(mDatas.get(position).getServiceDescribe());
		// The watcher is attached after setText, so filling in the starting price does not trigger
		// a write-back.
		holder.et_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Parses the whole field on every edit. For example, typing "12.5" stores
					// 12.5.
					mDatas.get(position).setFee(Double.valueOf(s.toString()));
				} catch (NumberFormatException e) {
					// empty or incomplete input: keep the previous fee
				}
			}
		});
		// Lets the keyboard take digits and a decimal point.
		holder.et_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}


	private static class ViewHolder {
		TextView tv_name;
		Switch tv_status;
		EditText et_price;
		ImageView ig_unit;
		LinearLayout ll_detail;
		TextView tv_descrip;

		public ViewHolder(View view) {
			tv_name = view.findViewById(R.id.tv_name);
			tv_status = view.findViewById(R.id.tv_status);
			et_price = view.findViewById(R.id.et_price);
			ig_unit = view.findViewById(R.id.ig_unit);
			ll_detail = view.findViewById(R.id.ll_detail);
			tv_descrip = view.findViewById(R.id.tv_descrip);
		}
	}
}
