/*
 * Binds a list of UploadGoods to rows that show a thumbnail, name, goods number, up to two prices
 * and upload status controls. setGoodsWithState stores a batch-wide state, progress and
 * releaseTime that every getView call reads, and each row also reads its own upload state. Rows
 * from a different batch only get their retry controls hidden. Clicks on the edit text start
 * GoodsFastUploadActivity, and the retry button resends the item through RetryUploadClickListener;
 * both reach the Activity through the shared context field.
 */
package com.brivaza.seller.business.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.event.bus.BusManager;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadGoods;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

public class UploadGoodsAdapter extends BaseAdapter {
    /**
     * 当前并发上传的队列
     */
    private ArrayList<UploadGoods> goodsList;
    /**
     * Used to inflate rows and read strings, and by the click listeners, which cast it to
     * BaseActivity.
     */
    Context context;
    /**
     * 当前上传的状态
     */
    int state;
    /**
     * Progress shown in the text and seek bar for state 3 and on the retry path, applied to every
     * row of the current batch.
     */
    int progress;
    /**
     * releaseTime of the batch that state belongs to. When it is empty or null, the batch state
     * applies to every row.
     */
    String releaseTime;

    public UploadGoodsAdapter(Context context, ArrayList<UploadGoods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view does not ask for rows; getItem itself
        // has no null check.
        return (goodsList == null) ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Replaces only the list; the state, progress and releaseTime from the last setGoodsWithState
     * stay in effect.
     */
    public void setGoods(ArrayList<UploadGoods> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Sets the list and the batch status together before a single notifyDataSetChanged, so rows
     * redraw once with both.
     */
    public void setGoodsWithState(ArrayList<UploadGoods> goodsList, int state, int progress, String releaseTime) {
        this.goodsList = goodsList;
        this.state = state;
        this.progress = progress;
        this.releaseTime = releaseTime;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsEditHolder holder;
        // View recycling: a new row is inflated and its holder stored in the tag, while a reused
        // view hands back its holder.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_goods_manager_warehou, null);
            holder = new GoodsEditHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsEditHolder) convertView.getTag();
        }
        final UploadGoods goods = goodsList.get(position);
        //加载本地图片
        String filePathUrl = "";
        ArrayList<String> photoPathList = goods.getAllLocalImage();
        if (null != photoPathList && !photoPathList.isEmpty()) {
            for (String path : photoPathList) {
                File sourceFile = new File(path);
                if (null != sourceFile && sourceFile.exists()) {
                    filePathUrl = "file://" + path;
                    break;
                } else {
                    if (path.startsWith("http://")) {
                        filePathUrl = path;
                        break;
                    }
                }
            }
        }
        if(TextUtils.isEmpty(filePathUrl)){
            ArrayList<String> uploadSuccessImg = goods.getUploadSuccessInterImages() ;
            // A null list is replaced so the empty check below handles both cases. With an empty
            // list, the upload data images are not consulted at all.
            if(null == uploadSuccessImg){
                uploadSuccessImg = new ArrayList<String>();
            }
            if(null!=uploadSuccessImg&&!uploadSuccessImg.isEmpty()){
                UploadFastArgs args = goods.getUploadDatabean();
                if(args!=null&&null!=args.getImgs()){
                    // The upload data images are appended after the success images in the list
                    // getUploadSuccessInterImages returned, so a matching success URL is picked
                    // first.
                    uploadSuccessImg.addAll(args.getImgs());
                }

                for(int i=0;i<uploadSuccessImg.size();i++){
                    String current = uploadSuccessImg.get(i);
                    if(!TextUtils.isEmpty(current)){
                        if(current.startsWith("http://")){
                            filePathUrl = uploadSuccessImg.get(i);
                            break;
                        }
                    }
                }
            }
        }
        // filePathUrl is "" when nothing matched; R.drawable.img_defaultavatar is passed along as
        // well.
        ImageLoader2.displayImage(filePathUrl, holder.goodsImage, R.drawable.img_defaultavatar);
        // getUploadDatabean must be non-null from here on, because the name, goods number and
        // prices all read it.
        holder.storeName.setText(goods.getUploadDatabean().getGoods_name());
        holder.seekBar.setPadding(0, 0, 0, 0);
        holder.seekBar.setVisibility(View.VISIBLE);
        holder.editText.setOnClickListener(new FastUploadClickListener3(this, goods));
        // getUploadState must be non-null. "4" shows dengdaiText, but state 1, state 3 and the
        // retry path below hide it again.
        if (goods.getUploadState().equals("4")) {
            holder.dengdaiText.setVisibility(View.VISIBLE);
        } else {
            holder.dengdaiText.setVisibility(View.INVISIBLE);
        }
        // Rows from another batch only have the retry controls hidden here.
        if (!TextUtils.isEmpty(releaseTime) && !goods.getReleaseTime().equals(releaseTime)) {
            //此时如果条目的releaseTime和当前记录的并发上传releaseTime不一致，不一致就不去设置状态了
            //跳出本次对当前条目状态的控制
            holder.reuploadButton.setVisibility(View.INVISIBLE);
            // waitingText, seekBar and dengdaiText are not touched in this branch.
            holder.failCount.setVisibility(View.INVISIBLE);
        } else {
            // Batch state 1 hides all status views, and state 3 shows the progress text. Any other
            // value falls to the retry check below.
            if (1 == state) {
                holder.failCount.setVisibility(View.INVISIBLE);
                holder.waitingText.setVisibility(View.INVISIBLE);
                holder.reuploadButton.setVisibility(View.INVISIBLE);
                holder.dengdaiText.setVisibility(View.INVISIBLE);
            } else if (3 == state) {
                //显示当前进度文案
                String dengdaiString = String.format(context.getResources().getString(R.string.today_state_string3), "" +progress);
                holder.waitingText.setText(dengdaiString);
                holder.reuploadButton.setVisibility(View.INVISIBLE);
                holder.failCount.setVisibility(View.INVISIBLE);
                holder.waitingText.setVisibility(View.VISIBLE);
                holder.seekBar.setProgress(progress);
                //通知刷新仓库
                BusManager.getInstance().post("刷新仓库");
                holder.dengdaiText.setVisibility(View.INVISIBLE);
            } else {
                // Reached for any batch state other than 1 or 3. A row whose own state is "2" gets
                // the retry controls even when the batch state is not 2; other combinations change
                // nothing here.
                if (2 == state || goods.getUploadState().equals("2")) {
                    //显示重试按钮和失败计数
                    holder.dengdaiText.setVisibility(View.INVISIBLE);
                    holder.reuploadButton.setVisibility(View.VISIBLE);
                    holder.failCount.setVisibility(View.VISIBLE);
                    holder.waitingText.setVisibility(View.INVISIBLE);
                    holder.seekBar.setProgress(progress);
                    // A fresh listener on each bind ties the button to this row's goods, so a
                    // recycled view retries the right item.
                    holder.reuploadButton.setOnClickListener(new RetryUploadClickListener(this, goods));
                }
            }
        }
        //重新编辑点击事件
        holder.editText.setOnClickListener(new ReeditClickListener(this, goods));

        holder.goodsNumber.setText(goods.getUploadDatabean().getGoods_number());
        // Price and rmb views are made visible on every bind because the no-price branch hides
        // them on recycled rows. The branches below cover all eight patterns of which of the first
        // three prices are non-empty, so exactly one runs. The price list needs at least three
        // entries with non-null prices.
        holder.priceText.setVisibility(View.VISIBLE);
        holder.rmbText.setVisibility(View.VISIBLE);
        //如果只有第一页有价格
        if (!goods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                goods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                goods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            // Only one price is set, so it alone is shown in priceText and the middle and right
            // views are hidden.
            holder.priceText.setText(goods.getUploadDatabean().getPrice().get(0).getPrice());
            holder.middleText.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
            //如果只有第二页有价格
        } else if (goods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                !goods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                goods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            holder.priceText.setText(goods.getUploadDatabean().getPrice().get(1).getPrice());
            holder.middleText.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
            //如果只有第三页有价格
        } else if (goods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                goods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                !goods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            holder.priceText.setText(goods.getUploadDatabean().getPrice().get(2).getPrice());
            holder.middleText.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
            //如果有第一页和第二页有价格
        } else if (!goods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                !goods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                goods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            // Example: prices "10","8","" give priceText "8", rightText "10" and a visible
            // middleText.
            holder.priceText.setText(goods.getUploadDatabean().getPrice().get(1).getPrice());
            holder.rightText.setText(goods.getUploadDatabean().getPrice().get(0).getPrice());
            holder.middleText.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.VISIBLE);
            //如果有第一页和第三页有价格
        } else if ((!goods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                goods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                !goods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) ||
                (!goods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                        !goods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                        !goods.getUploadDatabean().getPrice().get(2).getPrice().equals(""))) {
            // Also taken when all three prices are set. The third price goes in priceText, the
            // first in rightText, and the second is not shown.
            holder.priceText.setText(goods.getUploadDatabean().getPrice().get(2).getPrice());
            holder.rightText.setText(goods.getUploadDatabean().getPrice().get(0).getPrice());
            holder.middleText.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.VISIBLE);
            //如果有第二页和第三页有价格
        } else if (goods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                !goods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                !goods.getUploadDatabean().getPrice().get(2).getPrice().equals("")
                ) {
            // Here the order flips: priceText takes the second price and rightText the third.
            holder.priceText.setText(goods.getUploadDatabean().getPrice().get(1).getPrice());
            holder.rightText.setText(goods.getUploadDatabean().getPrice().get(2).getPrice());
            holder.middleText.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.VISIBLE);
            //如果三页都没价格
        } else if (goods.getUploadDatabean().getPrice().get(0).getPrice().equals("") &&
                goods.getUploadDatabean().getPrice().get(1).getPrice().equals("") &&
                goods.getUploadDatabean().getPrice().get(2).getPrice().equals("")) {
            // With no prices, all four price views are hidden.
            holder.priceText.setVisibility(View.INVISIBLE);
            holder.middleText.setVisibility(View.INVISIBLE);
            holder.rightText.setVisibility(View.INVISIBLE);
            holder.rmbText.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
