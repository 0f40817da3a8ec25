/*
 * Drives the shop tab's business card through the shared device and server fixtures. Each test
 * signs in and uses openCard to walk from the main screen to the card, then edits a field or adds
 * a receiving account and submits. It checks the server's stored store record first and the card
 * text after, then reopens the card so the values must come back from the server rather than from
 * the edited views.
 */
package com.brivaza.seller.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The business card as the shop tab opens it: edited through its own edit screen (fields and the receiving
 * accounts picked by bank), saved on the server, and shown again on the card.
 */
public class ShopCardTest extends AppTestBase {

    /**
     * Starts at the main screen instead of the card screen so the card gets whatever the shop tab
     * passes it; waiting for the seeded owner name means the card's data has loaded before any
     * step reads it.
     */
    private void openCard() throws Exception {
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        device.step("click shop");
        device.waitIdle();
        device.step("click shop_main_card_textview");
        device.waitFor("王小明");
    }

    /**
     * Read fresh on every call, so each assertion sees the record as the latest save left it.
     */
    private JsonObject store() {
        return server.state().storeOf("10001");
    }

    /**
     * An id that names a view other than a TextView fails here with a ClassCastException, and an
     * id not found fails on the null.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Types into the edit box of the form row with this id. */
    private void typeInRow(String id, String value) {
        ((ShopFormFieldLayout) device.find(id)).getContentView().setText(value);
    }

    @Test
    public void cardIsEditedSavedAndShownAgain() throws Exception {
        signIn();
        openCard();
        device.step("click 编辑");
        // A four-digit value with a leading zero is refused by the edit screen's QQ check, so the
        // toast proves nothing was submitted.
        typeInRow("shop_card_edit_qq_layout", "0123");
        device.step("click 提交");
        assertEquals("请输入正确的QQ号码", ShadowToast.getTextOfLatestToast());
        typeInRow("shop_card_edit_qq_layout", "12345678");
        device.step("type shop_card_edit_remark_edt 周日休息");
        device.step("click 提交");
        device.waitIdle();
        // The store record is checked before the screen text, so a value shown but never saved
        // fails here.
        assertEquals("12345678", store().get("qq").getAsString());
        assertEquals("周日休息", store().get("remark").getAsString());
        assertEquals("12345678", text("shop_card_info_qq_textview"));
        // Reopening rebuilds the card from the server, so a value kept only in the old views would
        // not pass.
        openCard();
        assertEquals("12345678", text("shop_card_info_qq_textview"));
        assertEquals("周日休息", text("shop_card_info_remark_textview"));
    }

    @Test
    public void bankIsChosenAndShownOnTheCard() throws Exception {
        signIn();
        openCard();
        device.step("click 编辑");
        device.step("click 添加收款账户");
        // The bank list loads asynchronously; clicking before its rows exist would find nothing.
        device.waitFor("招商银行");
        device.step("click 招商银行");
        assertEquals("招商银行", text("shop_card_bank_info_name_testview"));
        typeInRow("shop_card_bank_info_payee_layout", "王小明");
        // Eight digits is short enough for the account check to refuse it with a toast.
        typeInRow("shop_card_bank_info_account_layout", "62250000");
        device.step("click 提交");
        assertEquals("请输入正确的银行账号", ShadowToast.getTextOfLatestToast());
        typeInRow("shop_card_bank_info_account_layout", "6225000000000003");
        // Submit is pressed twice, once on the account form and once on the card edit screen, and
        // the store is read only after both.
        device.step("click 提交");
        device.step("click 提交");
        device.waitIdle();
        // Only the first stored account is read, so this passes only if the new account is stored
        // ahead of any others.
        JsonObject account = store().getAsJsonArray("cardBanks").get(0).getAsJsonObject();
        assertEquals("招商银行", account.get("bankName").getAsString());
        assertEquals("6225000000000003", account.get("account").getAsString());
        openCard();
        // The card shows the bank name on one line and the payee and account, separated by a
        // space, on the next.
        assertEquals("招商银行\n王小明 6225000000000003", text("shop_card_info_bank_textview"));
    }
}
