/*
 * Shows a two-level department picker in a popup. The first wheel lists the top-level departments,
 * and the second lists the children of whichever one is selected. The constructor inflates the
 * layout, binds the views and fills the first wheel. Each time scrolling of the first wheel
 * finishes, the child wheel is rebuilt and reset to its first entry. On OK the popup closes, and
 * the callback receives the selected child, or the top-level department itself when it has no
 * children.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.verify;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.wheelview.OnWheelScrollListener;
import com.hk1949.aiodoctor.base.widget.wheelview.WheelView;
import com.hk1949.aiodoctor.module.mine.data.model.ChooseDeptBean;
import com.hk1949.aiodoctor.module.mine.ui.adapter.ChooseDeptAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeptPopupWindow extends PopupWindow {

    TextView tvCancel;
    TextView tvOk;
    WheelView wheelViewOne;
    WheelView wheelViewTwo;

    private Context context;
    private List<ChooseDeptBean> deptList;
    /**
     * Holds the children of the selected top-level department. It is replaced on every refresh and
     * read on OK to decide which level the choice comes from.
     */
    private List<ChooseDeptBean> deptListChild = new ArrayList<>();
    private ChooseDeptAdapter listAdapter;

    Callback mCallback;

    public interface Callback {

        void chooseDept(ChooseDeptBean deptInfo);
    }

    public ChooseDeptPopupWindow(Context context, List<ChooseDeptBean> deptList) {
        this.context = context;
        this.deptList = deptList;
        initWindow();
        // setValue uses the wheels that initWindow binds, so these two calls must run in this
        // order.
        setValue();
    }

    private void initWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_verify_two, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    private void setValue() {
        wheelViewOne.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // This runs only when scrolling stops, so the child wheel is rebuilt once for each
                // settled selection.
                refreshChildView();
            }
        });
        // With a null list, neither wheel gets an adapter and refreshChildView is not called here.
        if (deptList != null) {
            listAdapter = new ChooseDeptAdapter(context, deptList);
            wheelViewOne.setViewAdapter(listAdapter);
            refreshChildView();
        }
    }

    private void refreshChildView() {
        ChooseDeptBean bean = deptList.get(wheelViewOne.getCurrentItem());
        Log.e("vvr", bean.getDeptName());
        deptListChild = bean.getChildren();
        ChooseDeptAdapter childAdapter = new ChooseDeptAdapter(context, deptListChild);
        wheelViewTwo.setViewAdapter(childAdapter);
        // The child selection starts at the first child of the newly selected department instead
        // of keeping the index from the previous one.
        wheelViewTwo.setCurrentItem(0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                if (mCallback != null && deptList != null) {
                    ChooseDeptBean bean;
                    // A null or empty child list means the selected department is returned itself.
                    // For example, top item 2 with children [A, B] and the child wheel at 1
                    // returns B, while a top item with no children returns that top item.
                    if(deptListChild != null && deptListChild.size() > 0) {
                        bean = deptListChild.get(wheelViewTwo.getCurrentItem());
                    } else {
                        bean = deptList.get(wheelViewOne.getCurrentItem());
                    }
                    mCallback.chooseDept(bean);
                }
                break;
        }
    }

    public void setCallBack(Callback callBack) {
        this.mCallback = callBack;
    }

}
