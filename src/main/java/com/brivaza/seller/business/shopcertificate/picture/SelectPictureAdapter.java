/*
 * Grid adapter for picking pictures. It keeps parallel lists of display paths and local files and
 * shows each picture as an image cell with a delete badge. While the count is below maxCount, it
 * appends one add-button cell. Cell clicks go back through PictureActionListener with the cell's
 * position, or -1 for the add button. The owner then calls setPicture or removePicture, which
 * refresh the grid.
 */
package com.brivaza.seller.business.shopcertificate.picture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

public class SelectPictureAdapter extends BaseAdapter implements View.OnClickListener{

    /**
     * A layout resource id serves as the setTag key because keyed tags need an app resource id;
     * the tag holds the cell position.
     */
    private static final int tagKey = R.layout.item_select_picture;
    private DisplayImageOptions displayOptions;
    /**
     * A negative value means no limit, so the add cell is always shown.
     */
    private int maxCount = -1;
    private int itemWidth;
    private int itemHeight;
    private Context context;
    private ArrayList<String> paths;
    private ArrayList<File> files;
    private PictureActionListener listener;

    /**
     * Sets the delete badge's visibility on every picture cell.
     */
    private boolean showDelete = false;

    /**
     * 初始化
     * @param context 上下文
     * @param listener 监听器
     */
    public SelectPictureAdapter(Context context, PictureActionListener listener){

        // Both are required, because view creation and click handling use them.
        if(context == null || listener == null){
            throw new IllegalArgumentException();
        }

        this.context = context;
        this.listener = listener;
        this.paths = new ArrayList<String>();
        this.files = new ArrayList<File>();
        // 默认设置为100dp
        int defaultSize = DensityUtil2.dip2px(context, 100.0F);
        // The size applies only to cells created after it is set; existing cells keep the size
        // they were created with.
        this.setItemSize(defaultSize, defaultSize);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The stub drawable shows while loading, for an empty uri and on failure; power-of-2
        // sampling decodes large photos at reduced size.
        builder.showImageOnLoading(R.drawable.ic_stub);
        builder.showImageForEmptyUri(R.drawable.ic_stub);
        builder.showImageOnFail(R.drawable.ic_stub);

        builder.cacheInMemory(true);
        builder.cacheOnDisc(true);
        builder.considerExifParams(true);

        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);

        this.displayOptions = builder.build();
    }

    /**
     * 设置图片最大数量
     * @param maxCount 图片最大数量
     */
    public void setMaxCount(int maxCount){
        this.maxCount = maxCount;
        // Refreshes because the count and the presence of the add cell both depend on maxCount.
        this.notifyDataSetChanged();
    }

    /**
     * 设置显示的图片的大小
     * @param width 图片宽度
     * @param height 图片高度
     */
    public void setItemSize(int width, int height){
        this.itemWidth = width;
        this.itemHeight = height;
    }

    /**
     * 替换或添加图片
     * @param index 替换的位置，不在范围内时追加到末尾
     * @param imageUrl 图片地址
     * @param file 本地图片文件
     */
    public void setPicture(int index, String imageUrl, File file){
        // Any index outside the list, such as -1 or size, appends. Both lists always change
        // together, so index i refers to the same picture in paths and files.
        if(index < 0 || index >= this.paths.size()){
            this.paths.add(imageUrl);
            this.files.add(file);
        }else{
            this.paths.set(index, imageUrl);
            this.files.set(index, file);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 获取图片的显示大小
     * @return int[] {width, height}
     */
    public int[] getItemSize(){
        return new int[]{this.itemWidth, this.itemHeight};
    }

    /**
     * 获取图片地址列表
     * @return 图片地址列表
     */
    public ArrayList<String> getPaths(){
        // Returns the adapter's own list, not a copy, so a caller's edits change the grid without
        // a refresh.
        return this.paths;
    }

    /**
     * 移除某一个位置的图片
     * @param index 图片位置
     */
    public void removePicture(int index){
        // Throws for an out-of-range index, as ArrayList.remove does.
        this.paths.remove(index);
        this.files.remove(index);
        this.notifyDataSetChanged();
    }

    /**
     * 获取本地图片文件列表
     * @return 本地图片文件列表
     */
    public ArrayList<File> getFiles(){
        return this.files;
    }

    /**
     * 是否有重复的图片
     * @return 是否有重复的图片
     */
    public boolean hasDuplicatePath(){
        // Compares every pair once; a null path never counts as a duplicate.
        int length = this.paths.size();
        if(length > 1){
            for(int i=0;i<length-1;i++){
                for(int j=i+1;j<length;j++){
                    if(this.paths.get(i) != null && this.paths.get(i).equals(this.paths.get(j))){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button unless the limit is reached. With maxCount 3, 2
        // pictures give 3 cells, and 3 pictures also give 3 cells, with no add cell.
        int length = this.paths.size();
        if(maxCount < 0 || length < maxCount){
            return length + 1;
        }else{
            return length;
        }
    }

    @Override
    public Object getItem(int position) {
        // Items aren't exposed here; clicks identify pictures by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int length = this.paths.size();
        // 大于等于最大限制 或者 不是末尾的添加按钮位置
        if((this.maxCount >= 0 && length >= this.maxCount) || position != length){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getViewTypeCount returns 2, so a recycled convertView always has this type's layout: a
        // plain ImageView for the add cell, or the inflated RelativeLayout for a picture. The
        // casts below rely on this.
        if(this.getItemViewType(position) == 1){
            if(convertView == null){
                ImageView imageView = new ImageView(this.context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
                int padding = DensityUtil2.dip2px(this.context, 10.0F);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setImageResource(R.drawable.bg_add_pictrue);
                imageView.setOnClickListener(this);
                convertView = imageView;

                // The add cell's tag is a fixed -1, so it only needs setting when the cell is
                // created.
                convertView.setTag(tagKey, -1);
            }
        }else{
            ImageView imageView;
            View deleteView;
            if(convertView == null){
                RelativeLayout layout = (RelativeLayout)View.inflate(this.context, R.layout.item_select_picture, null);

                layout.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));

                // The item layout must have the image as its first child and the delete badge as
                // its second; onClick finds the image again as the badge's previous sibling.
                imageView = (ImageView)layout.getChildAt(0);
                imageView.setOnClickListener(this);

                deleteView = layout.getChildAt(1);
                deleteView.setOnClickListener(this);

                convertView = layout;
            }else{
                RelativeLayout layout = (RelativeLayout)convertView;
                imageView = (ImageView)layout.getChildAt(0);
                deleteView = layout.getChildAt(1);
            }

            // Tags are reset on every bind because recycled cells move between positions.
            imageView.setTag(tagKey, position);
            deleteView.setTag(tagKey, position);
            deleteView.setVisibility(this.showDelete?View.VISIBLE:View.GONE);

            // A null path shows the stub without starting a load.
            if(this.paths.get(position) != null){
                ImageLoader2.displayImage(this.paths.get(position), imageView, this.displayOptions, null);
            }else{
                imageView.setImageResource(R.drawable.ic_stub);
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void onClick(View view) {
        // Every view that has this listener carries a position tag. The delete badge reports the
        // image beside it, and the other views report themselves with their position or -1.
        int position = (Integer)view.getTag(tagKey);
        if(view.getId() == R.id.deletor_imageview){
            this.listener.onPictureDelete((ImageView)ViewUtil.getPreviousSibling(view), position);
        }else{
            this.listener.onPictureClick((ImageView)view, position);
        }
    }
}
