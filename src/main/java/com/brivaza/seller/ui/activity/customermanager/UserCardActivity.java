/*
 * Shows a buyer's card for the user id passed in the intent and lets the seller add that buyer as
 * a customer. onCreate checks the id, builds a PageLayout around the card layout, wires the submit
 * button, and starts loading through addLeftBackButton. addLeftBackButton puts the page in its
 * loading state and asks CustomerApi for the card, with a LoadCardCallback bound to this activity.
 * showCardInfo reads cardInfo, so cardInfo must be set before it runs. It fills the fields and
 * sets the isAdded flag from the local customer store, and addCustomer then uses that flag.
 * onDestroy cancels any requests still pending.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.seller.AppManager;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

/**
 * 买家名片
 */
@Deprecated
public class UserCardActivity extends BaseActivity{

    PageLayout contentLayout;
    CardInfo cardInfo;
    private ProgressDialog waitDialog;
    private CustomerApi cardDataManager;
    int userId;
    Button submitButton;
    boolean isAdded; //已添加为客户

    /**
     * Finds the TextView, makes its parent row visible and sets the text. An id that is not in the
     * layout is skipped without error. The parent must be a View for the cast to succeed.
     */
    private void showField(String text, int id){
        TextView itemView = (TextView) findViewById(id);
        if(itemView != null) {
            ((View) itemView.getParent()).setVisibility(View.VISIBLE);
            itemView.setText(text);
        }
    }    

    /**
     * 未添加时打开添加客户页面
     */
    void addCustomer(){
        // isAdded stays false until showCardInfo has run, so a click before the card loads opens
        // the add page.
        if(!isAdded){
            Intent intent = new Intent(this, CustomAddContactActivity.class);
            // Passes fixed add-type and source values along with the buyer id to the add-contact
            // page.
            intent.putExtra("addtype", "4");
            intent.putExtra("user_id", userId);
            intent.putExtra("customer_source", 1);
            startActivity(intent);
            // Closes the card so that going back from the add page does not return here.
            finish();
        }else{
            showToastById(R.string.mecard_personal_info_added);
        }
    }

    /**
     * 显示名片信息
     */
    void showCardInfo(){
        // The lookup is keyed by both the buyer id and the logged-in user's uid. A non-null record
        // means this seller has already added this buyer.
        isAdded = CustomerDao.findCustomer(userId, AppManager.getInstance().getUser().getUid()) != null;
        showField(cardInfo.getRealName(), R.id.mecard_personal_info_name);
        showField(cardInfo.getStoreName(), R.id.mecard_personal_info_shop);
        showField(cardInfo.getMobile(), R.id.mecard_personal_contact_mobile);
        showField(cardInfo.getTel(), R.id.mecard_personal_contact_telephone);
        showField(cardInfo.getQq(), R.id.mecard_personal_contact_qq);
        showField(cardInfo.getFax(), R.id.mecard_personal_contact_fax);
        showField(cardInfo.getEmail(), R.id.mecard_personal_contact_email);
        showField(cardInfo.getUserAddress(), R.id.mecard_personal_info_address);
        String bankText = "";
        // Each bank entry adds two lines, "bank payee" and then "account". For example, two
        // entries give "B1 P1\nA1\nB2 P2\nA2\n", and the final newline is cut below. An empty list
        // leaves "", and the row is still shown, with no text.
        for(BankCardInfo info : cardInfo.getBankInfo()){
            bankText = bankText + info.getBankName() + " " + info.getPayee() + "\n" + info.getAccount() + "\n";
        }
        //去掉末尾的换行
        showField(bankText.length() > 0 ? bankText.substring(0, bankText.length() - 1) : bankText, R.id.mecard_personal_bank_info);
        // getRemark() must not return null here. An empty remark hides the whole remark row
        // instead of showing a blank one.
        if(cardInfo.getRemark().length() > 0){
            showField(cardInfo.getRemark(), R.id.mecard_personal_remark);
        }else{
            ((View) findViewById(R.id.mecard_personal_remark).getParent()).setVisibility(View.GONE);
        }
        submitButton.setText(!isAdded ? R.string.mecard_personal_info_submit : R.string.mecard_personal_info_added);
    }

    /**
     * 加载用户的名片信息
     */
    final void addLeftBackButton(){
        // The loading state is shown before the request, so the page stays in that state until the
        // callback handles the result.
        contentLayout.showLoading();
        cardDataManager.getUserCard(userId, new LoadCardCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getIntExtra("user_id", 0);
        // A missing extra defaults to 0, so an absent id and a non-positive id both end the
        // activity with a toast. The return stops any API client or view from being created.
        if(userId <= 0){
            showToastById(R.string.mecard_invalid_card);
            finish();
            return;
        }
        cardDataManager = new CustomerApi(this);

        contentLayout = new PageLayoutBuilder(this).build();
        contentLayout.setContentListener(new ContentListener(this));
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(contentLayout.wrapContent(R.layout.activity_mecard));
        getTitleBar().setTitle(R.string.mecard_personal_card);
        waitDialog = new ProgressDialog(this);
        waitDialog.setTitle(R.string.general_wait);
        submitButton = (Button) findViewById(R.id.mecard_add_btn);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        addLeftBackButton();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate returned early, before cardDataManager was
        // created.
        if (cardDataManager != null) {
            cardDataManager.cancelAll();
        }
        super.onDestroy();
    }


}
