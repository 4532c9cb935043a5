/*
 * Startup runs in a fixed order. onCreate checks the Intent record and adjusts the drawing
 * statics, initView finds the title and tab views, and initValue and initEvent attach listeners to
 * them. rqEcgDetail then starts EcgLocalInflater with the user token, and no tab is shown until
 * that download succeeds. Its callback replaces measureRecord and clicks the report tab, which
 * runs onClick, handleMenuClick and setTabSelection to recolor the tabs and swap the fragment. The
 * current measureRecord is the "data" argument of each fragment and the record the title's right
 * button hands on through EcgDataHolder.
 */
package com.hk1949.aiodoctor.module.ecg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.utils.DecimalUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.net.EcgLocalInflater;
import com.hk1949.aiodoctor.module.ecg.data.request.EcgDataRequester;
import com.hk1949.aiodoctor.module.ecg.ui.fragment.ECGWaveFragment;
import com.hk1949.aiodoctor.module.ecg.ui.fragment.HeartRateFragment;
import com.hk1949.aiodoctor.module.ecg.ui.fragment.ReportFragment;
import com.hk1949.aiodoctor.module.ecg.ui.fragment.STHeightFragment;
import com.hk1949.aiodoctor.module.ecg.ui.fragment.ScatterDiagramFragment;
import com.hk1949.aiodoctor.module.ecg.ui.widget.ECGDrawer;

import java.util.ArrayList;

/**
 * Shows the record passed under KEY_ECGDATA in five tabs that swap fragments into R.id.mainframe.
 * While open, it changes the static values EcgHistoryActivity.SAMPLING and
 * ECGDrawer.MV_PER_COUNT, and onDestroy sets them back.
 */
public class ECGDataDetailActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitle commonTitle;
    ViewGroup layReport, layWave, layScatterDiagram, layHeartRate, layST;
    /**
     * Every tab in this list is reset to gray with a transparent underline before the clicked tab
     * is highlighted.
     */
    ArrayList<ViewGroup> mMenus = new ArrayList<>();
    private EcgDataRequester ecgDataRequester = new EcgDataRequester();
    /**
     * Built on the first download and kept so that onDestroy can detach its listener.
     */
    private EcgLocalInflater ecgLocalInflater;
    /**
     * Extra key for the Serializable EcgMeasureRecord to show; without it the screen closes at
     * once.
     */
    public static final String KEY_ECGDATA = "KEY_ECGDATA";
    /**
     * Starts as the Intent record and is replaced by the record the inflater returns; fragments
     * opened later get the replacement.
     */
    EcgMeasureRecord measureRecord;

    /**
     * Each fragment is created the first time its tab is selected and reused on later selections.
     */
    ECGWaveFragment mECGWaveFragment;
    ReportFragment mReportFragment;
    ScatterDiagramFragment mScatterDiagramFragment;
    HeartRateFragment mHeartRateFragment;
    STHeightFragment mSTHeightFragment;
    long id;
    /**
     * Starts at -1, which matches no tab index, so the first selection always runs a fragment
     * transaction.
     */
    int curIndex = -1;

    /**
     * The wave fragment hears about the back press only while it is visible.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mECGWaveFragment != null) {
            if (mECGWaveFragment.isVisible()) {
                mECGWaveFragment.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_data_detail);
        measureRecord = (EcgMeasureRecord) getIntent().getSerializableExtra(KEY_ECGDATA);
        if (null == measureRecord) {
            ToastFactory.showToast(getActivity(), "传递的参数为空!");
            // finish() does not end onCreate, so the return is what stops setup from running with
            // a null record.
            finish();
            return;
        }
        // An fs of 0 falls back to 1000. MV_PER_COUNT becomes 1/gd only for a set, nonzero gd; for
        // example, gd 2 gives 0.5. Otherwise MV_PER_COUNT keeps its current value.
        EcgHistoryActivity.SAMPLING = 0 == measureRecord.getFs() ? 1000 : measureRecord.getFs();
        if (measureRecord.getGd() != null && measureRecord.getGd() != 0) {
            ECGDrawer.MV_PER_COUNT = (float) (1 / measureRecord.getGd());
        }
        // initView must come first because initValue and initEvent use the views it finds.
        // rqEcgDetail comes last because its success callback clicks layReport, which needs the
        // listener set in initValue.
        initView();
        initValue();
        initEvent();
        initRequest();
        rqEcgDetail();
    }

    @Override
    protected void initView() {
        commonTitle = findViewById(R.id.ct_title);
        layReport = findViewById(R.id.layReport);
        layWave = findViewById(R.id.layWave);
        layScatterDiagram = findViewById(R.id.layScatterDiagram);
        layHeartRate = findViewById(R.id.layHeartRate);
        layST = findViewById(R.id.layST);
    }

    @Override
    protected void initValue() {
        // The right title text opens the report screen; see initEvent.
        commonTitle.setRightStr("报告");
        initMenus();
        setMenuClickListener(layReport);
        setMenuClickListener(layWave);
        setMenuClickListener(layScatterDiagram);
        setMenuClickListener(layHeartRate);
        setMenuClickListener(layST);
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void initEvent() {
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // The Intent carries no extras; the record travels through the EcgDataHolder
                // singleton instead.
                Intent intent = new Intent(getActivity(), ECGReportActivity.class);
                EcgDataHolder.getInstance().setSessionGlobalEcgData(measureRecord);
                startActivity(intent);
            }
        });
    }

    private void rqEcgDetail() {
        showProgressDialog("加载中...\n请耐心等待");
        downloadFromNetwork();
    }

    private void downloadFromNetwork() {
        // Created once, with the user token and the record held at that moment; later calls reuse
        // it.
        if (ecgLocalInflater == null) {
            ecgLocalInflater = new EcgLocalInflater(this, mUserManager.getToken(getActivity()),
                    measureRecord);
        }
        showProgressDialog("加载网络数据...");
        ecgLocalInflater.tryInflate(new EcgLocalInflater.InflateListener() {
            @Override
            public void onSuccess(EcgMeasureRecord measureRecord) {
                hideProgressDialog();
                ECGDataDetailActivity.this.measureRecord = measureRecord;
                // performClick goes through onClick with index 0, so the report tab is highlighted
                // and its fragment gets the record just stored.
                layReport.performClick();

            }

            @Override
            public void onFail() {
                hideProgressDialog();
                Toast.makeText(ECGDataDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                // Without downloaded data the screen is closed rather than left with an empty tab
                // area.
                finish();
            }
        });
    }

    private void initMenus() {
        mMenus.add(layReport);
        mMenus.add(layWave);
        mMenus.add(layScatterDiagram);
        mMenus.add(layHeartRate);
        mMenus.add(layST);
    }

    private void setMenuClickListener(ViewGroup menu) {
        menu.setOnClickListener(this);
    }

    /**
     * Each tab ViewGroup must hold a TextView at child 0 and an underline view at child 1; any
     * other layout fails the cast. Color 0 is fully transparent, which hides the underline of the
     * unselected tabs.
     */
    private void handleMenuClick(ViewGroup menu, int index) {
        for (ViewGroup viewGroup : mMenus) {
            TextView tv = (TextView) viewGroup.getChildAt(0);
            tv.setTextColor(getResources().getColor(R.color.gray_4));
            View line = viewGroup.getChildAt(1);
            line.setBackgroundColor(0);
        }
        TextView tv = (TextView) menu.getChildAt(0);
        tv.setTextColor(getResources().getColor(R.color.green_1));
        View line = menu.getChildAt(1);
        line.setBackgroundColor(getResources().getColor(R.color.green_1));
        setTabSelection(index);
    }

    @Override
    public void onClick(View v) {
        // View ids map to indexes 0 to 4, which setTabSelection uses to pick the fragment; unknown
        // ids do nothing.
        switch (v.getId()) {
            case R.id.layReport: //      心电报表
                handleMenuClick((ViewGroup) v, 0);
                break;
            case R.id.layWave: //      心电波形
                handleMenuClick((ViewGroup) v, 1);
                break;
            case R.id.layScatterDiagram: //      散点图
                handleMenuClick((ViewGroup) v, 2);
                break;
            case R.id.layHeartRate: //      心率
                handleMenuClick((ViewGroup) v, 3);
                break;
            case R.id.layST: //      ST
                handleMenuClick((ViewGroup) v, 4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reselecting the current tab returns early, so clicking the wave tab twice runs one
     * transaction. The first click moves curIndex from 0 to 1 and replaces the fragment; the
     * second finds 1 equal to 1 and returns. Each switch builds a new Bundle with the current
     * record under "data", and replace leaves one fragment in R.id.mainframe.
     */
    private void setTabSelection(int index) {
        if (curIndex == index) {
            return;
        }
        curIndex = index;
        FragmentTransaction fb = getSupportFragmentManager().beginTransaction();
        Bundle bd = new Bundle();
        bd.putSerializable("data", measureRecord);
        switch (curIndex) {
            case 0: //        报表
                if (mReportFragment == null) {
                    mReportFragment = new ReportFragment();
                }
                mReportFragment.setArguments(bd);
                fb.replace(R.id.mainframe, mReportFragment);
                break;

            case 1: //      波形
                if (mECGWaveFragment == null) {
                    mECGWaveFragment = new ECGWaveFragment();
                }
                mECGWaveFragment.setArguments(bd);
                fb.replace(R.id.mainframe, mECGWaveFragment);
                break;

            case 2: //        散点图
                if (mScatterDiagramFragment == null) {
                    mScatterDiagramFragment = new ScatterDiagramFragment();
                }
                mScatterDiagramFragment.setArguments(bd);
                fb.replace(R.id.mainframe, mScatterDiagramFragment);
                break;
            case 3:  //     心率

                if (mHeartRateFragment == null) {
                    mHeartRateFragment = new HeartRateFragment();
                }
                mHeartRateFragment.setArguments(bd);
                fb.replace(R.id.mainframe, mHeartRateFragment);
                break;

            case 4:  //     ST

                if (mSTHeightFragment == null) {
                    mSTHeightFragment = new STHeightFragment();
                }
                mSTHeightFragment.setArguments(bd);
                fb.replace(R.id.mainframe, mSTHeightFragment);
                break;
            default:

                break;
        }
        fb.commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ecgDataRequester.cancelAllRequest();
        // A download still running no longer reaches this screen.
        if (ecgLocalInflater != null) {
            ecgLocalInflater.setInflateListener(null);
        }
        // The two statics are set to fixed values, 500 and 33/12288, not to whatever they held
        // before onCreate changed them.
        EcgHistoryActivity.SAMPLING = 500;
        ECGDrawer.MV_PER_COUNT = DecimalUtil.divide(33f, 12288f);
    }


}
