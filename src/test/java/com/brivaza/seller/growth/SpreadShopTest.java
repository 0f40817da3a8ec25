package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.sharesdk.onekeyshare.OnekeyShare;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SpreadShopTest extends GrowthTestBase {

    @Test
    public void spreadStatisticsShowTheStoresSharesAndTheStallIsShared() throws Exception {
        signInWithStore();
        OnekeyShare.SHARED.clear();
        open("spreadshop.SpreadShopActivity");
        assertEquals("小明服饰批发", text("spread_shop_name_tv"));
        // The seed holds one share of the stall, two days ago: none today, one this week and month.
        assertEquals("0", text("spread_shop_today_count_tv"));
        assertEquals("1", text("spread_shop_week_count_tv"));
        assertEquals("1", text("spread_shop_month_count_tv"));
        // The week's share came through another platform than WeChat or QQ, from one buyer.
        device.step("click 近7日");
        assertEquals("0", text("spread_shop_weixin_count_tv"));
        assertEquals("1", text("spread_shop_other_count_tv"));
        assertEquals("1", text("spread_shop_other_customer_count_tv"));

        device.step("click spread_shop_share_v");
        clickItem("微信好友");
        assertEquals(1, OnekeyShare.SHARED.size());
        // The stall's mobile-shop address, marked with the channel it was shared to.
        assertTrue(OnekeyShare.SHARED.get(0).url.endsWith("/store/20001.html?from=app&line_promotion=wx_friend"));
    }

    @Test
    public void aReplyWithNoDataEndsTheLoading() throws Exception {
        server.routes().put("gateway:Store\\Service\\PromotionService::getPromotionData", call -> null);
        signInWithStore();
        open("spreadshop.SpreadShopActivity");
        String tip = app().getString(com.brivaza.seller.R.string.spread_shop_no_data_tip);
        device.waitForToast(tip);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertTrue(device.find("spread_shop_header").isShown());
        // An API error ends the loading too, after its message.
        server.routes().put("gateway:Store\\Service\\PromotionService::getPromotionData", call -> {
            throw new com.brivaza.server.ApiException(1, "店铺不存在");
        });
        device.step("back");
        open("spreadshop.SpreadShopActivity");
        device.waitForToast("店铺不存在");
        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(device.find("spread_shop_header").isShown());
    }

    @Test
    public void spreadCustomersArePiedByPlatformAndAddedAsCustomers() throws Exception {
        // Two buyers came to the store today through links shared to WeChat: the fan 李四 (who then ordered)
        // and 周九 (who then collected goods).
        long now = System.currentTimeMillis() / 1000;
        server.state().list("visits").add(com.google.gson.JsonParser.parseString("{\"storeId\":\"20001\",\"userId\":50001,"
                + "\"channel\":\"wx\",\"action\":\"share\",\"time\":" + (now - 2) + "}"));
        server.state().list("visits").add(com.google.gson.JsonParser.parseString("{\"storeId\":\"20001\",\"userId\":50005,"
                + "\"channel\":\"wx\",\"action\":\"share\",\"time\":" + (now - 2) + "}"));
        server.state().list("visits").add(com.google.gson.JsonParser.parseString("{\"storeId\":\"20001\",\"userId\":50005,"
                + "\"channel\":\"app\",\"action\":\"collect\",\"goodsId\":\"30001\",\"time\":" + (now - 1) + "}"));
        server.state().find("orders", "orderId", "60001").addProperty("time", now - 1);
        signInWithStore();
        open("spreadshop.SpreadShopActivity");
        device.step("click spread_shop_detail_btn");
        device.waitIdle();
        assertEquals(app().getString(com.brivaza.seller.R.string.spread_customer_total_num_str, 2), text("spread_customer_total_num_tv"));
        // The WeChat pie: one slice for the order, one for the collect, none for follows.
        PieChartData wx = ((PieChartView) device.find("spread_customer_head_wx_pie_v")).getPieChartData();
        assertEquals(2, wx.getValues().size());
        assertEquals(1f, wx.getValues().get(0).getValue(), 0f);
        assertEquals(app().getResources().getColor(com.brivaza.seller.R.color.spread_customer_collect_color),
                wx.getValues().get(1).getColor());
        assertEquals("1", text("spread_customer_order_count_tv"));
        assertEquals("1", text("spread_customer_collect_count_tv"));
        assertEquals("0", text("spread_customer_focus_count_tv"));
        // Nobody came through QQ: its pie shows three equal empty slices.
        assertEquals("0", new String(((PieChartView) device.find("spread_customer_head_qq_pie_v")).getPieChartData()
                .getValues().get(0).getLabelAsChars()));

        // 李四 is a customer already; 周九 is taken in as one and goes on to be locked into the contacts.
        device.step("click spread_customer_select_all_tv");
        assertEquals(app().getString(com.brivaza.seller.R.string.spread_customer_add_user_count, 1), text("spread_customer_add_user_tv"));
        device.step("click spread_customer_add_user_tv");
        device.waitIdle();
        assertEquals(3, server.state().find("customers", "uid", "50005").get("customerSource").getAsInt());
        assertEquals("LockFansActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void addingFromAnEmptyPlatformListIsRefused() throws Exception {
        signInWithStore();
        open("spreadshop.SpreadShopActivity");
        device.step("click spread_shop_detail_btn");
        device.waitIdle();
        // The seed's only share came through another platform, yesterday: today's WeChat list is empty.
        device.step("click spread_customer_add_user_tv");
        assertEquals(app().getString(com.brivaza.seller.R.string.no_data_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.state().find("customers", "uid", "50004"));
        // The empty day leaves the periods to choose: the week holds the share.
        device.step("click 近7日");
        device.waitIdle();
        assertEquals(app().getString(com.brivaza.seller.R.string.spread_customer_total_num_str, 1), text("spread_customer_total_num_tv"));
    }
}
