/*
 * Call the two methods in turn. parseOfflineMessage turns the launch Intent's extra into a bean,
 * or null. Only a non-null result may go to redirect, which reads the bean's fields without a null
 * check and opens ChatActivity on that conversation.
 */
package com.hk1949.aiodoctor.module.message.thirdpush;

import android.content.Intent;

import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.dataparse.DataParserFactory;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.module.message.chat.ChatActivity;
import com.hk1949.aiodoctor.module.message.utils.Constants;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * 离线推送：点击推送启动应用时，启动 Intent 带着离线消息；取出它并打开它所属的会话。
 */
public class OfflineMessageDispatcher {
    /**
     * 启动 Intent 中离线消息的键，值为 OfflineMessageBean 的 JSON
     */
    public static final String EXTRA_OFFLINE_MESSAGE = "ext";

    /**
     * 没有离线消息（普通启动）时返回 null
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        String ext = intent.getStringExtra(EXTRA_OFFLINE_MESSAGE);
        // A missing extra marks an ordinary launch, so there is nothing to open.
        if (StringUtil.isNull(ext)) {
            return null;
        }
        OfflineMessageBean bean = DataParserFactory.getDataParser().parseObject(ext, OfflineMessageBean.class);
        // A bean without a sender is dropped too, because redirect uses the sender as the
        // conversation's id.
        return bean == null || StringUtil.isNull(bean.sender) ? null : bean;
    }

    /**
     * 打开离线消息所属的会话
     */
    public static void redirect(OfflineMessageBean bean) {
        // ChatActivity hands this ChatInfo to its ChatFragment under CHAT_INFO.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(bean.chatType);
        chatInfo.setId(bean.sender);
        chatInfo.setChatName(bean.nickname);
        Intent intent = new Intent(BaseApplication.getInstance(), ChatActivity.class);
        intent.putExtra(Constants.CHAT_INFO, chatInfo);
        // The activity is started from the application context, not from an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }
}
