/*
 * Shows one patient's profile. It reads the person id from the launching Intent, posts it to the
 * patient-info endpoint and fills the text views from the reply. onCreate binds the views and then
 * runs the init steps in a fixed order: initValue sets personId and initRequest creates rq_info,
 * and both must finish before sendRequest uses them. The progress dialog is shown in sendRequest
 * and hidden in onResult or onResponseError. A reply with code "200" is parsed into a
 * PatientInfoBean and shown; any other code shows a failure toast.
 */
package com.hk1949.aiodoctor.module.patient.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.patient.data.model.PatientInfoBean;
import com.hk1949.aiodoctor.module.patient.data.net.PatientURL;

import java.util.HashMap;
import java.util.Map;

public class PatientInfoActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the patient's id as a String.
     */
    public static final String PERSON_ID = "person_id";
    @BindView(R.id.ct_title)
    CommonTitle ctTitle;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.person_sex)
    TextView personSex;
    @BindView(R.id.person_birthday)
    TextView personBirthday;
    @BindView(R.id.person_nation)
    TextView personNation;
    @BindView(R.id.person_idno)
    TextView personIdno;
    @BindView(R.id.person_address)
    TextView personAddress;
    @BindView(R.id.basic_info)
    LinearLayout basicInfo;
    @BindView(R.id.person_phone)
    TextView personPhone;
    @BindView(R.id.person_work_unit)
    TextView personWorkUnit;
    @BindView(R.id.person_permanent_address)
    TextView personPermanentAddress;
    @BindView(R.id.person_urgent_phone)
    TextView personUrgentPhone;
    @BindView(R.id.contact_info)
    LinearLayout contactInfo;
    @BindView(R.id.person_marital_state)
    TextView personMaritalState;
    @BindView(R.id.person_blood_type)
    TextView personBloodType;
    @BindView(R.id.person_rh_blood_type)
    TextView personRhBloodType;
    @BindView(R.id.person_culture_degree)
    TextView personCultureDegree;
    @BindView(R.id.person_occupation)
    TextView personOccupation;
    @BindView(R.id.other_info)
    LinearLayout otherInfo;
    /**
     * Null if the extra was not supplied, and sent as it is in the request body.
     */
    String personId;
    JsonRequestProxy rq_info;
    PatientInfoBean patientInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);
        // Binding must come after setContentView so the views can be found, and before initEvent,
        // which uses ctTitle.
        ButterKnife.bind(this);

        initView();
        initValue();
        initEvent();
        initRequest();
        sendRequest();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValue() {
        // getStringExtra returns null when the extra is absent.
        personId = getIntent().getStringExtra(PERSON_ID);
    }

    @Override
    protected void initEvent() {
        // The title bar uses the base activity's shared click handler.
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
    }

    @Override
    protected void initRequest() {
        rq_info = new JsonRequestProxy(getActivity(), PatientURL.getPatientInfo());
        rq_info.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {


            @Override
            public void onResponseLocal(String response) {

            }

            @Override
            public void onResponseError(String msg) {
                // The dialog is hidden on error as well, so it does not stay up; when
                // StringUtil.isNull judges msg empty, a generic network message is shown instead.
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(msg)? "网络异常，请重试" : msg);
            }

            @Override
            public void onResponseSuccess(String response) {

            }

            @Override
            public void onResult(String response) {
                hideProgressDialog();
                // The code is read as a String and compared with "200"; a missing or different
                // code goes to the failure toast.
                String code = mDataParser.getValue(response, "code", String.class);
                if ("200".equals(code)) {
                    String data = mDataParser.getValue(response, "data", String.class);
                    // The "data" field is read back as a JSON string and then parsed into the
                    // bean.
                    patientInfoBean = mDataParser.parseObject(data, PatientInfoBean.class);

                    // A null bean leaves the views unchanged and shows no message.
                    if (patientInfoBean != null) {
                        PatientInfoActivity.this.personName.setText(patientInfoBean.getPersonName());
                        PatientInfoActivity.this.personSex.setText(patientInfoBean.getSex());
                        String birthdayStr = patientInfoBean.getDateOfBirth();
                        // Keeps the first ten characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes
                        // "yyyy-MM-dd"; a non-empty value must have at least ten characters for
                        // this substring call.
                        PatientInfoActivity.this.personBirthday.setText(StringUtil.isNull(birthdayStr)? "" : birthdayStr.substring(0, 10));
                        PatientInfoActivity.this.personNation.setText(patientInfoBean.getNation());
                        PatientInfoActivity.this.personIdno.setText(patientInfoBean.getIdNo());
                        PatientInfoActivity.this.personAddress.setText(patientInfoBean.getAddress());
                        PatientInfoActivity.this.personPhone.setText(patientInfoBean.getPhone());
                        PatientInfoActivity.this.personWorkUnit.setText(patientInfoBean.getWorkUnit());
                        PatientInfoActivity.this.personPermanentAddress.setText(patientInfoBean.getPermanentAddress());
                        PatientInfoActivity.this.personUrgentPhone.setText(patientInfoBean.getUrgentPhone());
                        PatientInfoActivity.this.personMaritalState.setText(patientInfoBean.getMaritalState());
                        PatientInfoActivity.this.personBloodType.setText(patientInfoBean.getBloodType());
                        PatientInfoActivity.this.personRhBloodType.setText(patientInfoBean.getRhBloodType());
                        PatientInfoActivity.this.personCultureDegree.setText(patientInfoBean.getCultureDegree());
                        PatientInfoActivity.this.personOccupation.setText(patientInfoBean.getOccupation());
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }
        });
    }

    /**
     * The dialog is shown before the post and stays up until one of the listener callbacks hides
     * it; the body is a one-entry map serialized by mDataParser.
     */
    void sendRequest() {
        showProgressDialog("请稍等");
        Map<String, Object> map = new HashMap<>();
        map.put("personId", personId);
        rq_info.post(mDataParser.toDataStr(map));
    }
}
