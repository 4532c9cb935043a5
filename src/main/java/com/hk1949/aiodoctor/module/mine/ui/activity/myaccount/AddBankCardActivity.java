/*
 * Lets the user add a payout account in one of two modes: Alipay when the intent extra "type" is
 * 1, and bank card for any other value (the default is 2). The mode set in onCreate decides which
 * inputs initView shows, which inputs reBtnSure checks to enable the next button, and which fields
 * addBankCard posts. Text watchers and the bank picker recompute the button state after each
 * change. The bank list comes from rq_bank and is shown in a dialog, and a successful rq_add
 * finishes the activity with RESULT_OK.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.net.MyAccountURL;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity {


    CommonTitle ctTitle;
    TextView tvName;
    TextView tvBank;
    LinearLayout layChooseBank;
    EditText etCardId;
    Button btnNext;
    EditText etCardAdress;
    LinearLayout layBankInfo;
    EditText etZhifubaoId;
    LinearLayout layZhifubaoInfo;
    TextView tvMainTitle;
    TextView tvMinorTitle;

    private static final int CHOOSE_BANK = 1;

    /**
     * 类型: 支付宝（1）、其他银行卡（2）
     */
    private int addType;

    JsonRequestProxy rq_add;
    JsonRequestProxy rq_bank;

    @Override
    protected void initValue() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // A missing or unknown type falls through to bank-card mode, because every check below
        // tests only for 1.
        addType = (getIntent().getIntExtra("type", 2));

        // initView runs before initEvent, so the mode's layout is in place before any watcher can
        // fire. The requests are built last, and nothing is sent until a click.
        initView();
        initValue();
        initEvent();
        initRequest();

    }

    @Override
    protected void initView() {
        tvName.setText(mUserManager.getPersonName());
        // Only Alipay mode changes the screen; in bank-card mode the layout's own titles and
        // visible sections stay.
        if (addType == 1) {
            ctTitle.setTitle("添加支付宝");

            tvMainTitle.setText("支付宝安全保障中");
            tvMinorTitle.setText("保障您的账户安全");

            layBankInfo.setVisibility(View.GONE);
            layZhifubaoInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        // Both title buttons close the screen without calling setResult, so the caller receives
        // RESULT_CANCELED.
        ctTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                finish();
            }
        });
        etCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // reBtnSure itself asks for fourteen or more characters.
                reBtnSure();
            }
        });
        etCardAdress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reBtnSure();
            }
        });
        etZhifubaoId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reBtnSure();
            }
        });
    }

    @Override
    protected void initRequest() {
        // The token is part of the URL, so it is read once here; the account details travel in the
        // JSON body that addBankCard builds.
        rq_add = new JsonRequestProxy(getActivity(), MyAccountURL.bindBankCard(mUserManager.getToken(getActivity())));
        rq_add.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String value) {

            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                String resultCode = mDataParser.getValue(result, "code", String.class);
                // The code is compared as the string "200". Any other value, including a missing
                // code, counts as failure and shows the server message or a fallback text.
                if ("200".equals(resultCode)) {
                    ToastFactory.showToast(getActivity(), "添加绑定成功");
                    // The result is set before finish so the caller receives RESULT_OK in its
                    // onActivityResult.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    String msg = mDataParser.getValue(result, "message", String.class);
                    ToastFactory.showToast(getActivity(), StringUtil.isNull(msg) ? "添加失败，请重试" : msg);
                }
            }

            @Override
            public void onResponseSuccess(String successMsg) {

            }

            @Override
            public void onResponseError(String errMsg) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errMsg) ? "网络异常，请重试" : errMsg);
            }
        });
        // The banks a card can be of, offered as a list; the chosen one fills tv_bank.
        rq_bank = new JsonRequestProxy(getActivity(), MyAccountURL.getAllBank(mUserManager.getToken(getActivity())));
        rq_bank.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String value) {

            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                // The "data" field is parsed as a list of bank names, and a null list is treated
                // as a failed fetch.
                final List<String> banks = mDataParser.parseList(mDataParser.getValue(result, "data", String.class), String.class);
                if (banks == null) {
                    ToastFactory.showToast(getActivity(), "银行列表获取失败，请重试");
                    return;
                }
                new AlertDialog.Builder(getActivity()).setItems(banks.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row in the same order as banks, so
                        // tapping the third row sets banks.get(2). reBtnSure then runs because the
                        // bank name is one of the bank-card conditions.
                        tvBank.setText(banks.get(which));
                        reBtnSure();
                    }
                }).show();
            }

            @Override
            public void onResponseSuccess(String successMsg) {

            }

            @Override
            public void onResponseError(String errMsg) {
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errMsg) ? "网络异常，请重试" : errMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the binder's debounced listeners for the two clickable views; any other id is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                addBankCard();
                break;
            case R.id.lay_choose_bank:
                // The bank list is fetched again on every tap, and the progress dialog is hidden
                // in either rq_bank callback.
                showProgressDialog("请稍等");
                rq_bank.post(new JSONObject());
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes btnNext from the current inputs. This is not called in onCreate, so until the
     * first edit or bank choice the button keeps the enabled state set in the layout.
     */
    private void reBtnSure() {
        if (addType == 1) {
            if (!StringUtil.isNull(etZhifubaoId.getText().toString())) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        } else {
            // Bank-card mode needs more than 13 characters in the card number, a chosen bank and a
            // non-empty address. A 16-digit number with a bank and an address enables the button,
            // while a 13-digit number leaves it disabled.
            if (etCardId.getText().toString().length() > 13 && !StringUtil.isNull(tvBank.getText().toString()) && !StringUtil.isNull(etCardAdress.getText().toString())) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }
    }

    /*
     *添加银行卡
     * */
    private void addBankCard() {
        if (StringUtil.isNull(tvName.getText().toString())) {
            ToastFactory.showToast(getActivity(), "姓名不能为空");
            return;
        }

        // A name made only of digits, such as "12345", is rejected, and the user is sent to
        // complete the profile instead.
        if(tvName.getText().toString().matches("[0-9]+")){
            ToastFactory.showToast(getActivity(), "姓名不符合要求，请到“我的”中完善");
            return;
        }

        String number = "";

        if (addType == 1) {
            number = etZhifubaoId.getText().toString();
            if (StringUtil.isNull(number)) {
                ToastFactory.showToast(getActivity(), "支付宝账号为空，请核实并重新输入");
                return;
            }
        } else {
            number = etCardId.getText().toString();
            // Here a number of 13 or more characters passes. The bank and address are not checked
            // again because the button's enabled state already required them.
            if (number.length() < 13) {
                ToastFactory.showToast(getActivity(), "银行卡卡号过短，请核实并重新输入");
                return;
            }
        }
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.put("doctorId", mUserManager.getDoctorId());
            requestParam.put("cardNo", number);
            // Only Alipay sends cardType "2"; bank cards are posted without a cardType, with their bank.
            if (addType == 1) requestParam.put("cardType", "2");
            else requestParam.put("bank", tvBank.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog stays up until rq_add answers through onResult or onResponseError.
        showProgressDialog("正在添加");
        rq_add.post(requestParam);
    }

}
