/*
 * Covers the shop part's screens for seller 10001: each test signs in, opens a screen by class
 * name through openScreen or reaches it from the shop tab of MainActivity through openShopTab,
 * acts through device steps, and checks the server's store record, a toast or the views. Some
 * tests first change the server's seeded store fields or replace one gateway route to set up their
 * case. The SCREENS and INFO_SCREENS prefixes name the two packages the screens are in.
 */
package com.brivaza.seller.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop part's jobs, signed in as the seed seller: each screen is opened with the intent the shop tab
 * uses, acted on as a person would, and checked against what the replacement server stored or sent.
 */
public class ShopJobsTest extends AppTestBase {

    private static final String SCREENS = "com.brivaza.seller.business.shopmanager.activity.";
    private static final String INFO_SCREENS = "com.brivaza.seller.business.shopinfomation.";

    private void openScreen(String className) throws Exception {
        device.open(new Intent().setClassName(app(), className));
        // Waiting idle lets the screen's first server load finish before the test reads its
        // fields.
        device.waitIdle();
    }

    /** The main screen as the app starts it after signing in, on its shop tab. */
    private void openShopTab() throws Exception {
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        // The shop tab is chosen by a click once the main screen has settled, as a user would
        // after signing in.
        device.step("click shop");
        device.waitIdle();
    }

    private JsonObject store() {
        return server.state().storeOf("10001");
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void shopTabShowsTheShopAndOpensItsScreens() throws Exception {
        signIn();
        openShopTab();
        assertEquals("店铺资料与个人信息", text("shop_main_name_textview"));
        device.step("click 混批设置");
        // Each entry is followed to the activity it starts; back returns to the tab before the
        // next entry is tried.
        assertEquals(SCREENS + "GoodsMixNumActivity", device.current().getClass().getName());
        device.step("back");
        device.step("click 店铺资料与个人信息");
        assertEquals(INFO_SCREENS + "ShopInfoActivity", device.current().getClass().getName());
    }

    @Test
    public void mixedBatchCountIsReadAndSaved() throws Exception {
        signIn();
        openScreen(SCREENS + "GoodsMixNumActivity");
        // The seeded count is 3; typing 8 and saving writes mixNum 8, after which the screen is
        // finishing or has been left.
        assertEquals("3", text("input_num"));
        device.step("type input_num 8");
        device.step("click 保存");
        device.waitIdle();
        assertEquals("8", store().get("mixNum").getAsString());
        assertTrue(device.current().isFinishing() || !device.current().getClass().getName().endsWith("GoodsMixNumActivity"));
    }

    @Test
    public void mixedBatchCountBelowTwoIsRefused() throws Exception {
        signIn();
        openScreen(SCREENS + "GoodsMixNumActivity");
        // 1 is below the minimum of 2, so the save is refused with a tip and mixNum keeps its
        // seeded 3.
        device.step("type input_num 1");
        device.step("click 保存");
        device.waitIdle();
        assertEquals("混批数量必须大于等于2件", ShadowToast.getTextOfLatestToast());
        assertEquals("3", store().get("mixNum").getAsString());
    }

    @Test
    public void mixingIsSwitchedOff() throws Exception {
        signIn();
        openScreen(SCREENS + "GoodsMixNumActivity");
        // Toggling the mix switch saves isMix 0 at once, without a separate save button, and hides
        // the count input.
        device.step("click 同款商品混批");
        device.waitIdle();
        assertEquals("0", store().get("isMix").getAsString());
        assertEquals("混批设置：关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(device.find("input_num").isShown());
    }

    @Test
    public void smallQuantitiesAreReadAndSaved() throws Exception {
        signIn();
        openScreen(SCREENS + "ShopSmallQuantityActivity");
        // The seeded quantities are 5,10,20 and only the middle value is replaced, so typing 12
        // stores 5,12,20.
        assertEquals("5", text("et_low_range"));
        assertEquals("20", text("et_height_range"));
        device.step("type et_medium_range 12");
        device.step("click 完成");
        device.waitIdle();
        assertEquals("5,12,20", store().get("quantity").getAsString());
    }

    @Test
    public void smallQuantitiesThatDoNotRiseAreRefused() throws Exception {
        signIn();
        openScreen(SCREENS + "ShopSmallQuantityActivity");
        // 30 is above the top value 20, so the three values do not rise, the save is refused and
        // the store keeps 5,10,20.
        device.step("type et_medium_range 30");
        device.step("click 完成");
        device.waitIdle();
        assertEquals("请正确设置不同的拿货量", ShadowToast.getTextOfLatestToast());
        assertEquals("5,10,20", store().get("quantity").getAsString());
    }

    @Test
    public void shopProfileIsSavedOnTheServer() throws Exception {
        signIn();
        openScreen(INFO_SCREENS + "ShopInfoProfileActivity");
        device.step("type shop_info_profile_edittext 主营女装，一件起批");
        device.step("click shop_info_profile_button");
        device.waitIdle();
        assertEquals("主营女装，一件起批", store().get("storeDescription").getAsString());
    }

    @Test
    public void reputationPagesInEveryComment() throws Exception {
        // Nineteen deep copies of the first seeded comment, each with order id 61000 plus i and a
        // time 3600 further back per step, make twenty comments; copying keeps the first one
        // unchanged.
        JsonObject first = server.state().list("assessments").get(0).getAsJsonObject();
        for (int i = 0; i < 19; i++) {
            JsonObject more = first.deepCopy();
            more.addProperty("orderId", 61000 + i);
            more.addProperty("time", first.get("time").getAsLong() - 3600 * (i + 1));
            server.state().list("assessments").add(more);
        }
        signIn();
        openScreen(INFO_SCREENS + "ShopReputationActivity2");
        assertEquals("评价：(20条)", text("reputation_num"));
        PullToRefreshListView pull = (PullToRefreshListView) device.find("shop_requtation");
        // The first page holds 15 rows, so the remaining 5 can only arrive through a load-more
        // pull.
        assertEquals(15, pull.getRefreshableView().getAdapter().getCount());
        // a finger pulls the list up past its last row
        pull.getRefreshableView().setSelection(14);
        device.waitIdle();
        long time = SystemClock.uptimeMillis();
        // All events share one timestamp; the press at y 300 and the moves down to 0 in steps of
        // 10 drag the list upward past its end, and the release triggers the load.
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 290; y >= 0; y -= 10) {
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 0, 0));
        device.waitIdle();
        // The second page is appended to the first, giving 15 plus 5, so all 20 comments are
        // listed.
        assertEquals(20, pull.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void aCommentIsRepliedTo() throws Exception {
        signIn();
        openScreen(INFO_SCREENS + "ShopReputationActivity2");
        // The reply goes to the first comment: its replyContent on the server and the reply row
        // prefixed with 我： must both hold the typed text.
        device.step("click reputation_btn");
        device.step("click 评价");
        device.step("type edit_input_edittext 谢谢惠顾");
        device.step("click edit_submit_textview");
        device.waitIdle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我：谢谢惠顾", text("shop_reputation_comment_reply_textview"));
        assertEquals("谢谢惠顾", server.state().list("assessments").get(0).getAsJsonObject().get("replyContent").getAsString());
    }

    @Test
    public void freightListShowsTheTemplatesInUse() throws Exception {
        signIn();
        // The screen is a nested class, so its name uses $ as setClassName expects; the list is
        // expected to show three templates in use.
        openScreen(SCREENS + "ShowInfoCheck$ShopFreightClassifyActivity");
        assertTrue(device.find("activity_select_transport_way_list").isShown());
        assertEquals(3, ((android.widget.ListView) device.find("activity_select_transport_way_list")).getAdapter().getCount());
    }

    @Test
    public void profileTextIsCutToOneHundredCharacters() throws Exception {
        signIn();
        StringBuilder longText = new StringBuilder();
        // 120 characters are passed in as the profile, and the edit text keeps only the first 100.
        for (int i = 0; i < 120; i++) {
            longText.append('字');
        }
        device.open(new Intent().setClassName(app(), INFO_SCREENS + "ShopInfoProfileActivity")
                .putExtra("param_profile", longText.toString()));
        assertEquals(100, ((EditText) device.find("shop_info_profile_edittext")).getText().length());
    }

    @Test
    public void businessCardShowsTheServersCard() throws Exception {
        signIn();
        openScreen(INFO_SCREENS + "ShopCardActivity");
        assertEquals("王小明", text("shop_card_info_truename_textview"));
        assertEquals("020-80000001", text("shop_card_info_phone_textview"));
    }

    @Test
    public void servicerJobNumberIsBoundAsTyped() throws Exception {
        signIn();
        openShopTab();
        device.step("type et_customServicer 0107");
        device.step("click btn_ok_customServicer");
        // Once bound, the job number is shown in tv_customServicer, so the wait polls up to twenty
        // idle rounds until that view can be found.
        for (int i = 0; i < 20 && device.find("tv_customServicer") == null; i++) {
            device.waitIdle();
        }
        assertEquals("0107", store().get("jobNumber").getAsString());
        assertEquals("0107", text("tv_customServicer"));
    }

    @Test
    public void qrCodeShowsTheShopAndItsCode() throws Exception {
        signIn();
        openShopTab();
        device.step("click shop_main_qrcode_textview");
        device.waitIdle();
        assertEquals("小明服饰批发", text("shop_qrcode_shopname_textview"));
        // A non-null drawable shows a QR image was produced for the shop.
        assertTrue(((android.widget.ImageView) device.find("shop_qrcode_qrcode_imageview")).getDrawable() != null);
    }

    @Test
    public void microShopBindingOpensTheServersGuidePage() throws Exception {
        signIn();
        openShopTab();
        device.step("click shop_main_bindmall_textview");
        device.waitIdle();
        assertTrue(device.find("layoutToBind").isShown());
        device.step("click btn_look");
        device.waitIdle();
        String url = Shadows.shadowOf((android.webkit.WebView) device.find("wv_client")).getLastLoadedUrl();
        // The guide page url is built on the test server's base url, and opening it checks the
        // server actually serves the page with status 200.
        assertEquals(server.getBaseUrl() + "/eellyschool/detailsindex.html?id=3&from=manage&isInApp=1", url);
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
    }

    @Test
    public void aBoundMicroShopShowsItsAccountAndType() throws Exception {
        server.state().setStoreField("10001", "wechatAccount", "xiaoming_fushi");
        server.state().setStoreField("10001", "wechatType", "认证服务号");
        // With an account, a type and weiShangPower 1 on the store, the binding screen shows the
        // bound account and its type.
        server.state().setStoreField("10001", "weiShangPower", 1);
        signIn();
        openShopTab();
        device.step("click shop_main_bindmall_textview");
        device.waitIdle();
        assertEquals("xiaoming_fushi", text("tv_weixin"));
        assertEquals("认证服务号", text("tv_weixin_type"));
    }

    @Test
    public void aRefusedQrCodeSwitchLeavesTheCheckboxAsItWas() throws Exception {
        server.state().setStoreField("10001", "wechatAccount", "xiaoming_fushi");
        JsonObject refused = new JsonObject();
        refused.addProperty("result", "false");
        // The status-change route is replaced so the server answers result false, which the screen
        // reports with 操作失败 while leaving the checkbox unticked.
        server.routes().put("gateway:Store\\Service\\StoreExtrasService::changeWechatMallCodeStatus", call -> refused);
        signIn();
        openShopTab();
        device.step("click shop_main_bindmall_textview");
        device.waitFor("setting_checkbox");
        device.step("click setting_checkbox");
        device.waitIdle();
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertFalse(((android.widget.CheckBox) device.find("setting_checkbox")).isChecked());
    }

    @Test
    public void aClosedShopsEntriesStayShut() throws Exception {
        // storeState 2 makes the shop closed, so the freight entry keeps the device on
        // MainActivity and shows the app's closed-shop tip string.
        server.state().setStoreField("10001", "storeState", 2);
        signIn();
        openShopTab();
        device.step("click shop_main_freight_textview");
        device.waitIdle();
        assertEquals("com.brivaza.seller.entry.activity.MainActivity", device.current().getClass().getName());
        assertEquals(app().getString(com.brivaza.seller.R.string.worktable_close_shop_tip), ShadowToast.getTextOfLatestToast());
    }
}
