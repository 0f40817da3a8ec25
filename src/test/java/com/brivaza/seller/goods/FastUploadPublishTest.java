package com.brivaza.seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brivaza.seller.AppTestBase;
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
 * Quick upload's publish: the upload service, started as MainActivity starts it, takes the
 * release broadcast, sends the picture and then the goods, and the store holds the new goods.
 */
public class FastUploadPublishTest extends AppTestBase {

    @Test
    public void publishSendsPictureAndGoodsToTheServer() throws Exception {
        signIn();
        Robolectric.buildService(UploadGoodsService2.class).create().startCommand(0, 1);
        File picture = new File(app().getCacheDir(), "dress.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(picture.getAbsolutePath());
        UploadFastArgs args = new UploadFastArgs();
        args.setGoods_name("夏季短袖");
        args.setCate_id("11");
        ArrayList<UploadFastArgs.Price> prices = new ArrayList<UploadFastArgs.Price>();
        prices.add(new UploadFastArgs.Price("1", "59.00"));
        args.setPrice(prices);

        UploadGoodsService2.sendUploadBroadcast(app(), System.currentTimeMillis(), pictures, args);
        for (int i = 0; i < 50 && server.state().find("goods", "goodsName", "夏季短袖") == null; i++) {
            device.waitIdle();
            Thread.sleep(100);
        }

        JsonObject goods = server.state().find("goods", "goodsName", "夏季短袖");
        assertNotNull(goods);
        assertEquals("59.00", goods.get("price").getAsString());
        assertEquals(1, goods.getAsJsonArray("images").size());
    }
}
