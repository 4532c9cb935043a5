/*
 * Stand-in for Tencent TUIKit (not served here): the conversation list's data. It is a view of the
 * store's own list (ConversationManagerKit), so a title written into it stays with the store.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> mDataSource;
    private ConversationListAdapter mAdapter;

    ConversationProvider(List<ConversationInfo> dataSource) {
        mDataSource = dataSource;
    }

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    /** The list last handed this provider is the one refreshed when the store changes. */
    void attachAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    void notifyDataChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
