/*
 * Lets the seller change an order's goods price and shipping fee and submit both through
 * OrderApi.adjustFee. newIntent packs a ModifyPriceOrder and a list position into the intent.
 * onCreate reads them back, then binds views, attaches listeners and fills the read-only fields,
 * in that order because the later steps use the bound views. The goodsAmount and shippingFee
 * fields hold the values to submit: fillOrderInfo seeds them from the order, updateTotal shows
 * their sum, and validateInput compares them with the order's initial values before anything is
 * sent.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.MathUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.model.dealmanage.ModifyPriceOrder;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ModifyPriceActivity extends BaseActivity implements View.OnClickListener {
    private TextView orderIdView;
    private TextView buyerNameView;
    private TextView orderAmountView;
    private TextView initPriceView;
    private EditText editPriceView;
    private TextView initShippingFeeView;
    private EditText editShippingFeeView;
    private TextView editAmountView;
    private TextView editAmountNoteView;
    private Button submitButton;

    private OrderApi orderApi;
    /**
     * Order being edited; stays null when the intent lacks the "order_data" extra.
     */
    ModifyPriceOrder order;
    /**
     * Keeps its default 0 when the intent has no "order_data" extra, and becomes -1 only when that
     * extra exists but "order_position" does not.
     */
    int position;
    /**
     * Goods price to submit, shipping excluded; package-visible rather than private, and paired
     * with shippingFee in updateTotal and adjustFee.
     */
    double goodsAmount;
    double shippingFee;

    /**
     * The "order_data" and "order_position" keys must match the ones onCreate reads;
     * ModifyPriceOrder.getInstance turns the OrderList into the serializable value stored in the
     * extras.
     */
    public static Intent newIntent(Context from, OrderList orderList, int position) {
        Intent result = new Intent(from, ModifyPriceActivity.class);
        ModifyPriceOrder order = ModifyPriceOrder.getInstance(orderList);
        Bundle extras = new Bundle();
        extras.putSerializable("order_data", order);
        extras.putInt("order_position", position);
        result.putExtras(extras);
        return result;
    }

    /**
     * Each field gets its own PriceTextWatcher, which receives this activity, the field and the
     * type code chosen in setListeners.
     */
    private void addInputWatcher(EditText editView, int type) {
        editView.addTextChangedListener(new PriceTextWatcher(this, editView, type));
    }

    /**
     * Checks run in a fixed order and only the first failing one shows a toast, so an untouched
     * form reports no change even if a field is empty. Values count as unchanged when goodsAmount
     * equals order amount minus initial shipping fee and shippingFee equals the initial fee,
     * compared as exact doubles. With an amount of 120 and an initial fee of 10, 110 and 10 are
     * unchanged, while 110 and 12 go on to the empty-field checks.
     */
    private void validateInput() {

        if (goodsAmount == (order.getOrderAmount() - order.getInitShippingFee())
                && shippingFee == order.getInitShippingFee()) {
            ToastUtil.show(this, "你还未做任何修改");
        } else if (editPriceView.getText().toString().trim().length() == 0) {
            ToastUtil.show(this, "请输入修改货款金额");
        } else if (editShippingFeeView.getText().toString().trim().length() == 0) {
            ToastUtil.show(this, "请输入修改运费金额");
        } else {
            submitModify();
        }
    }

    /**
     * Sends the current shippingFee and goodsAmount for the order id; ModifyPriceResultCallback is
     * built with this activity to receive the result.
     */
    private void submitModify() {
        orderApi.adjustFee(order.getOrderId(), shippingFee, goodsAmount,
                new ModifyPriceResultCallback(this));
    }

    /**
     * Does nothing when order is null. The seed values come from the order's current shipping fee
     * and from the order amount passed with that fee to MathUtil.subtract. The two init labels
     * show the initial amount and the initial shipping fee instead.
     */
    private void fillOrderInfo() {
        if (order != null) {
            orderIdView.setText(order.getOrderSn());
            buyerNameView.setText(order.getBuyerName());
            String orderPrice = String.format(getString(R.string.order_manage_price0), order.getOrderAmount());
            orderAmountView.setText(orderPrice);
            goodsAmount = MathUtil.subtract(order.getOrderAmount(), order.getShippingFee());
            shippingFee = order.getShippingFee();
            initPriceView.setText(
                    getString(R.string.order_manage_price0, order.getInitAmount()));
            initShippingFeeView.setText(
                    getString(R.string.order_manage_price0, order.getInitShippingFee()));
        }
    }

    /**
     * Must run after setContentView and before setListeners and fillOrderInfo, which read these
     * fields.
     */
    private void bindViews() {
        orderIdView = (TextView) findViewById(R.id.modify_price_order_id_textview);
        buyerNameView = (TextView) findViewById(R.id.modify_price_buyer_name_textview);
        orderAmountView = (TextView) findViewById(R.id.modify_price_order_amoumd_textview);

        initPriceView = (TextView) findViewById(R.id.modify_price_init_price_textview);
        editPriceView = (EditText) findViewById(R.id.modify_price_edit_price_edittext);

        initShippingFeeView = (TextView) findViewById(R.id.modify_price_init_shipping_fee_textview);
        editShippingFeeView = (EditText) findViewById(R.id.modify_price_edit_shipping_fee_edittext);

        editAmountView = (TextView) findViewById(R.id.modify_price_edit_amoumd_textview);
        editAmountNoteView = (TextView) findViewById(R.id.modify_price_edit_amoumd_note_textview);
        submitButton = (Button) findViewById(R.id.modify_price_submit_button);
    }

    /**
     * Type 1 marks the goods price field and type 2 the shipping fee field.
     */
    private void setListeners() {
        submitButton.setOnClickListener(this);
        addInputWatcher(editPriceView, 1);
        addInputWatcher(editShippingFeeView, 2);
    }

    /**
     * Package-visible and final. The sum is always written, but the total and its note are shown
     * only when either part is above zero: 0 and 0 hides both, while 50 and 0 shows a total of 50.
     */
    final void updateTotal() {
        editAmountView.setText(getString(R.string.order_manage_price0, goodsAmount + shippingFee));
        if (goodsAmount > 0.0D || shippingFee > 0.0D) {
            editAmountView.setVisibility(View.VISIBLE);
            editAmountNoteView.setVisibility(View.VISIBLE);
        } else {
            editAmountView.setVisibility(View.GONE);
            editAmountNoteView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Only the submit button is handled; any other id falls through the switch.
        switch (view.getId()) {
            case R.id.modify_price_submit_button:
                validateInput();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_order_modify_price);
        getTopBarHelper().setTitle("修改订单价格");

        // Extras are read before the views are built so that fillOrderInfo can use order.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("order_data")) {
            order = (ModifyPriceOrder) intent.getSerializableExtra("order_data");
            position = intent.getIntExtra("order_position", -1);
        }
        orderApi = new OrderApi(this);
        bindViews();
        setListeners();
        fillOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, on the OrderApi created in onCreate.
        orderApi.cancelAll();
    }
}
