/*
 * Plots the ST values computed from one ECG measurement record as a smoothed MPAndroidChart line
 * with dashed reference lines at 0.2 and -0.1. onCreateView reads the record and finds the chart.
 * initValue then calls loadData, which gets the series from EcgDataProcessor.getStHeight and draws
 * it in initDatasOnMPAndroidChart. Each value becomes one point whose x index is its position in
 * the series.
 */
package com.hk1949.aiodoctor.module.ecg.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.utils.ScreenUtil;
import com.hk1949.aiodoctor.module.ecg.data.EcgDataProcessor;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * ST高度Fragment
 *
 */
public class STHeightFragment extends BaseFragment {

    private LineChart mLineChartView;
    private EcgMeasureRecord mData;
    /**
     * Reassigned with the processor's result in loadData before any drawing happens.
     */
    private List<Double> stArray = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_stheight, container, false);
        mData = (EcgMeasureRecord) getArguments().getSerializable("data");
        initView(view);
        // Must follow initView, since it draws straight into the chart found there.
        initValue();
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
        loadData(mData);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initRequest() {

    }

    /**
     * 填入数据
     */
    private void loadData(EcgMeasureRecord mData) {
        //计算ST高度
        stArray = EcgDataProcessor.getStHeight(mData);
        // Drawing runs only after stArray holds the series for this record.
        initDatasOnMPAndroidChart();
    }


    /**
     * 基于MPAndroidChart开源项目画图
     */
    private void initDatasOnMPAndroidChart() {
        mLineChartView.setNoDataText("");
        mLineChartView.setNoDataTextDescription("");
        // The description labels the x axis as a count of measurements, matching the 0-based index
        // labels below. The zoom that follows sets the x scale to the number of 60-value screens,
        // e.g. 120 values give 2, and fewer than 60 keep the scale at 1.
        mLineChartView.setDescription("测量次数");
        //缩放处理
        mLineChartView.zoom(stArray.size() / 60 == 0 ? 1 : stArray.size() / 60.0f, 1, ScreenUtil.getScreenWidth(getActivity()), 0, YAxis.AxisDependency.RIGHT);

        //设置x轴
        XAxis xAxis = mLineChartView.getXAxis();
        List<String> values = new ArrayList<>();
        for (int i = 0; i < stArray.size(); i++) {
            values.add(String.valueOf(i));
        }
        xAxis.setValues(values);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴底部显示

        //设置y轴
        mLineChartView.getAxisRight().setEnabled(false); //关闭右边的y轴
        YAxis yAxis = mLineChartView.getAxisLeft();
        // Fixed -3 to 3 range, the same range as the paged ST chart, independent of the data.
        yAxis.setAxisMinValue(-3f);
        yAxis.setAxisMaxValue(3f);

        //y轴标记
        LimitLine limitLine1 = new LimitLine(0.2f, "0.2");
        // Dashes 10 long with gaps of 10 and no phase offset; the -0.1 line uses the same style,
        // so both reference lines match.
        limitLine1.enableDashedLine(10f, 10f, 0f);//虚线设置
        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);//标签位置
        limitLine1.setTextSize(12f);
        limitLine1.setTextColor(0xffff0000);
        yAxis.addLimitLine(limitLine1);

        // Second reference line, at -0.1, with its label at the left bottom, while the 0.2 label
        // sits at the left top.
        LimitLine limitLine2 = new LimitLine(-0.1f, "-0.1");
        limitLine2.enableDashedLine(10f, 10f, 0f);//虚线设置
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);//标签位置
        limitLine2.setTextSize(12f);
        limitLine2.setTextColor(0xffff0000);
        yAxis.addLimitLine(limitLine2);

        //设置内容，点和线
        ArrayList<Entry> vals = new ArrayList<Entry>();//点的集合
        for (int i = 0; i < stArray.size(); i++) {
            // Each Double is narrowed to float for Entry, with its list position as the x index
            // that matches the labels.
            Entry entry = new Entry(stArray.get(i).floatValue(), i);
            vals.add(entry);
        }

        LineDataSet set1 = new LineDataSet(vals, "ST变化趋势(mV)");
        set1.setDrawCircles(false);//是否显示点,默认true
        set1.setDrawValues(false);//是否显示文字，默认true
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//线模式，默认直线，CUBIC_BEZIER-曲线
        set1.setLineWidth(2f);//设置线宽
        set1.setColor(getActivity().getResources().getColor(R.color.green_1));//线色

        // The index labels and the single data set go to the chart together.
        LineData data = new LineData(values, set1);

        mLineChartView.setData(data);
    }
}
