/*
 * Lets the seller pick a shop's province, city, market and floor, and returns the chosen address
 * to the caller. initViews registers the four form rows, and they are found again by id. Each
 * row's click opens the matching RegionPicker list, and the picker reports choices through the
 * FloorSelectCallback methods, which update the row text and clear the rows that depend on the
 * changed level. onCreate must create ShopManagerApi and run initViews before loadAddress, because
 * the picker takes the API as its data source and loadAddress looks up the rows. saveAddress
 * checks that every required level is set, builds a space-separated description and returns it
 * with the address and the other-market flag.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayout;
import com.brivaza.seller.common.helper.FloorSelectCallback;
import com.brivaza.seller.common.helper.RegionPicker;
import com.brivaza.seller.model.openshop.FloorLocation;
import com.brivaza.seller.model.openshop.MarketLocation;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;

import java.util.ArrayList;

/**
 * 实体地址
 */
public class EntityAddressActivity extends BaseActivity
        implements View.OnClickListener, FloorSelectCallback {

    /** 店铺地址 */
    private ShopAddress address;
    /** 区域选择器 */
    private RegionPicker regionPicker;
    /** 表单布局 */
    private ArrayList<ShopFormFieldLayout> formLayouts;
    /** 是否为其他市场 */
    private boolean isOtherMarket;
    /** 店铺管理接口 */
    private ShopManagerApi shopManager;


    /**
     * Each row gets this click listener and is kept in formLayouts so findFormLayout can find it.
     */
    private void addFormLayout(int id) {
        ShopFormFieldLayout layout = (ShopFormFieldLayout) findViewById(id);
        layout.setOnClickListener(this);
        formLayouts.add(layout);
    }

    /**
     * A linear search over the registered rows that returns null for an unknown id, so every id
     * passed in must be one added in initViews.
     */
    private ShopFormFieldLayout findFormLayout(int id) {
        for (ShopFormFieldLayout layout : formLayouts) {
            if (layout.getId() == id) {
                return layout;
            }
        }
        return null;
    }

    private void initViews() {
        getTopBarHelper().setTitle("具体地址");
        formLayouts = new ArrayList<ShopFormFieldLayout>();
        addFormLayout(R.id.shop_certify_entity_address_province_layout);
        addFormLayout(R.id.shop_certify_entity_address_city_layout);
        addFormLayout(R.id.shop_certify_entity_address_market_layout);
        addFormLayout(R.id.shop_certify_entity_address_floor_layout);

        findViewById(R.id.shop_certify_entity_address_ok_button).setOnClickListener(this);
    }

    /**
     * 加载地区信息
     */
    private void loadAddress() {
        address = (ShopAddress) getIntent().getSerializableExtra("param_address");
        // Without param_address, the form starts from an empty ShopAddress.
        if (address == null) {
            address = new ShopAddress();
        }
        // 初始化地区选择器并设置当前值
        regionPicker = new RegionPicker(this, this);
        regionPicker.setDataSource(shopManager, null);
        regionPicker.setSelectMarket(true);
        // The picker is bound to the same address object that saveAddress later validates and
        // returns, along with the content views of the province and city rows.
        regionPicker.bindAddress(address, findFormLayout(R.id.shop_certify_entity_address_province_layout).getContentView(),
                findFormLayout(R.id.shop_certify_entity_address_city_layout).getContentView());
        findFormLayout(R.id.shop_certify_entity_address_market_layout).setContent(address.getMarketName());
        findFormLayout(R.id.shop_certify_entity_address_floor_layout).setContent(address.getFloorName());
        // Running this at load time opens an address already in an other market with the floor row
        // hidden.
        updateFloorVisibility();
    }

    /**
     * 更新楼层显示
     */
    private void updateFloorVisibility() {
        // The same flag decides, in saveAddress, whether a floor is required and whether the floor
        // name goes into the description.
        isOtherMarket = MarketLocation.isOtherMarket(address.getMarketId());
        findFormLayout(R.id.shop_certify_entity_address_floor_layout)
                .setVisibility(isOtherMarket ? View.GONE : View.VISIBLE);
    }

    /**
     * 地址选定完成，点击保存
     */
    private void saveAddress() {
        // Required: nonzero province and city ids, a non-empty market id, and a non-empty floor id
        // unless the market is an other market.
        if (address.getProvinceId() == 0 || address.getCityId() == 0 ||
                address.getMarketId().length() == 0 ||
                (!isOtherMarket && address.getFloorId().length() == 0)) {
            showLongToast("请选择省份、城市、市场和楼层信息");
            return;
        }
        // 获取完整地址说明
        StringBuilder addressString = new StringBuilder();
        // Each level is appended only if the lookup before it succeeded. If the province is not
        // found the text stays empty; if the city is not found, only the province is shown.
        RegionLocation region = regionPicker.findProvince(address.getProvinceId());
        if (region != null) {
            addressString.append(region.getRegionName());

            region = regionPicker.findCity(address.getCityId());
            if (region != null) {
                addressString.append(" " + region.getRegionName());

                // The county is optional and is only looked up when its id is positive.
                if (address.getCountyId() > 0) {
                    region = regionPicker.findCounty(address.getCountyId());
                    if (region != null) {
                        addressString.append(" " + region.getRegionName());
                    }
                }

                // Example: province A, city B, county id 0, market M and floor F give "A B M F";
                // in an other market the result is "A B M".
                addressString.append(" " + address.getMarketName());

                if (!isOtherMarket) {
                    addressString.append(" " + address.getFloorName());
                }
            }
        }

        // 完成设置返回
        Intent intent = new Intent();
        intent.putExtra("param_address", address);
        intent.putExtra("param_address_string", addressString.toString());
        intent.putExtra("param_other_market", isOtherMarket);
        // The caller receives RESULT_OK with three extras: the address object, its text
        // description and the other-market flag.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFloorSelected(FloorLocation floor) {
        // Only the floor row's text changes here.
        findFormLayout(R.id.shop_certify_entity_address_floor_layout).setContent(floor.toString());
    }

    @Override
    public void onMarketSelected(MarketLocation marketLocation) {
        findFormLayout(R.id.shop_certify_entity_address_market_layout).setContent(marketLocation.toString());
        // 切换市场，清空楼层显示
        findFormLayout(R.id.shop_certify_entity_address_floor_layout).setContent("");
        // The flag is re-read from the address, since the new market may be an other market and
        // must hide the floor row.
        updateFloorVisibility();
    }

    @Override
    public void onProvinceSelected(RegionLocation province) {
        findFormLayout(R.id.shop_certify_entity_address_province_layout).setContent(province.toString());
        // 切换省份，清空市、市场
        findFormLayout(R.id.shop_certify_entity_address_city_layout).setContent("");
        findFormLayout(R.id.shop_certify_entity_address_market_layout).setContent("");
        findFormLayout(R.id.shop_certify_entity_address_floor_layout).setContent("");
        // The same visibility refresh runs after the dependent rows are cleared.
        updateFloorVisibility();
    }

    @Override
    public void onAddressSelected(RegionLocation province, RegionLocation city, RegionLocation county, String detailAddress) {

    }

    @Override
    public void onCitySelected(RegionLocation province, RegionLocation city) {
        // The city row shows the province followed by the city, or just the province when city is
        // null.
        String location = province.toString();
        if (city != null) {
            location += " " + city.toString();
        }
        findFormLayout(R.id.shop_certify_entity_address_city_layout).setContent(location);
        // 切换市，清空市场
        findFormLayout(R.id.shop_certify_entity_address_market_layout).setContent("");
        findFormLayout(R.id.shop_certify_entity_address_floor_layout).setContent("");
        updateFloorVisibility();
    }

    @Override
    public void onClick(View v) {
        // The four rows open their pickers; any other click, which here can only come from the OK
        // button, saves.
        switch (v.getId()) {
            case R.id.shop_certify_entity_address_province_layout:
                regionPicker.showProvincePicker();
                break;
            case R.id.shop_certify_entity_address_city_layout:
                regionPicker.showCityPicker();
                break;
            case R.id.shop_certify_entity_address_market_layout:
                regionPicker.showMarketPicker();
                break;
            case R.id.shop_certify_entity_address_floor_layout:
                regionPicker.showFloorPicker();
                break;
            default:
                saveAddress();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopManager = new ShopManagerApi(this);
        // The layout must be set before initViews looks up the rows.
        setContentView(R.layout.activity_shop_certify_entity_address);
        initViews();
        loadAddress();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests on the API object that the picker also uses as its data source.
        shopManager.cancelAll();
        super.onDestroy();
    }
}
