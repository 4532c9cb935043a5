/*
 * Shows the chat conversation list, fills each conversation's title and avatar from a patient
 * lookup, and lets the user open a chat or long-press for pin and delete actions. A
 * ConversationProvider arrives either through the layout's name-update listener or through a
 * RefreshMsgEvent. Its conversation ids are posted as personIds, and onResult matches the returned
 * patients back to conversations by id. It then hands the provider to the list adapter so the list
 * redraws. conversationProvider and dataSource are shared between those entry points and the
 * response handler, so a reply is applied to whichever list was stored last. rqName relies on
 * rq_patien, which only initRequest creates.
 */
package com.hk1949.aiodoctor.module.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseApplication;
import com.hk1949.aiodoctor.base.base.BaseFragment;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.module.message.chat.ChatActivity;
import com.hk1949.aiodoctor.module.message.helper.ConversationLayoutHelper;
import com.hk1949.aiodoctor.module.patient.data.net.PatientURL;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.event.RefreshMsgEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.data.IMPatient;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {


    /**
     * Kept as a field because the long-press popup is anchored to it and the popup's dismiss timer
     * is posted on it.
     */
    private View rootView;
    private ConversationLayout mConversationLayout;

    /**
     * Last provider received; onResult hands this same object back to the adapter after editing
     * its entries.
     */
    private ConversationProvider conversationProvider;
    /**
     * Entries of this list are edited in place by onResult, so the provider sees the new titles
     * and icons without being rebuilt.
     */
    private List<ConversationInfo> dataSource;

    /**
     * Popup actions in display order, pin first and delete second; showItemPopMenu renames the pin
     * action in place, so the list keeps the last label shown.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;

    private JsonRequestProxy rq_patien;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        // Subscribes to RefreshMsgEvent. The matching unregister is in onDestroy, so both calls
        // must move together; a view made again (the fragment re-attached) keeps the subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs first because initEvent registers its listener on mConversationLayout,
        // which initView looks up.
        initView(rootView);
        initValue();
        initEvent();
        initRequest();
        return rootView;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void initView(View view) {
        mConversationLayout = view.findViewById(R.id.conversation_layout);
        mConversationLayout.initDefault();
        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });
        // A long press opens the action popup at the pressed item rather than opening the chat.
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                startPopShow(view, position, conversationInfo);
            }
        });
        initTitleAction();
        initPopMenuAction();
    }

    @Override
    protected void initEvent() {
        mConversationLayout.setUpdateNameListener(new ConversationLayout.UpdateNameListen() {
            @Override
            public void onSuccess(ConversationProvider conversationProvider) {
                MessageFragment.this.conversationProvider=conversationProvider;
                if(MessageFragment.this.conversationProvider!=null){
                    // The ids are copied in dataSource order, e.g. three conversations give a
                    // three-element array; an empty list still posts a zero-length array.
                    dataSource = MessageFragment.this.conversationProvider.getDataSource();
                    String[] personIds = new String[dataSource.size()];
                    for(int i = 0;i<dataSource.size();i++){
                        personIds[i]=dataSource.get(i).getId();
                    }
                    rqName(personIds);
                }
            }
        });
    }

    /**
     * Wraps the ids under the key personIds, serializes the map with mDataParser and posts it; the
     * reply is handled by the listener set in initRequest.
     */
    private void rqName(String[] personIds){
        Map<String, String[]> map = new HashMap<>();
        map.put("personIds", personIds);
        rq_patien.post(mDataParser.toDataStr(map));
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initRequest() {
        rq_patien = new JsonRequestProxy(getActivity(), PatientURL.queryPersonMasterList());
        // Only onResult and onResponseError do work here; the success and local callbacks are left
        // empty.
        rq_patien.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String responseString) {

            }

            @Override
            public void onResponseError(String errorResponse) {
                hideProgressDialog();
                // Shows the server's error text, or a fixed network-error message when that text
                // is empty.
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errorResponse) ? "网络异常，请重试" : errorResponse);
            }

            @Override
            public void onResponseLocal(String localString) {

            }

            @Override
            public void onResult(String responseString) {
                // Only a code of "200" with a non-empty data field updates the list; any other
                // reply just falls through to hiding the progress dialog.
                if ("200".equals(mDataParser.getValue(responseString, "code", String.class))) {
                    String data = mDataParser.getValue(responseString, "data", String.class);
                    if (!StringUtil.isNull(data)) {
                        Log.e("vvr", data);
                        List<IMPatient> patientList = mDataParser.parseList(data, IMPatient.class);
                        IMPatient patient;
                        // The application-map store sits inside the outer loop, so it runs only
                        // when dataSource is non-empty and repeats the same person id once per
                        // conversation.
                        for(int i = 0;i<dataSource.size();i++){
                            for (int j = 0; j < patientList.size(); j++) {
                                patient = patientList.get(j);
                                BaseApplication.getInstance().putImPatientMap(patient.getPersonId(),patient);
                                // A conversation matches when its id equals the patient's
                                // personId; a match gets the patient's name as title and a
                                // one-item icon list with the picture path, others keep their old
                                // title and icon.
                                if(TextUtils.equals(dataSource.get(i).getId(),patient.getPersonId())){
                                    dataSource.get(i).setTitle(patient.getPersonName());
                                    List<Object> iconUrlList = new ArrayList<>();
                                    iconUrlList.add(patient.getPicPath());
                                    dataSource.get(i).setIconUrlList(iconUrlList);
                                }
                            }
                        }
                        //刷新数据
                        if(mConversationLayout.getConversationList().getAdapter()!=null){
                            mConversationLayout.getConversationList().getAdapter().setDataProvider(conversationProvider);
                        }
                    }
                }
                // Runs for both a processed and an ignored reply, so the dialog closes either way.
                hideProgressDialog();
            }
        });
    }

    private void initTitleAction() {

    }

    /**
     * Builds the two long-press actions; clearing before addAll keeps repeated calls from adding
     * the pair twice.
     */
    private void initPopMenuAction() {
        // 长按弹框
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the long-pressed row's values captured by showItemPopMenu,
                // not the popup row index.
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationPopActions.add(action);
        PopMenuAction action1 = new PopMenuAction();
        action1.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action1.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopActions.add(action1);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);

    }

    /**
     * Builds a new popup view and adapter on each call; x and y are passed to PopWindowUtil
     * together with rootView to place it.
     */
    private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions there is nothing to choose, so no popup is shown.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popView = inflater.inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                // pos indexes the popup rows, which come from mConversationPopActions in the same
                // order, so it selects the matching action.
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });

        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // Matching is by label text: a pinned conversation turns the pin label into the unpin
            // label and an unpinned one turns it back, so an action is recognised only while its
            // name equals one of those two strings.
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        mConversationPopWindow = PopWindowUtil.popupWindow(popView, rootView, (int) x, (int) y);
        // The popup closes by itself after 10000 ms (10 s) if the user does not choose; a later
        // popup is not closed by this one's timer.
        final PopupWindow popWindow = mConversationPopWindow;
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10000);
    }

    /**
     * 弹动作
     *
     * @param view
     * @param position
     * @param conversationInfo
     */
    private void startPopShow(View view, int position, ConversationInfo conversationInfo) {
        // Half the item height moves the popup to the item's vertical middle, e.g. an item 120 px
        // tall at y 300 gives y 360.
        int offsetY = view.getHeight() / 2;
        showItemPopMenu(position, conversationInfo, view.getX(), view.getY() + offsetY);
    }

    /**
     * 打开聊天界面
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        // The chat name is the conversation title, which may be the patient name onResult set.
        ChatInfo chatInfo = new ChatInfo();
        // 2: 群聊, 1: 单聊
        chatInfo.setType(conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread; it repeats the listener's steps, storing the new provider and
     * posting its conversation ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsgEvent(RefreshMsgEvent refreshMsgEvent) {
        conversationProvider = refreshMsgEvent.conversationProvider;
        if(conversationProvider!=null){
            dataSource = conversationProvider.getDataSource();
            String[] personIds = new String[dataSource.size()];
            for(int i = 0;i<dataSource.size();i++){
                personIds[i]=dataSource.get(i).getId();
            }
            rqName(personIds);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
