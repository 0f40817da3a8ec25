/*
 * Renders the activity's bills as rows with a type label, a signed amount and a date. Both the
 * count and the row binding read activity.bills live. Income shows as 收入 in the income color with
 * a positive amount, and every other bill shows as 支出 in the outgoings color with a negative
 * amount. A non-empty money status is added in brackets and passed to TextColorUtil.colorize
 * together with colorHex.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.finance.Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class BillListAdapter extends BaseAdapter
{
    final BillListActivity activity;

    /**
     * Hex form of textColor_3. It is computed once in the constructor and handed to colorize for
     * each row's status text.
     */
    String colorHex;

    /**
     * A date-only formatter in the default locale, created once rather than once per row.
     */
    SimpleDateFormat dateFormat;

    public BillListAdapter(BillListActivity activity)
    {
        this.activity = activity;
        colorHex = TextColorUtil.toHexColor(activity.getResources().getColor(R.color.textColor_3));
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    public int getCount()
    {
        return activity.bills == null ? 0 : activity.bills.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BillViewHolder holder;
        if (convertView == null)
        {
            holder = new BillViewHolder();
            RelativeLayout layout = (RelativeLayout) View.inflate(parent.getContext(), R.layout.item_shop_finance_bill, null);
            holder.typeView = (TextView) layout.findViewById(R.id.shop_finance_billlist_type_textview);
            holder.moneyView = (TextView) layout.findViewById(R.id.shop_finance_billlist_money_textview);
            holder.timeView = (TextView) layout.findViewById(R.id.shop_finance_billlist_time_textview);
            layout.setTag(holder);
            convertView = layout;
        }
        else
        {
            holder = (BillViewHolder) convertView.getTag();
        }

        Bill bill = activity.bills.get(position);
        // The stored sign is ignored and set again from isIncome. An outgoing bill stored as 12.5
        // or as -12.5 both display as ¥-12.50.
        float money = Math.abs(bill.getMoney());
        String type = null;
        if (bill.isIncome())
        {
            type = "收入";
            holder.moneyView.setTextColor(activity.getResources().getColor(R.color.finance_income));
        }
        else
        {
            type = "支出";
            holder.moneyView.setTextColor(activity.getResources().getColor(R.color.finance_outgoings));
            money = -money;
        }
        // getMoneyStatus must not be null. An empty string means no status and leaves the plain
        // type label.
        if (bill.getMoneyStatus().length() == 0)
        {
            holder.typeView.setText(type);
        }
        else
        {
            // 状态文字以 colorHex 颜色显示
            String tt = String.format(type + " [(%1$s)]", bill.getMoneyStatus());
            // For an outgoing bill with status X, tt is "支出 [(X)]". The one-element array supplies
            // colorHex as the only color given to colorize.
            String []stb = new String[1];
            stb[0] = colorHex;

            holder.typeView.setText(TextColorUtil.colorize(tt, stb));
        }
        holder.moneyView.setText(String.format("¥%.2f", money));
        // getTime is in seconds. Multiplying by the long literal 1000l gives a long in
        // milliseconds, so 86400 becomes 86400000.
        holder.timeView.setText(dateFormat.format(new Date(bill.getTime() * 1000l)));

        return convertView;
    }
};
