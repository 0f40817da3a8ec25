package com.brivaza.seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/**
 * The goods tab from the main screen: the selling and off-shelf lists, batch off-shelf, shelve and
 * delete, against the replacement server's goods (30001 and 30002 on sale, 30003 off the shelf
 * without stock).
 */
public class GoodsListTest extends GoodsTabTestBase {

    private int onSale(String goodsId) {
        return server.state().find("goods", "goodsId", goodsId).get("onSale").getAsInt();
    }

    /**
     * One screen for the tab's jobs (the app's singletons outlive a test's screens): the selling
     * list, a batch action without a selection, batch off-shelf, the off-shelf list and shelving
     * one goods again from its row.
     */
    @Test
    public void sellingListBatchOffShelfAndOffShelfList() throws Exception {
        openGoodsTab();
        assertEquals("春季连衣裙", ((TextView) shown("goods_store_name")).getText().toString());

        device.step("click tv_batch");
        tap("tv_batch_option");
        assertTrue(ShadowToast.showedToast("请先选择商品"));
        assertEquals(1, onSale("30001"));

        tap("tv_checkall");
        tap("tv_batch_option");
        device.step("click tv_offshelf");
        device.step("wait");
        assertTrue(ShadowToast.showedToast("批量下架成功"));
        assertEquals(0, onSale("30001"));
        assertEquals(0, onSale("30002"));

        device.step("click 已下架");
        device.step("wait");
        assertEquals(3, server.state().list("goods").size());
        String name = ((TextView) shown("goods_store_name")).getText().toString();
        assertTrue(shown("preview") != null);

        // an off-shelf goods, not banned, goes back on sale from its row
        device.step("click 上架");
        device.step("wait");
        assertTrue(ShadowToast.showedToast("上架成功"));
        assertEquals(1, server.state().find("goods", "goodsName", name).get("onSale").getAsInt());
    }

    /** Search by name from the selling page: the search's result replaces the selling list. */
    @Test
    public void searchByNameListsTheMatchingGoods() throws Exception {
        openGoodsTab();
        tap("searchGoods");
        device.step("type search_hint 开衫");
        device.step("click 搜索");
        device.step("wait");

        assertEquals("针织开衫", ((TextView) shown("goods_store_name")).getText().toString());
    }

    @Test
    public void shelvingGoodsWithoutStockIsRefusedByTheServer() throws Exception {
        signIn();
        final ApiResult<?>[] answer = new ApiResult<?>[1];
        new GoodsRequest(app()).setGoodsOnOffShelf("1", "30003", result -> answer[0] = result);
        device.waitIdle();

        assertTrue(answer[0].hasError());
        assertEquals(0, onSale("30003"));
    }

    @Test
    public void deleteRemovesTheGoodsFromTheStore() throws Exception {
        signIn();
        new GoodsRequest(app()).dropGoods("30003", result -> { });
        device.waitIdle();

        assertNull(server.state().find("goods", "goodsId", "30003"));
    }

    @Test
    public void deletingWithoutGoodsIdSendsNothing() {
        assertNull(new GoodsRequest(app()).dropGoods("", null));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row's preview opens the goods page of the store's mobile shop; share and 推款 open their screens. */
    @Test
    public void previewAndShareOpenFromTheSellingList() throws Exception {
        openGoodsTab();
        device.step("click preview");
        device.step("wait");
        assertEquals("WebViewActivity", device.current().getClass().getSimpleName());
        String page = shadowOf(webView(device.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "/goods/30001.html?isInApp=1", page);
        assertTrue(new String(new URL(page).openStream().readAllBytes(), "UTF-8").contains("春季连衣裙"));
        device.step("back");
        device.step("click 分享");
        assertNotNull(device.find("微信好友"));
        device.step("back");
        device.step("click 推款");
        device.step("wait");

        assertEquals("ShareStylesActivity", device.current().getClass().getSimpleName());
    }

    /** The stock header sorts the selling list by stock, lowest first on the first tap. */
    @Test
    public void theStockHeaderSortsTheSellingList() throws Exception {
        openGoodsTab();
        device.step("click 库存");
        device.step("wait");

        assertEquals("针织开衫", ((TextView) shown("goods_store_name")).getText().toString());
    }

    /** Copies of a goods, so that its list has more than one page of 10. */
    private void addCopies(String goodsId, int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject copy = server.state().find("goods", "goodsId", goodsId).deepCopy();
            copy.addProperty("goodsId", String.valueOf(31000 + i));
            server.state().list("goods").add(copy);
        }
    }

    /** With the server gone, the shown list is pulled up; the footer's text once the failure is in. */
    private String footerAfterAFailedLoadMore() throws Exception {
        RefreshListView list = (RefreshListView) shown("goods_selling_listView");
        server.stop();
        device.pullUp(list);
        device.waitIdle();
        TextView footer = (TextView) list.findViewById(ViewIds.default_load_footer_tv);
        for (int i = 0; i < 20 && !"上拉加载更多".equals(footer.getText().toString()); i++) {
            device.waitIdle();
        }
        return footer.getText().toString();
    }

    /**
     * A load-more of the off-shelf list that fails (the server is gone) ends the footer's loading; the
     * screen is tall enough to show a last row and the footer under it.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void aFailedLoadMoreOfTheOffShelfListStopsLoading() throws Exception {
        addCopies("30003", 10);
        openGoodsTab();
        device.step("click 已下架");
        device.step("wait");

        assertEquals("上拉加载更多", footerAfterAFailedLoadMore());
    }

    /** The same for the selling list. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void aFailedLoadMoreOfTheSellingListStopsLoading() throws Exception {
        addCopies("30001", 9);
        openGoodsTab();

        assertEquals("上拉加载更多", footerAfterAFailedLoadMore());
    }
}
