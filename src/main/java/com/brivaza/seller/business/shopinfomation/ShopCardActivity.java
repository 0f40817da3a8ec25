/*
 * Shows the shop's business card and lets the seller edit it or send it by SMS. onCreate shows a
 * loading page and calls fetchCardInfo, which requests the card through shopApi with
 * ShopCardLoadCallback. bindCardInfo then fills every view from the shared cardInfo field, which
 * must be non-null by then. editCard opens ShopCardEditActivity with request code 0, and
 * onActivityResult takes the returned CardInfo and rebinds it. sendCardBySms turns the same
 * cardInfo into plain text and hands it to an SMS app.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

/**
 * 查看店铺名片
 * 
 */

@PageAnalytics
public class ShopCardActivity extends BaseActivity {
    /**
     * Created in onCreate before fetchCardInfo uses it, and cancelled in onDestroy before
     * super.onDestroy.
     */
    private ShopManagerApi shopApi;
    	  /**
    	   * Wraps activity_shop_card with loading and reload states; its reload listener holds
    	   * this activity.
    	   */
    	  LoadingView2 pageLayout;
       /**
        * Current card data. bindCardInfo, editCard and sendCardBySms all read it, and
        * onActivityResult replaces it after an edit.
        */
       CardInfo cardInfo;
       boolean loaded = false;
       CustomProgressDialog progressDialog;
      
    /**
     * The view under viewId is cast to TextView, so every id passed here must be a TextView in
     * activity_shop_card.
     */
    private void setTextById(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }
    
    /**
     * 加载店铺名片
     */
    final void fetchCardInfo() {
        // The dialog is shown before the request and is left for the callback to close; onCreate
        // creates it first, so it exists here.
        progressDialog.show();
        shopApi.getStoreCardInfo(new ShopCardLoadCallback(this));
    }
    
    final void bindCardInfo() {
        ImageView portraitView = (ImageView) findViewById(R.id.shop_card_portrait_imageview);
        TextView shopnameView = (TextView) findViewById(R.id.shop_card_shopname_textview);
        
        // The locally stored store data takes priority for the logo and name; cardInfo's portrait
        // and store name are used only when none is stored.
        StoreData store = ShopPreferences.getStoreData(ShopCardActivity.this);
        if (store != null) {
            // The same loader with the same last argument (12) is used in both branches, so the
            // two sources look alike on screen.
            ShopHomeFragment.loadStoreLogo(this, portraitView, store.getStoreLogo(), 12);
            shopnameView.setText(store.getStoreName());
        } else {
            ShopHomeFragment.loadStoreLogo(this, portraitView, cardInfo.getPortrait(), 12);
            shopnameView.setText(cardInfo.getStoreName());
        }
        
        TextView locationView = (TextView) findViewById(R.id.shop_card_location_textview);
        locationView.setText(cardInfo.getRegionName());
        
        setTextById(R.id.shop_card_info_truename_textview, cardInfo.getRealName());
        setTextById(R.id.shop_card_info_mobile_textview, cardInfo.getMobile());
        setTextById(R.id.shop_card_info_phone_textview, cardInfo.getTel());
        setTextById(R.id.shop_card_info_fax_textview, cardInfo.getFax());
        setTextById(R.id.shop_card_info_mail_textview, cardInfo.getEmail());
        setTextById(R.id.shop_card_info_qq_textview, cardInfo.getQq());
        setTextById(R.id.shop_card_info_address_textview, cardInfo.getUserAddress());
        
        // Builds lines joined with "<br>", one block per card. For example, cards A (payee p1,
        // account a1) and B (p2, a2) become "[A]<br>p1 a1<br>[B]<br>p2 a2<br>", and then the final
        // 4 chars are cut off. With a null or empty list the text stays "".
        String bankInfo = "";
        if (cardInfo.getBankInfo() != null) {
            for (BankCardInfo bankCardInfo : cardInfo.getBankInfo()) {
                bankInfo += "["+bankCardInfo.getBankName() + "]<br>" + 
                        bankCardInfo.getPayee() + " " + bankCardInfo.getAccount() + "<br>";
            }
            if (bankInfo.length() > 0) {
                // 去掉末尾的"<br>"
                bankInfo = bankInfo.substring(0, bankInfo.length() - 4);
            }
        }
        setTextById(R.id.shop_card_info_bank_textview, 
                TextColorUtil.colorize(bankInfo, this, new int[]{R.color.textColor_1}));
        
        TextView remarkView = (TextView) findViewById(R.id.shop_card_info_remark_textview);
        // The remark TextView sits inside a parent layout. That parent and its previous and next
        // siblings are shown or hidden together, so the row never appears without its neighbours
        // or leaves them behind on its own.
        View remarkLayout = (View) remarkView.getParent();
        
        View remarkPrevView = ViewUtil.getPreviousSibling(remarkLayout);
        View remarkNextView = ViewUtil.getNextSibling(remarkLayout);
        if (cardInfo.getRemark().length() == 0) {
            remarkLayout.setVisibility(View.GONE);
            remarkPrevView.setVisibility(View.GONE);
            remarkNextView.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkPrevView.setVisibility(View.VISIBLE);
            remarkNextView.setVisibility(View.VISIBLE);
            remarkView.setText(cardInfo.getRemark());
        }
    }
    
    /**
     * 编辑店铺名片
     */
    final void editCard() {
        // Does nothing until a card has been loaded. Request code 0 is what onActivityResult
        // checks before it accepts the edited card.
        if (cardInfo != null) {
            Intent intent = new Intent(this, ShopCardEditActivity.class);
            intent.putExtra("cardInfo", cardInfo);
            startActivityForResult(intent, 0);
        }
    }
    
    /**
     * 通过短信发送名片
     */
    final void sendCardBySms() {
        // The real name is required: without it only the tip is shown and no SMS is composed.
        if (cardInfo.getRealName().length() == 0) {
            showLongToastResource(R.string.shop_card_send_tip);
        } else {
            StringBuilder smsText = new StringBuilder(200);
            // The name label has its U+3000 ideographic spaces removed before use. Each later
            // field is added only when it is non-empty, one "label value" line per field ending in
            // "\n". For example, name "Li" with mobile "138" gives "<name label>Li\n<mobile
            // label>138\n".
            smsText.append(getString(R.string.shop_card_name)
                    .replaceAll("\\u3000", ""))
                    .append(cardInfo.getRealName()).append("\n");
            if (cardInfo.getMobile().length() > 0) {
                smsText.append(getString(R.string.shop_card_mobile))
                        .append(cardInfo.getMobile()).append("\n");
            }
            if (cardInfo.getTel().length() > 0) {
                smsText.append(getString(R.string.shop_card_phone))
                        .append(cardInfo.getTel()).append("\n");
            }
            if (cardInfo.getFax().length() > 0) {
                smsText.append(getString(R.string.shop_card_fax))
                        .append(cardInfo.getFax()).append("\n");
            }
            if (cardInfo.getEmail().length() > 0) {
                smsText.append(getString(R.string.shop_card_email))
                        .append(cardInfo.getEmail()).append("\n");
            }
            if (cardInfo.getQq().length() > 0) {
                // The QQ label has its no-break spaces (\xa0) removed, just as the name label
                // loses its ideographic spaces.
                smsText.append(getString(R.string.shop_card_qq).replaceAll("\\xa0", ""))
                        .append(cardInfo.getQq()).append("\n");
            }
            if (cardInfo.getUserAddress().length() > 0) {
                smsText.append(getString(R.string.shop_card_address))
                        .append(cardInfo.getUserAddress()).append("\n");
            }
            if (cardInfo.getBankInfo().size() > 0) {
                // The bank label is written once, followed by one line per card in the form "bank
                // payee account".
                String bankInfoText = getString(R.string.shop_card_bankinfo);;
                for (BankCardInfo bankCardInfo : cardInfo.getBankInfo()) {
                    bankInfoText += bankCardInfo.getBankName() + " " + bankCardInfo.getPayee() + " " + bankCardInfo.getAccount() + "\n";
                }
                smsText.append(bankInfoText);
            }
            if (cardInfo.getRemark().length() > 0) {
                smsText.append(getString(R.string.shop_card_remark))
                .append(cardInfo.getRemark()).append("\n");
            }
            
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_SENDTO);
            // An "smsto:" URI with no number opens the SMS composer with the body filled in and no
            // recipient, so the user picks who to send it to.
            intent.setData(Uri.parse("smsto:"));
            intent.putExtra("sms_body", smsText.toString());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 0 (the edit from editCard) with RESULT_OK and data. A
        // cancelled edit leaves the shown card unchanged.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            cardInfo = (CardInfo) data.getSerializableExtra("cardInfo");
            bindCardInfo();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopApi = new ShopManagerApi(this);
        progressDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
        pageLayout = new PageLayoutBuilder(this).build();
        // The content view is wrapped by pageLayout, so activity_shop_card's views sit inside the
        // loading container.
        pageLayout.setReloadListener(new ShopCardRefreshListener(this));
        // The content view is set before initViews, which looks up the send button by id.
        setContentView(pageLayout.createContentView(R.layout.activity_shop_card));
        // The loading state is shown before the first request goes out.
        pageLayout.showLoading();
        initViews();
        fetchCardInfo();
    }
    
    /**
     * 初始化顶部导航条的编辑按钮和发送按钮
     */
    private void initViews() {
        TopBarHelper topBar = getTopBarHelper();
        topBar.setTitleRes(R.string.shop_manager_card);
        
        TextView editButton = new TextView(this);
        editButton.setText("编辑");
        editButton.setTextAppearance(this, R.style.TopBar_Menu);
        editButton.setGravity(Gravity.CENTER_VERTICAL);
        // Edit button is created in code and placed on the right of the top bar, just like the
        // save button on the other screens here.
        editButton.setOnClickListener(new ShopCardRefreshClickListener(this));
        topBar.setRightView(editButton);
        
        // This id must exist in activity_shop_card, or findViewById returns null here.
        findViewById(R.id.shop_card_info_send_button).setOnClickListener(new ShopCardReloadClickListener(this));
    }
    
    @Override
    protected void onDestroy() {
        // Outstanding requests are cancelled before the activity is torn down.
        shopApi.cancelAll();
        super.onDestroy();
    }
}
