/*
 * Shows the signed-in doctor's profile from mUserManager, and switches between a read-only mode
 * and an edit mode with the title's right button. Leaving edit mode calls save, which posts the
 * edits through rq_save; a successful reply writes them back into mUserManager. In edit mode,
 * specialities are kept in specialStrList with a trailing "1" placeholder that acts as the grid's
 * add item. Tapping the placeholder fetches a dictionary through rq_ServiceDiscribe, caches it,
 * and offers its entries in SpecialPopupWindow. A new avatar, taken with the camera or picked in
 * the album selector, is uploaded on a background thread and its url is kept in picPath. A new
 * phone number and its code come back from ChangePhoneActivity. All of these wait in fields until
 * the next save.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryBean;
import com.hk1949.aiodoctor.module.mine.data.model.DictionaryFaterhBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyInfoURL;
import com.hk1949.aiodoctor.module.mine.data.net.MyServiceURL;
import com.hk1949.aiodoctor.module.mine.ui.adapter.AddSpecialAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditDoctorInfoActivity extends BaseActivity {
    /**
     * Request code for ChangePhoneActivity. It must stay distinct from REQUEST_TAKE_PICTURE (21)
     * and REQUEST_IMAGE (22), because onActivityResult routes by this value.
     */
    private static final int CHANGE_PHONE = 0X01;
    @BindView(R.id.ct_title)
    CommonTitle ctTitle;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.layout_person_header)
    LinearLayout layoutPersonHeader;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.person_sex)
    TextView personSex;
    @BindView(R.id.person_phone)
    TextView personPhone;
    @BindView(R.id.person_idno)
    TextView personIdno;
    @BindView(R.id.layout_qrcode)
    LinearLayout layoutQrcode;
    @BindView(R.id.person_special)
    TextView personSpecial;
    @BindView(R.id.person_self_info)
    TextView personSelfInfo;
    @BindView(R.id.layout_self_info)
    LinearLayout layoutSelfInfo;

    @BindView(R.id.ll_specail)
    LinearLayout llSpecail;
    @BindView(R.id.gd_special)
    GridView gdSpecial;
    @BindView(R.id.ll_person_name)
    LinearLayout llPersonName;
    @BindView(R.id.ll_person_sex)
    LinearLayout llPersonSex;
    @BindView(R.id.ll_person_phone)
    LinearLayout llPersonPhone;
    @BindView(R.id.ll_person_idno)
    LinearLayout llPersonIdno;
    /**
     * Starts false, so the screen opens read-only. initView and onViewClicked both read it, and
     * the title's right button flips it.
     */
    boolean isEdit = false;

    private JsonRequestProxy rq_ServiceDiscribe, rq_header, rq_save;

    /**
     * sexList and specialList cache dictionary children and stay null until their first successful
     * fetch, so later taps open the popup without a request.
     */
    private List<DictionaryBean> sexList;
    private List<DictionaryBean> specialList;

    /**
     * Set to 1 (sex) or 2 (speciality) just before a dictionary request. The shared
     * rq_ServiceDiscribe reply uses it to decide which cache to fill.
     */
    private int dicType = 1;
    private AddSpecialAdapter specialAdapter;
    /**
     * Also used as the camera permission request code, so onRequestPermissionsResult can recognise
     * that request.
     */
    private final int REQUEST_TAKE_PICTURE = 21;
    private final int REQUEST_IMAGE = 22;
    /**
     * The last album selection. It is passed back to the selector as default_list so the previous
     * pick is shown preselected.
     */
    private ArrayList<String> mSelectPath;
    /**
     * The edit-mode speciality list. setSpecialView and chooseSpecial keep the placeholder "1" as
     * its last element, and the grid's click handler treats the last position as the add button.
     */
    private List<String> specialStrList = new ArrayList<String>();

    /**
     * The pipe-separated speciality string, e.g. "A|B". It is displayed with each "|" replaced by
     * a full-width comma, giving "A，B".
     */
    private String specialStr = "";
    /**
     * phone and code are set together from the change-phone screen. save sends the new number only
     * when both are non-empty, and a successful save clears them.
     */
    private String phone = "";
    private String code = "";
    /**
     * The url of the uploaded avatar. It is empty until an upload succeeds, and save sends it only
     * when it is non-empty.
     */
    private String picPath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_doctor_info);

        // Binding must come before initView and initValue, because both dereference the bound
        // views.
        ButterKnife.bind(this);

        initView();
        // initRequest builds the proxies that sendSex, sendSpecial and save later post through.
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void initView() {
        // Edit mode hides the name, sex, id-number, QR-code and read-only speciality rows, shows
        // the speciality grid, and enables the self-introduction field.
        if (isEdit) {
            personSelfInfo.setEnabled(true);
            llPersonName.setVisibility(View.GONE);
            llPersonSex.setVisibility(View.GONE);
            gdSpecial.setVisibility(View.VISIBLE);
            llPersonIdno.setVisibility(View.GONE);
            layoutQrcode.setVisibility(View.GONE);
            llSpecail.setVisibility(View.GONE);
            // The grid is rebuilt from the stored speciality each time edit mode is entered, so
            // items removed but never saved come back.
            setSpecialView();
        } else {
            personSelfInfo.setEnabled(false);
            llPersonName.setVisibility(View.VISIBLE);
            llPersonSex.setVisibility(View.VISIBLE);
            gdSpecial.setVisibility(View.GONE);
            llPersonIdno.setVisibility(View.VISIBLE);
            layoutQrcode.setVisibility(View.VISIBLE);
            llSpecail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initValue() {
        ImageLoader.displayImage(mUserManager.getPicPath(),
                ivTouxiang, ImageLoader.getCommon(R.drawable.default_head));
        personName.setText(mUserManager.getPersonName());
        personSex.setText(mUserManager.getSex());
        personPhone.setText(mUserManager.getMobilePhone());
        personIdno.setText(mUserManager.getIdNo());
        specialStr = mUserManager.getSpeciality();
        if (!StringUtil.isNull(specialStr)) {
            personSpecial.setText(specialStr.replace("|", "，"));
        }
        personSelfInfo.setText(mUserManager.getSelfIntroduction());
    }

    @Override
    protected void initEvent() {
        // The right button toggles the mode. The left button leaves the screen.
        ctTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onLeftClick() {
                // Returns RESULT_OK with an empty intent, so the caller learns only that this
                // screen closed.
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRightClick() {
                // The save runs while isEdit is still true, so it happens only when leaving edit
                // mode, before initView switches the views back.
                if (isEdit) {
                    closeKeyboard();
                    save();
                }
                isEdit = !isEdit;
                if (isEdit) {
                    ctTitle.setRightStr("完成");
                } else {
                    ctTitle.setRightStr("编辑");
                }
                // Re-applies the visibility for the new mode. With isEdit now false, it leaves
                // specialStrList as save left it.
                initView();
            }
        });
    }

    @Override
    protected void initRequest() {
        rq_ServiceDiscribe = new JsonRequestProxy(getActivity(), MyServiceURL.getServiceDiscribe());
        rq_ServiceDiscribe.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String response) {

            }

            @Override
            public void onResponseSuccess(String response) {

            }

            @Override
            public void onResult(String response) {
                // The dialog is hidden on every reply, whatever the code.
                hideProgressDialog();
                // The reply's code is compared as the string "200". Any other value, or a missing
                // code, shows the failure toast.
                if ("200".equals(mDataParser.getValue(response, "code", String.class))) {
                    String data = mDataParser.getValue(response, "data", String.class);
                    List<DictionaryFaterhBean> list = mDataParser.parseList(data, DictionaryFaterhBean.class);
                    if (list != null && list.size() > 0) {
                        // Only the first parent entry is used. Its children become the list
                        // offered in the popup.
                        DictionaryFaterhBean fater = list.get(0);
                        // dicType was set by sendSex or sendSpecial just before the post, so it
                        // decides which cache this reply fills.
                        if (dicType == 1) {
                            sexList = fater.getChildren();
                            addSpecial(sexList);
                        } else if (dicType == 2) {
                            specialList = fater.getChildren();
                            addSpecial(specialList);
                        }
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }

            @Override
            public void onResponseError(String e) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(e) ? "网络异常，请重试" : e);
            }
        });

        rq_header = new JsonRequestProxy(getActivity(), MyServiceURL.getServiceList());
        rq_header.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String response) {

            }

            @Override
            public void onResponseSuccess(String response) {

            }

            @Override
            public void onResult(String response) {
                hideProgressDialog();
                if ("200".equals(mDataParser.getValue(response, "code", String.class))) {
                    String data = mDataParser.getValue(response, "data", String.class);
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }

            @Override
            public void onResponseError(String e) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(e) ? "网络异常，请重试" : e);
            }
        });

        rq_save = new JsonRequestProxy(getActivity(), MyInfoURL.editDoctorInfo());
        rq_save.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String response) {

            }

            @Override
            public void onResponseSuccess(String response) {

            }

            @Override
            public void onResult(String response) {
                hideProgressDialog();
                // The stored profile is updated only after the server accepts the save. The
                // self-introduction is read from the field at reply time.
                if ("200".equals(mDataParser.getValue(response, "code", String.class))) {
                    String data = mDataParser.getValue(response, "data", String.class);
                    mUserManager.setSelfIntroduction(personSelfInfo.getText().toString());
                    mUserManager.setSpeciality(specialStr);
                    // specialStr was rebuilt by save, so the read-only row now matches what was
                    // sent.
                    personSpecial.setText(specialStr.replace("|", "，"));
                    if (picPath.length() != 0) {
                        mUserManager.setPicPath(picPath);
                    }
                    // The same both-non-empty test as in save. Clearing phone and code afterwards
                    // keeps the next save from sending them again.
                    if (phone.length() != 0 && code.length() != 0) {
                        mUserManager.setMobilePhone(phone);
                        phone = "";
                        code = "";
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }

            @Override
            public void onResponseError(String e) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(e) ? "网络异常，请重试" : e);
            }
        });
    }

    /**
     * Hides the soft keyboard. The header is made focusable and given focus so the
     * self-introduction field loses it, then the input method is hidden using the header's window
     * token.
     */
    private void closeKeyboard() {
        layoutPersonHeader.setFocusable(true);
        layoutPersonHeader.setFocusableInTouchMode(true);
        layoutPersonHeader.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(layoutPersonHeader.getWindowToken(), 0);
    }

    /**
     * Rebuilds specialStrList from the stored speciality and attaches a new adapter. Example:
     * "A|B" gives [A, B, "1"]. That is 3 items, which is odd, so the row count is 3/2 + 1 = 2, and
     * the minimum height is 2 * 45 = 90.
     */
    private void setSpecialView() {
        String personSpecialStr = mUserManager.getSpeciality();
        specialStrList.clear();
        if (!StringUtil.isNull(personSpecialStr)) {
            // The pipe is escaped because split takes a regular expression, and a bare "|" there
            // means alternation.
            String perSpecialArr[] = personSpecialStr.split("\\|");
            for (String str : perSpecialArr) {
                specialStrList.add(str);
            }
        }
        // The placeholder is always appended, so a doctor with no specialities gets a one-item
        // list, [ "1" ].
        specialStrList.add("1");
        int oddNumber = (specialStrList.size()) % 2;
        boolean isoddNumber = false;
        if (oddNumber != 0) {
            isoddNumber = true;
        }
        // Integer division plus one for an odd count is the ceiling of size / 2, counting two
        // items per row.
        int heightItem = (specialStrList.size() / 2);
        if (isoddNumber) {
            heightItem++;
        }
        Log.e("dev_tag", "--------->" + heightItem);
        // setMinimumHeight takes pixels, so each row reserves 45 px whatever the screen density.
        gdSpecial.setMinimumHeight(heightItem * 45);
        specialAdapter = new AddSpecialAdapter(getActivity(), specialStrList);
        gdSpecial.setAdapter(specialAdapter);
        specialAdapter.notifyDataSetChanged();


        gdSpecial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the placeholder, so tapping it opens the speciality picker.
                // Any other position removes that item from the local list; the removal is sent
                // only on the next save.
                if (position == specialStrList.size() - 1) {
                    sendSpecial();
                } else {
                    specialStrList.remove(position);
                    specialAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * dicType is set before either branch, so a reply that comes later is routed to the sex cache.
     */
    private void sendSex() {
        dicType = 1;
        if (sexList != null) {
            addSpecial(sexList);
        } else {
            showProgressDialog("请稍等");
            List<Map<String, String>> listRoot = new ArrayList<Map<String, String>>();
            Map<String, String> map = new HashMap<String, String>();
            map.put("dictType", "sys_user_sex");
            listRoot.add(map);
            // The body is a one-element JSON array, [{"dictType":"sys_user_sex"}].
            rq_ServiceDiscribe.post(JSON.toJSONString(listRoot));
        }
    }

    private void sendSpecial() {
        dicType = 2;
        if (specialList != null) {
            addSpecial(specialList);
        } else {
            showProgressDialog("请稍等");
            List<Map<String, String>> listRoot = new ArrayList<Map<String, String>>();
            Map<String, String> map = new HashMap<String, String>();
            map.put("dictType", "sys_speciality_group");
            listRoot.add(map);
            // Same request shape as sendSex, with the speciality dictionary type. The reply is
            // routed by dicType 2.
            rq_ServiceDiscribe.post(JSON.toJSONString(listRoot));
        }
    }

    /**
     * Builds the save body. doctorId and selfIntroduction are always sent, with selfIntroduction
     * as "" when the field is empty. picPath is sent only after an upload, and mobilephone with
     * code only after a phone change. speciality is rebuilt from specialStrList.
     */
    private void save() {
        showProgressDialog("请稍等");
        Map<String, String> map = new HashMap<String, String>();
        map.put("doctorId", mUserManager.getDoctorId());
        if (picPath.length() != 0) {
            map.put("picPath", picPath);
        }
        if (phone.length() != 0 && code.length() != 0) {
            map.put("mobilephone", phone);
            map.put("code", code);
        }
        if (!StringUtil.isNull(personSelfInfo.getText().toString())) {
            map.put("selfIntroduction", personSelfInfo.getText().toString());
        } else {
            map.put("selfIntroduction", "");
        }
        // A size above 1 means at least one real item besides the placeholder. Example: [A, B,
        // "1"] loses "1", joins to "A|B|", and the trailing pipe is cut to give "A|B". A list
        // holding only the placeholder gives "".
        if (specialStrList.size() > 1) {
            // The placeholder is removed from the list itself; setSpecialView adds it back when
            // edit mode is next entered.
            specialStrList.remove(specialStrList.size() - 1);
            String str = "";
            for (String temp : specialStrList) {
                str += temp;
                str += "|";
            }
            specialStr = str.substring(0, str.length() - 1);
        } else {
            specialStr = "";
        }
        map.put("speciality", specialStr);
        // The reply is handled by the rq_save listener, which commits the values to mUserManager.
        rq_save.post(JSON.toJSONString(map));

    }

    void sendHeader() {

    }

    /**
     * Shows items in a SpecialPopupWindow anchored to the bottom of edit_root. The window is
     * dimmed to alpha 0.5 while the popup is open and restored to 1 when it closes. A null list
     * does nothing.
     */
    void addSpecial(List<DictionaryBean> items) {
        if (items == null) {
            return;
        }
        final SpecialPopupWindow custom =
                new SpecialPopupWindow(getActivity(), items);
        WindowManager.LayoutParams ll = getWindow().getAttributes();
        ll.alpha = 0.5f;
        getWindow().setAttributes(ll);
        custom.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        custom.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes touch and key input, including the back key that dismisses it.
        custom.setFocusable(true);
        View rootView = findViewById(R.id.edit_root);
        custom.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        custom.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams ll = getWindow().getAttributes();
                ll.alpha = 1f;
                getWindow().setAttributes(ll);
            }
        });
        custom.setCallBack(new SpecialPopupWindow.Callback() {

            @Override
            public void chooseSpecial(DictionaryBean bean) {
                Log.e("dev_tag", bean.getDictLabel());
                // A label already in the list is ignored, so duplicates never reach the saved
                // string.
                if (specialStrList.contains(bean.getDictLabel())) {

                } else {
                    // The label is inserted just before the placeholder. Example: [A, "1"] with B
                    // chosen becomes [A, B, "1"].
                    int index = specialStrList.size();
                    specialStrList.remove(index - 1);
                    specialStrList.add(bean.getDictLabel());
                    specialStrList.add("1");
                    specialAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Offers the avatar sources in a HeaderPopupWindow, using the same dimming as addSpecial. Type
     * 1 starts the camera; type 2 opens the album selector.
     */
    private void headerClicked() {
        final HeaderPopupWindow custom =
                new HeaderPopupWindow(getActivity());
        WindowManager.LayoutParams ll = getWindow().getAttributes();
        ll.alpha = 0.5f;
        getWindow().setAttributes(ll);
        custom.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        custom.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        custom.setFocusable(true);
        View rootView = findViewById(R.id.edit_root);
        custom.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        custom.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams ll = getWindow().getAttributes();
                ll.alpha = 1f;
                getWindow().setAttributes(ll);
            }
        });
        custom.setCallBack(new HeaderPopupWindow.Callback() {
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
     * The path depends only on time, as "<public Pictures dir>/<yyyy-MM-dd HH-mm-ss>.jpg". Calling
     * it twice with the same mTakePictureTime therefore gives the same file, which lets
     * onActivityResult find the photo the camera wrote.
     */
    private String getTakePicturePath(long time) {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" +
                DateUtil.getFormatDate(time,
                        "yyyy-MM-dd HH-mm-ss") + ".jpg";
    }

    /**
     * Uploads on a background thread and assigns picPath there. The avatar and the dialog are then
     * updated on the main thread through mHandler. A failed upload (an exception, or a reply
     * without a url) leaves picPath as it was, hides the dialog and says so.
     */
    private void uploadPicToServer(String path) {
        // The dialog is shown here on the calling thread, before the worker starts. The worker
        // only posts work back through mHandler.
        showProgressDialog("请稍等");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, File> files = new HashMap<>();
                    // The map key is the current time in milliseconds, as a string.
                    files.put(System.currentTimeMillis() + "", new File(path));
                    String uploadResponse = FileUpload.upLoadFilePost(AioURL.uploadFile(),
                            mUserManager.getToken(getActivity()), ".jpg", files);
                    Log.e("WR", "UploadResponse:" + uploadResponse);
                    // The url is nested: first the reply's data is extracted, then url is read
                    // from inside it.
                    String dataStr = mDataParser.getValue(uploadResponse, "data", String.class);
                    String urlStr = mDataParser.getValue(dataStr, "url", String.class);
                    if (StringUtil.isNull(urlStr)) {
                        throw new IOException("no url in the upload reply");
                    }
                    picPath = urlStr;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.displayImage(picPath, ivTouxiang, ImageLoader.getCommon(R.drawable.default_head));
                            hideProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    Log.e("dev_tag", "--->" + e.toString());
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
        // The time is stored in a field so onActivityResult can rebuild the same file path after
        // the camera returns.
        mTakePictureTime = System.currentTimeMillis();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is given a content uri: a file uri may not leave the app (Android 7+).
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                getPackageName() + ".fileprovider", new File(getTakePicturePath(mTakePictureTime))));
        Log.i("O_O", getTakePicturePath(mTakePictureTime));
        // The camera opens once its permission is granted, in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PICTURE);
            return;
        }
        // Reached only when the camera permission is already granted. The result comes back to
        // onActivityResult with REQUEST_TAKE_PICTURE.
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so grantResults[0] is its result. Re-entering
        // chooseFromTakePicture takes a new timestamp and so a new path.
        if (requestCode == REQUEST_TAKE_PICTURE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFromTakePicture();
        }
    }

    private void chooseFromAlbum() {
        // 获取从图库选中的图片所在路径
        Intent albumIntent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        albumIntent.putExtra("show_camera", true);//show camera
        // max_select_count 1 with select_count_mode 0 limits the selector to one picture.
        albumIntent.putExtra("max_select_count", 1);
        albumIntent.putExtra("select_count_mode", 0);
        // A previous selection is passed back only when one exists, so the first visit opens with
        // nothing selected.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            albumIntent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(albumIntent, REQUEST_IMAGE);
    }

    /**
     * The capture time of the pending camera shot, which is shared between chooseFromTakePicture
     * and onActivityResult.
     */
    private long mTakePictureTime;

    /**
     * The header, sex and phone taps do nothing outside edit mode. The QR-code row opens
     * DoctorQRCodeActivity in read-only mode.
     */
    @OnClick({R.id.layout_person_header, R.id.layout_qrcode, R.id.ll_person_sex, R.id.ll_person_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_person_header:
                if (!isEdit) {
                    return;
                }
                headerClicked();
                break;
            case R.id.layout_qrcode:
                startActivity(new Intent(getActivity(), DoctorQRCodeActivity.class));
                break;
            case R.id.ll_person_sex:
                if (!isEdit) {
                    return;
                }
                sendSex();
                break;
            case R.id.ll_person_phone:
                if (!isEdit) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ChangePhoneActivity.class);
                // The chosen number and its code come back through onActivityResult under
                // CHANGE_PHONE.
                startActivityForResult(intent, CHANGE_PHONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera, album or phone change leaves every field
        // unchanged.
        if (resultCode == RESULT_OK){
            if (requestCode == CHANGE_PHONE){
                // The new phone and code are only shown here. They are sent with the next save.
                phone = data.getStringExtra("phone");
                code = data.getStringExtra("code");
                personPhone.setText(phone);
            }else if (requestCode == REQUEST_TAKE_PICTURE) {
                // The path is rebuilt from the stored capture time, because the camera result
                // carries no file path of its own.
                String takePicturePath = getTakePicturePath(mTakePictureTime);
                uploadPicToServer(takePicturePath);
            }else if (requestCode == REQUEST_IMAGE) {
                // Only the first selected path is uploaded. A null or empty selection uploads
                // nothing.
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                if (mSelectPath != null && !mSelectPath.isEmpty()) {
                    uploadPicToServer(mSelectPath.get(0));
                }
            }
        }
    }
}
