/*
 * Stand-in for Tencent TUIKit (not served here): the rows of the conversation list, built in code:
 * avatar, title, last message and its time; a pinned conversation's row is shaded.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * A ListView adapter over the provider's live list. Each getView builds a new row in code and
 * ignores convertView. The text sizes and avatar radius are read at that moment, so a size set
 * later appears when the list next redraws. Unlike TUIKit's rows, these rows show no unread count.
 */
public class ConversationListAdapter extends BaseAdapter {
    private ConversationProvider mProvider;
    int mTopTextSize = 16;
    int mBottomTextSize = 12;
    int mDateTextSize = 10;
    int mAvatarRadius;

    public void setDataProvider(ConversationProvider provider) {
        mProvider = provider;
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return mProvider.getDataSource().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        ConversationInfo info = getItem(position);
        LinearLayout row = new LinearLayout(context);
        int pad = (int) (10 * density);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(info.isTop() ? 0xFFEDEDED : Color.WHITE);
        ImageView avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final float radius = mAvatarRadius * density;
        avatar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        avatar.setClipToOutline(true);
        Object url = info.getIconUrlList() == null || info.getIconUrlList().isEmpty() ? null : info.getIconUrlList().get(0);
        ImageLoader.displayImage(url == null ? null : url.toString(), avatar, ImageLoader.getCommon(R.drawable.default_head));
        int size = (int) (48 * density);
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        texts.addView(text(context, info.getTitle(), mTopTextSize, Color.BLACK));
        texts.addView(text(context, info.getLastMessage(), mBottomTextSize, Color.DKGRAY));
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(text(context, DateFormat.format("MM-dd HH:mm", info.getLastMessageTime()), mDateTextSize, Color.GRAY));
        return row;
    }

    private static TextView text(Context context, CharSequence text, int size, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setSingleLine();
        return view;
    }
}
