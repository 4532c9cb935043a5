/*
 * Stand-in for Tencent TUIKit's entry point (TUIKit is not served here and its IM service can't be
 * had). Login only checks its arguments and keeps the user in the process; nothing here calls the
 * IM SDK's native init or login.
 */
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class TUIKit {
    public static final int ERR_INVALID_PARAMETERS = -1;

    private static String sLoginUser;

    /** Succeeds for a non-empty user id and userSig; otherwise fails through the callback. */
    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError("TUIKit", ERR_INVALID_PARAMETERS, "userId or userSig is empty");
            return;
        }
        sLoginUser = userId;
        callBack.onSuccess(null);
    }

    /** Always succeeds; the logged-out user's conversations leave the process with it. */
    public static void logout(IUIKitCallBack callBack) {
        sLoginUser = null;
        ConversationManagerKit.getInstance().clear();
        callBack.onSuccess(null);
    }

    /** The logged-in user id, or null. */
    public static String getLoginUser() {
        return sLoginUser;
    }
}
