/*
 * Pairs a reply's identifier with its reply text as two independent strings. Both start null, and
 * the getters return whatever the setters last stored, unchanged.
 */
package com.hk1949.aiodoctor.module.mine.data.model;

import com.hk1949.aiodoctor.base.bean.DataModel;

/**
 * Quick reply text of the doctor.
 */
public class QuickReplyBean extends DataModel {

    private String replyId;
    private String replyContent; // 回复内容

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
