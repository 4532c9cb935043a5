/*
 * Shared session steps for logout and login. logout stores a null token, turns guide mode on,
 * clears user info, logs out of the TUIKit IM service and cancels every request held by
 * JsonRequestProxyHolder. loginFromNetwork stores the new token and doctor, starts the IM login
 * with the doctor's id and user signature, and turns guide mode off. IM results arrive later
 * through callbacks and do not change the other steps.
 */
package com.hk1949.aiodoctor.base.process;

import android.content.Context;
import android.util.Log;

import com.hk1949.aiodoctor.base.base.AppConfig;
import com.hk1949.aiodoctor.base.bean.DoctorBean;
import com.hk1949.aiodoctor.base.global.GlobalConfigRequester;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxyHolder;
import com.hk1949.aiodoctor.base.user.UserManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

/**
 * <p>Description:  登录注销通用处理逻辑</p>
 */
public class LogoutLoginProcessor {
    public static void logout(Context context){
        new GlobalConfigRequester().setToken(context , null);
        AppConfig.setGuideMode(true);
        UserManager.getInstance().clearInfo();
        //IM——logout
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                //IM退出登录成功，无需处理
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                //无需处理
            }
        });
        //取消请求
        Log.e("O_O" , "logout, cancel request number : " + JsonRequestProxyHolder.getInstance().getAll().size());
        // Each held request is cancelled, skipping nulls. The list is then cleared so no cancelled
        // request stays held.
        for(int i = 0; i< JsonRequestProxyHolder.getInstance().getAll().size(); i++){
            if(JsonRequestProxyHolder.getInstance().getAll().get(i) != null){
                JsonRequestProxyHolder.getInstance().getAll().get(i).cancel();
            }
        }
        JsonRequestProxyHolder.getInstance().getAll().clear();
    }

    public static void loginFromNetwork(Context context ,String token , DoctorBean doctor) {
        GlobalConfigRequester globalConfigRequester = new GlobalConfigRequester();
        globalConfigRequester.setToken(context , token);
        globalConfigRequester.setMainPerson(doctor);
        // doctor must be non-null, since its id and signature are read here.
        TUIKit.login(doctor.getDoctorId(), doctor.getUserSig(),  new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e("LogoutLoginProcessor", "通讯模块登录成功");
                //通讯登录成功后初始化会话列表
                ConversationManagerKit.getInstance().loadConversation(null);
            }

            @Override
            public void onError(String module, int errCode, final String errMsg) {
                Log.e("LogoutLoginProcessor", "通讯模块登录失败：" + errMsg);
            }
        });
        // Runs right after the IM login is started, not in its callback, so guide mode is off even
        // if IM login later fails.
        AppConfig.setGuideMode(false);
    }
}
