/*
 * Carries one unread total in a public int, stored as given with no range check.
 */
package com.tencent.qcloud.tim.uikit.event;

public class RefreshUnreadNumEvent {
    public int mUnreadTotal;

    public RefreshUnreadNumEvent(int mUnreadTotal) {
        this.mUnreadTotal = mUnreadTotal;
    }
}
