/*
 * Shows one page of up to seven dated heart-rate readings on the app's own LineChartView.
 * newInstance bundles the page number and the full list. onCreateView finds the view, reads the
 * arguments and calls initDatas, which slices the page out of the list and fills labels and
 * values. It also fixes the Y scale and colours and registers this fragment as the Y-axis
 * formatter. The page size of 7 is hard-coded in the slicing arithmetic.
 */
package com.hk1949.aiodoctor.module.ecg.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.module.ecg.data.HeartRateData;
import com.hk1949.aiodoctor.module.ecg.ui.widget.LineChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 心率变化Fragment，每页显示7条
 *
 */
public class RecentHeartRateFragment extends BaseFragment implements LineChartView.IFormatter {

    private LineChartView heartRateVariationView;
    ArrayList<HeartRateData> heartRateArray = new ArrayList<>();


    int pageNo;//第pageNo页 ，页号从0开始
    int eachPageItemNum;//每页要显示的条目数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_heartrate_linechart, container, false);
        initView(view);
        Bundle bundle = getArguments();
        pageNo = bundle.getInt("pageNo", 0);
        // newInstance does not store this key, so the default of 7 is read; initDatas recomputes
        // the value regardless.
        eachPageItemNum = bundle.getInt("eachPageItemNum", 7);
        heartRateArray = (ArrayList<HeartRateData>) bundle.getSerializable("heartRateArray");
        initDatas();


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
        heartRateVariationView = view.findViewById(R.id.heartRateVariationView);
    }

    @Override
    protected void initValue() {
        // Needs the view found in initView before it runs.
        heartRateVariationView.setLabel("心率(BMP)");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initRequest() {

    }

    /**
     * Stores only the page number and the full list; each page fragment gets the whole list and
     * picks its own slice in initDatas.
     */
    public static RecentHeartRateFragment newInstance(int pageId, ArrayList<HeartRateData> list) {
        RecentHeartRateFragment fragment = new RecentHeartRateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageNo", pageId);
        bundle.putSerializable("heartRateArray", list);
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
    private void initDatas() {
        // The page count is the list size divided by 7, rounded up; e.g. 17 readings give 3 pages,
        // numbered 0 to 2.
        int maxPageNo = heartRateArray.size() % 7 == 0 ? heartRateArray.size() / 7 : heartRateArray.size() / 7 + 1;
        boolean isLastPage = pageNo == maxPageNo - 1;
        //如果当前是最后一页 且  heartRateArray.size()不能整除7
        if (isLastPage && heartRateArray.size() % 7 != 0) {
            // The last partial page shows only the remainder: with 17 readings, page 2 shows 17 -
            // 14 = 3 points. Every other page shows 7, so the list must hold at least pageNo*7 + 7
            // items for those pages.
            eachPageItemNum = heartRateArray.size() - pageNo * 7;
        } else {
            eachPageItemNum = 7;
        }

        //设置X轴的label(日期)
        String[] xLabels = new String[eachPageItemNum];
        for (int i = 0; i < xLabels.length; i++) {
            // Page item i maps to list index pageNo*7 + i, the same index used for the values
            // below, so labels and points stay paired.
            xLabels[i] = heartRateArray.get(pageNo * 7 + i).date;
        }
        heartRateVariationView.setAxisXLabels(xLabels);

        //设置曲线上每个点的值
        float[] values = new float[eachPageItemNum];
        for (int i = 0; i < values.length; i++) {
            values[i] = heartRateArray.get(pageNo * 7 + i).heartRate;
        }
        heartRateVariationView.setValues(values);

        // The colour array passed next has seven entries, matching this count of seven.
        heartRateVariationView.setAxisYCount(7);
        heartRateVariationView.setAxisYMaxValue(210f);
        heartRateVariationView.setAxisYMinValue(30f);
        int colors[] = {
                Color.parseColor("#F5AF66"),
                Color.parseColor("#70CE86"),
                Color.parseColor("#70CE86"),
                Color.parseColor("#F57865"),
                Color.parseColor("#F57865"),
                Color.parseColor("#F57865"),
                Color.parseColor("#F57865"),
        };
        heartRateVariationView.setAxisYColors(colors);
        heartRateVariationView.setFormatter(this);
        // Two dividing values, 60 and 100, are paired with three background colours, one more
        // colour than dividers.
        float BGDivideSides[] = {60, 100};
        int BGColors[] = {
                Color.parseColor("#FEF4E9"),
                Color.parseColor("#E6FAED"),
                Color.parseColor("#FFEBEB"),
        };
        heartRateVariationView.setBGColorDivide(BGDivideSides, BGColors);
        // Layout and redraw are requested only after all settings are in place, so the view draws
        // with the new data.
        heartRateVariationView.requestLayout();
        heartRateVariationView.invalidate();
    }


    @Override
    public String formatAxisY(double value) {
        // One optional decimal digit: 60.0 prints as "60" and 55.5 as "55.5".
        DecimalFormat format = new DecimalFormat("#.#");
        return format.format(value);
    }
}
