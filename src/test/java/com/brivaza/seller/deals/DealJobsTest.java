/*
 * Drives the seller app's deal jobs end to end against the test server. All tests but the
 * returns-list one sign in through launcher, guide and login with openDealTab, then act by clicks
 * and typing through the device helper, and finally check the orders, traces or returns the server
 * holds. Tests that seed orders or traces change the server state before signing in, so the app's
 * first requests already see them. Requests answer off the main looper, so checks of server
 * records and list rows poll with bounded idle waits. The rows helper counts list rows without the
 * refresh list's wrapping.
 */
package com.brivaza.seller.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.business.customermanager.activity.BarCodeGuideActivity;
import com.brivaza.seller.business.dealmanager.activity.OrderDetailActicity;
import com.brivaza.seller.business.dealmanager.activity.OrderSortActivity;
import com.brivaza.seller.business.dealmanager.activity.ScanBarCodeActivity;
import com.brivaza.seller.business.dealmanager.activity.TrackLogisticsActivity;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The deal tab's jobs, from the main screen as a signed-in seller goes. */
public class DealJobsTest extends AppTestBase {

    /**
     * Goes the whole way a seller does, unlike the signIn used by the returns-list test, so the
     * launcher's token fetch and the login request run in every test that starts here; it returns
     * only once an order row of the deal list is shown.
     */
    private void openDealTab() throws Exception {
        // From the launcher (which fetches the access token) past the guide to the login screen.
        device.launch();
        device.waitIdle();
        // Five swipes, for page 1 through 5, take the guide to the login screen whose fields are
        // typed into next.
        for (int page = 1; page < 6; page++) {
            device.step("swipe");
        }
        device.waitIdle();
        device.step("type login_input_username_edittext seller01");
        device.step("type login_input_password_edittext seller123");
        device.step("click login_logining_button");
        // Two idle waits after login, so that work queued while the first one ran also finishes
        // before the deal tab is tapped.
        device.waitIdle();
        device.waitIdle();
        device.step("click deal");
        // The list's request answers on another thread; the main looper may idle before it does.
        device.waitFor("deal_order_list_detail_layout");
    }

    /**
     * Finds an order on the test server by its order number; the polling loops below re-read
     * fields of the record it returns while the app's request is still on its way.
     */
    private JsonObject order(String orderSn) {
        return server.state().find("orders", "orderSn", orderSn);
    }

    @Test
    public void shippingWithAChosenCompanyAndAScannedWaybillMovesTheOrderToShipped() throws Exception {
        openDealTab();
        device.step("click 发货");
        device.waitIdle();
        // A submit with no company chosen is refused locally with a toast, before the waybill
        // matters.
        device.step("click send_goods_submit_button");
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast().toString());
        device.step("click send_goods_select_logistics_textview");
        device.waitIdle();
        // The wheel is confirmed at the entry it opens on, which the assertion below expects to be
        // 顺丰速运.
        device.step("click dialog_single_verticalwheel_submit_textview");
        // The first scan shows the scanner's guide; from the second on, the scanner opens for the waybill.
        device.step("click send_goods_scan_logistics_num_button");
        assertTrue(device.current() instanceof BarCodeGuideActivity);
        device.step("back");
        device.step("click send_goods_scan_logistics_num_button");
        // The camera reads the waybill's bar code.
        ((ScanBarCodeActivity) device.current()).handleDecode("YT300000003");
        device.waitIdle();
        assertEquals("YT300000003", ((EditText) device.find("send_goods_edit_logistics_num_edittext")).getText().toString());
        device.step("click send_goods_submit_button");
        device.waitIdle();
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast().toString());
        JsonObject shipped = order("SO2026120200002");
        // Status, company and waybill as the server stored them from the ship request.
        assertEquals(3, shipped.get("status").getAsInt());
        assertEquals("顺丰速运", shipped.get("logisticsCompany").getAsString());
        assertEquals("YT300000003", shipped.get("trackingNumber").getAsString());
    }

    @Test
    public void commentingAnOrderToEvaluateFinishesIt() throws Exception {
        // The buyer has received the goods of the shipped order.
        order("SO2026120300003").addProperty("status", 4);
        openDealTab();
        device.step("click 待评价");
        device.waitFor("评价");
        device.step("click 评价");
        device.step("type order_comment_content_edittext 买家爽快，合作愉快");
        device.step("click order_comment_submit_button");
        assertEquals("请选择评价等级", ShadowToast.getTextOfLatestToast().toString());
        device.step("click 好评");
        device.step("click order_comment_submit_button");
        JsonObject order = order("SO2026120300003");
        // At most 20 idle waits while the status is still 4; the comment request answers off the
        // main looper, and the loop ends as soon as the server changes the status.
        for (int i = 0; i < 20 && order.get("status").getAsInt() == 4; i++) {
            device.waitIdle();
        }
        assertEquals(6, order.get("status").getAsInt());
        // The 好评 level reaches the server as the grade "3", stored as a string.
        assertEquals("3", order.get("sellerGrade").getAsString());
        assertEquals("买家爽快，合作愉快", order.get("sellerComment").getAsString());
    }

    @Test
    public void modifyingThePriceKeepsOnlyAValidAmountAndTheServerTakesIt() throws Exception {
        openDealTab();
        device.step("click 修改价格");
        device.waitIdle();
        // A submit with neither field changed is refused before any request.
        device.step("click modify_price_submit_button");
        assertEquals("你还未做任何修改", ShadowToast.getTextOfLatestToast().toString());
        // The app's own check drops a character that makes the amount invalid (a second point).
        device.step("type modify_price_edit_price_edittext 800.5.");
        assertEquals("800.5", ((EditText) device.find("modify_price_edit_price_edittext")).getText().toString());
        device.step("type modify_price_edit_shipping_fee_edittext 5");
        device.step("click modify_price_submit_button");
        JsonObject order = order("SO2026120100001");
        // Waits on the shipping fee, the last field typed; the != test is exact because 5 converts
        // to a double without error.
        for (int i = 0; i < 20 && order.get("shippingFee").getAsDouble() != 5; i++) {
            device.waitIdle();
        }
        // The price is read only after that wait, within a delta of 0.001, so 800.5 must have been
        // stored as typed.
        assertEquals(800.5, order.get("goodsAmount").getAsDouble(), 0.001);
        assertEquals(5, order.get("shippingFee").getAsDouble(), 0.001);
    }

    @Test
    public void searchingByOrderNumberFindsThatOrder() throws Exception {
        openDealTab();
        device.step("click deal_manager_top_search_btn");
        device.step("type search_input_edittext SO2099");
        device.step("click search_button");
        device.waitIdle();
        // A number that no order contains gives this empty-result toast.
        assertEquals("没有搜索到数据！", ShadowToast.getTextOfLatestToast().toString());
        // Typed without the SO prefix, the digits still find the order, so the search does not
        // need the whole order number.
        device.step("type search_input_edittext 2026120300003");
        device.step("click search_button");
        device.waitFor("订单号:SO2026120300003");
        ListView results = (ListView) device.find("order_search_result_listview");
        // One row only: no other seeded order's number contains these digits.
        assertEquals(1, results.getAdapter().getCount());
        assertNotNull(device.find("已发货"));
    }

    @Test
    public void theShippedListPagesByShipTimeUntilNoneAreLeft() throws Exception {
        // Ten more shipped orders, each shipped a day before the next (the seed's was two days ago).
        JsonObject seed = order("SO2026120300003");
        // Copies i = 1 to 10 get order ids 61001 to 61010 and numbers ending 011 to 020, each
        // shipped i days before the seed, so the copy ending 020 is the oldest; every other field,
        // shipped status included, comes from the seed.
        for (int i = 1; i <= 10; i++) {
            JsonObject older = seed.deepCopy();
            older.addProperty("orderId", 61000 + i);
            older.addProperty("orderSn", "SO20261101000" + (10 + i));
            older.addProperty("shipTime", seed.get("shipTime").getAsLong() - i * 86400L);
            server.state().list("orders").add(older);
        }
        openDealTab();
        device.step("click 已发货");
        RefreshListView list = (RefreshListView) device.find("deal_manage_list_view");
        // Ten rows fill the first page: the seed and the nine newest copies, which leaves the
        // oldest copy for the next page.
        for (int i = 0; i < 20 && rows(list) < 10; i++) {
            device.waitIdle();
        }
        assertEquals(10, rows(list));
        // Pulled up at its end, the list asks for the orders shipped before its last one.
        device.pullUp(list);
        // One pull up adds exactly one row, the eleventh order, after which none is left.
        for (int i = 0; i < 20 && rows(list) < 11; i++) {
            device.waitIdle();
        }
        assertEquals(11, rows(list));
        // List positions count the header row, so position 11 is the eleventh order, the oldest
        // copy.
        assertEquals("SO2026110100020", ((OrderList) list.getItemAtPosition(11)).getOrderSn());
        device.pullUp(list);
        device.waitIdle();
        // A pull past the last order adds no row and shows this toast instead.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void trackingAShippedOrderShowsItsWaybillsTracesNewestFirst() throws Exception {
        // The courier scans the parcel again.
        JsonObject trace = new JsonObject();
        trace.addProperty("trackingNumber", "SF100000001");
        trace.addProperty("context", "快件已由广州派送员派件");
        // Seconds since the epoch, taken now, so this trace is newer than the waybill's seeded
        // traces and has to be the first row.
        trace.addProperty("time", System.currentTimeMillis() / 1000);
        server.state().list("traces").add(trace);
        openDealTab();
        device.step("click 已发货");
        device.waitFor("查看物流");
        device.step("click 查看物流");
        device.waitFor("运单号码：SF100000001");
        ViewGroup rows = (ViewGroup) device.find("order_track_logistcs_list_layout");
        // Three rows by the count: the trace added here and two the server already holds for
        // SF100000001.
        assertEquals(3, rows.getChildCount());
        assertEquals("快件已由广州派送员派件", ((TextView) rows.getChildAt(0)
                .findViewById(com.brivaza.seller.R.id.order_track_logistcs_status_textview)).getText().toString());
        // A waybill the courier has not scanned yet has no traces.
        device.open(TrackLogisticsActivity.newIntent(app(), 60005, "SO2026120500005", 1));
        // The screen is opened straight from its intent builder for order SO2026120500005, and the
        // test waits for the empty-trace text, since no row will come.
        device.waitFor("暂无物流信息");
        assertNotNull(device.find("暂无物流信息"));
    }

    @Test
    public void anOrderOfTheListOpensItsDetailWhereTheSellerLeavesARemark() throws Exception {
        openDealTab();
        device.step("click 订单号:SO2026120200002");
        assertTrue(device.current() instanceof OrderDetailActicity);
        device.waitFor("赵六");
        device.step("click order_detail_footer_order_seller_remank_textview");
        // An empty remark is refused with a toast before any request.
        device.step("click edit_submit_textview");
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast().toString());
        device.step("type edit_input_edittext 买家要求周五前发货");
        device.step("click edit_submit_textview");
        JsonObject order = order("SO2026120200002");
        // Polls the server record until the memo arrives, then polls the footer view, which is
        // filled only after the save reply comes back.
        for (int i = 0; i < 20 && !order.get("sellerMemo").getAsString().equals("买家要求周五前发货"); i++) {
            device.waitIdle();
        }
        assertEquals("买家要求周五前发货", order.get("sellerMemo").getAsString());
        TextView remark = (TextView) device.find("order_detail_footer_order_seller_remank_textview");
        for (int i = 0; i < 20 && remark.length() == 0; i++) {
            device.waitIdle();
        }
        // The footer shows the memo behind the 备注信息： label.
        assertEquals("备注信息：买家要求周五前发货", remark.getText().toString());
    }

    @Test
    public void theReturnsListOfItsKindOpensAReturnsDetail() throws Exception {
        // Only signs in; the deal tab is never opened, and the sort screen is started directly
        // with the rejected order type.
        signIn();
        // As the returns detail goes back to the list of returns.
        device.open(OrderSortActivity.newIntent(app(), OrderType.getRejectedOrderType(), null));
        device.waitFor("订单号:SO2026120500005");
        // One row, counted without header and footer: the returns list holds only this order.
        assertEquals(1, rows((RefreshListView) device.find("deal_manage_listview")));
        assertNotNull(device.find("买家申请退货"));
        device.step("click 订单号:SO2026120500005");
        assertTrue(device.current() instanceof ReturnsDetailActivity);
        device.waitFor("尺码不合适");
        assertNotNull(device.find("退款原因"));
    }

    @Test
    public void aReturnRefundedFromItsRowShowsItsNewStateInTheDealList() throws Exception {
        openDealTab();
        device.step("click 退货/退款");
        device.waitFor("订单号:SO2026120500005");
        device.step("click 订单号:SO2026120500005");
        device.waitFor("同意退款");
        device.step("click 同意退款");
        device.waitIdle();
        // Refund consent asks for the pay password before its request is sent.
        device.step("type returns_refund_consent_pay_password 123456");
        device.step("click returns_refund_consent_confirm_button");
        device.waitFor("退款完成");
        device.step("back");
        // Back on the deal list, the returns row must show the state the refund left, so the list
        // has reloaded it from the server.
        device.waitFor("已退款");
        assertNotNull(device.find("已退款"));
    }

    /**
     * Counts order rows only: the refresh list wraps its adapter in a HeaderViewListAdapter, whose
     * own count also includes the header and footer views.
     */
    private static int rows(RefreshListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
