/*
 * Renders MultiShareGoodsPresenter's goodsList as a draggable image grid of at most nine tiles,
 * with an add tile at the end while fewer than nine goods are chosen. Each image tile has a delete
 * button that removes its goods through the presenter. The add tile hands off to
 * AddImageClickListener, which starts the goods picker. Dragging reorders goodsList in place
 * through moveItem, and setHiddenPosition hides the dragged tile. Goods beyond the ninth stay in
 * the list but get no tile.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivaza.framework.annotation.ViewInjector;
import com.brivaza.seller.R;
import com.brivaza.seller.business.popularize_goods.view.draggridview.Draggable;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.Collections;

class SelectedImageAdapter extends BaseAdapter implements OnClickListener, Draggable{

    private LayoutInflater inflater;
    /**
     * -1 hides no tile.
     */
    private int selectedPosition = -1;
    
    final MultiShareGoodsPresenter presenter;
    
    public SelectedImageAdapter(MultiShareGoodsPresenter presenter) {
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(presenter.activity);
    }
    
    /**
     * 这才是真正的移动方法，在需要将item指定到新的position时调用此方法
     */
    @Override
    public void moveItem(int oldPosition, int newPosition) {
        if(oldPosition < 0 || newPosition < 0 || oldPosition >= presenter.goodsList.size() || newPosition >= presenter.goodsList.size())return;
        GoodsInfoList moveItem = presenter.goodsList.get(oldPosition);
        // Adjacent swaps carry the goods item to its target and shift the ones in between by one
        // place; for example, moving index 0 to 2 turns A,B,C into B,C,A.
        if(oldPosition < newPosition) {
            for(int i = oldPosition; i < newPosition; i++) {
                Collections.swap(presenter.goodsList, i, i + 1);
            }
        } else if(oldPosition > newPosition) {
            for(int i = oldPosition; i > newPosition; i--) {
                Collections.swap(presenter.goodsList, i, i - 1);
            }
        }
        presenter.goodsList.set(newPosition, moveItem);
        
    }
    
    @Override
    public boolean isDraggable(int position) {
        // Only image tiles can be dragged; the add tile stays fixed at the end.
        if(getItemViewType(position) == 1) return true;
        else return false;
    }
    
    @Override
    public void setHiddenPosition(int hiddenPosition) {
        this.selectedPosition = hiddenPosition;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // One extra slot is added for the add tile, and the total is capped at nine: 3 goods give
        // 4 tiles, 8 give 9, and 9 or more give 9 image tiles with no add tile.
        return Math.min(presenter.goodsList.size() + 1, 9);
    }

    @Override
    public Object getItem(int position) {
        return presenter.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add tile. It appears only in the slot right after the last goods item, and
        // only while there are fewer than nine goods. Every other slot is an image.
        if(presenter.goodsList.size() < 9 && position == presenter.goodsList.size()) {
            return 0;
        } else {
            return 1;
        }
    }
    
    @Override
    public int getViewTypeCount() {
        // Two view types keep a recycled add-tile view from being bound as an image tile, and the
        // reverse.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if(type == 0) {
            //添加图片控件
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.layout_share_goods_add_image, parent, false);
                View addView = convertView.findViewById(R.id.add_image_view);
                // The listener is set once, when the add layout is inflated, because it does not
                // depend on position.
                addView.setOnClickListener(new AddImageClickListener(this));
            }
            
        } else {
            DeletableImageHolder holder;
            if(convertView == null) {
                holder = new DeletableImageHolder();
                convertView = inflater.inflate(R.layout.item_share_goods_img, parent, false);
                ViewInjector.inject(holder, convertView, this);
                convertView.setTag(holder);
                // The image and delete views both carry the holder, so onClick can read the tile's
                // position from whichever view was clicked.
                holder.image.setTag(holder);
                holder.delete.setTag(holder);
            } else {
                holder = (DeletableImageHolder) convertView.getTag();
            }
            
            holder.position = position;
            
            if(presenter.goodsList.size() > 0) {
                ImageLoader2.displayImage(presenter.goodsList.get(position).getImage(), holder.image, R.drawable.img_defaultavatar);
            }
            
            // Only the dragged position is hidden; every other image tile is set visible again,
            // including a recycled one that was hidden before.
            int visible = position == selectedPosition ? View.INVISIBLE : View.VISIBLE;
            convertView.setVisibility(visible);
            holder.delete.setOnClickListener(this);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        DeletableImageHolder holder = (DeletableImageHolder) v.getTag();
        // Only the delete view removes goods; a click arriving from the image view does nothing.
        if(v == holder.delete) {
            presenter.removeItem(holder.position);
        } 
    }
}
