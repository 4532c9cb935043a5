/*
 * Plots the record's per-beat heart rates as a smoothed line chart. onCreateView reads the record
 * from the arguments, and loadData gets the rate list from EcgDataProcessor.
 * initDatasOnMPAndroidChart then builds index labels, entries, zoom and fixed axes for the chart.
 * The rate list must be set before the chart is built.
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
import com.hk1949.aiodoctor.module.ecg.data.EcgDataProcessor;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;

import java.util.ArrayList;
import java.util.List;

public class HeartRateFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ecg_heartrate,
				container, false);
		mData = (EcgMeasureRecord) getArguments().getSerializable("data");
		initView(view);
		initValue();
		return view;
	}

	private EcgMeasureRecord mData;
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	protected void initView(View view) {
		heartRateVariationView = view
				.findViewById(R.id.heartRateVariationView);
	}

	@Override
	protected void initValue() {
		loadData(mData);
	}
	
	private void loadData(EcgMeasureRecord ecg) {
		heartRateArray = EcgDataProcessor.getHeartRate(ecg);
		initDatasOnMPAndroidChart();
	}

	private LineChart heartRateVariationView;
	/**
	 * Starts empty and is replaced by EcgDataProcessor.getHeartRate in loadData. Its size drives
	 * both the zoom and the x labels.
	 */
	private List<Integer> heartRateArray = new ArrayList<Integer>();
	private void initDatasOnMPAndroidChart() {
		// 设置没有数据时显示的文字
		heartRateVariationView.setNoDataText("");
		// 设置没有数据时显示的文字的描述
		heartRateVariationView.setNoDataTextDescription("");
		heartRateVariationView.setDescription("博次(时间)");

		// Horizontal zoom is one screen per 60 points. For example, 150 rates give 150 / 60f =
		// 2.5. Fewer than 60 rates make the integer test 0, which keeps the scale at 1.
		heartRateVariationView.zoom(heartRateArray.size() / 60 == 0 ? 1f
				: heartRateArray.size() / 60f, 1f,
				ScreenUtil.getScreenWidth(getActivity()), 0f,
				YAxis.AxisDependency.RIGHT);

		XAxis xAxis = heartRateVariationView.getXAxis();

		// The x labels are just the beat indexes "0", "1", and so on, one per rate, so their count
		// matches the entries.
		List<String> xValues = new ArrayList<String>();
		for (int i = 0; i < heartRateArray.size(); i++) {
			xValues.add(String.valueOf(i));
		}
		xAxis.setValues(xValues);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

		// 设置右边的Y轴不显示
		YAxis yAxisRight = heartRateVariationView.getAxisRight();
		yAxisRight.setEnabled(false);
		YAxis yAxisLeft = heartRateVariationView.getAxisLeft();
		// The left axis is fixed at 0–300, so charts from different records share one scale, and
		// rates above 300 fall outside it.
		yAxisLeft.setAxisMinValue(0f);
		yAxisLeft.setAxisMaxValue(300f);

		ArrayList<Entry> yValues = new ArrayList<Entry>();
		for (int i = 0; i < heartRateArray.size(); i++) {
			// Each entry puts rate i at x index i, which lines it up with label i.
			yValues.add(new Entry(heartRateArray.get(i), i));
		}
		LineDataSet lineDataSet = new LineDataSet(yValues, "心率变化趋势(次/分钟)");

		lineDataSet.setDrawCircles(false);
		lineDataSet.setDrawValues(false);

		lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
		lineDataSet.setLineWidth(2);
		lineDataSet.setColor(getActivity().getResources().getColor(
				R.color.blue_1));

		// The labels and the data set are passed together, so both lists must hold
		// heartRateArray.size() items.
		LineData lineData = new LineData(xValues, lineDataSet);

		heartRateVariationView.setData(lineData);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initRequest() {

	}

}
