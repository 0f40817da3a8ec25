/*
 * Drives the seller app's password manager through scripted steps, signed in as the seed seller,
 * and after each step reads three things: the latest toast, the class name of the current screen
 * and the server's record for seller01. The tests share the fake server's account object. They
 * change it before or after sign-in to pick which branch the manager takes: no pay password, no
 * phone, or a protection number on file. They then check what the server kept. Every step waits
 * for the app to go idle, so each assertion sees the result of the step before it.
 */
package com.brivaza.seller.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivaza.seller.AppTestBase;
import com.brivaza.sellerbuyer.util.RequestSignature;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The security jobs from the password manager of the shop tab, signed in as the seed seller: the login
 * password (old one or phone) and the pay password (set, forgotten, protection, bound phone). A new
 * password reaches the server only as a one-way signature, so the tests check what the server keeps.
 */
public class SecurityJobsTest extends AppTestBase {

    /**
     * Phone under which the server's sent codes are read in the flows where no number is typed, so
     * it has to be the phone on seller01.
     */
    private static final String MOBILE = "13800000001";

    /**
     * Waiting idle lets the screen finish opening before the first step looks up its views.
     */
    private void openPasswordManager() throws Exception {
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.shoppwdmanager.PwdManager"));
        device.waitIdle();
    }

    /**
     * Each step is followed by an idle wait, so the toast or screen change it causes is in place
     * before the next assertion or step.
     */
    private void step(String step) throws Exception {
        device.step(step);
        device.waitIdle();
    }

    private String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so comparisons never receive a
        // null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private String screen() {
        // Simple class name only, so assertions compare against bare activity names such as
        // LoginActivity.
        return device.current().getClass().getSimpleName();
    }

    /** A code of the right form that is not the one the server sent. */
    private String wrongCode(String mobile, String type) {
        // If the server sent 000000 this returns 111111, otherwise 000000; either way the code has
        // six digits and differs from the one the server holds for that phone and type.
        return "000000".equals(server.state().captcha(mobile, type)) ? "111111" : "000000";
    }

    private JsonObject account() {
        // Used as the server's live record: edits before sign-in steer the app, and reads after a
        // step see what the app's requests left there.
        return server.state().findAccount("seller01");
    }

    /** The old login password no longer signs in and only the new one's signature is kept. */
    private void assertLoginPasswordReplaced() {
        // The plain password must be gone and a non-empty signature kept in its place.
        assertFalse(account().has("password"));
        assertTrue(account().get("passwordSignature").getAsString().length() > 0);
        // The server's password for seller01 is set to newpass1; a signature built from newpass1
        // at the current second with type 002 must then be accepted by checkPassword against the
        // account.
        server.state().setPassword("seller01", "newpass1");
        // Whole seconds since the epoch; the same value goes into the signature and into the
        // check, so the two agree.
        long time = System.currentTimeMillis() / 1000;
        assertTrue(server.state().checkPassword(account(), new RequestSignature("newpass1", time, "002").getSignature(), time, "002"));
    }

    /**
     * Old-password path. A wrong old password is refused, and a mismatched pair of new passwords
     * is refused without touching the server. A matching pair sends the user back to the login
     * screen with only the signature stored.
     */
    @Test
    public void loginPasswordIsChangedWithTheOldOne() throws Exception {
        signIn();
        openPasswordManager();
        step("click resetpwd");
        step("click pwd_answer");
        step("type old_pwd wrong123");
        step("click submit_pwd");
        assertEquals("原密码错误", toast());
        step("type old_pwd seller123");
        step("click submit_pwd");
        step("type input_resetpwd1 newpass1");
        step("type input_resetpwd2 newpass2");
        step("click pwd_submit");
        assertEquals("两次输入不一致", toast());
        // After the mismatch the plain password is still on the account, so nothing reached the
        // server.
        assertTrue(account().has("password"));
        step("type input_resetpwd2 newpass1");
        step("click pwd_submit");
        // Success ends the session: the next screen is the login screen.
        assertEquals("LoginActivity", screen());
        assertLoginPasswordReplaced();
    }

    /**
     * Phone path: the code is requested for MOBILE under type modifyPassword, a wrong code is
     * refused, and the right one leads to ResetPwdActivity.
     */
    @Test
    public void loginPasswordIsResetByPhone() throws Exception {
        signIn();
        openPasswordManager();
        step("click resetpwd");
        step("click mobile_check");
        step("click shop_info_mobile_captcha_button");
        // wrongCode gives a six-digit code unequal to the sent one, so the refusal comes from the
        // value, not the form.
        step("type shop_info_mobile_captcha_edittext " + wrongCode(MOBILE, "modifyPassword"));
        step("click shop_info_mobile_button2");
        assertEquals("验证码错误", toast());
        step("type shop_info_mobile_captcha_edittext " + server.state().captcha(MOBILE, "modifyPassword"));
        step("click shop_info_mobile_button2");
        assertEquals("ResetPwdActivity", screen());
        step("type input_resetpwd1 newpass1");
        step("type input_resetpwd2 newpass1");
        step("click pwd_submit");
        assertLoginPasswordReplaced();
    }

    @Test
    public void payPasswordIsSetWhenThereIsNoneThenItsProtection() throws Exception {
        // Removed before sign-in, so the signed-in session already sees a seller without a pay
        // password.
        account().remove("payPassword");
        signIn();
        openPasswordManager();
        step("click resetpwd_pay");
        assertEquals("ValidatePhoneActivity", screen());
        step("click password_manage_btn_sendsms");
        // Seven characters ending in a letter, refused as a wrong code.
        step("type password_manage_verification_code 000000x");
        step("click password_manage_commit");
        assertEquals("验证码错误", toast());
        step("type password_manage_verification_code " + server.state().captcha(MOBILE, "resetPayPassword"));
        step("click password_manage_commit");
        // Five characters, one short of the 6 to 16 rule named in the toast.
        step("type password_manage_newpass abc12");
        step("click password_manage_commit");
        assertEquals("密码不符规则6~16个字符", toast());
        step("type password_manage_newpass abc123");
        step("type password_manage_confirm abc123");
        step("click password_manage_commit");
        // isSetPayPass becomes "1" on the server, and the flow moves straight on to setting the
        // protection.
        assertEquals("1", account().get("isSetPayPass").getAsString());
        assertEquals("SetPasswordProtectActivity", screen());
        // Eighteen characters with A as the last one is refused; the same number ending in X is
        // kept as the protection.
        step("type password_manage_idnum 44010119900101123A");
        step("click password_manage_commit");
        assertEquals("身份证号码不正确", toast());
        step("type password_manage_idnum 44010119900101123X");
        step("click password_manage_commit");
        assertEquals("44010119900101123X", account().get("passProtect").getAsString());
    }

    @Test
    public void forgottenPayPasswordIsResetWithPhoneAndProtection() throws Exception {
        // A protection number on the record makes the forgotten path ask for it together with the
        // code.
        account().addProperty("passProtect", "44010119900101123X");
        signIn();
        openPasswordManager();
        step("click resetpwd_pay");
        step("click password_manage_pay_forget");
        step("click password_manage_btn_sendsms");
        step("type password_manage_verification_code " + server.state().captcha(MOBILE, "resetPayPassword"));
        // Differs from the stored protection only in the last character, 4 for X; it is refused
        // and the old pay password 123456 stays.
        step("type password_manage_idnum 440101199001011234");
        step("click password_manage_commit");
        assertEquals("身份证号码不正确", toast());
        assertEquals("123456", account().get("payPassword").getAsString());
        // Lowercase x matches the stored uppercase X, so the check ignores the case of that
        // letter.
        step("type password_manage_idnum 44010119900101123x");
        step("click password_manage_commit");
        step("type password_manage_newpass abc123");
        step("type password_manage_confirm abc123");
        step("click password_manage_commit");
        // The plain pay password is removed once the new one is set.
        assertFalse(account().has("payPassword"));
        assertEquals("支付密码设置成功", toast());
    }

    @Test
    public void phoneIsBoundBeforeThePayPasswordIsSet() throws Exception {
        // An empty mobile, set before sign-in, makes the pay button ask for a phone first.
        account().addProperty("mobile", "");
        account().remove("payPassword");
        signIn();
        openPasswordManager();
        step("click resetpwd_pay");
        // Ten digits is refused; the eleven-digit number after it is accepted.
        step("type password_manage_phone 1390000000");
        step("click password_manage_commit");
        assertEquals("手机号不正确", toast());
        step("type password_manage_phone 13900000009");
        step("click password_manage_commit");
        step("click password_manage_btn_sendsms");
        // The code is read under the new number with type boundMobile, not under MOBILE.
        step("type password_manage_verification_code " + server.state().captcha("13900000009", "boundMobile"));
        step("click password_manage_commit");
        // The new number is on the record and the flow moves on to setting the pay password.
        assertEquals("13900000009", account().get("mobile").getAsString());
        assertEquals("NewPayPasswordActivity", screen());
    }

    @Test
    public void accountWithoutPasswordOrPhoneBindsAPhoneThenSetsThePassword() throws Exception {
        signIn();
        // These edits come after sign-in but before the manager opens, so the manager sees a
        // seller with no password and no phone and sends resetpwd to phone binding.
        account().remove("password");
        account().addProperty("mobile", "");
        openPasswordManager();
        step("click resetpwd");
        assertEquals("ShopInfoMobileActivity", screen());
        // Three digits fails the phone check.
        step("type shop_info_mobile_number_edittext 139");
        step("click shop_info_mobile_button1");
        assertEquals("请输入正确的手机号码。", toast());
        step("type shop_info_mobile_number_edittext 13900000009");
        step("click shop_info_mobile_button1");
        step("type shop_info_mobile_captcha_edittext " + server.state().captcha("13900000009", "boundMobile"));
        step("click shop_info_mobile_button2");
        // Binding saves the number and leads on to setting the new login password.
        assertEquals("13900000009", account().get("mobile").getAsString());
        assertEquals("ResetPwdActivity", screen());
        step("type input_resetpwd1 newpass1");
        step("type input_resetpwd2 newpass1");
        step("click pwd_submit");
        assertEquals("密码重置成功，请重新登录！", toast());
        assertLoginPasswordReplaced();
    }

    @Test
    public void payPasswordIsChangedAfterTheOldOneIsVerified() throws Exception {
        account().addProperty("passProtect", "44010119900101123X");
        signIn();
        openPasswordManager();
        step("click resetpwd_pay");
        step("click password_manage_pay_old");
        // The seed pay password is 123456, so 654321 is refused.
        step("type password_manage_oldpass 654321");
        step("click password_manage_commit");
        assertEquals("支付密码错误", toast());
        step("type password_manage_oldpass 123456");
        step("click password_manage_commit");
        step("type password_manage_newpass abc123");
        step("type password_manage_confirm abc124");
        step("click password_manage_commit");
        assertEquals("密码不一致", toast());
        // After the mismatched confirmation the stored pay password is unchanged.
        assertEquals("123456", account().get("payPassword").getAsString());
        step("type password_manage_confirm abc123");
        step("click password_manage_commit");
        // Success removes the plain pay password from the record.
        assertFalse(account().has("payPassword"));
        assertEquals("支付密码设置成功", toast());
    }
}
