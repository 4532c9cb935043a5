/*
 * Stand-in for Tencent TUIKit (not served here): a chat's message list, built in code. Row 0 is a
 * header, so message i sits at list position i + 1. A long press offers copy and delete.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageLayout extends ListView {
    private String mConversationId;
    private List<MessageInfo> mMessages = new ArrayList<>();
    private OnItemClickListener mListener;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MessageInfo info = getItem(position);
            float density = getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Objects.equals(info.getFromUser(), TUIKit.getLoginUser()) ? Gravity.END : Gravity.START);
            View icon = new View(getContext());
            icon.setBackgroundColor(0xFF1FA67A);
            icon.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onUserIconClick(v, position + getHeaderViewsCount(), info);
                }
            });
            int size = (int) (36 * density);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(getContext());
            // Every message is shown as its text alone in one plain bubble, whatever its kind;
            // TUIKit draws each message by its type, with its own views for pictures, voice, video
            // and files.
            text.setText(info.getText());
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(0xFFDDF3E9);
            text.setPadding(pad, pad, pad, pad);
            row.addView(text);
            return row;
        }
    };

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        super(context);
        TextView header = new TextView(context);
        header.setText("暂无更多消息");
        header.setTextColor(Color.GRAY);
        header.setGravity(Gravity.CENTER);
        addHeaderView(header, null, false);
        setAdapter(mAdapter);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (mListener != null && position >= getHeaderViewsCount()) {
                mListener.onMessageLongClick(view, position, (MessageInfo) getItemAtPosition(position));
            }
            return true;
        });
    }

    /** Shows the store's messages of a conversation. */
    public void setConversation(String conversationId) {
        mConversationId = conversationId;
        mMessages = ConversationManagerKit.getInstance().getMessages(conversationId);
        refresh();
    }

    /** Redraws the list and scrolls to the newest message. */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
        setSelection(getCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** The menu of the message at index (its list position less the header): copy, delete. */
    public void showItemPopMenu(final int index, MessageInfo messageInfo, View view) {
        // This menu offers only copy and delete, for every message; TUIKit's own menu can also
        // offer revoking a message the user has sent.
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction copy = new PopMenuAction();
        copy.setActionName("复制");
        copy.setActionClickListener((position, data) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", ((MessageInfo) data).getText()));
        });
        actions.add(copy);
        PopMenuAction delete = new PopMenuAction();
        delete.setActionName("删除");
        delete.setActionClickListener((position, data) -> {
            ConversationManagerKit.getInstance().deleteMessage(mConversationId, position);
            refresh();
        });
        actions.add(delete);
        ListView menu = new ListView(getContext());
        PopDialogAdapter adapter = new PopDialogAdapter();
        menu.setAdapter(adapter);
        adapter.setDataSource(actions);
        final PopupWindow window = PopWindowUtil.popupWindow(menu, this, (int) view.getX(), (int) (view.getY() + view.getHeight() / 2));
        menu.setOnItemClickListener((parent, itemView, pos, id) -> {
            actions.get(pos).getActionClickListener().onActionClick(index, messageInfo);
            window.dismiss();
        });
    }
}
