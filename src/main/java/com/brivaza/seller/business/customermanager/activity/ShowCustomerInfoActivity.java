package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

public class ShowCustomerInfoActivity extends BaseActivity {

    private String gradeName = "";

    Customer customer = null;
    private ImageView portraitView = null;
    private TextView nameView = null;
    private TextView addressView = null;
    private TextView sourceView = null;
    private TextView gradeView = null;
    private LinearLayout addressLayout = null;

    private void initViews() {
        TopBarHelper topbar = getTopBarHelper();
        topbar.setTitle("客户信息");

        portraitView = (ImageView) findViewById(R.id.customer_info_portrait);
        nameView = (TextView) findViewById(R.id.customer_info_name);
        addressLayout = (LinearLayout) findViewById(R.id.customer_info_address_layout);
        addressView = (TextView) findViewById(R.id.customer_info_address);
        sourceView = (TextView) findViewById(R.id.customer_info_from);
        gradeView = (TextView) findViewById(R.id.customer_info_grade_name);

        Button button = (Button) findViewById(R.id.customer_info_edit_button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This passes the customer as loaded. In this class, bindCustomer runs only from
                // onCreate.
                startActivity(EditCustomerInfoActivity.createIntent(ShowCustomerInfoActivity.this, customer));
            }
        });
    }

    private void bindCustomer() {
        if (customer != null) {
            // The size is a fifth of the layout width (integer division), e.g. 200 gives 40. A
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) width gives 0.
            int height = portraitView.getLayoutParams().width / 5;
            ImageLoader2.displayRoundImage(customer.getPortrait(), portraitView, height);
            nameView.setText(customer.getCustomerName());
            String address = customer.getRegionName().trim();
            // The row hides when the region name is blank. The shown text joins region and address
            // with no separator.
            addressLayout.setVisibility(address.length() == 0 ? View.GONE : View.VISIBLE);
            addressView.setText(customer.getRegionName() + customer.getAddress());
            sourceView.setText(customer.getCustomerSource());
            gradeView.setText(gradeName);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_customer_info);
        // Views are looked up before the extras are read. bindCustomer does nothing when no
        // "customer" extra is present.
        initViews();
        Intent intent = getIntent();
        gradeName = intent.getStringExtra("grade_name");
        customer = (Customer) intent.getSerializableExtra("customer");
        bindCustomer();
    }

}
