/*
 * Chooses which action buttons an order row shows from the order's op type and binds them through
 * OrderButtonBuilder. bindTakeButtons builds a fresh, reset builder for the Activity or Fragment
 * given at construction. It then applies the configured widths and chains the add calls for the op
 * type. Screens that report back use request code 160. Subclasses supply isRefundList, which every
 * return and refund button passes on.
 */
package com.brivaza.seller.business.dealmanager.operate;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.dealmanager.adapter.OrderActionListener;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.model.dealmanage.OrderList;

public abstract class OrderOperationBase implements OrderActionListener {

    private Activity activity;
    private Fragment fragment;
    private Dialog dialog;
    /**
     * Defaults in dp; only the five-argument constructor changes them.
     */
    private int wideWidth = 84;
    private int narrowWidth = 56;

    private OrderApi orderApi;

    public OrderOperationBase(OrderApi orderApi , Dialog dialog , int wideWidth , int narrowWidth , Activity activity) {
        this.orderApi = orderApi ;
        this.dialog = dialog ;
        this.wideWidth = wideWidth ;
        this.narrowWidth = narrowWidth ;
        this.activity = activity ;
    }

    public OrderOperationBase(OrderApi orderApi , Dialog dialog , Activity activity) {
        this.orderApi = orderApi ;
        this.dialog = dialog ;
        this.activity = activity ;
    }

    /**
     * Leaves activity null, so createButtons builds the Fragment form of the builder.
     */
    public OrderOperationBase(OrderApi orderApi , Dialog dialog , Fragment fragment) {
        this.orderApi = orderApi ;
        this.dialog = dialog ;
        this.fragment = fragment ;
    }

    private OrderButtonBuilder createButtons( final TextView button1, final TextView button2, final OrderList order , int position ) {
        // The activity is preferred when set; otherwise the fragment is used and must be non-null.
        OrderButtonBuilder buttonBuilder = ((null != activity ) ? OrderButtonBuilder.create(button1, button2, order , position , activity)
                    : OrderButtonBuilder.create(button1, button2, order, position , fragment)) ;
        return (OrderButtonBuilder)buttonBuilder.reset() ;
    }

    /**
     * 绑定订单按钮的点击与显示
     *
     * @param button1   第一个按钮
     * @param button2   第二个按钮
     * @param order     订单
     * @param position  订单在列表中的位置
     */
    @Override
    public void bindTakeButtons( final TextView button1, final TextView button2, final OrderList order
            , int position) {
        Bundle options = new Bundle();
        options.putInt("order_data", order.getOrderId());
        OrderButtonBuilder buttonBuilder  = createButtons(button1, button2, order, position) ;
        // Widths are set before any add call, since each add sizes its button at once.
        buttonBuilder.setWideWidth(wideWidth) ;
        buttonBuilder.setNarrowWidth(narrowWidth) ;
        // The same code DealListFragment checks in onActivityResult, so OK results from these
        // screens can refresh the row. The logistics buttons get no code and start without a
        // result.
        final int requestCode = 160;
        // The first add fills button1 and the second fills button2; an op type with no case leaves
        // both hidden, as reset left them. Codes 21 to 24 pass applyType 2 and 31 to 34 pass
        // applyType 3. The 40s and 50s put the regular action first and the return or refund
        // detail second.
        switch (order.getOpType()) {
            case OrderList.OP_TYPE_PENDING:
                buttonBuilder.addHastenPay(orderApi, this.dialog).addModifyPrice(requestCode);
                break;
            case OrderList.OP_TYPE_ACCEPTED:
                buttonBuilder.addSendGoods(requestCode);
                break;
            case OrderList.OP_TYPE_SHIPPED:
                buttonBuilder.addLogistics();
                break;
            case OrderList.OP_TYPE_EVALUA:
                buttonBuilder.addComment(requestCode);
                break;
            case 21:
                buttonBuilder.addReturnGoodsDetail(isRefundList(), requestCode) ;
                break;
            case 22:
                buttonBuilder.addGoReply(isRefundList(), requestCode,2);
                break;
            case 23:
                buttonBuilder.addGoHandler(isRefundList(), requestCode,2);
                break;
            case 24:
                buttonBuilder.addGoFollow(isRefundList(), requestCode,2);
                break;
            case 31:
                buttonBuilder.addReturnMoneyDetail(isRefundList(), requestCode) ;
                break;
            case 32:
                buttonBuilder.addGoReply(isRefundList(), requestCode,3);
                break;
            case 33:
                buttonBuilder.addGoHandler(isRefundList(), requestCode,3);
                break;
            case 34:
                buttonBuilder.addGoFollow(isRefundList(), requestCode,3);
                break;
            case 40:
                buttonBuilder.addReturnGoodsDetail(isRefundList(), requestCode) ;
                break;
            case 42:
                // For 42, send goods goes on button1 and the returned-goods detail goes on
                // button2.
                buttonBuilder.addSendGoods(requestCode).addReturnGoodsDetail(isRefundList(), requestCode) ;
                break;
            case 43:
                buttonBuilder.addLogistics().addReturnGoodsDetail(isRefundList(), requestCode) ;
                break;
            case 44:
                buttonBuilder.addComment(requestCode).addReturnGoodsDetail(isRefundList(), requestCode) ;
                break;
            case 50:
                buttonBuilder.addReturnMoneyDetail(isRefundList(), requestCode) ;
                break;
            case 52:
                buttonBuilder.addSendGoods(requestCode).addReturnMoneyDetail(isRefundList(), requestCode) ;
                break;
            case 53:
                buttonBuilder.addLogistics().addReturnMoneyDetail(isRefundList(), requestCode) ;
                break;
            case 54:
                buttonBuilder.addComment(requestCode).addReturnMoneyDetail(isRefundList(), requestCode) ;
                break;
            case 212:  //查看退货物流
                buttonBuilder.addReturnGoodsDetail(isRefundList(), requestCode).addReturnGoodsLogistics();
                break;
            case 222: //查看物流
                buttonBuilder.addGoReply(isRefundList(), requestCode,2).addLogistics();
                break;
            case 232: //查看退货物流
                buttonBuilder.addGoHandler(isRefundList(), requestCode,2).addReturnGoodsLogistics();
                // addReturnGoodsLogistics was the second add, so it sits on button2. This call
                // replaces its label with the track-logistics text and resizes it, while its click
                // still opens the return-goods logistics.
                buttonBuilder.setButtonText(button2,R.string.order_operate_track_logistics);
                break;
            case 242: //查看退货物流
                buttonBuilder.addGoFollow(isRefundList(), requestCode,2).addReturnGoodsLogistics();
                break;
            case 322: //查看物流
                buttonBuilder.addGoReply(isRefundList(), requestCode,3).addFormerLogistics();
                break;
            case 342: //查看物流
                buttonBuilder.addGoFollow(isRefundList(), requestCode,3).addFormerLogistics();
                break;
            default:
                break;
        }
    }

    /**
     * Subclasses say whether the list being shown is the refund list; the flag reaches
     * ReturnsDetailActivity as its isFromRefundlist argument.
     */
    public abstract boolean isRefundList() ;
}
