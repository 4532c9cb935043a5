/*
 * Fills a report screen with the values of one ECG measurement record passed in the arguments.
 * onCreateView reads the record, binds the text views in initView and then calls loadData.
 * loadData writes the time, an hh:mm:ss duration, heart rate, QRS, PR, QT and ST values, and a
 * tally of situations found across the record's sections. The views must be bound before loadData,
 * which writes to them directly.
 */
package com.hk1949.aiodoctor.module.ecg.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.module.ecg.data.EcgDataProcessor;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgSectionData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 心电监测报告Fragment
 */
public class ReportFragment extends BaseFragment {

    TextView tvTimeValue;
    TextView tvDuration;
    TextView tvBPM;
    TextView tvPR;
    TextView tvQRS;
    TextView tvQT;
    TextView tvST;
    TextView tvSituation;

    EcgMeasureRecord mData;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_report, container, false);
        // The record comes from the "data" argument key; if it is null, loadData leaves every view
        // as inflated.
        mData = (EcgMeasureRecord) getArguments().getSerializable("data");
        initView(view);
        loadData(mData);
        return view;
    }

    @Override
    protected void initView(View view) {
        tvTimeValue = view.findViewById(R.id.tvTimeValue);
        tvDuration = view.findViewById(R.id.tvDuration);
        tvBPM = view.findViewById(R.id.tvBPM);
        tvPR = view.findViewById(R.id.tvPR);
        tvQRS = view.findViewById(R.id.tvQRS);
        tvQT = view.findViewById(R.id.tvQT);
        tvST = view.findViewById(R.id.tvST);
        tvSituation = view.findViewById(R.id.tvSituation);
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

    private void loadData(EcgMeasureRecord mData) {
        if (mData != null) {
            tvTimeValue.setText(mData.getMeasureTime());

            // The duration is stored in milliseconds. For example, 3,725,000 ms gives 3725 s,
            // which is 1 hour and 62 minutes before the modulo, shown as 01:02:05.
            long duration = mData.getMeasureDuration() / 1000;//持续总秒数
            long durationHour = duration / (60 * 60);
            long durationMinute = duration / 60;
            String hourFormat;
            String minuteFormat;
            String secondFormat;
            // Hours are capped at 99 to keep two digits, while minutes and seconds still show the
            // real remainder.
            if (durationHour >= 99) {
                hourFormat = "99";
            } else {
                hourFormat = durationHour < 10 ? "0" + durationHour : durationHour + "";
            }
            // Minutes were computed from the total seconds, so whole hours are removed here with
            // modulo 60.
            durationMinute = durationMinute % 60;
            minuteFormat = durationMinute < 10 ? "0" + durationMinute : "" + durationMinute;
            duration = duration % 60;
            secondFormat = duration < 10 ? "0" + duration : "" + duration;
            tvDuration.setText("检测持续时间:" + hourFormat + ":" + minuteFormat + ":" + secondFormat);

            tvBPM.setText("心率:" + mData.getHeartRate() + "次/分钟");
            tvQRS.setText("QRS宽度:" + mData.getQrsWidth() + "ms");
            tvPR.setText("PR间期:" + mData.getPrInterval() + "ms");
            tvQT.setText("QT间期:" + mData.getQtInterval() + "ms");
            tvST.setText("ST高度:" + mData.getStHeight() + "mV");

            List<EcgSectionData> list = mData.getEcgParts();
            if (list != null) {
                Logger.e("共有节点 " + list.size());
                Map<String, Integer> map = new HashMap<>();
                for (EcgSectionData data : list) {
                    // Only the bits kept by the 0x00001FFF mask are passed on as the situation
                    // code.
                    long situationCode = data.getInfo() & 0x00001FFF;
                    String situations = EcgDataProcessor.getSituation(situationCode).trim();
                    // An empty result after trimming means the section adds nothing to the tally
                    // and is skipped.
                    if (TextUtils.isEmpty(situations)) {
                        continue;
                    }
                    // Each comma-separated name counts once per section, so a name found in three
                    // sections ends with a count of 3.
                    String[] strings = situations.split(",");
                    Logger.e("situations = " + situations + " ");
                    for (int i = 0; i < strings.length; i++) {
                        Logger.e("key = " + strings[i] + " ");
                        int value = 1;
                        // On the first occurrence a name stores 1; each later occurrence adds one
                        // to the stored count.
                        if (map.get(strings[i]) != null) {
                            value = map.get(strings[i]) + 1;
                        }
                        map.put(strings[i], value);
                    }

                }
                // The view is cleared before appending, so the tally replaces earlier text; lines
                // come out in HashMap iteration order, not sorted. If the section list is null,
                // this view is left untouched.
                tvSituation.setText("");
                for (String key : map.keySet()) {
                    Logger.e(key + ":" + map.get(key) + "次");
                    tvSituation.append(key + ":" + map.get(key) + "次" + "\n");
                }

            }

        }
    }
}
