/*
 * Binds the income bills held in IncomeListActivity.bills to list rows, each showing a time and an
 * amount. The adapter keeps no data of its own: count and rows read the activity's list on every
 * call. The activity must therefore call notifyDataSetChanged after changing that list, as
 * IncomeListLoadCallback does.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.finance.Bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 收入列表适配器
 */
class IncomeListAdapter extends BaseAdapter {
    /**
     * Hour-and-minute format, used only while the activity shows today's bills. One instance is
     * reused for every row.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    final IncomeListActivity activity;

    IncomeListAdapter(IncomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.bills == null ? 0 : activity.bills.size();
    }

    /**
     * Returns no item. Click handlers read activity.bills by position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its views are cached in the
        // tag. Recycled rows reuse the cached holder.
        if (convertView == null) {
            holder = new IncomeViewHolder();
            RelativeLayout layout = (RelativeLayout) View.inflate(parent.getContext(), R.layout.item_shop_finance_income, null);
            holder.timeView = (TextView) layout.findViewById(R.id.shop_finance_income_time_textview);
            holder.moneyView = (TextView) layout.findViewById(R.id.shop_finance_income_money_textview);
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (IncomeViewHolder) convertView.getTag();
        }
        Bill bill = activity.bills.get(position);
        if (activity.isToday) {
            // Bill time is in seconds and is scaled to milliseconds for formatting. For example,
            // 90 becomes 90000.
            holder.timeView.setText(dateFormat.format(bill.getTime() * 1000L));
        } else {
            holder.timeView.setText(DateFormatUtil.toDateString(new Date(bill.getTime() * 1000L)));
        }
        // The sign is dropped, so every amount shows as positive. For example, -12.5 becomes
        // ¥12.50.
        holder.moneyView.setText(String.format("¥%.2f", Math.abs(bill.getMoney())));
        return convertView;
    }
}
