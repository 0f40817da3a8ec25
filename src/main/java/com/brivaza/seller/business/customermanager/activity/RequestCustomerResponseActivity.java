/*
 * Shows a customer found by search, passed in as the "get_data" extra, and opens the
 * request-message screen for that customer's user id. onCreate sets the title and binds the views,
 * then fills them from the extra, or shows an error toast and finishes when the extra is missing.
 * The request button is disabled when the found user is the signed-in user.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.SearchCustomer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * 搜索到的客户详情，可发送添加请求
 */
public class RequestCustomerResponseActivity extends BaseActivity implements
        View.OnClickListener {
    
    private CustomerRequests customerService = null;

    private ImageView portraitView;

    private TextView nameText;

    private TextView addressText;

    private TextView sourceText;

    private ImageView userIconView;

    private Button requestButton;
    
    /**
     * 客户
     */
    private SearchCustomer.CustomeInfo customerInfo;

    
    
    

    private void initViews() {
        this.portraitView = (ImageView) this
                .findViewById(R.id.customer_child_img);
        this.nameText = (TextView) this.findViewById(R.id.customer_child_name);
        this.addressText = (TextView) this.findViewById(R.id.address_content);
        this.sourceText = (TextView) this.findViewById(R.id.to_source);
        this.userIconView = (ImageView) this.findViewById(R.id.user_icon);
        requestButton = (Button) findViewById(R.id.request_customer);
        requestButton.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTopBar() {
       getTopBarHelper().setTitle("搜索客户");
    }

    public void addBackButton() {
        ImageLoader2.displayImage(customerInfo.getPortrait(), portraitView);
        ImageLoader2.displayImage(customerInfo.getUserCreditIcon(),
                userIconView);
        // 地区
        this.addressText.setText(customerInfo.getRegionName());
        // 昵称
        this.nameText.setText(customerInfo.getCustomerName());
        // The numeric userId is turned into a string and compared with the session uid. A match
        // disables the button, so no request can be sent to one's own account.
        if(String.valueOf(customerInfo.getUserId()).equals(UserSession.getInstance()
                .getUser().getUid())){
            requestButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.request_customer:
            // The user id is passed as a string built by concatenation.
            startActivity(SendRequestMessageActicity.createIntent(this, "" + this.customerInfo.getUserId()));
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.acticity_request_customer);
        this.customerService = new CustomerRequests(this);

        initTopBar();
        // initViews must run before addBackButton, which writes into the views it finds.
        initViews();
        customerInfo = (SearchCustomer.CustomeInfo) this.getIntent()
                .getSerializableExtra("get_data");
        // Without the extra, nothing is displayed and the activity closes after the toast.
        if (customerInfo != null) {
            addBackButton();
        } else{
            showLongToast("参数错误！");
            finish();
        }
    }

}
