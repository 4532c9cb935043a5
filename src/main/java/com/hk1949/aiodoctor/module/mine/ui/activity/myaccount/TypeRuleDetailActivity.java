/*
 * Shows a rule or help page in a WebView, chosen by an integer type from the launching intent.
 * onCreate checks the type first. If it is valid, it sets up the title bar and WebView settings,
 * then loads the page. A missing or zero type shows a toast and closes the screen.
 * KEY_PRIVACY_POLICY maps to a fixed page, and any other nonzero type maps to a numbered HTML file
 * named after the type.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.widget.CommonTitle;

public class TypeRuleDetailActivity extends BaseActivity {
	private CommonTitle commonTitle;
	private WebView cloudWebView;
	private WebSettings webSettings;

	private String webUrl;
	private int type;

	/**
	 * Callers pass one of the KEY_ constants under this extra. 0 is what getIntExtra returns when
	 * the extra is missing.
	 */
	public static final String KEY_TYPE = "key_type";

	public static final int KEY_IDENTIFICATION = 1;  //身份证明
	public static final int KEY_REGISTRATION_PROTOCOL = 2;
	public static final int KEY_FAMILY_MEMBER = 3;
	public static final int KEY_CLOUD_QUESTION = 4;
	public static final int KEY_ACCOUNT_QUESTION = 5;
	public static final int KEY_FUNCTION_INTRODUCE = 6;  //功能介绍
	public static final int KEY_TAX_RULE = 7;
	public static final int KEY_PRIVACY_POLICY = 8;  //隐私政策

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_rule_description);

		if (getAndVerifyLaunchParams()) {
			initView();
			initEvent();
			loadContent(type);

			// Returning here skips the error toast and finish below.
			return;
		}

		Toast.makeText(getActivity(), "传递参数不合法", Toast.LENGTH_SHORT).show();
		finish();

	}

	/**
	 * 获取传递参数并验证合法性
	 */
	@Override
	protected boolean getAndVerifyLaunchParams() {
		type = getIntent().getIntExtra(KEY_TYPE, 0);
		// Only 0 is rejected, so values outside 1 to 8 still reach loadContent and build a
		// numbered page address.
		return type != 0;
	}


	@Override
	protected void initView() {
		commonTitle = findViewById(R.id.ct_title);
		cloudWebView = findViewById(R.id.webview);
		//声明WebSettings子类
		webSettings = cloudWebView.getSettings();
		//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		//开启DOM存储
		webSettings.setDomStorageEnabled(true);
		//设置WebView缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

	}

	@Override
	protected void initValue() {

	}

	@Override
	protected void initEvent() {
		commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				share();
			}
		});
	}

	@Override
	protected void initRequest() {

	}

	/**
	 * Type 7, for example, gives an address ending in "/7.html", while type 8 takes the fixed-page
	 * branch instead.
	 */
	private void loadContent(int i) {
		if (i == KEY_PRIVACY_POLICY) {
			webUrl = "https://wap.clinic-app.example/#/info/registration";
		} else {
			//其余类型按序号加载对应页面
			webUrl = "https://res.clinic-app.example/FILE/HXDF/" + i + ".html";
		}
		//设置渲染优先级
		cloudWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		//加载路径；
		cloudWebView.loadUrl(webUrl);
	}


	private void share() {

	}
}
