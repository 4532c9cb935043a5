/*
 * Shows one doctor's income records for a single service type, taken from the intent, as a paged
 * pull-to-refresh list. onCreate binds the views, reads the extras, and wires the adapter to a
 * list that is shared and changed in place. It then sets the listeners, builds the request proxy,
 * and asks for page 1. Each response goes to onResult, which clears the list for page 1, appends
 * rows, and advances pageNo while pages remain. It also switches pull-up loading on or off, so
 * pull-down restarts at page 1 and pull-up asks for whatever page onResult last set.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.myaccount;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.AccountOrderBean;
import com.hk1949.aiodoctor.module.mine.data.net.MyAccountURL;
import com.hk1949.aiodoctor.module.mine.ui.adapter.myaccount.MyIncomeDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 收入明细
 */
public class IncomeDetailActivity extends BaseActivity {

	CommonTitle ctTitle;
	PullToRefreshListView lvIncome;

	JsonRequestProxy rq_incomeDetail;
	private MyIncomeDetailAdapter mMyIncomeDetailAdapter;

	/**
	 * Page size: it is sent as pageSize and is also the divisor when the page count is worked out
	 * from the server's total.
	 */
	private int pageCount = 20;
	/**
	 * The 1-based page the next request asks for. onResult moves it forward only after a page
	 * loads and more pages remain.
	 */
	private int pageNo = 1;
	/**
	 * The adapter holds this same list object, so clear and addAll followed by
	 * notifyDataSetChanged update the screen.
	 */
	private List<AccountOrderBean> incomeDetailLists = new ArrayList<>();
	public static final String SERVICE_TYPE = "service_type"; //收入类型
	public static final String TOTAL_MONEY = "total_money"; //收入总金额
	private int serviceType;
	private String totalMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_detail);
		ButterKnife.bind(this);

		// Defaults to -1 when the extra is absent. No title branch matches -1, and -1 is still
		// sent as serviceType.
		serviceType = getIntent().getIntExtra(SERVICE_TYPE, -1);
		totalMoney = getIntent().getStringExtra(TOTAL_MONEY);
		initView();
		initValue();
		initEvent();
		// initRequest must run before queryIncomeRecord, because it creates rq_incomeDetail, which
		// the query posts to.
		initRequest();
		queryIncomeRecord();
	}

	@Override
	protected void initView() {
		// Service types 1, 5, 6, 10 and 11 each get their own title; any other value leaves the
		// title unchanged.
		if (serviceType == 1){
			ctTitle.setTitle("健康咨询收入");
		}else if (serviceType == 5){
			ctTitle.setTitle("家庭医生收入");
		}else if (serviceType == 6){
			ctTitle.setTitle("随访服务收入");
		}else if (serviceType == 10){
			ctTitle.setTitle("患教内容收入");
		}else if (serviceType == 11){
			ctTitle.setTitle("视频版权收入");
		}
	}

	@Override
	protected void initValue() {
		mMyIncomeDetailAdapter = new MyIncomeDetailAdapter(getActivity(), incomeDetailLists);
		lvIncome.setAdapter(mMyIncomeDetailAdapter);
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
		lvIncome.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				lvIncome.setRefreshing();
				// Resetting to page 1 makes onResult clear the old rows before it adds the fresh
				// first page.
				pageNo = 1;
				queryIncomeRecord();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No page change is needed here: onResult already moved pageNo to the next
				// unloaded page.
				queryIncomeRecord();
			}
		});
	}

	/**
	 * 查询收入明细列表
	 */
	private void queryIncomeRecord() {
		showProgressDialog("请稍等");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("doctorId", mUserManager.getDoctorId());
			jsonObject.put("serviceType", serviceType);
			jsonObject.put("pageNum", pageNo);
			jsonObject.put("pageSize", pageCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply arrives through the listener set up in initRequest, which also hides the
		// progress dialog shown above.
		rq_incomeDetail.post(jsonObject);
	}

	@Override
	protected void initRequest() {
		rq_incomeDetail = new JsonRequestProxy(getActivity(), MyAccountURL.getIncomeDetailByType());
		rq_incomeDetail.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {

			@Override
			public void onResponseSuccess(String successMsg) {

			}

			@Override
			public void onResponseError(String errorMsg) {
				hideProgressDialog();
				// Error and result paths both stop the refresh animation, so a failed pull does
				// not keep spinning.
				lvIncome.onRefreshComplete();
				ToastFactory.showToast(getActivity(), StringUtil.isNull(errorMsg) ?
						"收入明细查询失败，请重试" : errorMsg);
			}

			@Override
			public void onResult(String json) {
				hideProgressDialog();
				lvIncome.onRefreshComplete();
				String code = mDataParser.getValue(json, "code", String.class);
				// The code field is read as a string, so only the exact text "200" counts as
				// success.
				if ("200".equals(code)) {

					Integer total = mDataParser.getValue(json, "total", Integer.class);
					String jsonArray = mDataParser.getValue(json, "rows", String.class);
					// The page count is total divided by page size, rounded up. For example, a
					// total of 45 with 20 per page gives ceil(2.25) = 3.
					int PAGES = (int)Math.ceil((double)total / pageCount);
					// Only the first page replaces the list; later pages add to what is already
					// there.
					if (pageNo == 1){
						incomeDetailLists.clear();
					}
					// With 3 pages, loading page 1 sets pageNo to 2 and turns on pull-up. On page
					// 3 the list allows only pull-down. A total of 0 gives 0 pages, so pull-up
					// stays off.
					if(pageNo < PAGES){
						pageNo++;
						//设置可上拉加载
						lvIncome.setMode(PullToRefreshBase.Mode.BOTH);
					}else{
						lvIncome.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
					List<AccountOrderBean> accountOrderBeans = mDataParser.parseList(jsonArray, AccountOrderBean.class);
					// A null parse shows the failure toast and leaves the adapter un-notified.
					if (accountOrderBeans != null){
						incomeDetailLists.addAll(accountOrderBeans);
						mMyIncomeDetailAdapter.notifyDataSetChanged();
					}else{
						ToastFactory.showToast(getActivity(), "收入明细查询失败，请重试");
					}
				}else {
					ToastFactory.showToast(getActivity(), "收入明细查询失败，请重试");
				}
			}

			@Override
			public void onResponseLocal(String errorMsg) {

			}

		});
	}

}
