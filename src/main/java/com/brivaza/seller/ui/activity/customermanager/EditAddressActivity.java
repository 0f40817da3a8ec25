/*
 * Lets the user pick a province and a city, with an optional county, and type a street, then
 * returns the result to the caller. onCreate reads the starting ids and street from the intent,
 * stores the ids in a ShopAddress and binds that object to a RegionPicker together with the two
 * text views. The picker reports choices through the RegionSelectListener methods, which refresh
 * the texts. On submit, the ids are read back from the same ShopAddress, region names are looked
 * up through the picker, and everything is returned as extras with RESULT_OK.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.region.RegionPicker;
import com.brivaza.seller.region.RegionSelectListener;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.ui.activity.BaseActivity;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener, RegionSelectListener
{

    private RegionPicker regionPicker;

    /**
     * Holds the ids being edited. The same object is handed to the picker in onCreate and read
     * again on submit.
     */
    private ShopAddress address;

    private TextView provinceView;

    private TextView cityView;

    EditText streetEdit;

    /**
     * Tag received under CustomAddContactActivity.extraTagKey and returned unchanged under the
     * same key.
     */
    private String addressTag = "";

    @Override
    public final void onProvinceSelected(RegionLocation region)
    {
        provinceView.setText(region.toString());
        // The city text is cleared because a new province makes the old city choice stale.
        cityView.setText("");
    }

    @Override
    public final void onCitySelected(RegionLocation city, RegionLocation county)
    {
        String s = city.toString();
        // The county is optional. For example, city "X" with county "Y" shows "X Y", and without a
        // county only "X" is shown.
        if (county != null)
        {
            s = new StringBuilder(s).append(" ").append(county.toString()).toString();
        }
        cityView.setText(s);
    }

    /**
     * County picks are ignored; only province and city choices update the texts.
     */
    @Override
    public final void onCountySelected(RegionLocation city, RegionLocation town,
                                 RegionLocation county, String s)
    {
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_address);
        getTitleBar().setTitle("客户地址编辑");
        // Keeps the soft keyboard from opening when the screen appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        provinceView = (TextView)findViewById(R.id.edit_address_province);
        cityView = (TextView)findViewById(R.id.edit_address_city);
        streetEdit = (EditText)findViewById(R.id.edit_address_street);
        findViewById(R.id.edit_address_submit).setOnClickListener(this);
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        //初始化
        Intent intent = getIntent();
        addressTag = intent.getStringExtra(CustomAddContactActivity.extraTagKey);
        int provinceId = intent.getIntExtra("areaid", 0);
        int cityId = intent.getIntExtra("cityid", 0);
        int countyId = intent.getIntExtra("regionid", 0);
        // 省级为空时，地址层级整体上移一级
        if (provinceId == 0 && cityId > 0)
        {
            provinceId = cityId;
            if (countyId > 0)
            {
                cityId = countyId;
                countyId = 0;
            }
        }
        String street = intent.getStringExtra("address");
        streetEdit.setText(street);
        // 创建地址选择器
        address = new ShopAddress();
        address.setProvinceId(provinceId);
        address.setCityId(cityId);
        address.setCountyId(countyId);
        regionPicker = new RegionPicker(this, this);
        // The picker is given the prefilled ShopAddress and the two views it works with.
        regionPicker.bind(address, provinceView, cityView);
        streetEdit.setOnFocusChangeListener(new StreetFocusListener(this));
    }

    @Override
    public void onClick(View widget)
    {
        switch (widget.getId())
        {
        case R.id.edit_address_province:
            regionPicker.showProvinces();
            break;

        case R.id.edit_address_city:
            regionPicker.showCities();
            break;

        case R.id.edit_address_submit:
            // 保存按钮
            if (address.getProvinceId() == 0)
            {
                showToast("");
                return;
            }
            if (address.getCityId() == 0)
            {
                showToast("");
                return;
            }
            String addressGroupName = "";
            String addressName = "";
            // Names are built only when the province is found; otherwise both names stay empty.
            // The group name is province plus city with no separator, and the full name adds the
            // county when one is set and found. Example: A, B and C give group "AB" and name
            // "ABC".
            RegionLocation region = regionPicker.getProvince(address.getProvinceId());
            if (region != null)
            {
                // 省级地址
                addressGroupName = region.getRegionName();
                region = regionPicker.getCity(address.getCityId());
                if (region != null)
                {
                    // 市级地址
                    addressGroupName = addressGroupName + region.getRegionName();
                }
                addressName = addressGroupName;
                if (address.getCountyId() > 0)
                {
                    region = regionPicker.getCounty(address.getCountyId());
                    if (region != null)
                    {
                        // 区级
                        addressName = addressGroupName + region.getRegionName();
                    }
                }
            }
            // 街道地址
            String detailedAddress = streetEdit.getText().toString().trim();
            // The id and street extras use the same keys onCreate read, alongside the two built
            // names and the echoed tag.
            Intent intent = new Intent();
            intent.putExtra(CustomAddContactActivity.extraTagKey, addressTag);
            intent.putExtra("regionName", addressName);
            intent.putExtra("regionGroupName", addressGroupName);
            intent.putExtra("areaid", address.getProvinceId());
            intent.putExtra("cityid", address.getCityId());
            intent.putExtra("regionid", address.getCountyId());
            intent.putExtra("address", detailedAddress);
            setResult(RESULT_OK, intent);
            finish();
            break;

        default:
            break;
        }
    }

}
