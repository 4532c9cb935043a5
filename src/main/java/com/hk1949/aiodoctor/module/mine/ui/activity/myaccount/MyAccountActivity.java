/*
 * Shows one doctor's account summary: balance, amounts already paid out, amounts pending, tax and
 * consultation income. The summary is fetched when the screen opens, on pull-to-refresh, and when
 * the withdraw screen returns RESULT_OK. A successful response replaces accountBean and updates
 * the text views. Clicks open the related screens; the withdraw screen receives accountBean, and
 * the consultation-income row opens IncomeDetailActivity with service type 1.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.AccountBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyAccountURL;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 我的账户
 */
public class MyAccountActivity extends BaseActivity {

	CommonTitle ctTitle;
	TextView tvBindBankCard; //绑定银行卡
	TextView tvWithdrawalRecord; //提现记录
	TextView tvWithdrawCash; //提现
	TextView tvDeadline; //到期日期
	TextView tvMoney; //账户余额
	TextView tvPicTxtIncome; //咨询收入
	TextView tvMonth; //本月日期
	TextView tvPayedOffNum; //已提现出金额
	TextView tvNotPayOffNum; //未提现金额
	TextView tvTaxes; //按次应税
	TextView tvTaxRule; //计税方案
	PullToRefreshScrollView pullToRefreshScrollView;
	LinearLayout layPicTxtIncome; //咨询收入

	JsonRequestProxy rq_account;

	/**
	 * Request code for the withdraw screen; onActivityResult reloads only when this code comes
	 * back with RESULT_OK.
	 */
	private static final int REFRESH_DATA = 1;
	/**
	 * Starts as an empty bean, so a withdraw or income click before the first reply still passes a
	 * non-null object.
	 */
	private AccountBean accountBean = new AccountBean();

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		ButterKnife.bind(this);
		initView();
		initValue();
		initEvent();
		// initRequest creates rq_account, so it must run before rqAccount posts to it.
		initRequest();
		rqAccount();
	}

	@Override
	protected void initView() {
		setTitleBarGreen(getActivity(), ctTitle);
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH); //获取当前月份
	}

	@Override
	protected void initValue() {

	}

	@Override
	protected void initEvent() {
		ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
		// Any pull fires the single refresh callback, which reloads the whole summary.
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				rqAccount();
			}
		});
	}

	@Override
	protected void initRequest() {
		// The URL is computed once here, from the token held at the moment the proxy is built.
		rq_account = new JsonRequestProxy(getActivity(), MyAccountURL.getMyIncome(mUserManager.getToken(getActivity())));
		rq_account.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {

			@Override
			public void onResponseSuccess(String successMsg) {

			}

			@Override
			public void onResponseError(String errorMsg) {
				// Errors also end the pull-to-refresh animation and hide the dialog that rqAccount
				// showed.
				pullToRefreshScrollView.onRefreshComplete();
				hideProgressDialog();
				ToastFactory.showToast(getActivity(), StringUtil.isNull(errorMsg) ?
						"网络异常，请重试" : errorMsg);
			}

			@Override
			public void onResult(String json) {
				hideProgressDialog();
				pullToRefreshScrollView.onRefreshComplete();
				String code = mDataParser.getValue(json, "code", String.class);
				// The code field is read as a string, so only the exact text "200" counts as
				// success; anything else shows the toast.
				if ("200".equals(code)) {

					String jsonObject = mDataParser.getValue(json, "data", String.class);
					// accountBean is replaced only by a parsed result. If that is null, the views and
					// accountBean keep the last good values.
					AccountBean parsed = mDataParser.parseObject(jsonObject, AccountBean.class);
					if (parsed != null){
						accountBean = parsed;
						refreshView(accountBean);
					}
				}else {
					ToastFactory.showToast(getActivity(), "收入数据获取失败，请重试");
				}
			}

			@Override
			public void onResponseLocal(String errorMsg) {

			}

		});
	}


	/**
	 * Shows the progress dialog, then posts the doctor id. The reply comes through the listener
	 * set in initRequest.
	 */
	private void rqAccount(){
		showProgressDialog("请稍等");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("doctorId", mUserManager.getDoctorId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rq_account.post(jsonObject);

	}
	private void rqAccount2(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("doctorId", mUserManager.getDoctorId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rq_account.post(jsonObject);

	}

	private void refreshView(AccountBean accountBean){
		// Balance and consultation income show the bare value; the other three amounts get the "元"
		// suffix.
		tvMoney.setText(accountBean.getAccountBalance()+"");
		tvPayedOffNum.setText(accountBean.getCashOutSum() + "元");
		tvNotPayOffNum.setText(accountBean.getCashOutingSum() + "元");
		tvTaxes.setText(accountBean.getTaxAppliCharge() + "元");
		tvPicTxtIncome.setText(accountBean.getConsultAccount() + "");
	}

	/**
	 * 提现页面成功返回后重新获取账户数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks must pass: another request code or a cancelled result does not reload.
		if (resultCode == RESULT_OK && requestCode == REFRESH_DATA){
			rqAccount();
		}
	}

	public void onViewClicked(View view) {
		Intent intent = new Intent();
		// Only the five clickable ids are handled here; any other id does nothing.
		switch (view.getId()) {
			case R.id.tv_bind_bank_card:
				//银行卡
				intent.setClass(getActivity(), MyBankCradActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_withdrawal_record:
				//提现明细
				intent.setClass(getActivity(), WithdrawCashDetailsActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_tax_rule:
				//税费规则
				intent.setClass(getActivity(), TypeRuleDetailActivity.class);
				intent.putExtra(
						TypeRuleDetailActivity.KEY_TYPE,
						TypeRuleDetailActivity.KEY_TAX_RULE
				);
				startActivity(intent);
				break;
			case R.id.tv_withdraw_cash:
				//提现
				intent.setClass(getActivity(), WithdrawCashActivity.class);
				// Passes the last loaded bean, or the empty starting bean if no reply has come
				// yet.
				intent.putExtra(WithdrawCashActivity.ACCOUT_BEAN, accountBean);
				// Started for a result, so a RESULT_OK return with REFRESH_DATA triggers rqAccount
				// again.
				startActivityForResult(intent, REFRESH_DATA);
				break;
			case R.id.lay_pic_txt_income:
				// 咨询收入明细
				intent.setClass(getActivity(), IncomeDetailActivity.class);
				// Service type 1 selects the consultation-income title in IncomeDetailActivity and
				// is sent as that screen's serviceType.
				intent.putExtra(IncomeDetailActivity.SERVICE_TYPE, 1);
				// The consultation income is passed as a string made by concatenation.
				intent.putExtra(IncomeDetailActivity.TOTAL_MONEY, accountBean.getConsultAccount() + "");
				startActivity(intent);
				break;
		}
	}
}
