/* Stand-in for Tencent TUIKit (not served here): the conversation list view. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends ListView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    public ConversationListLayout(Context context) {
        super(context);
        setAdapter(new ConversationListAdapter());
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return (ConversationListAdapter) super.getAdapter();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(view, position, getAdapter().getItem(position)));
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        super.setOnItemLongClickListener((parent, view, position, id) -> {
            listener.OnItemLongClick(view, position, getAdapter().getItem(position));
            return true;
        });
    }

    /** Title size, in sp. */
    public void setItemTopTextSize(int size) {
        getAdapter().mTopTextSize = size;
    }

    /** Last message size, in sp. */
    public void setItemBottomTextSize(int size) {
        getAdapter().mBottomTextSize = size;
    }

    /** Time size, in sp. */
    public void setItemDateTextSize(int size) {
        getAdapter().mDateTextSize = size;
    }

    /** Corner radius of the avatars, in dp. */
    public void setItemAvatarRadius(int radius) {
        getAdapter().mAvatarRadius = radius;
    }

    public void disableItemUnreadDot(boolean disable) {
        // No unread dot to hide: the stand-in receives no messages, so nothing is ever unread.
    }
}
