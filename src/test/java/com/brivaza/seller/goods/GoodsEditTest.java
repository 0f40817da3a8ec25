/*
 * Edits the seeded goods 30001 from the selling list. Pictures are added to its server copy first,
 * the single price is changed to 75 and the goods are released again. The test then polls until
 * the server's copy shows the new price. The upload service must be started, because the release
 * goes through it.
 */
package com.brivaza.seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;

/**
 * Editing goods from the selling list: the edit screen opens with the server's copy (30001 春季连衣裙
 * at 89.00), a new price is saved through the upload service, and the server's copy changes.
 */
public class GoodsEditTest extends GoodsTabTestBase {

    @Test
    public void savingAnEditedPriceChangesTheServersCopy() throws Exception {
        // the seed's goods have no pictures, which the edit screen requires
        JsonArray images = new JsonArray();
        images.add(server.getBaseUrl() + "/files/d1001.jpg");
        // Added to the seed's object before the tab opens, so both the list and the edit screen
        // load the picture.
        server.state().find("goods", "goodsId", "30001").add("images", images);
        openGoodsTab();
        device.startServices();
        device.step("click 编辑");
        device.step("wait");
        assertEquals("春季连衣裙", ((TextView) device.find("ev_fast_description")).getText().toString());
        assertEquals("女装-连衣裙", ((TextView) device.find("tv_fast_category")).getText().toString());
        // endsWith, because the field shows text before the price.
        assertTrue(((TextView) device.find("tv_fast_price")).getText().toString().endsWith("89.00"));

        for (String step : new String[]{"click tv_fast_price", "wait", "type ev_broken_lot_price 75",
                "click tv_input_comfire", "wait", "click tv_release"}) {
            device.step(step);
        }
        // Looks the goods up again each round, for up to 30 idle rounds.
        for (int i = 0; i < 30 && !"75".equals(server.state().find("goods", "goodsId", "30001").get("price").getAsString()); i++) {
            device.waitIdle();
        }

        assertEquals("75", server.state().find("goods", "goodsId", "30001").get("price").getAsString());
        assertEquals("春季连衣裙", server.state().find("goods", "goodsId", "30001").get("goodsName").getAsString());
        // Still three goods: the edit changes 30001 and adds none.
        assertEquals(3, server.state().list("goods").size());
    }
}
