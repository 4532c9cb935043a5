/*
 * Screen for writing a new quick reply or editing an existing one. When the IS_EDIT extra is true,
 * initValue takes the QuickReplyBean from REPLY_BEAN, keeps its replyId and shows its text. The
 * right title button checks the trimmed text and posts a JSON map to addReply(), which includes
 * replyId only in edit mode. A "200" code closes the screen.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.EmojiEditText;
import com.hk1949.aiodoctor.module.mine.data.model.QuickReplyBean;
import com.hk1949.aiodoctor.module.mine.data.net.QuickReplyURL;

import java.util.HashMap;
import java.util.Map;

public class AddQuickReplyActivity extends BaseActivity {
    public static final String IS_EDIT = "is_edit";
    public static final String REPLY_BEAN = "reply_bean";
    /**
     * This is set once from the intent and decides whether replyId is added to the request body.
     */
    private boolean isEdit = false;
    private String replyId="";
    CommonTitle ctTitle;
    EmojiEditText quickReply;
    JsonRequestProxy rq_add_reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_quick_reply);
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        // initRequest can run last because rq_add_reply is used only when the right title button
        // is clicked.
        initRequest();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValue() {
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        if (isEdit) {
            // In edit mode the REPLY_BEAN extra must be present. Without it, bean is null and
            // getReplyId() throws a NullPointerException.
            QuickReplyBean bean = (QuickReplyBean) getIntent().getSerializableExtra(REPLY_BEAN);
            replyId=bean.getReplyId();
            quickReply.setText(bean.getReplyContent());
        }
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
                String trim = quickReply.getText().toString().trim();
                // Text that is empty after trimming, such as only spaces, is rejected. The 500
                // limit counts UTF-16 chars of the trimmed text, so a 501-char reply is refused.
                if (trim.length() == 0) {
                    ToastFactory.showToast(getActivity(), "请输入回复内容");
                    return;
                }
                if (trim.length() > 500) {
                    ToastFactory.showToast(getActivity(), "字数超出限制，请修改");
                    return;
                }
                //请求接口，新增或编辑
                showProgressDialog("请稍等");
                Map<String, String> map = new HashMap<>();
                // replyId is sent only when editing, so a new reply's body holds replyContent
                // alone.
                if (isEdit){
                    map.put("replyId",replyId);
                }
                // The same trimmed text that was checked is sent. Surrounding spaces are never
                // posted.
                map.put("replyContent", quickReply.getText().toString().trim());
                rq_add_reply.post(mDataParser.toDataStr(map));
            }
        });
    }

    @Override
    protected void initRequest() {
        rq_add_reply  = new JsonRequestProxy(getActivity(), QuickReplyURL.addReply());
        rq_add_reply.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String error) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(),StringUtil.isNull(error)?"网络异常，请重试":error);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                // Success is judged only by the code field equal to "200". Any other value keeps
                // the screen open so the text can be sent again.
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)){
                    ToastFactory.showToast(getActivity(),"添加成功");
                    finish();
                }
                else {
                    ToastFactory.showToast(getActivity(),"添加失败，请重试");

                }
            }

            @Override
            public void onResponseSuccess(String result) {

            }

            @Override
            public void onResponseLocal(String result) {

            }
        });
    }
}
