/*
 * Shows a stored ECG measurement as a report: patient header, horizontally scrolling lead strips,
 * RR scatter views, heart-rate and ST trend charts and counts of detected findings. onCreate takes
 * the record from EcgDataHolder, binds the views and fills everything except the waveform, which
 * waits for an ECGOnCaculateHeightFinish2 event that starts initData once. initData cuts the raw
 * bytes into blocks on an IO thread and stores them in the shared datas list; only on completion,
 * on the main thread, is the ECGAdapter over that list created and the summary texts filled.
 * onDestroy unregisters, cancels decoding and clears the three shared bitmap caches.
 */
package com.hk1949.aiodoctor.module.ecg.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.utils.DecimalUtil;
import com.hk1949.aiodoctor.base.utils.DensityUtil;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.base.utils.ScreenUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.ecg.MyYAxisValueFormatter;
import com.hk1949.aiodoctor.module.ecg.SessionPersonHolder;
import com.hk1949.aiodoctor.module.ecg.data.BitmapCache;
import com.hk1949.aiodoctor.module.ecg.data.EcgDataProcessor;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgSectionData;
import com.hk1949.aiodoctor.module.ecg.event.ECGOnCaculateHeightFinish2;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGBackgroudView2;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGConst;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGDrawer;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGHeartRateView;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGHorizontalItemView;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGRRView;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGStandardView2;
import com.hk1949.anycare.device.electrocardio.jni.ECGJNI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 心电图报告
 */
public class ECGReportActivity extends BaseActivity {

    public static final String KEY_ECGDATA = "KEY_ECGDATA";

    @BindView(R.id.ct_title)
    CommonTitle commonTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.ecgStandardView1)
    ECGStandardView2 ecgStandardView1;
    @BindView(R.id.ecgStandardView2)
    ECGStandardView2 ecgStandardView2;
    @BindView(R.id.ecgStandardView3)
    ECGStandardView2 ecgStandardView3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ECGBackgroudView)
    ECGBackgroudView2 ECGBackgroudView;
    @BindView(R.id.layECGFrame)
    FrameLayout layECGFrame;
    @BindView(R.id.tvECGDes)
    TextView tvECGDes;
    @BindView(R.id.tvECGSituations)
    TextView tvECGSituations;
    @BindView(R.id.rrView)
    ECGRRView mECGRRView;
    @BindView(R.id.heartRateView)
    ECGHeartRateView mECGHeartRateView;
    @BindView(R.id.lineChartHeartRate)
    LineChart lineChartHeartRate;
    @BindView(R.id.lineChartSTHeight)
    LineChart lineChartSTHeight;
    @BindView(R.id.layShare)
    LinearLayout layShare;
    @BindView(R.id.layPart1)
    ViewGroup layPart1;
    @BindView(R.id.layLogo)
    ViewGroup layLogo;
    @BindView(R.id.tvECGType)
    TextView tvECGType;


    ECGJNI mECGJNI = new ECGJNI();

    /**
     * Record shown by the whole screen. Only initData and setECGDesAndSituations check it for
     * null; the other init steps in onCreate dereference it directly, so it must be non-null when
     * onCreate runs.
     */
    EcgMeasureRecord mData;

    /**
     * One entry per decoded 40000-byte block of raw data, in recording order; filled on the IO
     * thread by initData and read by ECGAdapter on the main thread, and the adapter is created
     * only after filling completes.
     */
    LinkedList<EachSecondData> datas = new LinkedList<>();
    ECGAdapter ecgAdapter;
    /**
     * Handle to the decoding pipeline so onDestroy can cancel it.
     */
    Subscription mSubscription;


    public static class ECGJNINode {
        public int heartRate;
        String situationStrs;
        int situationValue;
        String STValue;
        int PRValue;
        int QRSValue;
        int QTValue;
    }


    long id;


    /**
     * One cache per lead row, handed to the matching item view of every adapter row so all rows of
     * a lead share it; cleared in onDestroy.
     */
    BitmapCache mBitmapCache1;
    BitmapCache mBitmapCache2;
    BitmapCache mBitmapCache3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        mBitmapCache1 = new BitmapCache();
        mBitmapCache2 = new BitmapCache();
        mBitmapCache3 = new BitmapCache();

        // Registration lets an ECGOnCaculateHeightFinish2 event start initData; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);


        id = getIntent().getLongExtra("id", -1);

        // The reference is taken before EcgDataHolder.recycle() is called, so the activity keeps
        // the record after the holder is recycled.
        mData = EcgDataHolder.getInstance().getSessionGlobalEcgData();
        EcgDataHolder.recycle();

        // Views are bound before the init steps because each of them writes to bound views.
        setContentView(R.layout.activity_ecgreport);
        ButterKnife.bind(this);
        initView();
        initEvent();

        initECGDraw();

        initScatterDiagram();



        initHeartRateChartAndST();



    }


    @Override
    protected void initRequest() {

    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        commonTitle.setOnTitleClickListener(defaultOnTitleClickListener);
    }

    private void initHeartRateChartAndST() {
        // Both trend charts are filled from lists EcgDataProcessor derives from the record; a list
        // of n values gets x labels 0 to n-1.
        setHeartRateChart(lineChartHeartRate, EcgDataProcessor.getHeartRate(mData));

        setSTChart(lineChartSTHeight, EcgDataProcessor.getStHeight(mData));
    }

    private void initScatterDiagram() {
        ArrayList<PointF> scatterPoints = new ArrayList<>();
        ArrayList<PointF> deltaPoints = new ArrayList<>();
        List<Integer> rrIntervals = EcgDataProcessor.getRR(mData);
        // Builds two point sets from consecutive RR intervals: scatter points pair each interval
        // with the next (n-1 points), and delta points pair successive differences (n-2 points).
        // For RR 800, 820, 790, 810 this gives scatter (800,820), (820,790), (790,810) and deltas
        // (20,-30), (-30,20). With fewer than two intervals the loop does not run and both views
        // get empty lists.
        for (int i = 0; i < rrIntervals.size() - 1; i++) {
            PointF p = new PointF();
            p.x = rrIntervals.get(i);
            p.y = rrIntervals.get(i + 1);
            scatterPoints.add(p);

            // The guard skips the delta step on the last pair, where i+2 would be past the end of
            // the list.
            if (i < rrIntervals.size() - 2) {
                PointF p2 = new PointF();
                p2.x = rrIntervals.get(i + 1) - rrIntervals.get(i);
                p2.y = rrIntervals.get(i + 2) - rrIntervals.get(i + 1);
                Logger.e("p2 x " + p2.x + " y " + p2.y);
                deltaPoints.add(p2);
            }

        }

        Logger.e("共有节点 " + scatterPoints.size());
        mECGRRView.setPoints(scatterPoints);
        mECGRRView.setDuration(String.valueOf(mData.getMeasureDuration() / 1000));
        mECGRRView.invalidate();

        Logger.e("共有节点2 " + deltaPoints.size());
        mECGHeartRateView.setPoints(deltaPoints);
        mECGHeartRateView.setDuration(String.valueOf(mData.getMeasureDuration() / 1000));//测量时长
        mECGHeartRateView.invalidate();
    }


    private void initECGDraw() {
        // The mode string must parse as an integer, or parseInt throws NumberFormatException and
        // onCreate fails. The same number picks the title here and, below, how many lead strips
        // are shown and how tall the frame is.
        int measureMode = Integer.parseInt(mData.getMeasureMode());

        String ecgTypeName = "";

        // Modes outside 0 to 3 leave the name empty, so the label shows only the suffix.
        switch (measureMode) {
            case 0:
                ecgTypeName = "模拟胸导联";
                break;
            case 1:
                ecgTypeName = "模拟肢体导联";
                break;
            case 2:
                ecgTypeName = "肢体导联";
                break;
            case 3:
                ecgTypeName = "简易肢体导联";
                break;
        }

        tvECGType.setText(ecgTypeName + "波形图");


        // Header data comes from the session's current person, not from the record.
        Person currentPerson = SessionPersonHolder.getPerson();
        tvName.setText("姓名:" + currentPerson.getPersonName());
        tvAge.setText("年龄：" + currentPerson.getAge());
        String currentPersonSex = currentPerson.getSex();
        // A null or empty sex string leaves the label blank instead of showing a bare prefix.
        tvSex.setText(!TextUtils.isEmpty(currentPersonSex) ? "性别:" + currentPersonSex : "");

        tvDate.setText("日期:" + mData.getMeasureTime());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the decoded blocks scroll sideways one after another.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        // Frame height grows by 100 dp per visible standard view: mode 3 shows one (100 dp), modes
        // 1 and 2 show three (300 dp), and mode 0 or any unknown mode shows two (200 dp). This
        // matches the lead rows ECGAdapter shows for the same modes.
        switch (measureMode) {
            case 3:
                ecgStandardView1.setVisibility(View.VISIBLE);
                ecgStandardView2.setVisibility(View.GONE);
                ecgStandardView3.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = layECGFrame.getLayoutParams();
                lp.height = (int) DensityUtil.fromDpToPx(100);

                layECGFrame.setLayoutParams(lp);
                break;
            case 1:
            case 2:
                ecgStandardView1.setVisibility(View.VISIBLE);
                ecgStandardView2.setVisibility(View.VISIBLE);
                ecgStandardView3.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp2 = layECGFrame.getLayoutParams();
                lp2.height = (int) DensityUtil.fromDpToPx(300);

                layECGFrame.setLayoutParams(lp2);
                break;
            default:
                ecgStandardView1.setVisibility(View.VISIBLE);
                ecgStandardView2.setVisibility(View.VISIBLE);
                ecgStandardView3.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp3 = layECGFrame.getLayoutParams();
                lp3.height = (int) DensityUtil.fromDpToPx(200);

                layECGFrame.setLayoutParams(lp3);
                break;
        }

    }

    private void initData() {

        if (mData != null) {
            // Conversion runs on an IO thread and results are delivered on the main thread, so
            // datas is written off the UI thread and read by the adapter only after onCompleted.
            mSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onStart();

                    long t1 = System.currentTimeMillis();

                    // Cleared first so a second run would not append to earlier blocks.
                    datas.clear();

                    ECGDataHelper helper = new ECGDataHelper(20000, ECGConst.GRID_HEIGHT2);

                    byte[] results = mData.getRawData();

                    Logger.e("共要发送" + (results.length / 256) + "条数据");

                    // 数据包大小为256
                    byte[] packet = new byte[256];

                    // Raw data is accepted only when its length is a whole number of 256-byte
                    // packets: 160000 bytes is 625 packets, while 120000 bytes leaves a remainder
                    // and takes the failure branch.
                    if ((results.length % packet.length) == 0) {
                        for (int i = 0; i < results.length / packet.length; i++) {

                            DecimalUtil.divide(i + 1, (results.length) / 256.0f);

                            for (int j = 0; j < packet.length; j++) {
                                packet[j] = results[i * packet.length + j];

                                // A block is cut each time the running byte count reaches a
                                // multiple of 40000, which can fall inside a packet since 40000 is
                                // not a multiple of 256. For 160000 bytes this fires at counts
                                // 40000, 80000, 120000 and 160000, giving four entries; a tail
                                // shorter than 40000 bytes, such as the last 11200 of 51200,
                                // yields no entry.
                                if ((i * packet.length + j + 1) % 40000 == 0) {

                                    //录入完成之后解析数据
                                    byte[] block = new byte[40000];
                                    // Start of the block just completed: at count 80000 it is
                                    // 40000, so the block is bytes 40000 to 79999, copied straight
                                    // from results rather than from packet.
                                    int index = i * packet.length + j + 1 - block.length;

                                    for (int k = 0; k < block.length; k++) {
                                        block[k] = results[index + k];
                                    }

                                    EachSecondData data = new EachSecondData();

                                    // getDrawData turns the block into rows of samples; the rows
                                    // at indices 1 and 2 are read below, and the adapter's item
                                    // views draw this array.
                                    data.datas = helper.getDrawData(block);

                                    data.measureMode = Integer.parseInt(mData.getMeasureMode());

                                    // Every block after the first stores the final samples of rows
                                    // 1 and 2 of the previous block, with slot 0 set to 0, so item
                                    // views can carry the trace across blocks; the first entry
                                    // keeps lastValue null.
                                    if (datas.size() != 0) {


                                        data.lastValue = new short[3];

                                        data.lastValue[0] = 0;
                                        data.lastValue[1] = datas.getLast().datas[1][datas.getLast().datas[1].length - 1];
                                        data.lastValue[2] = datas.getLast().datas[2][datas.getLast().datas[2].length - 1];
                                    }

                                    datas.add(data);

                                }
                            }
                        }
                    } else {
                        // UI calls are posted to the main thread because this branch runs on the
                        // IO thread; the activity finishes after the toast.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastFactory.showToast(getActivity(), "数据校验失败，无效的数据");
                                getActivity().finish();
                            }
                        });

                        // Completion still fires, so onCompleted builds an adapter over the
                        // emptied list while the activity is finishing.
                        subscriber.onCompleted();
                        return;
                    }

                    long t4 = System.currentTimeMillis();
                    Logger.e("转换数据耗时 " + (t4 - t1));

                    subscriber.onCompleted();


                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            hideProgressDialog();

                            Logger.e("得到一秒数据 " + datas.size() + "个");

                            if (!datas.isEmpty() && datas.get(0).datas.length != 0) {
                                Logger.e("" + datas.get(0).datas[0].length);
                            }


                            // The adapter is created only here, after every block has been added,
                            // so it never sees the list while it is being filled.
                            ecgAdapter = new ECGAdapter();

                            recyclerView.setAdapter(ecgAdapter);

                            setECGDesAndSituations();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On an error only the dialog is hidden and a toast shown; no adapter
                            // is set and the activity stays open.
                            hideProgressDialog();
                            ToastFactory.showToast(getActivity(), "数据校验失败，无效的数据");
                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            showProgressDialog("正在处理数据...");
                        }
                    });
        }
    }

    private void setECGDesAndSituations() {


        if (mData != null) {
            // Collects average heart rate, QRS width, ST height, PR and QT intervals into one
            // text, with line breaks before and after the ST entry.
            StringBuffer stringBuffer = new StringBuffer();

            if (!TextUtils.isEmpty(String.valueOf(mData.getHeartRate()))) {
                stringBuffer.append("平均心率:" + mData.getHeartRate() + "  ");
            }
            if (!TextUtils.isEmpty(String.valueOf(mData.getQrsWidth()))) {
                stringBuffer.append("QRS宽度:" + mData.getQrsWidth() + "(ms)  ");
            }
            if (!TextUtils.isEmpty(String.valueOf(mData.getStHeight()))) {
                stringBuffer.append("\nST高度:" + mData.getStHeight() + "(mV)  \n");
            }
            if (!TextUtils.isEmpty(String.valueOf(mData.getPrInterval()))) {
                stringBuffer.append("PR间期:" + mData.getPrInterval() + "(ms)  ");
            }
            if (!TextUtils.isEmpty(String.valueOf(mData.getQtInterval()))) {
                stringBuffer.append("QT间期:" + mData.getQtInterval() + "(ms)  ");
            }

            tvECGDes.setText(stringBuffer.toString());


            List<EcgSectionData> nodes = mData.getEcgParts();
            if (nodes != null) {
                Logger.e("共有节点 " + nodes.size());

                Map<String, Integer> map = new HashMap<>();
                for (EcgSectionData s : nodes) {
                    // Only the low 13 bits of each section's info go to getSituation; its result
                    // is trimmed, skipped when empty and otherwise split on commas into labels.
                    long value = s.getInfo() & 0x1FFFL;

                    String situations = EcgDataProcessor.getSituation(value).trim();

                    if (TextUtils.isEmpty(situations)) {
                        continue;
                    }

                    String[] labels = situations.split(",");
                    Logger.e("situations = " + situations + " ");
                    for (int i = 0; i < labels.length; i++) {
                        Logger.e("key = " + labels[i] + " ");
                        // Counts each label across all sections: sections giving "A,B" and "A"
                        // yield A:2 and B:1.
                        map.put(labels[i], map.get(labels[i]) == null ? 1 : map.get(labels[i]) + 1);
                    }

                }

                // The text is reset and then appended per label; HashMap iteration has no fixed
                // order, so the line order can vary.
                tvECGSituations.setText("");
                for (String label : map.keySet()) {
                    Logger.e(label + ":" + map.get(label) + "次");
                    tvECGSituations.append(label + ":" + map.get(label) + "次\n");
                }
            }
        }
    }


    /**
     * One decoded block: its rows of samples, the record's measure mode used to choose which leads
     * to draw, and the previous block's closing values (null for the first block).
     */
    public static class EachSecondData {
        public short[][] datas;
        public int measureMode;
        public short[] lastValue;
    }

    /**
     * One row per entry of datas; each row shows up to three lead strips of that block.
     */
    public class ECGAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.item_ecg_report_horizontal, null);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            EachSecondData data = datas.get(position);

            // Every row's first view gets mBitmapCache1, its second mBitmapCache2 and its third
            // mBitmapCache3, along with the row's adapter position.
            viewHolder.ecgHorizontalItemView1.setCurrentPos(position);
            viewHolder.ecgHorizontalItemView2.setCurrentPos(position);
            viewHolder.ecgHorizontalItemView3.setCurrentPos(position);

            viewHolder.ecgHorizontalItemView1.setCache(mBitmapCache1);
            viewHolder.ecgHorizontalItemView2.setCache(mBitmapCache2);
            viewHolder.ecgHorizontalItemView3.setCache(mBitmapCache3);

            //对于第一列数据进行截取
            short[][] columns = data.datas;
            // The first row is trimmed: each sample row drops its first 990 values, so a row of
            // 2000 samples is shown as 1010, and each row must hold at least 990 samples. A new
            // array is built, so the stored block keeps its full data.
            if (position == 0) {
                columns = new short[data.datas.length][];
                for (int i = 0; i < data.datas.length; i++) {
                    columns[i] = Arrays.copyOfRange(data.datas[i], 990, data.datas[i].length);
                }
            }

            viewHolder.ecgHorizontalItemView1.setDatas(columns);
            viewHolder.ecgHorizontalItemView2.setDatas(columns);
            viewHolder.ecgHorizontalItemView3.setDatas(columns);

            if (data.lastValue != null) {
                viewHolder.ecgHorizontalItemView1.setLastValue(data.lastValue);
                viewHolder.ecgHorizontalItemView2.setLastValue(data.lastValue);
                viewHolder.ecgHorizontalItemView3.setLastValue(data.lastValue);
            }

            // Lead choice mirrors initECGDraw: mode 3 shows lead II alone, modes 1 and 2 show
            // leads I, II and III, and other modes show III above II.
            if (data.measureMode == 3) {
                viewHolder.ecgHorizontalItemView1.setDrawType(ECGDrawer.LEAD_II);
                viewHolder.ecgHorizontalItemView1.setVisibility(View.VISIBLE);
                viewHolder.ecgHorizontalItemView2.setVisibility(View.GONE);
                viewHolder.ecgHorizontalItemView3.setVisibility(View.GONE);
            } else if (data.measureMode == 2 || data.measureMode == 1) {
                viewHolder.ecgHorizontalItemView1.setDrawType(ECGDrawer.LEAD_I);
                viewHolder.ecgHorizontalItemView2.setDrawType(ECGDrawer.LEAD_II);
                viewHolder.ecgHorizontalItemView3.setDrawType(ECGDrawer.LEAD_III);

                viewHolder.ecgHorizontalItemView1.setVisibility(View.VISIBLE);
                viewHolder.ecgHorizontalItemView2.setVisibility(View.VISIBLE);
                viewHolder.ecgHorizontalItemView3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ecgHorizontalItemView1.setDrawType(ECGDrawer.LEAD_III);
                viewHolder.ecgHorizontalItemView2.setDrawType(ECGDrawer.LEAD_II);

                viewHolder.ecgHorizontalItemView1.setVisibility(View.VISIBLE);
                viewHolder.ecgHorizontalItemView2.setVisibility(View.VISIBLE);
                viewHolder.ecgHorizontalItemView3.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            Logger.e("个数 " + datas.size());
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ecgHorizontalItemView1)
            public ECGHorizontalItemView ecgHorizontalItemView1;
            @BindView(R.id.ecgHorizontalItemView2)
            public ECGHorizontalItemView ecgHorizontalItemView2;
            @BindView(R.id.ecgHorizontalItemView3)
            public ECGHorizontalItemView ecgHorizontalItemView3;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    private void setSTChart(LineChart chart, List<Double> stHeights) {
        chart.setNoDataText("");//没有数据时显示的文字
        chart.setNoDataTextDescription("");

        chart.setDescription("");

        // Zooms X so that about 60 values fill the screen width: 150 values give 150/60f = 2.5,
        // while fewer than 60 give integer 0 and fall back to 1, meaning no zoom.
        chart.zoom(stHeights.size() / 60 == 0 ? 1f : (stHeights.size() / 60f), 1f, ScreenUtil.getScreenWidth(getActivity()), 0, YAxis.AxisDependency.RIGHT);

        XAxis xAxis = chart.getXAxis();

        List<String> names = new ArrayList<>();
        for (int i = 0; i < stHeights.size(); i++) {
            names.add(String.valueOf(i));
        }

        xAxis.setValues(names);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        chart.getAxisRight().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();

        // The ST axis is fixed at -3 to 3 with dashed red reference lines at 0.2 and -0.1,
        // labelled above and below the line respectively.
        leftAxis.setAxisMinValue(-3f);
        leftAxis.setAxisMaxValue(3f);

        LimitLine upLineA = new LimitLine(0.2f, "0.2");
        upLineA.enableDashedLine(10.0f, 10.0f, 0.0f);
        upLineA.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        upLineA.setTextSize(12f);
        upLineA.setTextColor(Color.RED);
        leftAxis.addLimitLine(upLineA);

        LimitLine upLineA2 = new LimitLine(-0.1f, "-0.1");
        upLineA2.enableDashedLine(10.0f, 10.0f, 0.0f);
        upLineA2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        upLineA2.setTextSize(12f);
        upLineA2.setTextColor(Color.RED);
        leftAxis.addLimitLine(upLineA2);

        List<Entry> entries = new ArrayList<Entry>();

        for (int i = 0; i < stHeights.size(); i++) {
            // turn your data into Entry objects
            Entry entry = new Entry(stHeights.get(i).floatValue(), i);
            entries.add(entry);
        }

        LineDataSet dataSet = new LineDataSet(entries, "ST变化趋势(mV)");

        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);

        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        int color = getActivity().getResources().getColor(R.color.green_1);
        dataSet.setLineWidth(2f);
        dataSet.setColor(color);

        LineData lineData = new LineData(names, dataSet);

        chart.setData(lineData);
        chart.setDescription("测量次数");


    }

    private void setHeartRateChart(LineChart chart, List<Integer> heartRates) {
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < heartRates.size(); i++) {

            xVals.add(String.valueOf(i));

        }
        // The trailing blank label makes the data's x-label list one longer than the entries, for
        // example 4 labels for 3 rates.
        xVals.add("");

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        for (int i = 0; i < heartRates.size(); i++) {
            yVals.add(new Entry(heartRates.get(i), i));
        }

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
        LineDataSet dataSet1 = new LineDataSet(yVals,"心率变化趋势(次/分钟)");
        dataSet1.setDrawCircles(false);
        dataSet1.setDrawValues(false);   //控制是否显示y轴线上对应的点的值
        dataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        int color = getActivity().getResources().getColor(R.color.green_1);
        dataSet1.setLineWidth(2f);
        dataSet1.setColor(color);

        lineDataSets.add(dataSet1);

        LineData data = new LineData(xVals, lineDataSets);
        chart.setData(data);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);	//这里可以设置是从上面绘制还是下面

        List<String> values = new ArrayList<>();
        for (int i = 0; i < heartRates.size(); i++) {
            values.add(String.valueOf(i));
        }

        xAxis.setValues(values);
        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(true);
        // The axis is fixed at 0 to 300, and setLabelCount(7, true) forces seven evenly spaced
        // labels: 0, 50, 100, ..., 300.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(300f);
        leftAxis.setGridColor(Color.DKGRAY);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextSize(14f);
        leftAxis.setTextColor(Color.DKGRAY);
        leftAxis.setLabelCount(7, true);

        leftAxis.setValueFormatter(new MyYAxisValueFormatter());

        chart.setDescription("");
        // Scaling is turned off here and turned back on below, so the finished chart allows
        // dragging and X scaling; the later description also replaces this empty one.
        chart.setScaleEnabled(false);
        chart.getLegend().setFormSize(12f);

        // Both axes animate linearly over 2000 ms.
        chart.animateXY(2000, 2000, Easing.EasingOption.Linear, Easing.EasingOption.Linear);

        // don't forget to refresh the drawing
        chart.notifyDataSetChanged();
        chart.setDragEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDescription("博次(时间)");
        // Applies the same 60-per-screen zoom as the ST chart, last, after the data is set.
        chart.zoom(heartRates.size() / 60 == 0 ? 1f : (heartRates.size() / 60f), 1f, ScreenUtil.getScreenWidth(getActivity()), 0, YAxis.AxisDependency.RIGHT);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onECGOnCaculateHeightFinish2(ECGOnCaculateHeightFinish2 event) {
        // The flag lets only the first event start decoding; later events are ignored for the life
        // of this activity.
        if (!receiveMeasureEvent) {
            initData();

            receiveMeasureEvent = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribing stops onCompleted from reaching this activity after destruction; the
        // caches are cleared because every adapter row holds them.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        mBitmapCache1.clear();
        mBitmapCache2.clear();
        mBitmapCache3.clear();
    }

    /**
     * Set true once the first event has started initData.
     */
    boolean receiveMeasureEvent = false;

}
