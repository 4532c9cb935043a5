/*
 * Shows a list of the user's cards and payment accounts, one row each, with the bank name, the
 * card number's last four digits and a type label. getView inflates a row only when no recycled
 * view is passed in, and keeps that row's child views in a ViewHolder stored as the view's tag.
 * initValue then fills the row from mDatas at the given position. Type codes "2" and "6" replace
 * the name, background and logo with fixed values, so the row's shared visuals are reset before
 * the type is checked.
 */
package com.hk1949.aiodoctor.module.mine.ui.adapter.myaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.base.BaseListAdapter;
import com.hk1949.aiodoctor.module.mine.data.model.myaccount.MyBankCardBean;

import java.util.List;

public class MyBankCardAdapter extends BaseListAdapter<MyBankCardBean> {

    public MyBankCardAdapter(Context context, List<MyBankCardBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row can be reused, so the children are looked up once here;
        // a recycled row gets them back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_bank_card, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initValue(viewHolder, position);

        return convertView;
    }

    private void initValue(ViewHolder viewHolder, int position) {
        MyBankCardBean bankCardBean = mDatas.get(position);

        viewHolder.tv_bank_name.setText(bankCardBean.getBank());
        String id_card = bankCardBean.getCardNo();
        // Only the last four characters are shown, e.g. "6222021234" (length 10) gives
        // substring(6, 10) = "1234"; a number of four or fewer characters is shown whole.
        if (id_card.length() > 4) {
            viewHolder.tv_card_id.setText(id_card.substring(id_card.length() - 4, id_card.length()));
        } else {
            viewHolder.tv_card_id.setText(id_card);
        }
        // Reset the asterisk, background and logo on every bind, since a recycled row may still
        // carry the look of a type "2" or "6" row; each of those two types sets its own logo.
        viewHolder.tv_id_asterisk.setVisibility(View.VISIBLE);
        viewHolder.lay_bank.setBackgroundResource(R.drawable.bg_my_bank_card_blue);
        viewHolder.iv_bank_logo.setVisibility(View.GONE);
        // Codes "1" and "4" only change the type label and keep the reset blue look; any code not
        // listed below gets an empty label.
        if ("1".equals(bankCardBean.getCardType())) {
            viewHolder.tv_bank_type.setText("储蓄卡");
        } else if ("4".equals(bankCardBean.getCardType())) {
            viewHolder.tv_bank_type.setText("信用卡");
        } else if ("2".equals(bankCardBean.getCardType())) {
            viewHolder.lay_bank.setBackgroundResource(R.drawable.bg_my_bank_card_blue);
            viewHolder.iv_bank_logo.setVisibility(View.VISIBLE);
            viewHolder.iv_bank_logo.setImageResource(R.drawable.icon_bank_zhifubao_white);
            viewHolder.tv_id_asterisk.setVisibility(View.GONE);
            viewHolder.tv_bank_name.setText("支付宝");
            viewHolder.tv_bank_type.setText("");
            // For type "2" the full number replaces the four-digit tail set above, and the
            // asterisk is hidden because nothing is masked.
            viewHolder.tv_card_id.setText(id_card);
        } else if ("6".equals(bankCardBean.getCardType())) {
            // Type "6" keeps the masked tail but swaps in a green background, its own logo and a
            // fixed bank name that overrides getBank().
            viewHolder.lay_bank.setBackgroundResource(R.drawable.bg_my_bank_card_green);
            viewHolder.iv_bank_logo.setVisibility(View.VISIBLE);
            viewHolder.iv_bank_logo.setImageResource(R.drawable.icon_bank_nanjing);
            viewHolder.tv_bank_name.setText("南京银行");
            viewHolder.tv_bank_type.setText("电子II类户");
        } else {
            viewHolder.tv_bank_type.setText("");
        }
    }

    /**
     * Static, so it holds only the row's child views; one instance lives in each inflated row's
     * tag for as long as the row is recycled.
     */
    private static class ViewHolder {
        TextView tv_bank_name;
        TextView tv_bank_type;
        TextView tv_card_id;
        TextView tv_id_asterisk;
        ImageView iv_bank_logo;
        LinearLayout lay_bank;

        public ViewHolder(View view) {
            tv_bank_name = view.findViewById(R.id.tv_bank_name);
            tv_bank_type = view.findViewById(R.id.tv_bank_type);
            tv_card_id = view.findViewById(R.id.tv_card_id);
            tv_id_asterisk = view.findViewById(R.id.tv_id_asterisk);
            iv_bank_logo = view.findViewById(R.id.iv_bank_logo);
            lay_bank = view.findViewById(R.id.lay_bank);
        }
    }
}
