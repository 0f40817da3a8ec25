/*
 * Collects the carrier and tracking number for shipping one order and submits them, starting from
 * a SendGoodOrder passed in the intent. The carrier list is fetched on the first tap of the
 * selector and shown in a picker after that. The tracking number can be typed or filled in from
 * ScanBarCodeActivity. Input is checked step by step before sendGoods is called. When a request
 * with code 333 comes back OK with data, the order number and list position are returned to the
 * caller with RESULT_OK.
 */
package com.brivaza.seller.ui.activity.dealmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.SendGoodOrder;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 订单发货界面
 *
 *
 */
@PageAnalytics
public class SendGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TextView orderIdView;
    private TextView buyerNameView;
    private TextView amountView;
    private TextView addressView;
    TextView logisticsSelectView;
    private EditText logisticsNumEdit;
    private Button submitButton;


    // 发货的订单
    SendGoodOrder sendOrder;
    /**
     * List position passed back to the caller unchanged, or -1 when the intent carried none.
     */
    int orderPosition;
    // 物流公司的名字
    OptionPickerDialog<String> companyPicker;
    /**
     * Null until a carrier is stored; submit refuses to send while it is null.
     */
    String selectedCompany;
    /**
     * Null until the carrier list has been fetched, which decides whether addLeftBackButton
     * fetches the list or shows the picker.
     */
    ArrayList<String> logisticsCompanies;

    private LogisticsApi orderApi;

    /**启动发货界面*/
    public static Intent createIntent(Context context, OrderList order, int position) {
        // The order is wrapped by SendGoodOrder.getInstance and stored under order_data, the key
        // onCreate checks before it reads both extras.
        Intent intent = new Intent(context, SendGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_data", SendGoodOrder.getInstance(order));
        bundle.putInt("order_position", position);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the picker only once, on the first call after the carrier list is loaded, and reuses
     * it afterward. Before the list is loaded, a call only requests it through PictureItem.
     */
    final void addLeftBackButton() {
        if (logisticsCompanies != null) {
            if (companyPicker == null) {
                companyPicker = new OptionPickerDialog<String>(this).setTitle("选择物流公司")
                        .setOptions(logisticsCompanies)
                        .setVisibleCount(5);
                companyPicker.setOnSelectListener(new LogisticsCompanySelectListener(this));
            }
            // With no carrier chosen, the picker starts at 0. Otherwise it starts at the chosen
            // carrier's index: for example 1 when that carrier is second of three, or -1 when it
            // is not in the list.
            companyPicker.setSelection(selectedCompany == null ? 0
                    : (logisticsCompanies == null ? -1 : logisticsCompanies.indexOf(selectedCompany)));
            companyPicker.show();
        } else {
            orderApi.getLogisticsCompanies(new PictureItem(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 333 with data ends this screen and hands back order_sn and order_position, the
            // keys OrderSortActivity reads to refresh one row.
            if (requestCode == 333) {
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("order_sn", sendOrder.getOrderSn());
                    intent.putExtra("order_position", orderPosition);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (requestCode == 444) {
                // Code 444 is the scanner started from the scan button; its param_scan_result text
                // replaces whatever was typed.
                logisticsNumEdit.setText(data.getStringExtra("param_scan_result"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_goods_select_logistics_textview:
                addLeftBackButton();
                break;
            case R.id.send_goods_submit_button: {
                // Checks run in order and stop at the first failure, each with its own toast: a
                // carrier is chosen, the number is not empty after trimming, it has only letters
                // and digits, its length is in range, and it is not one repeated character.
                boolean isValid = true;
                if (selectedCompany == null) {
                    isValid = false;
                    ToastUtil.show(this, "请选择物流公司");
                } else {
                    String logisticsNum = logisticsNumEdit.getText().toString().trim();
                    if (logisticsNum.length() == 0) {
                        isValid = false;
                        ToastUtil.show(this, "请填写物流单号");
                    } else {
                        if(selectedCompany != null && selectedCompany.length() > 0) {
                            if (!Pattern.matches("^[A-Za-z0-9]+$", logisticsNum)) {

                                ToastUtil.show(this, "物流单号只能由数字和字母组成");
                                isValid = false;

                            } else if (logisticsNum.length() > 30 || logisticsNum.length() < 5) {
                                ToastUtil.show(this, "物流单号长度为6-30位");
                                isValid = false;
                            } else {
                                // Walks forward from the second character while each one equals
                                // the first; reaching the end means every character is the same.
                                // For example, "AAAAA" reaches index 5, equal to its length, and
                                // is rejected, while "AAAAB" stops at index 4 and passes.
                                int index = 1;
                                char previous = logisticsNum.charAt(0);
                                while (index < logisticsNum.length() && previous == logisticsNum.charAt(index)) {
                                    previous = logisticsNum.charAt(index);
                                    index++;
                                }
                                if (index == logisticsNum.length()) {
                                    ToastUtil.show(this, "物流单号不能为重复的数字或者字母");
                                    isValid = false;
                                }
                            }
                        }else{
                            isValid = false;
                            ToastUtil.show(this, "请先选择物流公司");
                        }
                    }

                }

                // The text is read and trimmed again here, so the value sent matches the one that
                // passed validation.
                if (isValid) {
                    orderApi.sendGoods(sendOrder.getOrderId(),selectedCompany,
                            logisticsNumEdit.getText().toString().trim(),
                            new SendGoodsResultHandler(this));

                }
            }
            break;
            case R.id.send_goods_scan_logistics_num_button:
                // The scan result comes back as request code 444 in onActivityResult.
                startActivityForResult(new Intent(this, ScanBarCodeActivity.class), 444);
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, even though the screen has a text
        // field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_deal_order_send_goods);

        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("发货");

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("order_data")) {
            // The order read here fills the order number, buyer, amount and address views below.
            sendOrder = (SendGoodOrder) intent.getSerializableExtra("order_data");
            orderPosition = intent.getIntExtra("order_position", -1);
        }

        orderApi = new LogisticsApi(this);

        orderIdView = (TextView) findViewById(R.id.send_goods_order_id_textview);
        buyerNameView = (TextView) findViewById(R.id.send_goods_buyer_name_textview);
        amountView = (TextView) findViewById(R.id.send_goods_order_amoumd_textview);
        addressView = (TextView) findViewById(R.id.send_goods_buyer_address_textview);
        logisticsSelectView = (TextView) findViewById(R.id.send_goods_select_logistics_textview);
        logisticsNumEdit = (EditText) findViewById(R.id.send_goods_edit_logistics_num_edittext);
        submitButton = (Button) findViewById(R.id.send_goods_submit_button);


        logisticsSelectView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.send_goods_scan_logistics_num_button).setOnClickListener(this);


        orderIdView.setText(sendOrder.getOrderSn());
        buyerNameView.setText(sendOrder.getBuyerName());
        // The amount is formatted through a string resource that takes it as its argument.
        amountView.setText(getString(R.string.order_manage_price0, sendOrder.getOrderAmount()));
        String address = sendOrder.getDeliveryAddress();


        addressView.setText(address);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the API object created in onCreate once the activity is destroyed.
        orderApi.release();
    }

}
