/*
 * Backs the goods-manager list. getView binds each GoodsInfoList entry into a recycled row through
 * a GoodsItemHolder: it sets visibility from the closed and public flags, picks which prices to
 * show, and shows a stored failed-image count. Each bind attaches fresh click listeners for the
 * preview, edit, delete and shelf actions. Delete and shelf post to the event bus, while edit
 * calls loadFactoryInfo, whose FactoryInfoCallback calls fillUploadArgs to save the fetched values
 * and open the edit screen. The list is held by reference and replaced through setGoodsList.
 */
package com.brivaza.seller.business.goods.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity;
import com.brivaza.seller.business.fast_upload.api.FastUploadApi;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.FactoryGoodEditInfo;
import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadGoodsPreference;
import com.brivaza.seller.model.goods.UploadImageCount;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;

import java.util.ArrayList;

public class GoodsManagerAdapter extends BaseAdapter {
  /*
  商品信息
  * */
    private ArrayList<GoodsInfo.GoodsInfoList> goodsList;

      //当前上下文
    Context context;
    //图片加载
    private ScaledImageListener imageOptions;
    private final UploadGoodsPreference preference;
    private final FastUploadApi fastUploadLoader;

    public boolean selecting = false;

    private Resources resources;

    /**
     * The caller's list is kept by reference, so it must be non-null for getCount, and changes to
     * it show only after notifyDataSetChanged.
     */
    public GoodsManagerAdapter(Context context, ArrayList<GoodsInfo.GoodsInfoList> list) {
        goodsList = list;
        this.context = context;
        this.resources =context.getResources();
//        初始化图片加载类
        imageOptions = new ScaledImageListener(8);
        this.preference = new UploadGoodsPreference(context);
        this.fastUploadLoader = new FastUploadApi(context);
    }

    /**
     * Starts an asynchronous request; the id goes both to the API and to the callback, which later
     * reuses it as the id of the edit intent.
     */
    void loadFactoryInfo(int id) {
        fastUploadLoader.requestFactoryGoodEditInfo(id, new FactoryInfoCallback(this, id));
    }

    /**
     * Copies the fetched fields into args and mirrors weight, selected color and size, and
     * permission into the preference. It then saves args as a whole and opens
     * GoodsFastUploadActivity in edit mode for the given goods id; the context must be a
     * BaseActivity.
     */
    final void fillUploadArgs(FactoryGoodEditInfo info, UploadFastArgs args, int id) {
        ArrayList<FactoryGoodEditInfo.Val_values> valValues = info.getVal_values();
        ArrayList<String> list = new ArrayList<>();
        // A null or empty value list yields an empty val_ids list rather than null.
        if (valValues != null && !valValues.isEmpty()) {
            for (int i = 0; i < valValues.size(); ++i) {
                list.add(valValues.get(i).getVal_id());
            }
        }
        args.setVal_ids(list);
        args.setWeight(info.getWeight());
        preference.putWeight(info.getWeight());
        args.setCate_id(info.getCate_id());
        args.setGoods_number(info.getGoods_number());
        args.setGoods_name(info.getGoods_name());
        args.setGoods_id(info.getGoods_id());
        args.setPrice(info.getPrice());

        args.setSelected_color(info.getSelected_color());
        args.setSelected_size(info.getSelected_size());
        preference.putSelectColor(info.getSelected_color());
        preference.putSelectSize(info.getSelected_size());
        args.setImgs(info.getImgs());

        args.setPermission(info.getPermission());
        preference.putPermission(info.getPermission());
        // Saved only after all the setters above have run, so the stored arguments hold the
        // complete edit state.
        preference.putUploadArgs(args);

        context.startActivity(GoodsFastUploadActivity.createEditIntent((BaseActivity) context, id));
    }
    /**
     * 释放对应的资源图片，释放内存
     * @param listView
     */
    public void setRecycleListener(ListView listView){
//        释放图片
        listView.setRecyclerListener(new RecycleImageListener2(this));
    }

    public void setGoodsList(ArrayList<GoodsInfo.GoodsInfoList> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * The position doubles as the row id, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsItemHolder holder = null;
        GoodsInfo.GoodsInfoList infoList = this.goodsList.get(position);
        // A fresh row inflates the layout and stores a new holder as its tag, while a recycled row
        // reuses the holder from its tag. Every view property set below must therefore be set on
        // each bind, or it keeps the previous item's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_goods_manager_offershelf_list, parent, false);
            holder = new GoodsItemHolder(this, convertView);
            convertView.setTag(holder);
        }else{
            holder = (GoodsItemHolder)convertView.getTag();
        }

       /*
       * 禁售的宝贝不显示操作按钮（上架，预览宝贝等）
       * 只显示预警
       * */
        if ("0".equals(infoList.getClosed())) {
            holder.warning.setVisibility(View.INVISIBLE);
            holder.forbidSaleIcon.setVisibility(View.GONE);
            holder.storeTime.setVisibility(View.VISIBLE);
            holder.preview.setVisibility(View.VISIBLE);
            holder.goodsCount.setVisibility(View.VISIBLE);

        } else if ("1".equals(infoList.getClosed())) {
            holder.warning.setVisibility(View.VISIBLE);
            holder.forbidSaleIcon.setVisibility(View.VISIBLE);
            holder.storeTime.setVisibility(View.GONE);
            holder.preview.setVisibility(View.GONE);
            holder.goodsCount.setVisibility(View.GONE);

        }

        // Likewise, an isPublic value other than "1" or "0" leaves the icon and label from the
        // previous item.
        if ("1".equals(infoList.getIsPublic())) {
            holder.publicIcon.setBackgroundResource(R.drawable.icon_goods_on);
            holder.publicText.setText("公开商品");
        } else if ("0".equals(infoList.getIsPublic())) {
            holder.publicIcon.setBackgroundResource(R.drawable.icon_goods_off);
            holder.publicText.setText("店内商品");
        }
        // Listeners are rebuilt on every bind so each one captures the item now shown, not the one
        // the recycled row held before.
        holder.preview.setOnClickListener(new PreviewClickListener2(this, infoList));
        holder.storeName.setText(infoList.getName());
        holder.sellCount.setText("销量：" + infoList.getSales());

        ImageLoader2.displayImage(infoList.defaultImage, holder.goodsImage, imageOptions);

        holder.pageViews.setText(infoList.getGoodsPageviews());

        // The three price strings are compared with "" and so must be non-null. A single non-empty
        // price is shown alone, with the divider and right price hidden. With two or three prices,
        // goodsPrice takes dabao if present, else nahuo, and right shows sanpi if present, else
        // nahuo. For example, sanpi "10", nahuo "8", dabao "" shows 8 with 10 on the right. All
        // three empty matches no branch.
        if(!infoList.getSanpiPrice().equals("")&&infoList.getNahuoPrice().equals("")&&infoList.getDabaoPrice().equals("")){
            holder.goodsPrice.setText(infoList.getSanpiPrice());
            holder.middle.setVisibility(View.INVISIBLE);
            holder.right.setVisibility(View.INVISIBLE);
        }else if(infoList.getSanpiPrice().equals("")&&!infoList.getNahuoPrice().equals("")&&infoList.getDabaoPrice().equals("")){
            holder.goodsPrice.setText(infoList.getNahuoPrice());
            holder.middle.setVisibility(View.INVISIBLE);
            holder.right.setVisibility(View.INVISIBLE);
        }else if(infoList.getSanpiPrice().equals("")&&infoList.getNahuoPrice().equals("")&&!infoList.getDabaoPrice().equals("")){
            holder.goodsPrice.setText(infoList.getDabaoPrice());
            holder.middle.setVisibility(View.INVISIBLE);
            holder.right.setVisibility(View.INVISIBLE);
        }else if(!infoList.getSanpiPrice().equals("")&&!infoList.getNahuoPrice().equals("")&&infoList.getDabaoPrice().equals("")){
            holder.goodsPrice.setText(infoList.getNahuoPrice());
            holder.right.setText(infoList.getSanpiPrice());
            holder.middle.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
        }else if(!infoList.getSanpiPrice().equals("")&&infoList.getNahuoPrice().equals("")&&!infoList.getDabaoPrice().equals("")
                ||!infoList.getSanpiPrice().equals("")&&!infoList.getNahuoPrice().equals("")&&!infoList.getDabaoPrice().equals("")){
            holder.goodsPrice.setText(infoList.getDabaoPrice());
            holder.right.setText(infoList.getSanpiPrice());
            holder.middle.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
        }
        else if(infoList.getSanpiPrice().equals("")&&!infoList.getNahuoPrice().equals("")&&!infoList.getDabaoPrice().equals("")){
            holder.goodsPrice.setText(infoList.getDabaoPrice());
            holder.right.setText(infoList.getNahuoPrice());
            holder.middle.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
        }
        holder.browserCount.setText(infoList.getGoodsPageviews());
        holder.goodsNumber.setText(infoList.getGoodsNum());

        // goodsCount starts the edit flow, storeNumber posts the delete batch and storeTime posts
        // the shelf batch, each through its own listener class.
        holder.goodsCount.setOnClickListener(new FastUploadClickListener2(this, infoList));
        holder.storeNumber.setOnClickListener(new DeleteClickListener(this, infoList));
        holder.storeTime.setOnClickListener(new ShelfClickListener(this, infoList));

        /**
         * 每一条商品上传失败的图片显示
         */
        UploadImageCount uploadImageCount = SellerDao.getUploadImageCount("goodIds", infoList.getId());
        // A missing record or a count of "0" hides the label; any other count, such as "3", shows
        // "3张图片上传失败". getImageCount must be non-null.
        if (uploadImageCount==null){
            holder.failCount.setVisibility(View.INVISIBLE);
        }else {
            if (uploadImageCount.getImageCount().equals("0")){
                holder.failCount.setVisibility(View.INVISIBLE);
            }else if (!uploadImageCount.getImageCount().equals("0")){
                holder.failCount.setText(uploadImageCount.getImageCount()+"张图片上传失败");
                holder.failCount.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }


}
