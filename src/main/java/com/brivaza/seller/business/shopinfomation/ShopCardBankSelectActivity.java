/*
 * Lets the seller pick a bank for the card, then hands that bank on to ShopCardBankInfoActivity
 * for editing. onCreate wraps the layout in a reloadable page and calls loadBankList, which
 * requests the banks with ShopCardBankListCallback. showBankLists requires both lists and lays
 * each one out as a grid three banks wide, tagging every cell with its BankCardInfo. Tapping a
 * cell opens the edit screen with request code 0 and bankIndex -1. A RESULT_OK from that screen is
 * passed on unchanged to this activity's own caller, and then this activity finishes.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.model.shop.BankList;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 选择银行
 *
 */
public class ShopCardBankSelectActivity extends BaseActivity implements View.OnClickListener {
	LoadingView2 pageLayout;
    private ShopManagerApi shopApi;
    LinearLayout list1Layout;
    private LinearLayout list2Layout;

    /**
     * A new row starts at each index divisible by 3. For example, 7 banks make rows at i = 0, 3
     * and 6, and the last row holds one cell. An empty list adds no rows, so rowLayout is never
     * used while still null.
     */
    private void fillBankGrid(LinearLayout parentLayout, ArrayList<BankCardInfo> bankList,
            LinearLayout.LayoutParams rowParams, 
            LinearLayout.LayoutParams itemParams) {
        
        LinearLayout rowLayout = null;
        for (int i = 0; i < bankList.size(); i++) { //一行三个
            if (i % 3 == 0) {
                rowLayout = new LinearLayout(this);
                parentLayout.addView(rowLayout, rowParams);
            }
            View itemView = View.inflate(this, R.layout.item_shop_card_bank, null);
            rowLayout.addView(itemView, itemParams);
            
            BankCardInfo bankCardInfo = bankList.get(i);
            
            ImageView logoView = (ImageView) itemView.findViewById(R.id.shop_card_bank_list_logo_imageview);
            ImageLoader2.displayImage(bankCardInfo.getBankImg(), logoView);
            
            TextView bankNameView = (TextView) itemView.findViewById(R.id.shop_card_bank_list_name_textview);
            bankNameView.setText(bankCardInfo.getBankName());
            
            // The tag carries the bank to onClick, which acts only on views that have one.
            itemView.setTag(bankCardInfo);
            itemView.setOnClickListener(this);
        }
    }
    
    void showBankLists(BankList bankList) {
        // Both lists are required; if either is missing the user sees an error and the screen
        // closes with no result.
        if (bankList == null || bankList.getList1() == null || bankList.getList2() == null) {
            showLongToast("银行数据出错");
            finish();
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Each cell is one third of the screen width minus 16dp. For example, 1080px at
            // density 3 gives 1080 − 48 = 1032 and cells 344px wide, with the remainder from
            // integer division dropped.
            int w = dm.widthPixels - DensityUtil2.dip2px(this, 16.0F);
            int iw = w / 3;
            
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    iw, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same rowParams and itemParams objects are shared by every row and cell in both
            // grids.
            fillBankGrid(list1Layout, bankList.getList1(), rowParams, itemParams);
            fillBankGrid(list2Layout, bankList.getList2(), rowParams, itemParams);
        }
    }
    
    /**
     * 初始化顶部导航条和银行列表视图
     */
    private void initViews() {
        
        getTopBarHelper().setTitleRes(R.string.shop_card_edit_bank_title);
        
        list1Layout = (LinearLayout) findViewById(R.id.shop_card_bank_list1_layout);
        list2Layout = (LinearLayout) findViewById(R.id.shop_card_bank_list2_layout);
    }
    
    final void loadBankList() {
        shopApi.getBankList(new ShopCardBankListCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The edit screen's data (the edited card and index -1) is forwarded as-is, so the
            // caller of this screen gets the same extras ShopCardBankInfoActivity set.
            setResult(RESULT_OK, data);
            finish();
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            BankCardInfo bankCardInfo = (BankCardInfo) v.getTag();
            
            Intent intent = new Intent(this, ShopCardBankInfoActivity.class);
            intent.putExtra("bankInfo", bankCardInfo);
            // -1 marks the card as newly chosen rather than an existing entry.
            intent.putExtra("bankIndex", -1);
            startActivityForResult(intent, 0);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopApi = new ShopManagerApi(this);
        pageLayout = new PageLayoutBuilder(this).build();
        // The reload listener holds this activity so a failed load can be retried from the page.
        pageLayout.setReloadListener(new ShopCardBankSelectRetryListener(this));
        setContentView(pageLayout.createContentView(R.layout.activity_shop_card_bank_list));
        // initViews must follow setContentView so the list layouts are found before the bank list
        // fills them.
        initViews();
        
        loadBankList();
    }
    
    @Override
    protected void onDestroy() {
        // Pending bank-list requests are cancelled before super.onDestroy.
        shopApi.cancelAll();
        super.onDestroy();
    }
}
