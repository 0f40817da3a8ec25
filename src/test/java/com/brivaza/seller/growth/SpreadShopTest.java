package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;

public class SpreadShopTest extends GrowthTestBase {

    @Test
    public void spreadStatisticsShowTheStoresSharesAndTheStallIsShared() throws Exception {
        // The seed store has no mobile-shop address; the stall's QR code and share carry it.
        server.state().setStoreField(SELLER, "wapStoreUrl", "http://m.example.com/store/20001");
        signInWithStore();
        OnekeyShare.SHARED.clear();
        open("spreadshop.SpreadShopActivity");
        assertEquals("小明服饰批发", text("spread_shop_name_tv"));
        // The seed holds one share of the stall, two days ago: none today, one this week and month.
        assertEquals("0", text("spread_shop_today_count_tv"));
        assertEquals("1", text("spread_shop_week_count_tv"));
        assertEquals("1", text("spread_shop_month_count_tv"));

        device.step("click spread_shop_share_v");
        clickItem("微信好友");
        assertEquals(1, OnekeyShare.SHARED.size());
        assertEquals("http://m.example.com/store/20001?from=app&line_promotion=wx_friend", OnekeyShare.SHARED.get(0).url);
    }
}
