/*
 * Edits the location of a physical shop as province, city, market and floor, and returns it to the
 * caller. Tapping any of the four form fields opens the matching RegionPicker step. The picker
 * reports each choice back through the AddressPickListener methods, which rewrite that field's
 * text and blank every field below it. The shopAddress passed in, or a new empty one, is given to
 * the picker in onCreate. The confirm button validates that address and returns it together with a
 * readable address string and a flag for the "other" market kind, which has no floor.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.helper.AddressPickListener;
import com.brivaza.seller.helper.RegionPicker;
import com.brivaza.seller.model.openshop.FloorLocation;
import com.brivaza.seller.model.openshop.MarketLocation;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.shop.ShopFormFieldLayout;

import java.util.ArrayList;

/**
 * 编辑实体店地址
 */
public class EntityAddressActivity extends BaseActivity implements
        View.OnClickListener, AddressPickListener {

    /**
     * Holds the four registered form fields, which findFormLayout searches by id.
     */
    private ArrayList<ShopFormFieldLayout> formLayouts;

    private RegionPicker regionPicker;

    private ShopAddress shopAddress;

    /**
     * Recomputed by updateFloorVisibility from the address's market id; when true, the floor field
     * is hidden and not required.
     */
    private boolean otherMarket;

    private ShopService addressService;

    /**
     * 根据id添加表单
     */
    private void addFormLayout(int viewId) {
        // Must run after setContentView so the field exists; each registered field sends its
        // clicks to onClick.
        ShopFormFieldLayout formLayout = (ShopFormFieldLayout) findViewById(viewId);
        formLayout.setOnClickListener(this);
        formLayouts.add(formLayout);
    }

    /**
     * 查找id对应的表单
     */
    private ShopFormFieldLayout findFormLayout(int id) {
        // Linear search over the registered fields. It returns null for an id that was never
        // added, so only the four ids added in onCreate can be looked up.
        ShopFormFieldLayout createdLayout = null;
        for (ShopFormFieldLayout formLayout : formLayouts) {
            if (formLayout.getId() == id) {
                createdLayout = formLayout;
                break;
            }
        }
        return createdLayout;
    }

    private void updateFloorVisibility() {
        // Reads the market id from shopAddress, not from the displayed text, so the result follows
        // the address object.
        otherMarket = MarketLocation.isOtherMarket(shopAddress.getMarketId());
        findFormLayout(R.id.shop_certify_entity_address_floor_layout)
                .setVisibility(otherMarket ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressService = new ShopService(this);
        setContentView(R.layout.activity_shop_certify_entity_address);
        getTopBar().setTitle("具体地址");

        formLayouts = new ArrayList<ShopFormFieldLayout>();

        addFormLayout(R.id.shop_certify_entity_address_province_layout);
        addFormLayout(R.id.shop_certify_entity_address_city_layout);
        addFormLayout(R.id.shop_certify_entity_address_market_layout);
        addFormLayout(R.id.shop_certify_entity_address_floor_layout);

        findViewById(R.id.shop_certify_entity_address_ok_button)
                .setOnClickListener(this);

        shopAddress = (ShopAddress) getIntent()
                .getSerializableExtra("param_address");

        // A missing extra starts from an empty address, so the picker and the validation always
        // have an object to work on.
        if (shopAddress == null) {
            shopAddress = new ShopAddress();
        }

        // The picker receives the service before init, then the address along with the content
        // views of the province and city fields.
        regionPicker = new RegionPicker(this, this);
        regionPicker.setShopService(addressService);
        regionPicker.init();
        regionPicker.setAddress(
                shopAddress,
                findFormLayout(R.id.shop_certify_entity_address_province_layout)
                        .getContentView(),
                findFormLayout(R.id.shop_certify_entity_address_city_layout)
                        .getContentView());
        findFormLayout(R.id.shop_certify_entity_address_market_layout)
                .setContent(shopAddress.getMarketName());
        findFormLayout(R.id.shop_certify_entity_address_floor_layout)
                .setContent(shopAddress.getFloorName());

        updateFloorVisibility();
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding ShopService requests before the activity is torn down.
        addressService.cancelAll();
        super.onDestroy();
    }

    @Override
    public final void onProvincePicked(RegionLocation province) {
        RegionLocation provinceRegion = province;
        // A new province makes the city, market and floor choices stale, so their text is cleared.
        findFormLayout(R.id.shop_certify_entity_address_province_layout)
                .setContent(provinceRegion.toString());
        findFormLayout(R.id.shop_certify_entity_address_city_layout)
                .setContent("");
        findFormLayout(R.id.shop_certify_entity_address_market_layout)
                .setContent("");
        findFormLayout(R.id.shop_certify_entity_address_floor_layout)
                .setContent("");

        updateFloorVisibility();
    }

    @Override
    public final void onCountyPicked(RegionLocation province, RegionLocation city,
            RegionLocation county, String countyText) {

    }

    @Override
    public final void onCityPicked(RegionLocation province, RegionLocation city) {
        // The city field shows the province and the city separated by a space, for example "A B";
        // with a null city only the province appears.
        String text = province.toString();
        if (city != null) {
            text += " " + city.toString();
        }
        findFormLayout(R.id.shop_certify_entity_address_city_layout)
                .setContent(text);
        findFormLayout(R.id.shop_certify_entity_address_market_layout)
                .setContent("");
        findFormLayout(R.id.shop_certify_entity_address_floor_layout)
                .setContent("");

        updateFloorVisibility();
    }

    @Override
    public final void onMarketPicked(MarketLocation market) {
        // Choosing a market clears the floor and rechecks whether the floor field applies.
        findFormLayout(R.id.shop_certify_entity_address_market_layout)
                .setContent(market.toString());
        findFormLayout(R.id.shop_certify_entity_address_floor_layout)
                .setContent("");

        updateFloorVisibility();
    }

    @Override
    public final void onFloorPicked(FloorLocation part) {
        findFormLayout(R.id.shop_certify_entity_address_floor_layout)
                .setContent(part.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_certify_entity_address_province_layout:
                regionPicker.pickProvince();
                break;
            case R.id.shop_certify_entity_address_city_layout:
                regionPicker.pickCity();
                break;
            case R.id.shop_certify_entity_address_market_layout:
                regionPicker.pickMarket();
                break;
            case R.id.shop_certify_entity_address_floor_layout:
                regionPicker.pickFloor();
                break;
            default:
                // Any click not on a form field is the confirm button. A province or city id of 0,
                // or an empty market id, means unset. The floor id is required only when the
                // market is not the other kind.
                if (shopAddress.getProvinceId() == 0
                        || shopAddress.getCityId() == 0
                        || shopAddress.getMarketId().length() == 0
                        || (!otherMarket && shopAddress.getFloorId().length() == 0)) {
                    showToast("请选择省份、城市、市场和楼层信息");
                } else {
                    // The readable address is built from names the picker resolves by id, joined
                    // by single spaces: province, city, the county only when its id is positive
                    // and it is found, then the market and, unless otherMarket, the floor. If the
                    // province is not found the string stays empty. If the city is not found, only
                    // the province name remains.
                    StringBuilder addressBuffer = new StringBuilder();
                    RegionLocation privinceRegion = regionPicker
                            .findProvince(shopAddress.getProvinceId());
                    if (privinceRegion != null) {
                        addressBuffer.append(privinceRegion.getRegionName());
                        RegionLocation city = regionPicker.findCity(shopAddress
                                .getCityId());
                        if (city != null) {
                            addressBuffer.append(" " + city.getRegionName());
                            if (shopAddress.getCountyId() > 0) {
                                RegionLocation county = regionPicker
                                        .findCounty(shopAddress.getCountyId());
                                if (county != null) {
                                    addressBuffer.append(" "
                                            + county.getRegionName());
                                }
                            }

                            addressBuffer.append(" "
                                    + shopAddress.getMarketName());
                            if (!otherMarket) {
                                addressBuffer.append(" "
                                        + shopAddress.getFloorName());
                            }
                        }
                    }
                    // The caller receives the address object, the assembled string and the
                    // otherMarket flag with RESULT_OK.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("param_address", shopAddress);
                    resultIntent.putExtra("param_address_string",
                            addressBuffer.toString());
                    resultIntent.putExtra("param_other_market", otherMarket);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;
        }
    }
}
