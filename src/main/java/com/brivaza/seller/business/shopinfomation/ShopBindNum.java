/*
 * Lets the seller edit one profile field: WeChat, QQ, email, nickname or shop name. The field is
 * picked by the type extra that createIntent stores. onCreate maps that type to a title, hint,
 * request key (fieldKey) and numeric code, and sets input limits to match. The top-bar save button
 * is built before that mapping runs, because some branches give the button an id and set the
 * top-bar title. The three submit methods each validate the trimmed input, show the shared
 * progress dialog, and hand the value to one of the two API objects with a callback that holds
 * this activity and the value.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi2;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

/**
 * 修改店铺信息:微信、QQ、邮箱、昵称或店铺名称
 */
public class ShopBindNum extends BaseActivity {
    
    /**
     * Built in code rather than the layout and placed as the top bar's right view. The nickname
     * and shop-name branches in onCreate give it a resource id; the other types leave its id unset
     * here.
     */
    private TextView saveButton;
    private TextView typeView;
    private EditText inputView;
    private TopBarHelper topBar;
    /**
     * Set with fieldKey in onCreate: 291 weixin, 292 qq, 293 email, 294 ownerName, 295 shop_name.
     */
    private int fieldCode;
    private ShopManagerApi shopApi;
    private ShopManagerApi2 shopNameApi;
    CustomProgressDialog progressDialog;
    
    private String title;
    /**
     * Request key chosen in onCreate from the type extra, for example "qq" gives "qqNumber". The
     * same value then selects the keyboard type or length filter.
     */
    String fieldKey;
    /**
     * Extra name for the type string, written by createIntent and read back in onCreate.
     */
    private static String extraKeyType = "setnum";

    
    
    /**
     * For example, createIntent(ctx, "qq", "12345") opens this screen titled for QQ, with "12345"
     * already in the box and a numeric keyboard.
     */
    public static Intent createIntent(Context context, String type, String content) {
        Intent intent = new Intent(context, ShopBindNum.class);
        intent.putExtra(extraKeyType, type);
        intent.putExtra("key_content", content);
        return intent;
    }
    
    /**
     * 提交号码
     */
    void submitNumber(String fieldKey) {
        // The trimmed input is the value sent, and fieldKey is passed through as the first argument
        // to setUserInfo. Blank or whitespace-only input only shows a toast and sends no request.
        String input = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.show(ShopBindNum.this, "请输入要设置的号码。");
        } else {
            progressDialog.show();
            // The callback gets both this activity and the exact trimmed string that was sent.
            // Because the dialog is shown before the request, the callback is the only place left
            // to dismiss it.
            shopApi.setUserInfo(fieldKey, input, new ShopBindNumResultCallback(this, input));
        }
    }
    
    private void initSaveMenu() {
        topBar = getTopBarHelper();
        saveButton = new TextView(ShopBindNum.this);
        saveButton.setText("保存");
        saveButton.setTextAppearance(ShopBindNum.this, R.style.TopBar_Menu);
        saveButton.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setRightView(saveButton);
        saveButton.setOnClickListener(new ShopBindNumClickListener(this));
    }
    
    /**
     * 提交店铺名称
     */
    final void submitShopName() {
        String shopString = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(shopString)) {
            ToastUtil.show(ShopBindNum.this, "请输入店铺名称");
        } else {
            progressDialog.show();
            // Shop-name input is only checked for being blank here; its length is capped at 20 by
            // the filter that onCreate installs.
            shopNameApi.setStoreName(shopString, new ShopNameSaveCallback(this, shopString));
        }
    }
    
    /**
     * 提交昵称,长度须为5-15个字符
     */
    public void submitNickname() {
        // Blank input is checked before the length, so it gets the "enter a nickname" toast rather
        // than the range toast. The count from TextColorUtil.getCharLength must lie between 5 and
        // 15 inclusive.
        final String nicknameString = inputView.getText().toString().trim();
        int charSize = TextColorUtil.getCharLength(nicknameString);
        if (TextUtils.isEmpty(nicknameString)){
            ToastUtil.show(ShopBindNum.this, "请输入昵称");
        } else if (charSize <5 || charSize >15) {
            ToastUtil.show(ShopBindNum.this, "请输入5-15个字符");
        } else {
            progressDialog.show();
            // The nickname goes through modifyNickname rather than setUserInfo, so fieldKey
            // "owner" is not part of this request.
            shopApi.modifyNickname(nicknameString, new ShopBindNumErrorCallback(this, nicknameString));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopbind_num);
        // The dialog and both API objects are created before initSaveMenu attaches the click
        // listener, so a tap can never reach a submit method while they are still null.
        progressDialog = CustomProgressDialog.create(this, "", "数据正在同步中...");
        shopApi = new ShopManagerApi(this);
        shopNameApi = new ShopManagerApi2(this);
        // Must run before the type branches below, which call saveButton.setId and
        // topBar.setTitle.
        initSaveMenu();
        typeView = (TextView) findViewById(R.id.num_type);
        inputView = (EditText) findViewById(R.id.input_qqnum);
        final Intent intent = getIntent();
        if (intent == null) {
            ToastUtil.show(ShopBindNum.this, "参数错误！");
        } else {
            final String typeData = intent.getStringExtra(extraKeyType);
            final String content = intent.getStringExtra("key_content");
            // The input box is prefilled with the current value from the caller's "key_content"
            // extra.
            inputView.setText(content);
            if (typeData.equals("weixin")) {
                inputView.setHint("请输入个人微信账号");
                title = "我的微信";
                fieldKey = "wxNumber";
                fieldCode = 291;
            } else if (typeData.equals("qq")) {
                inputView.setHint("请输入个人QQ账号");
                title = "我的QQ";
                fieldKey = "qqNumber";
                fieldCode = 292;
            } else if (typeData.equals("email")) {
                title = "邮箱设置";
                inputView.setHint("请输入邮箱");
                fieldKey = "email";
                fieldCode = 293;
            } else if (typeData.equals("ownerName")) {
                typeView.setVisibility(View.VISIBLE);
                inputView.setHint("请输入我的昵称");
                title = "我的昵称";
                fieldKey = "owner";
                saveButton.setId(R.id.shop_bind_num_save);
                fieldCode = 294; 
                topBar.setTitle(title);
            } else if (typeData.equals("shop_name")) {
                typeView.setVisibility(View.VISIBLE);
                // Only the shop-name type shows this notice: once saved, the name can no longer be
                // changed.
                typeView.setText("保存后，店铺名称将无法修改哦!");
                inputView.setHint("请输入店铺名称");
                title = "店铺名称";
                fieldKey = "shopname";
                saveButton.setId(R.id.shop_name_save);
                fieldCode = 295;
                topBar.setTitle(title);
            }
            
            // The limits follow fieldKey: QQ gets a numeric keyboard, email an email variation,
            // nickname a 15-char cap and shop name a 20-char cap. setFilters replaces any filters
            // the view already had.
            if (fieldKey.equals("qqNumber")) {
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (fieldKey.equals("email")) {
                inputView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (fieldKey.equals("owner")) {
                // The filter counts Java chars, while submitNickname checks the 5–15 range with
                // TextColorUtil.getCharLength, so the two limits use separate measures.
                inputView.setFilters(new InputFilter[] {new LengthFilter(15)});
            } else if (fieldKey.equalsIgnoreCase("shopname")) {
                inputView.setFilters(new InputFilter[] {new LengthFilter(20)});
            }
            // Sets the title for every type, including the three branches that did not set it
            // above.
            topBar.setTitle(title);
        }
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both API objects were built with this activity in onCreate; release and cancelAll are
        // called on them after super.onDestroy.
        shopNameApi.release();
        shopApi.cancelAll();
    }
    

}
