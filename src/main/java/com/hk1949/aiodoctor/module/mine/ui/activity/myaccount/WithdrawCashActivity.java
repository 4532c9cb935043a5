/*
 * Lets the doctor withdraw account balance to a chosen card. It reads the passed account record
 * and fetches the usable balance. The confirm button stays enabled only while the typed amount is
 * positive, within the balance, and a card has been picked. Tapping the card row fetches the card
 * list and shows it in a bottom popup, and tapping confirm opens a password fragment whose entry
 * posts the withdrawal. Each server call goes through a JsonRequestProxy built in initRequest, and
 * its listener updates the shared fields usableMoney and myCard along with the views. If the
 * account has no withdrawal password, the screen asks the user to set one or leave.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.DialogFactory;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.NormalDialog;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.AccountBean;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.MyBankCardBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyAccountURL;
import com.hk1949.aiodoctor.module.mine.ui.activity.myaccount.ui.keyword.PassWordFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现activity
 */
public class WithdrawCashActivity extends BaseActivity{
    CommonTitle ctTitle;
    TextView tvBankName;
    ImageView tvCardPic;
    LinearLayout layChooseBank;
    EditText etWithdrawNum;
    TextView tvUsableMoney;
    TextView tvTax;
    RelativeLayout layCash;
    TextView tvWarning;
    Button btnSure;
    /**
     * Passed in under ACCOUT_BEAN. Its balance seeds usableMoney, and its password field decides
     * whether onResume shows the set-password prompt.
     */
    AccountBean accountBean;
    /**
     * Upper limit checked by refreshBtnSure. It is taken from accountBean first, then replaced
     * when the balance request returns code 200.
     */
    private double usableMoney;

    /**
     * Card the withdrawal goes to. While it is null the confirm button stays disabled, and the
     * request body carries no amount or account.
     */
    private MyBankCardBean myCard;

    public static final String ACCOUT_BEAN = "account_bean";

    JsonRequestProxy rq_balance;
    JsonRequestProxy rq_withdraw;
    private JsonRequestProxy rq_tax;
    private JsonRequestProxy rq_lastestBankCard;
    private JsonRequestProxy rq_list;

    /**
     * Request codes matched in onActivityResult to tell returning screens apart.
     */
    private static final int CHOOSE_BANK_CARD = 8; //请求银行卡列表界面
    private static final int SET_PASSWORD = 9; //请求设置密码界面

    LinearLayout llRoot;
    PassWordFragment passWordFragment;


    @Override
    protected void initView() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);

        // Views must be bound before the init methods run, because those methods read the views
        // and attach listeners to them.
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        // initRequest must run before rqBalance, because it creates the rq_balance proxy that
        // rqBalance posts on.
        initRequest();
        rqBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the prompt comes back whenever the user returns without a
        // password. Android calls onActivityResult before onResume, and a successful SET_PASSWORD
        // result marks the password as set there first, so the prompt does not reappear.
        if ((accountBean != null)) {
            if (StringUtil.isNull(accountBean.getGetcashPassword())) { //没有设置提现密码
                showSetPwd();
            }
        }
    }

    /**
     * Posts the doctor id to the balance endpoint; the reply is handled by the rq_balance listener
     * built in initRequest.
     */
    private void rqBalance() {
        //先查询余额
        JSONObject jo_balance = new JSONObject();
        try {
            jo_balance.put("personId", mUserManager.getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        rq_balance.post(jo_balance);
    }


    @Override
    protected void initValue() {
        // Expects the starting intent to carry ACCOUT_BEAN; its balance is the amount limit until
        // the balance request answers.
        accountBean = (AccountBean) getIntent().getSerializableExtra(ACCOUT_BEAN);
        usableMoney = accountBean.getAccountBalance();
    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
        // Every edit re-checks the amount, so the confirm button follows the text as it is typed.
        etWithdrawNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshBtnSure();
            }
        });
    }


    @Override
    protected void initRequest() {
        // Card list request: a 200 reply with a parsable data list opens the bank card popup, and
        // any other code does nothing beyond hiding the progress dialog.
        rq_list = new JsonRequestProxy(getActivity(), MyAccountURL.getMyBankCard());
        rq_list.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String msg) { //处理服务器响应错误和网络错误
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "网络异常，请重试" : msg);
            }

            @Override
            public void onResult(String result) { //处理服务器响应正确数据
                hideProgressDialog();
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)) {
                    String dataListStr = mDataParser.getValue(result, "data", String.class);
                    List<MyBankCardBean> list = mDataParser.parseList(dataListStr, MyBankCardBean.class);
                    if (list != null) {
                        initChooseBankView(list);
                    }
                }
            }

            @Override
            public void onResponseSuccess(String msg) {

            }

            @Override
            public void onResponseLocal(String msg) {

            }
        });
        //余额查询请求

        rq_balance = new JsonRequestProxy(getActivity(), MyAccountURL.getUsableBalance(mUserManager.getToken(getActivity())));
        // On a 200 reply the server balance replaces usableMoney for later amount checks. Only the
        // label is updated here; the button state is re-checked at the next edit or card change.
        rq_balance.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String msg) { //处理服务器响应错误和网络错误
                hideProgressDialog();
                Toast.makeText(getActivity(), StringUtil.isNull(msg) ? "网络异常，余额获取失败" : msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String result) { //处理服务器响应正确数据
                hideProgressDialog();
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)) {
                    usableMoney = mDataParser.getValue(result, "data", Double.class);
                    tvUsableMoney.setText("可用余额" + usableMoney + "元");
                }
            }

            @Override
            public void onResponseSuccess(String msg) {

            }

            @Override
            public void onResponseLocal(String msg) {

            }
        });

        //提现请求
        rq_withdraw = new JsonRequestProxy(getActivity(), MyAccountURL.withdrawCash());
        // Withdrawal reply: code 200 closes the screen with RESULT_OK, error code EPGR0001 goes to
        // showIDCard, and any other failure shows the server message or a generic retry text.
        rq_withdraw.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String msg) { //处理服务器响应错误和网络错误
                hideProgressDialog();
                Toast.makeText(getActivity(), StringUtil.isNull(msg) ? "网络异常，提现失败，请重试" : msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String result) { //处理服务器响应正确数据
                hideProgressDialog();
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)) {
                    ToastFactory.showToast(getActivity(), "提现成功");
                    // The calling screen receives RESULT_OK only on this success path.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if ("EPGR0001".equals(mDataParser.getValue(result, "errorcode", String.class))) {
                        showIDCard();
                    } else {
                        String message = mDataParser.getValue(result, "message", String.class);
                        ToastFactory.showToast(getActivity(), StringUtil.isNull(message) ? "提现失败，请重试" : message);
                    }
                }
            }

            @Override
            public void onResponseSuccess(String msg) {

            }

            @Override
            public void onResponseLocal(String msg) {

            }
        });
        // Tax lookup: a 200 reply shows the withheld tax amount in tvTax, and errors show the raw
        // message.
        rq_tax = new JsonRequestProxy(getActivity(), MyAccountURL.queryTax(mUserManager.getToken(getActivity())));
        rq_tax.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String msg) { //处理服务器响应错误和网络错误
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), msg);
            }

            @Override
            public void onResult(String result) { //处理服务器响应正确数据
                hideProgressDialog();
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)) {
                    double data = mDataParser.getValue(result, "data", Double.class);
                    tvTax.setText("代扣税额" + data + "元");
                }
            }

            @Override
            public void onResponseSuccess(String msg) {

            }

            @Override
            public void onResponseLocal(String msg) {

            }
        });
        // Latest-card lookup: data is a nested JSON object whose doctorBindBankcard entry is
        // parsed into myCard, and then the button state is re-checked.
        rq_lastestBankCard = new JsonRequestProxy(getActivity(), MyAccountURL.queryLastestBankCard(mUserManager.getToken(getActivity())));
        rq_lastestBankCard.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseError(String msg) { //处理服务器响应错误和网络错误
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), msg);
            }

            @Override
            public void onResult(String result) { //处理服务器响应正确数据
                hideProgressDialog();
                String code = mDataParser.getValue(result, "code", String.class);
                if ("200".equals(code)) {
                    String data = mDataParser.getValue(result, "data", String.class);
                    if (!StringUtil.isNull(data)) {
                        String bankCard = mDataParser.getValue(data, "doctorBindBankcard", String.class);
                        myCard = mDataParser.parseObject(bankCard, MyBankCardBean.class);
                        if(myCard != null){
                            // The label keeps the last four characters, so card number 12345678
                            // gives 5678. Types 1 and 2 show the bank name with different
                            // suffixes, and type 3 shows a fixed account label and keeps the full
                            // number.
                            String cardNo = "尾号" + myCard.getCardNo().substring(myCard.getCardNo().length() - 4, myCard.getCardNo().length());
                            if("1".equals(myCard.getCardType())){
                                tvBankName.setText(myCard.getBank());
                                cardNo = cardNo + "储蓄卡";

                            } else if("2".equals(myCard.getCardType())){
                                tvBankName.setText(myCard.getBank());
                                cardNo = cardNo + "信用卡";

                            } else if("3".equals(myCard.getCardType())){
                                tvBankName.setText("支付宝账户");
                                cardNo = myCard.getCardNo();
                            }
                        }
                        refreshBtnSure();
                    }
                }
            }

            @Override
            public void onResponseSuccess(String msg) {

            }

            @Override
            public void onResponseLocal(String msg) {

            }
        });
    }


    private void showIDCard(){
    }

    /**
     * Cancel dismisses the prompt and also closes this screen. Set opens WithdrawPasswordActivity
     * in set mode and waits for a SET_PASSWORD result.
     */
    private void showSetPwd() {
        final NormalDialog initDialog = DialogFactory.showNormalDialog(getActivity(), "设置提现密码？");
        initDialog.setChoiceOneButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialog.dismiss();
                WithdrawCashActivity.this.finish();
            }
        });
        initDialog.setChoiceTwoListener("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WithdrawCashActivity.this.getActivity(), WithdrawPasswordActivity.class);
                intent.putExtra(WithdrawPasswordActivity.PASSWORD_TYPE, WithdrawPasswordActivity.PASSWORD_SET);
                startActivityForResult(intent, SET_PASSWORD);
                initDialog.dismiss();
            }
        });

    }

    //刷新按钮状态
    private void refreshBtnSure() {
        // Empty text or a lone dot are rejected before parsing, because Double.parseDouble throws
        // on both. With usableMoney 100, input 150 or 0 disables the button, and 50 enables it
        // only if myCard is set.
        if (StringUtil.isNull(etWithdrawNum.getText().toString())
                || ".".equals(etWithdrawNum.getText().toString())) { //空或只有小数点
            // Every branch hides the warning and the cash row, so this method never shows them.
            tvWarning.setVisibility(View.GONE);
            layCash.setVisibility(View.GONE);
            btnSure.setEnabled(false);
            return;
        } else if (Double.parseDouble(etWithdrawNum.getText().toString()) > usableMoney
                || Double.parseDouble(etWithdrawNum.getText().toString()) <= 0) {//超过可用余额或不大于0
            tvWarning.setVisibility(View.GONE);
            layCash.setVisibility(View.GONE);
            btnSure.setEnabled(false);
            return;
        } else { //正常 情况
            tvWarning.setVisibility(View.GONE);
            layCash.setVisibility(View.GONE);
            if (myCard == null) {
                btnSure.setEnabled(false);
            } else {
                btnSure.setEnabled(true);
            }
        }


    }

    //弹出选择银行卡界面
    private void initChooseBankView(List<MyBankCardBean> list) {
        // The window is dimmed to half opacity while the popup shows, and the dismiss listener
        // below restores full opacity.
        final ChooseBankPopupWindow bankPopupWindow = new ChooseBankPopupWindow(this.getActivity(),list);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        bankPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        bankPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        bankPopupWindow.setFocusable(true);//点击空白处时，隐藏掉pop窗口
        bankPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);

        bankPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        bankPopupWindow.setCallBack(new ChooseBankPopupWindow.Callback() {
            @Override
            public void chooseBank(MyBankCardBean bankCard) {
                // An entry with no card type is the add-card row, which opens AddBankCardActivity
                // with type 1 without waiting for a result. Type 2 becomes the selected card with
                // the alternate icon, and any other type leaves the selection unchanged.
                if (bankCard.getCardType() == null) { //添加银行卡
                    Intent intent = new Intent(getActivity(), AddBankCardActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else if("2".equals(bankCard.getCardType())){
                    tvCardPic.setImageDrawable(getResources().getDrawable(R.drawable.icon_ali));
                    tvBankName.setText("支付宝账户");
                    myCard = bankCard;
                    refreshBtnSure();
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CHOOSE_BANK_CARD: //选择银行卡

                // Expects the card under the myBankCard extra. Type 6 shows a fixed bank label,
                // and an unknown type leaves the previous label in place.
                myCard = (MyBankCardBean)data.getSerializableExtra("myBankCard");
                if(myCard != null){
                    String cardNo = "尾号" + myCard.getCardNo().substring(myCard.getCardNo().length() - 4, myCard.getCardNo().length());
                    if("1".equals(myCard.getCardType())){
                        tvBankName.setText(myCard.getBank());
                        cardNo = cardNo + "储蓄卡";

                    } else if("2".equals(myCard.getCardType())){
                        tvBankName.setText(myCard.getBank());
                        cardNo = cardNo + "信用卡";

                    } else if("3".equals(myCard.getCardType())){
                        tvBankName.setText("支付宝账户");
                        cardNo = myCard.getCardNo();
                    } else if("6".equals(myCard.getCardType())){
                        tvBankName.setText("南京银行电子银行卡");
                    }
                }
                refreshBtnSure();
                break;
            case SET_PASSWORD:
                // Any non-empty value passes the check in onResume, so the set-password prompt is
                // skipped from now on.
                accountBean.setGetcashPassword("1");
                break;
            default:
                break;
        }
    }

    /**
     * Shared click handler for the two views wired by the binder; it dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_choose_bank:
                //请求银行卡列表
                rqBankList();
                break;
            case R.id.btn_sure:
                Log.e("devtag", "提现");
                // A new password fragment is created on each confirm tap, and its listener is
                // attached right after it is shown.
                passWordFragment = PassWordFragment.newInstace();
                passWordFragment.show(getSupportFragmentManager(), "PassWordFragment");
                passWordFragment.setFragmentListener(new PassWordFragment.FragmentListener() {
                    @Override
                    public void forgetPassword() {

                        // Opens WithdrawPasswordActivity in forget mode without waiting for a
                        // result, so accountBean is not updated from here.
                        Intent intent = new Intent(getActivity(),WithdrawPasswordActivity.class);
                        intent.putExtra(WithdrawPasswordActivity.PASSWORD_TYPE, WithdrawPasswordActivity.PASSWORD_FORGET);
                        startActivity(intent);
                    }

                    @Override
                    public void surePassword(String password) {
                        //提现请求
                        JSONObject jo_withdraw = new JSONObject();
                        try {
                            // The body always carries the doctor id and the password. Amount, card
                            // type and account number are added only when a card is selected;
                            // typed text 12.5 is sent as the number 12.5.
                            jo_withdraw.put("doctorId", mUserManager.getDoctorId());
                            if(myCard != null){
                                jo_withdraw.put("cashNumber", Double.parseDouble(etWithdrawNum.getText().toString()));
                                jo_withdraw.put("cashType", myCard.getCardType());
                                jo_withdraw.put("accountNo", myCard.getCardNo());
                                jo_withdraw.put("accountName", "");

                            }
                            jo_withdraw.put("cashPassWord", password);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The progress dialog is hidden by whichever rq_withdraw callback fires.
                        showProgressDialog("提现中");
                        rq_withdraw.post(jo_withdraw);

                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Posts the doctor id and the requested amount; the rq_tax listener shows the tax in the
     * reply.
     */
    private void rqTax(double account) {
        //查询代扣税额
        JSONObject jo_tax = new JSONObject();
        try {
            jo_tax.put("personId", mUserManager.getDoctorId());
            jo_tax.put("getAccount", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        rq_tax.post(jo_tax);
    }

    /**
     * Posts the doctor id; the reply, handled by rq_lastestBankCard, sets myCard and refreshes the
     * button.
     */
    private void rqLastestBankCard() {
        //先查询最新银行卡信息
        JSONObject jo_lastestBankCard = new JSONObject();
        try {
            jo_lastestBankCard.put("doctorId", mUserManager.getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        rq_lastestBankCard.post(jo_lastestBankCard);
    }
    /**
     * Asks only for cards with currentStatus 1; the reply opens the selection popup.
     */
    private void rqBankList() {
        //查询银行卡列表
        JSONObject jo_list = new JSONObject();
        try {
            jo_list.put("doctorId", mUserManager.getDoctorId());
            jo_list.put("currentStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rq_list.post(jo_list);

    }
}
