/*
 * Binds a list of goods into item_goods_manager_selling_list rows and wires each row's actions to
 * small listener classes that call back into this adapter. getView reuses a SellingViewHolder
 * stored as the row tag and fills text, image, public and closed markers, the failed-upload badge
 * and a main/secondary price pair. It then attaches fresh listeners for the current item. Fast
 * upload runs requestFactoryEdit, then FastUploadCallback, then startFastUpload, and the share
 * dialog's extra item ends in startPushStyle. The listeners cast the constructor's context to
 * Activity, BaseActivity or FragmentActivity.
 */
package com.brivaza.seller.business.goods.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.activity.PushNewStyleActivity;
import com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity;
import com.brivaza.seller.business.fast_upload.api.FastUploadApi;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.goods.FactoryGoodEditInfo;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadGoodsPreference;
import com.brivaza.seller.model.goods.UploadImageCount;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;

import java.util.ArrayList;

/**
 * @Description: 下架  OR  出售中  适配器
 * 
 */
public class SellingGoodsAdapter extends BaseAdapter
{

    /**
     * Held by reference, and updateGoods swaps it. getCount treats null as empty, while getItem
     * and getView index it directly.
     */
    private ArrayList<GoodsInfoList> goodsList;

    private Resources resources;

    /**
     * Package-private so the listener classes can use it for the permission check, for starting
     * activities and for showing the share dialog. startFastUpload also casts it to BaseActivity.
     */
    Context context;

    private ScaledImageListener imageDisplayer;

    /**
     * Receives weight, selected color, selected size, permission and the whole UploadFastArgs in
     * startFastUpload, before the fast-upload activity is started.
     */
    UploadGoodsPreference uploadPreference;
    
    public boolean selectMode = false;

    /**
     * Created once per adapter and used by requestFactoryEdit; each request gets its own
     * FastUploadCallback.
     */
    FastUploadApi factoryGoodsRequest;

    /**
     * The list is not copied, and a null list shows zero rows. Resources, the preference and the
     * API object are all built from the same context.
     */
    public SellingGoodsAdapter(Context context, ArrayList<GoodsInfoList> goodsList)
    {
        this.goodsList = goodsList;
        this.context = context;
        resources = context.getResources();
        imageDisplayer = new ScaledImageListener(8);
        uploadPreference = new UploadGoodsPreference(context);
        factoryGoodsRequest = new FastUploadApi(context);
    }

    /**
     * 点击快捷上架时去请求接口获取编辑后的数据
     */
    void requestFactoryEdit(final int goodPosition)
    {
        // The same value goes both to the request and to the callback. The callback hands it on to
        // startFastUpload, which puts it into the edit intent.
        factoryGoodsRequest.requestFactoryGoodEditInfo(goodPosition,
                        new FastUploadCallback(this, goodPosition));

    }

    /**
     * 开启快捷上架Activity
     */
    final void startFastUpload(FactoryGoodEditInfo editData,
                    UploadFastArgs fastUploadArgs, int goodPosition)
    {
        // Flattens the size values into their val_id strings in list order. A null or empty list
        // leaves val_ids empty rather than null. For two entries with ids a and b, val_ids becomes
        // [a, b].
        final ArrayList<FactoryGoodEditInfo.Val_values> size = editData.getVal_values();
        ArrayList<String> val_ids = new ArrayList<String>();
        if (size != null && !size.isEmpty())
        {
            for (int i = 0; i < size.size(); i++)
            {
                val_ids.add(size.get(i).getVal_id());
            }
        }
        fastUploadArgs.setVal_ids(val_ids);
        // Weight, selected color, selected size and permission are each written both into the args
        // and separately into uploadPreference.
        fastUploadArgs.setWeight(editData.getWeight());
        uploadPreference.putWeight(editData.getWeight());
        fastUploadArgs.setCate_id(editData.getCate_id());
        fastUploadArgs.setGoods_name(editData.getGoods_name());
        fastUploadArgs.setGoods_number(editData.getGoods_number());
        fastUploadArgs.setGoods_id(editData.getGoods_id());
        fastUploadArgs.setPrice(editData.getPrice());
        fastUploadArgs.setSelected_color(editData.getSelected_color());
        uploadPreference.putSelectColor(editData.getSelected_color());
        uploadPreference.putSelectSize(editData.getSelected_size());
        fastUploadArgs.setSelected_size(editData.getSelected_size());
        fastUploadArgs.setImgs(editData.getImgs());
        fastUploadArgs.setPermission(editData.getPermission());
        uploadPreference.putPermission(editData.getPermission());
        // The filled args object goes into uploadPreference whole, and the intent itself carries
        // only goodPosition. Every preference write here happens before startActivity.
        uploadPreference.putUploadArgs(fastUploadArgs);
        context.startActivity(GoodsFastUploadActivity.createEditIntent((BaseActivity) context,
                        goodPosition));
    }

    /**
     * 
     * 开启PushNewStyleActivity
     */
    void startPushStyle(GoodsInfoList goodsInfo)
    {
        // Wraps this one row in a single-element Goods list. Price maps to min price, upper price
        // maps to max price, and the store value becomes a string, for example 15 becomes "15".
        ArrayList<Goods> goodsList = new ArrayList<Goods>();
        Goods goods = new Goods();
        goods.setGoodsId(goodsInfo.getId());
        goods.setGoodsNumber(goodsInfo.getNameNumber());
        goods.setGoodsName(goodsInfo.getName());
        goods.setMinPrice(goodsInfo.getPrice());
        goods.setMaxPrice(goodsInfo.getUpperPrice());
        goods.setGoodsNum(String.valueOf(goodsInfo.getStore()));
        goods.setPortrait(goodsInfo.getImage());
        goodsList.add(goods);
        Intent intent = new Intent(context, PushNewStyleActivity.class);
        // The list travels under the key goodsList, and type_push_style is set to 2.
        intent.putExtra("goodsList", goodsList);
        intent.putExtra("type_push_style", 2);
        context.startActivity(intent);
    }

    /**
     * 为ListView加上回收监听器,去除屏幕外Item的图片
     */
    public void setRecycleListener(ListView listView)
    {
        // Must be called by the owner of the ListView. Without it, scrapped rows are not reset to
        // icon_photo_default.
        listView.setRecyclerListener(new RecycleImageListener(this));
    }

    public void updateGoods(ArrayList<GoodsInfoList> goodsList)
    {
        // Takes the new list by reference. notifyDataSetChanged then makes the ListView call
        // getCount and getView again.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Null counts as zero rows, so an adapter built with a null list shows an empty list.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Everything below is bound to this item, including the listener objects created anew on
        // each call. A recycled row therefore never keeps click targets for an earlier position.
        GoodsInfoList goodsInfo = goodsList.get(position);
        SellingViewHolder holder = null;
        // The first bind of a row inflates the layout and stores a new SellingViewHolder as its
        // tag. Later binds of a recycled view read the holder back, and RecycleImageListener also
        // relies on that tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_goods_manager_selling_list, parent, false);
            holder = new SellingViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SellingViewHolder) convertView.getTag();
        }

        //显示商品被禁售的标签============
        if (goodsInfo.getClosed().equals("0"))
        {
            // Only "0" and "1" change the forbid-sale icon. Any other value leaves whatever
            // visibility a recycled row last had.
            holder.forbidSaleIcon.setVisibility(View.GONE);
        }
        else if (goodsInfo.getClosed().equals("1"))
        {
            holder.forbidSaleIcon.setVisibility(View.VISIBLE);
        }

        holder.storeNameText.setText(goodsInfo.getName());

        holder.sellCountText.setText("销量：" + goodsInfo.getSales());

        // Passes a drawable resource id as the third argument, where SellingMainGoodsAdapter
        // passes its ScaledImageListener.
        ImageLoader2.displayImage(goodsInfo.defaultImage,
                        holder.goodsImage,
                                        R.drawable.img_defaultavatar);

        //预览上面的总浏览量=======
        holder.pageviewsText.setText(goodsInfo.getGoodsPageviews());
        //下面的浏览量
        holder.browserCountText.setText(goodsInfo.getGoodsPageviews());

        holder.goodsCodeText.setText(goodsInfo.getGoodsNum());

        //预览商品
        holder.previewText.setOnClickListener(new PreviewClickListener(this, goodsInfo));
        //编辑商品
        holder.goodsNumberText.setOnClickListener(new FastUploadClickListener(this, goodsInfo));
        //分享商品
        holder.timeText.setOnClickListener(new ShareClickListener(this, goodsInfo));
        //商品轮播图
        holder.storeNumberText.setOnClickListener(new ShareStylesClickListener(this, goodsInfo));

        //公开商品 or  店内商品
        if ("1".equals(goodsInfo.getIsPublic()))
        {
            // Only "1" and "0" set the public icon and label. Other values, including null, leave
            // a recycled row's previous marker in place.
            holder.publicIcon.setBackgroundResource(R.drawable.icon_goods_on);
            holder.publicText.setText("公开商品");

        }
        else if ("0".equals(goodsInfo.getIsPublic()))
        {
            holder.publicIcon.setBackgroundResource(R.drawable.icon_goods_off);
            holder.publicText.setText("店内商品");
        }

        // A click on the preview area itself only runs the permission check, while previewText
        // gets PreviewClickListener.
        holder.previewLayout.setOnClickListener(new EmptyClickListener(this));

        // Failed-upload badge: no stored record, or a count of "0", hides it. Any other count
        // string is shown with the suffix text, so "3" shows as 3 followed by the message.
        // INVISIBLE keeps the badge's space in the row.
        UploadImageCount mCount = SellerDao.getUploadImageCount("goodIds", goodsInfo.getId());
        if (mCount == null)
        {
            holder.failCountText.setVisibility(View.INVISIBLE);
        }
        else if (mCount.getImageCount().equals("0"))
        {
            holder.failCountText.setVisibility(View.INVISIBLE);
        }
        else if (!mCount.getImageCount().equals("0"))
        {
            holder.failCountText.setText(mCount.getImageCount() + "张图片上传失败");
            holder.failCountText.setVisibility(View.VISIBLE);
        }

        // Picks a main price and an optional secondary price from the three price strings, where
        // an empty string means absent. A single price shows alone. Sanpi with nahuo shows nahuo,
        // with sanpi secondary. Sanpi with dabao, or all three, shows dabao, with sanpi secondary.
        // Nahuo with dabao shows dabao, with nahuo secondary. For sanpi 10, nahuo 8 and dabao
        // empty, priceText gets 8 and secondaryPriceText gets 10. When all three are empty no
        // branch runs, and a recycled row keeps its previous price views.
        if (!goodsInfo.getSanpiPrice().equals("") && goodsInfo.getNahuoPrice().equals("") && goodsInfo.getDabaoPrice().equals(""))
        {
            // 散装价不为空,拿货价和打包价为空
            holder.priceText.setText(goodsInfo.getSanpiPrice());
            // Both secondary views are hidden as INVISIBLE rather than GONE, so the row keeps
            // their space.
            holder.secondaryPriceLayer.setVisibility(View.INVISIBLE);
            holder.secondaryPriceText.setVisibility(View.INVISIBLE);
        }
        else if (goodsInfo.getSanpiPrice().equals("") && !goodsInfo.getNahuoPrice().equals("") && goodsInfo.getDabaoPrice().equals(""))
        {
            // 拿货价不为空,散装价和打包价为空
            holder.priceText.setText(goodsInfo.getNahuoPrice());
            holder.secondaryPriceLayer.setVisibility(View.INVISIBLE);
            holder.secondaryPriceText.setVisibility(View.INVISIBLE);
        }
        else if (goodsInfo.getSanpiPrice().equals("") && goodsInfo.getNahuoPrice().equals("") && !goodsInfo.getDabaoPrice().equals(""))
        {
            // 打包价不为空,散装价和拿货价为空
            holder.priceText.setText(goodsInfo.getDabaoPrice());
            holder.secondaryPriceLayer.setVisibility(View.INVISIBLE);
            holder.secondaryPriceText.setVisibility(View.INVISIBLE);

        }
        else if (!goodsInfo.getSanpiPrice().equals("") && !goodsInfo.getNahuoPrice().equals("") && goodsInfo.getDabaoPrice().equals(""))
        {
            // 散装价和拿货价不为空,打包价为空
            holder.priceText.setText(goodsInfo.getNahuoPrice());
            holder.secondaryPriceText.setText(goodsInfo.getSanpiPrice());
            holder.secondaryPriceLayer.setVisibility(View.VISIBLE);
            holder.secondaryPriceText.setVisibility(View.VISIBLE);
        }
        else if (
                        (!goodsInfo.getSanpiPrice().equals("") && goodsInfo.getNahuoPrice().equals("") && !goodsInfo.getDabaoPrice().equals(""))
                                        || (!goodsInfo.getSanpiPrice().equals("") && !goodsInfo.getNahuoPrice().equals("") && !goodsInfo.getDabaoPrice().equals(""))
                        )
        {
            // 散装价和打包不为空,拿货价为空
            // 或者 散装价，拿货价,打包价全不为空
            holder.priceText.setText(goodsInfo.getDabaoPrice());
            holder.secondaryPriceText.setText(goodsInfo.getSanpiPrice());
            holder.secondaryPriceLayer.setVisibility(View.VISIBLE);
            holder.secondaryPriceText.setVisibility(View.VISIBLE);
        }
        else if (goodsInfo.getSanpiPrice().equals("") && !goodsInfo.getNahuoPrice().equals("") && !goodsInfo.getDabaoPrice().equals(""))
        {
            // 拿货价和打包不为空,散装价为空
            holder.priceText.setText(goodsInfo.getDabaoPrice());
            holder.secondaryPriceText.setText(goodsInfo.getNahuoPrice());
            holder.secondaryPriceLayer.setVisibility(View.VISIBLE);
            holder.secondaryPriceText.setVisibility(View.VISIBLE);
        }

        // Returns the reused or newly inflated view, which carries the holder tag in either case.
        return convertView;
    }
}
