/*
 * Fills a profile card from mUserManager and shows a QR code built from the doctor id. It sends no
 * requests, and the only listener attached is the title's default click listener. initValue does
 * all the work, once, during onCreate after binding.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.hk1949.aiodoctor.base.utils.QRCodeComment;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class DoctorQRCodeActivity extends BaseActivity {

    ImageView ivTwoDimensionalCode;
    ImageView ivTouxiang;
    TextView tvName;
    TextView tvZhicheng;
    TextView tvKeshiAddYiyuan;
    CommonTitle ctTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_qrcode);
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValue() {
        tvName.setText(mUserManager.getPersonName());
        tvZhicheng.setText(mUserManager.getTechnicalTitle());
        // The department and hospital names are joined with a "丨" separator and set whatever the
        // result of the status check below.
        String hospitalInfo = mUserManager.getDeptName() + "丨" + mUserManager.getHospitalName();
        tvKeshiAddYiyuan.setText(hospitalInfo);
        //认证状态为"3"时才显示科室+医院信息
        if (!"3".equals(mUserManager.getAuthenticationStatus())) {
            // INVISIBLE rather than GONE keeps the line's space, so the surrounding layout does
            // not shift.
            tvKeshiAddYiyuan.setVisibility(View.INVISIBLE);
        } else {
            tvKeshiAddYiyuan.setVisibility(View.VISIBLE);
        }
        ImageLoader.displayImage(mUserManager.getPicPath(), ivTouxiang, ImageLoader.getCommon(R.drawable.default_head));
        // If encoding fails, the WriterException is only printed and the QR image stays unset,
        // while the rest of the screen still shows.
        try {
            ivTwoDimensionalCode.setImageBitmap(QRCodeComment.generateTwoDimensionCode(getActivity(),mUserManager.getDoctorId()));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
    }

    @Override
    protected void initRequest() {

    }
}
