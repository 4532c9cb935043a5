/*
 * Shows a single-wheel picker in a popup, either over DictionaryBean items or over DeptInfoBean
 * departments, depending on which constructor is used. Each constructor stores its list, then
 * inflates and binds the layout, and then sets the wheel adapter. On OK the popup closes, and the
 * callback receives the item at the wheel's current index through the method that matches the list
 * that was given.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.verify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.wheelview.WheelView;
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryBean;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.DoctorBean;
import com.hk1949.aiodoctor.module.mine.ui.adapter.SpecialListAdapter;

import java.util.List;

public class VerifyPopupWindow extends PopupWindow {

    TextView tvCancel;
    TextView tvOk;
    WheelView wheelView;

    private Context context;
    private List<DictionaryBean> teachnicalList;
    private List<DoctorBean.DeptInfoBean> deptList;
    private SpecialListAdapter listAdapter;

    Callback mCallback;

    public interface Callback {

        void chooseTeachnical(DictionaryBean teachnical);

        void chooseDept(DoctorBean.DeptInfoBean deptInfo);
    }

    public VerifyPopupWindow(Context context, List<DictionaryBean> teachnicalList) {
        this.context = context;
        this.teachnicalList = teachnicalList;
        initWindow();
        setValue();
    }

    /**
     * The extra boolean separates this overload from the other constructor, because both take a
     * List and would otherwise erase to the same signature.
     */
    public VerifyPopupWindow(Context context, List<DoctorBean.DeptInfoBean> deptList, boolean isDept) {
        this.context = context;
        this.deptList = deptList;
        initWindow();
        setValue();
    }

    void initWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_verify, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    /**
     * Each constructor sets only one of the two lists, so exactly one of these branches installs
     * an adapter.
     */
    void setValue() {
        if (teachnicalList != null) {
            listAdapter = new SpecialListAdapter(context, teachnicalList);
            wheelView.setViewAdapter(listAdapter);
        }
        if (deptList != null) {
            listAdapter = new SpecialListAdapter(context, deptList, true);
            wheelView.setViewAdapter(listAdapter);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                // Each branch checks its own list, so only the callback method that matches the
                // constructor's list is called. A null callback reports nothing.
                if (mCallback != null && teachnicalList != null) {
                    DictionaryBean teachnical = teachnicalList.get(wheelView.getCurrentItem());
                    mCallback.chooseTeachnical(teachnical);
                }
                if (mCallback != null && deptList != null) {
                    DoctorBean.DeptInfoBean deptInfo = deptList.get(wheelView.getCurrentItem());
                    mCallback.chooseDept(deptInfo);
                }
                break;
        }
    }

    public void setCallBack(Callback callBack) {
        this.mCallback = callBack;
    }

}
