/*
 * Lets the seller edit a shop address. Province and city come from a RegionPicker that calls back
 * into this activity, and the street is typed into the third form field. onCreate must run first:
 * it fills formLayouts with the three bound fields that findFormLayout searches, and it reads the
 * incoming ShopAddress, which it also passes to the picker through init. On submit the address is
 * checked, its street and combined address text are set, and it is returned under "param_address"
 * with RESULT_OK.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.region.RegionPicker;
import com.brivaza.seller.region.RegionSelectListener;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.shop.ShopFormFieldLayout;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Title: 编辑商家地址Activity
 */
public class ShopInfoAddressActivity extends BaseActivity implements OnClickListener, RegionSelectListener {
    private RegionPicker regionPicker;
    private ShopAddress address;
    /**
     * Filled in onCreate in province, city, street order, and onCreate relies on index 0 being the
     * province field.
     */
    private ArrayList<ShopFormFieldLayout> formLayouts;

    /**
     * 初始化FormLayout，绑定事件
     * @param id    控件Id
     */
    private void bindFormLayout(int id) {
        // The cast assumes the id refers to a ShopFormFieldLayout in the inflated layout. The
        // activity becomes the click handler so that onClick can route by view id.
        ShopFormFieldLayout layout = (ShopFormFieldLayout) findViewById(id);
        layout.setOnClickListener(this);
        formLayouts.add(layout);
    }

    /**
     * 获取指定ID的FormLayout
     * @param formId    ID
     * @return FormLayout对象
     */
    private ShopFormFieldLayout findFormLayout(int formId) {
        // Linear scan over the bound fields. It returns null for an id never passed to
        // bindFormLayout, so callers use only the three bound ids.
        Iterator<ShopFormFieldLayout> iter = formLayouts.iterator();
        while (iter.hasNext()) {
            ShopFormFieldLayout formLayout = iter.next();
            if (formLayout.getId() == formId) return formLayout;
        }
        return null;
    }

    /* 以下是RegionPicker回调实现 */
    @Override
    public final void onProvinceSelected(RegionLocation province) {
        findFormLayout(R.id.shop_info_address_province_layout)
                .setContent(province.toString());
        // Clearing the city stops a city from the previous province from staying on screen after
        // the province changes.
        findFormLayout(R.id.shop_info_address_city_layout).setContent("");
    }

    @Override
    public final void onCitySelected(RegionLocation province, RegionLocation city) {
        String location = province.toString();
        // With city null only the province text is shown. Otherwise the two are joined by one
        // space, so province P and city C show as "P C".
        if (city != null) location += (" " + city.toString());
        findFormLayout(R.id.shop_info_address_city_layout).setContent(location);
    }

    @Override
    public final void onStreetSelected(RegionLocation province, RegionLocation city,
                                       RegionLocation street, String customAddress) {
    }

    // 处理Topbar与View的事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.shop_info_address_province_layout: // 省市区选择框
            regionPicker.showProvincePicker(); // 开始从头选择
            break;
        case R.id.shop_info_address_city_layout:
            regionPicker.showCityPicker(); // 只选择市区
            break;
        case R.id.shop_info_address_street_layout: // 单击具体地址时获取编辑框焦点
            findFormLayout(R.id.shop_info_address_street_layout).requestEditFocus();
            break;
        // The topbar submit button is created without an id, so getId returns View.NO_ID and the
        // click lands in this branch.
        default: // 编辑完成，提交数据
            // A zero id at either level counts as not chosen. The check reads the same ShopAddress
            // object that was handed to regionPicker.init.
            if (address.getProvinceId() == 0 || address.getCityId() == 0) {
                showToastById(R.string.shop_info_address_save_tip1);
                break;
            }

            // The street is trimmed before it is stored, so input made only of spaces fails the
            // length check below.
            address.setStreet(findFormLayout(R.id.shop_info_address_street_layout).getValue().trim());
            if (address.getStreet().length() == 0) {
                showToastById(R.string.shop_info_address_street_tip1);
                break;
            }

            KeyboardUtil.hideKeyboard(this); // 隐藏软键盘

            // 把地址中间空格都换成一个空格
            String location = new StringBuilder()
                .append(findFormLayout(R.id.shop_info_address_province_layout).getValue())
                .append(" ")
                .append(findFormLayout(R.id.shop_info_address_city_layout).getValue())
                .append(" ")
                .append(findFormLayout(R.id.shop_info_address_street_layout).getValue()).toString()
                    .replaceAll("\\s+", " ");
            // The joined text uses the untrimmed field values, and replaceAll collapses each run
            // of whitespace. So "P", "C" and " X " become "P C X ".
            address.setAddress(location);

            // 返回数据
            Intent intent = new Intent();
            // Putting the address in the extra relies on ShopAddress being Serializable, which
            // matches how onCreate reads it back with getSerializableExtra.
            intent.putExtra("param_address", address);
            setResult(RESULT_OK, intent);
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info_address);

        // 添加Topbar右边的提交按钮
        TitleBar topBar = getTitleBar();
        topBar.setTitle(R.string.shop_info_address_label);
        TextView button = new TextView(this);
        button.setText(R.string.public_submit);
        button.setTextAppearance(this, R.style.TopBar_Menu);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setOnClickListener(this);
        topBar.addRightView(button);

        formLayouts = new ArrayList<ShopFormFieldLayout>();
        bindFormLayout(R.id.shop_info_address_province_layout);
        bindFormLayout(R.id.shop_info_address_city_layout);
        bindFormLayout(R.id.shop_info_address_street_layout);
        // The province field's content view is made focusable in touch mode and then given focus,
        // so the street editor is not the focused view when the screen opens.
        View editor = formLayouts.get(0).getContentView();
        editor.setFocusableInTouchMode(true);
        editor.requestFocus();

        // 初始化地址地域选择器
        regionPicker = new RegionPicker(this, this);
        address = (ShopAddress) getIntent().getSerializableExtra("param_address");
        // Without an incoming address a fresh ShopAddress is used, so the later init and submit
        // code never see null.
        if (address == null) address = new ShopAddress();
        regionPicker.init(address,
                findFormLayout(R.id.shop_info_address_province_layout).getContentView(),
                findFormLayout(R.id.shop_info_address_city_layout).getContentView());
        // Only the street is filled here, because the province and city content views are handed
        // to the picker in init.
        findFormLayout(R.id.shop_info_address_street_layout).setContent(address.getStreet());
    }
}
