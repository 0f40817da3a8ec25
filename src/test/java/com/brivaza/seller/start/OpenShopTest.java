/*
 * Runs the shop-opening jobs through the login package's screens. An account with no shop creates
 * one, a name of digits is refused in the app, and a name already in use leads to the fail screen.
 * A shop with an empty name is named from the worktable, and a failed review is sent again. Each
 * test signs in from the login screen, follows the screen the app chooses, then checks the
 * server's store and account records. The tests pair buyer01 with id 50001 and seller01 with id
 * 10001 when reading those records.
 */
package com.brivaza.seller.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.init.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Opening a shop: a signed-in account without one (entityStatus 2) or after a failed review (3). */
public class OpenShopTest extends AppTestBase {

    /**
     * Package prefix of the login activities, joined to a simple name for each expected screen.
     */
    private static final String ACTIVITIES = "com.brivaza.seller.business.login.activity.";

    private String screen() {
        return device.current().getClass().getName();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Signs in from the login screen, as a person does. */
    private void signInAndStart(String account, String password) throws Exception {
        // Opens a fresh login screen each time. The screen that follows the reply depends on the
        // account's entityStatus and store on the server.
        device.open(new Intent().setClassName(app(), ACTIVITIES + "LoginActivity"));
        device.step("type login_input_username_edittext " + account);
        device.step("type login_input_password_edittext " + password);
        device.step("click 登录");
        device.waitIdle();
    }

    @Test
    public void anAccountWithoutAShopOpensOne() throws Exception {
        // buyer01 starts with no store on the server, so the store found later is the one this
        // test created.
        assertNull(server.state().storeOf("50001"));
        signInAndStart("buyer01", "buyer123");
        assertEquals(ACTIVITIES + "CreateStoreActivity", screen());
        assertEquals("您需要创建一个店铺", text("lblTitle"));
        // Taken before the shop is created, so the later check can prove that creating it left the
        // session's expiry as it was.
        String expiry = UserSession.getInstance().getUser().getTokenExpired();
        device.step("click 立即创建店铺");
        assertEquals(ACTIVITIES + "EditStoreInfoActivity", screen());
        device.step("type txtStoreName 小明服饰");
        device.step("type txtOwnerName 王小明");
        device.step("type txtPhone 13900000002");
        device.step("click 提交");
        device.waitIdle();
        assertEquals(ACTIVITIES + "StoreCreateSuccee", screen());
        assertEquals("小明服饰", server.state().storeOf("50001").get("storeName").getAsString());
        // Once the store is made, the server records entityStatus 1 for the account.
        assertEquals(1, server.state().account("50001").get("entityStatus").getAsInt());
        // The session knows the shop is made and keeps its expiry: the next start goes on to the main screen.
        assertEquals(expiry, UserSession.getInstance().getUser().getTokenExpired());
        // closeAll then launch gives a cold start from the launcher, which must pick MainActivity
        // from the stored session alone.
        device.closeAll();
        device.launch();
        device.waitIdle();
        assertEquals("com.brivaza.seller.entry.activity.MainActivity", screen());
    }

    @Test
    public void aShopNameOfDigitsIsStoppedByTheApp() throws Exception {
        signInAndStart("buyer01", "buyer123");
        device.step("click 立即创建店铺");
        device.step("type txtStoreName 12345");
        device.step("type txtOwnerName 王小明");
        device.step("type txtPhone 13900000002");
        device.step("click 提交");
        // No wait is needed: the digit-only name is refused by a toast before any request, and the
        // null store below confirms nothing reached the server.
        assertEquals("店铺名称不能纯数字、纯符号，请检查", ShadowToast.getTextOfLatestToast().toString());
        assertNull(server.state().storeOf("50001"));
    }

    @Test
    public void aShopNameTakenByAnotherShopLeadsToTheFailScreenAndBackToTheForm() throws Exception {
        signInAndStart("buyer01", "buyer123");
        device.step("click 立即创建店铺");
        // StartJobsTest sees this name on seller01's worktable, so the server reports it as taken.
        device.step("type txtStoreName 小明服饰批发");
        device.step("type txtOwnerName 王小明");
        device.step("type txtPhone 13900000002");
        device.step("click 提交");
        device.waitIdle();
        assertEquals("店铺名称已被使用", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(ACTIVITIES + "StoreCreateFail", screen());
        assertNull(server.state().storeOf("50001"));
        // The fail screen's retry button returns to the same store form.
        device.step("click 重新填写");
        assertEquals(ACTIVITIES + "EditStoreInfoActivity", screen());
    }

    @Test
    public void aShopWithoutANameIsNamedFromTheWorktable() throws Exception {
        // An empty store name on the server sends seller01's sign-in to AddStoreInfoActivity
        // instead of MainActivity.
        server.state().storeOf("10001").addProperty("storeName", "");
        signInAndStart("seller01", "seller123");
        // The screen appears only after more than one reply, so this polls up to 20 idle passes
        // until it is on top.
        for (int i = 0; i < 20 && !screen().endsWith("AddStoreInfoActivity"); i++) {
            device.waitIdle();
        }
        assertEquals(ACTIVITIES + "AddStoreInfoActivity", screen());
        device.step("click 设置店铺名称");
        // Holds until a view with this text exists; clicking before the dialog is built would find
        // nothing.
        device.waitFor("关闭");
        device.step("click 关闭"); // the offer to set a nickname, which the shop information makes on opening
        device.step("click 店铺名称");
        device.step("type input_qqnum 王记童装");
        device.step("click shop_name_save");
        // Polls up to 20 idle passes until the save request has reached the server and the store
        // name is no longer empty.
        for (int i = 0; i < 20 && server.state().storeOf("10001").get("storeName").getAsString().isEmpty(); i++) {
            device.waitIdle();
        }
        assertEquals("王记童装", server.state().storeOf("10001").get("storeName").getAsString());
        // the reply closes the name's screen
        device.waitIdle();
        // Leaving the shop information closes the screen that asked for the name.
        device.step("back");
        device.waitIdle();
        assertEquals("com.brivaza.seller.entry.activity.MainActivity", screen());
    }

    @Test
    public void aFailedReviewShowsItsReasonsAndTheStoreInfoIsSentAgain() throws Exception {
        // entityStatus 3 together with a reasons text puts seller01 in the failed-review state.
        // The reason must then show in lblResult.
        server.state().setAccountField("10001", "entityStatus", 3);
        server.state().setAccountField("10001", "reasons", "店铺名称含违规词");
        signInAndStart("seller01", "seller123");
        assertEquals(ACTIVITIES + "CreateStoreActivity", screen());
        assertEquals("审核未通过", text("lblTitle"));
        assertTrue(text("lblResult").contains("店铺名称含违规词"));
        // The screen's intent carries no statusCode, so the button opens the same store form.
        device.step("click 重新创建店铺");
        device.step("type txtStoreName 新潮服饰");
        device.step("type txtOwnerName 李店主");
        device.step("type txtPhone 13800000001");
        device.step("click 提交");
        device.waitIdle();
        assertEquals(ACTIVITIES + "StoreCreateSuccee", screen());
        assertEquals("新潮服饰", server.state().storeOf("10001").get("storeName").getAsString());
        assertEquals(1, server.state().account("10001").get("entityStatus").getAsInt());
    }
}
