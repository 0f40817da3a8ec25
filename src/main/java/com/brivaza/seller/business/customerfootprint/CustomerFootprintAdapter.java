/*
 * Binds a list of Visitor records to footprint rows, reusing each inflated row through a
 * FootprintViewHolder stored as the row's tag. For each row, getView shows the visit time,
 * portrait, name and info line, and up to three shop-action labels. It also shows up to three
 * horizontal strips of goods images, each backed by its own GoodsImageAdapter. The list is held by
 * reference: addVisitors appends a page to it and clear empties it, and both then call
 * notifyDataSetChanged so the list widget rebinds. Clicks on the message and add icons go to the
 * Context when it implements View.OnClickListener. Each icon carries its row holder as its tag, so
 * the listener can read the row position.
 */
package com.brivaza.seller.business.customerfootprint;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.R;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.common.view.HorizontalListView;
import com.brivaza.seller.model.customermanager.Visitor;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class CustomerFootprintAdapter extends BaseAdapter {

    /**
     * Inflater
     */
    private final LayoutInflater mInflater;

    /**
     * Context
     */
    private Context mContext;

    /**
     * Taken from the Context in the constructor; it stays null when the Context is not a
     * View.OnClickListener, and then the icons get no listener.
     */
    private View.OnClickListener mClickListener;

    /**
     * 访客记录数据集
     */
    private ArrayList<Visitor> mVisitors;

    private DisplayImageOptions mImageOptions;

    /**
     * Resource format string, read once and filled with the viewed-goods count on each bind,
     * instead of being looked up per row.
     */
    private final String mGoodsCountFormat;

    /**
     * 构造方法
     *
     * @param cxt         Context
     * @param visitors 数据集
     */
    public CustomerFootprintAdapter(Context cxt, ArrayList<Visitor> visitors) {
        mContext = cxt;
        mInflater = LayoutInflater.from(cxt);
        // The hosting Context acts as the click handler for every row icon, so the adapter itself
        // holds no click logic.
        mClickListener = mContext instanceof View.OnClickListener ? (View.OnClickListener) mContext : null;
        mVisitors = visitors;
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
        mGoodsCountFormat = mContext.getResources().getString(R.string
                .customer_footprint_view_goods_count);
    }

    /**
     * Looks up each child view of a freshly inflated row and stores it in the holder. It is called
     * only when a row is inflated, so recycled rows skip findViewById entirely.
     */
    private void initViews(View view, FootprintViewHolder holder) {
        holder.innerContainer = view.findViewById(R.id.footprint_inner_container_v);
        holder.timeCircle = view.findViewById(R.id.footprint_time_circle_iv);
        holder.timeText = (TextView) view.findViewById(R.id.footprint_time);
        holder.rightViewLayout = view.findViewById(R.id.footprint_right_view_layout);
        holder.userImage = (ImageView) view.findViewById(R.id.footprint_user_img);
        holder.userNameText = (TextView) view.findViewById(R.id.footprint_user_name);
        holder.userNameInfoText = (TextView) view.findViewById(R.id.footprint_user_name_info);
        holder.msgIcon = (ImageView) view.findViewById(R.id.footprint_msg_iv);
        holder.addIcon = (ImageView) view.findViewById(R.id.footprint_add_iv);
        holder.focusShopText = (TextView) view.findViewById(R.id.footprint_focus_shop_tv);
        holder.shareShopText = (TextView) view.findViewById(R.id.footprint_share_shop_tv);
        holder.viewShopText = (TextView) view.findViewById(R.id.footprint_view_shop_tv);
        holder.collectGoodsText = (TextView) view.findViewById(R.id.footprint_collect_goods_tv);
        holder.collectGoodsList = (HorizontalListView) view.findViewById(R.id
                .footprint_collect_goods_hlv);
        holder.shareGoodsText = (TextView) view.findViewById(R.id.footprint_share_goods_tv);
        holder.shareGoodsList = (HorizontalListView) view.findViewById(R.id
                .footprint_share_goods_hlv);
        holder.viewGoodsText = (TextView) view.findViewById(R.id.footprint_view_goods_tv);
        holder.viewGoodsList = (HorizontalListView) view.findViewById(R.id
                .footprint_view_goods_hlv);

        holder.dashLineDivider1 = view.findViewById(R.id.footprint_dash_line_divider1);
        holder.dashLineDivider2 = view.findViewById(R.id.footprint_dash_line_divider2);
    }

    /**
     * 获取当前数据集
     *
     * @return
     */
    public ArrayList<Visitor> getVisitors() {
        return mVisitors;
    }

    /**
     * 添加分页的数据
     *
     * @param comments
     */
    public void addVisitors(ArrayList<Visitor> comments) {
        // The list is created lazily, so paging works even when the adapter was built with a null
        // list; the argument itself must not be null, because addAll iterates it.
        if (mVisitors == null) {
            mVisitors = new ArrayList<>();
        }
        mVisitors.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clear() {
        // The shared list is emptied in place, so a caller holding the reference from getVisitors
        // sees it empty too; a null list just leaves getCount at 0.
        if (mVisitors != null) {
            mVisitors.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null dataset is reported as zero rows, so the list widget never calls getItem on it.
        return mVisitors != null ? mVisitors.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Relies on the list widget asking only for positions below getCount, so the list is
        // non-null and the index is in range here.
        return mVisitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after clear or when pages are appended.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FootprintViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_customer_footprint, parent, false);
            holder = new FootprintViewHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
            // Puts both dash-line dividers on a software layer so their dashed drawing goes
            // through the software renderer rather than hardware acceleration; below Honeycomb
            // this API does not exist and the call is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                holder.dashLineDivider1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                holder.dashLineDivider2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // Listeners and tags are attached only at inflation, because every row uses the same
            // listener and the same holder for its whole life.
            holder.msgIcon.setOnClickListener(mClickListener);
            holder.addIcon.setOnClickListener(mClickListener);
            holder.msgIcon.setTag(holder);
            holder.addIcon.setTag(holder);
        } else {
            holder = (FootprintViewHolder) convertView.getTag();
        }
        // The position is rewritten on every bind, so a recycled row's icon tag reports the row
        // now shown, not the one it was first inflated for.
        holder.position = position;
        Visitor visitor = (Visitor) getItem(position);
        visitor.getUserId();
        boolean isVisitor = visitor.isVisitor();

        // 设置加好友与发消息按钮
        holder.msgIcon.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
        // The message icon is hidden only for visitors, while the add icon is also hidden for
        // related users; for example, isVisitor false and isRelated true shows message but hides
        // add.
        holder.addIcon.setVisibility(isVisitor || visitor.isRelated() ? View.GONE : View.VISIBLE);
        try {
            // The time is scaled from seconds to milliseconds in long arithmetic, so 1,500,000,000
            // s gives 1,500,000,000,000 ms instead of overflowing int.
            long millis = visitor.getTime() * 1000;
            // Builds an HTML string of "HH:mm:ss" followed by "  MM/dd" coloured with
            // text_3_color. Any exception while formatting or parsing blanks the time field so the
            // rest of the row still binds.
            String time = DateFormatUtil.format(millis, "HH:mm:ss")
                    + TextColorUtil.toColoredHtml(mContext, DateFormatUtil.format(millis, "  MM/dd"), R.color.text_3_color);
            holder.timeText.setText(Html.fromHtml(time));
        } catch (Exception e) {
            holder.timeText.setText("");
        }
        // Falls back to icon_user_default as the placeholder when the portrait cannot be shown.
        ImageLoader2.displayImage(visitor.getPortrait(), holder
                .userImage, R.drawable.icon_user_default);
        String nick = visitor.getName();
        holder.userNameText.setText(nick);
        String source = visitor.getInfo();
        // TextUtils.isEmpty treats null and "" alike, so a null info string is shown as empty
        // text.
        if (TextUtils.isEmpty(source)) {
            source = "";
        }
        holder.userNameInfoText.setText(source);

        // 设置足迹行为文本
        holder.viewShopText.setVisibility(
                visitor.getIsScanStore() == 1 ? View.VISIBLE : View.GONE);
        holder.focusShopText.setVisibility(
                visitor.getIsCorncernStore() == 1 ? View.VISIBLE : View.GONE);
        holder.shareShopText.setVisibility(
                visitor.getIsShareStore() == 1 ? View.VISIBLE : View.GONE);

        // 设置浏览商品相关
        ArrayList<String> list = visitor.getSkimedGoods();
        // A null or empty list hides both the label and the image strip for that section.
        boolean hasSkimmedGoods = list != null && list.size() > 0;
        holder.viewGoodsText.setVisibility(hasSkimmedGoods ? View.VISIBLE : View.GONE);
        if (hasSkimmedGoods) {
            // With 3 skimmed goods, mGoodsCountFormat is formatted with 3 and coloured
            // text_1_color. That text is placed in the customer_footprint_view_goods string, and
            // the result is parsed as HTML.
            holder.viewGoodsText.setText(Html.fromHtml(mContext.getString(R.string
                    .customer_footprint_view_goods, TextColorUtil.toColoredHtml(mContext, String
                    .format(mGoodsCountFormat, list.size()), R.color.text_1_color))));
        }
        holder.viewGoodsList.setVisibility(hasSkimmedGoods ? View.VISIBLE : View.GONE);
        // A new image adapter is made on each bind; setting null when the list is empty drops the
        // images a recycled row still showed.
        holder.viewGoodsList.setAdapter(hasSkimmedGoods ? new GoodsImageAdapter(mContext, list) :
                null);

        // 设置收藏宝贝相关
        list = visitor.getStoredGoods();
        boolean hasStoredGoods = list != null && list.size() > 0;
        // Unlike the viewed-goods label, the collected-goods label text is not rewritten here, so
        // it shows no count.
        holder.collectGoodsText.setVisibility(hasStoredGoods ? View.VISIBLE : View.GONE);
        holder.collectGoodsList.setVisibility(hasStoredGoods ? View.VISIBLE : View.GONE);
        holder.collectGoodsList.setAdapter(hasStoredGoods ? new GoodsImageAdapter(mContext, list) :
                null);

        // 设置分享商品相关
        list = visitor.getSharedGoods();
        boolean hasSharedGoods = list != null && list.size() > 0;
        holder.shareGoodsText.setVisibility(hasSharedGoods ? View.VISIBLE : View.GONE);
        holder.shareGoodsList.setVisibility(hasSharedGoods ? View.VISIBLE : View.GONE);
        holder.shareGoodsList.setAdapter(hasSharedGoods ? new GoodsImageAdapter(mContext, list) :
                null);
        return convertView;
    }
}
