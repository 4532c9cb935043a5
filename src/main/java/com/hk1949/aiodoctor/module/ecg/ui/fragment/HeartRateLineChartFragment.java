/*
 * Draws a whole series of heart-rate values as one smoothed MPAndroidChart line chart. newInstance
 * packs the values and paging numbers into the argument bundle. onCreateView unpacks them, finds
 * the chart in initView and then builds axes and data in initDatasOnMPAndroidChart, so the view
 * lookup must come first. Each value becomes one point whose x index is its position in the list.
 * The horizontal zoom grows with the list length.
 */
package com.hk1949.aiodoctor.module.ecg.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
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

/**
 * 心率变异图Fragment
 *
 */
public class HeartRateLineChartFragment extends BaseFragment {

    /**
     * Chart view looked up in initView; it is null until then, so the drawing code must run after
     * that call.
     */
    private LineChart heartRateVariationView;
    ArrayList<Integer> heartRateArray = new ArrayList<>();

    int pageNo;//第pageNo页 ，页号从0开始
    int eachPageItemNum;//每页要显示的条目数

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_heartrate_linechart, container, false);
        Bundle bundle = getArguments();
        pageNo = bundle.getInt("pageNo", 0);
        eachPageItemNum = bundle.getInt("eachPageItemNum", 7);
        // Replaces the field's initial empty list with the bundled one, which newInstance stored
        // by casting the caller's List to Serializable.
        heartRateArray = (ArrayList<Integer>) bundle.getSerializable("heartRateArray");
        initView(view);
        initDatas();
        return view;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Factory that stores all three values in the arguments bundle so they are read back in
     * onCreateView under the same keys.
     */
    public static HeartRateLineChartFragment newInstance(int pageNo, int eachPageItemNum, List<Integer> heartRateArray) {
        HeartRateLineChartFragment fragment = new HeartRateLineChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageNo", pageNo);
        bundle.putInt("eachPageItemNum", eachPageItemNum);
        bundle.putSerializable("heartRateArray", (Serializable) heartRateArray);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        heartRateVariationView = view.findViewById(R.id.heartRateVariationView);
    }

    @Override
    protected void initValue() {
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
    private void initDatas() {
        initDatasOnMPAndroidChart();
    }


    /**
     * 基于MPAndroidChart开源项目画图
     */
    private void initDatasOnMPAndroidChart() {
        heartRateVariationView.setNoDataText("");
        heartRateVariationView.setNoDataTextDescription("");
        // The zoom that follows sets the x scale to the number of 60-value screens, e.g. 150
        // values give 2.5. Under 60 values the integer division yields 0 and the scale stays 1.
        // The zoom centre is given in pixels at the screen width and y 0.
        heartRateVariationView.setDescription("");
        //缩放处理
        heartRateVariationView.zoom(heartRateArray.size() / 60 == 0 ? 1 : heartRateArray.size() / 60.0f, 1, ScreenUtil.getScreenWidth(getActivity()), 0, YAxis.AxisDependency.RIGHT);

        //设置x轴
        XAxis xAxis = heartRateVariationView.getXAxis();
        // X labels are the indices 0..n-1 as strings, one per value, so each label lines up with
        // the entry of the same index.
        List<String> values = new ArrayList<>();
        for (int i = 0; i < heartRateArray.size(); i++) {
            values.add(String.valueOf(i));
        }
        xAxis.setValues(values);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴底部显示

        //设置y轴
        heartRateVariationView.getAxisRight().setEnabled(false); //关闭右边的y轴
        YAxis yAxis = heartRateVariationView.getAxisLeft();
        yAxis.setAxisMinValue(0f);
        // Fixed 0 to 300 range, independent of the data, so every chart built here has the same
        // vertical scale.
        yAxis.setAxisMaxValue(300f);


        //设置内容，点和线
        ArrayList<Entry> vals = new ArrayList<>();//点的集合
        for (int i = 0; i < heartRateArray.size(); i++) {
            // Entry takes the value first and the x index second; the index matches the label list
            // built above.
            Entry entry = new Entry(heartRateArray.get(i), i);
            vals.add(entry);
        }

        LineDataSet set1 = new LineDataSet(vals, "心率变化趋势(次/分钟)");
        set1.setDrawCircles(false);//是否显示点,默认true
        set1.setDrawValues(false);//是否显示文字，默认true
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//线模式，默认直线，CUBIC_BEZIER-曲线
        set1.setLineWidth(2f);//设置线宽
        set1.setColor(getActivity().getResources().getColor(R.color.green_1));//线色

        // The index labels and the single data set are combined and handed to the chart together.
        LineData data = new LineData(values, set1);

        heartRateVariationView.setData(data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
