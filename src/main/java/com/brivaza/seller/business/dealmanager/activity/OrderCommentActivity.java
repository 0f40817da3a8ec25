/*
 * Lets the seller rate an order as good, medium or bad, add a comment, and send both with
 * OrderApi.evaluate. The three rating layouts act as one single-choice group: a click stores 3, 2
 * or 1 in rating and marks only that layout as selected. Submission requires a chosen rating and a
 * non-empty trimmed comment before calling the API. onCreate reads the TrackLogisticsOrder and
 * position from the intent, then binds views, sets listeners and fills an order summary that uses
 * view ids shared with the order list row.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.TrackLogisticsOrder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView goodsIcon;
    private TextView goodsTitleView;
    private TextView totalCountView;
    private TextView priceView;
    private TextView freightView;
    private LinearLayout niceButton;
    private LinearLayout midButton;
    private LinearLayout badButton;
    private EditText contentEdit;
    /**
     * Package-visible, unlike the other views; setListeners creates CommentTextWatcher with this
     * activity.
     */
    TextView contentLengthView;
    private Button submitButton;
    private OrderApi orderApi;
    /**
     * Order shown and rated; stays null when the intent lacks the "order_data" extra.
     */
    TrackLogisticsOrder order;
    int position;
    /**
     * 0 means no rating has been chosen yet; onClick sets 3 for good, 2 for medium and 1 for bad.
     */
    private int rating = 0;

    /**
     * Uses the same extra keys that onCreate reads and converts the OrderList through
     * TrackLogisticsOrder.getInstance.
     */
    public static Intent newIntent(Context from, OrderList order, int position) {
        Intent result = new Intent(from, OrderCommentActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("order_data", TrackLogisticsOrder.getInstance(order));
        extras.putInt("order_position", position);
        result.putExtras(extras);
        return result;
    }

    /**
     * Clears all three layouts before selecting the given one, so at most one ever shows as
     * selected.
     */
    private void selectRating(LinearLayout button) {
        niceButton.setSelected(false);
        midButton.setSelected(false);
        badButton.setSelected(false);
        button.setSelected(true);
    }

    /**
     * Rating is checked before content, so with neither set only the rating prompt appears; the
     * text sent is the trimmed comment.
     */
    private void submitComment() {
        if (rating == 0) {
            ToastUtil.show(this, "请选择评价等级");
        } else {
            String content = contentEdit.getText().toString().trim();
            if (content.length() == 0) {
                ToastUtil.show(this, "请填写您的评语");
            } else {
                orderApi.evaluate(order.getOrderId(), rating,
                        content, new CommentResultCallback(this));
            }
        }
    }

    private void bindViews() {
        goodsIcon = (ImageView) findViewById(R.id.deal_order_good_icon_imageview);
        goodsTitleView = (TextView) findViewById(R.id.deal_order_good_title_textview);
        totalCountView = (TextView) findViewById(R.id.deal_order_good_total_count_textview);
        priceView = (TextView) findViewById(R.id.deal_order_good_price_textview);
        freightView = (TextView) findViewById(R.id.deal_order_good_price_freight_textview);
        niceButton = (LinearLayout) findViewById(R.id.order_comment_nice_button);
        midButton = (LinearLayout) findViewById(R.id.order_comment_mid_button);
        badButton = (LinearLayout) findViewById(R.id.order_comment_bad_button);
        contentEdit = (EditText) findViewById(R.id.order_comment_content_edittext);
        contentLengthView = (TextView) findViewById(R.id.order_comment_content_length_textview);
        submitButton = (Button) findViewById(R.id.order_comment_submit_button);
        // Hides the add-time label, an id that the order list row layout also uses.
        findViewById(R.id.deal_order_list_add_time_textview).setVisibility(View.GONE);
        // \\x20-\\x7f：英文、数字、标点符号
        // \\u4e00-\\u9fa5：中日韩统一表意文字
        // \\u2000-\\u206f：普遍标点
        // \\u3000-\\u303f：中日韩符号，包含全角空格 \\u3000
        // \\uff00-\\uffef：半形及全形字符
        InputFilterHelper.addFilter(contentEdit, new RegexInputFilter(
                "[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
    }

    /**
     * The rating layouts and the submit button all route to this activity's onClick.
     */
    private void setListeners() {
        niceButton.setOnClickListener(this);
        midButton.setOnClickListener(this);
        badButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    /**
     * Reads order without a null check. The icon gets an 8dp corner radius converted to pixels,
     * and the freight shows two decimals, so a fee of 8 reads 运费:8.00.
     */
    private void fillOrderInfo() {
        ImageLoader2.displayRoundImage(order.getGoodsImage(),
                goodsIcon, DensityUtil2.dip2px(this, 8.0F));
        goodsTitleView.setText(order.getGoodsName());
        // Puts the style count and item count into the summary, which TextColorUtil.colorize then
        // styles with the black color resource.
        String format = String.format("共%1$s款，%2$s件商品", order.getStyleCounts(), order.getTotalCount());
        totalCountView.setText(TextColorUtil.colorize(format, this, new int[]{R.color.black}));
        priceView.setText(getString(R.string.order_manage_price0, order.getOrderAmount()));
        freightView.setText(String.format("运费:%1$.2f", order.getShippingFee()));
    }

    @Override
    public void onClick(View view) {
        // Rating clicks only update state and selection; only the submit button sends a request.
        switch (view.getId()) {
            case R.id.order_comment_nice_button:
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
                submitComment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_order_comment);
        getTopBarHelper().setTitle("评价");
        Intent intent = getIntent();
        // Without this extra, order stays null and position keeps 0, not -1.
        if (intent != null && intent.hasExtra("order_data")) {
            order = (TrackLogisticsOrder) intent.getSerializableExtra("order_data");
            position = intent.getIntExtra("order_position", -1);
        }
        orderApi = new OrderApi(this);

        bindViews();
        setListeners();
        fillOrderInfo();
    }

    @Override
    protected void onDestroy() {
        // Cancels OrderApi work before the base class tears down, the reverse of the order in
        // ModifyPriceActivity.
        orderApi.cancelAll();
        super.onDestroy();
    }
}
