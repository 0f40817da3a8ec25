/*
 * Backs a drop-down list of account name strings. getView inflates or reuses a row, fills in its
 * text, and attaches fresh select and delete click handlers that report the row's account to the
 * listener. The listener must be set before any row is clicked, because the handlers use it
 * directly. Replacing the list through setAccounts redraws the rows.
 */
package com.brivaza.seller.business.login.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号选择Adapter
 *
 */
public class AccountSelectAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, which is stored by
     * reference.
     */
    List<String> accounts = new ArrayList<String>();
    private Context context;
    public AccountActionListener listener;

    public AccountSelectAdapter(Context context, ArrayList<String> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setListener(AccountActionListener listener) {
        this.listener = listener;
    }

    public void setAccounts(ArrayList<String> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountItemViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // subviews are cached in a holder stored as the tag; otherwise the holder is read back
        // from the tag.
        if (convertView == null) {
            holder = new AccountItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow_select_account, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.option_item_layout);
            holder.text = (TextView) convertView.findViewById(R.id.option_item_text);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.option_item_del);
            holder.divider = convertView.findViewById(R.id.option_item_line);
            convertView.setTag(holder);
        } else {
            holder = (AccountItemViewHolder) convertView.getTag();
        }
        holder.text.setText(accounts.get(position));
        // Listeners are recreated on every bind because a recycled row may now show a different
        // position.
        holder.layout.setOnClickListener(new AccountItemSelectListener(this, position));
        holder.deleteIcon.setOnClickListener(new AccountItemDeleteListener(this, position));

        // Hides the divider under the last row only; for example, with 3 accounts, position 2 has
        // none and positions 0 and 1 show it.
        if (position == accounts.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
