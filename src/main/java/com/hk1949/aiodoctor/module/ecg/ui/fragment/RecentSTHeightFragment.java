/*
 * Shows one page of up to seven dated ST readings on the app's LineChartView, using the same
 * paging arithmetic as the heart-rate page. onCreateView finds the view and sets its label through
 * initValue. It then reads the page number and the full list from the arguments and calls init.
 * init slices the page, sets the values and a -3 to 3 Y range, and applies colours and a
 * background split. It also registers this fragment as the Y-axis formatter.
 */
package com.hk1949.aiodoctor.module.ecg.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.module.ecg.data.STData;
import com.hk1949.aiodoctor.module.ecg.ui.widget.LineChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * ST高度变化Fragment，每页显示7条
 *
 */
public class RecentSTHeightFragment extends BaseFragment implements LineChartView.IFormatter {

    private LineChartView mLineChartView;
    /**
     * Full list from the arguments; it stays null until onCreateView reads it, and init
     * dereferences it directly.
     */
    ArrayList<STData> stArray;


    int pageNo;//第pageNo页 ，页号从0开始
    int eachPageItemNum;//每页要显示的条目数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_stheight_linechart, container, false);
        initView(view);
        // Must follow initView because it sets the label on the view found there.
        initValue();
        Bundle bundle = getArguments();
        pageNo = bundle.getInt("pageNo", 0);
        eachPageItemNum = bundle.getInt("eachPageItemNum", 7);
        stArray = (ArrayList<STData>) bundle.getSerializable("stArray");
        init();
        return view;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        mLineChartView = view.findViewById(R.id.mLineChartView);
    }

    @Override
    protected void initValue() {
        mLineChartView.setLabel("ST高度(毫伏)");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initRequest() {

    }

    /**
     * Bundles only the page number and the whole list under "stArray", the key onCreateView reads
     * back.
     */
    public static RecentSTHeightFragment newInstance(int pageId, ArrayList<STData> stArray) {
        RecentSTHeightFragment fragment = new RecentSTHeightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageNo", pageId);
        bundle.putSerializable("stArray", stArray);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 填入数据
     */
    private void init() {
        // The page count is the list size over 7, rounded up. For example, 10 readings give 2
        // pages: page 1 is last and shows 10 - 7 = 3 points, and the others show 7.
        int maxPageNo = stArray.size() % 7 == 0 ? stArray.size() / 7 : stArray.size() / 7 + 1;
        boolean isLastPage = pageNo == maxPageNo - 1;
        //如果当前是最后一页 且  stArray.size()不能整除7
        if (isLastPage && stArray.size() % 7 != 0) {
            eachPageItemNum = stArray.size() - pageNo * 7;
        } else {
            eachPageItemNum = 7;
        }

        //设置X轴的label(日期)
        String[] xLabels = new String[eachPageItemNum];
        for (int i = 0; i < xLabels.length; i++) {
            xLabels[i] = stArray.get(pageNo * 7 + i).date;
        }
        mLineChartView.setAxisXLabels(xLabels);

        //设置曲线上每个点的值
        float[] values = new float[eachPageItemNum];
        for (int i = 0; i < values.length; i++) {
            // Uses the same list index, pageNo*7 + i, as the labels, so each point keeps its date;
            // each st value is cast to float for the view.
            values[i] = (float) stArray.get(pageNo * 7 + i).st;
            Logger.e("st " + values[i]);
        }
        mLineChartView.setValues(values);

        mLineChartView.setAxisYCount(7);
        // Fixed symmetric range of -3 to 3 around zero, independent of the data.
        mLineChartView.setAxisYMaxValue(3f);
        mLineChartView.setAxisYMinValue(-3f);
        int colors[] = {
                Color.parseColor("#62CA7B"),
                Color.parseColor("#62CA7B"),
                Color.parseColor("#62CA7B"),
                Color.parseColor("#F57865"),
                Color.parseColor("#F57865"),
                Color.parseColor("#F57865"),
                Color.parseColor("#F57865"),
        };
        mLineChartView.setAxisYColors(colors);
        mLineChartView.setFormatter(this);
        // A single divider at 0 with two background colours, one more colour than dividers.
        float BGDivideSides[] = {0f};
        int BGColors[] = {
                Color.parseColor("#E6FAED"),
                Color.parseColor("#FFEBEB"),
        };
        mLineChartView.setBGColorDivide(BGDivideSides, BGColors);
        mLineChartView.requestLayout();
        mLineChartView.invalidate();


    }


    @Override
    public String formatAxisY(double value) {
        // Always two decimals with no forced integer digit: 1.0 prints "1.00", 0.5 prints ".50"
        // and -0.5 prints "-.50".
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(value);
    }
}
