/*
 * Drives the account jobs of the login package through real screens under Robolectric: registering
 * a phone, recovering a password, binding a phone that belongs to another account, and opening the
 * legal pages. Each test steps the device by view id or visible text. It waits with waitIdle for
 * the server's reply, then checks both the activity now on top and the server's recorded state.
 * Captchas are read from server.state() by phone and purpose, so the typed code always matches the
 * one the server issued. After any password change the test gives the server the new password
 * before signing in with it.
 */
package com.brivaza.seller.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Register and forgot-password, each run through the app's screens against the server's state. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Package prefix of the login activities. screen() returns fully qualified class names, so
     * every expected screen is this prefix plus a simple name.
     */
    private static final String ACTIVITIES = "com.brivaza.seller.business.login.activity.";

    /**
     * Fully qualified class name of the activity the device shows now.
     */
    private String screen() {
        return device.current().getClass().getName();
    }

    /**
     * Text of the view with this resource id; the cast throws ClassCastException if that view is
     * not a TextView.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * Expects the login screen to be open already. It types over both fields, presses the button
     * labelled 登录 and waits, so the reply has landed before the caller checks a toast or a screen.
     */
    private void signInFromTheScreen(String account, String password) throws Exception {
        device.step("type login_input_username_edittext " + account);
        device.step("type login_input_password_edittext " + password);
        device.step("click 登录");
        device.waitIdle();
    }

    @Test
    public void registerANewAccountWithTheCaptchaThenItSignsIn() throws Exception {
        // Starts from login because the top bar's right text there is what opens the register
        // screen, as the next assert checks.
        device.open(new Intent().setClassName(app(), ACTIVITIES + "LoginActivity"));
        device.step("click topbar_right_textview");
        assertEquals(ACTIVITIES + "RegisterAcitvity", screen());
        device.step("type register_input_phone_edittext 13900001111");
        device.step("click register_submit_button");
        // The app moves on to PhoneCodeActivity only after the captcha request's reply, hence the
        // wait before the assert.
        device.waitIdle();
        assertEquals(ACTIVITIES + "PhoneCodeActivity", screen());
        // The code is looked up under purpose "register" for this phone, the same key the app's
        // request made the server issue.
        device.step("type verifycode_input_code_edittext " + server.state().captcha("13900001111", "register"));
        device.step("click verifycode_submit_button");
        device.waitIdle();
        assertEquals(ACTIVITIES + "ConfirmPasswordActivity", screen());
        device.step("type confirm_password_input_edittext newpass1");
        device.step("type confirm_password_input_again_edittext newpass1");
        device.step("click confirm_password_submit_button");
        device.waitIdle();
        // The new account has no shop yet: the app asks to open one.
        assertEquals(ACTIVITIES + "CreateStoreActivity", screen());
        // findAccount locates the new account by the phone number, proving the server recorded the
        // registration.
        assertNotNull(server.state().findAccount("13900001111"));
        // The server keeps only the password's one-way signature; the test tells it the password.
        server.state().setPassword("13900001111", "newpass1");
        // Back signs out to the login screen, which remembers the new account; signing in asks for the shop again.
        device.step("back");
        assertEquals(ACTIVITIES + "LoginActivity", screen());
        assertEquals("13900001111", text("login_input_username_edittext"));
        assertEquals("newpass1", text("login_input_password_edittext"));
        device.step("click 登录");
        device.waitIdle();
        assertEquals(ACTIVITIES + "CreateStoreActivity", screen());
    }

    @Test
    public void registerWithAWrongCaptchaShowsTheServersMessage() throws Exception {
        device.open(new Intent().setClassName(app(), ACTIVITIES + "RegisterAcitvity"));
        device.step("type register_input_phone_edittext 13900002222");
        device.step("click register_submit_button");
        device.waitIdle();
        // Picks a code sure to differ from the issued one: 000000, unless the server issued
        // exactly that, in which case 111111.
        String wrong = server.state().captcha("13900002222", "register").equals("000000") ? "111111" : "000000";
        device.step("type verifycode_input_code_edittext " + wrong);
        device.step("click verifycode_submit_button");
        device.waitIdle();
        // The error shows in a view on the code screen rather than as a toast, and the app stays
        // on that screen.
        assertEquals("验证码错误", text("verifycode_request_error_tx"));
        assertEquals(ACTIVITIES + "PhoneCodeActivity", screen());
    }

    @Test
    public void registerATakenNumberPointsToSignIn() throws Exception {
        device.open(new Intent().setClassName(app(), ACTIVITIES + "RegisterAcitvity"));
        // seller01's phone is already registered, so registering it must fail. Reading it from the
        // server avoids pinning the seeded value in the test.
        String taken = server.state().findAccount("seller01").get("mobile").getAsString();
        device.step("type register_input_phone_edittext " + taken);
        device.step("click register_submit_button");
        device.waitIdle();
        // Only the fixed start of the message is checked; the rest of the text is left open.
        assertTrue(text("register_error_tx").startsWith("该手机号已被注册"));
    }

    @Test
    public void forgotPasswordFindsVerifiesAndSetsANewOneThenSignsIn() throws Exception {
        // The forgot-password flow is keyed by phone, so the phone is read from the seeded
        // account.
        String mobile = server.state().findAccount("seller01").get("mobile").getAsString();
        device.open(new Intent().setClassName(app(), ACTIVITIES + "LoginActivity"));
        device.step("click login_forget_password_textview");
        assertEquals(ACTIVITIES + "WriteAccountActivity", screen());
        device.step("type forget_back_input_edittext " + mobile);
        device.step("click forget_back_submit_button");
        device.waitIdle();
        assertEquals(ACTIVITIES + "CheckIdentityActivity", screen());
        // This flow's captcha is stored under purpose findPassword, not register, so it is looked
        // up under that key.
        device.step("type check_identity_input_code_edittext " + server.state().captcha(mobile, "findPassword"));
        device.step("click check_identity_submit_button");
        device.waitIdle();
        assertEquals(ACTIVITIES + "ReSetPasswordActivity", screen());
        device.step("type confirm_password_input_edittext fresh123");
        device.step("type confirm_password_input_again_edittext fresh123");
        device.step("click confirm_password_submit_button");
        device.waitIdle();
        // The reset's success is reported by toast; the next assert confirms the app has returned
        // to the login screen.
        assertEquals("密码重置成功，请重新登录！", ShadowToast.getTextOfLatestToast().toString());
        // The reset ends on the login screen; the old password stops working there.
        assertEquals(ACTIVITIES + "LoginActivity", screen());
        // The old password is tried first; the server answers with its wrong-credentials message
        // in a toast.
        signInFromTheScreen("seller01", "seller123");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast().toString());
        // The server learns the new one from the test.
        server.state().setPassword("seller01", "fresh123");
        signInFromTheScreen("seller01", "fresh123");
        // With the password the server now accepts, seller01 goes on to MainActivity, unlike a new
        // account, which stops at CreateStoreActivity.
        assertEquals("com.brivaza.seller.entry.activity.MainActivity", screen());
    }

    @Test
    public void theRegisterScreensLinksOpenTheAgreementAndThePrivacyStatement() throws Exception {
        device.open(new Intent().setClassName(app(), ACTIVITIES + "LoginActivity"));
        device.step("click topbar_right_textview");
        TextView agreement = (TextView) device.find("register_agree_protocol_textview");
        // The agreement text must hold exactly two ClickableSpans. The loop relies on their order
        // being the user agreement first, then the privacy statement.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"AccountServiceProtocolActivity", "PrivacyStatementActivity"};
        String[] urls = {"file:///android_asset/user_agreement.html", "file:///android_asset/privacy_statement.html"};
        for (int i = 0; i < 2; i++) {
            // A finger on the link.
            links[i].onClick(agreement);
            // Lets the started activity come to the front before screen() reads it.
            device.waitIdle();
            assertEquals(ACTIVITIES + pages[i], screen());
            // The WebView is taken as the first child of the content frame, so each page must be
            // that activity's root view. getLastLoadedUrl is the Robolectric shadow's record of
            // the last loadUrl.
            WebView page = (WebView) ((ViewGroup) device.current().findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(page).getLastLoadedUrl());
        }
    }

    /** Signed in without a password or phone, the seller binds a phone that is another account's. */
    private void bindAPhoneOfAnotherAccount() throws Exception {
        // After signing in, the server's copy of seller01 loses its password and gets an empty
        // phone. That is the state in which the password manager's reset path asks for a phone
        // first.
        signIn();
        JsonObject account = server.state().findAccount("seller01");
        account.remove("password");
        account.addProperty("mobile", "");
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.shoppwdmanager.PwdManager"));
        device.waitIdle();
        device.step("click resetpwd");
        device.waitIdle();
        // 13900000002 must already belong to another account on the server; the text checked below
        // names it as bound elsewhere.
        device.step("type shop_info_mobile_number_edittext 13900000002");
        device.step("click shop_info_mobile_button1");
        device.waitIdle();
        assertEquals(ACTIVITIES + "AnotherFindPwd", screen());
        assertEquals("手机号：13900000002，已被其它账号绑定，您可以", text("show_text"));
    }

    /**
     * Shared ending of both binding tests. It expects ResetPwdActivity, types the same password
     * twice, and checks that the server now holds a non-empty passwordSignature for seller01.
     */
    private void setTheFirstPassword() throws Exception {
        assertEquals("com.brivaza.seller.business.shoppwdmanager.ResetPwdActivity", screen());
        device.step("type input_resetpwd1 newpass1");
        device.step("type input_resetpwd2 newpass1");
        device.step("click pwd_submit");
        device.waitIdle();
        assertEquals("密码重置成功，请重新登录！", ShadowToast.getTextOfLatestToast().toString());
        assertTrue(server.state().findAccount("seller01").get("passwordSignature").getAsString().length() > 0);
    }

    @Test
    public void aPhoneBoundToAnotherAccountLeadsToAPasswordSetByTheNickname() throws Exception {
        bindAPhoneOfAnotherAccount();
        // With a nickname still on the account, for_another leads straight to setting the
        // password.
        device.step("click for_another");
        setTheFirstPassword();
    }

    @Test
    public void withoutANicknameTheSellerSetsOneBeforeThePassword() throws Exception {
        // An empty nickName on the server sends the same path through CompleteInfo before the
        // password screen.
        server.state().findAccount("seller01").addProperty("nickName", "");
        bindAPhoneOfAnotherAccount();
        device.step("click for_another");
        assertEquals(ACTIVITIES + "CompleteInfo", screen());
        // An empty nickname is refused locally with a toast before any request, so no wait is
        // needed before the assert.
        device.step("click pwd_submit");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast().toString());
        device.step("type input_nick 小明服饰老板");
        device.step("click pwd_submit");
        device.waitIdle();
        // The nickname reaches the server before the password screen opens.
        assertEquals("小明服饰老板", server.state().findAccount("seller01").get("nickName").getAsString());
        setTheFirstPassword();
    }

    @Test
    public void forgotPasswordForAnUnknownAccountShowsTheServersMessage() throws Exception {
        // Opens WriteAccountActivity directly. 13700009999 is unknown to the server, whose
        // not-found message arrives as a toast.
        device.open(new Intent().setClassName(app(), ACTIVITIES + "WriteAccountActivity"));
        device.step("type forget_back_input_edittext 13700009999");
        device.step("click forget_back_submit_button");
        device.waitIdle();
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast().toString());
    }
}
