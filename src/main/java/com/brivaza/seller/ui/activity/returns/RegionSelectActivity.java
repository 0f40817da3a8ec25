/*
 * Lets the user pick a region three levels deep, one list at a time, and returns the chosen id and
 * joined names. selectRegion appends each pick to selectedRegions and to a row of text chips,
 * loading the next level's list until the third pick, which ends the activity with the result.
 * onBackPressed undoes the last pick and reloads the list it came from, and leaves the screen only
 * when nothing is selected. level, selectedRegions and the chip row always change together.
 */
package com.brivaza.seller.ui.activity.returns;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.lib.annotation.InjectHandler;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.model.shop.RegionInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

import java.util.LinkedList;

/**
 * 省、市、区选择
 */
public class RegionSelectActivity extends BaseActivity {

  PageLayout loadingHelper;

  /**
   * 区域列表
   */
  @InjectHandler(R.id.region_select_list)
  private ListView mListView;

  /**
   * 选中区域列表
   */
  @InjectHandler(R.id.region_selected_list)
  LinearLayout mSelectedList;

  /**
   * 区域数据
   */
  RegionAdapter regionAdapter;
  
  /**
   * 当前列表区域层次
   */
  int level = 0;
  
  /**
   * 选中的省市区
   */
  LinkedList<RegionInfo> selectedRegions = new LinkedList<RegionInfo>();
  
  /**
   * 区域接口
   */
  private ReturnsApi returnsApi;

  /**
   * Parent id of the list now shown, set on every loadRegions call.
   */
  int parentId;
  
  /**
   * 选中一个区域：第三级选完后返回结果，否则加载下一级
   */
  static void selectRegion(RegionSelectActivity activity, RegionInfo info) {
    // Picks made at level 3 or above are ignored, such as taps that land after the third choice
    // has already finished the activity.
    if(activity.level <= 2) {
      activity.selectedRegions.add(info);
      TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.activity_region_select_item, null);
      view.setText(info.getName());
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.textSize_30));
      view.setTextColor(activity.getResources().getColor(R.color.blue));
      activity.mSelectedList.addView(view);
      // Example: the picks at levels 0 and 1 load child lists and raise level to 1 and then 2,
      // while the pick at level 2 returns the result instead of loading.
      if(activity.level == 2) {
        activity.addLeftBackButton();
      } else {
        activity.loadRegions(info.getId());
      }
      activity.level++;
    }
  }
  
  /**
   * 加载区域
   * @param id parentId
   */
  final void loadRegions(int id) {
    this.parentId = id;
    loadingHelper.show();
    returnsApi.getRegions(id, new RegionLoadCallback(this));
  }

  final void addLeftBackButton() {
    // regions_id is the deepest pick's id, and regions_name is the picked names joined with no
    // separator, so A, B and C give "ABC".
    RegionInfo selectedRegion = selectedRegions.getLast();
    StringBuilder builder = new StringBuilder();
    for (RegionInfo r : selectedRegions) {
      builder.append(r.getName());
    }
    Intent intent = new Intent();
    intent.putExtra("regions_id", selectedRegion.getId());
    intent.putExtra("regions_name", builder.toString());
    setResult(RESULT_OK, intent);
    finish();
  }
  
  @Override
  public void onBackPressed() {
    boolean hasSelectedRegion = !selectedRegions.isEmpty();
    if(hasSelectedRegion){
      selectedRegions.removeLast();
      --level;
      // After removeLast, the list size equals the removed pick's index, so this removes the
      // matching chip; for example, [A, B] becomes [A] and chip 1 is removed.
      mSelectedList.removeViewAt(selectedRegions.size());
      // Back at level 0 the root list with parent 2 is reloaded; otherwise the children of the
      // remaining last pick are loaded.
      if(level == 0){
        loadRegions(2);
      }else{
        RegionInfo regionInfo = selectedRegions.getLast();
        loadRegions(regionInfo.getId());
      }
    }
    if (!hasSelectedRegion) {
      super.onBackPressed();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_region_select);
    getTopBar().setTitle("地区选择");
    loadingHelper = new PageLayoutBuilder(this).build();
    loadingHelper.setListener(new RegionLoadingListener(this));
    loadingHelper.attach(mListView,false);
    returnsApi = new ReturnsApi(this);
    regionAdapter = new RegionAdapter(new RegionCallback(this));
    mListView.setAdapter(regionAdapter);
    // Starts from parent id 2, the same root that onBackPressed returns to.
    loadRegions(2);
  }
}
