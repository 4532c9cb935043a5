/*
 * Shows one list of ST values as a smooth line on an MPAndroidChart LineChart, with the left axis
 * fixed from -3 to 3 and two dashed red limit lines at 0.2 and -0.1. newInstance puts the page
 * number, the item count per page and the value list into the arguments Bundle. onCreateView reads
 * them back, binds the chart in initView and then builds the chart through init. initView has to
 * run first, because initDatasOnMPAndroidChart uses the chart field directly.
 */
package com.hk1949.aiodoctor.module.ecg.ui.fragment;

import android.graphics.Color;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class STHeightLineChartFragment extends BaseFragment {
    private LineChart mLineChartView;
    int pageNo;
    int eachPageItemNum;//每页item数量
    ArrayList<Double> stArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_stheight_linechart, container, false);
        Bundle arg = getArguments();
        // The defaults of 0 and 7 apply only when the keys are missing; stArray has no default and
        // has to come in through newInstance before the chart is built.
        pageNo = arg.getInt("pageNo", 0);
        eachPageItemNum = arg.getInt("eachPageItemNum", 7);
        // The value is cast back to ArrayList<Double>, so callers should pass an ArrayList to
        // newInstance.
        stArray = (ArrayList<Double>) arg.getSerializable("stArray");
        initView(view);
        init();
        return view;
    }

    @Override
    protected void initView(View view) {
        mLineChartView = view.findViewById(R.id.mLineChartView);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void initValue() {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Keeps the arguments in a Bundle so they are still there when the framework recreates the
     * fragment; datas is cast to Serializable, so it must be a serializable list such as
     * ArrayList.
     */
    public static STHeightLineChartFragment newInstance(int pageNo, int eachPageItemNum, List<Double> datas) {
        STHeightLineChartFragment fragment = new STHeightLineChartFragment();
        Bundle data = new Bundle();
        data.putInt("pageNo", pageNo);
        data.putInt("eachPageItemNum", eachPageItemNum);
        data.putSerializable("stArray", (Serializable) datas);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        initDatasOnMPAndroidChart();
    }

    private void initDatasOnMPAndroidChart() {
        mLineChartView.setNoDataText("");
        mLineChartView.setNoDataTextDescription("");
        mLineChartView.setDescription("");
        // The integer division gives no zoom below 60 points. From 60 points up, the x scale is
        // size/60f, so about 60 points fit the width; for example, 150 points gives 2.5.
        // The zoom centre is the screen's right edge at the top, so the zoomed window is anchored
        // toward the last points.
        mLineChartView.zoom(stArray.size() / 60 == 0 ? 1 : stArray.size() / 60f, 1f, ScreenUtil.getScreenWidth(getActivity()), 0f, YAxis.AxisDependency.RIGHT);
        XAxis xAxis = mLineChartView.getXAxis();
        // The x labels are the indices as strings, and the same list is later passed to LineData,
        // so label i lines up with entry i; for three values the labels are "0", "1" and "2".
        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < stArray.size(); i++) {
            xValues.add(String.valueOf(i));
        }
        xAxis.setValues(xValues);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChartView.getAxisRight().setEnabled(false);
        // Fixing the minimum and maximum keeps the vertical scale from -3 to 3 whatever values
        // this page holds.
        YAxis leftAxis = mLineChartView.getAxisLeft();
        leftAxis.setAxisMinValue(-3f);
        leftAxis.setAxisMaxValue(3f);
        /**
         * 增加两条限制线
         */
        LimitLine ll1 = new LimitLine(0.2f, "0.2");
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll1.setTextSize(12f);
        ll1.setTextColor(Color.RED);
        leftAxis.addLimitLine(ll1);

        // This label sits below its line while the 0.2 label sits above its own, which keeps the
        // two labels apart when the lines are only 0.3 apart.
        LimitLine ll2 = new LimitLine(-0.1f, "-0.1");
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll2.setTextSize(12f);
        ll2.setTextColor(Color.RED);
        leftAxis.addLimitLine(ll2);
        List<Entry> yValues = new ArrayList<>();
        // In this Entry constructor the value comes first and the x index second, so value i is
        // plotted at label i.
        for (int i = 0; i < stArray.size(); i++) {
            yValues.add(new Entry(stArray.get(i).floatValue(), i));
        }
        LineDataSet dataSet = new LineDataSet(yValues, "ST变化趋势(mV)");
        dataSet.setDrawCircles(false);//不画圆点
        dataSet.setDrawValues(false);//不画值
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//曲线
        dataSet.setLineWidth(2f);//线条粗
        dataSet.setColor(getActivity().getResources().getColor(R.color.green_1));
        // LineData pairs the label list with the single data set; both have stArray.size() items.
        LineData data = new LineData(xValues, dataSet);
        mLineChartView.setData(data);
    }
}
