/*
 * Adapts ShopReputationActivity2.evaluateList into rows of the reputation list. getView inflates a
 * row and caches its views in a ReputationItemViewHolder on first use. It then fills every field
 * from the entry at that position: user, date, portrait, comment, credit image, follow-up comment,
 * rating icons and seller reply. Rows without a seller reply get a reply button wired to
 * ReputationItemClickListener, and each bind also writes the entry into the shared
 * activity.selectedItem.
 */
package com.brivaza.seller.business.shopinfomation;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.util.ImageLoader2;

class ReputationListAdapter extends BaseAdapter {
    
    final ShopReputationActivity2 activity;
    
    ReputationListAdapter(ShopReputationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be drawn before the first page has
        // loaded.
        return activity.evaluateList == null ? 0 : activity.evaluateList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the entry, so code that needs the data
        // indexes evaluateList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReputationItemViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout attributes on the item layout's root are not
            // applied by the ListView.
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.activity_shop_reputation_item, null);
            holder = new ReputationItemViewHolder(this);
            holder.headLogo = (ImageView) convertView.findViewById(R.id.head_logo);
            holder.reputationButton = (ImageView) convertView.findViewById(R.id.reputation_btn);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.whatType = (ImageView) convertView.findViewById(R.id.what_type);
            holder.reputationContent = (TextView) convertView
                    .findViewById(R.id.reputation_content);
            holder.shopTime = (TextView) convertView.findViewById(R.id.shop_time);
            holder.creditImage = (ImageView) convertView.findViewById(R.id.leave);
            holder.addReplyView = (TextView) convertView
                    .findViewById(R.id.shop_reputation_comment_addreply_textview);
            holder.sellerReplyView = (TextView) convertView
                    .findViewById(R.id.shop_reputation_comment_reply_textview);
            holder.textType = (ImageView) convertView.findViewById(R.id.text_type);
            // Storing the holder as the tag lets the else branch recover it when the list hands
            // back a recycled view.
            convertView.setTag(holder);
        } else {
            holder = (ReputationItemViewHolder) convertView.getTag();
        }
        if (activity.evaluateList != null) {
            // selectedItem is overwritten on every bind, so after drawing it holds whichever row
            // was bound last, not necessarily the one the user tapped.
            activity.selectedItem = activity.evaluateList.get(position);
            // The date value is treated as seconds and converted to milliseconds for formatting,
            // e.g. 86400 becomes 86400000. The 1000L keeps the product in long arithmetic.
            String publishTime = DateFormatUtil.format(activity.selectedItem
                    .getDateLine() * 1000L, "yyyy-MM-dd");
            holder.userName.setText(activity.selectedItem.getUserName());
            holder.shopTime.setText(publishTime);
            ImageLoader2.displayImage(activity.selectedItem
                    .getPortrait(), holder.headLogo);
            holder.reputationContent.setText(activity.selectedItem.getComment());
            ImageLoader2.displayImage(
                    activity.selectedItem.getCreditImage(), holder.creditImage);
            // The follow-up line reads "userName:addComment", and only an exactly empty string
            // hides it.
            if (!"".equals(activity.selectedItem.getAddComment())) {
                holder.addReplyView.setVisibility(View.VISIBLE);
                holder.addReplyView
                        .setText(activity.selectedItem.getUserName() + ":"
                                + activity.selectedItem.getAddComment());
            } else {
                holder.addReplyView.setVisibility(View.GONE);
            }
            // The first matching rating wins, and each branch sets the flower icon and the text
            // label together.
            if (activity.selectedItem.isGood()) {
                holder.whatType
                        .setImageResource(R.drawable.flower_good);
                holder.textType.setImageResource(R.drawable.goodcommment);
            } else if (activity.selectedItem.isMid()){
                holder.whatType
                        .setImageResource(R.drawable.flower_middle);
                holder.textType.setImageResource(R.drawable.sosocomment);
            } else if (activity.selectedItem.isBad()) {
                holder.whatType
                        .setImageResource(R.drawable.flower_bad);
                holder.textType.setImageResource(R.drawable.badcomment);
            }
            // TextUtils.isEmpty treats null and "" alike, so either one hides the seller-reply
            // line. A present reply is shown after the fixed prefix.
            if (!TextUtils.isEmpty(activity.selectedItem.getSellerReply())) {
                holder.sellerReplyView.setVisibility(View.VISIBLE);
                holder.sellerReplyView.setText("我：" + activity.selectedItem.getSellerReply());
            } else {
                holder.sellerReplyView.setVisibility(View.GONE);
            }
            // The same emptiness test decides the reply button, so only rows without a reply can
            // be replied to. A fresh listener is set on each bind so it carries the current
            // position, because a recycled view would otherwise keep an older row's position.
            if (!TextUtils.isEmpty(activity.selectedItem.getSellerReply())) {
                holder.reputationButton.setVisibility(View.GONE);
            } else {
                holder.reputationButton.setVisibility(View.VISIBLE);
                holder.reputationButton.setOnClickListener(new ReputationItemClickListener(this, position));
            }
        }
        return convertView;
    }

}
