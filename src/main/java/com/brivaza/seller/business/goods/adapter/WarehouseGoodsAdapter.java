/*
 * Binds locally stored goods drafts (UploadGoods) to swipeable list rows. Each new row inflates
 * the item layout, wraps it in a SwipeItemView with a SwipeSlideListener and keeps a
 * WarehouseItemHolder as its tag; reused rows are only rebound. Binding picks a thumbnail URL,
 * fills in name, stock and price, and attaches fresh listeners: the row body deletes the draft
 * through DraftRefreshListener and the edit label opens it through EditGoodsClickListener. The
 * swipeItemView field is shared with SwipeSlideListener to remember the last opened row.
 */
package com.brivaza.seller.business.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivaza.easesdk.IM.view.CustomSwipeListView;
import com.brivaza.easesdk.IM.view.SwipeItemView;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadGoods;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

public class WarehouseGoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * May be null, in which case getCount reports no rows. The list passed in is kept, not copied.
     */
    private ArrayList<UploadGoods> goodsList;

    Context context;

    public WarehouseGoodsAdapter(final Context context, final ArrayList<UploadGoods> goodsList) {
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
        this.context = context;
    }

    /**
     * Swaps in the new list and redraws the visible rows at once.
     */
    public void setGoodsList(final ArrayList<UploadGoods> goodsList) {
        this.goodsList = goodsList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == goodsList) {
            return 0;
        }
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, final View convertView, final ViewGroup parent) {
        // The cast holds because every row this adapter returns is a SwipeItemView.
        SwipeItemView itemView = (SwipeItemView) convertView;
        WarehouseItemHolder holder;
        if (null == itemView) {
            // Inflated with no parent so it can be handed to SwipeItemView as its content; the
            // root's layout_ attributes are therefore not applied.
            View view = inflater.inflate(R.layout.item_goods_manager_warehou, null);
            itemView = new SwipeItemView(context);
            itemView.setContentView(view);

            holder = new WarehouseItemHolder(itemView);
            // 注册滑动监听
            itemView.setOnSlideListener(new SwipeSlideListener(this));
            itemView.setTag(holder);
        } else {
            holder = (WarehouseItemHolder) itemView.getTag();
        }

        UploadGoods uploadGoods = goodsList.get(position);
        // Every bind closes whichever menu CustomSwipeListView records as current, so a row reused
        // for another draft does not appear with its menu open.
        if (CustomSwipeListView.currentItemView != null) {
            CustomSwipeListView.currentItemView.closeMenu();
        }
        // 商品名称
        holder.storeName.setText(uploadGoods.getUploadDatabean().getGoods_name());

        // 商品图片区域
        String imageUrl = "";
        // 有本地图片的
        ArrayList<String> localImages = uploadGoods.getAllLocalImage();

        if (localImages != null && !localImages.isEmpty()) {
            for (String image : localImages) {
                File file = new File(image);
                if (file != null && file.exists()) {
                    imageUrl = "file://" + image;
                    break;
                } else if (image.startsWith("http://")) {
                    imageUrl = image;
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> images = uploadGoods.getUploadSuccessInterImages();

            // 防止空指针
            if (images == null) {
                images = new ArrayList<String>();
            }

            if (images != null && !images.isEmpty()) {
                UploadFastArgs uploadFastArgs = uploadGoods.getUploadDatabean();
                if (uploadFastArgs != null && uploadFastArgs.getImgs() != null) {
                    images.addAll(uploadFastArgs.getImgs());
                }

                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).startsWith("http://")) {
                        imageUrl = images.get(i);
                        break;
                    }
                }
            }
        }
        // imageUrl may still be empty here; the default drawable is passed along with it.
        ImageLoader2.displayImage(imageUrl, holder.goodsImage, R.drawable.img_defaultavatar);

        // New listeners are made on every bind, so a reused row acts on the draft it currently
        // shows, not the one it was created for.
        holder.container.setOnClickListener(new DraftRefreshListener(this, uploadGoods));
        // 编辑
        holder.editButton.setOnClickListener(new EditGoodsClickListener(this, uploadGoods));
        // 隐藏等待提示
        holder.waitingText.setVisibility(View.INVISIBLE);

        // 商品库存
        holder.goodsNumber.setText(uploadGoods.getUploadDatabean().getGoods_number());
        // 商品价格
        holder.priceText.setVisibility(View.VISIBLE);
        // Both are made visible first because the all-empty branch below hides them and rows are
        // reused.
        holder.rmbText.setVisibility(View.VISIBLE);
        // Prices come in three slots, 0 to 2. The list must hold at least three entries and each
        // price must be non-null, since equals is called on it. A single filled slot is shown
        // alone. Two or three filled slots put one in priceText and another in rightText, with
        // middleText between. Example: "10", "", "8" shows 8 with 10 on the right, and three
        // filled slots show slot 2 with slot 0.
        if (!uploadGoods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                uploadGoods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                uploadGoods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            holder.priceText.setText(uploadGoods.getUploadDatabean().getPrice().get(0).getPrice());
            holder.middleText.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
        } else if (uploadGoods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                !uploadGoods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                uploadGoods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            holder.priceText
                    .setText(uploadGoods.getUploadDatabean().getPrice().get(1).getPrice());
            holder.middleText.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
        } else if (uploadGoods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                uploadGoods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                !uploadGoods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            holder.priceText.setText(uploadGoods.getUploadDatabean().getPrice().get(2).getPrice());
            holder.middleText.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
        } else if (!uploadGoods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                !uploadGoods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                uploadGoods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            // With slots 0 and 1 filled, slot 1 goes in priceText and slot 0 on the right.
            holder.priceText
                    .setText(uploadGoods.getUploadDatabean().getPrice().get(1).getPrice());
            holder.rightText.setText(uploadGoods.getUploadDatabean().getPrice().get(0).getPrice());
            holder.middleText.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.VISIBLE);
        } else if (!uploadGoods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                uploadGoods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                !uploadGoods.getUploadDatabean().getPrice().get(2).getPrice().equals("") ||
                (!uploadGoods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                        !uploadGoods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                        !uploadGoods.getUploadDatabean().getPrice().get(2).getPrice().equals(""))) {
            holder.priceText
                    .setText(uploadGoods.getUploadDatabean().getPrice().get(2).getPrice());
            holder.rightText.setText(uploadGoods.getUploadDatabean().getPrice().get(0).getPrice());
            holder.middleText.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.VISIBLE);
        } else if (uploadGoods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                !uploadGoods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                !uploadGoods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            // With slots 1 and 2 filled, slot 1 goes first and slot 2 on the right.
            holder.priceText
                    .setText(uploadGoods.getUploadDatabean().getPrice().get(1).getPrice());
            holder.rightText.setText(uploadGoods.getUploadDatabean().getPrice().get(2).getPrice());
            holder.middleText.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.VISIBLE);
        } else if (uploadGoods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                uploadGoods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                uploadGoods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            // With no price at all, the whole price area is hidden, including the currency label.
            holder.priceText.setVisibility(View.INVISIBLE);
            holder.middleText.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
            holder.rmbText.setVisibility(View.INVISIBLE);
        }

        return itemView;
    }

    /**
     * The row last reported by SwipeSlideListener with status 2. It is package-private so the
     * listener can read and replace it.
     */
    SwipeItemView swipeItemView;
}
