/*
 * Lets the user pick regions from a grid of hot regions and a grouped list of provinces, and
 * returns the chosen ids and names as comma-joined extras. onCreate wraps the layout in a loading
 * view, finds the views and starts a hot-region request through HotRegionLoadCallback;
 * buildRegionViews expects hotRegions to be set already. Every region view is tagged with its
 * region id, and both view maps are keyed by that id, so one region selected in either place shows
 * as selected in both. onClick toggles tagged views and treats an untagged view, the submit text,
 * as submit.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.HotRegion;
import com.brivaza.seller.model.shop.SuperRegion;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.util.ArrayList;
import java.util.Hashtable;

@Deprecated
public class ShopInfoMarketActivity extends BaseActivity implements View.OnClickListener
{
	LoadingView2	uiHelper;

	/**
	 * Web Service
	 */
	private ShopManagerApi			shopManager ;

	/**
	 * UI
	 */
	private LinearLayout			hotLayout, provinceLayout ;

	private TextView				tipTextView ;
	ArrayList<HotRegion>			hotRegions ;
	/**
	 * Hot-region item layouts keyed by region id, filled in buildRegionViews; setRegionSelected
	 * checks this map and provinceViews so a region shown in both places changes together.
	 */
	private Hashtable<Integer, LinearLayout>	hotRegionViews ;

	private Hashtable<Integer, TextView>	provinceViews ;

	/**
	 * Chosen ids in the order they were picked; toggleRegion refuses to add a fifth, and this
	 * order sets the order of ids and names in the result.
	 */
	private ArrayList<Integer>				selectedRegionIds ;
	private ArrayList<RegionLocation>		regionLocations ;

	/**
	 * 通过区域ID转换选中状态，返回是否存在对应的省份视图
	 */
	private boolean setRegionSelected(int regionId, boolean isSelected)
	{
		// Only a province view makes this true, so an id with only a hot-region view counts as
		// absent; buildRegionViews uses this to skip preselected ids without a province row.
		boolean isContains = false ;
		LinearLayout hotView = hotRegionViews.get(regionId) ;
		if (hotView != null)
		{
			// Child 0 of the hot item is its text view; a drawable id of 0 removes the radio icon.
			hotView.setSelected(isSelected) ;
			((TextView) hotView.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(
					isSelected ? R.drawable.icon_radio_h : 0, 0, 0, 0) ;
		}
		TextView regionView = provinceViews.get(regionId) ;
		if (regionView != null)
		{
			isContains = true ;
			regionView.setSelected(isSelected) ;
			regionView.setCompoundDrawablesWithIntrinsicBounds(
					isSelected ? R.drawable.icon_radio_h : 0, 0, 0, 0) ;
		}
		return isContains ;
	}

	/**
	 * 改变区域选中状态
	 */
	private void toggleRegion(View view, int regionID)
	{
		// The tapped view's own selected flag picks the direction, and setRegionSelected keeps
		// both copies in step, so either copy gives the same answer.
		if (view.isSelected())
		{
			setRegionSelected(regionID, false) ;
			for (int i = 0 ; i < selectedRegionIds.size() ; i++)
			{
				// The Integer is unboxed and compared by value; only the first match is removed,
				// and updateTip runs only when a match is found.
				if (selectedRegionIds.get(i) == regionID)
				{
					selectedRegionIds.remove(i) ;
					updateTip() ;
					return ;
				}
			}
		}
		else if (selectedRegionIds.size() >= 4)
		{
			// Reached when the view is not selected and four ids are already chosen; the selection
			// stays as it is.
			showToastResource(R.string.shop_info_market_number_tip2) ;
		}
		else
		{
			setRegionSelected(regionID, true) ;
			selectedRegionIds.add(regionID) ;
			updateTip() ;
		}
	}

	/**
	 *  更新提示文字
	 */
	private void updateTip()
	{
		// The tip is formatted with the current number of chosen regions.
		tipTextView.setText(getString(R.string.shop_info_market_number_tip1,
				selectedRegionIds.size())) ;
	}

	/**
	 *  添加分隔线
	 */
	private void addDivider(LinearLayout.LayoutParams lp)
	{
		View divider = new View(this) ;
		divider.setBackgroundColor(this.getResources().getColor(R.color.line_color)) ;
		provinceLayout.addView(divider, lp) ;
	}

	/**
	 *  构建热点城市与省份布局
	 */
	final void buildRegionViews()
	{
		// Both maps are created here, so setRegionSelected and the click handling depend on this
		// method having run.
		hotRegionViews = new Hashtable<Integer, LinearLayout>() ;
		provinceViews = new Hashtable<Integer, TextView>() ;
		LinearLayout linearLayout = null ;
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1) ;

		//  添加热点城市布局
		int maxWidth =DensityUtil2.dip2px(this, 16.0F) ;
		// Example: if 16dp is 48px on a 1080px-wide screen, (1080 - 48) / 3 - 48 = 344 - 48 =
		// 296px per hot item.
		int hotTextWidth = (this.getResources().getDisplayMetrics().widthPixels - maxWidth) / 3 - maxWidth ;
			
		for (int i = 0; i < hotRegions.size(); i++)
		{
			// A new row starts at i = 0, 3, 6 and so on, so seven regions give rows of 3, 3 and 1.
			if (linearLayout == null || i % 3 == 0)
			{
				linearLayout = new LinearLayout(this) ;
				hotLayout.addView(linearLayout, layoutParams1) ;
			}

			HotRegion region = hotRegions.get(i) ;
			View.inflate(this, R.layout.item_shop_info_market_hot, linearLayout) ;
			// View.inflate with a parent attaches the new item and returns the parent, so the item
			// is fetched as the row's last child.
			LinearLayout hotItemLayout = (LinearLayout) linearLayout.getChildAt(linearLayout.getChildCount() - 1) ;
			TextView hotTextView = (TextView) hotItemLayout.getChildAt(0) ;
			hotTextView.setText(region.getRegionName()) ;
			hotItemLayout.getLayoutParams().width = hotTextWidth;
			hotItemLayout.setTag(region.getRegionId()) ;
			hotItemLayout.setOnClickListener(this);
			hotRegionViews.put(region.getRegionId(), hotItemLayout) ;
		}

		//  添加省份布局
		ArrayList<SuperRegion> superRegions = SellerDao.getSuperRegions();
		// Ends the screen before selectedRegionIds is created, so nothing below runs.
		if (superRegions == null)
		{
			showLongToast("已更新数据库，请删除重装应用程序。");
			finish();
			return;
		}
		regionLocations = SellerDao.getProvinceRegions(true) ;
		
		for (int i = 0; i < superRegions.size(); i++)
		{
			SuperRegion supReg = superRegions.get(i) ;
			
			// 添加区域标题
			View.inflate(this, R.layout.item_shop_info_market_header, provinceLayout) ;
			TextView headerView = (TextView) provinceLayout.getChildAt(provinceLayout.getChildCount() - 1) ;
			headerView.setText(supReg.getRegionName()) ;
			
			addDivider(layoutParams2) ;
			// Wrapping the list in commas makes the substring test match whole ids: for "1,12" the
			// text ",1,12," contains ",12," and ",1," but not ",2,".
			String regions = "," + supReg.getRegionIds() + "," ;
			// Provinces appear under a group in regionLocations order; a province listed in two
			// groups gets a row in each, and the map keeps the later one.
			for (RegionLocation region : regionLocations)
			{
				if (regions.indexOf("," + region.getRegionId() + ",") >= 0)
				{
					View.inflate(this, R.layout.item_shop_info_market_province, provinceLayout) ;
					TextView provinceView = (TextView) provinceLayout.getChildAt(provinceLayout.getChildCount() - 1) ;
					provinceView.setText(region.getRegionName()) ;
					provinceView.setTag(region.getRegionId()) ;
					provinceView.setOnClickListener(this) ;
					addDivider(layoutParams2) ;
					provinceViews.put(region.getRegionId(), provinceView) ;
				}
			}
		}

		selectedRegionIds = new ArrayList<Integer>() ;
		
		String regionIds = getIntent().getStringExtra("regionIds") ;
		if (regionIds != null && regionIds.length() > 0)
		{
			// Each piece goes through Integer.parseInt, so a non-numeric or empty piece, as from
			// "1,,2", throws NumberFormatException.
			String[] regions = regionIds.split(",") ;
			for (String regionId : regions)
			{
				if (this.setRegionSelected(Integer.parseInt(regionId), true))
				{
					selectedRegionIds.add(Integer.parseInt(regionId)) ;
				}
			}
		}
		this.updateTip() ;
	}

	/**
	 *  初始化标题栏与视图
	 */
	private void initViews()
	{
		this.getTopBarHelper().setTitleRes(R.string.shop_info_market_label) ;
		hotLayout = (LinearLayout) this.findViewById(R.id.shop_info_market_hot_layout) ;
		provinceLayout = (LinearLayout) this.findViewById(R.id.shop_info_market_province_layout) ;
		tipTextView = (TextView) this.findViewById(R.id.shop_info_market_tip_textview) ;
		this.findViewById(R.id.shop_info_market_submit_textview).setOnClickListener(this) ;
	}

	/**
	 *  提交选中区域
	 */
	private void submitRegions()
	{
		StringBuilder builderId = new StringBuilder() ;
		StringBuilder builderName = new StringBuilder() ;
		// Ids missing from regionLocations are skipped for both builders, so ids and names stay
		// paired.
		for (int regionId : selectedRegionIds)
		{
			for (RegionLocation region : regionLocations)
			{
				if (region.getRegionId() == regionId)
				{
					builderId.append(regionId).append(",") ;
					builderName.append(region.getRegionName()).append(",") ;
					break ;
				}
			}
		}

		// Drops the trailing comma; with nothing chosen both extras are empty strings.
		if (builderId.length() > 0)
		{
			builderId.deleteCharAt(builderId.length() - 1) ;
		}

		if (builderName.length() > 0)
		{
			builderName.deleteCharAt(builderName.length() - 1) ;
		}

		Intent data = new Intent() ;
		data.putExtra("regionIds", builderId.toString()) ;
		data.putExtra("regionNames", builderName.toString()) ;
		setResult(RESULT_OK, data) ;
		finish() ;
	}

	/**
	 * 载入热点城市数据
	 */
	final void loadHotRegions(){
		uiHelper.showLoading() ;
		shopManager.getHotProvince(new HotRegionLoadCallback(this)) ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;

		shopManager = new ShopManagerApi(this) ;
		uiHelper = new PageLayoutBuilder(this).build() ;
		uiHelper.setReloadListener(new ShopMarketListener(this)) ;
		// The wrapped layout must be set before initViews looks up its views.
		this.setContentView(uiHelper.createContentView(R.layout.activity_shop_info_market)) ;

		initViews() ;
		loadHotRegions() ;
	}

	@Override
	protected void onDestroy()
	{
		// Cancels requests started through shopManager before the activity is torn down.
		shopManager.cancelAll();
		super.onDestroy() ;
	}

	@Override
	public void onClick(View v)
	{
		// Region views carry their id as a tag and the submit text has none, so a null tag means
		// submit.
		Object regionIDString = (Object) v.getTag() ;
		if (regionIDString != null)
		{
			int regionID = Integer.parseInt(regionIDString.toString()) ;
			toggleRegion(v, regionID) ;
		}
		else
		{
			submitRegions() ;
		}
	}
}
