package com.brivaza.seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.service.UploadGoodsService2;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Quick upload from the goods tab as a seller does it: pictures from the album, goods number,
 * category, weight, properties, colours, sizes, prices and the customers who may see the goods;
 * the upload service, started as MainActivity starts it, sends the pictures and then the goods,
 * shows its progress, and the new goods head the selling list; a failed upload waits in the
 * upload list and is sent again from there.
 */
public class FastUploadPublishTest extends GoodsTabTestBase {

    /** The device's picture library: the pictures the test wrote. */
    public static class Album extends ContentProvider {
        static MatrixCursor pictures;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? pictures : null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Two pictures in the album, the goods tab open and the upload service running. */
    private void openGoodsTabWithAlbum() throws Exception {
        File dir = new File(app().getCacheDir(), "DCIM");
        dir.mkdirs();
        Album.pictures = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
        for (int i = 1; i <= 2; i++) {
            File picture = new File(dir, "dress" + i + ".jpg");
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", picture);
            Album.pictures.addRow(new Object[]{i, picture.getAbsolutePath(), "Camera", 1700000000L + i});
        }
        Robolectric.buildContentProvider(Album.class).create("media");
        openGoodsTab();
        startUploadService();
    }

    /** A tap on the colour tile that carries the name. */
    private void tapColour(String name) {
        View label = device.find(name);
        ((View) label.getParent()).findViewById(R.id.img_color_model).performClick();
    }

    @Test
    public void quickUploadFromTheGoodsTabPublishesTheGoods() throws Exception {
        openGoodsTabWithAlbum();
        for (String step : new String[]{"click goods_manager_top_left_btn", "click lly_ablum", "wait",
                "click isselected", "click btn_confirm", "wait",
                "type ev_fast_description 夏季新款雪纺连衣裙", "type ev_fast_goods_number X2024", "click tv_fast_category",
                "wait", "click 女装", "wait", "click 针织衫", "wait", "click lly_more_choose", "wait", "type ev_input_weight 0.5",
                "click tv_fast_properties", "click 棉", "click btn_comfirm", "click tv_fast_color", "wait"}) {
            device.step(step);
        }
        tapColour("黑色");
        tapColour("红色");
        for (String step : new String[]{"click " + app().getString(R.string.upload_fast_finish), "wait",
                "click tv_fast_size", "wait", "click M", "click L", "click " + app().getString(R.string.upload_fast_finish), "wait",
                "click tv_fast_price", "wait", "type ev_broken_lot_price 69", "type ev_getting_goods_price 59",
                "type ev_pack_price 49", "click tv_input_comfire", "wait",
                "click rly_part_visible", "wait", "click VIP客户", "click 老客户",
                "click " + app().getString(R.string.upload_fast_finish), "wait", "click tv_release"}) {
            device.step(step);
        }
        waitFor("goods", "goodsName", "夏季新款雪纺连衣裙");

        assertEquals("100", ((TextView) device.find("100")).getText().toString());
        assertNotNull(device.find("发布成功，分享给客户吧"));
        JsonObject goods = server.state().find("goods", "goodsName", "夏季新款雪纺连衣裙");
        assertEquals("12", goods.get("cateId").getAsString());
        assertEquals("X2024", goods.get("goodsNumber").getAsString());
        assertEquals("0.5", goods.get("weight").getAsString());
        assertEquals("[\"101\"]", goods.get("valIds").toString());
        assertEquals("69", goods.get("price").getAsString());
        assertEquals("[\"黑色\",\"红色\"]", goods.get("colors").toString());
        assertEquals("[\"M\",\"L\"]", goods.get("sizes").toString());
        assertEquals(1, goods.getAsJsonArray("images").size());
        assertEquals("0", goods.getAsJsonObject("permission").get("all_customer").getAsString());
        assertEquals("[\"2\"]", goods.getAsJsonObject("permission").get("level").toString());
        assertEquals("[\"1\"]", goods.getAsJsonObject("permission").get("tag").toString());

        device.step("click 完成");
        device.step("wait");
        assertEquals("夏季新款雪纺连衣裙", ((TextView) shown("goods_store_name")).getText().toString());
    }

    @Test
    public void failedUploadIsRetriedFromTheUploadQueue() throws Exception {
        openGoodsTabWithAlbum();
        JsonObject category = server.state().find("categories", "cateId", "12");
        server.state().list("categories").remove(category);
        UploadFastArgs args = new UploadFastArgs();
        args.setGoods_name("秋季风衣");
        args.setCate_id("12");
        ArrayList<UploadFastArgs.Price> prices = new ArrayList<UploadFastArgs.Price>();
        prices.add(new UploadFastArgs.Price("5", "120"));
        prices.add(new UploadFastArgs.Price("10", ""));
        prices.add(new UploadFastArgs.Price("20", ""));
        args.setPrice(prices);
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(new File(app().getCacheDir(), "DCIM/dress1.jpg").getAbsolutePath());
        UploadGoodsService2.sendUploadBroadcast(app(), System.currentTimeMillis(), pictures, args);
        device.step("wait");
        device.step("click goods_manager_tab_notshelf_cb");
        device.step("click goods_store_storeNum");
        assertEquals("秋季风衣", ((TextView) shown("goods_store_name")).getText().toString());
        assertTrue(shown("tv_reupload") != null);
        assertNull(server.state().find("goods", "goodsName", "秋季风衣"));

        server.state().list("categories").add(category);
        device.step("click tv_reupload");
        waitFor("goods", "goodsName", "秋季风衣");

        assertEquals("120", server.state().find("goods", "goodsName", "秋季风衣").get("price").getAsString());
        assertTrue(SellerDao.queryUploadGoods("isInteger", true).isEmpty());
    }
}
