/*
 * Fills the two action buttons of an order row and attaches listeners that open order screens or
 * send a payment reminder. It is created for either an Activity or a Fragment, and
 * ButtonClickListener later launches through whichever one was set. A caller resets it, sets the
 * widths, then chains add calls. Each add call takes the next button, labels and sizes it from a
 * string resource, and binds its listener.
 */
package com.brivaza.seller.business.dealmanager.operate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.business.dealmanager.activity.ModifyPriceActivity;
import com.brivaza.seller.business.dealmanager.activity.OrderCommentActivity;
import com.brivaza.seller.business.dealmanager.activity.SendGoodsActivity;
import com.brivaza.seller.business.dealmanager.activity.TrackLogisticsActivity;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.model.dealmanage.Logistics;
import com.brivaza.seller.model.dealmanage.OrderList;

public class OrderButtonBuilder implements OrderActionBuilder {

    private TextView secondButton;

    private TextView firstButton;

    /**
     * Read by PayHastenClickListener for the order id, and passed to the intents of the order
     * screens.
     */
    OrderList order;

    /**
     * Row position passed to each target screen's intent along with the order.
     */
    private int position;

    /**
     * Widths in dp, converted to pixels in setButtonText; the wider one is used for labels longer
     * than three characters.
     */
    private int wideWidth = 84;

    private int narrowWidth = 56;

    /**
     * The Activity form leaves fragment null and the Fragment form leaves activity null.
     * ButtonClickListener picks the launcher by checking activity first.
     */
    private OrderButtonBuilder(TextView button1, TextView button2, OrderList order, int position, Activity activity) {
        firstButton = button1;
        secondButton = button2;
        this.order = order;
        this.position = position;
        this.activity = activity ;
        context = activity ;
    }

    private OrderButtonBuilder(TextView button1, TextView button2, OrderList order, int position, Fragment fragment) {
        firstButton = button1;
        secondButton = button2;
        this.order = order;
        this.position = position;
        this.fragment = fragment ;
        // The Fragment must be attached when the builder is made, since the context comes from
        // getActivity.
        this.context = fragment.getActivity() ;
    }

    Fragment fragment ;

    Activity activity ;

    /**
     * Used for string lookups, dp conversion, intents and the reminder toast.
     */
    Context context ;

    public static OrderButtonBuilder create(TextView button1, TextView button2, OrderList order, int position,Activity activity) {
        return new OrderButtonBuilder(button1, button2, order, position,activity);
    }

    public static OrderButtonBuilder create(TextView button1, TextView button2, OrderList order, int position,Fragment fragment) {
        return new OrderButtonBuilder(button1, button2, order, position,fragment);
    }

    /**
     * Shared by the four return-detail style buttons, which differ only in label and applyType.
     * All of them open ReturnsDetailActivity with the order id, row position and the refund-list
     * flag.
     */
    private void addReturnDetailButton(int textId, boolean isFromRefundlist, int requestCode , int applyType) {
        TextView button = nextButton();
        setButtonText(button, textId);
        bindButtonClick(button, ReturnsDetailActivity.newIntent(this.context, order.getOrderId(), null, position,applyType, isFromRefundlist), OrderCommentActivity.class,
                requestCode);
    }

    /**
     * A null requestCode makes the listener use startActivity; any value makes it use
     * startActivityForResult.
     */
    private void bindButtonClick(View button, Intent intent, Class<?> cls, Integer requestCode) {
        button.setOnClickListener(new ButtonClickListener(this , requestCode, intent));
    }

    private int toggleIndex = 0;

    /**
     * Alternates between the two buttons. The first call moves toggleIndex to 1 and returns
     * firstButton, the second moves it to 2 and returns secondButton, and a third would reuse
     * firstButton. The chosen button is made visible, so a button no add call takes stays hidden
     * after reset.
     */
    private TextView nextButton() {
        TextView button = (++toggleIndex % 2 == 1) ? firstButton : secondButton;
        button.setVisibility(View.VISIBLE);
        return button;
    }

    @Override
    public OrderActionBuilder addLogistics() {
        // Opens TrackLogisticsActivity with the LOGISTICS_FORMER kind, the same kind
        // addFormerLogistics uses; only the label differs.
        TextView button = nextButton();
        setButtonText(button, R.string.order_operate_track_logistics);
        bindButtonClick(button, TrackLogisticsActivity.newIntent(
                this.context, order.getOrderId(), order.getOrderSn(), Logistics.LOGISTICS_FORMER), TrackLogisticsActivity.class
                , null);
        return this;
    }

    @Override
    public OrderActionBuilder addModifyPrice(int requestCode) {
        TextView button = nextButton();
        setButtonText(button, R.string.order_operate_modify_price);
        bindButtonClick(button, ModifyPriceActivity.newIntent(this.context, order, position),
                ModifyPriceActivity.class, requestCode);
        return this;
    }

    public OrderActionBuilder addHastenPay(OrderApi orderApi , Dialog dialog) {
        TextView button = nextButton();
        setButtonText(button, R.string.order_operate_hasten_pay);
        // The false tag marks that no reminder has been sent yet. PayHastenClickListener reads it
        // on each click, and reset clears it to null.
        button.setTag(false);
        button.setOnClickListener(new PayHastenClickListener(this , button, dialog, orderApi));

        return this;
    }

    public OrderActionBuilder addSendGoods(Integer requestCode) {
        TextView button = nextButton();
        setButtonText(button, R.string.order_operate_send_good);
        bindButtonClick(button, SendGoodsActivity.newIntent(this.context, order, position),
                SendGoodsActivity.class,requestCode);
        return this;
    }

    @Override
    public OrderActionBuilder addReturnGoodsDetail(boolean isFromRefundlist, int requestCode) {
        addReturnDetailButton(R.string.order_operate_return_good_detail, isFromRefundlist, requestCode , 2);
        return this;
    }

    public OrderActionBuilder addGoReply(boolean isFromRefundlist, int requestCode,int applyType) {
        addReturnDetailButton(R.string.order_operate_go_reply, isFromRefundlist, requestCode , applyType);
        return this ;
    }

    public void setButtonText(TextView button, int textId) {
        String text = context.getString(textId);
        // Text longer than three characters after trimming gets the wide width. With the defaults,
        // a four-character label is 84 dp and a three-character one is 56 dp, each converted
        // through DensityUtil2.dip2px.
        if (text.trim().length() > 3) {
            button.setWidth(DensityUtil2.dip2px(context, wideWidth));
        } else {
            button.setWidth(DensityUtil2.dip2px(context, narrowWidth));
        }
        button.setText(text);
    }

    @Override
    public OrderActionBuilder addFormerLogistics() {
        TextView button = nextButton();
        setButtonText(button, R.string.order_operate_former_logistics);
        bindButtonClick(button, TrackLogisticsActivity.newIntent(
                this.context, order.getOrderId(), order.getOrderSn(), Logistics.LOGISTICS_FORMER), TrackLogisticsActivity.class
                , null);
        return this;
    }

    public OrderActionBuilder addComment(Integer requestCode) {
        TextView button = nextButton();
        setButtonText(button, R.string.order_operate_comment);
        bindButtonClick(button, OrderCommentActivity.newIntent(this.context, order, position),
                OrderCommentActivity.class, requestCode);
        return this;
    }

    @Override
    public OrderActionBuilder addReturnMoneyDetail(boolean isFromRefundlist, int requestCode) {
        addReturnDetailButton(R.string.order_operate_return_money_detail, isFromRefundlist, requestCode , 3);
        return this ;
    }

    public OrderActionBuilder addGoHandler(boolean isFromRefundlist, int requestCode,int applyType) {
        addReturnDetailButton(R.string.order_operate_go_handler, isFromRefundlist, requestCode , applyType);
        return this ;
    }
    /**
     * Must be called before the add methods, since widths are applied when each label is set.
     */
    public void setWideWidth(int width) {
        wideWidth = width ;
    }

    @Override
    public OrderActionBuilder addReturnGoodsLogistics() {
        // The only add here that uses LOGISTICS_RETURN_GOOD, so it opens the return-goods
        // logistics.
        TextView button = nextButton();
        setButtonText(button, R.string.order_operate_return_good_logistics);
        bindButtonClick(button, TrackLogisticsActivity.newIntent(
                this.context, order.getOrderId(), order.getOrderSn(), Logistics.LOGISTICS_RETURN_GOOD), TrackLogisticsActivity.class
                , null);
        return this;
    }

    public OrderActionBuilder addGoFollow(boolean isFromRefundlist, int requestCode,int applyType) {
        addReturnDetailButton(R.string.order_operate_go_follow, isFromRefundlist, requestCode , applyType);
        return this ;
    }
    public void setNarrowWidth(int width) {
        narrowWidth = width ;
    }

    /**
     * Hides both buttons, drops their tags and restarts the alternation, so the buttons show only
     * what the following add calls bind. OrderOperationBase calls this on every new builder.
     */
    public OrderActionBuilder reset() {
        firstButton.setVisibility(View.GONE);
        firstButton.setTag(null);
        secondButton.setVisibility(View.GONE);
        secondButton.setTag(null);
        toggleIndex = 0;
        return this;
    }
}
