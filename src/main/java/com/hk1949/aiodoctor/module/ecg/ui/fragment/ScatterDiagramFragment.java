/*
 * Builds two scatter plots from the RR intervals that EcgDataProcessor.getRR extracts from the
 * record passed in the arguments under "data". Each point of the first plot pairs an interval with
 * the next one. Each point of the second plot pairs two successive differences between intervals.
 * Both views also get the measurement duration as text and are invalidated to redraw. initView
 * runs before loadData because loadData writes into the views.
 */
package com.hk1949.aiodoctor.module.ecg.ui.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.module.ecg.data.EcgDataProcessor;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGHeartRateView;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGRRView;

import java.util.ArrayList;
import java.util.List;

/**
 * 散点图
 */
public class ScatterDiagramFragment extends BaseFragment {
    ECGRRView mECGRRView;
    ECGHeartRateView mECGHeartRateView;
    EcgMeasureRecord mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_scatterdiagram, container, false);
        initView(view);
        mData = (EcgMeasureRecord) getArguments().getSerializable("data");
        loadData(mData);
        return view;
    }

    @Override
    protected void initView(View view) {
        mECGRRView = view.findViewById(R.id.rrView);
        mECGHeartRateView = view.findViewById(R.id.heartRateView);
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

    private void loadData(EcgMeasureRecord ecgRecord) {
        List<PointF> pList = new ArrayList<>();
        List<PointF> pList2 = new ArrayList<>();
        List<Integer> rrArray = EcgDataProcessor.getRR(ecgRecord);
        // For n intervals the loop makes n-1 points for the first plot and n-2 for the second. RR
        // values 800, 820, 790 give (800,820) and (820,790), plus one difference point (20,-30).
        // With fewer than two intervals both lists stay empty.
        for (int i = 0; i < rrArray.size() - 1; i++) {
            PointF p = new PointF();
            p.x = rrArray.get(i);
            p.y = rrArray.get(i + 1);
            pList.add(p);
            if (i < rrArray.size() - 2) {
                PointF p2 = new PointF();
                p2.x = rrArray.get(i + 1) - rrArray.get(i);
                p2.y = rrArray.get(i + 2) - rrArray.get(i + 1);
                Logger.e("p2 x " + p2.x + " y " + p2.y);
                pList2.add(p2);
            }
        }
        Logger.e("共有节点 " + pList.size());
        mECGRRView.setPoints(pList);
        // The duration is divided by 1000 before being turned into text, and both views receive
        // the same string.
        mECGRRView.setDuration(String.valueOf(mData.getMeasureDuration() / 1000));
        mECGRRView.invalidate();
        Logger.e("共有节点2 " + pList2.size());
        mECGHeartRateView.setPoints(pList2);
        mECGHeartRateView.setDuration(String.valueOf(mData.getMeasureDuration() / 1000));
        mECGHeartRateView.invalidate();
    }
}
