/*
 * Ship-order form. It shows the order passed in through newIntent, lets the seller pick a
 * logistics company from a wheel picker, and takes a typed or scanned tracking number. Submitting
 * sends these through OrderApi.markShipped. The company list is fetched the first time the picker
 * is opened, and the picker is built once and reused. Scanning opens ScanBarCodeActivity under
 * request 444 and puts its text into the number field. An OK request-333 result returns order_sn
 * and order_position to the caller and finishes, the keys OrderSortActivity reads for request 160.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.SendGoodOrder;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 发货
 *
 */
@PageAnalytics
public class SendGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTextView;
    private TextView buyerNameTextView;
    private TextView amountTextView;
    private TextView addressTextView;

    private EditText logisticsNumInput;
    private Button submitButton;

    private OrderApi dealApi;
    /**
     * Stays null when the Intent has no order_data, and fillOrderInfo then leaves the fields
     * blank.
     */
    SendGoodOrder sendGoodOrder;
    /**
     * Defaults to -1 when the extra is missing.
     */
    int orderPosition;

    /**
     * 物流公司选择器
     */
    SingleWheelDialog2<String> logisticsPicker;

    /**
     * 物流公司列表
     */
    ArrayList<String> logisticsNames;

    TextView logisticsSelector;

    /**
     * null means no company has been chosen, and submission is refused while it stays null.
     */
    String selectedLogistics;

    /**
     * 在物流公司列表中，找到对应简称的物流公司的位置下标
     */
    private int indexOfLogistics(String logisticsShortName) {
        // Matches with exact equals. For example, names [A, B] and "B" give 1, while a null list
        // or no match gives -1.
        if (logisticsNames != null) {
            for (int i = 0; i < logisticsNames.size(); i++) {
                String name = logisticsNames.get(i);
                if (name.equals(logisticsShortName)) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * 创建发货页面的Intent
     *
     * @return 包含参数的Intent
     */
    public static Intent newIntent(Context context, OrderList order, int position) {
        Intent intent = new Intent(context, SendGoodsActivity.class);
        // The list row is converted to a SendGoodOrder and passed as a serializable extra.
        SendGoodOrder sendGoodsOrder = SendGoodOrder.getInstance(order);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_data", sendGoodsOrder);
        bundle.putInt("order_position", position);
        intent.putExtras(bundle);
        return intent;
    }

    //发货（提交）
    private void addBackButton() {
        // Checks run in order: a company is chosen, the trimmed number is not empty, then
        // InputValidator accepts the company and number pair. Only when all three pass is
        // markShipped called.
        if (selectedLogistics == null) {//未选择物流公司
            ToastUtil.show(this, "请选择物流公司");
        } else {//选择了物流公司
            String logisticsNo = logisticsNumInput.getText().toString().trim();
            if (logisticsNo.length() == 0) {
                ToastUtil.show(this, "请填写物流单号");
            } else {//发货
                if (InputValidator.isValidLogisticsNo(this, selectedLogistics, logisticsNo)) {
                    dealApi.markShipped(sendGoodOrder.getOrderId(), selectedLogistics, logisticsNo,
                            new SendGoodsResultCallback(this));
                }
            }
        }
    }


    /**
     * 显示物流公司选择界面
     */
    final void showLogisticsPicker() {
        // While the list is missing, this tap only starts the load and does not show the picker.
        if (logisticsNames != null) {
            if (logisticsPicker == null) {
                logisticsPicker = new SingleWheelDialog2<String>(this)
                        .setTitleText("选择物流公司")
                        .setItems(logisticsNames).setVisibleItems(5);
                logisticsPicker.setCallback(new SendGoodsPickerListener(this));
            }

            // Shows index 0 when nothing is selected. Otherwise it uses indexOfLogistics, which
            // returns -1 if the name is not in the list.
            logisticsPicker.setCurrentItem(selectedLogistics == null ? 0 : indexOfLogistics(selectedLogistics));
            logisticsPicker.show();
        } else {
            loadLogisticsList();
        }
    }

    /**
     * 加载物流公司列表
     */
    private void loadLogisticsList() {
        dealApi.getLogisticsCompanies(new ExpressCompanyCallback(this));
    }

    //初始化界面
    private void initViews() {
        titleTextView = (TextView) findViewById(R.id.send_goods_order_id_textview);
        buyerNameTextView = (TextView) findViewById(R.id.send_goods_buyer_name_textview);
        amountTextView = (TextView) findViewById(R.id.send_goods_order_amoumd_textview);
        addressTextView = (TextView) findViewById(R.id.send_goods_buyer_address_textview);
        logisticsSelector = (TextView) findViewById(R.id.send_goods_select_logistics_textview);
        logisticsNumInput = (EditText) findViewById(R.id.send_goods_edit_logistics_num_edittext);
        submitButton = (Button) findViewById(R.id.send_goods_submit_button);
    }

    private void bindListeners() {
        logisticsSelector.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.send_goods_scan_logistics_num_button).setOnClickListener(this);
    }

    //填充订单信息
    private void fillOrderInfo() {
        if (sendGoodOrder != null) {
            titleTextView.setText(sendGoodOrder.getOrderSn());
            buyerNameTextView.setText(sendGoodOrder.getBuyerName());
            amountTextView
                    .setText(getString(R.string.order_manage_price0, sendGoodOrder.getOrderAmount()));
            String address = sendGoodOrder.getDeliveryAddress();
            addressTextView.setText(address);
        }
    }

    /**
     * 扫描物流单条形码
     */
    private void startScan() {
        Intent intent = new Intent(this, ScanBarCodeActivity.class);
        // 444 is the request code that onActivityResult matches to copy the scanned text.
        startActivityForResult(intent, 444);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both branches run only after a RESULT_OK result. The returned order_sn and
        // order_position come from this screen's own order, not from data.
        if (requestCode == 333) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("order_sn", sendGoodOrder.getOrderSn());
                intent.putExtra("order_position", orderPosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 444) {
            // Puts the scanned text into the tracking number field, where the seller can still
            // edit it.
            String result = data.getStringExtra("param_scan_result");
            logisticsNumInput.setText(result);
        }
    }

    @Override
    public void onClick( View view) {
        int id = view.getId();
        switch (id) {
            case R.id.send_goods_select_logistics_textview:
                showLogisticsPicker();
                break;
            case R.id.send_goods_scan_logistics_num_button:
                startScan();
                break;
            case R.id.send_goods_submit_button:
                addBackButton();
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the form first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_deal_order_send_goods);
        getTopBarHelper().setTitle("发货");
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("order_data")) {
            sendGoodOrder = (SendGoodOrder) intent.getSerializableExtra("order_data");
            orderPosition = intent.getIntExtra("order_position", -1);
        }
        dealApi = new OrderApi(this);

        // Views are looked up first, because bindListeners and fillOrderInfo both use them.
        initViews();
        bindListeners();
        fillOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dealApi.cancelAll();
    }
}
