/*
 * Backs a list of text labels, each with an icon, that the user can select or delete. Tapping a
 * label toggles it in selectedItems, clearing the rest when multiSelect is false. A long press, if
 * enabled before rows are built, clears the selection and enters edit mode, which shows every
 * row's icon; tapping an icon, or a label while editing, removes that entry from the caller's own
 * list. Positions travel in view tags so one shared click handler can find each item.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个item有图标和文本的列表
 * 
 */
public class SelectableListAdapter<T> extends BaseAdapter implements View.OnClickListener,
		View.OnLongClickListener {

	// 是否可长按
	private boolean longPressEnabled;

	// 是否为编辑模式
	private boolean editing;

	// 是否可多选(单选时选中新项目会清除其他选中)
	private boolean multiSelect = true;

	// 未选中项目背后的背景
	private Drawable normalBackground;

	// 选中项目背后的背景
	private Drawable selectedBackground;

	// 数量改变的监听器
	private OnCountChangeListener countChangeListener;

	// 长按监听器
	private OnItemLongClickListener itemLongClickListener;

	// 选中的项目
	private ArrayList<T> selectedItems = new ArrayList<T>();

	// 未选中的项目颜色
	private int normalTextColor;

	// 选中的项目颜色
	private int selectedTextColor;
	private ViewHolder holder;
	private List<T> items;
	private Context context;

	public SelectableListAdapter(List<T> items, ArrayList<T> selected, Context context) {
		editing = false;
		longPressEnabled = false;
		this.items = items;
		this.context = context;
		if (null != selected && !selected.isEmpty()) {
			for (int i = 0; i < selected.size(); i++) {
				for (int j = 0; j < this.items.size(); j++) {
					// The inner loop does not use j; the net effect is that each selected entry
					// present in items is added once, in selected order. For example, items [A, B,
					// C] and selected [C, A, C, D] give [C, A].
					if (items.contains(selected.get(i)) && !selectedItems.contains(selected.get(i))) {
						selectedItems.add(selected.get(i));
					}
				}
			}
		}
		initDrawables();
	}

	/**
	 * Runs on every bind and paints with white and text_1_color; the text colour fields are used
	 * only on the tap path in toggleSelection.
	 */
	private void applySelectionStyle(T item, TextView textView) {
		if (selectedItems.contains(item)) {// 选中了
			textView.setBackgroundDrawable(selectedBackground);
			textView.setTextColor(Color.WHITE);
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_selected);
			// setCompoundDrawables draws with the drawable's existing bounds, so they are set to
			// its intrinsic size first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
		} else {
			textView.setBackgroundDrawable(normalBackground);
			textView.setTextColor(context.getResources().getColor(R.color.text_1_color));
			textView.setCompoundDrawables(null, null, null, null);
		}
	}

	private void toggleSelection(T item, TextView textView) {
		if (selectedItems.contains(item)) {
			selectedItems.remove(item);
			textView.setBackgroundDrawable(normalBackground);
			textView.setTextColor(normalTextColor);
			textView.setCompoundDrawables(null, null, null, null);
		} else {
			// In single-select mode the old choice is dropped and the list redrawn so its row
			// loses the highlight; the tapped row is then styled directly.
			if (!multiSelect && !selectedItems.isEmpty()) {
				selectedItems.clear();
				notifyDataSetChanged();
			}
			selectedItems.add(item);
			textView.setBackgroundDrawable(selectedBackground);
			textView.setTextColor(selectedTextColor);
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_selected);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
		}
	}

	private Drawable getDrawable(int resID) {
		return context.getResources().getDrawable(resID);
	}

	private void initDrawables() {
		normalTextColor = getColor(R.color.text_1_color);
		selectedTextColor = getColor(R.color.text_1_color);
		normalBackground = getDrawable(R.drawable.bg_choose_peropeties_normal);
		selectedBackground = getDrawable(R.drawable.bg_choose_peropeties_size_choose);
	}

	private int getColor(int resID) {
		return context.getResources().getColor(resID);
	}

	private void exitEditMode() {
		if (editing) {
			editing = false;
			notifyDataSetChanged();
		}
	}

	/**
	 * Entering edit mode discards any selection before the icons appear.
	 */
	private void enterEditMode() {
		selectedItems.clear();
		editing = true;
		notifyDataSetChanged();
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public ArrayList<T> getSelectedItems() {
		return selectedItems;
	}

	public void setNormalTextColor(int normalTextColor) {
		this.normalTextColor = normalTextColor;
	}

	public void setNormalBackground(Drawable drawable) {
		this.normalBackground = drawable;
	}

	/**
	 * Empty hook run at the end of each bind so subclasses can adjust the row's label and icon.
	 */
	protected void onBindItem(TextView textView, ImageView imageView, int position, T item) {

	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.itemLongClickListener = listener;
	}

	public void setOnCountChangeListener(OnCountChangeListener listener) {
		this.countChangeListener = listener;
	}

	/**
	 * Marks an item as selected; it does not add it to the displayed list.
	 */
	public void addItem(T item) {
		selectedItems.add(item);
		notifyDataSetChanged();
	}

	/**
	 * For the long-click listener this only affects rows built afterwards, because getView
	 * attaches that listener when a row is first created; onClick reads the flag on every tap.
	 */
	public void setLongPressEnabled(boolean enabled) {
		longPressEnabled = enabled;
	}

	public void setSelectedTextColor(int selectedColor) {
		this.selectedTextColor = selectedColor;
	}

	public void setSelectedBackground(Drawable drawable) {
		this.selectedBackground = drawable;
	}

	/**
	 * Sets the same field as setOnItemLongClickListener, so whichever is called last wins.
	 */
	public void setLongClickListener(OnItemLongClickListener ltn) {
		this.itemLongClickListener = ltn;
	}

	public void setEditing(boolean editting) {
		this.editing = editting;
		notifyDataSetChanged();
	}

	public boolean isEditing() {
		return editing;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder(R.layout.item_view_properties, context);
			holder.findView(R.id.tv_name).setOnClickListener(this);
			holder.findView(R.id.imgView).setOnClickListener(this);
			if (longPressEnabled) {
				holder.findView(R.id.tv_name).setOnLongClickListener(this);
			}
			convertView = holder.getmParentView();
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T item = getItem(position);
		holder = (ViewHolder) convertView.getTag();
		TextView textView = (TextView) holder.findView(R.id.tv_name);
		// onClick uses these position tags to find the tapped entry; they are rewritten on each
		// bind because recycled rows change position.
		textView.setTag(position);
		applySelectionStyle(item, textView);
		ImageView imageView = (ImageView) holder.findView(R.id.imgView);
		imageView.setTag(position);
		if (editing) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		onBindItem(textView, imageView, position, item);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_name) {
			int index = (Integer) v.getTag();
			T item = items.get(index);
			TextView textView = (TextView) v;

			// 长按编辑，删除
			if (longPressEnabled && editing) {
				// Deleting by label needs both flags; the refresh after removal renumbers the
				// position tags.
				items.remove(index);
				notifyDataSetChanged();
			} else {
				// 选择项目
				toggleSelection(item, textView);
			}
			if (null != countChangeListener) {
				// Reports the list size, which changes only when this tap deleted an entry; a
				// selection toggle reports the same size again.
				countChangeListener.onCountChanged(items.size());
			}
		} else if (v.getId() == R.id.imgView) {
			int index = (Integer) v.getTag();
			items.remove(index);
			notifyDataSetChanged();
		} else {// 退出编辑
			// Any other view routed to this listener leaves edit mode.
			exitEditMode();
		}
	}

	/**
	 * Requires the label's parent to be a RelativeLayout tagged with its ViewHolder. That row's
	 * icon is shown at once, then the whole list redraws in edit mode, and returning true consumes
	 * the long press so no click follows it.
	 */
	@Override
	public boolean onLongClick(View v) {
		// 长按可删除，添加图标
		RelativeLayout layout = (RelativeLayout) v.getParent();
		((ViewHolder) layout.getTag()).findView(R.id.imgView).setVisibility(View.VISIBLE);
		enterEditMode();
		if (null != itemLongClickListener) {
			itemLongClickListener.onItemLongClick(v);
		}
		return true;
	}

}
