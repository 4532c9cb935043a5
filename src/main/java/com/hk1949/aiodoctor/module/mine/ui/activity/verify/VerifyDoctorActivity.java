/*
 * Collects a doctor form (name, sex, ID number, hospital, department, technical title, self
 * introduction and three pictures) and posts it as one JSON body. The hospital comes back from
 * VerifyHospitalActivity through onActivityResult. Department and title lists are fetched once
 * through rq_dept and rq_teachnical, then picked in bottom popups. Each picture is taken with the
 * camera or picked from the album, uploaded on a worker thread, and its returned url stored in the
 * slot named by picType. Every change re-runs checkInfo, which enables the submit button only when
 * all nine values are filled, and submitting is further gated on the stored authentication status.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.verify;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.file.FileUpload;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.url.AioURL;
import com.hk1949.aiodoctor.base.utils.DateUtil;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.multi_image_selector.MultiImageSelectorActivity;
import com.hk1949.aiodoctor.module.mine.data.model.ChooseDeptBean;
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryBean;
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryFaterhBean;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.DoctorBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyServiceURL;
import com.hk1949.aiodoctor.module.mine.data.net.VerifyDoctorURL;
import com.hk1949.aiodoctor.module.mine.ui.activity.myinfo.HeaderPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VerifyDoctorActivity extends BaseActivity {
    /**
     * Extra key under which the hospital activity returns a DoctorBean.HospitalBasicInfo;
     * onActivityResult reads it for CHOOSE_HOSPITAL results.
     */
    public static final String HOSPITAL_INFO = "hospital_info";
    private final int CHOOSE_HOSPITAL = 20;
    private final int REQUEST_IMAGE = 22;
    /**
     * REQUEST_TAKE_PICTURE serves both as the camera activity request code and as the camera
     * permission request code, so onActivityResult and onRequestPermissionsResult both test it.
     */
    private final int REQUEST_TAKE_PICTURE = 21;
    @BindView(R.id.ct_title)
    CommonTitle ctTitle;
    @BindView(R.id.doctor_name)
    EditText doctorName;
    @BindView(R.id.sex_man)
    RadioButton sexMan;
    @BindView(R.id.sex_women)
    RadioButton sexWomen;
    @BindView(R.id.doctor_idno)
    EditText doctorIdno;
    @BindView(R.id.doctor_hospital)
    TextView doctorHospital;
    @BindView(R.id.ll_doctor_hospital)
    LinearLayout llDoctorHospital;
    @BindView(R.id.doctor_dept)
    TextView doctorDept;
    @BindView(R.id.ll_doctor_dept)
    LinearLayout llDoctorDept;
    @BindView(R.id.doctor_technical)
    TextView doctorTechnical;
    @BindView(R.id.ll_doctor_technical)
    LinearLayout llDoctorTechnical;
    @BindView(R.id.iv_front_pic)
    ImageView ivFrontPic;
    @BindView(R.id.iv_back_pic)
    ImageView ivBackPic;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.et_self_info)
    EditText etSelfInfo;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    /**
     * Both lists stay null until their first non-empty load and then act as a cache: sendDept and
     * sendTeachnical show the popup straight away once they are set.
     */
    private List<ChooseDeptBean> deptList;
    private List<DictionaryBean> teachnicalList;
    /**
     * Filled only by the matching popup or the hospital result, and each is required by checkInfo
     * before submit is enabled.
     */
    private String teachnicalCode = "";
    private String deptId = "";
    private String hospitalId = "";
    /**
     * Which picture slot the next upload fills: 1 front, 2 back, 3 the third upload image, 0
     * before any tap. It is set in onViewClicked and read only when an upload finishes.
     */
    private int picType = 0;
    /**
     * Hold the urls returned by the upload server, not local paths; these are what save sends.
     */
    private String frontPic = "";
    private String backPic = "";
    private String uploadPic = "";
    private String fileName = "";
    /**
     * Holds the label of the checked radio button; the default matches the first button, and save
     * turns the second label into "2" and anything else into "1".
     */
    private String sex = "男";
    /**
     * Timestamp fixed when the camera is launched, so onActivityResult can rebuild the identical
     * output path.
     */
    private long mTakePictureTime;
    /**
     * Last album selection, passed back as the default list so the selector shows it preselected.
     */
    private ArrayList<String> mSelectPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_doctor);
        // Views must be bound before initEvent attaches listeners to them, and initRequest must
        // run before any click, since sendDept, sendTeachnical and save post through the proxies
        // it creates.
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
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                finish();
            }
        });
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id argument is ignored; both buttons are tested directly, so the
                // checked one gets color_main and the other black, and sex follows the checked
                // one.
                if (sexMan.isChecked()) {
                    sexMan.setTextColor(getResources().getColor(R.color.color_main));
                    sexWomen.setTextColor(getResources().getColor(R.color.black));
                    sex = "男";
                }
                if (sexWomen.isChecked()) {
                    sexMan.setTextColor(getResources().getColor(R.color.black));
                    sexWomen.setTextColor(getResources().getColor(R.color.color_main));
                    sex = "女";
                }
            }
        });
        // Each of the three text fields re-runs checkInfo on every edit, twice per change.
        // checkInfo recomputes the button state from scratch, so repeated calls give the same
        // result.
        doctorIdno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInfo();
            }
        });
        doctorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInfo();
            }
        });
        etSelfInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInfo();
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInfo();
            }
        });
    }

    @Override
    protected void initRequest() {
        // The three proxies share one error path: hide the progress dialog, then toast the server
        // message or a fixed network-error text when it is empty.
        rq_save = new JsonRequestProxy(getActivity(), VerifyDoctorURL.verifyDoctor());
        rq_save.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String s) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(s) ? "网络异常，请重试" : s);
            }

            @Override
            public void onResponseLocal(String s) {

            }

            @Override
            public void onResponseSuccess(String s) {

            }

            @Override
            public void onResult(String s) {
                hideProgressDialog();
                String code = mDataParser.getValue(s, "code", String.class);
                // Success means the "code" value is exactly the string "200". The stored status
                // then becomes "2", which the tv_ok branch of onViewClicked rejects, so the same
                // session cannot submit twice.
                if ("200".equals(code)) {
                    mUserManager.setAuthenticationStatus("2");
                    ToastFactory.showToast(getActivity(), "认证申请成功，请耐心等待");
                    finish();
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }
        });
        rq_dept = new JsonRequestProxy(getActivity(), VerifyDoctorURL.getDeptList());
        rq_dept.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String s) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(s) ? "网络异常，请重试" : s);
            }

            @Override
            public void onResponseLocal(String s) {

            }

            @Override
            public void onResponseSuccess(String s) {

            }

            @Override
            public void onResult(String s) {
                hideProgressDialog();
                String code = mDataParser.getValue(s, "code", String.class);
                if ("200".equals(code)) {
                    String list = mDataParser.getValue(s, "rows", String.class);
                    List<ChooseDeptBean> data = mDataParser.parseList(list, ChooseDeptBean.class);
                    // A null or empty list leaves deptList null, so the next department tap sends
                    // the request again; a non-empty list is cached and the popup opens at once.
                    if (data != null && data.size() > 0) {
                        deptList = data;
                        addDept();
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }
        });
        rq_teachnical = new JsonRequestProxy(getActivity(), MyServiceURL.getServiceDiscribe());
        rq_teachnical.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String s) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(s) ? "网络异常，请重试" : s);
            }

            @Override
            public void onResponseLocal(String s) {

            }

            @Override
            public void onResponseSuccess(String s) {

            }

            @Override
            public void onResult(String s) {
                hideProgressDialog();
                String code = mDataParser.getValue(s, "code", String.class);
                if ("200".equals(code)) {
                    String list = mDataParser.getValue(s, "data", String.class);
                    List<DictionaryFaterhBean> data = mDataParser.parseList(list, DictionaryFaterhBean.class);
                    if (data != null && data.size() > 0) {
                        // Only the children of the first returned dictionary group become the
                        // title list; later groups are ignored.
                        DictionaryFaterhBean tech = data.get(0);
                        teachnicalList = tech.getChildren();
                        addTeachnical();
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }
        });
    }

    JsonRequestProxy rq_save;
    JsonRequestProxy rq_dept;
    JsonRequestProxy rq_teachnical;

    /**
     * Computes whether the form is complete and mirrors the result on tv_ok, returning true only
     * when the three text fields, the three ids and the three picture urls are all non-empty.
     */
    private boolean checkInfo() {
        // The button is reset to the disabled look first, so every early return below leaves it
        // disabled; only passing all nine checks re-enables it.
        tvOk.setEnabled(false);
        tvOk.setTextColor(getResources().getColor(R.color.black));
        tvOk.setBackground(getResources().getDrawable(R.drawable.bg_gray_3_10dp_dark));
        if (StringUtil.isNull(doctorName.getText().toString())) {
            return false;
        }
        if (StringUtil.isNull(etSelfInfo.getText().toString())) {
            return false;
        }
        if (StringUtil.isNull(doctorIdno.getText().toString())) {
            return false;
        }
        if (StringUtil.isNull(deptId)) {
            return false;
        }
        if (StringUtil.isNull(hospitalId)) {
            return false;
        }
        if (StringUtil.isNull(teachnicalCode)) {
            return false;
        }
        if (StringUtil.isNull(frontPic)) {
            return false;
        }
        if (StringUtil.isNull(backPic)) {
            return false;
        }
        if (StringUtil.isNull(uploadPic)) {
            return false;
        }
        tvOk.setEnabled(true);
        tvOk.setTextColor(getResources().getColor(R.color.white));
        tvOk.setBackground(getResources().getDrawable(R.drawable.bg_main_3_10dp));
        return true;
    }

    @Override
    protected void initValue() {

    }

    /**
     * Dims the activity window to alpha 0.5, shows the department popup full width at the bottom
     * of ll_root, and restores alpha 1 when it closes. A pick sets the shown name and deptId and
     * rechecks the form.
     */
    private void addDept() {
        ChooseDeptPopupWindow mPop;
        mPop = new ChooseDeptPopupWindow(getActivity(), deptList);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.alpha = 0.5f;
        VerifyDoctorActivity.this.getWindow().setAttributes(param);
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setFocusable(true);
        mPop.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams param = getWindow().getAttributes();
                param.alpha = 1f;
                VerifyDoctorActivity.this.getWindow().setAttributes(param);
            }
        });
        mPop.setCallBack(new ChooseDeptPopupWindow.Callback() {
            @Override
            public void chooseDept(ChooseDeptBean dept) {
                doctorDept.setText(dept.getDeptName());
                deptId = dept.getDeptId();
                checkInfo();
            }
        });

    }

    /**
     * Same dimmed bottom popup as addDept, but for technical titles: a pick shows the dictionary
     * label and stores its value as teachnicalCode. Of the two callbacks, only chooseTeachnical
     * changes any state.
     */
    void addTeachnical() {
        VerifyPopupWindow mPop;
        mPop = new VerifyPopupWindow(getActivity(), teachnicalList);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.alpha = 0.5f;
        VerifyDoctorActivity.this.getWindow().setAttributes(param);
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setFocusable(true);
        mPop.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams param = getWindow().getAttributes();
                param.alpha = 1f;
                VerifyDoctorActivity.this.getWindow().setAttributes(param);
            }
        });
        mPop.setCallBack(new VerifyPopupWindow.Callback() {
            @Override
            public void chooseTeachnical(DictionaryBean teachnical) {
                doctorTechnical.setText(teachnical.getDictLabel());
                teachnicalCode = teachnical.getDictValue();
                checkInfo();
            }

            @Override
            public void chooseDept(DoctorBean.DeptInfoBean deptInfoBeans) {

            }
        });

    }

    /**
     * Opens the camera-or-album popup; type 1 starts the camera, type 2 the album, and any other
     * value does nothing. picType must already be set by the caller so the upload lands in the
     * right slot.
     */
    void picClicked() {
        HeaderPopupWindow mPop;
        mPop = new HeaderPopupWindow(getActivity());
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.alpha = 0.5f;
        VerifyDoctorActivity.this.getWindow().setAttributes(param);
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setFocusable(true);
        mPop.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams param = getWindow().getAttributes();
                param.alpha = 1f;
                VerifyDoctorActivity.this.getWindow().setAttributes(param);
            }
        });
        mPop.setCallBack(new HeaderPopupWindow.Callback() {
            @Override
            public void chooseType(int type) {
                if (type == 1) {
                    chooseFromTakePicture();
                } else if (type == 2) {
                    chooseFromAlbum();
                }
            }
        });

    }

    /**
     * Builds the camera output path in the public Pictures directory, named by takePictureTime in
     * the pattern yyyy-MM-dd HH-mm-ss plus .jpg (shared storage takes no colons in a name). The
     * same timestamp must be used when the camera is started and when its result returns, or the
     * two paths differ.
     */
    private String getTakePicturePath(long takePictureTime) {
        File dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        String fileName = DateUtil.getFormatDate(takePictureTime,
                "yyyy-MM-dd HH-mm-ss") + ".jpg";
        return dir.getAbsolutePath() + "/" + fileName;
    }

    /**
     * Shows a progress dialog, then uploads the file on a new thread with the user's token. The
     * url in the reply's data object goes into the slot for picType, and the image view shows it
     * with a slot-specific placeholder.
     */
    private void uploadPicToServer(final String picPath) {
        showProgressDialog("请稍等");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("picupload", "-->" + picPath);
                try {
                    Map<String, File> map = new HashMap<String, File>();
                    // The file is keyed by the current time in milliseconds, so each upload uses a
                    // fresh part name.
                    map.put("" + System.currentTimeMillis(), new File(picPath));
                    String res = FileUpload.upLoadFilePost(AioURL.uploadFile(), mUserManager.getToken(getActivity()), ".jpg", map);
                    Log.e("WR", "UploadResponse:" + res);
                    String data = mDataParser.getValue(res, "data", String.class);
                    final String url = mDataParser.getValue(data, "url", String.class);
                    Log.e("picupld", "--1->" + url);
                    if (StringUtil.isNull(url)) {
                        throw new IOException("no url in the upload reply");
                    }
                    // UI work is posted through mHandler, since views and the dialog cannot be
                    // touched from this worker thread. picType is read here, at completion: with
                    // picType 2 the url becomes backPic and loads into ivBackPic.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (picType == 1) {
                                frontPic = url;
                                ImageLoader.displayImage(frontPic, ivFrontPic, ImageLoader.getCommon(R.drawable.icon_verify_front));
                            } else if (picType == 2) {
                                backPic = url;
                                ImageLoader.displayImage(backPic, ivBackPic, ImageLoader.getCommon(R.drawable.icon_verify_back));
                            } else if (picType == 3) {
                                uploadPic = url;
                                // Only the third slot records a file name, the completion time in
                                // milliseconds, which save sends as filesName.
                                fileName = "" + System.currentTimeMillis();
                                ImageLoader.displayImage(uploadPic, ivUpload, ImageLoader.getCommon(R.drawable.icon_verify_upload));
                            }
                            hideProgressDialog();
                            checkInfo();
                        }
                    });

                } catch (Exception e) {
                    Log.e("picupld", "--3->" + e.toString());
                    // A failed upload (an exception, or a reply without a url) fills no slot.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            ToastFactory.showToast(getActivity(), "图片上传失败，请重试");
                        }
                    });
                }
            }
        }).start();
    }

    private void chooseFromTakePicture() {
        // The timestamp is taken before the output path is built; with the same value,
        // getTakePicturePath gives the same file for the intent here and for the upload in
        // onActivityResult.
        mTakePictureTime = System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is given a content uri: a file uri may not leave the app (Android 7+).
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                getPackageName() + ".fileprovider", new File(getTakePicturePath(mTakePictureTime))));
        Log.i("O_O", getTakePicturePath(mTakePictureTime));

        // 申请相机权限; the camera opens once it is granted, in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission, nothing is launched; onRequestPermissionsResult calls
            // this method again on grant, which takes a new timestamp and rebuilds the intent.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_PICTURE);
            return;
        }
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] is the camera result because CAMERA is listed first in the request; a
        // denial or an empty result does nothing.
        if (requestCode == REQUEST_TAKE_PICTURE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFromTakePicture();
        }
    }

    /**
     * Opens the image selector for a single picture, with camera capture shown and the previous
     * pick preselected; the result returns under REQUEST_IMAGE.
     */
    private void chooseFromAlbum() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }

        // 申请相机权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Reuses the cached list when present; otherwise it fetches page 1 with a page size of 500,
     * and the response handler opens the popup.
     */
    private void sendDept() {
        if (deptList != null) {
            addDept();
            return;
        }
        showProgressDialog("请稍等");
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "500");
        rq_dept.post(JSON.toJSONString(params));
    }

    /**
     * The body is a JSON array holding one object that names the dictionary type to load; the
     * reply's first group supplies the titles.
     */
    private void sendTeachnical() {
        if (teachnicalList != null) {
            addTeachnical();
            return;
        }
        showProgressDialog("请稍等");
        List<Map<String, String>> params = new ArrayList<>();
        Map<String, String> param1 = new HashMap<>();
        param1.put("dictType", "dict_technical_title");
        params.add(param1);
        rq_teachnical.post(JSON.toJSONString(params));
    }

    /**
     * Sends every collected value in one JSON object. The three pictures go as server urls, and
     * filesType and qualificationType are fixed at "2" and "1". Completeness is enforced earlier,
     * since tv_ok stays disabled until checkInfo passes.
     */
    private void save() {
        checkInfo();
        showProgressDialog("请稍等");
        Map<String, String> params = new HashMap<>();
        params.put("doctorId", mUserManager.getDoctorId());
        params.put("personName", doctorName.getText().toString());
        params.put("sex", "女".equals(sex) ? "2" : "1");
        params.put("idNo", doctorIdno.getText().toString());
        params.put("hospitalId", hospitalId);
        params.put("deptId", deptId);
        params.put("technicalTitle", teachnicalCode);
        params.put("selfIntroduction", etSelfInfo.getText().toString());
        params.put("idnoFront", frontPic);
        params.put("idnoReverse", backPic);
        params.put("filePath", uploadPic);
        params.put("filesName", fileName);
        params.put("filesType", "2");
        params.put("qualificationType", "1");
        rq_save.post(JSON.toJSONString(params));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_HOSPITAL) {
                DoctorBean.HospitalBasicInfo basicInfoBean = (DoctorBean.HospitalBasicInfo) intent.getSerializableExtra(HOSPITAL_INFO);
                // The hospital id is read from the bean's field directly, while the shown name
                // comes from its getter.
                hospitalId = basicInfoBean.hospitalId;
                doctorHospital.setText(basicInfoBean.getHospitalName());
                checkInfo();
            } else if (requestCode == REQUEST_TAKE_PICTURE) {
                // No data is returned for the camera; the photo is found at the path rebuilt from
                // mTakePictureTime.
                String picPath = getTakePicturePath(mTakePictureTime);
                uploadPicToServer(picPath);
            } else if (requestCode == REQUEST_IMAGE) {
                // The selection is kept for the next album visit, and only its first path is
                // uploaded; an empty or missing list uploads nothing.
                mSelectPath = intent.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                if (mSelectPath != null && !mSelectPath.isEmpty()) {
                    String picPath = mSelectPath.get(0);
                    uploadPicToServer(picPath);
                }
            }
        }
    }

    public void onViewClicked(View view) {
        // Dispatches all seven bound tap targets by view id; the three picture views differ only
        // in the picType they set before opening the same popup.
        switch (view.getId()) {
            case R.id.ll_doctor_hospital:
                Intent intent = new Intent(getActivity(), VerifyHospitalActivity.class);
                startActivityForResult(intent, CHOOSE_HOSPITAL);
                break;
            case R.id.ll_doctor_dept:
                sendDept();
                break;
            case R.id.ll_doctor_technical:
                sendTeachnical();
                break;
            case R.id.iv_front_pic:
                picType = 1;
                picClicked();
                break;
            case R.id.iv_back_pic:
                picType = 2;
                picClicked();
                break;
            case R.id.iv_upload:
                picType = 3;
                picClicked();
                break;
            case R.id.tv_ok:
                // Submitting proceeds only when the stored authentication status is "1" or "4";
                // any other value, including "2" set after a successful submit, shows a toast and
                // stops.
                if (!Objects.equals(mUserManager.getAuthenticationStatus(), "1") && !Objects.equals(mUserManager.getAuthenticationStatus(), "4")) {
                    ToastFactory.showToast(getActivity(), "已提交审核或已认证，请勿重复提交");
                    break;
                }
                save();
                break;
        }
    }
}
