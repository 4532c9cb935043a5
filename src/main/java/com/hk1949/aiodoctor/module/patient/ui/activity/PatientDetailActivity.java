/*
 * Shows one patient's order summary and latest measurement values, and opens related screens from
 * them. onCreate binds the views and reads the PatientOrderBean passed under ORDER_BEAN; if the
 * bean is present it runs initView, initValue, initEvent, initRequest and sendRequest in that
 * order. initRequest builds the request proxy and its listener, and sendRequest then posts the
 * person id on it. A successful response is parsed into a MeasureDataBean, and initDataLay shows
 * and fills only the measurement groups that bean contains. onViewClicked sends each clickable
 * view to a chat, a native screen, or a PatientWebActivity page built by startWeb, each keyed by
 * the bean's person id.
 */
package com.hk1949.aiodoctor.module.patient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.url.WebURL;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.ecg.ui.activity.EcgHistoryActivity;
import com.hk1949.aiodoctor.module.message.chat.ChatActivity;
import com.hk1949.aiodoctor.module.patient.data.model.MeasureDataBean;
import com.hk1949.aiodoctor.module.patient.data.net.PatientURL;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PatientDetailActivity extends BaseActivity {
    /**
     * Every field annotated with BindView is assigned in onCreate by ButterKnife.bind, using the
     * id in the annotation. The fields are package-visible because the binder assigns them
     * directly.
     */
    @BindView(R.id.ig_header)
    ImageView igHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_time_left)
    TextView tvTimeLeft;
    @BindView(R.id.ig_status)
    ImageView igStatus;
    @BindView(R.id.begin_service)
    TextView beginService;
    @BindView(R.id.ct_title)
    CommonTitle ctTitle;
    @BindView(R.id.iv_basic_info)
    ImageView ivBasicInfo;
    @BindView(R.id.iv_health_report)
    ImageView ivHealthReport;
    @BindView(R.id.iv_medic_record)
    ImageView ivMedicRecord;
    @BindView(R.id.tv_more_bp)
    TextView tvMoreBp;
    @BindView(R.id.tv_data_bp_value)
    TextView tvDataBpValue;
    @BindView(R.id.tv_data_bp_xinlv)
    TextView tvDataBpXinlv;
    @BindView(R.id.tv_data_bp_afib)
    TextView tvDataBpAfib;
    @BindView(R.id.lay_bp)
    LinearLayout layBp;
    @BindView(R.id.tv_more_bs)
    TextView tvMoreBs;
    @BindView(R.id.tv_data_bs_type)
    TextView tvDataBsType;
    @BindView(R.id.tv_data_bs_value)
    TextView tvDataBsValue;
    @BindView(R.id.lay_bs)
    LinearLayout layBs;
    @BindView(R.id.tv_more_ecg)
    TextView tvMoreEcg;
    @BindView(R.id.tv_data_ecg_xinlv)
    TextView tvDataEcgXinlv;
    @BindView(R.id.tv_data_ecg_qrs)
    TextView tvDataEcgQrs;
    @BindView(R.id.tv_data_ecg_pr)
    TextView tvDataEcgPr;
    @BindView(R.id.tv_data_ecg_qt)
    TextView tvDataEcgQt;
    @BindView(R.id.tv_data_ecg_st)
    TextView tvDataEcgSt;
    @BindView(R.id.lay_ecg)
    LinearLayout layEcg;
    @BindView(R.id.tv_more_bmi)
    TextView tvMoreBmi;
    @BindView(R.id.tv_data_bmi_height)
    TextView tvDataBmiHeight;
    @BindView(R.id.tv_data_bmi_weight)
    TextView tvDataBmiWeight;
    @BindView(R.id.tv_data_bmi_bmi)
    TextView tvDataBmiBmi;
    @BindView(R.id.tv_data_bmi_fat_percentage)
    TextView tvDataBmiFatPercentage;
    @BindView(R.id.tv_data_bmi_moisture)
    TextView tvDataBmiMoisture;
    @BindView(R.id.tv_data_bmi_muscles)
    TextView tvDataBmiMuscles;
    @BindView(R.id.tv_data_bmi_skeleton)
    TextView tvDataBmiSkeleton;
    @BindView(R.id.tv_data_bmi_metabolism)
    TextView tvDataBmiMetabolism;
    @BindView(R.id.lay_bmi)
    LinearLayout layBmi;
    @BindView(R.id.tv_more_ua)
    TextView tvMoreUa;
    @BindView(R.id.tv_data_ua_value)
    TextView tvDataUaValue;
    @BindView(R.id.lay_ua)
    LinearLayout layUa;
    @BindView(R.id.tv_more_bf)
    TextView tvMoreBf;
    @BindView(R.id.tv_data_bf_tchol)
    TextView tvDataBfTchol;
    @BindView(R.id.tv_data_bf_tg)
    TextView tvDataBfTg;
    @BindView(R.id.tv_data_bf_hdl)
    TextView tvDataBfHdl;
    @BindView(R.id.tv_data_bf_ldl)
    TextView tvDataBfLdl;
    @BindView(R.id.lay_bf)
    LinearLayout layBf;
    @BindView(R.id.tv_more_bo)
    TextView tvMoreBo;
    @BindView(R.id.tv_data_bo_value)
    TextView tvDataBoValue;
    @BindView(R.id.lay_bo)
    LinearLayout layBo;
    @BindView(R.id.tv_more_whr)
    TextView tvMoreWhr;
    @BindView(R.id.tv_data_whr_value)
    TextView tvDataWhrValue;
    @BindView(R.id.lay_whr)
    LinearLayout layWhr;
    @BindView(R.id.tv_more_temp)
    TextView tvMoreTemp;
    @BindView(R.id.tv_data_temp_value)
    TextView tvDataTempValue;
    @BindView(R.id.lay_temp)
    LinearLayout layTemp;
    /**
     * Intent extra key under which the caller passes the Serializable PatientOrderBean.
     */
    public static final String ORDER_BEAN = "order_bean";
    /**
     * The patient order this screen describes. It is non-null once onCreate passes its check, and
     * every handler reads the person id, name, age, sex and status from it.
     */
    PatientOrderBean bean;
    /**
     * Built once in initRequest and posted on by sendRequest. Its listener hides the progress
     * dialog and fills the measurement layout.
     */
    JsonRequestProxy rq_lastMonitorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);
        // Binding must follow setContentView because views are looked up in the layout just set.
        // It also runs before the bean check, so the fields are bound even when the activity then
        // finishes.
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent. The cast throws if the extra
        // holds a different type.
        bean = (PatientOrderBean) getIntent().getSerializableExtra(ORDER_BEAN);
        // None of the init steps can work without a bean, so the activity shows a short toast and
        // finishes. return stops onCreate from continuing to the init calls.
        if (bean == null) {
            Toast.makeText(this, "患者数据异常，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initView();
        initValue();
        initEvent();
        // initRequest must come before sendRequest, which posts on rq_lastMonitorList and would
        // otherwise dereference null.
        initRequest();
        sendRequest();
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initValue() {
        ImageLoader.displayImage(bean.getPersonPic(), igHeader, ImageLoader.getCommon(R.drawable.default_head));
        // String concatenation turns a null getter result into the text null. For example, name A,
        // age 30 and sex M produce "A 30岁 M".
        tvName.setText(bean.getPatientName() + " " + bean.getAge() + "岁 " + bean.getSex());
        tvSource.setText("来源：健康咨询");
        // The null test runs first, so the unboxing in the comparison with zero cannot throw.
        // Null, zero and negative days all show the ended text.
        if (bean.getSurplusDays() != null && bean.getSurplusDays() > 0) {
            tvTimeLeft.setText("服务还剩" + bean.getSurplusDaysStr() + "到期");
        } else {
            tvTimeLeft.setText("服务已结束");
        }

        // Three cases by status code. "2" hides the begin-service button, "10" switches its label
        // to viewing the consultation, and any other value keeps the layout's label with the
        // in-service icon.
        if (bean.getCurrentStatus().equals("2")) {//未接诊
            igStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_wait_service));
            beginService.setVisibility(View.GONE);
        } else if (bean.getCurrentStatus().equals("10")) {//已结束
            igStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_finish));
            beginService.setText("查看问诊");
        } else {//问诊中
            igStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_servicing));
        }
    }


    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
    }

    @Override
    protected void initRequest() {
        // Only the endpoint and context are fixed here. The request body is supplied later by
        // sendRequest.
        rq_lastMonitorList = new JsonRequestProxy(getActivity(), PatientURL.queryLastMonitorList());
        // Of the four callbacks, only onResult and onResponseError do any work.
        rq_lastMonitorList.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String response) {

            }

            @Override
            public void onResult(String response) {
                // The dialog is dismissed before the code is checked, so it closes on success and
                // on failure alike.
                hideProgressDialog();
                // The response is read as JSON with a string code. Only exactly "200" counts as
                // success; any other code, including a missing one, shows the failure toast.
                String code = mDataParser.getValue(response, "code", String.class);
                if ("200".equals(code)) {
                    // data is extracted as a string and parsed a second time into MeasureDataBean.
                    // If that parse gives null, no group is shown or filled.
                    String data = mDataParser.getValue(response, "data", String.class);
                    MeasureDataBean measureDataBean = mDataParser.parseObject(data, MeasureDataBean.class);
                    if (measureDataBean != null) {
                        initDataLay(measureDataBean);
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }

            @Override
            public void onResponseLocal(String response) {

            }

            @Override
            public void onResponseError(String error) {
                hideProgressDialog();
                // StringUtil.isNull decides whether the server error text is usable. When it is
                // not, a generic network message is shown instead.
                ToastFactory.showToast(getActivity(), StringUtil.isNull(error) ? "网络异常，请重试" : error);
            }
        });
    }

    /**
     * All nine measurement groups are handled the same way. A non-null group bean makes its layout
     * visible and writes its values, and a null group leaves its layout as it was. A value turns
     * red when its flag is anything but the string "0"; since null is not "0", a missing flag also
     * shows red.
     */
    private void initDataLay(MeasureDataBean measureDataBean) {
        MeasureDataBean.PressureBean bpBean = measureDataBean.getPressure();
        if (bpBean != null) {
            layBp.setVisibility(View.VISIBLE);
            // Putting "0" first in Objects.equals makes the test null-tolerant. A null exception
            // sign compares unequal and is coloured.
            if (!Objects.equals("0", bpBean.getExceptionSign())) {
                tvDataBpValue.setTextColor(getResources().getColor(R.color.red));
            }
            // For example, getSbp 120 and getDbp 80 are shown as "120/80".
            tvDataBpValue.setText(bpBean.getSbp() + "/" + bpBean.getDbp());
            // If the getter returns a null object, String.valueOf shows the text null rather than
            // throwing.
            tvDataBpXinlv.setText(String.valueOf(bpBean.getPulseRate()));
            String afib = bpBean.getAfib();
            // There are three outcomes. An empty or null afib shows "-", "0" shows normal, and any
            // other value shows abnormal.
            if (StringUtil.isNull(afib)) {
                tvDataBpAfib.setText("-");
            } else {
                if ("0".equals(afib)) {
                    tvDataBpAfib.setText("正常");
                } else {
                    tvDataBpAfib.setText("异常");
                }
            }
        }
        MeasureDataBean.SugarBean sugarBean = measureDataBean.getSugar();
        if (sugarBean != null) {
            layBs.setVisibility(View.VISIBLE);
            // The condition description is shown as given, with no fallback for null.
            tvDataBsType.setText(sugarBean.getMeasureConditionDesc());
            if (!Objects.equals("0", sugarBean.getBloodGlucoseSign())) {
                tvDataBsValue.setTextColor(getResources().getColor(R.color.red));
            }
            tvDataBsValue.setText(String.valueOf(sugarBean.getBloodGlucose()));
        }
        MeasureDataBean.EcgBean ecgBean = measureDataBean.getEcg();
        if (ecgBean != null) {
            layEcg.setVisibility(View.VISIBLE);
            // No flag is checked for the ECG values, so they keep the colour set in the layout.
            tvDataEcgXinlv.setText(String.valueOf(ecgBean.getHeartRate()));
            tvDataEcgQrs.setText(String.valueOf(ecgBean.getQrsWidth()));
            tvDataEcgPr.setText(String.valueOf(ecgBean.getPrInterval()));
            tvDataEcgQt.setText(String.valueOf(ecgBean.getQtInterval()));
            tvDataEcgSt.setText(String.valueOf(ecgBean.getStHeight()));
        }
        MeasureDataBean.BmiBean bmiBean = measureDataBean.getBmi();
        if (bmiBean != null) {
            layBmi.setVisibility(View.VISIBLE);
            tvDataBmiHeight.setText(String.valueOf(bmiBean.getHeight()));
            tvDataBmiWeight.setText(String.valueOf(bmiBean.getWeight()));
            tvDataBmiBmi.setText(String.valueOf(bmiBean.getBmi()));
            // The bean's fat and moisture getters are spelled Precentage. The fill order here
            // differs from the binding order, but each getter still writes to its own view.
            tvDataBmiFatPercentage.setText(String.valueOf(bmiBean.getFatPrecentage()));
            tvDataBmiMetabolism.setText(String.valueOf(bmiBean.getBasicMetabolism()));
            tvDataBmiMoisture.setText(String.valueOf(bmiBean.getMoisturePrecentage()));
            tvDataBmiMuscles.setText(String.valueOf(bmiBean.getMuscleWeight()));
            tvDataBmiSkeleton.setText(String.valueOf(bmiBean.getSkeletonWeight()));
        }
        MeasureDataBean.UricAcidBean uaBean = measureDataBean.getUricAcid();
        if (uaBean != null) {
            layUa.setVisibility(View.VISIBLE);
            if (!Objects.equals("0", uaBean.getExceptionSign())) {
                tvDataUaValue.setTextColor(getResources().getColor(R.color.red));
            }
            tvDataUaValue.setText(String.valueOf(uaBean.getUricAcidValue()));
        }
        MeasureDataBean.FatBean fatBean = measureDataBean.getFat();
        if (fatBean != null) {
            layBf.setVisibility(View.VISIBLE);
            // Each blood-fat item has its own result flag and description text, so each of the
            // four can turn red independently.
            if (!Objects.equals("0", fatBean.getTcholResult())) {
                tvDataBfTchol.setTextColor(getResources().getColor(R.color.red));
            }
            tvDataBfTchol.setText(fatBean.getTcholDesc());
            if (!Objects.equals("0", fatBean.getTgResult())) {
                tvDataBfTg.setTextColor(getResources().getColor(R.color.red));
            }
            tvDataBfTg.setText(fatBean.getTgDesc());
            if (!Objects.equals("0", fatBean.getHdlResult())) {
                tvDataBfHdl.setTextColor(getResources().getColor(R.color.red));
            }
            tvDataBfHdl.setText(fatBean.getHdlDesc());
            if (!Objects.equals("0", fatBean.getLdlResult())) {
                tvDataBfLdl.setTextColor(getResources().getColor(R.color.red));
            }
            tvDataBfLdl.setText(fatBean.getLdlDesc());
        }
        MeasureDataBean.SpoBean spoBean = measureDataBean.getSpo();
        if (spoBean != null) {
            layBo.setVisibility(View.VISIBLE);
            if (!Objects.equals("0", spoBean.getExceptionSign())) {
                tvDataBoValue.setTextColor(getResources().getColor(R.color.red));
            }
            // Like the other flagged groups, only the value text turns red; the group's layout
            // keeps its colours.
            tvDataBoValue.setText(String.valueOf(spoBean.getSpo()));
        }
        MeasureDataBean.WhrBean whrBean = measureDataBean.getWhr();
        if (whrBean != null) {
            layWhr.setVisibility(View.VISIBLE);
            if (!Objects.equals("0", whrBean.getExceptionSign())) {
                tvDataWhrValue.setTextColor(getResources().getColor(R.color.red));
            }
            tvDataWhrValue.setText(String.valueOf(whrBean.getWhr()));
        }
        MeasureDataBean.TemperatureBean temperatureBean = measureDataBean.getTemperature();
        if (temperatureBean != null) {
            layTemp.setVisibility(View.VISIBLE);
            if (!Objects.equals("0", temperatureBean.getExceptionSign())) {
                tvDataTempValue.setTextColor(getResources().getColor(R.color.red));
            }
            tvDataTempValue.setText(String.valueOf(temperatureBean.getTemperature()));
        }
    }

    private void sendRequest() {
        // This shows the dialog that onResult or onResponseError later hides.
        showProgressDialog("请稍等");
        Map<String, String> param = new HashMap<>();
        param.put("personId", bean.getPersonId());
        // The body is a one-entry map from personId to the bean's person id, serialized by
        // mDataParser.toDataStr.
        rq_lastMonitorList.post(mDataParser.toDataStr(param));
    }


    /**
     * The id list matches the thirteen listeners attached in the binder, and every click is
     * dispatched here by id. The Intent is created up front, but only the basic-info and ECG
     * branches use it.
     */
    @OnClick({R.id.begin_service, R.id.iv_basic_info, R.id.iv_health_report, R.id.iv_medic_record, R.id.tv_more_bp, R.id.tv_more_bs, R.id.tv_more_ecg, R.id.tv_more_bmi, R.id.tv_more_ua, R.id.tv_more_bf, R.id.tv_more_bo, R.id.tv_more_whr, R.id.tv_more_temp})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.begin_service:
                // bean cannot be null after onCreate's check. Status "2", the case where initValue
                // hides the button, opens no chat here either.
                if (bean != null && !"2".equals(bean.getCurrentStatus())) {
                    startChatActivity();
                }
                break;
            case R.id.iv_basic_info:
                intent.setClass(getActivity(), PatientInfoActivity.class);
                // PatientInfoActivity receives only the person id, under the key "person_id".
                intent.putExtra("person_id", bean.getPersonId());
                startActivity(intent);
                break;
            case R.id.iv_health_report:
                // The health report uses the report URL builder, while all the other web pages use
                // the record builder. Both embed the type, the person id and the user token from
                // mUserManager.
                startWeb("person", "健康报告", WebURL.getDataReportURL("person", bean.getPersonId(), mUserManager.getToken(getActivity())), false);
                break;
            case R.id.iv_medic_record:
                startWeb("common/medication", "用药记录", WebURL.getDataRecordURL("common/medication", bean.getPersonId(), mUserManager.getToken(getActivity())), false);
                break;
            case R.id.tv_more_bp://血压记录
                // The last argument becomes SHOW_RIGHT. It is true for bp, bs, bmi, ua and bf, and
                // false for the report, medication, spo, whr and tmp pages.
                startWeb("bp", "血压记录", WebURL.getDataRecordURL("bp", bean.getPersonId(), mUserManager.getToken(getActivity())), true);
                break;
            case R.id.tv_more_bs:
                startWeb("bs", "血糖记录", WebURL.getDataRecordURL("bs", bean.getPersonId(), mUserManager.getToken(getActivity())), true);
                break;
            case R.id.tv_more_ecg:
                // The ECG history is a native screen rather than a web page. It receives a Person
                // copied field by field from the bean, with age turned into text by concatenation
                // with an empty string.
                Person person = new Person();
                person.setPersonId(bean.getPersonId());
                person.setPersonName(bean.getPatientName());
                person.setSex(bean.getSex());
                person.setMobilephone(bean.getMobilephone());
                person.setAge(bean.getAge() + "");
                intent.setClass(getActivity(), EcgHistoryActivity.class);
                intent.putExtra("key_person", person);
                startActivity(intent);
                break;
            case R.id.tv_more_bmi:
                startWeb("bmi", "身高体脂记录", WebURL.getDataRecordURL("bmi", bean.getPersonId(), mUserManager.getToken(getActivity())), true);
                break;
            case R.id.tv_more_ua:
                startWeb("ua", "尿酸记录", WebURL.getDataRecordURL("ua", bean.getPersonId(), mUserManager.getToken(getActivity())), true);
                break;
            case R.id.tv_more_bf:
                startWeb("bf", "血脂记录", WebURL.getDataRecordURL("bf", bean.getPersonId(), mUserManager.getToken(getActivity())), true);
                break;
            case R.id.tv_more_bo:
                // The type string "spo" is what reaches the page, not the view's bo naming; "tmp"
                // works the same way below.
                startWeb("spo", "血氧记录", WebURL.getDataRecordURL("spo", bean.getPersonId(), mUserManager.getToken(getActivity())), false);
                break;
            case R.id.tv_more_whr://腰臀比记录
                startWeb("whr", "腰臀比记录", WebURL.getDataRecordURL("whr", bean.getPersonId(), mUserManager.getToken(getActivity())), false);
                break;
            case R.id.tv_more_temp:
                startWeb("tmp", "体温记录", WebURL.getDataRecordURL("tmp", bean.getPersonId(), mUserManager.getToken(getActivity())), false);
                break;
            // An unmatched id does nothing, and the unused Intent is discarded.
            default:
        }
    }

    /**
     * Each page gets its type twice, once as WEB_TYPE and once inside url, plus the title, the
     * display flag and the person id as extras.
     */
    private void startWeb(String type, String title, String url, boolean showRight) {
        Intent intent = new Intent(getActivity(), PatientWebActivity.class);
        intent.putExtra(PatientWebActivity.SHOW_RIGHT, showRight);
        intent.putExtra(PatientWebActivity.WEB_TYPE, type);
        intent.putExtra(PatientWebActivity.WEB_TITLE, title);
        intent.putExtra(PatientWebActivity.WEB_URL, url);
        intent.putExtra(PatientWebActivity.PERSON_ID, bean.getPersonId());
        startActivity(intent);
    }

    /**
     * Opens a C2C conversation whose id is the patient's person id and whose title is the patient
     * name. FLAG_ACTIVITY_NEW_TASK is added, so Android applies its new-task launch rules to the
     * chat screen.
     */
    private void startChatActivity() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(bean.getPersonId());
        chatInfo.setChatName(bean.getPatientName());
        Intent chat = new Intent(getActivity(), ChatActivity.class);
        chat.putExtra("chatInfo", chatInfo);
        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chat);
    }
}
