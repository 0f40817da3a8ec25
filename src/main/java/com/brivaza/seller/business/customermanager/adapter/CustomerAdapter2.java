/*
 * Binds a list of Customer records to list rows in one of two string-selected modes: "2" shows a
 * selection checkbox on each row, and "4" shows a first-letter header above the first customer of
 * each sort-key letter. Each row's views are cached in a CustomerHolder kept as the row's tag, and
 * the holder's position is rewritten on every bind. That position lets onClick, which the adapter
 * registers on each checkbox, find the clicked customer and report it to the
 * OnCustomerCheckListener. getPositionForLetter lets a letter index jump to the first row whose
 * sort key starts with a given letter.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

public class CustomerAdapter2 extends BaseAdapter implements View.OnClickListener {

    private Context context = null;

    private List<Customer> customers = null;

    private LayoutInflater inflater = null;

    /**
     * "2" shows checkboxes and "4" shows letter headers; any other value shows neither. Must not
     * be null, since getView calls mode.equals on every bind.
     */
    private String mode = "4";

    private RefreshListView listView;

    /**
     * Receives every checkbox click. onClick calls it without a null check.
     */
    private final OnCustomerCheckListener checkListener;

    /** 2=多选，4=首字母*/
    public CustomerAdapter2(Context mContext, List<Customer> list, String mode, OnCustomerCheckListener checkListener, RefreshListView listView) {
        context = mContext;
        customers = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mode = mode;
        this.listView = listView;
        this.checkListener = checkListener;
    }


    /**
     * 提供给字母索引提供正确的位置
     * */
    public int getPositionForLetter(int letter) {
        // Scans rows in order and returns the first index whose upper-cased sort key starts with
        // letter, or -1 if none does. Empty keys are skipped. Example: for keys "", "anna", "bob"
        // and letter 'B' (66), index 0 is skipped, "ANNA" fails, and 2 is returned. Because keys
        // are upper-cased, a lower-case letter never matches a letter key. Every sort key must be
        // non-null.
        int position = -1;
        for (int index = 0; index < getCount(); index++) {
            String name = customers.get(index).getSortKey().toUpperCase();
            if (name.length() == 0) {
                continue;
            }
            char first = name.charAt(0);
            if (first == letter) {
                position = index;
                break;
            }
        }
        return position;
    }

    public int getCount() {
        return customers.size();
    }

    public Object getItem(int position) {
        return customers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerHolder holder;
        if (convertView == null) {
            holder = new CustomerHolder();
            convertView = inflater.inflate(R.layout.item_customer_groupall, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.customer_child_img);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_customer_group_all_checkbox);
            holder.nameText = (TextView) convertView.findViewById(R.id.customer_child_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.customer_child_address);
            holder.transactionLayout = (LinearLayout) convertView.findViewById(R.id.customer_transaction);
            holder.transactionNum = (TextView) convertView.findViewById(R.id.customer_transaction_num);
            holder.transactionMoney = (TextView) convertView.findViewById(R.id.customer_transaction_money);
            holder.creditIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.topLine = convertView.findViewById(R.id.customer_top_line);
            holder.bottomLine = convertView.findViewById(R.id.customer_bot_line);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.customer_child_user_level);
            holder.sortLabel = (TextView) convertView.findViewById(R.id.item_customer_group_all_label);//首字母排序TextView
            holder.sortLabelLayout = (LinearLayout) convertView.findViewById(R.id.item_customer_group_all_label_layout);
            holder.line = convertView.findViewById(R.id.customer_line);
            // The checkbox carries the holder as its own tag, so onClick's upward tag search stops
            // at the checkbox itself.
            holder.checkBox.setTag(holder);
            convertView.setTag(holder);
        } else {
            holder = (CustomerHolder) convertView.getTag();
        }
        // Recycled rows get a new position, so it must be refreshed here or clicks would resolve
        // to the old customer.
        holder.position = position;

        holder.checkBox.setVisibility(mode.equals("2") ? View.VISIBLE : View.GONE);
        holder.bottomLine.setVisibility(mode.equals("2") ? View.VISIBLE : View.GONE);
        // Clears any checked state left by a recycled row. When the item is null, this is the only
        // reset the checkbox gets.
        holder.checkBox.setChecked(false);

        Customer customer = (Customer) getItem(position);
        if (customer != null) {
            ImageLoader2.displayRoundImage(customer.getPortrait(), holder.avatar, holder.avatar.getLayoutParams().width / 5, R.drawable.pic_img_predefinedavatar);
            // Falls back to the nickname when the trimmed customer name is empty.
            String name = customer.getCustomerName().trim();
            holder.nameText.setText(name.length() > 0 ? name : customer.getNickName());
            holder.addressText.setVisibility(customer.getRegionName().length() == 0 ? View.GONE : View.VISIBLE);
            holder.addressText.setText(customer.getRegionName());
            // Only a positive userId takes its icon level from the user level. Zero or negative
            // ids get a fixed level.
            if (customer.getUserId() > 0) {
                holder.levelIcon.setImageLevel(AppConstants.getSizeTier(customer.getUserLevel()));
            } else {
                holder.levelIcon.setImageLevel(AppConstants.screenDensity);
            }
            //设置checkbox的状态
            holder.checkBox.setChecked(customer.isSelected());
            holder.checkBox.setOnClickListener(this);

            // A non-numeric purchase count or price throws NumberFormatException, which is only
            // printed. The transaction views then keep whatever visibility and text they had
            // before the throw.
            try {
                int transactionNum = Integer.parseInt(customer.getPurchaseRecordsNum());
                if (transactionNum > 0) {
                    holder.transactionNum.setVisibility(View.VISIBLE);
                    holder.transactionLayout.setVisibility(View.VISIBLE);
                    holder.transactionMoney.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.VISIBLE);

                    String num = "共[" + customer.getPurchaseRecordsNum() + "]笔交易";
                    holder.transactionNum.setText(TextColorUtil.colorize(num, new String[]{"#ff3c30"}));

                    // The price is formatted to two decimals, e.g. "12.5" gives "￥[12.50]".
                    String money = "￥[" + String.format("%.2f", Float.valueOf(customer.getPurchaseRecordsPrice())) + "]";
                    holder.transactionMoney.setText(TextColorUtil.colorize(money, new String[]{"#ff3c30"}));
                } else {
                    holder.transactionNum.setVisibility(View.GONE);
                    holder.transactionLayout.setVisibility(View.GONE);
                    holder.transactionMoney.setVisibility(View.GONE);
                    holder.line.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Unlike the level icon check, this test accepts any non-zero userId, negative ones
            // included.
            if(customer.getUserId()!=0){
                holder.creditIcon.setVisibility(View.VISIBLE);
                ImageLoader2.displayImage(customer.getUserCreditIcon(), holder.creditIcon);
            }else{
                holder.creditIcon.setVisibility(View.GONE);
            }
            //是否可以进行首字母索引,需要mode==4
            holder.sortLabelLayout.setVisibility(mode.equals("4") ? View.VISIBLE : View.GONE);
            if (mode.equals("4")) {
                String sortKey = customer.getSortKey();
                // An empty key returns before the header text and dividers are updated for this
                // row.
                if (sortKey.equals("")) {
                    return convertView;
                }
                char header = sortKey.toUpperCase().charAt(0);
                // The header shows the whole sort key, not only its first letter.
                holder.sortLabel.setText(sortKey);
                if (position == 0) {
                    holder.bottomLine.setVisibility(View.GONE);
                }
                // The header is hidden when this row's first letter equals the previous row's.
                // Example: for keys "Amy", "Ann", "Bob", row 1 hides its header and shows the
                // divider, while row 2 shows the header "Bob".
                if (position != 0) {
                    String lastKey = customers.get(position - 1).getSortKey().toUpperCase();
                    if (lastKey.length() > 0 && header == lastKey.charAt(0)) {
                        holder.sortLabelLayout.setVisibility(View.GONE);
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(View.GONE);
                    }
                }
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        View tagView = v;
        // Climbs the view tree until a tagged view is found; for the checkbox this is the checkbox
        // itself.
        while (tagView.getTag() == null) {
            tagView = (View) tagView.getParent();
        }
        CustomerHolder holder = (CustomerHolder) tagView.getTag();
        Customer customer = customers.get(holder.position);
        switch (v.getId()) {
            case R.id.item_customer_group_all_checkbox:
                // CheckBox toggles before its click listener runs, so isChecked is already the new
                // state.
                checkListener.onCheckChanged(customer, holder.checkBox.isChecked(), tagView);
                break;
            default:
                break;
        }
    }

}
