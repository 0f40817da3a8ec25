/*
 * Binds a list of FissionCustomer items to list rows, and tracks a checked flag on each item plus
 * an adapter-wide allChecked flag. Items whose getIsPort() returns 1 show no selector and are left
 * out of checking, counting and the allChecked scan. setItemChecked and addCustomers recompute
 * allChecked by scanning the list, while setAllChecked pushes the flag onto every eligible item
 * and redraws. getView reuses rows through SpreadCustomerViewHolder and puts the holder on the
 * select icon's tag, so the click listener passed in can tell which row was tapped.
 */
package com.brivaza.seller.business.spreadshop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.common.view.CircleImageView;
import com.brivaza.seller.model.statistics.FissionCustomer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 顾客列表 适配器
 */
public class SpreadCustomerAdapter extends BaseAdapter {

    /**
     * True when every non-null item whose getIsPort() is not 1 is checked; while it is true,
     * getView draws all those selectors as selected, whatever each item's own flag says.
     */
    private boolean allChecked;

    /**
     * Kept only for callers through getPosition and setPosition; nothing in this adapter reads it.
     */
    private int position;
    private Context context;
    private final LayoutInflater inflater;

    /**
     * The list passed to the constructor is held by reference, not copied, so addCustomers and
     * clear change the caller's list too.
     */
    private ArrayList<FissionCustomer> customers;
    private final View.OnClickListener clickListener;
    private final DecimalFormat amountFormat;

    public SpreadCustomerAdapter(Context context, View.OnClickListener clickListener, ArrayList<FissionCustomer> customers) {
        this.allChecked = false;
        this.position = 0;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.customers = customers;
        this.clickListener = clickListener;
        // Always two decimals and at least one integer digit: 12.5 becomes 12.50 and 0.456 becomes
        // 0.46.
        this.amountFormat = new DecimalFormat("######0.00");
    }

    private void initHolderViews(SpreadCustomerViewHolder holder, View convertView) {
        holder.timeView = (TextView) convertView.findViewById(R.id.spread_customer_time);
        holder.selectView = (ImageView) convertView.findViewById(R.id.spread_customer_select_iv);

        holder.avatarView = (CircleImageView) convertView.findViewById(R.id.spread_customer_image);
        holder.nameView = (TextView) convertView.findViewById(R.id.spread_customer_user_name);
        holder.addressView = (TextView) convertView.findViewById(R.id.spread_customer_address);

        holder.phoneView = (TextView) convertView.findViewById(R.id.spread_customer_phone);
        holder.actionView = (TextView) convertView.findViewById(R.id.spread_customer_action_tv);
        holder.actionDataView = (TextView) convertView.findViewById(R.id.spread_customer_action_data_tv);
    }

    public int getPosition() {
        return position;
    }

    public FissionCustomer getCustomer(int position) {
        return this.customers.get(position);
    }

    /**
     * Positions at or past the end of the list are ignored. This method does not call
     * notifyDataSetChanged, so the selector changes on screen only when the list is redrawn.
     */
    public void setItemChecked(int position, boolean isChecked) {
        if (customers != null) {

            if (customers.size() > position) {
                FissionCustomer dataItem = customers.get(position);
                if (dataItem != null) {
                    if (dataItem.isChecked() == isChecked) {
                        // 没有变化，不需要重绘界面
                    } else {
                        dataItem.setIsChecked(isChecked);
                    }
                }

                // Starts true and turns false at the first eligible unchecked item; null items and
                // items with getIsPort() equal to 1 are skipped, so a list made only of those
                // leaves it true.
                allChecked = true;
                for (FissionCustomer dataItem2 : customers) {
                    if (dataItem2 == null) {
                        continue;
                    }
                    if (dataItem2.getIsPort() != 1) {
                        // 非本端的才算
                        if (!dataItem2.isChecked()) {
                            allChecked = false;
                            break;
                        }
                    }
                }

            }

        }
    }

    /**
     * Appends to the existing list, creating it first if needed, then recomputes allChecked the
     * same way setItemChecked does; an empty result also gives true.
     */
    public void addCustomers(ArrayList<FissionCustomer> customers) {
        if (this.customers == null) {
            this.customers = new ArrayList<FissionCustomer>();
        }
        this.customers.addAll(customers);

        if (this.customers == null || this.customers.size() <= 0) {
            allChecked = true;
        } else {
            allChecked = true;
            for (FissionCustomer dataItem2 : this.customers) {
                if (dataItem2 == null) {
                    continue;
                }
                if (dataItem2.getIsPort() != 1) {
                    // 非本端的才算
                    if (!dataItem2.isChecked()) {
                        allChecked = false;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Writes the flag onto every eligible item, not just the visible rows, then redraws; items
     * with getIsPort() equal to 1 keep their own flag.
     */
    public synchronized void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;

        if (customers != null) {
            for (FissionCustomer dataItem : customers) {
                if (dataItem == null) {
                    continue;
                }
                if (dataItem.getIsPort() != 1) {
                    // 非本端的才算
                    dataItem.setIsChecked(allChecked);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public int getPageCount(int pageSize) {
        int pageCount = 1;
        if (customers == null || customers.size() < 1) {
            pageCount = 1;
        } else {
            int size = this.customers.size();
            if (size % pageSize > 0) {
                pageCount = size / pageSize + 1;
                pageCount++;
            } else {
                pageCount = size / pageSize + 1;
            }

        }
        return pageCount;
    }

    /**
     * Returns null when the list is null or empty; otherwise returns a new list, which is empty if
     * no eligible item is checked.
     */
    public ArrayList<FissionCustomer> getCheckedCustomers() {
        ArrayList<FissionCustomer> result = null;
        if (customers != null && customers.size() > 0) {
            result = new ArrayList<FissionCustomer>();
            for (FissionCustomer dataItem : customers) {
                if (dataItem == null) {
                    continue;
                }
                if (dataItem.getIsPort() == 1) {
                    continue;
                }
                if (dataItem.isChecked()) {
                    result.add(dataItem);
                }
            }
        }

        return result;
    }

    /**
     * Uses the same filter as getCheckedCustomers, but returns 0 rather than null when the list is
     * empty.
     */
    public int getCheckedCount() {
        int count = 0;
        if (customers != null && customers.size() > 0) {
            for (FissionCustomer dataItem : customers) {
                if (dataItem == null) {
                    continue;
                }
                if (dataItem.getIsPort() == 1) {
                    continue;
                }
                if (dataItem.isChecked()) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 是否有顾客数据
     */
    public boolean hasCustomers() {
        return customers != null && customers.size() > 0;
    }

    /**
     * Sets allChecked to false and empties the shared list in place; it does not call
     * notifyDataSetChanged.
     */
    public void clear() {
        allChecked = false;
        if (customers != null) {
            this.customers.clear();
        }
    }

    @Override
    public int getCount() {
        return this.customers != null ? this.customers.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getCustomer(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpreadCustomerViewHolder holder;
        // The click listener is attached only when a row is first inflated; reused rows keep it.
        if (convertView == null) {
            holder = new SpreadCustomerViewHolder();
            convertView = inflater.inflate(R.layout.item_spread_customer, parent, false);
            initHolderViews(holder, convertView);
            holder.selectView.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {
            holder = (SpreadCustomerViewHolder) convertView.getTag();
        }

        FissionCustomer customer = getCustomer(position);

        // The holder is updated on every call and set as the select icon's tag, so the shared
        // click listener reads the current row's position even after the row is reused.
        holder.position = position;
        holder.selectView.setTag(holder);

        try {
            // getTime() is multiplied by 1000, taken as seconds and turned into milliseconds, so 1
            // becomes 1000 ms; any formatting failure leaves the time blank.
            holder.timeView.setText(DateFormatUtil.format(customer.getTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            holder.timeView.setText("");
        }

        // 显示选择状态
        if (customer.getIsPort() == 1) {
            // INVISIBLE rather than GONE keeps the selector's space, so these rows stay aligned
            // with selectable ones.
            holder.selectView.setVisibility(View.INVISIBLE);
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setVisibility(View.VISIBLE);

            if (allChecked) {
                holder.selectView.setSelected(true);
            } else {
                holder.selectView.setSelected(customer.isChecked());
            }
        }

        ImageLoader2.displayImage(customer.getPortrait(), holder.avatarView, R.drawable.icon_user_default);
        holder.nameView.setText(customer.getCustomerName());
        holder.addressView.setText(customer.getAddress());
        String customerTel = customer.getTel();
        // Each branch sets both visibility and text, because a reused row may still show another
        // customer's values.
        if (TextUtils.isEmpty(customerTel)) {
            holder.phoneView.setVisibility(View.GONE);
            holder.phoneView.setText("");
        } else {
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.phoneView.setText(customerTel);
        }

        holder.actionView.setText(customer.getType());

        double totalAmount = customer.getTotalAmount();
        // Only an exact zero total hides the amount; a total of 12.5 shows as ￥12.50.
        if (totalAmount == 0) {
            holder.actionDataView.setVisibility(View.GONE);
            holder.actionDataView.setText("");
        } else {

            holder.actionDataView.setVisibility(View.VISIBLE);
            holder.actionDataView.setText("￥" + amountFormat.format(totalAmount));
        }

        return convertView;
    }

}
