/*
 * Gives the quick-reply endpoint addresses: list, add and remove. The class does not extend
 * AioURL, so it calls AioURL.getHealthManagerAPI() directly. AddQuickReplyActivity posts both new
 * and edited replies to addReply().
 */
package com.hk1949.aiodoctor.module.mine.data.net;

import com.hk1949.aiodoctor.base.url.AioURL;

public class QuickReplyURL {
    /**
     * 快捷回复列表
     *
     * @return
     */
    public static String getReplyList() {
        return AioURL.getHealthManagerAPI() + "/basic/reply/list";
    }

    /**
     * 新增快捷回复
     * @return
     */
    public static String addReply(){
        return AioURL.getHealthManagerAPI() + "/basic/reply";
    }

    /**
     * 删除快捷回复
     * @return
     */
    public static String deletReply(){
        return AioURL.getHealthManagerAPI() + "/basic/reply/remove";
    }
}
