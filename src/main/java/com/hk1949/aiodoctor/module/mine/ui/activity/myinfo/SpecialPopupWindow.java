/*
 * Popup that lets the user pick one specialty entry from a wheel, with a text search that narrows
 * the entries. The constructor keeps the passed list as the current list and keeps a separate full
 * copy, then inflates and binds the layout. `setValue` then loads the current list into the wheel.
 * Each search rebuilds the current list from the full copy. OK reports the entry under the wheel's
 * current position through `Callback`.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.widget.wheelview.WheelView;
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryBean;
import com.hk1949.aiodoctor.module.mine.ui.adapter.SpecialListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择擅长
 */
public class SpecialPopupWindow extends PopupWindow {
    private Context context;

    /**
     * Unfiltered copy taken once in the constructor. Searches always filter this copy rather than
     * `list`, so an earlier narrower search never limits a later one.
     */
    List<DictionaryBean> orignialList = new ArrayList<>();
    EditText searchText;
    LinearLayout llSearchText;
    TextView search;
    WheelView wlSpecial;

    List<DictionaryBean> list;
    SpecialListAdapter listAdapter;

    DictionaryBean bean = new DictionaryBean();

    public SpecialPopupWindow(Context context, List<DictionaryBean> list) {
        this.context = context;
        this.list = list;
        orignialList.addAll(list);
        initWindow();
        setValue();
    }


    void initWindow() {
        View rootView =
                LayoutInflater.from(context).inflate(R.layout.popup_choose_special, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
    }

    /**
     * Builds a new adapter each time rather than updating the old one, so the wheel always
     * reflects whatever `list` currently references. It then resets the selection to the first
     * row.
     */
    void setValue() {
        listAdapter = new SpecialListAdapter(context, list);
        wlSpecial.setViewAdapter(listAdapter);
        wlSpecial.setCurrentItem(0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Substring match on each entry's label. For example, key "心" keeps entries whose
                // labels contain that character. An empty key matches every label, because
                // `contains("")` is true, which restores the full list.
                List<DictionaryBean> res = new ArrayList<>();
                String key = searchText.getText().toString();
                for (DictionaryBean bean : orignialList) {
                    if (bean.getDictLabel().contains(key)) {
                        res.add(bean);
                    }
                }
                this.list = res;
                setValue();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                // The selection is read after `dismiss()`, from the wheel's current index into the
                // filtered `list`. An empty search result or a missing callback skips the report.
                if (mCallback != null && list!=null && !list.isEmpty()) {
                    bean = list.get(wlSpecial.getCurrentItem());
                    mCallback.chooseSpecial(bean);
                }
                break;
        }
    }

    public interface Callback {
        void chooseSpecial(DictionaryBean bean);
    }

    Callback mCallback;

    public void setCallBack(Callback callBack) {
        mCallback = callBack;
    }
}
