/*
 * Shows the doctor's withdrawal records in a pull-to-refresh list. onCreate binds the views, wires
 * the title and refresh listeners, builds one request proxy and posts it at once; each pull
 * repeats the same post. The proxy's onResult reads the response code and, on "200", parses the
 * rows into beans and shows them through a fresh adapter. Both the result and the error paths
 * close the progress dialog and the refresh indicator.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.WithdrawCashDetailBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyAccountURL;
import com.hk1949.aiodoctor.module.mine.ui.adapter.myaccount.WithdrawCashDetailAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额明细页面
 */
public class WithdrawCashDetailsActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind from ct_title and lv_withdraw_cash, and null until then.
     */
    CommonTitle ctTitle;

    PullToRefreshListView lvWithdrawCash;

    private WithdrawCashDetailAdapter cashDetailAdapter;

    private JsonRequestProxy rq_details;

    private List<WithdrawCashDetailBean> withdrawCashDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash_details);
        // Binding must come before initEvent, which calls methods on both bound views.
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        // initRequest must run before rqDetails, since rqDetails posts through rq_details, which
        // is null until then.
        initRequest();
        // 获取账户数据
        rqDetails();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
        lvWithdrawCash.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                rqDetails();
            }
        });
    }

    @Override
    protected void initRequest() {
        rq_details = new JsonRequestProxy(getActivity(), MyAccountURL.queryWithdrawCashList());
        rq_details.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String local) {

            }

            @Override
            public void onResponseSuccess(String data) {

            }

            @Override
            public void onResponseError(String err) {
                hideProgressDialog();
                // Ends the pull-to-refresh spinner even when the load fails, so the list can be
                // pulled again.
                lvWithdrawCash.onRefreshComplete();
                ToastFactory.showToast(getActivity(), err);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                lvWithdrawCash.onRefreshComplete();
                String code = mDataParser.getValue(result, "code", String.class);
                // code is compared as a string, so any other value, including a missing one, goes
                // to the retry toast and leaves the list as it was.
                if ("200".equals(code)) {
                    String rows = mDataParser.getValue(result, "rows", String.class);
                    withdrawCashDetails = mDataParser.parseList(rows, WithdrawCashDetailBean.class);
                    // 设置adapter
                    cashDetailAdapter = new WithdrawCashDetailAdapter(getActivity(), withdrawCashDetails);
                    // A new adapter is built and set on every successful load, so the list shows
                    // only the latest rows rather than appending to the old ones.
                    lvWithdrawCash.setAdapter(cashDetailAdapter);
                } else {
                    ToastFactory.showToast(getActivity(), "网络异常，请重试");
                }
            }
        });
    }

    /**
     * 获取提现记录列表
     */
    private void rqDetails() {
        showProgressDialog("请稍等");
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the trace is printed and the request is still posted, without
            // doctorId.
            jsonObject.put("doctorId", mUserManager.getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rq_details.post(jsonObject);
    }

}
