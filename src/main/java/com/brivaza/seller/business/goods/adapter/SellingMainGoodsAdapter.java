/*
 * Binds goods into item_goods_manager_selling_main rows for batch selection, using
 * GoodsStoreHolder as the reused row tag. Each bind restores the option view's selected state from
 * the item's ischeck flag and attaches a CheckClickListener, which flips view and flag together.
 * The price, public and closed markers and the failed-upload badge follow the same rules as in
 * SellingGoodsAdapter, with goodsPrice first filled from getGoodsPrice. getCount posts a string
 * event on the default EventBus whenever it finds an empty list.
 */
package com.brivaza.seller.business.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivaza.seller.R;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.model.goods.UploadImageCount;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;

import java.util.ArrayList;

public class SellingMainGoodsAdapter extends BaseAdapter
{
    /**
     * Held by reference. updateGoods replaces it, and getCount, getItem and getView read it
     * directly.
     */
    private ArrayList<GoodsInfoList> goodsList;

    /**
     * Package-private so CheckClickListener can use it for the permission check.
     */
    Context context;

    /**
     * Built with 8 and passed to ImageLoader2 for every row image.
     */
    private ScaledImageListener imageDisplayer;


    public SellingMainGoodsAdapter(Context context, ArrayList<GoodsInfoList> goodsList)
    {
        this.goodsList = goodsList;
        this.context = context;
        imageDisplayer = new ScaledImageListener(8);

    }

    public void updateGoods(ArrayList<GoodsInfoList> goodsList)
    {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // The empty-list event is posted on each call that finds zero items, not just once. A
        // ListView may call getCount several times per layout, so subscribers can receive the
        // event repeatedly.
        if(goodsList.size() == 0)
        {
            de.greenrobot.event.EventBus.getDefault().post("刷新已下架批量按钮");
        }
        return goodsList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are the positions themselves.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // The item is bound to this position on every call, along with the new CheckClickListener,
        // so a recycled row acts on its current item.
        final GoodsInfoList goodsInfo = goodsList.get(position);

        GoodsStoreHolder holder = null;
        // The first bind inflates the row and tags it with a GoodsStoreHolder. Later binds of a
        // recycled view read the holder back from the tag.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_goods_manager_selling_main, parent, false);
            holder = new GoodsStoreHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GoodsStoreHolder) convertView.getTag();
        }

        holder.storeName.setText(goodsInfo.getName());

        holder.sellCount.setText("销量：" + goodsInfo.getSales());

        ImageLoader2.displayImage(goodsInfo.defaultImage,
                        holder.goodsImage, imageDisplayer);

        holder.pageViews.setText(goodsInfo.getGoodsPageviews());

        // This value is shown only until the price cases below overwrite it. It stays when all
        // three prices are empty.
        holder.goodsPrice.setText(goodsInfo.getGoodsPrice());

        // The lower page-view count gets a leading space, so 120 shows as " 120".
        holder.browserCount.setText(" " + goodsInfo.getGoodsPageviews());

        holder.option.setOnClickListener(new CheckClickListener(this, goodsInfo));
        holder.goodsNumber.setText(goodsInfo.getGoodsNum());

        // Made visible on every bind, so a recycled row never keeps a hidden public section.
        holder.publicLayout.setVisibility(View.VISIBLE);

        // Only "0" and "1" change the label and icon. Other values leave what the recycled row
        // showed before.
        if(goodsInfo.getIsPublic().equals("0"))
        {
            holder.publicText.setText("店内商品");
            holder.publicIcon.setBackgroundResource(R.drawable.icon_goods_off);
        }
        else if(goodsInfo.getIsPublic().equals("1"))
        {
            holder.publicText.setText("公开商品");
            holder.publicIcon.setBackgroundResource(R.drawable.icon_goods_on);
        }

        // Selection is restored from the model because the option view may have shown another row
        // before. CheckClickListener keeps view and model in step on each click.
        if(goodsInfo.ischeck)
        {
            holder.option.setSelected(true);
        }
        else
        {
            holder.option.setSelected(false);
        }

        // Same failed-upload badge rule as in SellingGoodsAdapter: null or "0" hides it, and any
        // other count is shown with the suffix text.
        UploadImageCount mCount = SellerDao.getUploadImageCount("goodIds", goodsInfo.getId());
        if(mCount == null)
        {
            holder.failCount.setVisibility(View.INVISIBLE);
        }
        else if(mCount.getImageCount().equals("0"))
        {
            holder.failCount.setVisibility(View.INVISIBLE);
        }
        else if(!mCount.getImageCount().equals("0"))
        {
            holder.failCount.setText(mCount.getImageCount() + "张图片上传失败");
            holder.failCount.setVisibility(View.VISIBLE);
        }

        // Same price table as in SellingGoodsAdapter. A single price shows alone, with middle and
        // right hidden. Sanpi with nahuo shows nahuo, with sanpi in right. Sanpi with dabao, or
        // all three, shows dabao with sanpi in right. Nahuo with dabao shows dabao with nahuo in
        // right. For sanpi 12, nahuo empty and dabao 9, goodsPrice becomes 9 and right becomes 12.
        // middle is only shown or hidden, never given text.
        if(!goodsInfo.getSanpiPrice().equals("") && goodsInfo.getNahuoPrice().equals("") && goodsInfo.getDabaoPrice().equals(""))
        {
            // 散装价不为空,拿货价和打包价为空
            holder.goodsPrice.setText(goodsInfo.getSanpiPrice());
            holder.middle.setVisibility(View.INVISIBLE);
            holder.right.setVisibility(View.INVISIBLE);
        }
        else if(goodsInfo.getSanpiPrice().equals("") && !goodsInfo.getNahuoPrice().equals("") && goodsInfo.getDabaoPrice().equals(""))
        {
            // 拿货价不为空,散装价和打包价为空
            holder.goodsPrice.setText(goodsInfo.getNahuoPrice());
            holder.middle.setVisibility(View.INVISIBLE);
            holder.right.setVisibility(View.INVISIBLE);
        }
        else if(goodsInfo.getSanpiPrice().equals("") && goodsInfo.getNahuoPrice().equals("") && !goodsInfo.getDabaoPrice().equals(""))
        {
            // 打包价不为空,散装价和拿货价为空
            holder.goodsPrice.setText(goodsInfo.getDabaoPrice());
            holder.middle.setVisibility(View.INVISIBLE);
            holder.right.setVisibility(View.INVISIBLE);
        }
        else if(!goodsInfo.getSanpiPrice().equals("") && !goodsInfo.getNahuoPrice().equals("") && goodsInfo.getDabaoPrice().equals(""))
        {
            // 散装价和拿货价不为空,打包价为空
            holder.goodsPrice.setText(goodsInfo.getNahuoPrice());
            holder.right.setText(goodsInfo.getSanpiPrice());
            holder.middle.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
        }
        else if((!goodsInfo.getSanpiPrice().equals("") && goodsInfo.getNahuoPrice().equals("") && !goodsInfo.getDabaoPrice().equals("")) || (!goodsInfo.getSanpiPrice().equals("") && !goodsInfo.getNahuoPrice().equals("") && !goodsInfo.getDabaoPrice().equals("")))
        {
            // 散装价和打包不为空,拿货价为空
            // 或者 散装价，拿货价,打包价全不为空
            holder.goodsPrice.setText(goodsInfo.getDabaoPrice());
            holder.right.setText(goodsInfo.getSanpiPrice());
            holder.middle.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
        }
        else if(goodsInfo.getSanpiPrice().equals("") && !goodsInfo.getNahuoPrice().equals("") && !goodsInfo.getDabaoPrice().equals(""))
        {
            // 拿货价和打包不为空,散装价为空
            holder.goodsPrice.setText(goodsInfo.getDabaoPrice());
            holder.right.setText(goodsInfo.getNahuoPrice());
            holder.middle.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
        }
        // Closed "0" hides both the warning and the forbid-sale icon, and "1" shows both. Any
        // other value leaves them as the recycled row had them.
        if("0".equals(goodsInfo.getClosed()))
        {
            holder.warning.setVisibility(View.INVISIBLE);
            //商品未被禁售的视图===========
            holder.forbidSaleIcon.setVisibility(View.INVISIBLE);
        }
        else if("1".equals(goodsInfo.getClosed()))
        {
            holder.warning.setVisibility(View.VISIBLE); 
            holder.forbidSaleIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
