/*
 * Exercises the shop information screen field by field for seller 10001: each test signs in, opens
 * the screen through openShopInfo, changes one field through its picker, dialog or sub-screen,
 * then checks the store or account record on the test server and the row text. Most tests reopen
 * the screen afterwards, so the value shown must come back from the server rather than from the
 * screen's own state. field reads a row's content through a child view id that every form row
 * shares. The last two tests open screens by intent directly: the market region picker and the
 * older ShopInfoActivity2.
 */
package com.brivaza.seller.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The shop information screen as the shop tab opens it: each field is changed through its own screen or
 * picker, saved on the server, and shown again.
 */
public class ShopInfoJobsTest extends AppTestBase {

    /** The shop information screen, past the dialog that offers the one change of the nickname. */
    private void openShopInfo() throws Exception {
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.shopinfomation.ShopInfoActivity"));
        // The screen opens with the nickname dialog on top; waiting for its close button, closing
        // it, then waiting for the shop's seeded name leaves the form loaded before the caller
        // acts.
        device.waitFor("shop_info_set_nick_close_btn");
        device.step("click 关闭");
        device.waitFor("小明服饰批发");
    }

    private JsonObject store() {
        // The server's store record for seller 10001, against which each save below is checked.
        return server.state().storeOf("10001");
    }

    /** The content shown in the form row with this id. */
    private String field(String id) {
        View row = device.find(id);
        // Every form row uses the same content view id, so the lookup is made inside the given
        // row; a lookup across the whole screen could return another row's text.
        return ((TextView) row.findViewById(app().getResources().getIdentifier("shop_form_field_content_textview", "id",
                app().getPackageName()))).getText().toString();
    }

    /** A picture on the device, picked in the system album (which hands back its uri). */
    private void pickFromAlbum() throws Exception {
        // A 400 by 300 JPEG under the app's external files directory serves as the photo the album
        // returns; the Camera folder is made first because FileOutputStream does not create
        // missing directories.
        File picture = new File(app().getExternalFilesDir(null), "Camera/shop.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        device.step("click 从相册选择");
        // The album itself never runs: the current activity receives the result the album would
        // give for the intent ApkIntents builds, with the picture's file uri as data, and the next
        // screen is then confirmed.
        shadowOf(device.current()).receiveResult(ApkIntents.createAlbumIntent(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        device.waitIdle();
        device.step("click confirm");
        device.waitIdle();
    }

    @Test
    public void logoAndSignBoardArePickedClippedAndUploadedAndALaterSaveSendsTheInformation() throws Exception {
        signIn();
        openShopInfo();
        device.step("click shop_main_portrait_imageview");
        pickFromAlbum();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A stored path containing /files/ shows the picture was uploaded to the server's file
        // store, not kept only on the device.
        assertTrue(store().get("storeLogo").getAsString().contains("/files/"));
        device.step("click iv_add_signboard");
        pickFromAlbum();
        assertTrue(store().get("storePhoto").getAsString().contains("/files/"));
        // The non-greedy pattern drops everything before the first /files/, so a stored value such
        // as x/files/7/a.jpg becomes /files/7/a.jpg, the key the server's file lookup takes; a
        // non-empty file shows bytes arrived.
        assertTrue(server.state().file(store().get("storePhoto").getAsString().replaceAll("^.*?(/files/)", "$1")).data.length > 0);
        // Submitting the price wheel's default choice and then 提交 sends the shop information,
        // which the spring text in priceRange shows was saved with the pictures already in place.
        device.step("click shop_info_prices_layout");
        device.step("click shop_info_prices_price1_layout");
        device.step("click dialog_double_verticalwheel_submit_textview");
        device.step("click 提交");
        device.waitIdle();
        assertTrue(store().get("priceRange").getAsString().contains("spring"));
    }

    @Test
    public void priceRangeIsSavedAndShownAgainWithTheAddressIntact() throws Exception {
        signIn();
        openShopInfo();
        device.step("click shop_info_prices_layout");
        device.step("click shop_info_prices_price1_layout");
        device.step("click dialog_double_verticalwheel_submit_textview");
        device.step("click 提交");
        device.waitIdle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store().get("priceRange").getAsString().contains("spring"));
        openShopInfo();
        // The picked range comes back as ¥50~100 after reopening, and saving the price must not
        // clear the seeded detailed address, which the address row shows after province, city and
        // district.
        assertEquals("¥50~100", ((TextView) device.find("shop_info_price_range_textview")).getText().toString());
        assertEquals("站前路 1 号", store().get("detailedAddress").getAsString());
        assertEquals("广东省 广州市 荔湾区 站前路 1 号", field("shop_info_address_layout"));
    }

    @Test
    public void addressIsPickedByRegionSavedAndShownAgain() throws Exception {
        // Region and detailed address are emptied first so the pickers start from nothing and the
        // save below is the only source of both values.
        server.state().setStoreField("10001", "regionId", "");
        server.state().setStoreField("10001", "detailedAddress", "");
        signIn();
        openShopInfo();
        device.step("click shop_info_address_layout");
        device.step("click shop_info_address_province_layout");
        device.step("click dialog_single_verticalwheel_submit_textview");
        device.step("click shop_info_address_city_layout");
        device.step("click dialog_double_verticalwheel_submit_textview");
        device.step("click 提交");
        // Submitting with no street typed is refused with a tip before any save, so the street
        // must be filled in for the second submit.
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((TextView) device.find("shop_info_address_street_layout").findViewById(app().getResources()
                .getIdentifier("shop_form_field_content_edittext", "id", app().getPackageName()))).setText("站前路 8 号");
        device.step("click 提交");
        device.waitIdle();
        assertEquals("站前路 8 号", store().get("detailedAddress").getAsString());
        // Taking each wheel's default yields regionId 110101, which the row later renders as
        // province, city and district names before the street.
        assertEquals("110101", store().get("regionId").getAsString());
        openShopInfo();
        assertEquals("北京市 北京市 东城区 站前路 8 号", field("shop_info_address_layout"));
    }

    @Test
    public void mobileIsBoundWithTheCaptchaSentToIt() throws Exception {
        // Clearing the account's mobile lets the binding flow start from an empty number.
        server.state().setAccountField("10001", "mobile", "");
        signIn();
        openShopInfo();
        device.step("click shop_info_mobile_layout");
        device.step("type shop_info_mobile_number_edittext 13900000009");
        device.step("click shop_info_mobile_button1");
        device.waitIdle();
        // A wrong code is refused with 验证码错误; the right one is then read from the server for this
        // number and the boundMobile purpose, so the test never has to guess it.
        device.step("type shop_info_mobile_captcha_edittext 000000");
        device.step("click shop_info_mobile_button2");
        device.waitIdle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        device.step("type shop_info_mobile_captcha_edittext " + server.state().captcha("13900000009", "boundMobile"));
        device.step("click shop_info_mobile_button2");
        device.waitIdle();
        // The third button finishes the binding only after the code was accepted, and only then
        // are the account and the row checked.
        device.step("click shop_info_mobile_button3");
        device.waitIdle();
        assertEquals("13900000009", server.state().account("10001").get("mobile").getAsString());
        assertEquals("13900000009", field("shop_info_mobile_layout"));
    }

    @Test
    public void mainCategoryIsPickedSavedAndShownAgain() throws Exception {
        signIn();
        openShopInfo();
        device.step("click shop_info_maincategory_layout");
        device.waitFor("dialog_single_verticalwheel_wheel_view");
        ((antistatic.spinnerwheel.AbstractWheel) device.find("dialog_single_verticalwheel_wheel_view")).setCurrentItem(1);
        device.step("click dialog_single_verticalwheel_submit_textview");
        device.waitIdle();
        assertEquals("2", store().get("cateId").getAsString());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("男装", field("shop_info_maincategory_layout"));
        openShopInfo();
        assertEquals("男装", field("shop_info_maincategory_layout"));
    }

    @Test
    public void businessModelsArePickedSavedAndShownAgain() throws Exception {
        signIn();
        openShopInfo();
        device.step("click shop_info_mode_layout");
        device.waitFor("零售");
        // Ticking 零售 adds it to the model already chosen, so the ids are saved as 1,2 in that
        // order and shown as 批发,零售.
        device.step("click 零售");
        device.step("click 确定");
        device.waitIdle();
        assertEquals("1,2", store().get("modelId").getAsString());
        assertEquals("批发,零售", field("shop_info_mode_layout"));
        openShopInfo();
        assertEquals("批发,零售", field("shop_info_mode_layout"));
    }

    @Test
    public void nicknameIsOfferedOnceSavedAndShownAgain() throws Exception {
        signIn();
        // Opened without openShopInfo so the nickname dialog stays open to be filled in.
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.shopinfomation.ShopInfoActivity"));
        device.waitFor("shop_info_set_nick_input_edt");
        assertEquals("亲爱的小明", ((TextView) device.find("shop_info_set_nick_user_tv")).getText().toString());
        device.step("type shop_info_set_nick_input_edt 小明服饰老板");
        device.step("click 设置昵称");
        device.waitIdle();
        assertEquals("小明服饰老板", server.state().account("10001").get("nickName").getAsString());
        assertEquals("小明服饰老板", field("shop_info_ownernema_layout"));
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.shopinfomation.ShopInfoActivity"));
        // On reopening the wait goes straight to the shop name, and a click on the nickname row
        // only gives 昵称只能修改一次, so the nickname can be set once.
        device.waitFor("小明服饰批发");
        assertEquals("小明服饰老板", field("shop_info_ownernema_layout"));
        device.step("click shop_info_ownernema_layout");
        assertEquals("昵称只能修改一次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqIsTypedSavedAndShownAgain() throws Exception {
        signIn();
        openShopInfo();
        device.step("click shop_info_qq_layout");
        // The step types blank text, which is refused with a tip; only the later 12345678 is
        // saved.
        device.step("type input_qqnum  ");
        device.step("click 保存");
        assertEquals("请输入要设置的号码。", ShadowToast.getTextOfLatestToast());
        device.step("type input_qqnum 12345678");
        device.step("click 保存");
        device.waitIdle();
        assertEquals("12345678", store().get("qqNumber").getAsString());
        assertEquals("12345678", field("shop_info_qq_layout"));
        openShopInfo();
        assertEquals("12345678", field("shop_info_qq_layout"));
    }

    /** The market screen, which no screen of the tree starts, lists the regions by area, marks those it is given and gives back those ticked. */
    @Test
    public void marketScreenGivesBackTheTickedRegions() throws Exception {
        signIn();
        // regionIds 110000 is passed in as already marked, so the tip counts one region before any
        // tap.
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.shopinfomation.ShopInfoMarketActivity")
                .putExtra("regionIds", "110000"));
        device.waitFor("华南");
        // The activity is held before submit so its result intent can still be read even when
        // submit moves the device to another screen.
        Activity market = device.current();
        assertEquals("已选择1个区域", ((TextView) device.find("shop_info_market_tip_textview")).getText().toString());
        // Tapping 广东省 marks it and tapping 北京市 unmarks the region passed in, so the result carries
        // only 440000 and 广东省.
        device.step("click 广东省");
        device.step("click 北京市");
        device.step("click shop_info_market_submit_textview");
        assertEquals("440000", shadowOf(market).getResultIntent().getStringExtra("regionIds"));
        assertEquals("广东省", shadowOf(market).getResultIntent().getStringExtra("regionNames"));
    }

    /** The older shop information screen, which no screen of the tree starts, saves the category picked each time. */
    @Test
    public void olderShopInfoSavesTheCategoryPickedEachTime() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.shopinfomation.ShopInfoActivity2"));
        device.waitFor("女装");
        // Two picks in a row show each pick is saved, not just the first: the wheel dialog is
        // reopened each time and cateName is checked after each submit.
        for (String name : new String[]{"男装", "童装"}) {
            device.step("click shop_info_category_layout");
            device.waitFor("dialog_single_verticalwheel_wheel_view");
            device.step("click " + name);
            device.step("click dialog_single_verticalwheel_submit_textview");
            device.waitIdle();
            assertEquals(name, store().get("cateName").getAsString());
        }
    }
}
