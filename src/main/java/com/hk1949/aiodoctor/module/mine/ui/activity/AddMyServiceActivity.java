/*
 * Lets the doctor add service units that are missing from their current list, then submit the
 * whole set. onCreate builds both request proxies first. initValue then reads the passed
 * MyServiceBean list and joins each serviceUnit into typeStr. With fewer than three entries it
 * posts a dictionary query: the children of the first parent entry map dictValue to dictLabel, and
 * setDescribe inserts a default bean for each of units 1, 2 and 3 that is absent before the
 * adapter is set. The right title button posts the existing beans plus any new ones whose
 * currentStatus is "1", and a "200" code closes the screen.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryBean;
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryFaterhBean;
import com.hk1949.aiodoctor.module.mine.data.model.MyServiceBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyServiceURL;
import com.hk1949.aiodoctor.module.mine.ui.adapter.AddServiceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMyServiceActivity extends BaseActivity {
    /**
     * Intent extra key. Its value must be a Serializable List of MyServiceBean, because initValue
     * casts it without a check.
     */
    public static final String SERVICELIST = "service_list";
    //已有的服务类型
    private String typeStr="";
    CommonTitle ctTitle;
    ListView listview;
    private AddServiceAdapter addAdapter;
    /**
     * This proxy posts to addService() and submits the chosen services.
     */
    private JsonRequestProxy rq_list;
    /**
     * This proxy fetches the description dictionary that setDescribe uses for the beans it
     * inserts.
     */
    private JsonRequestProxy rq_discribe;
    /**
     * initValue, setDescribe, the adapter and sendAddRequest all share this one list. setDescribe
     * inserts into it before the adapter is created.
     */
    private List<MyServiceBean> serviceList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_service);
        ButterKnife.bind(this);
        // initRequest must run before initValue, because initValue may post through rq_discribe
        // straight away.
        initRequest();
        initView();
        initValue();
        initEvent();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValue() {
        serviceList = (List<MyServiceBean>) getIntent().getSerializableExtra(SERVICELIST);
        // The list screen sends null when it has not loaded yet: then every unit is missing.
        if (serviceList == null) serviceList = new ArrayList<>();
        for (MyServiceBean bean : serviceList) {
            // Example: units "1" and "3" give "|1|3". setDescribe and sendAddRequest test
            // membership with contains(), which is a substring match, not a split on "|".
            typeStr=typeStr+"|"+bean.getServiceUnit();
        }
        // Fewer than three entries means at least one of units 1, 2 and 3 may be absent, so the
        // descriptions are fetched first. Otherwise the passed list is shown as it is.
        if (serviceList.size()<3){
            sendServiceDescribe();
        }
        else
            setAddAdapter();
    }

    @Override
    protected void initEvent() {

        ctTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //设置所有的服务项目
               sendAddRequest();
            }
        });
    }

    @Override
    protected void initRequest() {
        rq_list=new JsonRequestProxy(getActivity(), MyServiceURL.addService());
        rq_list.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String error) {
                hideProgressDialog();
                // A null or empty error text falls back to a generic network message.
                ToastFactory.showToast(getActivity(),StringUtil.isNull(error)?"网络异常，请重试":error);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                // Success depends only on the body's code field being the string "200". Any other
                // value shows the failure toast and keeps the screen open.
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)){
                    ToastFactory.showToast(getActivity(),"服务设置成功");
                    finish();
                }
                else {
                    ToastFactory.showToast(getActivity(),"服务设置失败，请重试");

                }
            }

            @Override
            public void onResponseSuccess(String result) {

            }

            @Override
            public void onResponseLocal(String result) {

            }
        });
        rq_discribe=new JsonRequestProxy(getActivity(), MyServiceURL.getServiceDiscribe());
        rq_discribe.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String error) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(),StringUtil.isNull(error)?"网络异常，请重试":error);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)){
                    String data = mDataParser.getValue(result, "data", String.class);
                    List<DictionaryFaterhBean> beans = mDataParser.parseList(data, DictionaryFaterhBean.class);
                    // A null or empty result leaves the screen with no adapter and no toast.
                    if (beans!=null&&beans.size()>0){
                        // Only the first parent entry is used. Its children become a map from
                        // dictValue to dictLabel, so value "1" maps to the description used for
                        // unit 1.
                        DictionaryFaterhBean bean = beans.get(0);
                        Map<String,String> map=new HashMap<>();
                        for (DictionaryBean dic : bean.getChildren()) {
                            map.put(dic.getDictValue(),dic.getDictLabel());
                        }
                        setDescribe(map);
                    }
                }
                else {
                    ToastFactory.showToast(getActivity(),"数据获取失败，请重试");

                }
            }

            @Override
            public void onResponseSuccess(String result) {

            }

            @Override
            public void onResponseLocal(String result) {

            }
        });
    }

    /**
     * 设置缺少项目的描述
     * @param map
     */
    private void setDescribe(Map<String,String> map) {
        // The insert order puts the units in the sequence 1, 2, 3. Unit 1 goes to index 0, unit 3
        // to the end, then unit 2 to index 1. Example: an empty list becomes [1], then [1, 3],
        // then [1, 2, 3]. A list holding only unit 3 becomes [1, 3], then [1, 2, 3].
        if (!typeStr.contains("1")){
            MyServiceBean bean=new MyServiceBean();
            // New beans start with currentStatus "0", so sendAddRequest leaves them out unless
            // their status becomes "1". map.get returns null when the dictionary has no entry for
            // that value.
            bean.setCurrentStatus("0");
            bean.setServiceUnit("1");
            bean.setServiceDescribe(map.get("1"));
            bean.setServiceType("1");
            bean.setServiceName("5");
            bean.setServiceRemark("1");
            serviceList.add(0,bean);
        }
        if (!typeStr.contains("3")){
            MyServiceBean bean=new MyServiceBean();
            bean.setCurrentStatus("0");
            bean.setServiceUnit("3");
            bean.setServiceDescribe(map.get("3"));
            bean.setServiceType("1");
            bean.setServiceName("5");
            bean.setServiceRemark("1");
            serviceList.add(bean);
        }
        if (!typeStr.contains("2")){
            MyServiceBean bean=new MyServiceBean();
            bean.setCurrentStatus("0");
            bean.setServiceUnit("2");
            bean.setServiceDescribe(map.get("2"));
            bean.setServiceType("1");
            bean.setServiceName("5");
            bean.setServiceRemark("1");
            serviceList.add(1,bean);
        }
        setAddAdapter();
    }

    void sendServiceDescribe() {
        showProgressDialog("请稍等");
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // The body is a JSON array holding one object:
        // [{"dictType":"doctor_service_time_remark"}].
        map.put("dictType", "doctor_service_time_remark");
        list.add(map);
        rq_discribe.post(JSON.toJSONString(list));

    }

    /**
     * 发送请求
     */
    void sendAddRequest() {
        List<MyServiceBean> list = new ArrayList<>();
        for (MyServiceBean bean : serviceList) {
            //已有的服务全部提交，新增的服务只提交已开启的
            if (!StringUtil.isNull(typeStr) && typeStr.contains(bean.getServiceUnit())) {
                list.add(bean);
                continue;
            }
            // Example: typeStr "|1" with beans for units 1, 2 and 3 whose statuses are "0", "1"
            // and "0" sends units 1 and 2.
            if ("1".equals(bean.getCurrentStatus()))
                list.add(bean);
        }
        showProgressDialog("请稍等");
        // An empty selection is still posted, as "[]".
        rq_list.post(JSON.toJSONString(list));
    }

    void setAddAdapter() {
        if (serviceList != null) {
            // This runs after setDescribe has finished inserting, or directly from initValue, so
            // the adapter receives the complete list.
            addAdapter = new AddServiceAdapter(getActivity(), serviceList);
            listview.setAdapter(addAdapter);
            addAdapter.notifyDataSetChanged();
        }
    }
}
