/*
 * Fills a list with the activity's bank cards, one recycled row per card. Each row shows the logo,
 * bank name, account name and a masked card number, and a mark appears only on the row at the
 * activity's selectedIndex. Both the row count and the row binding read activity.bankCards live,
 * so the list redraws only after notifyDataSetChanged is called on this adapter.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.finance.BankCard;

class BankCardSelectAdapter extends BaseAdapter
{
    final BankCardSelectActivity activity;

    BankCardSelectAdapter(BankCardSelectActivity activity)
    {
        this.activity = activity;
    }

    // 掩盖银行卡号
    private String maskCardNumber(String cardNumber)
    {
        // A null number, or one shorter than four characters, is returned unchanged.
        if(cardNumber != null){
            final int len = cardNumber.length();
            if(cardNumber != null && len >= 4){
                StringBuilder sb = new StringBuilder(len + 4);
                for(int i = 0; i < len; ++i){
                    // Every character except the last four becomes '*'. A space follows each
                    // fourth character unless three or fewer characters remain after it:
                    // 1234567890123456 becomes "**** **** **** 3456", and 123456 becomes "**3456".
                    sb.append(i < len - 4 ? '*' : cardNumber.charAt(i));
                    if((i & 0x03) == 0x03 && len - i > 3){
                        sb.append(' ');
                    }
                }
                return sb.toString();
            }
        }
        return cardNumber;
    }

    @Override
    public int getCount(){
        return activity.bankCards == null ? 0 : activity.bankCards.size();
    }

    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    /**
     * A row is inflated from item_shop_finance_bankcard2 only when there is no view to recycle,
     * and its holder is kept as the layout tag. Every bound field is set again on each call, so a
     * recycled row keeps nothing from the card it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        BankCardViewHolder holder;
        if(convertView == null){
            RelativeLayout layout = (RelativeLayout)View.inflate(parent.getContext(), R.layout.item_shop_finance_bankcard2, null);
            holder = new BankCardViewHolder();
            holder.logoView = (ImageView)layout.findViewById(R.id.shop_finance_card_logo_imageview);
            holder.bankNameView = (TextView)layout.findViewById(R.id.shop_finance_card_bankname_textview);
            holder.accountNameView = (TextView)layout.findViewById(R.id.shop_finance_card_account_textview);
            holder.cardNumberView = (TextView)layout.findViewById(R.id.shop_finance_card_cardno_textview);
            holder.selectedView = layout.findViewById(R.id.shop_finance_card_selected_imageview);
            layout.setTag(holder);
            convertView = layout;
        }else{
            holder = (BankCardViewHolder)convertView.getTag();
        }

        BankCard bankCard = activity.bankCards.get(position);
        holder.logoView.setImageBitmap(bankCard.getBankImage(parent.getContext()));
        holder.bankNameView.setText(bankCard.getBankName());
        holder.accountNameView.setText(bankCard.getAccountName());
        holder.cardNumberView.setText(maskCardNumber(bankCard.getCardNumber()));
        // GONE, and not just INVISIBLE, is set on every other row, which clears a mark left on a
        // recycled row.
        holder.selectedView.setVisibility(position == activity.selectedIndex ? View.VISIBLE : View.GONE);

        return convertView;
    }
};
