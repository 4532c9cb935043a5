/*
 * Lists the doctor's quick replies page by page and lets the user add, edit, delete or, when
 * opened with the isFromChat extra, pick one to send. onResume resets to page 1 and posts the list
 * request built in initRequest. That request's listener clears replyList on page 1, appends each
 * page, and advances pageNo while more pages remain. An item click either posts a
 * SendQuickReplyEvent and closes, or opens AddQuickReplyActivity in edit mode; the title's right
 * button opens that same screen for a new reply. A long click asks for confirmation, then builds
 * and sends a delete request for that row.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.DialogFactory;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.NormalDialog;
import com.hk1949.aiodoctor.module.mine.data.model.QuickReplyBean;
import com.hk1949.aiodoctor.module.mine.data.net.QuickReplyURL;
import com.hk1949.aiodoctor.module.mine.event.SendQuickReplyEvent;
import com.hk1949.aiodoctor.module.mine.ui.adapter.QuickReplyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 快捷回复
 */

public class QuickReplyActivity extends BaseActivity {


    @BindView(R.id.ct_title)
    CommonTitle ctTitle;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    JsonRequestProxy rq_reply;
    /**
     * Shared with the adapter set in initValue, so updates are made in place and followed by
     * notifyDataSetChanged rather than by swapping in a new list.
     */
    private List<QuickReplyBean> replyList = new ArrayList<>();
    private QuickReplyAdapter replyAdapter;
    /**
     * Page to request next: reset to 1 on resume and on pull-down, and advanced by onResult only
     * when more pages exist, so a pull-up fetches the following page.
     */
    int pageNo = 1;
    /**
     * Page size, sent as pageSize and also used to turn the reply's total into a page count.
     */
    int pageCount = 20;
    private boolean isFromChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply);
        ButterKnife.bind(this);
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        initView();
        initValue();
        initEvent();
        initRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        // Reloading from page 1 here picks up replies added or edited on AddQuickReplyActivity
        // once the user comes back.
        sendListRequest();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValue() {
        replyAdapter = new QuickReplyAdapter(getActivity(), replyList);
        listview.setAdapter(replyAdapter);
    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
               finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(getActivity(), AddQuickReplyActivity.class);
                startActivity(intent);
            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                sendListRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is not changed here because onResult already moved it to the next page
                // after the previous load.
                sendListRequest();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats list position 1 as replyList index 0; the long-click handler
                // applies the same offset.
                QuickReplyBean bean = replyList.get(position - 1);
                if (isFromChat) {
                    EventBus.getDefault().post(new SendQuickReplyEvent(bean.getReplyContent()));
                    finish();
                } else {
                    Intent intent = new Intent(getActivity(), AddQuickReplyActivity.class);
                    intent.putExtra(AddQuickReplyActivity.REPLY_BEAN, bean);
                    intent.putExtra(AddQuickReplyActivity.IS_EDIT, true);
                    startActivity(intent);
                }
            }
        });
        listview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final NormalDialog dialog = DialogFactory.showNormalDialog(getActivity(), "您确定要删除此快捷回复吗？");
                dialog.setChoiceOneButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setChoiceTwoListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // deleteReplay must come first: it creates rq_delete_reply and its
                        // listener, and sendDeleteReplay then posts through that request.
                        // Reversing the two calls would use a request that does not yet exist on
                        // the first delete.
                        deleteReplay(position - 1);
                        sendDeleteReplay(position - 1);
                    }
                });
                return true;
            }
        });
    }

    @Override
    protected void initRequest() {
        rq_reply = new JsonRequestProxy(getActivity(), QuickReplyURL.getReplyList());
        rq_reply.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String tip) {

            }

            @Override
            public void onResult(String suc) {
                hideProgressDialog();
                // Ends the pull indicator for every reply, whichever branch follows.
                listview.onRefreshComplete();
                if ("200".equals(mDataParser.getValue(suc, "code", String.class))) {
                    String data = mDataParser.getValue(suc, "rows", String.class);
                    int total = mDataParser.getValue(suc, "total", Integer.class);
                    // Example: a total of 45 with pageCount 20 gives ceil(2.25) = 3 pages. After
                    // page 1 and then page 2, pageNo rises to 2 and then 3, with both pull
                    // directions enabled. After page 3 it stays at 3 and only pull-down remains. A
                    // total of 0 gives 0 pages, so pull-up is turned off at once.
                    int totalPage = (int) Math.ceil(total / (double) pageCount);
                    if (pageNo == 1) {
                        // Clearing only on page 1 makes a refresh replace the list, while later
                        // pages are appended to it.
                        replyList.clear();
                    }
                    if (pageNo < totalPage) {
                        pageNo++;
                        listview.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    List<QuickReplyBean> list = mDataParser.parseList(data, QuickReplyBean.class);
                    if (list != null) {
                        replyList.addAll(list);
                        replyAdapter.notifyDataSetChanged();
                    } else {
                        ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }

            }

            @Override
            public void onResponseError(String err) {
                hideProgressDialog();
                listview.onRefreshComplete();
                err = StringUtil.isNull(err) ? "网络异常，请重试" : err;
                ToastFactory.showToast(getActivity(), err);
            }

            @Override
            public void onResponseLocal(String msg) {

            }
        });
    }


    JsonRequestProxy rq_delete_reply;

    void sendDeleteReplay(int position) {
        // The id is read from replyList at the index captured when the row was long-clicked, and
        // it is sent as a one-element JSON array.
        String replyId = replyList.get(position).getReplyId();
        showProgressDialog("请稍等");
        JSONArray array = new JSONArray();
        array.put(replyId);
        rq_delete_reply.post(array.toString());
    }

    /**
     * Builds a fresh delete request on each call. Its listener captures position and, on code
     * "200", removes that index from replyList, so the row disappears without a reload.
     */
    void deleteReplay(final int position) {
        rq_delete_reply = new JsonRequestProxy(getActivity(), QuickReplyURL.deletReply());
        rq_delete_reply.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String tip) {

            }

            @Override
            public void onResult(String suc) {
                hideProgressDialog();
                if ("200".equals(mDataParser.getValue(suc, "code", String.class))) {
                    replyList.remove(position);
                    replyAdapter.notifyDataSetChanged();
                } else {
                    ToastFactory.showToast(getActivity(), "删除数据失败，请重试");
                }

            }

            @Override
            public void onResponseError(String err) {
                hideProgressDialog();
                err = StringUtil.isNull(err) ? "网络异常，请重试" : err;
                ToastFactory.showToast(getActivity(), err);
            }

            @Override
            public void onResponseLocal(String msg) {

            }
        });
    }

    /**
     * Sends the current pageNo and pageCount; whether this loads the first page or a later one
     * depends on pageNo having been reset or advanced beforehand.
     */
    void sendListRequest() {
        showProgressDialog("请稍等");
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNo);
        params.put("pageSize", pageCount);
        rq_reply.post(mDataParser.toDataStr(params));
    }
}
