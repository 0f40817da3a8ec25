/*
 * Edits three price ranges, one ShopPriceField per layout id and type string, and returns the
 * valid ones as JSON under "price_range". Any incoming JSON prefills the fields by type. Tapping a
 * field opens one shared DoubleWheelDialog whose two wheels both list AppConstants.sizeSteps, and
 * applyPriceRange takes the two wheel indexes. selectedIndex carries which field is being edited
 * from showRangeDialog to applyPriceRange, and any click that is not on a field submits.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.DoubleWheelDialog;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.model.shop.PriceRange;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

public class ShopInfoPricesActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * 业务
	 */
	private ArrayList<ShopPriceField>		priceItems ;
	/**
	 * Index into priceItems of the field being edited; set by showRangeDialog and read by
	 * applyPriceRange, so the dialog must have been shown first.
	 */
	private int								selectedIndex ;

	private DoubleWheelDialog<Integer, Integer> rangeDialog ;

	/**
	 * 弹出价格选择框
	 */
	private void showRangeDialog(int priceIndex)
	{
		// Built once on first use and reused; only its title and wheel positions change per field.
		if (rangeDialog == null)
		{
			rangeDialog = new DoubleWheelDialog<Integer, Integer>(this) ;
			rangeDialog.setItems1(AppConstants.sizeSteps).setItems2(AppConstants.sizeSteps) ;
			rangeDialog.setVisibleCount1(5).setVisibleCount2(5) ;
			rangeDialog.setCenterText("~") ;

			rangeDialog.setListener(new ShopPricesListener(this)) ;
		}

		selectedIndex = priceIndex ;
		PriceRange priceRange = priceItems.get(selectedIndex).priceRange ;
		// Removes full-width spaces (U+3000) from the label before adding the suffix.
		rangeDialog.setTitle(priceRange.getLabel().replaceAll("\u3000", "") + getString(R.string.shop_info_prices_label)) ;
		// A stored price missing from sizeSteps opens the wheels at index 4 for the minimum and 9
		// for the maximum.
		rangeDialog.setCurrentIndex1(findPriceIndex(priceRange.getMinPrice(), 4)) ;
		rangeDialog.setCurrentIndex2(findPriceIndex(priceRange.getMaxPrice(), 9)) ;
		rangeDialog.show() ;
	}

	/**
	 * 应用已选择的区间
	 */
	void applyPriceRange(int minValue, int maxValue)
	{
		// Swaps the two indexes with XOR so the smaller becomes the minimum: min 7, max 2 ends as
		// min 2, max 7. The guard ensures the values differ, since XOR-swapping equal values would
		// zero them.
		if (maxValue < minValue)
		{
			maxValue ^= minValue ;
			minValue ^= maxValue ;
			maxValue ^= minValue ;
		}
		PriceRange priceRange = priceItems.get(selectedIndex).priceRange ;
		// The arguments are indexes into sizeSteps and are turned into price values here.
		priceRange.setMinPrice(AppConstants.sizeSteps.get(minValue)) ;
		priceRange.setMaxPrice(AppConstants.sizeSteps.get(maxValue)) ;

		priceItems.get(selectedIndex).layout.setContent(priceRange.getRange(0)) ;
		rangeDialog.dismiss() ;
	}

	/**
	 * 查找数值对应的索引
	 */
	private int findPriceIndex(int value, int defaultIndex)
	{
		// indexOf finds only an exact match.
		int index = AppConstants.sizeSteps.indexOf(value) ;
		if (index < 0)
		{
			index = defaultIndex ;
		}
		return index ;
	}

	/**
	 *  初始化标题栏
	 */
	private void initTopBar()
	{
		TopBarHelper topBarHelper = this.getTopBarHelper() ;
		topBarHelper.setTitleRes(R.string.shop_info_prices_label) ;
		TextView rightTextView = new TextView(this);
		rightTextView.setText(R.string.public_submit);
		rightTextView.setTextAppearance(this, R.style.TopBar_Menu);
		rightTextView.setGravity(Gravity.CENTER_VERTICAL);
		rightTextView.setOnClickListener(this);
		
		topBarHelper.setRightView(rightTextView);
	}

	private void initPriceItems()
	{
		priceItems = new ArrayList<ShopPriceField>() ;
		priceItems.add(new ShopPriceField(this, R.id.shop_info_prices_price1_layout,
				"spring")) ;
		priceItems.add(new ShopPriceField(this, R.id.shop_info_prices_price2_layout,
				"summer")) ;
		priceItems.add(new ShopPriceField(this, R.id.shop_info_prices_price3_layout,
				"winter")) ;

		String priceRangeJson = this.getIntent().getStringExtra("price_range") ;
		// Without the extra, every field keeps its default range; each field takes the first
		// incoming range with its type, and ranges with other types are ignored.
		if (priceRangeJson != null)
		{
			ArrayList<PriceRange> priceRanges = PriceRange.jsonToList(priceRangeJson) ;
			for (ShopPriceField field : priceItems)
			{
				for (PriceRange priceRange : priceRanges)
				{
					if (field.priceRange.getType().equals(priceRange.getType()))
					{
						field.priceRange.setMinPrice(priceRange.getMinPrice()) ;
						field.priceRange.setMaxPrice(priceRange.getMaxPrice()) ;
						field.layout.setContent(field.priceRange.getRange(0)) ;
						break ;
					}
				}
			}
		}
	}

	private void submitPrices()
	{
		ArrayList<PriceRange> priceRanges = new ArrayList<PriceRange>() ;
		for (ShopPriceField field : priceItems)
		{
			// Only ranges that pass isValid are returned, so the JSON list may be empty.
			if (field.priceRange.isValid())
			{
				priceRanges.add(field.priceRange) ;
			}
		}
		Intent data = new Intent() ;
		data.putExtra("price_range", PriceRange.listToJson(priceRanges)) ;
		setResult(RESULT_OK, data) ;
		finish() ;
	}

	@Override
	public void onClick(View v)
	{
		int viewID = v.getId() ;
		for (int i = 0 ; i < priceItems.size() ; i++)
		{
			// Each field's index is compared with the clicked view's id; a match opens the dialog
			// for that field, and any other view, such as the top-bar submit text, submits.
			if (priceItems.get(i).index == viewID)
			{
				showRangeDialog(i) ;
				return ;
			}
		}
		submitPrices() ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		this.setContentView(R.layout.activity_shop_info_prices) ;
		initTopBar() ;
		initPriceItems() ;
	}
}
