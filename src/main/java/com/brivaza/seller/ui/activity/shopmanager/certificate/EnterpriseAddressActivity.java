/*
 * Lets the user pick a province and city through a RegionPicker, type a street, and return the
 * address to the calling screen. onCreate registers the three form fields, loads the ShopAddress
 * from the "param_address" extra (or makes a new one), and hands it to the picker together with
 * the province and city content views. Picker callbacks rewrite the field texts. The OK button
 * reaches the default branch of onClick, which checks the address, builds a space-separated
 * display string and finishes with RESULT_OK.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.region.RegionPicker;
import com.brivaza.seller.region.RegionSelectListener;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.shop.ShopFormFieldLayout;

import java.util.ArrayList;

/**
 * 企业地址界面
 * 
 */
public class EnterpriseAddressActivity extends BaseActivity implements View.OnClickListener, RegionSelectListener{

    /**
     * The address being edited. It is given to RegionPicker.init and returned whole under
     * "param_address", so the province, city and county ids checked in onClick are read from this
     * object.
     */
    private ShopAddress address;
    /**
     * Field layouts registered by addFormLayout in onCreate, in province, city, street order.
     * findFormLayout searches only this list.
     */
    private ArrayList<ShopFormFieldLayout> formLayouts;
    private RegionPicker regionPicker;
    
    /**
     * Must run after setContentView and after formLayouts is created. It makes this activity the
     * click listener, so taps on the field are routed by view id in onClick.
     */
    private void addFormLayout(int layoutId) {
        ShopFormFieldLayout formLayout = ((ShopFormFieldLayout) findViewById(layoutId));
        formLayout.setOnClickListener(this);
        formLayouts.add(formLayout);
    }
    
    /**
     * Linear search by view id that returns null for an id never registered. Every caller here
     * dereferences the result directly, so it relies on the id having been passed to
     * addFormLayout.
     */
    private ShopFormFieldLayout findFormLayout(int layoutId) {
        ShopFormFieldLayout targetLayout = null;
        for (ShopFormFieldLayout formLayout : formLayouts) {
            if (formLayout.getId() == layoutId) {
                targetLayout = formLayout;
                break;
            }
        }
        return targetLayout;
    }
    
    
    
    /**
     * A new province clears the city text, because the city shown before may not belong to it.
     */
    @Override
    public final void onProvinceSelected(RegionLocation province) {
        findFormLayout(R.id.address_province_layout).setContent(province.toString());
        findFormLayout(R.id.address_city_layout).setContent("");
    }
    
    /**
     * Shows the province, then the city if it is non-null, joined by a space. A null city leaves
     * only the province text.
     */
    @Override
    public final void onCitySelected(RegionLocation province, RegionLocation city) {
        String content = province.toString();
        if (city != null) {
            content += " " + city.toString();
        }
        findFormLayout(R.id.address_city_layout).setContent(content);
    }

    /**
     * County picks are ignored because no county field is registered on this screen.
     */
    @Override
    public final void onCountySelected(RegionLocation province, RegionLocation city,
            RegionLocation county, String countyName) {
        
    }
    
    
    
    @Override
    public void onClick(View v) {
        // The province and city fields open their pickers, and the street field does nothing on
        // tap. Any other view with this listener, which here is only the OK button, falls through
        // to the default branch.
        switch(v.getId()) {
        case R.id.address_province_layout:
            regionPicker.showProvincePicker();
            break;
        case R.id.address_city_layout:
            regionPicker.showCityPicker();
            break;
        case R.id.address_street_layout:
            break;
        default:
            // A province or city id of 0 counts as not chosen.
            if(address.getProvinceId() == 0 || address.getCityId() == 0) {
                showToast("");
                return;
            }
            // The street is trimmed and stored in address before it is checked, so a
            // whitespace-only entry is stored as empty and then rejected.
            address.setStreet(findFormLayout(R.id.address_street_layout).getValue().trim());
            if(address.getStreet().length() == 0) {
                showToast("");
                return;
            }
            StringBuilder addressStringBuilder = new StringBuilder();
            // Builds the province, city, optional county (only when countyId > 0) and street,
            // separated by spaces. For example, a found province "P", city "C", county id 0 and
            // street "S" give "P C S". If the province is not found the string stays empty. If the
            // city is not found, only the province name is kept and the street is left out.
            RegionLocation targetLocation = regionPicker.findProvince(address.getProvinceId());
            if (targetLocation != null) {
                addressStringBuilder.append(targetLocation.getRegionName());
                targetLocation = regionPicker.findCity(address.getCityId());
                if (targetLocation != null) {
                    addressStringBuilder.append(" " + targetLocation.getRegionName());
                    if(address.getCountyId() > 0) {
                        targetLocation = regionPicker.findCounty(address.getCountyId());
                        if (targetLocation != null) {
                            addressStringBuilder.append(" " + targetLocation.getRegionName());
                        }
                    }
                    addressStringBuilder.append(" " + address.getStreet());
                }
            }
            
            // The caller reads these two extra keys back in its onActivityResult.
            Intent data = new Intent();
            data.putExtra("param_address", address);
            data.putExtra("param_address_string", addressStringBuilder.toString());
            setResult(RESULT_OK, data);
            finish();
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before addFormLayout, because findViewById looks inside it.
        setContentView(R.layout.activity_shop_certify_enterprise_address);
        getTitleBar().setTitle("");
        
        formLayouts = new ArrayList<ShopFormFieldLayout>();
        addFormLayout(R.id.address_province_layout);
        addFormLayout(R.id.address_city_layout);
        addFormLayout(R.id.address_street_layout);
        
        findViewById(R.id.address_ok_button).setOnClickListener(this);
        
        // A caller that sends no address gets a fresh ShopAddress, so address is never null
        // afterwards.
        address = (ShopAddress) getIntent().getSerializableExtra("param_address");
        if(address == null) {
            address = new ShopAddress();
        }
        regionPicker = new RegionPicker(this, this);
        regionPicker.init(address , 
                findFormLayout(R.id.address_province_layout).getContentView(), 
                findFormLayout(R.id.address_city_layout).getContentView());
        // Pre-fills the street from the incoming address.
        findFormLayout(R.id.address_street_layout).setContent(address.getStreet());
    }
}
