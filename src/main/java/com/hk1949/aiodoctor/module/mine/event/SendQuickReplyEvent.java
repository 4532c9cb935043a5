/*
 * Carries a single reply string in a public field that the constructor sets and any receiver can
 * read or overwrite.
 */
package com.hk1949.aiodoctor.module.mine.event;

/**能发送自定义回复的事件*/
public class SendQuickReplyEvent {
    public String replyContent;

    public SendQuickReplyEvent(String replyContent) {
        this.replyContent = replyContent;
    }
}
