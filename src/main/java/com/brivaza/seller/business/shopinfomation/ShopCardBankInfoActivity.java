/*
 * Edits the payee and account of one bank card, which the caller passes as the "bankInfo" extra
 * together with a "bankIndex" (-1 when missing). If the card extra is absent the screen closes at
 * once; otherwise the views show the card's logo, name, payee and account. Saving checks the
 * trimmed payee (at least 2 chars) and account (at least 10), writes both back into the same card
 * object, and returns the card and its unchanged index with RESULT_OK. onCreate must run initViews
 * before loadBankInfo, because loading writes into the views that initViews looks up.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayout;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

public class ShopCardBankInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the caller and sent back unchanged in the result, so the caller can tell which
     * card was edited; -1 when no index was sent.
     */
    private int bankIndex;
    private BankCardInfo bankCardInfo;
    private ImageView bankLogoView;
    private TextView bankNameView;
    private ShopFormFieldLayout payeeLayout, accountLayout;
    
    /**
     * 初始化顶部导航条和各个视图
     */
    private void initViews() {
        
        /* 导航条右侧的保存按钮 */
        TopBarHelper topBar = getTopBarHelper();
        topBar.setTitleRes(R.string.shop_card_edit_bank_info_title);
        
        TextView saveText = new TextView(this);
        saveText.setText(R.string.public_submit);
        saveText.setTextAppearance(this, R.style.TopBar_Menu);
        saveText.setGravity(Gravity.CENTER_VERTICAL);
        // The save text has no id set, so onClick handles it in its default branch.
        saveText.setOnClickListener(this);
        topBar.setRightView(saveText);
        
        bankLogoView = (ImageView) findViewById(R.id.shop_card_bank_info_logo_imageview);
        bankNameView = (TextView) findViewById(R.id.shop_card_bank_info_name_testview);
        payeeLayout = (ShopFormFieldLayout) findViewById(R.id.shop_card_bank_info_payee_layout);
        accountLayout = (ShopFormFieldLayout) findViewById(R.id.shop_card_bank_info_account_layout);
        // Tapping anywhere on a field row moves focus to that row's editor.
        payeeLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
    }
    
    private void loadBankInfo() {
        bankCardInfo = (BankCardInfo) getIntent().getSerializableExtra("bankInfo");
        if (bankCardInfo == null) {
            // Without a card to edit there is nothing to show, so the activity closes without
            // setting a result.
            finish();
        } else {
            bankIndex = getIntent().getIntExtra("bankIndex", -1);
            
            ImageLoader2.displayImage(bankCardInfo.getBankImg(), bankLogoView);
            bankNameView.setText(bankCardInfo.getBankName());
            payeeLayout.setContent(bankCardInfo.getPayee());
            accountLayout.setContent(bankCardInfo.getAccount());
        }
    }
    
    private void saveBankInfo() {
        String payee = payeeLayout.getContent().trim();
        String account = accountLayout.getContent().trim();
        // For example, payee "  A " trims to "A" (1 char) and is rejected; account "123456789" (9
        // chars) fails the second check. Only the first failing rule shows its tip.
        if (payee.length() < 2) {
            showLongToastResource(R.string.shop_card_edit_bank_payee_tip);
        } else if (account.length() < 10) {
            showLongToastResource(R.string.shop_card_edit_bank_account_tip);
        } else {
            // The passed-in card is changed in place, keeping its bank name and image, and is then
            // returned whole.
            bankCardInfo.setPayee(payee);
            bankCardInfo.setAccount(account);
            // The keyboard is hidden before finishing so it does not stay open over the previous
            // screen.
            DensityUtil2.hideSoftInput(this);
            
            Intent intent = new Intent();
            intent.putExtra("bankInfo", bankCardInfo);
            intent.putExtra("bankIndex", bankIndex);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.shop_card_bank_info_payee_layout:
            payeeLayout.requestEditFocus();
            break;
        case R.id.shop_card_bank_info_account_layout:
            accountLayout.requestEditFocus();
            break;
        // Any click that is not one of the two field rows (here only the save text) triggers a
        // save.
        default://save
            saveBankInfo();
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_card_bank_info);
        initViews();
        loadBankInfo();
    }
}
