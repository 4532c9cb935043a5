/*
 * Shows the doctor's linked payout accounts and lets them add or remove one. onCreate binds the
 * views, reads the withdraw flag and builds four JsonRequestProxy objects with their listeners in
 * initRequest, then posts the list query. The rq* methods depend on initRequest having run, since
 * the request fields are null until then. The list reply decides which add entries are visible and
 * fills myBankCardList, which item taps and long-press removal index by position. In withdraw mode
 * a tapped card goes back to the caller as the activity result, and a deletion or a RESULT_OK from
 * the add screen reloads the list.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.DialogFactory;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.base.widget.NoScrollListView;
import com.hk1949.aiodoctor.base.widget.NormalDialog;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.MyBankCardBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyAccountURL;
import com.hk1949.aiodoctor.module.mine.ui.adapter.myaccount.MyBankCardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCradActivity extends BaseActivity {

	@BindView(R.id.ct_title)
	CommonTitle ctTitle;
	@BindView(R.id.lay_add_nanjing)
	LinearLayout layAddNanjing;
	@BindView(R.id.lay_add_zhifubao)
	LinearLayout layAddZhifubao;
	@BindView(R.id.lv_my_bank_card)
	NoScrollListView lvMyBankCard;
	@BindView(R.id.lay_add_yinlian)
	LinearLayout layAddYinlian;

	/**
	 * This is the intent extra key: when true, tapping a card returns it to the calling screen
	 * instead of opening details.
	 */
	public static final String IS_WITHDRAW = "is_withdraw";

	/**
	 * The flag is read once in initValue and is false when the extra is absent.
	 */
	private boolean isWithdraw;

	JsonRequestProxy rq_myBankCard;
	JsonRequestProxy rq_deleteCard;
	private JsonRequestProxy rq_nanjingBankCard;
	private JsonRequestProxy rq_nanjingBankCardDetial;

	/**
	 * The list is replaced on every successful list reply. The list view gets an adapter only at
	 * that point, so item positions always index this list.
	 */
	private List<MyBankCardBean> myBankCardList;
	private MyBankCardAdapter myBankCardAdapter;

	/**
	 * Sent to AddBankCardActivity as the "type" extra to choose which kind of account is added.
	 */
	private static final int TYPE_ZHIFUBAO = 1;
	private static final int TYPE_YINLIAN = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bank_crad);
		ButterKnife.bind(this);
		initView();
		initValue();
		initEvent();
		// The request objects are created here, so rqMyBankCard has to come after this call.
		initRequest();

		rqMyBankCard();

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initValue() {
		isWithdraw = getIntent().getBooleanExtra(IS_WITHDRAW, false);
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

			}
		});
		lvMyBankCard
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						/**
						 * 提现页选择银行卡
						 */
						MyBankCardBean myBankCardBean = myBankCardList
								.get(position);
						// In withdraw mode the chosen bean goes back under "myBankCard" with
						// RESULT_OK, and the screen closes.
						if (isWithdraw) {
							Intent intent = new Intent();
							intent.putExtra("myBankCard", myBankCardBean);
							setResult(RESULT_OK, intent);
							finish();
						} else {
							// Outside withdraw mode only a card of type "6" reacts to a tap, by
							// requesting the electronic-account detail. Taps on other types do
							// nothing.
							if ("6".equals(myBankCardBean.getCardType())) {
								nanjingBankCardDetial();
							}
						}

					}
				});

		lvMyBankCard
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
						// A long press asks for confirmation before removal, and cancelling only
						// dismisses the dialog.
						final NormalDialog dialog = DialogFactory.showNormalDialog(getActivity(), "移除银行卡");
						dialog.setChoiceOneButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setChoiceTwoListener("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// position is captured when the dialog opens, and rqDeleteCard
								// reads the card at that index from myBankCardList when the user
								// confirms.
								rqDeleteCard(position);
								dialog.dismiss();
							}
						});

						// Returning true consumes the long press, so the normal item click does
						// not fire as well.
						return true;
					}
				});

	}

	private void addBankCard(int type) {
		Intent intent = new Intent(getActivity(), AddBankCardActivity.class);
		intent.putExtra("type", type);
		// ADD_BANK_CARD tags the request so onActivityResult can reload the list after a card is
		// added.
		startActivityForResult(intent, ADD_BANK_CARD);
	}

	@Override
	protected void initRequest() {

		rq_myBankCard = new JsonRequestProxy(getActivity(),
				MyAccountURL.getMyBankCard());
		rq_myBankCard
				.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
					@Override
					public void onResponseSuccess(String url) {

					}

					@Override
					public void onResponseLocal(String url) {

					}

					@Override
					public void onResponseError(String error) {
						// Errors hide the spinner and toast the server's message, or a generic
						// network-error text when that message is empty.
						hideProgressDialog();
						ToastFactory.showToast(getActivity(), StringUtil
								.isNull(error) ? "网络异常，请重试" : error);
					}

					@Override
					public void onResult(String result) {

						hideProgressDialog();
						// Only code "200" changes the screen. Any other code just hides the
						// spinner and leaves the list as it was.
						if ("200".equals(mDataParser.getValue(result, "code",
								String.class))) {
							String data = mDataParser.getValue(result, "data",
									String.class);
							myBankCardList = mDataParser.parseList(data,
									MyBankCardBean.class);

							if (myBankCardList != null
									&& myBankCardList.size() > 0) {
								// With cards present, the list shows and the layAddNanjing entry
								// is hidden. The layAddZhifubao entry shows unless the loop below
								// finds a type "2" card.
								lvMyBankCard.setVisibility(View.VISIBLE);
								layAddZhifubao.setVisibility(View.VISIBLE);
								layAddNanjing.setVisibility(View.GONE);
								// 判断是否已经绑定了支付宝
								for (int i = 0; i < myBankCardList.size(); i++) {
									// Any card of type "2" hides the layAddZhifubao entry. For
									// example, types ["1","2"] hide it on the second pass.
									if ("2".equals(myBankCardList.get(i)
											.getCardType())) {
										Log.e("MyBankCard", "no ali");
										layAddZhifubao.setVisibility(View.GONE);
									}
									myBankCardAdapter = new MyBankCardAdapter(
											getActivity(), myBankCardList);
									lvMyBankCard.setAdapter(myBankCardAdapter);
									myBankCardAdapter.notifyDataSetChanged();
								}
							} else {
								// A null or empty reply becomes an empty list, so the adapter and
								// later index lookups never see null. Both add entries show again.
								layAddZhifubao.setVisibility(View.VISIBLE);
								layAddNanjing.setVisibility(View.VISIBLE);
								myBankCardList = new ArrayList<>();
								myBankCardAdapter = new MyBankCardAdapter(
										getActivity(), myBankCardList);
								lvMyBankCard.setAdapter(myBankCardAdapter);
								myBankCardAdapter.notifyDataSetChanged();
							}
						}
					}
				});

		rq_deleteCard = new JsonRequestProxy(getActivity(),
				MyAccountURL.deleteBankCard());
		rq_deleteCard
				.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
					@Override
					public void onResponseSuccess(String url) {

					}

					@Override
					public void onResponseLocal(String url) {

					}

					@Override
					public void onResponseError(String error) {
						hideProgressDialog();
						ToastFactory.showToast(getActivity(), StringUtil
								.isNull(error) ? "网络异常，请重试" : error);
					}

					@Override
					public void onResult(String result) {
						hideProgressDialog();
						// On success the list is fetched again, which refreshes both the cards and
						// the add entries. Any other code shows a failure toast without reloading.
						if ("200".equals(mDataParser.getValue(result, "code",
								String.class))) {

							ToastFactory.showToast(getActivity(), "解除绑定成功");
							//刷新列表
							rqMyBankCard();
						} else {
							ToastFactory.showToast(getActivity(), "解绑失败，请重试");
						}
					}
				});

		// The doctor id and token are read once, here, when the URL is built, not again for each
		// request.
		rq_nanjingBankCard = new JsonRequestProxy(getActivity(),
				MyAccountURL.getNanJingBankCard(
						mUserManager.getDoctorId(), mUserManager
								.getToken(getActivity())));
		rq_nanjingBankCard
				.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
					@Override
					public void onResponseSuccess(String url) {

					}

					@Override
					public void onResponseLocal(String url) {

					}

					@Override
					public void onResponseError(String error) {
						hideProgressDialog();
						ToastFactory.showToast(getActivity(), StringUtil
								.isNull(error) ? "网络异常，请重试" : error);
					}

					@Override
					public void onResult(String result) {
						// The reply only clears the spinner that addDianziBank showed before its
						// GET.
						hideProgressDialog();
					}
				});

		rq_nanjingBankCardDetial = new JsonRequestProxy(getActivity(),
				MyAccountURL.getNanJingBankCardDetial(mUserManager
						.getToken(getActivity())));
		rq_nanjingBankCardDetial
				.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
					@Override
					public void onResponseSuccess(String url) {

					}

					@Override
					public void onResponseLocal(String url) {

					}

					@Override
					public void onResponseError(String error) {
						hideProgressDialog();
						ToastFactory.showToast(getActivity(), StringUtil
								.isNull(error) ? "网络异常，请重试" : error);
					}

					@Override
					public void onResult(String result) {
						hideProgressDialog();
						if ("200".equals(mDataParser.getValue(result, "code",
								String.class))) {
							String data = mDataParser.getValue(result, "data",
									String.class);
						}
					}
				});
	}

	/**
	 * Shows a spinner that the rq_myBankCard listener hides on either a result or an error. The
	 * query sends the doctor id with currentStatus fixed at "1".
	 */
	private void rqMyBankCard() {
		showProgressDialog("请稍等");
		JSONObject params = new JSONObject();
		try {
			params.put("doctorId", mUserManager.getDoctorId());
			params.put("currentStatus", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rq_myBankCard.post(params);
	}

	/**
	 * Posts the type, number, name and sysId of the card at position. The spinner stays until
	 * rq_deleteCard answers.
	 */
	private void rqDeleteCard(int position) {
		showProgressDialog("请稍等");
		MyBankCardBean myBankCardBean = myBankCardList.get(position);
		JSONObject params = new JSONObject();
		try {
			params.put("doctorId", mUserManager.getDoctorId());
			params.put("cardType", myBankCardBean.getCardType());
			params.put("cardNo", myBankCardBean.getCardNo());
			params.put("cardName", myBankCardBean.getCardName());
			params.put("sysId", myBankCardBean.getSysId());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		rq_deleteCard.post(params);
	}

	/**
	 * Request code that onActivityResult matches to reload the list.
	 */
	private static final int ADD_BANK_CARD = 1001;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled add screen leaves the list unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case ADD_BANK_CARD:
				rqMyBankCard();
				break;
			}
		}
	}

	/**
	 * 电子账户
	 */
	private void addDianziBank() {
		showProgressDialog("请稍等");
		rq_nanjingBankCard.get();

	}

	/**
	 * 电子账户详情
	 */
	private void nanjingBankCardDetial() {
		// The map, with personId set to the doctor id and the user's phone, is posted as the
		// string from mDataParser.toDataStr. No spinner is shown before this request, unlike the
		// others.
		Map<String, String> params = new HashMap<String, String>();
		params.put("personId", mUserManager.getDoctorId());
		params.put("phone", mUserManager.getMobilePhone());
		rq_nanjingBankCardDetial.post(mDataParser.toDataStr(params));

	}

	/**
	 * Butter Knife routes the three add entries here through the binder's debouncing listeners,
	 * and the view id picks the action.
	 */
	@OnClick({ R.id.lay_add_nanjing, R.id.lay_add_zhifubao,
			R.id.lay_add_yinlian })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		// The layAddNanjing entry fetches from the server instead of opening AddBankCardActivity.
		case R.id.lay_add_nanjing:
			addDianziBank();
			break;
		case R.id.lay_add_zhifubao:
			addBankCard(TYPE_ZHIFUBAO);
			break;
		case R.id.lay_add_yinlian:
			addBankCard(TYPE_YINLIAN);
			break;
		}
	}
}
