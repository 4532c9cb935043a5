/*
 * Shows the signed-in doctor's profile summary from mUserManager and opens the matching screen
 * when a profile row or link is tapped. The summary is redrawn in onResume and again when the edit
 * screen returns RESULT_OK for REFRESH_PERSON_INFO. An authentication status of "3" controls both
 * what the summary shows and whether the service screen may open.
 */
package com.hk1949.aiodoctor.module.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.hk1949.aiodoctor.module.mine.ui.activity.MyServiceActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.QuickReplyActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.SettingActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.help.HelpAndFeedBackActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.MyAccountActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.TypeRuleDetailActivity;
import com.hk1949.aiodoctor.module.mine.ui.activity.myinfo.EditDoctorInfoActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener{


    /**
     * Request code for the edit-info screen; onActivityResult acts only on this code.
     */
    private static final int REFRESH_PERSON_INFO = 1001; //刷新个人信息

    private ImageView iv_touxiang;  //头像
    private TextView tv_username;   //姓名
    private TextView tv_job_title;  //职称
    private TextView tv_hospital_dept;   //医院 科室
    private ImageView iv_edit_info; //编辑个人信息
    private ImageView iv_certification; //医生认证标识

    private LinearLayout layout_my_account;  //我的账户
    private LinearLayout layout_my_service; //我的服务

    private LinearLayout layout_quick_reply; //快捷回复
    private LinearLayout layout_help_and_feedback;   //帮助与反馈
    private LinearLayout layout_setting;    //设置

    private TextView tv_user_agreement;//用户协议
    private TextView tv_privacy_policy;//隐私政策


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        initValue();
        initEvent();
        initRequest();
        return view;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void initView(View view) {
        iv_touxiang = view.findViewById(R.id.iv_touxiang);
        tv_username = view.findViewById(R.id.tv_username);
        tv_job_title = view.findViewById(R.id.tv_job_title);
        tv_hospital_dept = view.findViewById(R.id.tv_hospital_dept);
        iv_edit_info = view.findViewById(R.id.iv_edit_info);
        iv_certification = view.findViewById(R.id.iv_certification);

        layout_my_account = view.findViewById(R.id.layout_my_account);
        layout_my_service = view.findViewById(R.id.layout_my_service);

        layout_quick_reply = view.findViewById(R.id.layout_quick_reply);
        layout_help_and_feedback = view.findViewById(R.id.layout_help_and_feedback);
        layout_setting = view.findViewById(R.id.layout_setting);

        tv_user_agreement = view.findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = view.findViewById(R.id.tv_privacy_policy);


        // Every clickable view shares this fragment as listener, and onClick tells them apart by
        // view id.
        iv_edit_info.setOnClickListener(this);

        layout_my_account.setOnClickListener(this);
        layout_my_service.setOnClickListener(this);
        layout_quick_reply.setOnClickListener(this);
        layout_help_and_feedback.setOnClickListener(this);
        layout_setting.setOnClickListener(this);

        tv_user_agreement.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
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


    /**
     * 初始化个人信息
     */
    private void initPersonInfo() {


        // When the picture path gives no image, the loader options fall back to the default doctor
        // head drawable.
        ImageLoader.displayImage(mUserManager.getPicPath(), iv_touxiang, ImageLoader.getCommon(R.drawable.default_head_doctor));
        tv_username.setText(mUserManager.getPersonName());
        String sex = mUserManager.getSex();
        String mobilePhone = mUserManager.getMobilePhone();
        String authenticationStatus = mUserManager.getAuthenticationStatus();
        // Status "3" shows title, "hospital|dept" and the badge, e.g. hospital A and dept B give
        // "A|B"; any other value, null included, hides the badge, clears the title and shows the
        // not-certified text.
        if ("3".equals(authenticationStatus)) {
            tv_job_title.setText(mUserManager.getTechnicalTitle());
            tv_hospital_dept.setText(mUserManager.getHospitalName() + "|" + mUserManager.getDeptName());
            iv_certification.setVisibility(View.VISIBLE);
        } else {
            iv_certification.setVisibility(View.GONE);
            tv_hospital_dept.setText("未认证，无法开展健康服务");
            tv_job_title.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here makes changes saved on other screens show when the user comes back to
        // this tab.
        initPersonInfo();
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused and its target class set per case; a view id not listed leaves it
        // unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_edit_info:    //修改个人信息
                intent.setClass(getActivity(), EditDoctorInfoActivity.class);
                // Started for a result so that onActivityResult can redraw the profile after an
                // edit.
                startActivityForResult(intent, REFRESH_PERSON_INFO);
                break;
            case R.id.layout_my_account:    //我的账户
                intent.setClass(getActivity(), MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_my_service:    //我的服务
                // Same status check as the profile display; an uncertified doctor gets a toast and
                // returns before any screen starts.
                if (!"3".equals(mUserManager.getAuthenticationStatus())) {
                    Toast.makeText(getActivity(), "医生未认证，无法开启服务", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.setClass(getActivity(), MyServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_quick_reply:    //快捷回复
                intent.setClass(getActivity(), QuickReplyActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_help_and_feedback:    //帮助与反馈
                intent.setClass(getActivity(), HelpAndFeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_setting:    //设置
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_agreement://用户协议
                intent.setClass(getActivity(), TypeRuleDetailActivity.class);
                // Both document links open the same detail screen; only the KEY_TYPE extra selects
                // which document it shows.
                intent.putExtra(TypeRuleDetailActivity.KEY_TYPE, TypeRuleDetailActivity.KEY_REGISTRATION_PROTOCOL);
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy://隐私政策
                intent.setClass(getActivity(), TypeRuleDetailActivity.class);
                intent.putExtra(TypeRuleDetailActivity.KEY_TYPE, TypeRuleDetailActivity.KEY_PRIVACY_POLICY);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed edits leave the profile as it is.
        if (Activity.RESULT_OK == resultCode) {
            // Any request code other than REFRESH_PERSON_INFO is ignored even on RESULT_OK.
            switch (requestCode) {
                case REFRESH_PERSON_INFO:
                    initPersonInfo();
                    break;
                default:
                    break;
            }
        }
    }
}
