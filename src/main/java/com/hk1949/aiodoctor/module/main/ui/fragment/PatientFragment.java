/*
 * Shows a paged, pull-to-refresh list of patient orders, filtered by one of four status tabs and
 * an optional patient-name search. onCreateView binds the views, attaches the adapter and
 * listeners, and builds the list request. It then calls btnClicked, which styles the selected tab,
 * sets the status filter and posts the first page. Tab clicks, the search icon and pull gestures
 * all lead to sendQuery, which reads pageNo, statusList and the search text. The response listener
 * built in initRequest replaces or extends orderList, advances pageNo and decides whether pulling
 * up may load more. Tapping a row opens PatientDetailActivity with that order.
 */
package com.hk1949.aiodoctor.module.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.module.patient.data.net.PatientURL;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientDetailActivity;
import com.hk1949.aiodoctor.module.patient.ui.adapter.PatientListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Assigned by ButterKnife's binder through direct field access, so these must stay
     * non-private; they are null until bind runs in onCreateView.
     */
    TextView tvAll;
    TextView tvWaitService;
    TextView tvServicing;
    TextView tvFinish;
    PullToRefreshListView refreshList;
    LinearLayout lAll;
    LinearLayout lWaitService;
    LinearLayout lServicing;
    LinearLayout lFinish;
    EditText etSearchContent;
    ImageView ivSearch;
    RelativeLayout rlSearch;
    
    /**
     * Status values sent as filterStatus; btnClicked rebuilds this array on every tab change.
     */
    private JSONArray statusList;
    private PatientListAdapter patientListAdapter;
    private List<PatientOrderBean> orderList = new ArrayList<>();

    /**
     * Selected tab index, 0 to 3 for tvAll, tvWaitService, tvServicing and tvFinish, matching the
     * cases in onViewClicked and btnClicked.
     */
    private int clickFlag = 0;//当前选中标签

    /**
     * Page to request next, starting at 1; onResult advances it after each page except the last,
     * so a pull-up asks for the following page.
     */
    private int pageNo = 1;
    /**
     * Page size, used both as pageSize in the request and to compute the page total from the
     * reply.
     */
    private int pageCount = 20;

    private JsonRequestProxy rq_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_patient, container, false);
        // Binding must come first because initValue and btnClicked dereference the bound views;
        // initRequest must precede btnClicked, which cancels and posts through rq_list.
        ButterKnife.bind(this, v);
        initView(v);
        initValue();
        initEvent();
        initRequest();
        // Runs with clickFlag 0, highlighting the first tab and loading page 1 for every status in
        // that tab.
        btnClicked();
        return v;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    protected void initValue() {
        patientListAdapter = new PatientListAdapter(getActivity(), orderList);
        refreshList.setAdapter(patientListAdapter);
    }

    @Override
    protected void initEvent() {
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it = new Intent(getActivity(), PatientDetailActivity.class);
                // The list position is shifted down by one before indexing orderList, so position
                // 1 opens the first order; this relies on one row sitting above the data in the
                // refresh list.
                it.putExtra("order_bean", orderList.get(i - 1));
                startActivity(it);
            }
        });
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 so onResult clears the list; pull-up keeps pageNo,
                // which onResult has already moved to the next page.
                pageNo = 1;
                sendQuery();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                sendQuery();
            }
        });
    }

    @Override
    protected void initRequest() {
        rq_list = new JsonRequestProxy(getActivity(), PatientURL.getPatientList());
        rq_list.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String msg) {
                hideProgressDialog();
                // Both callbacks close the dialog shown by sendQuery and stop any pull animation,
                // whether or not the reply succeeded.
                refreshList.onRefreshComplete();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "网络异常，请重试" : msg);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                refreshList.onRefreshComplete();
                if ("200".equals(mDataParser.getValue(result, "code", String.class))) {
                    String data = mDataParser.getValue(result, "rows", String.class);
                    int total = mDataParser.getValue(result, "total", Integer.class);
                    // Rounds up: total 45 with pageCount 20 gives 2.25, so totalPage is 3; a total
                    // of 0 gives 0.
                    int totalPage = (int) Math.ceil((double) total / pageCount);
                    // Checked before pageNo is advanced, so only a first-page reply replaces the
                    // list; later pages append.
                    if (pageNo == 1) {
                        orderList.clear();
                    }
                    // With totalPage 3: after page 1 pageNo becomes 2 and pull-up stays enabled;
                    // after page 2 it becomes 3; after page 3 the mode drops to pull-down only and
                    // pageNo stays 3.
                    if (pageNo < totalPage) {
                        pageNo++;
                        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    List<PatientOrderBean> nowData = mDataParser.parseList(data, PatientOrderBean.class);
                    if (nowData != null) {
                        orderList.addAll(nowData);
                    }
                    // Runs even when rows parse to null, so a cleared first page still shows as
                    // empty.
                    patientListAdapter.notifyDataSetChanged();
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }

            @Override
            public void onResponseLocal(String result) {

            }

            @Override
            public void onResponseSuccess(String result) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View view) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab case records its index and lets btnClicked restyle the tabs, reset paging
            // and reload.
            case R.id.tv_all:
                clickFlag = 0;
                btnClicked();
                break;
            case R.id.tv_wait_service:
                clickFlag = 1;
                btnClicked();
                break;
            case R.id.tv_servicing:
                clickFlag = 2;
                btnClicked();
                break;
            case R.id.tv_finish:
                clickFlag = 3;
                btnClicked();
                break;
            case R.id.iv_search:
                // Search keeps the current tab filter and restarts at page 1; the search text is
                // read inside sendQuery.
                pageNo = 1;
                sendQuery();
                break;
        }
    }

    private void btnClicked() {
        // Every tab is reset to gray first, so only the one chosen below stands out.
        tvAll.setTextColor(getResources().getColor(R.color.gray_text));
        tvWaitService.setTextColor(getResources().getColor(R.color.gray_text));
        tvServicing.setTextColor(getResources().getColor(R.color.gray_text));
        tvFinish.setTextColor(getResources().getColor(R.color.gray_text));
        
        lAll.setBackground(getResources().getDrawable(R.drawable.bg_gray_3_10dp));
        lWaitService.setBackground(getResources().getDrawable(R.drawable.bg_gray_3_10dp));
        lServicing.setBackground(getResources().getDrawable(R.drawable.bg_gray_3_10dp));
        lFinish.setBackground(getResources().getDrawable(R.drawable.bg_gray_3_10dp));
        
        switch (clickFlag) {
            case 0:
                // Tab 0 sends the union of the values used by tabs 1, 2 and 3.
                statusList = new JSONArray();
                statusList.put("2");//待服务
                statusList.put("4");
                statusList.put("5");
                statusList.put("6");
                statusList.put("10");//服务结束
                tvAll.setTextColor(getResources().getColor(R.color.white));
                lAll.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                break;
            case 1:
                statusList = new JSONArray();
                statusList.put("2");//待服务
                tvWaitService.setTextColor(getResources().getColor(R.color.white));
                lWaitService.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                break;
            case 2:
                statusList = new JSONArray();
                statusList.put("4");
                statusList.put("5");
                statusList.put("6");
                tvServicing.setTextColor(getResources().getColor(R.color.white));
                lServicing.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                break;
            case 3:
                statusList = new JSONArray();
                statusList.put("10");//服务结束
                tvFinish.setTextColor(getResources().getColor(R.color.white));
                lFinish.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                break;
            // clickFlag is only set to 0 through 3 in this class; any other value sends an empty
            // filter array.
            default:
                statusList = new JSONArray();
                break;
        }
        pageNo = 1;
        // Cancels the request still pending for the previous filter before a new page 1 is posted
        // through the same rq_list.
        rq_list.cancel();
        sendQuery();

    }

    private void sendQuery() {
        // The dialog shown here is hidden by onResult or onResponseError.
        showProgressDialog("加载中...");
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", pageNo);
            json.put("pageSize", pageCount);
            json.put("filterStatus", statusList);
            json.put("orderBy", "service_end_date desc");
            // patientName is added only when the search box has text, so an empty box queries by
            // status alone.
            if (!StringUtil.isNull(etSearchContent.getText().toString())) {
                json.put("patientName", etSearchContent.getText().toString());
            }
            rq_list.post(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
