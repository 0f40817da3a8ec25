/*
 * Backs a photo picker grid: photos first, then, while there are fewer than maxCount, one add tile
 * showing selectedCount/maxCount. Photo cells show a mask for upload status and a delete button;
 * clicks on image, mask or delete arrive in onClick, the add tile uses AddPhotoClickListener, and
 * every click becomes a call on the PhotoActionListener. As a Draggable it offers reordering
 * through moveItem and hiding the dragged cell through setHiddenPosition, while isDraggable
 * returns false for each position.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInjector;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.business.feedback.activity.FeedbackImage;
import com.brivaza.seller.business.popularize_goods.view.draggridview.Draggable;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 图片适配器
 */
public class FeedbackPhotoAdapter extends BaseAdapter implements View.OnClickListener, Draggable {

    private LayoutInflater inflater;

    private ArrayList<FeedbackImage> photos = new ArrayList<>();
    /**
     * -10 matches no position, so no cell is hidden until setHiddenPosition picks one.
     */
    private int hiddenPosition = -10;
    /**
     * Shown only on the add tile; set by the caller and not derived from the photo list.
     */
    private int selectedCount;
    private int maxCount;

    private ScaledImageListener cornerTransform;
    private int highlightColor;
    /**
     * When non-zero it replaces the add tile's image at inflation; zero keeps the layout's image.
     */
    private int placeholderResId = 0;


    public FeedbackPhotoAdapter(Context context, ArrayList<FeedbackImage> photos, int maxCount, PhotoActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        // Kept by reference, so the caller's additions and removals appear after
        // notifyDataSetChanged.
        this.photos = photos;
        this.maxCount = maxCount;
        this.listener = listener;

        // A 6 dp corner radius converted to pixels for the current screen density.
        cornerTransform = new ScaledImageListener(DensityUtil2.dip2px(context, 6.0F));
        highlightColor = context.getResources().getColor(R.color.brivaza_red);
    }

    @Override
    public boolean isDraggable(int position) {
        return false;
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // 条件判断:排除非法移动
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= photos.size() || toPosition >= photos.size()) {
            return;
        }
        // 获取起始位置的图片
        FeedbackImage imgEntity = photos.get(fromPosition);

        // Bubbles the moved item one step at a time so the items between shift by one, e.g. moving
        // 0 to 2 in [A,B,C] swaps to [B,A,C] then [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(photos, i, i + 1);
            }
        } else if (fromPosition > toPosition) {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(photos, i, i - 1);
            }
        }

        // After the swaps the item already sits at toPosition, so this stores the same object
        // again; the listener then receives the reordered list itself.
        photos.set(toPosition, imgEntity);
        // 通知更新
        listener.onItemMoved(fromPosition, toPosition, photos);
    }


    @Override
    public void setHiddenPosition(int position) {
        // Redraws so the chosen cell turns invisible and any cell hidden before shows again.
        hiddenPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Photos plus one add tile, capped at maxCount: with maxCount 9, three photos give 4 cells and
     * nine photos give 9 cells with no add tile.
     */
    @Override
    public int getCount() {
        //这里需要显示 加号的图片
        return Math.min(photos.size() + 1, maxCount);
    }

    @Override
    public Object getItem(int position) {
        // Positions must be below photos.size(); the add tile has no item behind it.
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is type 0 and exists only at index photos.size() while under the cap, e.g.
        // three photos with a maximum of 9 make position 3 the add tile.
        if (photos.size() < maxCount && position == photos.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // type 0 显示加号的图片, type 1 显示已选图片
        if (type == 0) {
            AddImageHolder holder;
            if (convertView == null) {
                holder = new AddImageHolder();
                convertView = inflater.inflate(R.layout.feedback_add_image_view, parent, false);
                holder.addImage = (ImageView) convertView.findViewById(R.id.add_pic_iv);
                holder.countText = (TextView) convertView.findViewById(R.id.img_number_tv);
                if (placeholderResId != 0) {
                    holder.addImage.setImageResource(placeholderResId);
                }
                // Attached only at inflation; recycled add tiles keep the same listener.
                convertView.setOnClickListener(new AddPhotoClickListener(this));
                //  图片加号点击
                convertView.setTag(holder);
            } else {
                holder = (AddImageHolder) convertView.getTag();
            }
            holder.position = position;
            // Shows the caller-set count against the cap, e.g. 3/9.
            holder.countText.setText(selectedCount + "/" + maxCount);

        } else {
            PhotoHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_feedback_select_photo, parent, false);
                holder = new PhotoHolder();
                // Binds PhotoHolder's annotated views from the inflated layout, passing this
                // adapter for their clicks.
                ViewInjector.inject(holder, convertView, this);
                convertView.setTag(holder);
                // Each clickable child is tagged with the holder so onClick can recover the
                // position from whichever view was tapped.
                holder.image.setTag(holder);
                holder.mask.setTag(holder);
                holder.delete.setTag(holder);
            } else {
                holder = (PhotoHolder) convertView.getTag();
            }
            holder.position = position;

            // 图片圆角
            ImageLoader2.displayImage(photos.get(position).getUrl(), holder.image,
                    R.drawable.icon_photo_default,
                    cornerTransform);

            boolean showDelete = true;

            String maskText = null;
            // Status 0 shows an uploading mask and hides delete, 1 shows no mask, 2 shows a failed
            // mask with delete; any other value falls through with no mask and delete shown.
            switch (photos.get(position).getStatus()) {
                case 0:
                    maskText = "上传中";
                    showDelete = false;
                    break;
                case 1:
                    showDelete = true;
                    break;
                case 2:
                    maskText = "上传失败";
                    showDelete = true;
                    break;
            }

            if (maskText == null) {
                holder.mask.setVisibility(View.GONE);
            } else {
                holder.mask.setVisibility(View.VISIBLE);
                holder.mask.setText(maskText);
            }

            holder.delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);

            // 拖动时 当前的item隐藏
            convertView.setVisibility(position == hiddenPosition ? View.INVISIBLE : View.VISIBLE);
        }
        return convertView;

    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep add tiles and photo cells from being recycled into each other.
        return 2;
    }

    @Override
    public void onClick(View v) {
        PhotoHolder holder = (PhotoHolder) v.getTag();
        // Only the delete view maps to onDelete; a tap on the image or the mask counts as a photo
        // click.
        if (v == holder.delete) {
            listener.onDelete(holder.position);
        } else {
            listener.onPhotoClick(holder.position);
        }
    }

    /**
     * Package-private because AddPhotoClickListener reads it directly.
     */
    PhotoActionListener listener;

}
