/*
 * Collects a three-level rating and a text comment for an order and submits them through
 * LogisticsApi. newIntent packs a TrackLogisticsOrder built from an OrderList, together with the
 * list position. onCreate reads these back and fills a goods summary from the order, hiding its
 * add-time row. It also adds a regex input filter and a CommentTextWatcher to the comment box and
 * routes the three rating buttons and the submit button to onClick. onClick keeps the rating value
 * and the highlighted button in step and checks the input before submitting. onDestroy cancels
 * pending requests.
 */
package com.brivaza.seller.ui.activity.dealmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.lib.util.SpanUtils;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.TrackLogisticsOrder;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

/**
 * 订单管理－评论
 */
@PageAnalytics
public class OrderCommentActivity extends BaseActivity implements View.OnClickListener{
	private LogisticsApi orderService;
	TrackLogisticsOrder order;
	int position;
	
	private ImageView goodsIconView;
	private TextView goodsTitleView;
	private TextView goodsCountView;
	private TextView goodsPriceView;
	private TextView freightView;
	private LinearLayout niceButton;
	private LinearLayout midButton;
	private LinearLayout badButton;
	private EditText contentEdit;
	/**
	 * 0 means no rating has been chosen. onClick sets 3, 2 or 1 for the nice, mid and bad buttons,
	 * and submission is refused while the value is 0.
	 */
	private int rating = 0;
	TextView contentLengthView; 
	private Button submitButton;

    /**
     * The extras' keys must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, OrderList order, int position){
        Intent intent = new Intent(context, OrderCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_data", TrackLogisticsOrder.getInstance(order));
        bundle.putInt("order_position", position);
        intent.putExtras(bundle);
        return intent;
    }
    
    /**
     * Clears all three buttons and then selects one, so after any rating click exactly one button
     * is selected, as with radio buttons.
     */
    private void selectRating(LinearLayout button){
        niceButton.setSelected(false);
        midButton.setSelected(false);
        badButton.setSelected(false);
        button.setSelected(true);
    }
	
	@Override
	public void onClick(View view) {
	    switch(view.getId()){
	    case R.id.order_comment_nice_button:
	        // The value and the selection change together, so the submitted rating always matches
	        // the highlighted button.
	        rating = 3;
	        selectRating(niceButton);
	        break;
	        
	    case R.id.order_comment_mid_button:
	        rating = 2;
	        selectRating(midButton);
	        break;
	        
	    case R.id.order_comment_bad_button:
	        rating = 1;
	        selectRating(badButton);
	        break;
	        
	    case R.id.order_comment_submit_button:
	        // The rating is checked before the comment text. Return and break both simply leave
	        // onClick here.
	        if(rating == 0){
	            ToastUtil.show(this, "");
	            return;
	        }
	        // Trimming makes a whitespace-only comment count as empty, and the trimmed text is
	        // what gets submitted.
	        String content = contentEdit.getText().toString().trim();
	        if(content.length() == 0){
	            ToastUtil.show(this, "请填写您的评语");
	            break;
	        }
	        // Sends the order id, a rating from 1 to 3 and the trimmed comment.
	        // SubmitCommentCallback receives the result.
	        orderService.commentOrder(order.getOrderId(), rating, content, new SubmitCommentCallback(this));
	        break;
	        
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_order_comment);
		getTitleBar().setTitle("");
		
		Intent intent = getIntent();
        // The order extra is required, because the views below read order without a null check.
        // The position defaults to -1.
        if((intent != null) && (intent.hasExtra("order_data"))){
            order = (TrackLogisticsOrder) intent.getSerializableExtra("order_data");
            position = intent.getIntExtra("order_position", -1);
        }
        orderService = new LogisticsApi(this);
        
        //商品基础信息
        goodsIconView = (ImageView) findViewById(R.id.deal_order_good_icon_imageview);
        goodsTitleView = (TextView) findViewById(R.id.deal_order_good_title_textview);
        goodsCountView = (TextView) findViewById(R.id.deal_order_good_total_count_textview);
        goodsPriceView = (TextView) findViewById(R.id.deal_order_good_price_textview);
        freightView = (TextView) findViewById(R.id.deal_order_good_price_freight_textview);
        niceButton = (LinearLayout) findViewById(R.id.order_comment_nice_button);
        midButton = (LinearLayout) findViewById(R.id.order_comment_mid_button);
        badButton = (LinearLayout) findViewById(R.id.order_comment_bad_button);
        contentEdit = (EditText) findViewById(R.id.order_comment_content_edittext);
        contentLengthView = (TextView) findViewById(R.id.order_comment_content_length_textview);
        submitButton = (Button) findViewById(R.id.order_comment_submit_button);
        
        // The goods summary layout includes an add-time row that this screen does not use.
        findViewById(R.id.deal_order_list_add_time_textview).setVisibility(View.GONE);
        EditTextUtils.addFilter(contentEdit, new RegexInputFilter2(""));
        niceButton.setOnClickListener(this);
        midButton.setOnClickListener(this);
        badButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The watcher receives the activity, which holds contentLengthView.
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));
        // The third argument is 8dp converted to pixels for this screen's density.
        ImageLoader2.loadImage(order.getGoodsImage(), goodsIconView, KeyboardUtil.dpToPx(this, 8.0F));
        goodsTitleView.setText(order.getGoodsName());
        // The style count and the total count are formatted into one string, which
        // SpanUtils.colorize then turns into styled text.
        String goodsCount = String.format("", order.getStyleCounts(), order.getTotalCount());
        goodsCountView.setText(SpanUtils.colorize(goodsCount, this, new int[] {}));
        goodsPriceView.setText(getString(R.string.order_manage_price0, order.getOrderAmount()));
        freightView.setText(String.format("", order.getShippingFee()));
	}
	
	@Override
	protected void onDestroy() {
		// Cancels pending LogisticsApi requests before the base class tears down the activity.
		orderService.cancelAll();
		super.onDestroy();
	}

}
