/*
 * Shows a style picker made of three tag flow layouts, each fed by a ShopStyleTagAdapter over a
 * fixed list of strings. onCreate must set the content view first, because initViews looks up the
 * layouts in it and initAdapters then gives them data. The first two layouts share one selection
 * listener and the third uses a separate add listener.
 */
package com.brivaza.seller.business.shopinfomation;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class ShopInfoMainStyleActivity extends BaseActivity 
{
	/**
	 * Assigned in initViews and read in initAdapters, so initAdapters must run after initViews or
	 * these are still null.
	 */
	TagFlowLayout	styleLayout1, styleLayout2, styleLayout3;

	/**
	 *  初始化标题栏与标签布局
	 */
	private void initViews()
	{
		TopBarHelper topBarHelper = this.getTopBarHelper() ;
		topBarHelper.setTitle("选择风格") ;		
		TextView rightTextView = new TextView(this);
        rightTextView.setText("完成");
        rightTextView.setTextAppearance(this, R.style.TopBar_Menu);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        topBarHelper.setRightView(rightTextView);

		// One select listener instance serves both the first and second layouts, so it sees
		// changes from both; the add listener is attached only to the third.
		ShopStyleTagSelectListener tagSelectListener = new ShopStyleTagSelectListener(this);
		ShopStyleTagAddListener tagAddListener = new ShopStyleTagAddListener(this);

		styleLayout1 = (TagFlowLayout) this.findViewById(R.id.shop_info_style_list1_layout);
		styleLayout2 = (TagFlowLayout) this.findViewById(R.id.shop_info_style_list2_layout);
		styleLayout3 = (TagFlowLayout) this.findViewById(R.id.shop_info_style_list3_layout);

		styleLayout1.setOnTagSelectionChangedListener(tagSelectListener);
		styleLayout2.setOnTagSelectionChangedListener(tagSelectListener);
		styleLayout3.setOnTagSelectionChangedListener(tagAddListener);

		// Only the first layout gets multi-select; the second and third are set selectable, and
		// only the second is also extendable.
		styleLayout1.setMultiSelect(true);
		styleLayout2.setSelectable(true);
		styleLayout2.setExtendable(true);
		styleLayout3.setSelectable(true);
	}

	private void initAdapters()
	{
		List<String> list1 = Arrays.asList("女神版", "萝莉款", "男神款", "王子款", "清新女神版", "民国星条", "英伦学院风", "装逼神装");

		List<String> list2 = Arrays.asList("10-15岁", "中年人", "儿童", "老年人", "中青年少女", "中年少男", "中年少女", "成熟男人", "成熟少女");

		// Unlike the Arrays.asList lists above, which are fixed-size, this ArrayList can still
		// grow after it is handed to its adapter.
		List<String> list3 = new ArrayList<String>();
		list3.add("1");

		ShopStyleTagAdapter adapter1 = new ShopStyleTagAdapter(this, list1);
		ShopStyleTagAdapter adapter2 = new ShopStyleTagAdapter(this, list2);
		ShopStyleTagAdapter adapter3 = new ShopStyleTagAdapter(this, list3);
		styleLayout1.setTagAdapter(adapter1);
		styleLayout2.setTagAdapter(adapter2);
		styleLayout3.setTagAdapter(adapter3);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		this.setContentView(R.layout.activity_shop_info_mainstyle) ;
		// Must follow setContentView, since its findViewById calls need the inflated layout.
		initViews() ;
		initAdapters() ;
	}
}
