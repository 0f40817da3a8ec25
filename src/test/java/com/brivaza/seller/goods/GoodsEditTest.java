package com.brivaza.seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.business.fast_upload.api.FastUploadApi;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.sellerbuyer.net.ApiResult;

import org.junit.Test;

import java.util.ArrayList;

/**
 * Saving an edited goods item through the request the quick upload screen sends, against the
 * replacement server's goods (30001 春季连衣裙 at 89.00).
 */
public class GoodsEditTest extends AppTestBase {

    @Test
    public void savingAnEditedGoodsChangesTheServersCopy() throws Exception {
        signIn();
        UploadFastArgs args = new UploadFastArgs();
        args.setGoods_id("30001");
        args.setGoods_name("春季连衣裙");
        args.setCate_id("11");
        ArrayList<UploadFastArgs.Price> prices = new ArrayList<UploadFastArgs.Price>();
        prices.add(new UploadFastArgs.Price("1", "99.00"));
        args.setPrice(prices);
        final ApiResult<?>[] answer = new ApiResult<?>[1];
        new FastUploadApi(app()).uploadFactoryGoods(result -> answer[0] = result, args);
        device.waitIdle();

        assertTrue(!answer[0].hasError());
        assertEquals("99.00", server.state().find("goods", "goodsId", "30001").get("price").getAsString());
        assertEquals(3, server.state().list("goods").size());
    }
}
