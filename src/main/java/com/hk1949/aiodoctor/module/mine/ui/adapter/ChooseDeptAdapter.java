/*
 * Feeds department names to a wheel picker with 17-size text in a fixed dark gray. A null list
 * counts as empty.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.hk1949.aiodoctor.base.widget.wheelview.adapter.AbstractWheelTextAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.ChooseDeptBean;

import java.util.List;

public class ChooseDeptAdapter extends AbstractWheelTextAdapter {

	private List<ChooseDeptBean> list;

	/**
	 * Constructor
	 *
	 * @param context the current context
	 * @param list    the departments to show
	 */
	public ChooseDeptAdapter(Context context, List<ChooseDeptBean> list) {
		super(context);
		this.list = list;
		setTextSize(17);
		setTextColor(Color.parseColor("#333333"));
	}

	@Override
	public int getItemsCount() {
		// A null list gives zero items, so the wheel shows nothing instead of failing.
		return list != null ? list.size() : 0;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// The index is expected to be below getItemsCount. A non-null list is not bounds-checked
		// here.
		return list != null ? list.get(index).getDeptName() : "";
	}
}
