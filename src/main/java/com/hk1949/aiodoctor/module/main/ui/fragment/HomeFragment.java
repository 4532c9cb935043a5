/*
 * Drives a doctor's home dashboard: a profile header, three work counts, a list of patient
 * exception reminders and a list of today's orders, plus shortcuts to verification, services,
 * quick replies and the account. onCreateView binds the views, then initRequest builds four JSON
 * request proxies with their response listeners, and three of those requests are posted at once.
 * Each onResult checks for code 200 and then either fills views or toasts the server's msg.
 * Handling a reminder posts the fourth proxy, and a successful result re-posts the reminder query
 * so the list refreshes. onResume redraws the header from the cached user, and onViewClicked gates
 * navigation on authentication status "3".
 */
package com.hk1949.aiodoctor.module.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.bean.DoctorBean;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.NoScrollListView;
import com.hk1949.aiodoctor.module.home.data.model.ExceptionInfoBean;
import com.hk1949.aiodoctor.module.home.data.net.HomeURL;
import com.hk1949.aiodoctor.module.home.ui.adapter.ExceptionInfoAdapter;
import com.hk1949.aiodoctor.module.home.ui.adapter.TodayOrderAdapter;
import com.hk1949.aiodoctor.module.message.chat.ChatActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.MyServiceActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.QuickReplyActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.MyAccountActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.verify.VerifyDoctorActivity;
import com.hk1949.aiodoctor.module.patient.data.net.PatientURL;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientDetailActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_job_title)
    TextView tvJobTitle;
    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.tv_hospital_dept)
    TextView tvHospitalDept;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;
    @BindView(R.id.layout_person_info)
    LinearLayout layoutPersonInfo;
    @BindView(R.id.tv_patient_number)
    TextView tvPatientNumber;
    @BindView(R.id.tv_today_order)
    TextView tvTodayOrder;
    @BindView(R.id.tv_waiting_processed)
    TextView tvWaitingProcessed;
    @BindView(R.id.iv_my_server)
    ImageView ivMyServer;
    @BindView(R.id.iv_quick_reply)
    ImageView ivQuickReply;
    @BindView(R.id.iv_my_account)
    ImageView ivMyAccount;
    @BindView(R.id.lay_empty_exception)
    LinearLayout layEmptyException;
    @BindView(R.id.lv_exception_reminder)
    NoScrollListView lvExceptionReminder;
    @BindView(R.id.lay_empty_order)
    LinearLayout layEmptyOrder;
    @BindView(R.id.lv_order)
    NoScrollListView lvOrder;

    /**
     * Each proxy is created once in initRequest and reused for every post. Every rq* method
     * therefore needs initRequest to have run first, or it dereferences null.
     */
    private JsonRequestProxy rq_notifyExceptionInfo;
    private JsonRequestProxy rq_patientExceptionInfo;
    private JsonRequestProxy rq_totalCnt;
    private JsonRequestProxy rq_todayOrder;


    /**
     * Order matters here. ButterKnife.bind must fill the view fields before any response callback
     * touches them, and initRequest must create the proxies before the three rq* calls post on
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View viewRoot = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, viewRoot);
        initView(viewRoot);
        initValue();
        initEvent();
        initRequest();
        // The three queries are posted back to back without waiting for each other. Their
        // responses can arrive in any order, and each callback touches only its own views.
        rqQueryTotalCnt();
        rqPatientExceptionInfo();
        rqTodayOrder();
        return viewRoot;
    }

    @Override
    protected void initView(View root) {

    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initRequest() {
        //查询工作概括统计
        rq_totalCnt = new JsonRequestProxy(HomeURL.queryTotalCnt());
        // Only onResponseError and onResult do any work in these listeners. The other two
        // callbacks are empty, so each payload is handled entirely in onResult.
        rq_totalCnt.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String remoteData) {
            }

            @Override
            public void onResponseSuccess(String localData) {

            }

            @Override
            public void onResponseError(String error) {
                // On error the dialog is hidden and the error text is toasted, or 请求失败 when that
                // text is empty. The views keep whatever they showed before.
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(error) ? "请求失败" : error);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                // Only code 200 counts as success. Any other code goes to the else branch, which
                // toasts the server's msg, or 请求失败 when msg is empty; the other three listeners
                // follow the same pattern.
                if (200 == mDataParser.getValue(result, "code", Integer.class)) {
                    String data = mDataParser.getValue(result, "data", String.class);
                    // data is taken out as a JSON string and parsed again for each count.
                    int patientCount = mDataParser.getValue(data, "personCnt", Integer.class);
                    int messageCount = mDataParser.getValue(data, "imInfoCnt", Integer.class);
                    int orderCount = mDataParser.getValue(data, "todayOrderCnt", Integer.class);

                    // Note the mapping: imInfoCnt goes to the waiting-processed view. For example,
                    // personCnt 12, imInfoCnt 3 and todayOrderCnt 5 display as 12, 5 and 3 in the
                    // patient, today-order and waiting views.
                    tvPatientNumber.setText(String.valueOf(patientCount));
                    tvTodayOrder.setText(String.valueOf(orderCount));
                    tvWaitingProcessed.setText(String.valueOf(messageCount));
                } else {
                    String msg = mDataParser.getValue(result, "msg", String.class);
                    ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "请求失败" : msg);
                }
            }
        });
        //消息通知：异常提醒处理
        rq_notifyExceptionInfo = new JsonRequestProxy(HomeURL.notifyExceptionInfo());
        // This proxy is posted only by rqHandleException. On code 200 it reloads the reminder list
        // from the server instead of editing the current adapter, so a handled item disappears
        // only if the server no longer returns it.
        rq_notifyExceptionInfo.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String remoteData) {
            }

            @Override
            public void onResponseSuccess(String localData) {

            }

            @Override
            public void onResponseError(String error) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(error) ? "请求失败" : error);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                if (200 == mDataParser.getValue(result, "code", Integer.class)) {
                    //重新获取数据
                    rqPatientExceptionInfo();
                } else {
                    String msg = mDataParser.getValue(result, "msg", String.class);
                    ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "请求失败" : msg);
                }
            }
        });
        //消息提醒异常列表
        rq_patientExceptionInfo = new JsonRequestProxy(HomeURL.queryPatientExceptionInfo());
        rq_patientExceptionInfo.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String remoteData) {
            }

            @Override
            public void onResponseSuccess(String localData) {

            }

            @Override
            public void onResponseError(String error) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(error) ? "请求失败" : error);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                if (200 == mDataParser.getValue(result, "code", Integer.class)) {
                    String data = mDataParser.getValue(result, "data", String.class);
                    // 提醒列表
                    List<ExceptionInfoBean> exceptionInfoList = mDataParser.parseList(data, ExceptionInfoBean.class);
                    // 无提醒信息
                    if (exceptionInfoList == null || exceptionInfoList.size() <= 0) {
                        layEmptyException.setVisibility(View.VISIBLE);
                        lvExceptionReminder.setVisibility(View.GONE);
                        return;
                    }
                    // 有提醒信息
                    layEmptyException.setVisibility(View.GONE);
                    lvExceptionReminder.setVisibility(View.VISIBLE);
                    // A new adapter is built for each response instead of updating the old one, so
                    // every refresh replaces the whole list.
                    ExceptionInfoAdapter exceptionInfoAdapter = new ExceptionInfoAdapter(getActivity(), exceptionInfoList);
                    exceptionInfoAdapter.setOnDealClickListener(new ExceptionInfoAdapter.OnDealClickListener() {
                        @Override
                        public void clickDeal(ExceptionInfoBean exceptionInfoBean) {
                            //更新
                            rqHandleException(exceptionInfoBean.getMessageId());
                            ChatInfo chatInfo = new ChatInfo();
                            // The chat opens as a one-to-one conversation with the reminder's
                            // source user, using the id and name taken from the bean.
                            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                            chatInfo.setId(exceptionInfoBean.getSrcUserId());
                            chatInfo.setChatName(exceptionInfoBean.getSrcUserName());
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    lvExceptionReminder.setAdapter(exceptionInfoAdapter);
                } else {
                    String msg = mDataParser.getValue(result, "msg", String.class);
                    ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "请求失败" : msg);
                }
            }
        });
        //查询今日列表
        rq_todayOrder = new JsonRequestProxy(PatientURL.getPatientList());
        rq_todayOrder.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String remoteData) {
            }

            @Override
            public void onResponseSuccess(String localData) {

            }

            @Override
            public void onResponseError(String error) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(error) ? "请求失败" : error);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                if (200 == mDataParser.getValue(result, "code", Integer.class)) {
                    // Unlike the other queries, the order list is read from the top-level rows
                    // field, not from data.
                    String data = mDataParser.getValue(result, "rows", String.class);
                    // 订单列表
                    List<PatientOrderBean> orderInfoList = mDataParser.parseList(data, PatientOrderBean.class);
                    // 无订单
                    if (orderInfoList == null || orderInfoList.size() <= 0) {
                        layEmptyOrder.setVisibility(View.VISIBLE);
                        lvOrder.setVisibility(View.GONE);
                        return;
                    }
                    // 有订单
                    layEmptyOrder.setVisibility(View.GONE);
                    lvOrder.setVisibility(View.VISIBLE);
                    TodayOrderAdapter todayOrderAdapter = new TodayOrderAdapter(getActivity(), orderInfoList);
                    // Tapping an order opens PatientDetailActivity with the whole PatientOrderBean
                    // under the order_bean extra. putExtra accepts it only because the bean is
                    // Serializable or Parcelable.
                    todayOrderAdapter.setOnDealClickListener(new TodayOrderAdapter.OnDealClickListener() {
                        @Override
                        public void clickDeal(PatientOrderBean patientOrderBean) {
                            Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
                            intent.putExtra("order_bean", patientOrderBean);
                            startActivity(intent);
                        }
                    });
                    lvOrder.setAdapter(todayOrderAdapter);
                } else {
                    String msg = mDataParser.getValue(result, "msg", String.class);
                    ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "请求失败" : msg);
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Runs on every resume and rereads the cached user, so the header reflects whatever the user
     * manager holds at that moment rather than a fresh server copy.
     */
    @Override
    public void onResume() {
        super.onResume();
        DoctorBean currentUser = mUserManager.getUserCached();
        String authenticationStatus = currentUser.getAuthenticationStatus();
        // Status "3" is the only verified state here; in that case the header shows name, title,
        // hospital, department and avatar. Any other status shows the phone number, an empty title
        // and a status message.
        if ("3".equals(authenticationStatus)) {
            ivCertification.setImageResource(R.drawable.pic_certification_yes);
            //已通过认证
            tvUsername.setText(currentUser.getPersonName());
            tvJobTitle.setText(currentUser.getTechnicalLable());
            // For example, hospital "X" and department "Y" are displayed as "X | Y".
            tvHospitalDept.setText(currentUser.getHospitalName() + " | " + currentUser.getDeptName());
            ImageLoader.displayImage(currentUser.getPicPath(), ivTouxiang, ImageLoader.getCommon(R.drawable.default_head_doctor));
        } else {
            //未通过认证，显示手机号
            ivCertification.setImageResource(R.drawable.pic_certification_no);
            tvUsername.setText(mUserManager.getMobilePhone());
            tvJobTitle.setText("");
            // Statuses "4" and "2" get their own messages. null or any other value falls through
            // to the not-verified text.
            if ("4".equals(authenticationStatus)) {
                tvHospitalDept.setText("认证失败，您可以重新认证");
            } else if ("2".equals(authenticationStatus)) {
                tvHospitalDept.setText("认证审核中，无法开展健康服务");
            } else {
                tvHospitalDept.setText("未认证，无法开展健康服务");
            }
        }
    }

    /**
     * Sends the reminder's messageId to mark it handled. A successful result triggers a fresh
     * reminder query through rq_notifyExceptionInfo's listener.
     */
    private void rqHandleException(int messageId) {
        showProgressDialog("请稍等");
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);
        rq_notifyExceptionInfo.post(mDataParser.toDataStr(params));
    }

    private void rqQueryTotalCnt() {
        showProgressDialog("请稍等");
        Map<String, Object> params = new HashMap<>();
        params.put("doctorId", mUserManager.getDoctorId());
        rq_totalCnt.post(mDataParser.toDataStr(params));
    }

    private void rqPatientExceptionInfo() {
        showProgressDialog("请稍等");
        Map<String, Object> params = new HashMap<>();
        params.put("doctorId", mUserManager.getDoctorId());
        rq_patientExceptionInfo.post(mDataParser.toDataStr(params));
    }

    /**
     * Asks for page 1 with a page size of 9999, so the whole list is expected in one page; no
     * later page is ever requested. Unlike the other queries, no doctorId is sent.
     */
    private void rqTodayOrder() {
        showProgressDialog("请稍等");
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 9999);
        // The four status strings are sent as an array and serialized by toDataStr together with
        // the paging values.
        params.put("filterStatus", new String[]{"2", "4", "5", "6"});
        rq_todayOrder.post(mDataParser.toDataStr(params));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Reached through the debounced listeners attached when the view is bound. Each case sets its
     * target activity on the one Intent built above.
     */
    @OnClick({R.id.iv_certification, R.id.iv_my_server, R.id.iv_quick_reply, R.id.iv_my_account})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_certification:
                // 已认证不响应，其他状态跳转认证页面
                if (Objects.equals(mUserManager.getAuthenticationStatus(), "3")) {

                } else {
                    intent.setClass(getActivity(), VerifyDoctorActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_my_server:
                // 已认证才能开通服务
                if (!"3".equals(mUserManager.getAuthenticationStatus())) {
                    Toast.makeText(getActivity(), "医生未认证，无法开启服务", Toast.LENGTH_SHORT).show();
                    return;
                }
                //可以跳转
                intent.setClass(getActivity(), MyServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_quick_reply:
                //所有人都可以
                intent.setClass(getActivity(), QuickReplyActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_my_account:
                //所有人都可以
                intent.setClass(getActivity(), MyAccountActivity.class);
                startActivity(intent);
                break;
        }
    }
}
