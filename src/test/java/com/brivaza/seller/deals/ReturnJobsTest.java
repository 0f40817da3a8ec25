/*
 * Drives a buyer's return on seeded order 60005 through the seller's return screens: refunding,
 * rejecting, agreeing to a return of goods and editing its address, shipping before a refund,
 * messaging, arbitration and confirming returned goods. A test may first edit the seeded return or
 * order in the server's JSON state. openReturn then signs in and opens the return's detail, and
 * state reads the return's state field back. Replies land on another thread, so each submit is
 * followed by up to 20 idle passes (50 when waiting for screen text) until the state leaves its
 * starting value; then the server record and the screen are checked. tapCell and putPicture serve
 * the picture grids of the arbitration test.
 */
package com.brivaza.seller.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.goods.DeviceAlbum;
import com.brivaza.seller.business.customermanager.activity.BarCodeGuideActivity;
import com.brivaza.seller.business.dealmanager.activity.ScanBarCodeActivity;
import com.brivaza.seller.business.returns.activity.ReturnsApplyMsgActivity;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.business.returns.activity.ReturnsLogDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A buyer's return, from its detail screen as the deal list opens it (order 60005, return and refund). */
public class ReturnJobsTest extends AppTestBase {

    private void openReturn() throws Exception {
        signIn();
        // Opens the detail for order 60005 directly, with the same arguments the reopening steps
        // below use. It waits for the return's reason text so that the screen has loaded before
        // any tap.
        device.open(ReturnsDetailActivity.newIntent(app(), 60005, null, 0, 2, true));
        device.waitFor("尺码不合适");
    }

    private String state() {
        // Queries the server again on every call, so the polling loops see its latest record; the
        // state is read as a string such as "applying".
        return server.state().find("returns", "orderId", "60005").get("state").getAsString();
    }

    @Test
    public void agreeingRefundsTheReturnWithThePayPassword() throws Exception {
        openReturn();
        device.step("click 同意退款");
        device.waitIdle();
        device.step("click returns_refund_consent_confirm_button");
        // Without the pay password the confirm step gives a toast and sends nothing.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast().toString());
        device.step("type returns_refund_consent_pay_password 123456");
        device.step("click returns_refund_consent_confirm_button");
        // Polls while the state is still the seeded "applying", for up to 20 idle passes.
        for (int i = 0; i < 20 && state().equals("applying"); i++) {
            device.waitIdle();
        }
        assertEquals("refunded", state());
    }

    @Test
    public void rejectingNeedsAReasonAndKeepsIt() throws Exception {
        openReturn();
        device.step("click 拒绝退款");
        device.waitIdle();
        device.step("click returns_reject_submit_button");
        // An empty reason leaves the return untouched; this is checked at once.
        assertEquals("applying", state());
        device.step("type returns_reject_reason 商品已影响二次销售");
        device.step("click returns_reject_submit_button");
        for (int i = 0; i < 20 && state().equals("applying"); i++) {
            device.waitIdle();
        }
        JsonObject ret = server.state().find("returns", "orderId", "60005");
        assertEquals("rejected", ret.get("state").getAsString());
        assertEquals("商品已影响二次销售", ret.get("rejectReason").getAsString());
    }

    @Test
    public void agreeingAReturnOfGoodsSendsTheBuyerToTheReturnAddress() throws Exception {
        // returnType 4 is set before the detail opens, so the detail offers agreement to a return
        // of goods.
        server.state().find("returns", "orderId", "60005").addProperty("returnType", 4);
        openReturn();
        device.step("click 同意退货");
        // Waits for the return address to load on the consent screen.
        device.waitFor("广东省广州市荔湾区站前路 1 号");
        device.step("click returns_consent_confirm_button");
        for (int i = 0; i < 20 && state().equals("applying"); i++) {
            device.waitIdle();
        }
        JsonObject ret = server.state().find("returns", "orderId", "60005");
        assertEquals("agreed", ret.get("state").getAsString());
        // The agreement carries the id of the address shown, "1".
        assertEquals("1", ret.get("addrId").getAsString());
        // The return's detail, opened again, shows its new state.
        device.open(ReturnsDetailActivity.newIntent(app(), 60005, null, 0, 2, true));
        device.waitFor("已同意退货");
        assertNotNull(device.find("已同意退货"));
    }

    @Test
    public void theReturnAddressTakesARegionPickedLevelByLevel() throws Exception {
        server.state().find("returns", "orderId", "60005").addProperty("returnType", 4);
        openReturn();
        device.step("click 同意退货");
        device.waitFor("广东省广州市荔湾区站前路 1 号");
        // The return address shown opens its editor.
        device.step("click 广东省广州市荔湾区站前路 1 号");
        // The editor fills its fields only after a reply, so the loop waits until the consignee
        // field has text before the region is changed.
        for (int i = 0; i < 20 && ((EditText) device.find("returns_address_consignees")).length() == 0; i++) {
            device.waitIdle();
        }
        device.step("click returns_address_region");
        // Each level's entries appear only after the previous level is picked, so each name is
        // waited for (up to 20 idle passes) before it is tapped.
        for (String region : new String[]{"浙江省", "杭州市", "上城区"}) {
            for (int i = 0; i < 20 && device.find(region) == null; i++) {
                device.waitIdle();
            }
            device.step("click " + region);
        }
        // The region field shows the three picked names joined without separators.
        assertEquals("浙江省杭州市上城区", ((EditText) device.find("returns_address_region")).getText().toString());
        device.step("type returns_address_street 河坊街 8 号");
        // A seven-digit number is refused by the app's check, with a toast and no request.
        device.step("type returns_address_mobile 1390000");
        device.step("click returns_address_submit_button");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast().toString());
        device.step("type returns_address_mobile 13900000002");
        device.step("click returns_address_submit_button");
        JsonObject address = server.state().find("returnAddresses", "addrId", "1");
        // Polls the stored regionId until it becomes the expected "330102".
        for (int i = 0; i < 20 && !address.get("regionId").getAsString().equals("330102"); i++) {
            device.waitIdle();
        }
        assertEquals("330102", address.get("regionId").getAsString());
        assertEquals("河坊街 8 号", address.get("address").getAsString());
        assertEquals("13900000002", address.get("mobile").getAsString());
        // Back on the consent screen, reloaded: the buyer is sent to the new address.
        device.waitFor("浙江省杭州市上城区河坊街 8 号");
        assertNotNull(device.find("浙江省杭州市上城区河坊街 8 号"));
    }

    @Test
    public void aRefundAskedBeforeShippingIsAnsweredByShippingTheOrder() throws Exception {
        // returnType 1 and order status 2 are set before opening, so the detail offers shipping
        // instead of agreement.
        server.state().find("returns", "orderId", "60005").addProperty("returnType", 1);
        // The buyer asked for the refund of a paid order that is not shipped yet.
        server.state().find("orders", "orderId", "60005").addProperty("status", 2);
        openReturn();
        device.step("click 立即发货");
        Spinner companies = (Spinner) device.find("returns_deliver_logistics");
        // The companies arrive from the server, and the spinner has no adapter until they do.
        for (int i = 0; i < 20 && companies.getAdapter() == null; i++) {
            device.waitIdle();
        }
        device.step("click returns_deliver_confirm_button");
        // A confirm without a waybill number is refused.
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast().toString());
        // Picks the second company, which is the one asserted on the order at the end.
        companies.setSelection(1);
        // The camera reads the waybill's bar code.
        device.step("click returns_deliver_logistics_num_button");
        // The guide shows only on the first scan, and an earlier test in the same run may already
        // have shown it, so both cases are handled.
        if (device.current() instanceof BarCodeGuideActivity) {
            // A first scan on this device shows the scanner's guide; from the second on, the scanner opens.
            device.step("back");
            device.step("click returns_deliver_logistics_num_button");
        }
        ((ScanBarCodeActivity) device.current()).handleDecode("ZT500000005");
        device.waitIdle();
        device.step("click returns_deliver_confirm_button");
        JsonObject order = server.state().find("orders", "orderId", "60005");
        // Polls while the order still has the status 2 set above.
        for (int i = 0; i < 20 && order.get("status").getAsInt() == 2; i++) {
            device.waitIdle();
        }
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("中通快递", order.get("logisticsCompany").getAsString());
        assertEquals("ZT500000005", order.get("trackingNumber").getAsString());
    }

    @Test
    public void shippingWithNoLogisticsCompaniesAsksForOneAndStays() throws Exception {
        server.state().find("returns", "orderId", "60005").addProperty("returnType", 1);
        server.state().find("orders", "orderId", "60005").addProperty("status", 2);
        // Empties the company list before the app loads it, so the spinner has nothing to select.
        server.state().list("logisticsCompanies").asList().clear();
        openReturn();
        device.step("click 立即发货");
        Spinner companies = (Spinner) device.find("returns_deliver_logistics");
        for (int i = 0; i < 20 && companies.getAdapter() == null; i++) {
            device.waitIdle();
        }
        device.step("type returns_deliver_logistics_num ZT500000005");
        device.step("click returns_deliver_confirm_button");
        // With no company selected, the confirm is refused even though a number is typed.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast().toString());
        // The screen, compared by its simple class name, is still the delivery screen, so nothing
        // moved on.
        assertEquals("DeliverActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void aMessageNeedsContentAndJoinsTheReturnLogWhereEachEntryOpensItsDetail() throws Exception {
        signIn();
        // As the detail's certificate button opens it.
        device.open(new Intent(app(), ReturnsApplyMsgActivity.class).putExtra("orderid", 60005));
        device.step("click returns_apply_msg_submit_button");
        // An empty message is refused with a toast.
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast().toString());
        device.step("type returns_apply_msg_content 请尽快寄回");
        device.step("click returns_apply_msg_submit_button");
        JsonArray logs = server.state().find("returns", "orderId", "60005").getAsJsonArray("logs");
        // Polls until the return's log list on the server has an entry.
        for (int i = 0; i < 20 && logs.size() == 0; i++) {
            device.waitIdle();
        }
        assertEquals("请尽快寄回", logs.get(0).getAsJsonObject().get("content").getAsString());
        // The return's log, from its detail: the seller's message and the buyer's application each open their own detail.
        device.open(ReturnsDetailActivity.newIntent(app(), 60005, null, 0, 2, true));
        device.waitFor("尺码不合适");
        device.step("click 协商记录");
        device.waitFor("卖家留言");
        device.step("click 卖家留言");
        device.waitFor("请尽快寄回");
        assertTrue(device.current() instanceof ReturnsLogDetailActivity);
        assertNotNull(device.find("请尽快寄回"));
        // Back on the log list, the other entry opens the buyer's application.
        device.step("back");
        device.step("click 买家申请退货");
        device.waitFor("尺码不合适");
        assertTrue(device.current() instanceof ReturnsLogDetailActivity);
        assertNotNull(device.find("尺码不合适"));
    }

    private void putPicture() throws Exception {
        // Called first by the arbitration test, so that the album grid it taps later has a first
        // cell to pick.
        DeviceAlbum.fill(app(), 1);
    }

    /** A tap on a cell of a picture grid. */
    private void tapCell(String grid, int position) throws Exception {
        GridView view = (GridView) device.find(grid);
        // A grid has no child views until it is measured and laid out. The 480 by 800 size gives
        // the cells room, so getChildAt returns the cell.
        view.measure(480, 800);
        view.layout(0, 0, 480, 800);
        // performClick returns false when the cell has no click listener of its own. The grid's
        // item click is then fired, with the position used as both the position and the id.
        if (!view.getChildAt(position).performClick()) {
            view.performItemClick(view.getChildAt(position), position, position);
        }
        device.waitIdle();
    }

    @Test
    public void arbitrationOfARejectedReturnNeedsAPictureFromTheAlbum() throws Exception {
        putPicture();
        // The state "rejected" is set before opening, so the detail offers arbitration.
        server.state().find("returns", "orderId", "60005").addProperty("state", "rejected");
        openReturn();
        device.step("click 申请仲裁");
        device.step("type returns_arbitration_phone 13800000001");
        device.step("type returns_arbitration_qq 10001");
        device.step("type returns_arbitration_content 买家寄回的商品已损坏");
        device.step("click returns_arbitration_submit_button");
        // Every text field is filled but no picture is attached, so the submit is refused.
        assertEquals("请添加图片凭证", ShadowToast.getTextOfLatestToast().toString());
        // The picture comes back from the album to the arbitration screen.
        tapCell("returns_arbitration_images_list", 0);
        tapCell("gridview", 0);
        device.step("click btn_confirm");
        // After the single pick the grid holds two cells.
        assertEquals(2, ((GridView) device.find("returns_arbitration_images_list")).getAdapter().getCount());
        device.step("click returns_arbitration_submit_button");
        // Polls while the state is still the "rejected" set above.
        for (int i = 0; i < 20 && state().equals("rejected"); i++) {
            device.waitIdle();
        }
        JsonObject ret = server.state().find("returns", "orderId", "60005");
        assertEquals("arbitrating", ret.get("state").getAsString());
        assertEquals("13800000001", ret.get("arbitrateMobile").getAsString());
        // The stored certificate is a server file path, which shows the picture was uploaded.
        assertTrue(ret.get("arbitrateCertificate1").getAsString().contains("/files/"));
        // Back on the detail, reloaded: the arbitration can be revoked.
        for (int i = 0; i < 50 && device.find("撤销仲裁") == null; i++) {
            device.waitIdle();
        }
        assertNotNull(device.find("撤销仲裁"));
    }

    @Test
    public void confirmingTheReturnedGoodsRefundsWithThePayPassword() throws Exception {
        JsonObject ret = server.state().find("returns", "orderId", "60005");
        // returnType 4 and the state "returning" with a waybill put the detail at confirming
        // receipt of the goods.
        ret.addProperty("returnType", 4);
        // The buyer has sent the goods back.
        ret.addProperty("state", "returning");
        ret.addProperty("logisticsCompany", "顺丰速运");
        ret.addProperty("logisticsNumber", "SF900000009");
        openReturn();
        // The detail shows the buyer's waybill number.
        assertNotNull(device.find("SF900000009"));
        device.step("click 确认收货");
        device.step("type returns_refund_consent_pay_password 654321");
        device.step("click returns_refund_consent_confirm_button");
        device.waitIdle();
        // A wrong password is refused with a toast, and the state is checked unchanged straight
        // after.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast().toString());
        assertEquals("returning", state());
        device.step("type returns_refund_consent_pay_password 123456");
        device.step("click returns_refund_consent_confirm_button");
        // Polls while the state is still "returning", then expects it refunded.
        for (int i = 0; i < 20 && state().equals("returning"); i++) {
            device.waitIdle();
        }
        assertEquals("refunded", state());
        // Waits up to 50 idle passes for the detail to show the finished refund text.
        for (int i = 0; i < 50 && device.find("退货完成，退款已退回到支付账户") == null; i++) {
            device.waitIdle();
        }
        assertNotNull(device.find("退货完成，退款已退回到支付账户"));
    }
}
