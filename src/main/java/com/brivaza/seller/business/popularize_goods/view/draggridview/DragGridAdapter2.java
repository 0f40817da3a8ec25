/*
 * Feeds the draggable photo grid, turning each UploadItem2 into a thumbnail cell that shows its
 * upload state. While the list is below maxCount, one extra trailing cell acts as the add button.
 * During a drag the grid calls moveItem to reorder the shared list and setHiddenPosition to blank
 * the dragged cell, which redraws the grid. Taps on thumbnails, masks and delete buttons come back
 * through onClick, which reads the position from the holder tag and reports it to the
 * OnItemActionListener. The add cell reports through AddImageClickListener.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.brivaza.framework.annotation.ViewInjector;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.queue.UploadItem2;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;

import java.util.ArrayList;
import java.util.Collections;

public class DragGridAdapter2 extends BaseAdapter implements View.OnClickListener, Draggable {

    private LayoutInflater inflater;
    /**
     * The constructor stores the caller's list by reference, so moveItem reorders the caller's own
     * list.
     */
    private ArrayList<UploadItem2> items = new ArrayList<UploadItem2>();
    /**
     * This is the upper limit on cells, with the add cell counted. Once the items reach it, no add
     * cell is shown.
     */
    private int maxCount;
    /**
     * This cell is drawn invisible while it is being dragged; INVALID_POSITION hides no cell.
     */
    private int hiddenPosition = AdapterView.INVALID_POSITION;
    private ScaledImageListener imageTransform;
    private int tipColor;
    /**
     * The field is package-visible so AddImageClickListener can call onAddClick on it.
     */
    OnItemActionListener callback;

    public DragGridAdapter2(Context context, ArrayList<UploadItem2> items,
                            int maxCount, OnItemActionListener callback) {
        super();
        inflater = LayoutInflater.from(context);
        int half = DensityUtil2.dip2px(context, 6f);
        this.items = items;
        this.maxCount = maxCount;
        this.callback = callback;
        imageTransform = new ScaledImageListener(half);
        tipColor = context.getResources().getColor(R.color.brivaza_red);
    }

    /**
     * 将元素移动到指定位置
     */
    @Override
    public void moveItem(int oldPosition, int newPosition) {
        // Out-of-range indexes are ignored, including items.size(), which is the add cell's index.
        if (oldPosition < 0 || newPosition < 0 ||
                oldPosition >= items.size() || newPosition >= items.size()) {
            return;
        }

        UploadItem2 target = items.get(oldPosition);
        // Adjacent swaps carry the item step by step to its target. For example, moving 0 to 2 in
        // [A,B,C] swaps 0 with 1 to give [B,A,C], then 1 with 2 to give [B,C,A].
        if (oldPosition < newPosition) {
            // 向后偏移item
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            // 向前偏移item
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }

        items.set(newPosition, target);
    }

    @Override
    public boolean isDraggable(int position) {
        // Only photo cells (type 1) can be dragged; the add cell cannot.
        return getItemViewType(position) == 1;
    }

    @Override
    public void setHiddenPosition(int position) {
        hiddenPosition = position;
        // Refreshing makes getView apply the new INVISIBLE state to the right cell.
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        // No refresh happens here, so the new limit only shows on the next getCount or getView.
        this.maxCount = maxCount;
    }

    /**
     * For example, 3 items with maxCount 9 give 4 cells (3 photos plus add), and 9 items give 9
     * cells with no add cell. Beyond maxCount, the extra items are not shown.
     */
    @Override
    public int getCount() {
        // 预留一个位置展示添加按钮
        return Math.min(items.size() + 1, maxCount);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add cell: it is only the slot right after the last item, and only while
        // there is room. For example, with 3 items and maxCount 9, position 3 is type 0.
        return items.size() < maxCount && position == items.size()
                ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the list recycle add cells and photo cells separately, so a
        // convertView always matches the type being drawn.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.goods_add_image_view, parent, false);
                // The listener is attached only when the view is inflated, because a recycled add
                // cell already has one.
                view.findViewById(R.id.add_image_view).setOnClickListener(
                        new AddImageClickListener(this));
                return view;
            }
            return view;
        }
        View view = convertView;
        ItemViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_quick_release_select_photo, parent, false);
            holder = new ItemViewHolder();
            // ViewInjector binds the holder's fields from the view and receives this adapter. The
            // adapter's onClick expects the holder as the tag of each clicked view.
            ViewInjector.inject(holder, view, this);
            view.setTag(holder);
            // Tagging each of the three clickable views lets onClick find the holder and its
            // current position.
            holder.image.setTag(holder);
            holder.mask.setTag(holder);
            holder.delete.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        // This is reset on every bind because recycled views move to other positions, and onClick
        // reads it.
        holder.position = position;
        UploadItem2 uploadItem = items.get(position);
        ImageLoader2.displayImage(uploadItem.getUri(), holder.image,
                R.drawable.icon_photo_default, imageTransform);
        String maskText = null;
        // The first cell is labelled as the cover image in the tip text.
        String extra = position == 0 ? "封面图" : "";
        CharSequence tipText = extra;
        boolean showDelete = true;
        // The upload state decides the mask text, the tip and the delete button. Waiting shows a
        // mask with delete. Uploading or pending hides delete. Succeeded shows no mask. Failed and
        // cancelled show a retry mask and a coloured tip in place of the cover label.
        switch (uploadItem.getState()) {
            case WAITING:
                maskText = "等待中…";
                showDelete = true;
                break;
            case UPLOADING:
            case PENDING:
                maskText = "上传中…";
                showDelete = false;
                break;
            case SUCCEEDED:
                showDelete = true;
                tipText = extra;
                break;
            case FAILED:
                maskText = "点击\n重新上传";
                tipText = TextColorUtil.colorText("上传失败", tipColor);
                break;
            case CANCELLED:
                maskText = "点击\n重新上传";
                tipText = TextColorUtil.colorText("已取消", tipColor);
                break;
            default:
                tipText = extra;
                showDelete = true;
                break;
        }
        holder.tipText.setText(tipText);
        // A null maskText means the overlay is hidden entirely.
        if (maskText == null) {
            holder.mask.setVisibility(View.GONE);
        } else {
            holder.mask.setVisibility(View.VISIBLE);
            holder.mask.setText(maskText);
        }
        holder.delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // This is set on every bind so a recycled view that was hidden becomes visible again.
        view.setVisibility(position == hiddenPosition ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        ItemViewHolder holder = (ItemViewHolder) v.getTag();
        // Delete reports onDeleteClick, while taps on the image or the mask both report
        // onItemClick.
        if (v == holder.delete) {
            callback.onDeleteClick(holder.position);
        } else {
            callback.onItemClick(holder.position);
        }
    }

}
