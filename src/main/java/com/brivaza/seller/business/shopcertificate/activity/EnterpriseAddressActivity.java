/*
 * Lets the user pick a province and city through a region picker and type a street, then returns
 * the address to the caller. onCreate registers the form rows. loadAddress then reads the incoming
 * "param_address" extra, or starts from an empty address, and binds a RegionPicker to the province
 * and city rows. The picker's callbacks update the row texts. On confirm, the address object and a
 * space-joined readable string go back with RESULT_OK under "param_address" and
 * "param_address_string".
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayout;
import com.brivaza.seller.common.helper.RegionPicker;
import com.brivaza.seller.common.helper.RegionSelectCallback;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;

import java.util.ArrayList;

/**
 * <p>
 * 企业认证的地址选择页面
 */
public class EnterpriseAddressActivity extends BaseActivity implements View.OnClickListener, RegionSelectCallback{

    /**
     * Rows registered by initViews; findFieldLayout searches only these, so the list must be
     * filled before loadAddress runs.
     */
    private ArrayList<ShopFormFieldLayout> fieldLayouts;
    private RegionPicker regionSelector;
    private ShopAddress address;

    /**
     * Looks up the row, routes its clicks to onClick and registers it so findFieldLayout can find
     * it later.
     */
    private void addFieldLayout(int id){
        ShopFormFieldLayout fieldLayout = (ShopFormFieldLayout)findViewById(id);
        fieldLayout.setOnClickListener(this);
        this.fieldLayouts.add(fieldLayout);
    }

    /**
     * Linear search by view id; returns null for an id that was never passed to addFieldLayout.
     */
    private ShopFormFieldLayout findFieldLayout(int id){
        for(ShopFormFieldLayout fieldLayout : this.fieldLayouts){
            if(fieldLayout.getId() == id){
                return fieldLayout;
            }
        }
        return null;
    }

    private void initViews(){
        this.getTopBarHelper().setTitle("具体地址");
        this.fieldLayouts = new ArrayList<ShopFormFieldLayout>();
        this.addFieldLayout(R.id.address_province_layout);
        this.addFieldLayout(R.id.address_city_layout);
        this.addFieldLayout(R.id.address_street_layout);
        findViewById(R.id.address_ok_button).setOnClickListener(this);
    }

    /**
     * The picker is handed this same ShopAddress instance, so confirmAddress reads the selected
     * ids straight from address.
     */
    private void loadAddress(){
        address = (ShopAddress)getIntent().getSerializableExtra("param_address");
        if(address == null){
            address = new ShopAddress();
        }
        regionSelector = new RegionPicker(this, this);
        regionSelector.bindAddress(address, findFieldLayout(R.id.address_province_layout).getContentView(), findFieldLayout(R.id.address_city_layout).getContentView());

        // Prefills the street row so an address passed in for editing keeps its street.
        findFieldLayout(R.id.address_street_layout).setContent(address.getStreet());
    }

    /**
     * Requires nonzero province and city ids and a non-blank street, and shows a toast otherwise.
     * The readable string adds each name only while the lookups succeed: the province, then the
     * city, then the county if its id is positive and found, then the street. Example: province
     * "A", city "B", county id 0 and street "1 Main St" give "A B 1 Main St". If the province
     * lookup fails, the string is empty but the address is still returned.
     */
    private void confirmAddress(){
        if(address.getProvinceId() != 0 && address.getCityId() != 0){
            // Stores the trimmed text, so the returned address has no surrounding spaces.
            address.setStreet(findFieldLayout(R.id.address_street_layout).getContent().trim());
            if(address.getStreet().length() == 0){
                showLongToast("请填写详细地址信息。");
            }else{
                // 返回结果
                StringBuilder builder = new StringBuilder();
                RegionLocation region = regionSelector.findProvince(address.getProvinceId());
                if(region != null){
                    builder.append(region.getRegionName());
                    region = regionSelector.findCity(address.getCityId());
                    if(region != null){
                        builder.append(" " + region.getRegionName());
                        if(address.getCountyId() > 0 ){
                            region = regionSelector.findCounty(address.getCountyId());
                            if(region != null){
                                builder.append(" " + region.getRegionName());
                            }
                        }
                        builder.append(" " + address.getStreet());
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("param_address", address);
                intent.putExtra("param_address_string", builder.toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }else{
            showLongToast("请选择省份和城市。");
        }
    }

    @Override
    public void onAddressSelected(RegionLocation province, RegionLocation city, RegionLocation county, String street) {
    }

    @Override
    public void onProvinceSelected(RegionLocation province) {
        // A new province makes the earlier city invalid, so the city row is cleared.
        findFieldLayout(R.id.address_province_layout).setContent(province.toString());
        findFieldLayout(R.id.address_city_layout).setContent("");
    }

    @Override
    public void onCitySelected(RegionLocation province, RegionLocation city) {
        // The city row shows both names, e.g. "A B", or just the province when city is null.
        String text = province.toString();
        if(city != null){
            text += " " + city.toString();
        }
        findFieldLayout(R.id.address_city_layout).setContent(text);
    }

    @Override
    public void onClick(View view) {
        // The street row edits its own text, so its click does nothing. The OK button has no case
        // of its own and reaches confirmAddress through default.
        switch(view.getId()){
        case R.id.address_province_layout:
            regionSelector.showProvincePicker();
            break;
        case R.id.address_city_layout:
            regionSelector.showCityDialog();
            break;
        case R.id.address_street_layout:
            break;
        default:
            this.confirmAddress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadAddress, which looks up rows in the list that initViews
        // fills.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shop_certify_enterprise_address);
        this.initViews();
        this.loadAddress();
    }
}
