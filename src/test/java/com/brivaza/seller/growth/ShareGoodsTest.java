package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;

import java.util.ArrayDeque;

public class ShareGoodsTest extends GrowthTestBase {

    /** The first view with the id that is on screen (the hidden tab pages hold the same ids). */
    private View shown(String id) {
        int viewId = app().getResources().getIdentifier(id, "id", app().getPackageName());
        ArrayDeque<View> views = new ArrayDeque<View>();
        views.add(device.current().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view.getId() == viewId) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    @Test
    public void goodsOnSaleAreSharedToAPlatformWithTheirLink() throws Exception {
        signInWithStore();
        OnekeyShare.SHARED.clear();
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        device.step("click goods");
        device.step("wait");
        shown("goods_store_time").performClick();
        device.waitIdle();
        clickItem("微信好友");

        assertEquals(1, OnekeyShare.SHARED.size());
        String url = OnekeyShare.SHARED.get(0).url;
        // The first goods on sale, shared with its mobile-shop link after its name and price.
        assertTrue(url.endsWith("/goods/30001.html"));
        assertEquals("Wechat", OnekeyShare.SHARED.get(0).platform);
        assertTrue(OnekeyShare.SHARED.get(0).text.endsWith(" " + url));
        assertTrue(OnekeyShare.SHARED.get(0).title.endsWith(" 给你推荐商品"));
    }
}
