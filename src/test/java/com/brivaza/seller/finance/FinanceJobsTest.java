/*
 * UI tests for the seller app's finance screens, driven through the `device` helper against a fake
 * `server` whose JSON state each test can seed, change and read back. Each test signs in, opens an
 * activity by its full class name under `FINANCE`, and steps through views by resource id name or
 * visible text. It then checks toasts, the current activity and the server's records. Server state
 * is changed before `signIn()` wherever the screens must load the altered data. Small helpers read
 * screen text, the stored balance and bill rows, and fill the repeated password pages that several
 * flows share.
 */
package com.brivaza.seller.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowToast;

/**
 * The finance part's jobs, signed in as the seed seller: each screen is opened with the intent the shop tab
 * uses and checked against what the replacement server holds.
 */
public class FinanceJobsTest extends AppTestBase {

    /**
     * Package prefix that is joined with a simple class name to form the fully qualified activity
     * name given to Intent.setClassName, e.g. FINANCE + "WithdrawActivity".
     */
    private static final String FINANCE = "com.brivaza.seller.business.shopfinancemanager.activity.";

    /**
     * Starts the activity explicitly by class name inside app(), then waits for the device to go
     * idle so the screen has finished loading before anything is asserted.
     */
    private void openScreen(String className) throws Exception {
        device.open(new Intent().setClassName(app(), className));
        device.waitIdle();
    }

    /**
     * Finds the view by id name and returns its displayed text; a view that is not a TextView
     * throws ClassCastException.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void financeHomeShowsTheBalanceFromTheServer() throws Exception {
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        // The screen shows the seeded store balance with two decimals; balance() below reads the
        // same value from the server as 1520.5.
        assertEquals("1520.50", text("shop_finance_index_balance_textview"));
    }

    @Test
    public void payPasswordIsCheckedByTheServer() throws Exception {
        signIn();
        // The param_remote_verify extra makes this verify screen's check the one under test: a
        // wrong password must toast and keep the screen open, and the right one must leave it.
        device.open(new Intent().setClassName(app(), FINANCE + "PasswordVerifyActivity")
                .putExtra("param_remote_verify", true));
        device.waitIdle();
        device.step("type shop_finance_paypassword_password_edittext 654321");
        device.step("click shop_finance_paypassword_submit_button");
        device.waitIdle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(device.current().isFinishing());
        device.step("type shop_finance_paypassword_password_edittext 123456");
        device.step("click shop_finance_paypassword_submit_button");
        device.waitIdle();
        // Passes if the verify screen is finishing or the device has already moved on to another
        // activity.
        assertTrue(device.current().isFinishing() || !device.current().getClass().getName().endsWith("PasswordVerifyActivity"));
    }

    /** Types the pay password into the verify screen; the device hands its result back to the screen that asked. */
    private void answerPayPassword(String password) throws Exception {
        device.step("type shop_finance_paypassword_password_edittext " + password);
        device.step("click shop_finance_paypassword_submit_button");
        // Idling after submit lets the server's answer and any result handed back to the calling
        // screen finish before the caller asserts.
        device.waitIdle();
    }

    private double balance() {
        // Reads store 20001's accountBalance from server state, so assertions see what the server
        // recorded rather than what a screen displays.
        return server.state().find("stores", "storeId", "20001").get("accountBalance").getAsDouble();
    }

    @Test
    public void withdrawWithThePayPasswordLowersTheBalanceAndAWrongOneIsRefused() throws Exception {
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        openScreen(FINANCE + "WithdrawActivity");
        device.step("type shop_finance_withdraw_money_edittext 20");
        device.step("click shop_finance_withdraw_submit_button");
        // 20 is below the 50.00 minimum, so the amount is refused with a toast before any pay
        // password is asked for.
        assertEquals("请输入需转出的金额，最低50.00元。", ShadowToast.getTextOfLatestToast());
        device.step("type shop_finance_withdraw_money_edittext 100");
        device.step("click shop_finance_withdraw_submit_button");
        answerPayPassword("654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // The wrong password leaves the balance untouched at the seeded 1520.5.
        assertEquals(1520.5, balance(), 0.001);
        // The amount 100 is still typed, so submitting again reopens the password step; with the
        // right password the server debits it: 1520.5 − 100 = 1420.5.
        device.step("click shop_finance_withdraw_submit_button");
        answerPayPassword("123456");
        assertEquals(1420.5, balance(), 0.001);
        assertTrue(device.current().getClass().getName().endsWith("WithdrawResultActivity"));
        assertEquals("提现申请已提交，预计1-3个工作日到账", text("shop_finance_withdraw_result_textview"));
    }

    @Test
    public void withdrawGoesToTheCardChosenInTheCardList() throws Exception {
        // Clones the first seeded card into a second, non-default one with its own id, bank name
        // and number, added before sign-in so the screens load both cards.
        JsonObject second = server.state().list("bankCards").get(0).getAsJsonObject().deepCopy();
        second.addProperty("cardId", 2);
        second.addProperty("bankName", "中国建设银行");
        second.addProperty("cardNumber", "6217000000000002");
        second.addProperty("isDefault", 0);
        server.state().list("bankCards").add(second);
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        device.step("click shop_finance_index_withdraw_button");
        device.waitIdle();
        // Tapping the card's bank name opens the card selection list; tapping the second bank's
        // visible text picks it and returns to the withdraw screen.
        device.step("click shop_finance_card_bankname_textview");
        assertTrue(device.current().getClass().getName().endsWith("BankCardSelectActivity"));
        device.step("click 中国建设银行");
        assertEquals("中国建设银行", text("shop_finance_card_bankname_textview"));
        device.step("type shop_finance_withdraw_money_edittext 100");
        device.step("click shop_finance_withdraw_submit_button");
        answerPayPassword("123456");
        // The withdrawal bill the server recorded, found by its payType, carries the chosen bank's
        // name and number in its remark, which shows the money went to the picked card.
        JsonObject bills = server.state().find("bills", "payType", "提现");
        assertEquals("中国建设银行 6217000000000002", bills.get("remark").getAsString());
    }

    @Test
    public void withdrawWithoutACardLeadsToAddingOne() throws Exception {
        // With the only seeded card removed, the withdraw button must lead to the no-card screen
        // instead of the withdraw form.
        server.state().list("bankCards").remove(0);
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        device.step("click shop_finance_index_withdraw_button");
        device.waitIdle();
        assertTrue(device.current().getClass().getName().endsWith("WithdrawNoCardActivity"));
        device.step("click shop_finance_withdraw_addcard_button");
        device.waitIdle();
        assertTrue(device.current().getClass().getName().endsWith("BankCardAddActivity"));
    }

    /** The amounts the bill list's rows show. */
    private List<String> billAmounts() {
        // Builds each row through adapter.getView with no recycled view, so every adapter item is
        // counted, not only the rows currently on screen.
        ListView list = (ListView) device.find("shop_finance_billlist_listview");
        ListAdapter adapter = list.getAdapter();
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // A row that is null or has no money TextView is skipped, so the result can be shorter
            // than adapter.getCount().
            TextView money = row == null ? null : (TextView) row.findViewById(
                    app().getResources().getIdentifier("shop_finance_billlist_money_textview", "id", app().getPackageName()));
            if (money != null) {
                amounts.add(money.getText().toString());
            }
        }
        return amounts;
    }

    @Test
    public void billListShowsTheServersBillsByType() throws Exception {
        signIn();
        openScreen(FINANCE + "BillListActivity");
        // The seed holds one bill on the all tab, shown as 325.00 with a ¥ prefix.
        assertEquals(java.util.Arrays.asList("¥325.00"), billAmounts());
        device.step("click shop_finance_billlist_tab_outgoings_button");
        device.waitIdle();
        // The outgoings tab gets no bills from the server: a toast says so and the rows of the
        // previous tab are no longer listed.
        assertEquals("没有查询到您的收支数据", ShadowToast.getTextOfLatestToast());
        assertTrue(billAmounts().isEmpty());
    }

    @Test
    public void aPageOfTheOldTabStillLoadingIsNotAddedToTheNewTab() throws Exception {
        // 21 more bills: the all tab's first page is full, so the list pages on.
        JsonObject seed = server.state().list("bills").get(0).getAsJsonObject();
        for (int i = 1; i <= 21; i++) {
            JsonObject bill = seed.deepCopy();
            // Ids 101 to 121 and times seed+1 to seed+21 keep each copy a distinct bill; 1 seeded
            // + 21 copies = 22 bills, more than the 20 a first page shows.
            bill.addProperty("id", 100 + i);
            bill.addProperty("time", seed.get("time").getAsLong() + i);
            server.state().list("bills").add(bill);
        }
        signIn();
        openScreen(FINANCE + "BillListActivity");
        // Only the first page of 20 out of 22 is loaded at this point.
        assertEquals(20, billAmounts().size());
        // Pulled up at its end, the list asks for the next page; the outgoings tab is tapped before it comes.
        ListView list = (ListView) device.find("shop_finance_billlist_listview");
        device.pullUp(list);
        device.step("click shop_finance_billlist_tab_outgoings_button");
        // Waiting for the outgoings tab's empty toast and then for idle lets the outstanding page
        // request finish; an empty list shows its rows were not added to the new tab.
        device.waitForToast("没有查询到您的收支数据");
        device.waitIdle();
        assertTrue(billAmounts().isEmpty());
    }

    @Test
    public void addingABankCardNeedsTheBankTypeAndThePhoneCode() throws Exception {
        signIn();
        // Opens the bank-type-and-phone step directly with the holder name, card number and pay
        // password extras, the same three that the personal add-card test sees passed to this
        // screen.
        device.open(new Intent().setClassName(app(), FINANCE + "CommitBankTypeAndPhoneActivity")
                .putExtra("person_name", "王小明").putExtra("card_number", "6222020000001234").putExtra("pay_pass", "123456"));
        device.waitIdle();
        device.step("click commit_bank_submit_button");
        // Submitting before a bank type is chosen is refused with a toast.
        assertEquals("请选择银行卡类型", ShadowToast.getTextOfLatestToast());
        device.step("click commit_bank_type_textview");
        device.waitIdle();
        // Confirms the wheel dialog's preselected entry as the bank type.
        device.step("click dialog_single_verticalwheel_submit_textview");
        device.step("type commit_bank_card_phone_edittext 13800000001");
        device.step("click commit_bank_agree_protocol_button");
        device.step("click commit_bank_submit_button");
        device.waitIdle();
        device.step("type add_bank_verifycode_input_code_edittext 12345");
        device.step("click add_bank_verifycode_submit_button");
        // A code that does not match the issued one is refused with a toast and no card is added.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // captcha() returns the code the server issued for this phone under the "findPayPass"
        // purpose, so the test types the real one.
        device.step("type add_bank_verifycode_input_code_edittext " + server.state().captcha("13800000001", "findPayPass"));
        device.step("click add_bank_verifycode_submit_button");
        device.waitIdle();
        // The new card is appended after the one seeded card, so it sits at index 1.
        assertEquals(2, server.state().list("bankCards").size());
        assertEquals("6222020000001234", server.state().list("bankCards").get(1).getAsJsonObject().get("cardNumber").getAsString());
    }

    /** The first web view under view. */
    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The store's identity certificate, passed review: type 1 personal, 2 corporate. */
    private void identityPassed(String type) {
        // Added to server state before sign-in; the tests below use status "2" as the passed
        // state, and type picks which add-card form appears.
        JsonObject certificate = new JsonObject();
        certificate.addProperty("storeId", "20001");
        certificate.addProperty("kind", "autonym");
        certificate.addProperty("type", type);
        certificate.addProperty("realName", "王小明");
        certificate.addProperty("status", "2");
        server.state().list("certificates").add(certificate);
    }

    @Test
    public void personalCardIsAddedAfterThePayPasswordWhenTheIdentityPassed() throws Exception {
        identityPassed("1");
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        device.step("click shop_finance_addcard_button");
        device.waitIdle();
        answerPayPassword("123456");
        // With a passed personal identity, the add-card button asks for the pay password first and
        // then shows the personal form.
        device.step("type add_bank_card_person_name_edittext 王小明");
        device.step("type add_bank_card_number_edittext 62220200001");
        device.step("click add_bank_card_submit_button");
        // An 11-digit number is refused by the form with a toast.
        assertEquals("请输入正确的银行卡账号", ShadowToast.getTextOfLatestToast());
        device.step("type add_bank_card_number_edittext 6222020000001234");
        device.step("click add_bank_card_submit_button");
        assertTrue(device.current().getClass().getName().endsWith("CommitBankTypeAndPhoneActivity"));
        // The valid number and the pay password typed earlier are handed on as intent extras to
        // the bank-type-and-phone step.
        assertEquals("6222020000001234", device.current().getIntent().getStringExtra("card_number"));
        assertEquals("123456", device.current().getIntent().getStringExtra("pay_pass"));
    }

    @Test
    public void addingACardWithoutTheIdentityLeadsToTheCertificate() throws Exception {
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        device.step("click shop_finance_addcard_button");
        device.waitIdle();
        // Without a certificate the add-card check layout stays hidden and only the go-to-certify
        // button is shown.
        assertFalse(device.find("shop_finance_addcard_check_layout").isShown());
        assertTrue(device.find("shop_finance_addcard_gotocertify_button").isShown());
        device.step("click shop_finance_addcard_gotocertify_button");
        assertTrue(device.current().getClass().getName().endsWith("IdentityRoleActivity"));
    }

    @Test
    public void companyCardIsAddedWithItsBranchAndThePhoneCode() throws Exception {
        // Type "2" makes the add-card flow show the company form with account name and branch
        // fields.
        identityPassed("2");
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        device.step("click shop_finance_addcard_button");
        device.waitIdle();
        answerPayPassword("123456");
        device.step("type add_bank_card_company_person_name_edittext 广州小明服饰有限公司");
        device.step("type add_bank_card_company_number_edittext 4401010001234567");
        device.step("click add_bank_card_company_submit_button");
        device.step("type commit_bank_card_info_subbranch_edittext 荔湾支行");
        device.step("click commit_bank_info_submit_button");
        // The branch alone is not enough: submitting still needs a bank type, chosen from the
        // wheel dialog next.
        assertEquals("请选择银行卡类型", ShadowToast.getTextOfLatestToast());
        device.step("click commit_bank_info_type_textview");
        device.waitIdle();
        device.step("click dialog_single_verticalwheel_submit_textview");
        device.step("click commit_bank_info_submit_button");
        device.step("type commit_company_bank_card_phone_edittext 13800000001");
        device.step("click commit_company_bank_submit_button");
        // Submitting before agreeing to the user agreement is refused with this toast.
        assertEquals("请您认证阅读《用户协议》，并确定是否同意！", ShadowToast.getTextOfLatestToast());
        device.step("click commit_company_bank_agree_protocol_textview");
        assertTrue(device.current().getClass().getName().endsWith("AccountProtocolActivity"));
        // shadowOf exposes the last URL the protocol screen's WebView loaded, which must be the
        // bundled asset page.
        assertEquals("file:///android_asset/user_agreement.html", org.robolectric.Shadows.shadowOf(webView(device.current().getWindow().getDecorView())).getLastLoadedUrl());
        device.step("back");
        // After going back, ticking the agree button lets the submit go through to the phone code
        // step.
        device.step("click commit_company_bank_agree_protocol_button");
        device.step("click commit_company_bank_submit_button");
        device.waitIdle();
        device.step("type add_bank_verifycode_input_code_edittext " + server.state().captcha("13800000001", "findPayPass"));
        device.step("click add_bank_verifycode_submit_button");
        device.waitIdle();
        // The company card is stored second, after the seeded card, with the typed account name
        // and branch.
        JsonObject card = server.state().list("bankCards").get(1).getAsJsonObject();
        assertEquals("广州小明服饰有限公司", card.get("accountName").getAsString());
        assertEquals("荔湾支行", card.get("subBank").getAsString());
        // The success screen's button returns to the finance home.
        device.step("click success_submit_button");
        device.waitIdle();
        assertTrue(device.current().getClass().getName().endsWith("ShopFinanceActivity"));
    }

    private int id(String name) {
        // Resolves a resource id by its name in the app's package; getIdentifier gives 0 when no
        // such id exists.
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /** Types into the password page whose intro reads intro and presses its button. */
    private void submitPage(String intro, String password) throws Exception {
        // The first child of the content view is expected to be a ViewGroup whose children are the
        // password pages, such as a pager.
        ViewGroup pager = (ViewGroup) device.current().findViewById(android.R.id.content);
        pager = (ViewGroup) pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pages reuse the same view id names, so each lookup is scoped to one page and a
            // page is picked by its intro text.
            TextView introView = (TextView) page.findViewById(id("shop_finance_paypassword_intro_textview"));
            if (introView != null && introView.getText().toString().equals(intro)) {
                ((EditText) page.findViewById(id("shop_finance_paypassword_password_edittext"))).setText(password);
                page.findViewById(id("shop_finance_paypassword_submit_button")).performClick();
                device.waitIdle();
                return;
            }
        }
        // No page with that intro means the flow is on an unexpected screen, which fails the test
        // here with the intro named.
        throw new AssertionError("no page " + intro);
    }

    @Test
    public void payPasswordIsChangedWithTheOldOne() throws Exception {
        signIn();
        openScreen(FINANCE + "PasswordChangeActivity");
        submitPage("请输入旧的手机支付密码。", "654321");
        submitPage("请输入新的手机支付密码。", "abc12345");
        submitPage("请再次输入新的手机支付密码，以完成修改密码流程。", "abc12345");
        // A wrong old password is only reported after all three pages are filled, and the stored
        // password stays the seeded 123456.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", server.state().findAccount("seller01").get("payPassword").getAsString());
        submitPage("请输入旧的手机支付密码。", "123456");
        submitPage("请输入新的手机支付密码。", "abc12345");
        submitPage("请再次输入新的手机支付密码，以完成修改密码流程。", "abc12345");
        assertTrue(device.current().isFinishing());
        // After a successful change the screen finishes and the account record no longer holds a
        // payPassword entry.
        assertFalse(server.state().findAccount("seller01").has("payPassword"));
    }

    @Test
    public void withdrawWithoutAPayPasswordSetsOneFirst() throws Exception {
        // Removing payPassword before sign-in makes the withdraw button open password setup first.
        server.state().findAccount("seller01").remove("payPassword");
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        device.step("click shop_finance_index_withdraw_button");
        device.waitIdle();
        assertTrue(device.current().getClass().getName().endsWith("PasswordSetupActivity"));
        submitPage("请设定手机支付密码，在手机端进行支付，请以此密码为支付密码。", "abcdef");
        // Letters alone are refused: the password must mix at least two of digits, upper or lower
        // case letters, or symbols.
        assertEquals("密码必须为数字，大、小写字母或符号中的两种组合", ShadowToast.getTextOfLatestToast());
        submitPage("请设定手机支付密码，在手机端进行支付，请以此密码为支付密码。", "abc123");
        submitPage("请再次输入设定的手机支付密码，以完成支付密码设定。", "abc124");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatched confirmation is refused, and the server has not yet recorded a password as
        // set.
        assertFalse(server.state().findAccount("seller01").has("isSetPayPass"));
        submitPage("请再次输入设定的手机支付密码，以完成支付密码设定。", "abc123");
        // Once both entries match, the server marks the password as set and the flow continues
        // into the withdraw form with the seeded balance.
        assertEquals("1", server.state().findAccount("seller01").get("isSetPayPass").getAsString());
        assertTrue(device.current().getClass().getName().endsWith("WithdrawActivity"));
        assertTrue(text("shop_finance_withdraw_balance_textview").contains("¥1520.50"));
    }

    @Test
    public void payPasswordIsResetWithTheCodeSentToTheBoundPhone() throws Exception {
        signIn();
        openScreen(FINANCE + "PasswordResetActivity");
        String code = server.state().captcha("13800000001", "resetPayPassword");
        // Picks a code sure to differ from the issued one: 111111 if the real code is 000000,
        // otherwise 000000.
        device.step("type shop_info_mobile_captcha_edittext " + ("000000".equals(code) ? "111111" : "000000"));
        device.step("click shop_info_mobile_button2");
        device.waitIdle();
        assertEquals("手机验证码验证失败！", ShadowToast.getTextOfLatestToast());
        device.step("type shop_info_mobile_captcha_edittext " + code);
        device.step("click shop_info_mobile_button2");
        device.waitIdle();
        submitPage("请输入新的支付密码。", "abc123");
        submitPage("请再次输入支付密码。", "abc123");
        // After the reset the account has no payPassword entry and is marked as having one set,
        // the same record shape that a change or setup leaves.
        assertFalse(server.state().findAccount("seller01").has("payPassword"));
        assertEquals("1", server.state().findAccount("seller01").get("isSetPayPass").getAsString());
    }

    @Test
    public void bankCardDetailShowsTheCardAndUnbindNeedsThePayPassword() throws Exception {
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        // Tapping the card's bank name on the finance home opens the detail of the seeded card.
        device.step("click shop_finance_card_bankname_textview");
        device.waitIdle();
        assertEquals("王小明", text("bank_card_account_name_textview"));
        assertEquals("中国工商银行", text("bank_card_bank_name_textview"));
        device.step("click bank_card_remove_bind_button");
        device.waitIdle();
        device.step("click unbind_card_next_operate_button");
        // An empty pay password is refused with a toast before any request is made.
        assertEquals("请输入支付密码!", ShadowToast.getTextOfLatestToast());
        device.step("type unbind_card_pay_password_edittext 654321");
        device.step("click unbind_card_next_operate_button");
        device.waitIdle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // With the wrong password the card is still bound.
        assertEquals(1, server.state().list("bankCards").size());
        device.step("type unbind_card_pay_password_edittext 123456");
        device.step("click unbind_card_next_operate_button");
        device.waitIdle();
        assertEquals(0, server.state().list("bankCards").size());
        assertTrue(device.current().getClass().getName().endsWith("BankCardUnbindSuccessActivity"));
    }

    @Test
    public void incomeListAndBillListOpenTheBillsDetail() throws Exception {
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        // The total income layout opens the income list; tapping a row's amount opens that bill's
        // detail.
        device.step("click shop_finance_index_totalincome_layout");
        device.waitIdle();
        device.step("click shop_finance_income_money_textview");
        device.waitIdle();
        assertEquals("B2026120200001", text("shop_finance_billdetail_serialno_textview"));
        assertEquals("订单 SO2026120200002", text("shop_finance_billdetail_remark_textview"));
        device.step("back");
        // Two backs leave the bill detail and the income list, returning to the finance home.
        device.step("back");
        // The balance layout opens the bill list, and its row's amount opens the same detail
        // screen.
        device.step("click shop_finance_index_balance_layout");
        device.waitIdle();
        device.step("click shop_finance_billlist_money_textview");
        device.waitIdle();
        assertEquals("订单收入", text("shop_finance_billdetail_paytype_textview"));
    }
}
