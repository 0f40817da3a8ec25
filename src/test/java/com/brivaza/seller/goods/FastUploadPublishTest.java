/*
 * Runs whole seller flows as scripted device steps: a click by view id or visible text, typing
 * into a field, a wait or a back. Each test then checks the goods recorded in the test server's
 * state through server.state(), so the assertions read what the app actually sent. The upload
 * service is started before any upload begins. Tests wait on the server state rather than on the
 * screen before asserting. The retry test takes a category out of the server state so an upload
 * fails, then puts the same object back before retrying. The last test runs a second upload
 * through the service's broadcast while the finish screen is open.
 */
package com.brivaza.seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.service.UploadGoodsService2;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

/**
 * Quick upload from the goods tab as a seller does it: pictures from the album, goods number,
 * category, weight, properties, colours and sizes (with one of each of the seller's own), prices
 * and the customers who may see the goods; the upload service, started as MainActivity starts it,
 * sends the pictures and then the goods, shows its progress, and the new goods head the selling
 * list, from where they are edited and published again with their customers; a failed upload
 * waits in the upload list and is sent again from there.
 */
public class FastUploadPublishTest extends GoodsTabTestBase {

    /** Two pictures in the album, the goods tab open and the upload service running. */
    private void openGoodsTabWithAlbum() throws Exception {
        // Two pictures go into the album, yet each flow ticks one, and the first test expects one
        // image on the goods.
        DeviceAlbum.fill(app(), 2);
        openGoodsTab();
        device.startServices();
    }

    @Test
    public void quickUploadFromTheGoodsTabPublishesTheGoods() throws Exception {
        openGoodsTabWithAlbum();
        // The categories 女装 then 针织衫 lead to category id 12 and 棉 to property value 101. The
        // custom colour and size typed into ev_fill_color are added after the listed ones, as the
        // assertions below expect.
        for (String step : new String[]{"click goods_manager_top_left_btn", "click lly_ablum", "wait",
                "click isselected", "click btn_confirm", "wait",
                "type ev_fast_description 夏季新款雪纺连衣裙", "type ev_fast_goods_number X2024", "click tv_fast_category",
                "wait", "click 女装", "wait", "click 针织衫", "wait", "click 更多选项", "wait", "type ev_input_weight 0.5",
                "click tv_fast_properties", "click 棉", "click btn_comfirm", "click tv_fast_color", "wait",
                "click 黑色", "click 红色", "type ev_fill_color 卡其色", "click 添加", "click " + app().getString(R.string.upload_fast_finish), "wait",
                "click tv_fast_size", "wait", "click M", "click L", "type ev_fill_color 加大码", "click 添加",
                "click " + app().getString(R.string.upload_fast_finish), "wait",
                "click tv_fast_price", "wait", "type ev_broken_lot_price 69", "type ev_getting_goods_price 59",
                "type ev_pack_price 49", "click tv_input_comfire", "wait",
                "click 部分客户可见", "wait", "click VIP客户", "click 老客户",
                "click " + app().getString(R.string.upload_fast_finish), "wait", "click tv_release"}) {
            device.step(step);
        }
        waitFor("goods", "goodsName", "夏季新款雪纺连衣裙");

        // A view whose text is 100, the upload progress at its end.
        assertEquals("100", ((TextView) device.find("100")).getText().toString());
        assertNotNull(device.find("发布成功，分享给客户吧"));
        JsonObject goods = server.state().find("goods", "goodsName", "夏季新款雪纺连衣裙");
        assertEquals("12", goods.get("cateId").getAsString());
        assertEquals("X2024", goods.get("goodsNumber").getAsString());
        assertEquals("0.5", goods.get("weight").getAsString());
        assertEquals("[\"101\"]", goods.get("valIds").toString());
        // price takes the first of the three prices typed, 69.
        assertEquals("69", goods.get("price").getAsString());
        assertEquals("[\"黑色\",\"红色\",\"卡其色\"]", goods.get("colors").toString());
        assertEquals("[\"M\",\"L\",\"加大码\"]", goods.get("sizes").toString());
        assertEquals(1, goods.getAsJsonArray("images").size());
        // Partial visibility sends all_customer 0, and the two customer choices come back as one
        // level id and one tag id.
        assertEquals("0", goods.getAsJsonObject("permission").get("all_customer").getAsString());
        assertEquals("[\"2\"]", goods.getAsJsonObject("permission").get("level").toString());
        assertEquals("[\"1\"]", goods.getAsJsonObject("permission").get("tag").toString());

        device.step("click 完成");
        device.step("wait");
        assertEquals("夏季新款雪纺连衣裙", ((TextView) shown("goods_store_name")).getText().toString());

        // edited from its row: it opens with its own colour and size and its customers, and is published again
        device.step("click 编辑");
        device.step("wait");
        device.step("back"); // the category picker that the restored permission's switch opens
        // The restored form must show the stored colours, sizes and weight, joined by commas,
        // before anything is changed.
        assertEquals("黑色,红色,卡其色", ((TextView) device.find("tv_fast_color")).getText().toString());
        assertEquals("M,L,加大码", ((TextView) device.find("tv_fast_size")).getText().toString());
        assertEquals("0.5", ((TextView) device.find("ev_input_weight")).getText().toString());
        for (String step : new String[]{"click tv_fast_price", "wait", "type ev_broken_lot_price 65",
                "click tv_input_comfire", "wait", "click tv_release"}) {
            device.step(step);
        }
        // Polls the goods object fetched before the edit for up to 30 idle rounds, so it relies on
        // the server changing that record in place on the second publish.
        for (int i = 0; i < 30 && !"65".equals(goods.get("price").getAsString()); i++) {
            device.waitIdle();
        }
        assertEquals("65", goods.get("price").getAsString());
        // Only the price changed; weight, colours and customers must come back as first sent.
        assertEquals("0.5", goods.get("weight").getAsString());
        assertEquals("[\"黑色\",\"红色\",\"卡其色\"]", goods.get("colors").toString());
        assertEquals("0", goods.getAsJsonObject("permission").get("all_customer").getAsString());
        assertEquals("[\"2\"]", goods.getAsJsonObject("permission").get("level").toString());
    }

    @Test
    public void failedUploadIsRetriedFromTheUploadQueue() throws Exception {
        openGoodsTabWithAlbum();
        JsonObject category = server.state().find("categories", "cateId", "12");
        // The category 12 object is taken out of the server state so the upload fails, and it is
        // kept so the same object can be put back.
        server.state().list("categories").remove(category);
        UploadFastArgs args = new UploadFastArgs();
        args.setGoods_name("秋季风衣");
        args.setCate_id("12");
        ArrayList<UploadFastArgs.Price> prices = new ArrayList<UploadFastArgs.Price>();
        prices.add(new UploadFastArgs.Price("5", "120"));
        // Three price tiers, and only the first carries a price; 120 is what the server records
        // once the retry succeeds.
        prices.add(new UploadFastArgs.Price("10", ""));
        prices.add(new UploadFastArgs.Price("20", ""));
        args.setPrice(prices);
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(new File(app().getCacheDir(), "DCIM/photo1.jpg").getAbsolutePath());
        // Sent through the service's broadcast directly, without the album or the form.
        UploadGoodsService2.sendUploadBroadcast(app(), System.currentTimeMillis(), pictures, args);
        device.step("wait");
        device.step("click 待上架");
        // Opens the list of goods still to be listed, where the failed upload waits.
        device.step("click goods_store_storeNum");
        assertEquals("秋季风衣", ((TextView) shown("goods_store_name")).getText().toString());
        assertTrue(shown("tv_reupload") != null);
        assertNull(server.state().find("goods", "goodsName", "秋季风衣"));

        // The category goes back before the retry, so the second attempt can succeed.
        server.state().list("categories").add(category);
        device.step("click tv_reupload");
        waitFor("goods", "goodsName", "秋季风衣");

        assertEquals("120", server.state().find("goods", "goodsName", "秋季风衣").get("price").getAsString());
        // Up to 30 idle rounds for the local upload queue to empty; the assertion after the loop
        // fails if it never does.
        for (int i = 0; i < 30 && !SellerDao.queryUploadGoods("isInteger", true).isEmpty(); i++) {
            device.waitIdle(); // the server holds the goods before its reply reaches the app
        }
        assertTrue(SellerDao.queryUploadGoods("isInteger", true).isEmpty());
    }

    @Test
    public void theFinishScreenSharesItsOwnGoodsWhileAnotherUploadRuns() throws Exception {
        openGoodsTabWithAlbum();
        for (String step : new String[]{"click goods_manager_top_left_btn", "click lly_ablum", "wait",
                "click isselected", "click btn_confirm", "wait", "type ev_fast_description 夏季短袖",
                "click tv_fast_category", "wait", "click 女装", "wait", "click 针织衫", "wait",
                "click tv_fast_price", "wait", "type ev_broken_lot_price 69", "type ev_getting_goods_price 59",
                "type ev_pack_price 49", "click tv_input_comfire", "wait", "click tv_release"}) {
            device.step(step);
        }
        waitFor("goods", "goodsName", "夏季短袖");
        // Id of the goods this finish screen belongs to, read before the second upload exists.
        String goodsId = server.state().find("goods", "goodsName", "夏季短袖").get("goodsId").getAsString();
        // the upload queue sends another goods (one taken up again) while the finish screen is open
        UploadFastArgs args = new UploadFastArgs();
        args.setGoods_name("秋季风衣");
        args.setCate_id("12");
        ArrayList<UploadFastArgs.Price> prices = new ArrayList<UploadFastArgs.Price>();
        prices.add(new UploadFastArgs.Price("5", "120"));
        args.setPrice(prices);
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(new File(app().getCacheDir(), "DCIM/photo2.jpg").getAbsolutePath());
        // A second upload with a later timestamp finishes while the finish screen for the first
        // goods is still showing.
        UploadGoodsService2.sendUploadBroadcast(app(), System.currentTimeMillis() + 1, pictures, args);
        waitFor("goods", "goodsName", "秋季风衣");

        device.step("click 复制链接");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with the first goods' id, not the id of the upload that
        // finished after it.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/goods/" + goodsId + ".html"));
    }
}
