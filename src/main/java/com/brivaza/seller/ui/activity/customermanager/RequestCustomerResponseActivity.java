/*
 * Shows the profile of one searched user, passed in as a serialized CustomeInfo under the
 * "get_data" extra, and lets the seller open the request-message screen for that user. onCreate
 * binds the views, fills them from the extra and disables the request button when the user is the
 * logged-in seller. onClick reads the same customerInfo field, so it relies on onCreate having
 * stored a non-null model.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.model.customermanager.SearchCustomer.CustomeInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * 请求添加好友的处理界面
 */
public class RequestCustomerResponseActivity extends BaseActivity implements
        OnClickListener {

    private ImageView userIconView;
    private CustomerApi customerApi;
    private TextView customerNameView;
    private ImageView customerImage;
    private TextView addressView;
    private TextView sourceView;
    private Button requestButton;
    //客户个人信息数据模型
    private CustomeInfo customerInfo;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.request_customer:
                // The numeric user ID is passed as text; concatenating it with an empty string
                // turns 42 into "42".
                startActivity(SendRequestMessageActicity.createIntent(this,customerInfo.getUserId()+""));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_request_customer);
        //初始化请求类
        customerApi = new CustomerApi(this);
        getTitleBar().setTitle("搜索客户");

        //初始化视图
        customerImage = (ImageView) findViewById(R.id.customer_child_img);
        customerNameView = (TextView) findViewById(R.id.customer_child_name);
        addressView = (TextView) findViewById(R.id.address_content);
        sourceView = (TextView) findViewById(R.id.to_source);
        userIconView = (ImageView) findViewById(R.id.user_icon);
        requestButton = (Button) findViewById(R.id.request_customer);
        //添加事件
        requestButton.setOnClickListener(this);
        //获取上个界面传来的客户个人信息数据模型
        customerInfo = (CustomeInfo) getIntent().getSerializableExtra("get_data");
        // Without the extra there is nothing to show, so the screen reports the parameter error
        // and closes with its views left empty.
        if(customerInfo==null){
            showToast("参数错误！");
            finish();
        }else{
            //填充数据到视图
            ImageLoader2.display(customerInfo.getPortrait(), customerImage);
            ImageLoader2.display(customerInfo.getUserCreditIcon(), userIconView);
            addressView.setText(customerInfo.getRegionName());
            customerNameView.setText(customerInfo.getCustomerName());

            String uid = AppSession.getInstance().getLoginUser().getUid();
            // The login UID is held as a String, so the user's numeric ID is converted before
            // comparing; for user 42 the check is "42".equals(uid).
            if (String.valueOf(customerInfo.getUserId()).equals(uid)) {
                //不能添加自己为客户
                requestButton.setEnabled(false);
            }

        }
    }
}
