/*
 * Lets the user pick a hospital from a paged list, filtered by city and by a typed name, and
 * returns the choice to the caller as an activity result. onCreate sets up the adapter and
 * listeners, builds one reusable request and then asks for the first page. A search tap, a city
 * change or a pull-down resets pageNo to 1 and posts again. The result handler clears the list on
 * page 1, appends each page, advances pageNo and switches pull-up loading on or off depending on
 * whether more pages remain.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.verify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.model.CityBean;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.DoctorBean;
import com.hk1949.aiodoctor.module.mine.data.net.VerifyDoctorURL;
import com.hk1949.aiodoctor.module.mine.ui.adapter.VerifyHospitalListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyHospitalActivity extends BaseActivity {

    CommonTitle ctTitle;
    EditText etSearchContent;
    ImageView ivSearch;
    RelativeLayout rlSearch;
    PullToRefreshListView listView;

    /**
     * The last searched hospital name is kept between requests, so paging and city changes still
     * apply it.
     */
    String searchStr;

    VerifyHospitalListAdapter listAdapter;
    List<DoctorBean.HospitalBasicInfo> hospitalList = new ArrayList<>();
    /**
     * pageNo is the next page to request and starts at 1. pageCount is the page size sent with
     * every request, and it is also used to work out the number of pages from the total.
     */
    int pageNo = 1, pageCount = 30;

    JsonRequestProxy rq_list;

    /**
     * Holds the area code of the city chosen in ChooseCityActivity. It is sent with every request,
     * so results stay filtered by that city until another city is chosen.
     */
    String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_hospital);
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        initRequest();
        sendListRequest();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValue() {
        listAdapter = new VerifyHospitalListAdapter(getActivity(), hospitalList);
        listView.setAdapter(listAdapter);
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
                Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
                // onActivityResult matches request code 1001 to read the chosen city.
                startActivityForResult(intent, 1001);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from page 1. Pull-up keeps the current pageNo, which
                // onResult has already moved past the last loaded page.
                pageNo = 1;
                sendListRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                sendListRequest();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position is offset by the list's header view
                DoctorBean.HospitalBasicInfo info = hospitalList.get(position - 1);
                Intent intent = new Intent(getActivity(), VerifyDoctorActivity.class);
                intent.putExtra(VerifyDoctorActivity.HOSPITAL_INFO, info);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initRequest() {
        rq_list = new JsonRequestProxy(getActivity(), VerifyDoctorURL.getHospitalList());
        rq_list.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String entityJson) {

            }

            @Override
            public void onResponseError(String error) {
                // The spinner and the pull indicator are stopped on failure too, so the list can
                // be pulled again. The server's message is shown if there is one, otherwise a
                // network-error message.
                hideProgressDialog();
                listView.onRefreshComplete();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(error) ? "网络异常，请重试" : error);
            }

            @Override
            public void onResponseLocal(String localDataJson) {

            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                listView.onRefreshComplete();
                if ("200".equals(mDataParser.getValue(result, "code", String.class))) {
                    String data = mDataParser.getValue(result, "rows", String.class);
                    int total = mDataParser.getValue(result, "total", Integer.class);
                    // The page count is the total rounded up. For example, a total of 65 with
                    // pageCount 30 gives ceil(2.17) = 3 pages.
                    int pages = (int) Math.ceil(((double) total / pageCount));
                    // Page 1 means a fresh query, so the old rows are dropped before the new page
                    // is appended.
                    if (pageNo == 1) {
                        hospitalList.clear();
                    }
                    // With 3 pages: after page 1 loads, pageNo becomes 2 and both pull directions
                    // stay enabled. After page 3 loads, pageNo stays 3 and only pull-down remains,
                    // so no further page can be requested.
                    if (pageNo < pages) {
                        pageNo++;
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    List<DoctorBean.HospitalBasicInfo> page = mDataParser.parseList(data, DoctorBean.HospitalBasicInfo.class);
                    // A null parse result leaves the list as it was and shows the load-failure
                    // message.
                    if (page != null) {
                        hospitalList.addAll(page);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }
        });
    }

    private void sendListRequest() {
        // onResult and onResponseError both hide this dialog.
        showProgressDialog("请稍等");
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageCount);
        map.put("currentStatus", "1");
        // cityCode is null until a city has been chosen, and it is put into the map as it is.
        map.put("city", cityCode);
        if (!StringUtil.isNull(searchStr)) {
            map.put("hospitalName", searchStr);
        }
        rq_list.post(mDataParser.toDataStr(map));
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_search) {
            // The typed text replaces the previous filter, and the list restarts from page 1.
            searchStr = etSearchContent.getText().toString();
            pageNo = 1;
            sendListRequest();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The chosen city comes back under the "city" extra. A null value leaves the
                // filter and the list unchanged.
                CityBean city = (CityBean) data.getSerializableExtra("city");
                if (city != null) {
                    cityCode = city.getAreaCode();
                    ctTitle.setRightStr(city.getAreaName());
                    pageNo = 1;
                    sendListRequest();
                }
            }
        }
    }

}
