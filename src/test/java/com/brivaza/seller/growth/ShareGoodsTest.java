package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.sellerbuyer.ViewIds;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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

    /** The phone has WeChat installed. */
    private static void installWechat() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void goodsAreAddedToAShareStyledPreviewedAndSharedToWechatMoments() throws Exception {
        givePicture("30001");
        installWechat();
        signInWithStore();
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        clickItem("推广商品");
        // Add goods: the picker lists the goods on sale; 春季连衣裙 is ticked and taken back to the share.
        device.step("click add_image_view");
        device.waitIdle();
        device.step("click 春季连衣裙");
        device.step("click add_share_goods_btn");
        assertEquals("ShareStylesActivity", device.current().getClass().getSimpleName());
        // Styles: the shop name stays off the pictures, the link of the store goes with the text.
        device.step("click share_shop_name_cb");
        device.step("click share_goodslink_cb");
        device.step("type share_description_msg 春季新款");
        device.step("click share_preview");
        assertEquals("ShareGoodsPreviewActivity", device.current().getClass().getSimpleName());
        // The preview tags the picture with the goods' prices and shows its QR code, without the shop name.
        assertEquals("散批 \u00A589.00", text("tag_text1"));
        assertTrue(shown("item_share_qrCode").isShown());
        assertEquals(null, shown("item_share_shop_name"));

        device.step("click share_preview_submit");
        device.waitIdle();
        device.step("click mutishare_platform_weixin");
        device.waitIdle();
        // The server keeps the share: the goods, to WeChat moments, by the seller.
        com.google.gson.JsonObject share = server.state().list("shares").get(0).getAsJsonObject();
        assertEquals("wx_cricle", share.get("shareTo").getAsString());
        assertEquals("[\"30001\"]", share.getAsJsonObject("shareInfo").get("goods_id").toString());
        assertEquals(SELLER, share.get("userId").getAsString());
    }

    /** Signed in, the goods tab's 推款 of the first goods on sale opens its share styles. */
    private void openShareOfTheFirstGoods() throws Exception {
        signInWithStore();
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        device.step("click goods");
        device.step("wait");
        shown("goods_store_number").performClick();
        device.waitIdle();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theGoodsPicturesAreSharedWithTheChosenPrices() throws Exception {
        givePicture("30001");
        openShareOfTheFirstGoods();
        assertEquals("ShareStylesActivity", device.current().getClass().getSimpleName());
        assertEquals("分享图片", text("share_select_title"));
        // The picture's take-goods price is left off the tag.
        device.step("click share_price_takeGoods_layout");
        device.step("click share_preview");
        assertEquals("ShareGoodsPreviewActivity", device.current().getClass().getSimpleName());
        assertEquals("散批 \u00A589.00", text("tag_text1"));
        assertEquals("打包 \u00A589.00", text("tag_text3"));
    }

    /** A picture kept without an extension (its address has dots in the host only) is shared too. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void aPictureWithoutAnExtensionIsShared() throws Exception {
        givePicture("30001", "goods");
        openShareOfTheFirstGoods();
        device.step("click share_preview");
        device.step("click share_preview_submit");
        device.waitFor("mutishare_platform_weixin");
        assertTrue(device.find("mutishare_platform_weixin").isShown());
    }

    /** The goods left the shop (from another phone) after the list loaded: its share page says so and offers a retry. */
    @Test
    public void theShareOfGoodsGoneFromTheShopOffersARetry() throws Exception {
        signInWithStore();
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        device.step("click goods");
        device.step("wait");
        com.google.gson.JsonArray goods = server.state().list("goods");
        for (int i = goods.size() - 1; i >= 0; i--) {
            if ("30001".equals(goods.get(i).getAsJsonObject().get("goodsId").getAsString())) {
                goods.remove(i);
            }
        }
        shown("goods_store_number").performClick();
        device.waitIdle();
        assertEquals("ShareStylesActivity", device.current().getClass().getSimpleName());
        device.waitFor("点击重新加载...");
        assertTrue(device.find("点击重新加载...") != null);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aShareWithNoGoodsIsNotPreviewed() throws Exception {
        signInWithStore();
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.business.popularize_goods.activity.ShareStylesActivity"));
        device.waitIdle();
        device.step("click share_preview");
        assertEquals("请先添加需要推广的商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("ShareStylesActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void goodsWithoutAPictureCannotBeAddedToAShare() throws Exception {
        signInWithStore();
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.business.popularize_goods.activity.AddShareGoodsActivity"));
        device.waitIdle();
        device.step("click 春季连衣裙");
        assertEquals("该商品图片信息不全，不能达到分享效果", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!((android.widget.CheckBox) device.find("cb_select_sharegoods")).isChecked());
    }

    /**
     * With a full first page of 20 goods on sale, a load-more that fails (the server is gone) ends
     * the footer's loading, pulled up as a finger does at the list's end.
     */
    @Test
    public void aFailedLoadMoreOfTheGoodsToAddStopsLoading() throws Exception {
        for (int i = 1; i <= 18; i++) {
            JsonObject copy = server.state().find("goods", "goodsId", "30001").deepCopy();
            copy.addProperty("goodsId", String.valueOf(31000 + i));
            server.state().list("goods").add(copy);
        }
        signInWithStore();
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.business.popularize_goods.activity.AddShareGoodsActivity"));
        device.waitIdle();
        RefreshListView list = (RefreshListView) device.find("add_share_goods_listview");
        server.stop();
        device.pullUp(list);
        android.widget.TextView footer = (android.widget.TextView) list.findViewById(ViewIds.default_load_footer_tv);
        for (int i = 0; i < 20 && !"上拉加载更多".equals(footer.getText().toString()); i++) {
            device.waitIdle();
        }

        assertEquals("上拉加载更多", footer.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGoodsQrCodeReadsAsTheGoodsLink() throws Exception {
        signInWithStore();
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        device.step("click goods");
        device.step("wait");
        clickItem("春季连衣裙");
        device.step("click tv_code");
        assertEquals("GoodsQRCodeActivity", device.current().getClass().getSimpleName());
        assertEquals("春季连衣裙", text("goods_title"));

        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) device.find("goods_qr"))
                .getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(read, read.endsWith("/goods/30001.html"));

        // Saved to the album as a picture of its own, one file per goods.
        device.step("click save_image");
        for (int i = 0; i < 10 && !"已保存至相册".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())); i++) {
            device.waitIdle();
        }
        assertEquals("已保存至相册", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "brivaza/30001.png").length() > 0);
    }
}
