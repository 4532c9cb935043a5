/*
 * Runs Robolectric tests of the messages tab and the chat screen, which are built on the Tencent
 * IM UI kit. Incoming patient messages are injected straight into ConversationManagerKit under the
 * sender's id, and the list later shows them under the patient names held by the test server. Chat
 * screens are opened through ActivityControllers kept in openChats and are destroyed after each
 * test. Sent messages and quick replies are checked in the chat's message list and in the kit's
 * stored messages. Order status and complaints are checked in the server's tables.
 */
package com.hk1949.aiodoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.hk1949.aiodoctor.module.message.chat.ChatActivity;
import com.hk1949.aiodoctor.module.message.ui.activity.ChatComplaintActivity;
import com.hk1949.aiodoctor.module.mine.event.SendQuickReplyEvent;
import com.hk1949.aiodoctor.module.mine.ui.activity.QuickReplyActivity;
import com.hk1949.aiodoctor.module.patient.ui.activity.PatientDetailActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.data.PatientOrderBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The conversation list, chatting with a patient, quick replies in a chat, complaints. */
public class MessagesTest extends AppTestSupport {

    /**
     * A one-to-one (C2C) conversation whose id is the patient's person id.
     */
    private static ChatInfo chatWith(String personId, String name) {
        ChatInfo chat = new ChatInfo();
        chat.setType(V2TIMConversation.V2TIM_C2C);
        chat.setId(personId);
        chat.setChatName(name);
        return chat;
    }

    /** A patient's message as the IM service delivers it, a moment after the last: titled by the sender's id. */
    private static void receive(String personId, String text) throws InterruptedException {
        // The longPress test relies on this ordering: a message received after another puts its
        // conversation higher in the list.
        Thread.sleep(5);
        MessageInfo message = MessageInfoUtil.buildTextMessage(text);
        message.setFromUser(personId);
        // The id is also given as the chat name, so any patient name the list shows later must
        // come from the app's own lookup.
        ConversationManagerKit.getInstance().addMessage(chatWith(personId, personId), message);
    }

    private ConversationListLayout messageTab(MainActivity main) {
        // The tab is selected first, and the conversation layout is looked up only after the
        // click.
        click(main, R.id.main_tab_message);
        return ((ConversationLayout) main.findViewById(R.id.conversation_layout)).getConversationList();
    }

    private static String titleAt(ConversationListLayout list, int position) {
        return list.getAdapter().getItem(position).getTitle();
    }

    /** Chat screens left open would go on answering the next tests' events: they close after each test. */
    private final List<ActivityController<ChatActivity>> openChats = new ArrayList<>();

    private ChatActivity openChat(String personId, String name) {
        Intent intent = new Intent(app, ChatActivity.class).putExtra("chatInfo", chatWith(personId, name));
        // setup() takes the activity through creation to a resumed, visible state. The controller
        // is kept so closeChats can later take it through the rest of its lifecycle.
        openChats.add(Robolectric.buildActivity(ChatActivity.class, intent).setup());
        return openChats.get(openChats.size() - 1).get();
    }

    @After
    public void closeChats() {
        for (ActivityController<ChatActivity> chat : openChats) {
            // pause, stop and destroy run in the order the activity lifecycle needs.
            chat.pause().stop().destroy();
        }
    }

    private static ChatLayout chatLayout(ChatActivity chat) {
        return chat.findViewById(R.id.chat_layout);
    }

    /** The chat's own entries that ChatLayoutHelper adds: 0 quick reply, 1 complaint. */
    private static View chatEntry(ChatActivity chat, int index) {
        // The entries are found by the view tag "chat_actions" within the chat layout. If no view
        // carries that tag, getChildAt is called on null and throws.
        return ((ViewGroup) chatLayout(chat).findViewWithTag("chat_actions")).getChildAt(index);
    }

    private static String lastMessage(ChatActivity chat) {
        ListView messages = chatLayout(chat).getMessageLayout();
        // The newest message is the last item, at getCount() - 1.
        return ((MessageInfo) messages.getItemAtPosition(messages.getCount() - 1)).getText();
    }

    @Test
    public void conversationListShowsPatientsByNameAndOpensTheirChat() throws Exception {
        MainActivity main = loginCertified();
        receive("2001", "医生您好");
        ConversationListLayout list = messageTab(main);
        // The conversation is first titled with the id "2001", so the wait ends only once the app
        // has put the patient's name in its place.
        waitFor("patient names", () -> "张伟".equals(titleAt(list, 0)));
        // A null view is enough here, since the click is checked only through the chat intent it
        // starts.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatInfo chat = (ChatInfo) intent.getSerializableExtra("chatInfo");
        assertEquals("2001", chat.getId());
        assertEquals("张伟", chat.getChatName());
        assertEquals(V2TIMConversation.V2TIM_C2C, chat.getType());
    }

    @Test
    public void chatShowsTheOrderAndTheFirstMessagePutsItIntoService() {
        loginCertified();
        ChatActivity chat = openChat("2001", "张伟");
        ChatLayout layout = chatLayout(chat);
        // The chat layout's second child is the order line. It stays hidden until the order loads.
        TextView orderLine = (TextView) layout.getChildAt(1);
        waitFor("the order", () -> orderLine.getVisibility() == View.VISIBLE);
        assertTrue(orderLine.getText().toString().startsWith("待接诊"));

        ((TextView) layout.getInputLayout().getChildAt(0)).setText("您好，我是李医生");
        layout.getInputLayout().getChildAt(1).performClick();
        assertEquals("您好，我是李医生", lastMessage(chat));
        // No earlier message exists in this chat in this test, so the sent text is the kit's first
        // stored message for 2001.
        assertEquals("您好，我是李医生", ConversationManagerKit.getInstance().getMessages("2001").get(0).getText());
        // The first message the doctor sends moves order 5001 on the server to currentStatus "4".
        waitFor("order in service", () -> "4".equals(server.row("orders", "orderId", "5001").getString("currentStatus")));

        // The title bar's third child opens the patient's detail screen, which gets the chat's
        // order as the "order_bean" extra.
        layout.getTitleBar().getChildAt(2).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        PatientOrderBean order = (PatientOrderBean) detail.getSerializableExtra("order_bean");
        assertEquals("2001", order.getPersonId());
        assertEquals("张伟", order.getPatientName());
    }

    @Test
    public void aQuickReplyChosenForTheChatIsSent() {
        loginCertified();
        ChatActivity chat = openChat("2002", "王芳");
        chatEntry(chat, 0).performClick();
        Intent replies = shadowOf(chat).getNextStartedActivity();
        assertEquals(QuickReplyActivity.class.getName(), replies.getComponent().getClassName());
        // The reply list is opened with isFromChat set, the flag that separates it from the list
        // opened from the Mine tab.
        assertTrue(replies.getBooleanExtra("isFromChat", false));

        // What QuickReplyActivity posts when a reply is tapped.
        EventBus.getDefault().post(new SendQuickReplyEvent("请按时服药"));
        // The reply is asserted right after posting, with no wait, so the chat must already show
        // it as its last message.
        assertEquals("请按时服药", lastMessage(chat));
    }

    @Test
    public void complaintNeedsAReasonAndIsKept() {
        loginCertified();
        ChatActivity chat = openChat("2003", "刘洋");
        chatEntry(chat, 1).performClick();
        ChatComplaintActivity complaint = next(chat, ChatComplaintActivity.class);
        assertEquals("刘洋", text(complaint.getWindow().getDecorView(), R.id.tv_name));

        click(complaint, R.id.btn_commit);
        waitForToast("举报描述不能为空");
        // A complaint with no reason is refused with a toast, and nothing is saved.
        assertTrue(server.table("complaints").isEmpty());

        type(complaint, R.id.et_info, "发送广告");
        click(complaint, R.id.btn_commit);
        waitForToast("举报成功，等待核查");
        assertTrue(complaint.isFinishing());
        JSONObject kept = server.table("complaints").getJSONObject(0);
        // The stored complaint runs from the logged-in doctor (1001) to the chat's patient (2003),
        // with the typed reason.
        assertEquals("1001", kept.getString("fromId"));
        assertEquals("2003", kept.getString("toId"));
        assertEquals("发送广告", kept.getString("complaintReason"));

        // The server's refusal is shown with its text.
        ChatComplaintActivity unknown = start(ChatComplaintActivity.class,
                new Intent(app, ChatComplaintActivity.class).putExtra("chatInfo", chatWith("2999", "未知")));
        // Person 2999 is not known to the server. The server's refusal text is shown, and the
        // screen stays open.
        type(unknown, R.id.et_info, "骚扰");
        click(unknown, R.id.btn_commit);
        waitForToast("举报对象不存在");
        assertFalse(unknown.isFinishing());
    }

    /** Long-presses the row and taps the menu entry at index; returns the entry's label. */
    private String longPressMenu(ConversationListLayout list, int position, int index) {
        View row = list.getAdapter().getView(position, null, list);
        // The long-click listener is called directly with a newly built row, and the position is
        // also passed as the row id.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(R.id.pop_menu_list);
        // The entry's label is read before the click, so the caller can check which action the
        // index chose.
        String label = ((PopMenuAction) menu.getAdapter().getItem(index)).getActionName();
        menu.performItemClick(null, index, index);
        // Choosing an entry closes the menu.
        assertFalse(popup.isShowing());
        return label;
    }

    @Test
    public void longPressPinsUnpinsAndDeletesAConversation() throws Exception {
        MainActivity main = loginCertified();
        receive("2001", "第一条");
        receive("2002", "第二条");
        ConversationListLayout list = messageTab(main);
        // 2002's message came after 2001's, so 2002 is listed first.
        waitFor("patient names", () -> "王芳".equals(titleAt(list, 0)) && "张伟".equals(titleAt(list, 1)));

        assertEquals("置顶聊天", longPressMenu(list, 1, 0));
        // Pinning the second row moves 2001 to the top. It stays there even after a newer message
        // from 2003 arrives.
        assertEquals("张伟", titleAt(list, 0));
        assertTrue(list.getAdapter().getItem(0).isTop());
        receive("2003", "第三条");
        assertEquals("张伟", titleAt(list, 0));

        assertEquals("取消置顶", longPressMenu(list, 0, 0));
        // After unpinning, the list falls back to message order: 2003, 2002, 2001, and the third
        // row is no longer pinned.
        assertEquals("2003", list.getAdapter().getItem(0).getId());
        assertFalse(list.getAdapter().getItem(2).isTop());

        assertEquals("删除聊天", longPressMenu(list, 1, 1));
        // Deleting the second row removes 2002 and leaves 2003 and 2001. The kit also holds no
        // messages for 2002.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张伟", titleAt(list, 1));
        assertTrue(ConversationManagerKit.getInstance().getMessages("2002").isEmpty());
    }

    private static void recreateView(FragmentManager manager, Fragment fragment) {
        // Detaching destroys the fragment's view and attaching builds it again while keeping the
        // same fragment instance. commitNow runs each step at once, before the test goes on.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void subscriptionsOutliveARecreatedView() throws Exception {
        MainActivity main = loginCertified();
        messageTab(main);
        recreateView(main.getSupportFragmentManager(), main.getSupportFragmentManager().findFragmentByTag("tab_message"));
        // The list is fetched again because the one found before the view was rebuilt no longer
        // belongs to the screen.
        ConversationListLayout list = ((ConversationLayout) main.findViewById(R.id.conversation_layout)).getConversationList();
        receive("2004", "医生您好");
        // Exactly one conversation appears, and it is retitled with the patient's name, so the
        // rebuilt tab still receives the kit's updates.
        waitFor("patient names", () -> list.getAdapter().getCount() == 1 && "陈静".equals(titleAt(list, 0)));

        ChatActivity chat = openChat("2004", "陈静");
        recreateView(chat.getSupportFragmentManager(), chat.getSupportFragmentManager().findFragmentById(R.id.chat_container));
        EventBus.getDefault().post(new SendQuickReplyEvent("今天感觉如何"));
        // Two messages, the received one and the reply. So after the rebuild the reply is sent
        // exactly once, and only by one subscriber.
        assertEquals(2, ConversationManagerKit.getInstance().getMessages("2004").size());
        assertEquals("今天感觉如何", lastMessage(chat));
    }
}
