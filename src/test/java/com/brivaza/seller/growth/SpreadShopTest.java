package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;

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

        device.step("click spread_shop_share_v");
        clickItem("微信好友");
        assertEquals(1, OnekeyShare.SHARED.size());
        // The stall's mobile-shop address, marked with the channel it was shared to.
        assertTrue(OnekeyShare.SHARED.get(0).url.endsWith("/store/20001.html?from=app&line_promotion=wx_friend"));
    }
}
