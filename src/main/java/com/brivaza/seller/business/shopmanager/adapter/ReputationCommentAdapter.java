/*
 * Binds ReputationComment items to list rows and turns taps on a row into action codes for a
 * ReputationItemListener. A touch release on the edit icon gives 1, on the rating bar gives 2, and
 * a long click on the reply text gives 4. Each row keeps its CommentViewHolder as the row view's
 * tag. The holder carries the current position, which the handlers read to look up the comment.
 * setComments swaps the whole list and triggers a rebind.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ReputationComment;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter that fills the content of a comment (reputation) item.
 */
public class ReputationCommentAdapter extends BaseAdapter implements View.OnLongClickListener, View.OnTouchListener {

    private Context context;
    private ArrayList<ReputationComment> comments;
    private ReputationItemListener listener;
    private SimpleDateFormat dateFormat;
    /**
     * 12dp converted to pixels, passed to ImageLoader2.displayRoundImage with each remote
     * portrait.
     */
    private int avatarSize;

    public ReputationCommentAdapter(Context context, ReputationItemListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.comments = new ArrayList<ReputationComment>();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.avatarSize = DensityUtil2.dip2px(context, 12);
    }

    /**
     * Keeps only the first two space-separated parts of a region. The first part is cut to three
     * characters when longer than four, then every 省 and 市 is removed from it. The second part
     * loses 市 only when it is longer than two characters. For example, "abcdef ghi市" gives "abc"
     * and "ghi", so the result is "abc ghi". Null or empty input gives "".
     */
    public static String formatRegion(String region) {
        String result;
        if (region == null || region.length() == 0) {
            result = "";
        } else {
            String building;
            String[] arr = region.split("\\x20");
            // A region made only of spaces splits to an empty array, because split drops trailing
            // empty strings.
            if (arr.length == 0) {
                result = "";
            } else {
                //shorten a long first part to three characters
                if (arr[0].length() > 4) {
                    building = arr[0].substring(0, 3);
                    arr[0] = building;
                }
                building = arr[0];
                building = building.replace("省", "");
                building = building.replace("市", "");
                result = building;
                if (arr.length > 1) {
                    if (arr[1].length() > 2) {
                        arr[1] = arr[1].replace("市", "");
                    }
                    result = result + " " + arr[1];
                }
            }
        }
        return result;
    }

    public void setComments(ArrayList<ReputationComment> items) {
        // The caller's list is stored by reference, not copied, so later changes to it show up on
        // the next notify.
        this.comments = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int pos) {
        return comments.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every item reports id 0.
        return 0;
    }
    
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A new row is inflated, its views are looked up and its listeners are attached once.
		// Recycled rows get their holder back from the tag instead.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_shop_reputation_comment, null);
			holder = new CommentViewHolder();
			holder.portrait = (ImageView) convertView.findViewById(R.id.shop_reputation_comment_portrait_imageview);
			holder.username = (TextView) convertView.findViewById(R.id.shop_reputation_comment_username_textview);
			holder.city = (TextView) convertView.findViewById(R.id.shop_reputation_comment_city_textview);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.shop_reputation_comment_rating_ratingbar);
			holder.editIcon = (ImageView) convertView.findViewById(R.id.shop_reputation_comment_edit_imageview);
			holder.contentText = (TextView) convertView.findViewById(R.id.shop_reputation_comment_content_textview);
			holder.dateText = (TextView) convertView.findViewById(R.id.shop_reputation_comment_date_textview);
			holder.replyText = (TextView) convertView.findViewById(R.id.shop_reputation_comment_reply_textview);

			convertView.setTag(holder);
			holder.editIcon.setOnTouchListener(this);
			holder.ratingBar.setOnTouchListener(this);
			holder.replyText.setOnLongClickListener(this);
			// The reply text carries the holder itself, so onLongClick reads it directly. The edit
			// icon and rating bar get no tag, so onTouch walks up to the row.
			holder.replyText.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// Reset on every bind because a recycled row may now show a different item.
		holder.position = pos;
		ReputationComment comment = comments.get(pos);
		String pfUrl = comment.getPortrait();
		if (pfUrl.startsWith("http://")) {
			ImageLoader2.displayRoundImage(pfUrl, holder.portrait, avatarSize);
		} else {
			holder.portrait.setImageResource(R.drawable.icon_user);
		}
		holder.username.setText(TextColorUtil.ellipsize(comment.getUserName(), 12, ".."));
		holder.city.setText(formatRegion(comment.getRegion()));
		// The total is scaled down by four for the stars, e.g. a total of 18 shows as 4.5.
		holder.ratingBar.setRating(comment.getTotal() / 4.0f);
		holder.contentText.setText(comment.getContent());
		// The long literal makes the product a long, so seconds become milliseconds without int
		// overflow.
		holder.dateText.setText(dateFormat.format(new Date(comment.getAddTime() * 1000l)));
		// The reply view is hidden when empty, because a recycled row may still be showing an
		// earlier item's reply.
		if (comment.getReply().length() > 0) {
			holder.replyText.setVisibility(View.VISIBLE);
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(TextColorUtil.colorText(context.getString(R.string.shop_reputation_comment_myreply),
					context.getResources().getColor(R.color.blue2)));
			ssb.append(comment.getReply());
			holder.replyText.setText(ssb);
		} else {
			holder.replyText.setVisibility(View.GONE);
		}
		return convertView;
	}

    @Override
    public boolean onLongClick(View v) {
        CommentViewHolder holder = (CommentViewHolder) v.getTag();
        int pos = holder.position;
        listener.onItemAction(pos, comments.get(pos), 4, v);
        return true;
    }

    /**
     * Fires only on ACTION_UP but returns true for every event. Touches on the edit icon and
     * rating bar are therefore consumed, and the rating bar cannot be changed by the user.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int type;
            View parent;
            switch (v.getId()) {
                case R.id.shop_reputation_comment_edit_imageview:
                    type = 1;
                    break;
                case R.id.shop_reputation_comment_rating_ratingbar:
                    type = 2;
                    break;
                default:
                    type = -1;
                    break;
            }
            if (type > 0) {
                parent = v;
                // Climbs the view tree until it reaches the row root, the first ancestor whose
                // tag, the holder, is set.
                while (parent.getTag() == null) {
                    parent = (View) parent.getParent();
                }
                CommentViewHolder holder = (CommentViewHolder) parent.getTag();
                int pos = holder.position;
                listener.onItemAction(pos, comments.get(pos), type, v);
            }
        }
        return true;
    }
}
