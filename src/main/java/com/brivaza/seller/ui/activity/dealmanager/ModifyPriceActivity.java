/*
 * Lets a seller change an order's goods price and shipping fee and submit both through
 * LogisticsApi. Callers build the intent with newIntent, which turns an OrderList into a
 * serializable ModifyPriceOrder and adds the list position. onCreate reads these back and binds
 * the views. It attaches a PriceTextWatcher to each edit box (type 1 for price, type 2 for fee),
 * shows the current and initial values, and seeds goodsPrice and shippingFeeValue. Those two
 * fields are the working values: updateTotalAmount displays their sum, and onClick compares them
 * with the order and submits them. onDestroy cancels pending requests.
 */
package com.brivaza.seller.ui.activity.dealmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.model.dealmanage.ModifyPriceOrder;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

import java.math.BigDecimal;

/**
 * 订单管理－修改价格
 */
@PageAnalytics
public class ModifyPriceActivity extends BaseActivity implements View.OnClickListener {
	private EditText priceEdit;
	private TextView orderIdView;
	private TextView buyerNameView;
	private TextView orderAmountView;
	private TextView initPriceView;
	private EditText shippingFeeEdit;
	private TextView initShippingFeeView;
	private Button submitButton;
	
	TextView amountView;
	TextView amountNoteView;
	
	private LogisticsApi orderService;
	ModifyPriceOrder order;
	
	/**
	 * Working goods price and shipping fee. They are seeded in onCreate from the order and read by
	 * updateTotalAmount and onClick.
	 */
	double goodsPrice;
	double shippingFeeValue;
	
	/**
	 * List position carried over from newIntent. It is -1 when the extra is absent.
	 */
	int orderPosition;

    /**
     * The keys "order_data" and "order_position" must match the ones onCreate reads.
     */
    public static Intent newIntent(Context context, OrderList orderListData, int position){
        Intent intent = new Intent(context, ModifyPriceActivity.class);
        ModifyPriceOrder order = ModifyPriceOrder.getInstance(orderListData);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_data", order);
        bundle.putInt("order_position", position);
        intent.putExtras(bundle);
        return intent;
    }

    /**
	 * 给输入框添加输入监听器
	 * @param type 1：商品价格；2：运费
	 */
	private void addPriceWatcher(EditText editText, int type){
		editText.addTextChangedListener(new PriceTextWatcher(this, editText, type));
	}
	
	/**
	 * 刷新修改后的总价，价格和运费都不大于0时隐藏
	 */
	void updateTotalAmount(){
	    // The shown total is the plain sum of the two working values. For example, 12.5 + 3.0 is
	    // formatted as 15.5.
	    amountView.setText(getString(R.string.order_manage_price0, goodsPrice + shippingFeeValue));
	    // Written as negations, the test hides the total and its note when neither value is above
	    // zero; NaN also counts as not above zero. For example, price 0 and fee 0 hide both views,
	    // while price 0 and fee 5 show them.
	    if(!(goodsPrice > 0.0) && !(shippingFeeValue > 0.0)){
	        amountView.setVisibility(View.GONE);
	        amountNoteView.setVisibility(View.GONE);
	    }else{
	        amountView.setVisibility(View.VISIBLE);
	        amountNoteView.setVisibility(View.VISIBLE);
	    }
	}
	
	@Override
	public void onClick(View view) {
	    switch(view.getId()){
	    case R.id.modify_price_submit_button:
	        // The "no change" test expects the price to equal the order amount minus the initial
	        // fee, and the fee to equal the initial fee. Both comparisons use exact equality
	        // between doubles.
	        if(goodsPrice == (order.getOrderAmount() - order.getInitShippingFee()) //商品的价格
	                && shippingFeeValue == order.getInitShippingFee()){ //运费
	            ToastUtil.show(this, "你还未做任何修改");
	            break;
	        }
	        // Blank inputs (after trimming) stop the submission. These checks run only after the
	        // no-change test has passed.
	        if((priceEdit.getText().toString().trim().length() == 0)){
	            ToastUtil.show(this, "");
	            break;
	        }
	        
	        if((shippingFeeEdit.getText().toString().trim().length() == 0)){
	            ToastUtil.show(this, "");
	            break;
	        }
	        // The fee is passed before the price, following modifyPrice's parameter order.
	        // SubmitPriceCallback handles the reply.
	        orderService.modifyPrice(order.getOrderId(), shippingFeeValue, goodsPrice, new SubmitPriceCallback(this));
	        break;
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_order_modify_price);
		getTitleBar().setTitle("");
		
		Intent intent = getIntent();
		// The order extra is required, because the view setup below reads order without a null
		// check.
		if((intent != null) && (intent.hasExtra("order_data"))){
		    order = (ModifyPriceOrder) intent.getSerializableExtra("order_data");
		    orderPosition = intent.getIntExtra("order_position", -1);
		}
		orderService = new LogisticsApi(this);
		orderIdView = (TextView) findViewById(R.id.modify_price_order_id_textview);
		buyerNameView = (TextView) findViewById(R.id.modify_price_buyer_name_textview);
		orderAmountView = (TextView) findViewById(R.id.modify_price_order_amoumd_textview);
		initPriceView = (TextView) findViewById(R.id.modify_price_init_price_textview);
        priceEdit = (EditText) findViewById(R.id.modify_price_edit_price_edittext);
        initShippingFeeView = (TextView) findViewById(R.id.modify_price_init_shipping_fee_textview);
        shippingFeeEdit = (EditText) findViewById(R.id.modify_price_edit_shipping_fee_edittext);
        amountView = (TextView) findViewById(R.id.modify_price_edit_amoumd_textview);
        amountNoteView = (TextView) findViewById(R.id.modify_price_edit_amoumd_note_textview);
        submitButton = (Button) findViewById(R.id.modify_price_submit_button);
        submitButton.setOnClickListener(this);
        addPriceWatcher(priceEdit, 1);
        addPriceWatcher(shippingFeeEdit, 2);
        
        orderIdView.setText(order.getOrderSn());
        buyerNameView.setText(order.getBuyerName());
        String amountString = String.format(getString(R.string.order_manage_price0), order.getOrderAmount());
        orderAmountView.setText(amountString);
        
        float orderAmount = order.getOrderAmount();
        float shippingFee = order.getShippingFee();
        // Each float goes through its decimal string into BigDecimal before subtracting, so float
        // rounding does not leak into the price. For example, 10.1 minus 0.3 gives exactly 9.8
        // before doubleValue().
        goodsPrice = new BigDecimal(Float.toString(orderAmount)).subtract(new BigDecimal(Float.toString(shippingFee))).doubleValue();    
        // The fee is only widened from float to double, with no BigDecimal step.
        shippingFeeValue = order.getShippingFee();
        
        // The initial amount and fee are shown separately as a reference next to the edit boxes.
        initPriceView.setText(getString(R.string.order_manage_price0, order.getInitAmount()));
        initShippingFeeView.setText(getString(R.string.order_manage_price0, order.getInitShippingFee()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// orderService is created before any view work in onCreate, so it is not null here.
		orderService.cancelAll();
	}

}
