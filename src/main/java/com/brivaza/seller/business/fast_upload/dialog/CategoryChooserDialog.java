/*
 * Two-column category picker shown as a bottom-anchored dialog: first-level categories on the
 * left, the selected category's children on the right, plus optional chips for recently used
 * categories. The chosen first and second positions are kept in UploadGoodsPreference. The click
 * listeners in this package write those positions, and getSelectedCateId and
 * getSelectedCategoryName read them back and clamp them. setCategories sets the category list and
 * creates the first-level adapter that selectCategory highlights. Results reach callers only
 * through CategoryChooserListener.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.adapter.CategoryAdapter;
import com.brivaza.seller.business.fast_upload.adapter.CategoryChooseAdapter;
import com.brivaza.seller.common.view.TagFlowLayout2;
import com.brivaza.seller.model.goods.AddGoodsCategoryData;
import com.brivaza.seller.model.goods.AddGoodsCategoryData.BasicCategoryData;
import com.brivaza.seller.model.goods.AddGoodsCategoryData.BasicCategoryData.Children;
import com.brivaza.seller.model.goods.AddGoodsCategoryData.History_cate;
import com.brivaza.seller.model.goods.UploadGoodsPreference;

import java.util.ArrayList;

public class CategoryChooserDialog extends AutoDismissDialog {

	private ListView bigCategoryList;
	private ListView smallCategoryList;
	private CategoryAdapter bigCategoryAdapter;
	private Button confirmButton;
	private View recentLayout;
	private TagFlowLayout2 recentTagLayout;

	/**
	 * Holds the stored first and second positions; it is package-private so the listener classes
	 * can write it directly. It is initialized only after the superclass constructor has returned.
	 */
	UploadGoodsPreference preference = new UploadGoodsPreference(getContext());
	ArrayList<AddGoodsCategoryData.BasicCategoryData> firstCategories;
	ArrayList<AddGoodsCategoryData.History_cate> historyCategories;
	/**
	 * Set by the click listeners and passed to onConfirm; it stays null until a row is tapped.
	 */
	String selectedCategoryName;
	CategoryChooserListener listener;

	public CategoryChooserDialog(Context context) {
		// Passing true anchors the dialog at the bottom and widens its content to nearly the full
		// screen width.
		super(context, true);
		setCanceledOnTouchOutside(false);
	}


	/**
	 * Highlights a first-level row and rebuilds the child list at the stored second position. An
	 * out-of-range position is clamped to the last row, e.g. 5 with three categories becomes 2.
	 * Nothing happens without a listener or categories, and a row with no children leaves the
	 * child list as it was.
	 */
	private void selectCategory(int firstCategoryPosition) {
		if (listener != null) {
			if (firstCategories != null && !firstCategories.isEmpty()) {
				if (firstCategories.size() <= firstCategoryPosition)
					firstCategoryPosition = firstCategories.size() - 1;
				bigCategoryAdapter.setSelectedPosition(firstCategoryPosition);
				ArrayList<Children> list = firstCategories.get(firstCategoryPosition).getChildren();
				if (list != null && !list.isEmpty()) {
					int pos = resolveSecondIndex(list);
					bindSecondCategories(list, pos, firstCategories.get(firstCategoryPosition).getCate_name());
				}
			}
		}
	}


	private void bindViews(View v) {
		bigCategoryList = (ListView) v.findViewById(R.id.lv_big_category);
		smallCategoryList = (ListView) v.findViewById(R.id.lv_small_category);
		confirmButton = (Button) v.findViewById(R.id.btn_comfirm);	
		recentLayout = v.findViewById(R.id.lly_recentUse);
		recentTagLayout = (TagFlowLayout2) v.findViewById(R.id.tagLayout);

		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}


	// 供同包的监听器调用私有的分类选择
	static void applyCategorySelection(CategoryChooserDialog dialog, int firstCategoryPosition) {
		dialog.selectCategory(firstCategoryPosition);
	}


	/**
	 * Creates a new adapter and listener on every call; cateName becomes the prefix of the names
	 * built when a child is tapped.
	 */
	final void bindSecondCategories(ArrayList<Children> list, int secondIndex, String cateName) {
		CategoryChooseAdapter smallCategoryAdapter = new CategoryChooseAdapter(secondIndex, list, getContext());
		smallCategoryList.setAdapter(smallCategoryAdapter);
		smallCategoryAdapter.setOnCategorySelectListener(new SmallCategoryClickListener(this, cateName));
	}


	private void setDialogSize(View v) {
		View layout = v.findViewById(R.id.lly_choose_categeory_parent);
		// For example, a 1920-pixel-tall screen gives 1280; the integer arithmetic multiplies
		// before it divides.
		FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				DensityUtil2.getScreenSize(getContext()).y * 2 / 3);//内容区域高度为屏幕高度的2/3
		layout.setLayoutParams(llp);
	}


	/**
	 * Clamps the stored second position into the list: -1 gives 0, and 7 with four children gives
	 * 3. A null or empty list gives 0.
	 */
	private int resolveSecondIndex(ArrayList<Children> list) {
		int result = 0;
		if (list != null && !list.isEmpty()) {

			result = preference.getSecondCategoryPosition();
			result = (result < 0) ? 0 : result;
			result = (list.size() > result) ? result : list.size() - 1;
		}
		return result;
	}


	/**
	 * Clamps the stored first position against firstCategories in the same way; the result is 0
	 * when there are no categories.
	 */
	private int resolveFirstIndex() {
		int result = 0;
		if (firstCategories != null && !firstCategories.isEmpty()) {
			result = preference.getFristCategoryPosition();
			result = (result < 0) ? 0 : result;
			result = (firstCategories.size() > result) ? result : firstCategories.size() - 1;
		}
		return result;
	}


	@Override
	protected View createContentView() {
		// Runs from the AutoDismissDialog constructor, before preference and the other fields of
		// this class are initialized, so it only builds and binds views.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_categeory, null);
		setDialogSize(view);
		bindViews(view);
		return view;
	}


	/**
	 * Builds one recent-category chip. The index is kept as the view tag, and
	 * HistoryCategoryClickListener reads it back to find the entry. Padding is 8 dp horizontally
	 * and 5 dp vertically, with a text size of 12 sp.
	 */
	public TextView createHistoryChip(int position, String name) {
		TextView chip = new TextView(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		chip.setText(name);
		chip.setTag(position);
		int tp = DensityUtil2.dip2px(getContext(), 8);
		int pu = DensityUtil2.dip2px(getContext(), 5);
		chip.setPadding(tp, pu, tp, pu);
		chip.setTextSize(12);
		chip.setBackgroundResource(R.drawable.selector_recent_user);
		chip.setTextColor(getContext().getResources().getColor(R.color.text_1_color));
		chip.setGravity(Gravity.CENTER);
		chip.setLayoutParams(layoutParams);
		chip.setOnClickListener(new HistoryCategoryClickListener(this));
		return chip;
	}


	/**
	 * Looks for cate_id among the first-level ids, then among each category's children, and stores
	 * a match's positions in the preference. Without a match, the previously stored positions
	 * stay. It then applies the stored selection and returns the resolved id, which can differ
	 * from cate_id when nothing matched.
	 */
	public String selectCategoryById(String cate_id){// 根据返回的cateid选择相应的分类
		if (firstCategories != null && !firstCategories.isEmpty()) {
			for (int i = 0; i < firstCategories.size(); i++) {
				// A first-level match stores second position 0.
				if (firstCategories.get(i).getCate_id().equals(cate_id)) {
					preference.putFristCategoryPosition(i);
					preference.putSecondCategoryPosition(0);
					break;
				} else {
					ArrayList<Children> children = firstCategories.get(i).getChildren();
					if (children != null && !children.isEmpty()) {
						for (int j = 0; j < children.size(); j++) {
							 if (children.get(j).getCate_id().equals(cate_id)) {
								 preference.putFristCategoryPosition(i);
								 preference.putSecondCategoryPosition(j);
								 break;
							 }
						}					

					}					
				}
			}	
		}
		selectCategory(preference.getFristCategoryPosition());
		return getSelectedCateId();
	}



	public void setListener(CategoryChooserListener listener) {
		this.listener = listener;
	}

	/**
	 * firstCategories and the adapter are set together here, which lets selectCategory rely on
	 * bigCategoryAdapter whenever firstCategories is non-empty.
	 */
	public void setCategories(ArrayList<BasicCategoryData> firstCategories) {
		this.firstCategories = firstCategories;
		bigCategoryAdapter = new CategoryAdapter(firstCategories, getContext());
		bigCategoryList.setAdapter(bigCategoryAdapter);
		bigCategoryAdapter.setOnCategorySelectListener(new BigCategoryClickListener(this, firstCategories));
	}


	/**
	 * Returns the id at the clamped stored positions: the child's id when the first-level entry
	 * has children, otherwise the entry's own id. It returns "" when there are no categories.
	 */
	public String getSelectedCateId() {
		int firstIndex = resolveFirstIndex();
		String cateId = "";
		if(firstCategories != null && !firstCategories.isEmpty()){
			BasicCategoryData selectedData = firstCategories.get(firstIndex);
			ArrayList<Children> children = selectedData.getChildren();
			if (children != null && !children.isEmpty()) {
				int secondIndex = resolveSecondIndex(children);
				if(secondIndex >= 0){
					cateId = children.get(secondIndex).getCate_id();
				}				
			} else {
				cateId = selectedData.getCate_id();
			}		
		}
		return cateId;
	}

	/**
	 * Shows the recent-use row and adds one chip per entry, tagged with its index. With a null or
	 * empty list, the row's visibility is left unchanged.
	 */
	public void setHistoryCategories(ArrayList<History_cate> historyCategories){
		this.historyCategories = historyCategories;
		if(historyCategories != null && !historyCategories.isEmpty()){
			recentLayout.setVisibility(View.VISIBLE);
			for(int i = 0; i < historyCategories.size(); i++){
				String name = historyCategories.get(i).getHistory_cate_name();
				recentTagLayout.addView(createHistoryChip(i,name));
			}
		}

	}




	/**
	 * Builds "Parent-Child" from the clamped stored positions. For example, first index 1 and
	 * second index 2 give entry 1's name, a dash, and the name of its third child. It returns only
	 * the parent name when there are no children, and "" when there are no categories.
	 */
	public String getSelectedCategoryName() {
		int firstIndex = resolveFirstIndex();
		String selectedCategoryName = "";
		if(firstCategories != null && !firstCategories.isEmpty()){	
			BasicCategoryData selectedData = firstCategories.get(firstIndex);
			ArrayList<Children> list = selectedData.getChildren();
			selectedCategoryName = selectedData.getCate_name();
			if (list != null && !list.isEmpty()) {
				int secondIndex = resolveSecondIndex(list);
				secondIndex = (secondIndex < 0 )?0:secondIndex;
				if(secondIndex >= 0){
					selectedCategoryName += "-" + list.get(secondIndex).getCate_name();
				}
			}
		}
		return selectedCategoryName;
	}


	/**
	 * A null list and an empty list both count as empty.
	 */
	public boolean isCategoriesEmpty() {
		return (firstCategories == null || firstCategories.size() == 0);
	}



}
