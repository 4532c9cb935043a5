/*
 * Builds server and web page addresses, choosing http with test hosts when BaseApplication.DEBUG
 * is set and https with release hosts otherwise. Each API address is the host, a slash and a fixed
 * path.
 */
package com.hk1949.aiodoctor.base.url;

import android.content.Context;
import android.content.SharedPreferences;

import com.hk1949.aiodoctor.base.base.BaseApplication;

public class AioURL {
	private static final String HTTP_R = "https://";
	private static final String HTTP_Debug = "http://";

	private static final String SEPARATOR = "/";

	private static final String AssistantWebAPI = "assistantweb";

	//Html页面
	private static final String WebAPPAPI = "webapp";

	/**
	 * Refreshed from BaseApplication.DEBUG at the start of getHost and getWebAPI, so a change
	 * there takes effect on the next call.
	 */
	private static boolean DEBUG;

	//基准地址
	public static String getHost() {
		DEBUG = BaseApplication.DEBUG;
		String prefix = DEBUG ? HTTP_Debug : HTTP_R;

		String baseUrl = DEBUG ? "203.0.113.10:8280" : "api.aio-service.example/ianycare";
		// In debug, the ip and port saved from the login screen's IpSetDialog take the place of
		// the fixed address once both are set.
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("DDEVICE_SET", Context.MODE_PRIVATE);
		// Both saved values must be non-empty; with only one set, the fixed debug address stays,
		// and in release builds the saved values are ignored.
		if (DEBUG && !sp.getString("set_ip", "").isEmpty() && !sp.getString("set_port", "").isEmpty()) {
			baseUrl = sp.getString("set_ip", "") + ":" + sp.getString("set_port", "");
		}
		return prefix + baseUrl;
	}
	//我的健康API
	public static String getHealthManagerAPI() {
		return getHost();
	}



	/**
	 * Web地址
	 */
	public static String getWebAPI() {
		DEBUG = BaseApplication.DEBUG;

		String prefix = DEBUG ? HTTP_Debug : HTTP_R;

		// The web base ends with "#/", so page paths appended by WebURL fall after the hash.
		String baseUrl = DEBUG ? "test.aio-service.example/userwap/index.html?#/" : "wap.aio-service.example/?#/";
		return prefix + baseUrl;
	}

	//访问版本信息接口
	public static String queryVersion(){
		return getHealthManagerAPI() + getSeparator()+ "system/appversion/appversion/queryAppInfo";
	}

	//上传文件
	public static String uploadFile() {
		return getHealthManagerAPI() + getSeparator() + "file/sysfile/upload";
	}

	//获取医生信息
	public static String getDoctorInfo(){
		return getHealthManagerAPI() + getSeparator() + "basic/doctor/info/getInfo";
	}

	//聊天投诉
	public static String getChatComplaint(){
		return getHealthManagerAPI() + getSeparator() + "system/complaint/apply";
	}

	public static String getWeiXinPrePayOrder(String orderNo){
		// This path brings its own leading slash instead of using getSeparator, and the order
		// number is sent as the token query value.
		return getHealthManagerAPI() + "/wxAppPay/unifiedorder?token="+ orderNo;
	}

	/**
	 * 分隔符
	 */
	public static String getSeparator(){
		return SEPARATOR;
	}

}
