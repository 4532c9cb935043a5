/*
 * Hosts a help and feedback web page in a WebView and lets that page choose or capture an image
 * and request a phone call. The page URL is built from the user's token and doctor id. loadURL
 * records that URL's host as the home host, and onPageStarted tracks the current page, so
 * makePhoneCall, exposed to scripts as "webkit", dials only while the current page's host matches.
 * A file-chooser request stores the WebView's callback and launches a chooser that combines
 * gallery picking with camera capture. onActivityResult then returns the picked or captured URI
 * through whichever callback is pending and clears it. The back key and the title's back button
 * step through the WebView history before finishing, and onDestroy wipes history, form data and
 * the WebView database files.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.help;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.url.WebURL;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.base.utils.PhoneCallUtil;
import com.hk1949.aiodoctor.base.utils.ScreenUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class HelpAndFeedBackActivity extends BaseActivity {

    private CommonTitle commonTitle;
    private WebView wvFeedbackAndHelpDetail;
    private WebSettings webSettings;
    private Uri imageUri;
    private ValueCallback<Uri> mUploadCallbackBelow;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Tags the chooser launch so that onActivityResult can recognise its own result.
     */
    private int REQUEST_CODE = 1234;
    /**
     * volatile because these fields are written on the UI thread but read by makePhoneCall, which
     * WebView invokes on its own background thread.
     */
    private volatile String mHomeHost;
    private volatile String mCurrentPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feed_back);
        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void initView() {
        commonTitle = findViewById(R.id.ct_title);
        wvFeedbackAndHelpDetail = findViewById(R.id.wv_feedback_and_help_detail);
        webSettings = wvFeedbackAndHelpDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Makes the methods marked @JavascriptInterface, here only makePhoneCall, callable from
        // page scripts through an object named webkit.
        wvFeedbackAndHelpDetail.addJavascriptInterface(this, "webkit");
        // Together with overview mode, the page is laid out at its viewport width and then zoomed
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);      //隐藏控制按钮
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        // The three openFileChooser methods are not overrides. Older WebView versions that predate
        // onShowFileChooser call them by name, and all three funnel into the single-URI path.
        wvFeedbackAndHelpDetail.setWebChromeClient(new WebChromeClient() {
            // 表示调用打开文件选择管理器。
            private void openFileChooser(ValueCallback<Uri> filePathCallbacks) {
                Log.e("DevTag", "运行方法 openFileChooser-1");
                // Only one pending callback is kept, so a new request replaces any earlier one.
                mUploadCallbackBelow = filePathCallbacks;
                takePhoto();
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                        String acceptType) {
                Log.e("DevTag", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
                openFileChooser(filePathCallback);
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                        String acceptType, String capture) {
                Log.e("DevTag", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                openFileChooser(filePathCallback);
            }

            // 表示调用打开文件选择管理器，回调接收Uri数组。
            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                Log.e("DevTag", "运行方法 onShowFileChooser");
                mUploadCallbackAboveL = valueCallback;
                takePhoto();
                // Returning true tells WebView that this code will answer the callback.
                // chooseAbove always answers, with null on cancel, so the page can ask again.
                return true;
            }
        });
    }

    @Override
    protected void initValue() {
        // The token and doctor id come from the user manager provided by BaseActivity.
        loadURL(WebURL.feedbackAndHelpInfo(mUserManager.getToken(getActivity()),mUserManager.getDoctorId()));
    }


    @Override
    protected void initEvent() {
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                HelpAndFeedBackActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });
        wvFeedbackAndHelpDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Following a link resets the cache mode to LOAD_DEFAULT, undoing the cache-first
                // mode set when stepping back, so new pages are fetched normally.
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start, including redirects, updates the URL that isOnHomeHost checks.
                mCurrentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("onPageFinished contentHeight " + view.getContentHeight() + " height " + view.getHeight());
                view.requestLayout();
            }
        });
    }

    @Override
    protected void initRequest() {

    }

    @JavascriptInterface
    public void makePhoneCall(String jsonStr) {
        // The argument is passed unchanged to PhoneCallUtil.dial, but only while the current page
        // is on the home host.
        Log.e("vvr", " jsonStr:" + jsonStr);
        if (!isOnHomeHost()) {
            return;
        }
        PhoneCallUtil.dial(getActivity(), jsonStr);
    }

    /**
     * Copies both volatile fields into locals so that a single consistent pair is compared. A
     * missing value gives false. The comparison ignores letter case, and a page with no host fails
     * because equalsIgnoreCase(null) is false.
     */
    private boolean isOnHomeHost() {
        String pageUrl = mCurrentPageUrl;
        String homeHost = mHomeHost;
        if (pageUrl == null || homeHost == null) {
            return false;
        }
        return homeHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }


    private void loadURL(String url) {
        Logger.e("url " + url);
        // The home host is taken from the first URL loaded here. A null URL leaves it null, so
        // every phone request is refused.
        mHomeHost = url == null ? null : Uri.parse(url).getHost();
        mCurrentPageUrl = url;
        // Lays the WebView out at full screen size before loading, so the page has real dimensions
        // even before the first layout pass.
        DisplayMetrics dm = ScreenUtil.getScreenMetrics(getActivity().getWindowManager());
        wvFeedbackAndHelpDetail.layout(0, 0, dm.widthPixels, dm.heightPixels);
        wvFeedbackAndHelpDetail.loadUrl(url);
    }


    private void clearWebViewCache() {

        //清理Webview缓存数据库
        wvFeedbackAndHelpDetail.clearHistory();
        wvFeedbackAndHelpDetail.clearFormData();
        // Deletes WebView database files by name. deleteDatabase simply returns false for a file
        // that is not there.
        getActivity().deleteDatabase("webview.db");
        getActivity().deleteDatabase("webviewCookiesChromium.db");
        getActivity().deleteDatabase("webviewCache.db");
        // WebView 加载空白页
        wvFeedbackAndHelpDetail.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }

    /**
     * With history available, the back key switches to cache-first so the previous page comes from
     * cache, then goes back and consumes the event. Otherwise the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //重写此方法表面按返回键时的操作
        if (keyCode == KeyEvent.KEYCODE_BACK && wvFeedbackAndHelpDetail.canGoBack()) {
            wvFeedbackAndHelpDetail.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            wvFeedbackAndHelpDetail.goBack(); //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void takePhoto() {
        // The camera target lives in the public Pictures directory. The time pattern uses hh, a
        // 12-hour clock, so 14:05:09 appears as 020509 in the file name.
        String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        // Replaced on every chooser launch. The result handlers fall back to it when the camera
        // returns no data.
        imageUri = Uri.fromFile(new File(filePath + fileName));

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //选图选择器
        Intent chooserIntent = Intent.createChooser(pickIntent, "Image Chooser");
        //把拍照入口加到选择器中
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePhotoIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE);
    }


    @Override
    public void onBackPressed() {
        // The title's back button also routes here, so both paths walk the WebView history first.
        boolean bool = wvFeedbackAndHelpDetail.canGoBack();
        Logger.e("devb O_O bool", " bool value:" + bool);
        if (bool) {
            wvFeedbackAndHelpDetail.goBack();
        } else {
            finish();
        }
    }

    //单个Uri回调的选择控件内容返回方法
    private void chooseBelow(int resultCode, Intent data) {
        Log.e("DevTag", "返回调用方法--chooseBelow");
        // On success, a returned URI means a gallery pick. Null data means the camera wrote to
        // imageUri. Data without a URI yields null. The callback is always cleared afterwards so
        // the next request starts fresh.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Log.e("DevTag", "系统返回URI：" + result.toString());
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                Log.e("DevTag", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    //Uri数组回调的选择控件内容返回方法
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("DevTag", "返回调用方法--chooseAbove");
        // Same decision as chooseBelow, except that a single URI is wrapped in a one-element array
        // for the newer callback form.
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] uriArray = {result};
                    for (Uri uri : uriArray) {
                        Log.e("DevTag", "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(uriArray);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Log.e("DevTag", "自定义结果：" + imageUri.toString());
                Uri[] uriArray = {imageUri};
                mUploadCallbackAboveL.onReceiveValue(uriArray);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    //将拍照的图片添加到系统图库中
    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single-URI callback is checked first. If neither callback is pending, an error toast
        // is shown instead.
        if (requestCode == REQUEST_CODE) {
            if (null != mUploadCallbackBelow) {
                chooseBelow(resultCode, data);
            } else if (null != mUploadCallbackAboveL) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing runs after super.onDestroy, using the WebView that is still held in the field.
        clearWebViewCache();
    }
}
