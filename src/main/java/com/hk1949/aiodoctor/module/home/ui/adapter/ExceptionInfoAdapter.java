/*
 * List adapter for warning notices: each row shows one ExceptionInfoBean's avatar, patient name,
 * age and message, plus a handle button that passes that bean to a listener set by the host.
 * getView reuses recycled rows through a ViewHolder kept in the view tag. initValue rebinds every
 * shown field on each call, so a reused row shows the current notice.
 */
package com.hk1949.aiodoctor.module.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.base.bean.Person;
import com.hk1949.aiodoctor.base.utils.ImageLoader;
import com.hk1949.aiodoctor.module.home.data.model.ExceptionInfoBean;

import java.util.List;

public class ExceptionInfoAdapter extends BaseListAdapter<ExceptionInfoBean> {
    /**
     * Optional; it is read only when the button is clicked, so it may be set after rows are bound,
     * and null makes the button do nothing.
     */
    private OnDealClickListener onDealClickListener;

    public ExceptionInfoAdapter(Context mContext, List<ExceptionInfoBean> mList) {
        super(mContext, mList);
    }

    public void setOnDealClickListener(OnDealClickListener onDealClickListener) {
        this.onDealClickListener = onDealClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exception_info, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);

            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, because a recycled view still holds the
        // previous position's data.
        initValue(viewHolder, position);
        return convertView;
    }

    private void initValue(ViewHolder viewHolder, int position) {
        ExceptionInfoBean exceptionInfoBean = mDatas.get(position);
        //头像、姓名、年龄、异常内容、处理
        Person personMaster = exceptionInfoBean.getPersonMaster();
        viewHolder.tv_name.setText(personMaster.getPersonName());
        // Age is shown with the 岁 suffix, so 45 becomes 45岁.
        viewHolder.tv_age.setText(personMaster.getAge() + "岁");
        viewHolder.tv_exception_content.setText(exceptionInfoBean.getTextMessage());
        ImageLoader.displayImage(personMaster.getPicPath(), viewHolder.iv_touxiang, ImageLoader.getCommon(R.drawable.icon_doctor_default_rectangle));
        // A new listener replaces the one from the row's previous use and captures this position's
        // bean, so a recycled button reports the right notice.
        viewHolder.tv_handle_exception.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDealClickListener != null) {
                    onDealClickListener.clickDeal(exceptionInfoBean);
                }
            }
        });
    }

    public interface OnDealClickListener {
        void clickDeal(ExceptionInfoBean exceptionInfoBean);
    }

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_age;
        private TextView tv_source;
        private TextView tv_exception_content;
        private TextView tv_handle_exception;
        private TextView tv_deadline;
        private TextView tv_time_left;
        private ImageView iv_touxiang;

        private void initView(View inflate) {
            tv_name = inflate.findViewById(R.id.tv_name);
            tv_age = inflate.findViewById(R.id.tv_age);
            tv_source = inflate.findViewById(R.id.tv_source);
            tv_exception_content = inflate.findViewById(R.id.tv_exception_content);
            tv_handle_exception = inflate.findViewById(R.id.tv_handle_exception);
            tv_deadline = inflate.findViewById(R.id.tv_deadline);
            tv_time_left = inflate.findViewById(R.id.tv_time_left);

            iv_touxiang = inflate.findViewById(R.id.iv_touxiang);
        }
    }

}
