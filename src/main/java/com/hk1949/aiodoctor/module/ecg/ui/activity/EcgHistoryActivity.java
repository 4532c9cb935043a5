/*
 * Shows a person's ECG measurement history as two linked lists: dates on one side, and the records
 * of the chosen date on the other. onCreate checks for the Person extra and then sets up views,
 * adapters, listeners and the request before rqEcg posts one large page query. onResult parses the
 * "rows" into date groups, refreshData regroups them into a date-keyed TreeMap, and selectDate
 * copies the chosen date's records into the shown list and redraws both lists. The dates and
 * recordsOfDate lists are the same instances the adapters hold, so they are only cleared and
 * refilled in place. Tapping a record opens ECGDataDetailActivity with that record as an extra.
 */
package com.hk1949.aiodoctor.module.ecg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseActivity;
import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.base.factory.ToastFactory;
import com.hk1949.aiodoctor.base.global.request.JsonRequestProxy;
import com.hk1949.aiodoctor.base.utils.StringUtil;
import com.hk1949.aiodoctor.base.widget.CommonTitle;
import com.hk1949.aiodoctor.module.ecg.SessionPersonHolder;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgMeasureRecord;
import com.hk1949.aiodoctor.module.ecg.data.model.EcgRecordListBean;
import com.hk1949.aiodoctor.module.ecg.data.net.EcgURL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EcgHistoryActivity extends BaseActivity
{
    private CommonTitle title;
    private ListView lvDate;
    private ListView lvRecords;

    /**
     * Key into recordsDateMap for the date whose records are shown. It is null only when there are
     * no dates, and it is kept across reloads while that date still exists.
     */
    private String currentSelectedDate;
    /**
     * Same list instance given to DateAdapter, so it is refilled in place rather than replaced.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * Same list instance given to RecordAdapter. Click positions in lvRecords index straight into
     * it.
     */
    private List<EcgMeasureRecord> recordsOfDate = new ArrayList<>();
    /**
     * Built in initValue with a reversed comparator. If the response holds the same date key
     * twice, put keeps only the later group's records.
     */
    private TreeMap<String, List<EcgMeasureRecord>> recordsDateMap;
    private List<EcgMeasureRecord> allRecords = new ArrayList<>();
    //模拟胸导联 0
    //模拟肢体导联 1
    //肢体导联 2
    //简易肢体导联 3
    private DateAdapter dateAdapter;
    private RecordAdapter recordAdapter;

    private Person person;

    private JsonRequestProxy rq_ecgList;
    public static final String KEY_PERSON = "key_person";

    public final static String KEY_ECGDATA = "KEY_ECGDATA";

    public static int GD = 300;

    public static int SAMPLING = 500;

    public static int FRAMES = 198;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrocardio_history);
        // The init order matters: initValue needs the list views from initView, and rqEcg uses the
        // rq_ecgList that initRequest builds. The response callbacks also need the adapters.
        if (getAndVerifyLaunchParams()) {
            SessionPersonHolder.setPerson(person);
            initView();
            initValue();
            initEvent();
            initRequest();
            rqEcg();
        }
        else {
            Toast.makeText(this, "启动参数缺失", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected boolean getAndVerifyLaunchParams()
    {
        // Returns false when the extra is absent, so onCreate shows a toast and finishes instead
        // of running with a null person.
        person = (Person) getIntent().getSerializableExtra(KEY_PERSON);
        return person != null;
    }

    @Override
    protected void initView()
    {
        title = findViewById(R.id.ct_title);
        lvDate = findViewById(R.id.lvDate);
        lvRecords = findViewById(R.id.lvRecords);
        registerForContextMenu(lvRecords);
    }

    @Override
    protected void initValue()
    {
        // dates sorted newest first
        recordsDateMap = new TreeMap<>(new Comparator<String>()
        {
            @Override
            public int compare(String lhs, String rhs)
            {
                return rhs.compareTo(lhs);
            }
        });
        dateAdapter = new DateAdapter(dates);
        lvDate.setAdapter(dateAdapter);
        recordAdapter = new RecordAdapter(recordsOfDate);
        lvRecords.setAdapter(recordAdapter);
    }

    @Override
    protected void initEvent()
    {
        title.setOnTitleClickListener(defaultOnTitleClickListener);
        lvRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),ECGDataDetailActivity.class);
                // The position matches recordsOfDate because RecordAdapter renders that exact
                // list.
                intent.putExtra(KEY_ECGDATA, recordsOfDate.get(position));
                startActivity(intent);
            }
        });

        lvDate.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // DateAdapter renders dates, so the tapped position maps straight to a date key.
                currentSelectedDate = dates.get(position);
                selectDate();
            }
        });
    }

    @Override
    protected void initRequest()
    {
        // Built once and reused by rqEcg. The listener below handles every reply to it.
        rq_ecgList = new JsonRequestProxy(
                getActivity(),
                EcgURL.queryPersonEcgPage());
        rq_ecgList.setJsonResponseListener(new JsonRequestProxy.JsonResponseListener() {
            @Override
            public void onResponseSuccess(String result) {

            }

            @Override
            public void onResponseError(String errString) {
                // Closes the dialog opened by rqEcg. A blank error string falls back to a generic
                // network message.
                hideProgressDialog();
                ToastFactory.showToast(getActivity(), StringUtil.isNull(errString) ? "网络异常，请重试" : errString);
            }

            @Override
            public void onResult(String result) {
                hideProgressDialog();
                // The code is compared as a string. A missing or non-"200" code shows a failure
                // toast and leaves the lists as they were. A null parsed list also leaves them
                // unchanged.
                String code = mDataParser.getValue(result, "code", String.class);
                //200 OK 请求成功
                if ("200".equals(code)) {
                    String jsonPageResult = mDataParser.getValue(result, "rows", String.class);
                    List<EcgRecordListBean> list = mDataParser.parseList(jsonPageResult, EcgRecordListBean.class);
                    if (list != null) {
                        //总体数据排序处理、修改
                        refreshData(list);
                        //执行选择日期操作，刷新界面
                        selectDate();
                    }
                } else {
                    ToastFactory.showToast(getActivity(), "数据获取失败，请重试");
                }
            }

            @Override
            public void onResponseLocal(String result) {
            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }


    /**
     * 刷新界面数据
     */
    private void refreshData(List<EcgRecordListBean> allEcgRecords)
    {
        // The map is rebuilt from scratch each time, so groups that are no longer in the response
        // disappear.
        recordsDateMap.clear();
        for (int i = 0; i < allEcgRecords.size(); i++)
        {
            EcgRecordListBean bean = allEcgRecords.get(i);
            String date = bean.getDateTime();
            List<EcgMeasureRecord> records = bean.getPersonEcgs();
            recordsDateMap.put(date, records);
        }
        dates.clear();
        dates.addAll(recordsDateMap.keySet());
        // Keeps the user's selection if it is still in the new data. Otherwise it falls back to
        // index 0, the newest date, or to null when there are no dates. Example: the selection was
        // removed and the dates are now [d2, d1], so d2 becomes selected.
        if (!dates.contains(currentSelectedDate))
        {
            if (dates.isEmpty())
            {
                currentSelectedDate = null;
            }
            else
            {
                currentSelectedDate = dates.get(0);
            }
        }
        recordsOfDate.clear();
        // A null key only happens when the map is empty. TreeMap then finds no entry without
        // calling the comparator, so rhs.compareTo never sees null.
        if (recordsDateMap.get(currentSelectedDate) != null)
        {
            recordsOfDate.addAll(recordsDateMap.get(currentSelectedDate));
        }
    }

    /**
     * 选择日期后，刷新界面数据
     */
    private void selectDate()
    {
        recordsOfDate.clear();
        if (currentSelectedDate != null)
        {
            // currentSelectedDate always comes from dates here, so indexOf gives a valid row. When
            // it is null, the highlight position is left as it was.
            dateAdapter.setSelectedPos(dates.indexOf(currentSelectedDate));
            if (recordsDateMap.get(currentSelectedDate) != null) {
                recordsOfDate.addAll(recordsDateMap.get(currentSelectedDate));
            }
        }
        // Both adapters are notified even when recordsOfDate ends up empty, so stale rows are
        // cleared.
        dateAdapter.notifyDataSetChanged();
        recordAdapter.notifyDataSetChanged();
    }

    private void rqEcg()
    {
        // Hidden again in onResult or onResponseError.
        showProgressDialog("加载中...");
        Map<String, Object> param = new HashMap<>();
        // Asks for one page of up to 999 records, which fetches the whole history in one call.
        // Values are sent as strings.
        param.put("pageNum", "1");
        param.put("pageSize", "999");
        param.put("personId", person.getPersonId());
        // fastjson serialises the map into the JSON request body.
        rq_ecgList.post(JSON.toJSONString(param));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        SessionPersonHolder.setPerson(person);
    }

    /**
     * Renders each date string and colours the row at selectedPos differently from the rest.
     */
    private class DateAdapter extends BaseAdapter
    {
        List<String> data;
        /**
         * Starts at 0, so the first row is highlighted before any selection is made.
         */
        private int selectedPos = 0;

        public DateAdapter(List<String> data)
        {
            this.data = data;
        }

        public int getSelectedPos()
        {
            return selectedPos;
        }

        public void setSelectedPos(int selectedPos)
        {
            this.selectedPos = selectedPos;
        }

        @Override
        public int getCount()
        {
            Log.e("XXX", "data.size() : " + data.size() + "   " + currentSelectedDate);
            return data.size();
        }

        @Override
        public String getItem(int position)
        {
            return data.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.item_ecg_history_date, null);
                holder = new ViewHolder();
                holder.tvDate = convertView.findViewById(R.id.tvDate);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            String date = getItem(position);
            holder.tvDate.setText(date);
            // The selected row uses the green colour and all other rows use the gray one. Both
            // branches set the colour because recycled views keep their previous colour.
            if (selectedPos == position)
            {
                holder.tvDate.setTextColor(getResources().getColor(R.color.green_1));
            }
            else
            {
                holder.tvDate.setTextColor(getResources().getColor(R.color.gray_4));
            }
            return convertView;
        }

        class ViewHolder
        {
            TextView tvDate;
        }
    }


    /**
     * Renders each record's measurement time and a text label for its measurement mode.
     */
    private class RecordAdapter extends BaseAdapter
    {
        List<EcgMeasureRecord> data;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public RecordAdapter(List<EcgMeasureRecord> data)
        {
            this.data = data;
        }

        @Override
        public int getCount()
        {
            return data.size();
        }

        @Override
        public EcgMeasureRecord getItem(int position)
        {
            return data.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.item_ecg_history_file, null);
                holder = new ViewHolder();
                holder.tvDate = convertView.findViewById(R.id.tvDate);
                holder.tvDetail = convertView.findViewById(R.id.tvDetail);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            EcgMeasureRecord record = getItem(position);
            holder.tvDate.setText(record.getMeasureTime());
            // measureMode is a numeric string. A null or non-numeric value makes parseInt throw a
            // NumberFormatException, while an unknown number gives an empty label.
            holder.tvDetail.setText(getMode(Integer.parseInt(record.getMeasureMode())));
            return convertView;
        }

        /**
         * Maps 0 to 3 to the lead-mode names listed in the field comments. Any other value returns
         * an empty string.
         */
        private String getMode(int mode)
        {
            switch (mode)
            {
                case 0:
                    return "模拟胸导联";
                case 1:
                    return "模拟肢体导联";
                case 2:
                    return "肢体导联";
                case 3:
                    return "简易肢体导联";
                default:
                    return "";
            }
        }

        class ViewHolder
        {
            TextView tvDate;
            TextView tvDetail;
        }
    }
}
