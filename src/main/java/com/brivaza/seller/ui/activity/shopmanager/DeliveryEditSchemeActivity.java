/*
 * Adds or edits a special-area freight scheme. onCreate reads an optional RegionTemplate, the
 * provinces to exclude, the template position and the previous and overall choices, requests
 * regions into TemplateLoadCallback and lists them through RegionEditAdapter. When a template is
 * passed, the screen switches to edit mode: a delete button appears and both fees are shown with
 * two decimals and locked. collectSelectedRegions turns the current selection into Region2 objects
 * for saving.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.seller.model.template.Region2;
import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.adapter.shop.RegionEditAdapter;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

/**
 * 运费模板编辑
 *
 */
public class DeliveryEditSchemeActivity extends BaseActivity {

	ArrayList<Region> regions = new ArrayList<Region>();
	ArrayList<Province> chosenProvinces;
	private ArrayList<ArrayList<Province>> allChosen;
	//要过滤的省
	String unableProvince;
	RegionTemplate template;
    PageLayout topBar;
	RegionEditAdapter areaAdapter;

	// 运费编辑
	private TextView saveText;
	private ShopService presenter;
	EditText baseFeeEdit;
	EditText overFeeEdit;
	int templatePos;

	/**
	 * Marks the region selected as soon as one province is; the flag is never cleared here, so a
	 * region already marked stays marked.
	 */
	private static void markRegionSelected(Region region) {
        for (Province province : region.getProvinces()) {
            if (province.isSelected()) {
                region.setSelected(true);
                return;
            }
        }
    }

	private static ArrayList<Province> filterSelected(ArrayList<Province> provinces) {
    	// Keeps input order; an empty or fully unselected list gives an empty result.
    	ArrayList<Province> selected = new ArrayList<Province>();
		for (Province province : provinces) {
			if (province.isSelected()) {
				selected.add(province);
			}
		}
		return selected;
    }

	/**
	 * 收集已选中的地区及其选中的省
	 */
	static ArrayList<Region2> collectSelectedRegions(DeliveryEditSchemeActivity activity) {
		ArrayList<Region2> result = new ArrayList<Region2>();
		for (Region region : activity.regions) {
			// Marking first makes a region count when any province is chosen, e.g. region North
			// with A chosen and B not gives a Region2 named North holding only A; a region already
			// flagged with nothing chosen gives an empty province list.
			markRegionSelected(region);
			if (region.isSelected()) {
				Region2 region2 = new Region2();
				region2.setProvinceLists(filterSelected(region.getProvinces()));
				region2.setRegionName(region.getRegionName());
				result.add(region2);
			}
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        topBar = new PageLayoutBuilder(this).build();
		setContentView(topBar.inflate(R.layout.activity_delivery_area_edit));


		this.presenter = new ShopService(this);
		this.template = (RegionTemplate) this.getIntent().getSerializableExtra("ShopSpecialDelital_template");
		this.unableProvince=this.getIntent().getStringExtra("unableSelecteProvince");
		// -1 when the caller sent no position.
		this.templatePos = this.getIntent().getIntExtra("mregionTemplate_pos", -1);
		this.chosenProvinces = (ArrayList<Province>) this.getIntent().getSerializableExtra("last_choose_key");
		this.allChosen = (ArrayList<ArrayList<Province>>) this.getIntent().getSerializableExtra("all_choose");
		// Regions arrive asynchronously; the adapter created below starts on the still-empty list.
		this.presenter.getRegions(new TemplateLoadCallback(this));

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("添加特区方案");
		this.baseFeeEdit = (EditText) this.findViewById(R.id.template_firstweight_edittext);
		this.overFeeEdit = (EditText) this.findViewById(R.id.template_secondweight_edittext);
		this.saveText = (TextView) this.findViewById(R.id.delivery_area_save_textview);
		// A template in the intent means edit mode; without one the screen stays in add mode with
		// empty, editable fees.
		if (null != this.template) {
			TextView deleteText = new TextView(this);
			deleteText.setText("删除");
			titleBar.setTitle("编辑方案");
			deleteText.setTextAppearance(this, R.style.TopBar_Menu);
			deleteText.setGravity(Gravity.CENTER);
			titleBar.setRightView(deleteText);
			deleteText.setTextAppearance(this, R.style.TopBar_Menu);
			deleteText.setGravity(Gravity.CENTER);
			deleteText.setOnClickListener(new DeleteClickListener(this));
			// Two decimals, e.g. a fee of 5.0 shows as "5.00".
			this.baseFeeEdit.setText(String.format("%1$.2f", this.template.getBaseFee()));
			this.overFeeEdit.setText(String.format("%1$.2f", this.template.getOverFee()));
			// Disabling the boxes and removing their backgrounds makes the fees read-only in edit
			// mode.
			this.baseFeeEdit.setEnabled(false);
			this.overFeeEdit.setEnabled(false);
			this.baseFeeEdit.setBackgroundDrawable(null);
			this.overFeeEdit.setBackgroundDrawable(null);
		}
		this.areaListView = (ListView) this.findViewById(R.id.delivery_area_listview);
		this.areaAdapter = new RegionEditAdapter(this, this.regions,
				this.chosenProvinces, this.allChosen, this.saveText);
		this.areaListView.setAdapter(this.areaAdapter);
		this.saveText = (TextView) this.findViewById(R.id.delivery_area_save_textview);
		this.saveText.setOnClickListener(new TemplateSaveListener(this));
	}

	private ListView areaListView;

	@Override
	protected void onDestroy() {
		this.presenter.release();
		super.onDestroy();
	}

}
