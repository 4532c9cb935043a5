/*
 * Shows the doctor's service list and opens the screen for adding services. Views are bound by
 * Butterknife in onCreate, and the list request is built once in initRequest. onResume then posts
 * that request, so the list is fetched on first display and again whenever the user returns, for
 * example from AddMyServiceActivity. A reply with code "200" installs a new adapter over the
 * parsed list, while other codes or network errors only show a toast.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.model.MyServiceBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyServiceURL;
import com.hk1949.aiodoctor.module.mine.ui.adapter.MyServiceAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyServiceActivity extends BaseActivity {


    @BindView(R.id.ct_title)
    CommonTitle ctTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ig_add)
    ImageView igAdd;
    JsonRequestProxy rq_list;
    /**
     * Null until a successful reply; each refresh replaces it rather than appending to it, and it
     * is also handed to the add screen.
     */
    List<MyServiceBean> service_list;
    private MyServiceAdapter serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendRequest();
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
    }

    @Override
    protected void initRequest() {
        rq_list = new JsonRequestProxy(getActivity(), MyServiceURL.getServiceList());
        rq_list.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String tip) {

            }

            @Override
            public void onResult(String suc) {
                hideProgressDialog();
                if ("200".equals(mDataParser.getValue(suc, "code", String.class))) {
                    String data = mDataParser.getValue(suc, "data", String.class);
                    service_list = mDataParser.parseList(data, MyServiceBean.class);
                        // When parsing yields null, the previous adapter and rows stay on screen
                        // and no message is shown.
                        if(service_list != null){
                            serviceAdapter = new MyServiceAdapter(getActivity(),service_list);
                            listview.setAdapter(serviceAdapter);
                            serviceAdapter.notifyDataSetChanged();
                        }

                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }

            }

            @Override
            public void onResponseError(String err) {
                hideProgressDialog();
                err = StringUtil.isNull(err) ? "网络异常，请重试" : err;
                ToastFactory.showToast(getActivity(), err);
            }

            @Override
            public void onResponseLocal(String msg) {

            }
        });
    }

    private void sendRequest() {
        showProgressDialog("请稍等");
        Map<String, Object> params = new HashMap<>();
        // Fixed filters: service type "1", ordered by service_unit.
        params.put("serviceType", "1");
        params.put("orderBy", "service_unit");
        // toDataStr serializes the parameter map into the request body; the reply arrives in the
        // listener set up in initRequest.
        rq_list.post(mDataParser.toDataStr(params));

    }
    @OnClick(R.id.ig_add)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), AddMyServiceActivity.class);
        // Passes the currently loaded list under AddMyServiceActivity.SERVICELIST; it is null if
        // no list reply has succeeded yet.
        intent.putExtra(AddMyServiceActivity.SERVICELIST, (Serializable) service_list);
        startActivity(intent);
    }
}
