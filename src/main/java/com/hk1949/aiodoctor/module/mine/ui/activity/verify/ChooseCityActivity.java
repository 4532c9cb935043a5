/*
 * Screen for choosing a city during verification. It lists up to ten recently chosen cities above
 * a paged list of cities fetched from the server. On start it loads the saved history from
 * `CacheUtil`, builds the adapter over the shared history and city lists, and requests the first
 * page. Pull-up fetches the next page, pull-down or a search restarts from page 1, and a response
 * either replaces or extends `allCities`. Tapping a row moves that city to the front of the
 * history, saves the history, returns the city as the activity result and finishes.
 */
package com.hk1949.aiodoctor.module.mine.ui.activity.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.CacheUtil;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.mine.data.model.CityBean;
import com.hk1949.aiodoctor.module.mine.data.model.CityHistory;
import com.hk1949.aiodoctor.module.mine.data.net.VerifyDoctorURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 认证-选择城市 页面
 */
public class ChooseCityActivity extends BaseActivity {


    CommonTitle ctTitle;
    EditText etSearchContent;
    ImageView ivSearch;
    RelativeLayout rlSearch;
    PullToRefreshListView listView;
    CityListAdapter mCityListAdapter;


    /**
     * Request proxy created in `initRQs`. `rqAllCities()` calls it, so it must exist before the
     * first fetch.
     */
    private JsonRequestProxy rqAllCities;
    private List<CityBean> allCities = new ArrayList<>();
    /**
     * The adapter holds these same two list objects. The code changes them in place and then
     * notifies the adapter; replacing them would leave the adapter showing stale lists.
     */
    private LinkedList<CityBean> historyCities = new LinkedList<>();
    //历史记录的缓存名字
    private static final String CITY_HISTORY_CHACHE_NAME = "cache_city_history";
    /**
     * `pageNo` is the page the next request will ask for. The response handler advances it after a
     * successful page, so pull-up needs no arithmetic of its own.
     */
    int pageNo = 1;
    int pageCount = 30;
    /**
     * Empty means no name filter; `rqAllCities` then omits `areaName`.
     */
    String searchName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        initView();
        initValue();
        initEvent();
        initData();
        initRQs();
        rqAllCities();
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initValue() {
        // History is passed first, so its rows come before the server cities in the list.
        mCityListAdapter = new CityListAdapter(getActivity(), historyCities, allCities);
        listView.setAdapter(mCityListAdapter);
    }

    @Override
    protected void initRequest() {

    }

    @Override
    protected void initEvent() {
        ctTitle.setOnTitleClickListener(defaultOnTitleClickListener);
        // Pull-down resets to page 1, which makes the response clear `allCities`. Pull-up reuses
        // the `pageNo` already advanced by the previous response.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo=1;
                rqAllCities();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                rqAllCities();
            }
        });

    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The cached object may be absent, for example on first use, in which case the history
        // simply stays empty.
        CityHistory cityHistory = (CityHistory) CacheUtil.getInstance(getActivity()).readObject(CITY_HISTORY_CHACHE_NAME);
        if (cityHistory != null)
            historyCities.addAll(cityHistory.mHistory);
    }

    private void rqAllCities() {
        showProgressDialog("请稍等");
        // Cancels any earlier request on the same proxy before posting, so an old page's response
        // does not arrive after a new search or refresh.
        rqAllCities.cancel();
        String[] areaTypes = new String[]{"3"};
        Map<String,Object> m=new HashMap<>();
        // The body carries the page number, the page size (30), a fixed area-type filter and, when
        // a search is active, the name to filter by. `mDataParser` serialises the body before
        // posting.
        m.put("pageNum",pageNo);
        m.put("pageSize",pageCount);
        m.put("filterAreaType",areaTypes);
        if(!StringUtil.isNull(searchName)){
            m.put("areaName",searchName);
        }
        rqAllCities.post(mDataParser.toDataStr(m));
    }

    /**
     * 设置所有网络请求
     */
    private void initRQs() {

        rqAllCities = new JsonRequestProxy(getActivity(), VerifyDoctorURL.getCityList());
        rqAllCities.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseLocal(String result) {

            }

            @Override
            public void onResponseSuccess(String result) {

            }

            @Override
            public void onResult(String result) {
                // Both the success and error paths dismiss the dialog and end the refresh
                // animation, so the list never stays stuck in its refreshing state.
                hideProgressDialog();
                listView.onRefreshComplete();
                if("200".equals(mDataParser.getValue(result,"code",String.class))){
                    String strRows = mDataParser.getValue(result,"rows",String.class);
                    Integer total = mDataParser.getValue(result,"total",Integer.class);
                    // Total pages is the row count divided by page size, rounded up. For example,
                    // total 65 with page size 30 gives ceil(2.17) = 3 pages.
                    int pages=(int)Math.ceil((double)total.intValue()/pageCount);
//                    总页数
                    if(pageNo==1){
                        allCities.clear();
                    }
                    // With 3 pages and `pageNo` 1, `pageNo` becomes 2 and pull-up stays enabled.
                    // On page 3 the mode drops to pull-down only, so no request past the last page
                    // can start.
                    if(pageNo<pages){
                        pageNo++;
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }else {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    // Rows that fail to parse show the error toast but leave the existing cities
                    // in place. `pageNo` has already advanced by this point.
                    List<CityBean> cityBeanList = mDataParser.parseList(strRows,CityBean.class);
                    if(cityBeanList!=null){
                        allCities.addAll(cityBeanList);
                        mCityListAdapter.notifyDataSetChanged();
                    }else {
                        ToastFactory.showToast(getActivity(),"数据获取失败，请重试");
                    }
                }else {
                    ToastFactory.showToast(getActivity(),"数据获取失败，请重试");
                }

            }

            @Override
            public void onResponseError(String errorMsg) {
                hideProgressDialog();
                listView.onRefreshComplete();
                ToastFactory.showToast(getActivity(),errorMsg);

            }
        });

    }


    /**
     * A search restarts at page 1 with the typed text as the name filter. An empty box clears the
     * filter, so all cities return.
     */
    public void onViewClicked() {
        pageNo=1;
        searchName=etSearchContent.getText().toString();
        rqAllCities();
    }


    /**
     * Presents two lists as one. Positions below `history.size()` map to history entries, and
     * later positions map to `mDatas` shifted down by that size.
     */
    private class CityListAdapter extends BaseAdapter {

        Context mContext;
        List<CityBean> mDatas;
        LinkedList<CityBean> history;

        public CityListAdapter(Context mContext, LinkedList<CityBean> history, List<CityBean> mDatas) {
            this.mContext = mContext;
            this.history = history;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return history.size() + mDatas.size();
        }

        @Override
        public CityBean getItem(int position) {
            // Example: with 3 history entries, position 2 is `history.get(2)` and position 5 is
            // `mDatas.get(2)`.
            if (position < history.size())
                return history.get(position);
            else
                return mDatas.get(position - history.size());
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
                holder = new ViewHolder();
                holder.catalog = convertView.findViewById(R.id.catalog);
                holder.lay_catalog = convertView.findViewById(R.id.lay_catalog);
                holder.title = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A section header shows on row 0 and on the first server city. With 3 history
            // entries, row 0 reads "最近选择" and row 3 reads "所有城市". With empty history both
            // conditions hold at row 0, and it reads "所有城市".
            if (position == 0 || position == history.size())//第一项 和 所有城市 分类的时候显示文本框
                holder.lay_catalog.setVisibility(View.VISIBLE);
            else
                holder.lay_catalog.setVisibility(View.GONE);
            if (position == 0 && !history.isEmpty())
                holder.catalog.setText("最近选择");
            else if (position == 0 && history.isEmpty())
                holder.catalog.setText("所有城市");
            else if (position == history.size())
                holder.catalog.setText("所有城市");
            holder.title.setText(getItem(position).getAreaName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chosen city goes back in the result extra "city" before the history is
                    // updated.
                    Intent intent = new Intent(getActivity(), VerifyHospitalActivity.class);
                    intent.putExtra("city", getItem(position));
                    getActivity().setResult(RESULT_OK, intent);

                    //放到cache
                    CityBean city = getItem(position);
                    // One pass over the history. Entries with a null area name are collected for
                    // removal. The first entry with the same name as the chosen city is removed,
                    // and the loop stops at once because the list was just changed during
                    // iteration.
                    LinkedList<CityBean> substraction = new LinkedList<>();
                    for (CityBean csb : historyCities) {
                        if (csb.getAreaName() == null) {
                            substraction.add(csb);
                        } else {
                            if (csb.getAreaName().equals(getItem(position).getAreaName())) {
                                historyCities.remove(csb);
                                break;
                            }
                        }
                    }
                    historyCities.removeAll(substraction);
                    // Dropping the oldest entry once the list holds 10 and then adding the chosen
                    // city at the front caps the history at 10, most recent first.
                    if (historyCities.size() >= 10)
                        historyCities.removeLast();
                    historyCities.addFirst(city);
                    CityHistory cityHistory = new CityHistory();
                    cityHistory.mHistory = historyCities;
                    CacheUtil.getInstance(getActivity()).saveObject(cityHistory, CITY_HISTORY_CHACHE_NAME);

                    // The activity closes right after saving; the result set above is what the
                    // caller receives.
                    finish();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public View lay_catalog;
            public TextView catalog;
            public TextView title;
        }
    }
}
