/*
 * Stand-in for Tencent TUIKit (not served here): picks a member of a group to @. Group membership
 * lives on the IM service, which can't be had, so the members listed are the senders seen in the
 * group's messages in the process. Answers result code 3 with "user_id_select" and
 * "user_namecard_select".
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class StartGroupMemberSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        setTitle(groupInfo.getChatName());
        final List<String> members = new ArrayList<>();
        for (MessageInfo message : ConversationManagerKit.getInstance().getMessages(groupInfo.getId())) {
            if (message.getFromUser() != null && !members.contains(message.getFromUser())) {
                members.add(message.getFromUser());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, members));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("user_id_select", members.get(position));
            data.putExtra("user_namecard_select", members.get(position));
            setResult(3, data);
            finish();
        });
        setContentView(list);
    }
}
