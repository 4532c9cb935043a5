/*
 * Feeds a wheel picker from one of two sources: dictionary entries or department entries. The
 * constructor picks which field to fill, and getItemsCount and getItemText read whichever one is
 * non-null.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.hk1949.aiodoctor.base.widget.wheelview.adapter.AbstractWheelTextAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryBean;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.DoctorBean;

import java.util.List;

public class SpecialListAdapter extends AbstractWheelTextAdapter {

	List<DictionaryBean> list;
	List<DoctorBean.DeptInfoBean> deptList;

	/**
	 * Constructor
	 *
	 * @param context the current context
	 * @param list    the dictionary entries to show
	 */
	public SpecialListAdapter(Context context, List<DictionaryBean> list) {
		super(context);
		this.list = list;
		setTextSize(17);
		setTextColor(Color.parseColor("#333333"));
	}
	/**
	 * The boolean only tells this overload apart from the other one, which takes a list of a
	 * different element type. Its value is never read.
	 */
	public SpecialListAdapter(Context context, List<DoctorBean.DeptInfoBean> list,boolean isDept) {
		super(context);
		this.deptList= list;
		setTextSize(17);
		setTextColor(Color.parseColor("#333333"));
	}

	@Override
	public int getItemsCount() {
		// The dictionary list wins when set. Otherwise the department list is used, and if neither
		// is set there are zero items.
		return list != null ? list.size() : deptList !=null ? deptList.size():0;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Uses the same order as getItemsCount, so the text always comes from the same list the
		// count came from.
		return list != null ? list.get(index).getDictLabel() : deptList !=null ? deptList.get(index).getDeptName():"";
	}
}
