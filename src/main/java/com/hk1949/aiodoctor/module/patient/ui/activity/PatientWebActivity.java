/*
 * Shows one web page in a WebView under a CommonTitle bar. The URL, title, person, page type and
 * whether the right-hand "报告" button shows all come from Intent extras stored under the key
 * constants below. onCreate reads those extras, then runs initView, initValue, initEvent and
 * initRequest in that order. initView must come first because it finds the title bar and WebView
 * that the later steps use. Back from the title bar or the back key walks the WebView's history
 * before the screen closes, and the right button opens a second copy of this screen on a report
 * URL.
 */
package com.hk1949.aiodoctor.module.patient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.url.WebURL;
import com.hk1949.aiodoctor.base.utils.Logger;
import com.hk1949.aiodoctor.base.utils.ScreenUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class PatientWebActivity extends BaseActivity {

    /**
     * Intent extra keys; code that starts this screen puts values under these names and onCreate
     * reads them back.
     */
    public static String WEB_TYPE = "web_type";
    public static String WEB_TITLE = "web_title";
    public static String WEB_URL = "web_url";
    public static String PERSON_ID = "person_id";
    public static String SHOW_RIGHT = "show_right";
    private WebView webView;

    private String webType;
    private String webTitle;
    private String webUrl;
    private String personId;
    private boolean showRight;
    private CommonTitle commonTitle;
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feed_back);
        webType = getIntent().getStringExtra(WEB_TYPE);
        webTitle = getIntent().getStringExtra(WEB_TITLE);
        webUrl = getIntent().getStringExtra(WEB_URL);
        personId = getIntent().getStringExtra(PERSON_ID);
        // A missing extra defaults to false, which hides the right button.
        showRight = getIntent().getBooleanExtra(SHOW_RIGHT,false);
        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void initView() {
        commonTitle = findViewById(R.id.ct_title);
        commonTitle.showRightLay(showRight);
        commonTitle.setTitle(webTitle);
        // This text only appears when showRight is true.
        commonTitle.setRightStr("报告");
        webView = findViewById(R.id.wv_feedback_and_help_detail);
        webSettings = webView.getSettings();
        // 设置webview支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 与js交互
        webView.addJavascriptInterface(this, "webkit");
        // Honors the page's viewport meta tag and starts zoomed out so the page width fits the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        // 设置是否允许js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置网络图片是否显示
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void initValue() {
        loadURL(webUrl);
    }

    @Override
    protected void initEvent() {
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // The new screen gets showRight false, so its own title bar has no report button
                // and the chain stops after one step.
                Intent intent = new Intent(getActivity(), PatientWebActivity.class);
                intent.putExtra(SHOW_RIGHT, false);
                intent.putExtra(PERSON_ID, personId);
                intent.putExtra(WEB_TYPE, webType);
                // Turns a title such as "血压记录" into "血压报告"; webTitle must be non-null here.
                intent.putExtra(WEB_TITLE, webTitle.replace("记录","报告"));
                // The report URL is built from the same page type and person plus the logged-in
                // user's token.
                intent.putExtra(WEB_URL, WebURL.getDataReportURL(webType, personId, mUserManager.getToken(getActivity())));
                startActivity(intent);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every in-page navigation returns to the default cache mode, undoing the
                // cache-first mode that onKeyDown sets when going back.
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                view.loadUrl(url);
                // Returning true tells the WebView this method took over the load, so followed
                // links stay inside this WebView.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("onPageFinished contentHeight "+view.getContentHeight()+" height "+view.getHeight());
                // Re-runs layout once content has loaded, so the view's height can follow the
                // page's content height.
                view.requestLayout();
            }
        });
    }

    @Override
    protected void initRequest() {

    }

    private void loadURL(String url) {
        Logger.e("url "+url);
        DisplayMetrics metrics = ScreenUtil.getScreenMetrics(getActivity().getWindowManager());
        // Gives the WebView screen-sized bounds before the first load, ahead of its normal layout
        // pass.
        webView.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        webView.loadUrl(url);
    }

    /**
     * Drops history and form data, then deletes app databases with these names; deleteDatabase
     * just returns false for one that does not exist. Last, it loads an empty page so nothing of
     * the last page stays shown.
     */
    private void clearWebViewCache() {
        webView.clearHistory();
        webView.clearFormData();
        getActivity().deleteDatabase("webview.db");
        getActivity().deleteDatabase("webviewCookiesChromium.db");
        getActivity().deleteDatabase("webviewCache.db");
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back in page history, preferring cached copies, and returning
        // true consumes the key so the activity is not finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.goBack();   //后退
            return true;
        }
        // With no history left, the default handling closes the screen.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Logger.e("gjj O_O bool", " bool value:" + webView.canGoBack());
        if (webView.canGoBack()) {
            webView.goBack();//返回上一页面
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run before webView.destroy because it still calls into the WebView; the view is
        // then detached from its parent before being destroyed.
        clearWebViewCache();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }
}
