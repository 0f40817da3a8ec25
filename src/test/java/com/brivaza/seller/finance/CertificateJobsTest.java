package com.brivaza.seller.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The certificate jobs from the shop tab, signed in as the seed seller: identity (personal, corporate),
 * enterprise and entity applications with photos; the server keeps each for review and its result comes
 * back as the certificate's state.
 */
public class CertificateJobsTest extends AppTestBase {

    private static final String STORE = "20001";

    private void openShopTab() throws Exception {
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        step("click shop");
    }

    private void step(String step) throws Exception {
        device.step(step);
        device.waitIdle();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private String screen() {
        return device.current().getClass().getSimpleName();
    }

    /** Taps the picture view, chooses the album and picks a new image file there, as the system album would return it. */
    private void pickPicture(String viewId, String name) throws Exception {
        File picture = new File(app().getCacheDir(), name + ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        step("click " + viewId);
        step("click Choose from album");
        Activity screen = device.current();
        shadowOf(screen).receiveResult(ApkIntents.createAlbumIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        device.waitIdle();
    }

    /** Taps the add cell of a picture grid and picks a new image for it. */
    private void addGridPicture(String gridId, String name) throws Exception {
        android.widget.GridView grid = (android.widget.GridView) device.find(gridId);
        android.widget.ListAdapter adapter = grid.getAdapter();
        File picture = new File(app().getCacheDir(), name + ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        adapter.getView(adapter.getCount() - 1, null, grid).performClick();
        step("click Choose from album");
        shadowOf(device.current()).receiveResult(ApkIntents.createAlbumIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        device.waitIdle();
    }

    /** Waits for a background upload to reach the server. */
    private JsonObject awaitCertificate(String kind) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (com.google.gson.JsonElement element : server.state().list("certificates")) {
                if (kind.equals(element.getAsJsonObject().get("kind").getAsString())) {
                    device.waitIdle();
                    return element.getAsJsonObject();
                }
            }
            device.waitIdle();
        }
        throw new AssertionError("no " + kind + " certificate on the server");
    }

    @Test
    public void personalIdentityIsAppliedWithPhotosAndShowsTheReview() throws Exception {
        signIn();
        openShopTab();
        step("click shop_main_entity_textview");
        step("click shop_certify_identity_role_personal_layout");
        step("type personal_identity_apply_realname_edittext 王小明");
        step("type personal_identity_apply_idcardno_edittext 44010119900101123X");
        step("click personal_identity_apply_submit_button");
        assertEquals("请选择身份证的正面和反面照片", toast());
        pickPicture("personal_identity_apply_pic1_imageview", "front");
        pickPicture("personal_identity_apply_pic2_imageview", "back");
        step("click personal_identity_apply_bank_edittext");
        step("click dialog_single_verticalwheel_submit_textview");
        step("type personal_identity_apply_banknum_edittext 6222020000001234");
        step("click personal_identity_apply_submit_button");
        JsonObject certificate = awaitCertificate("autonym");
        assertEquals("王小明", certificate.get("realName").getAsString());
        assertEquals("6222020000001234", certificate.get("bankAccount").getAsString());
        assertTrue(certificate.get("frontImage").getAsString().length() > 0);
        assertEquals("ShopCertificateSubmitActivity", screen());

        server.state().reviewCertificate(STORE, "autonym", false, "照片不清晰");
        openShopTab();
        step("click shop_main_entity_textview");
        assertEquals("IdentityPersonalResultActivity", screen());
        assertEquals("未通过原因：照片不清晰", text("shop_certify_pi_result_fail_textview"));
    }

    @Test
    public void corporateIdentityIsAppliedWithTheLicencePhoto() throws Exception {
        signIn();
        openShopTab();
        step("click shop_main_entity_textview");
        step("click shop_certify_identity_role_corporate_layout");
        step("type corporate_identity_apply_corpname_edittext 广州小明服饰有限公司");
        step("type corporate_identity_apply_registerno_edittext 44010100012345");
        step("click corporate_identity_apply_expiretime_edittext");
        step("click dialog_mydatepicker_submit_textview");
        step("click corporate_identity_apply_bankname_edittext");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click corporate_identity_apply_bankaddress_textview");
        step("click dialog_double_verticalwheel_submit_textview");
        step("type corporate_identity_apply_subbankname_edittext 荔湾支行");
        step("type corporate_identity_apply_bankaccount_edittext 12345");
        step("click corporate_identity_apply_submit_button");
        assertEquals("请填写正确对公账号", toast());
        step("type corporate_identity_apply_bankaccount_edittext 4401010001234567");
        pickPicture("corporate_identity_apply_pic_imageview", "licence");
        step("click corporate_identity_apply_submit_button");
        JsonObject certificate = awaitCertificate("autonym");
        assertEquals("2", certificate.get("type").getAsString());
        assertEquals("广州小明服饰有限公司", certificate.get("enterpriseName").getAsString());
        assertTrue(certificate.get("licenseImage").getAsString().length() > 0);

        server.state().reviewCertificate(STORE, "autonym", true, "");
        openShopTab();
        step("click shop_main_entity_textview");
        assertEquals("IdentityCorporateResultActivity", screen());
        assertEquals("广州小明服饰有限公司", text("shop_certify_ci_result_corpname_textview"));
    }

    @Test
    public void entityIsAppliedWithAddressAndPhotos() throws Exception {
        signIn();
        openShopTab();
        step("click shop_main_certificate_textview");
        step("click shop_certify_subject_action_button");
        step("type entity_apply_ownername_edittext 王小明");
        step("click entity_apply_submit_button");
        assertEquals("请选择具体地址", toast());
        step("click entity_apply_entaddress_edittext");
        step("click shop_certify_entity_address_province_layout");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click shop_certify_entity_address_city_layout");
        step("click dialog_double_verticalwheel_submit_textview");
        step("click shop_certify_entity_address_market_layout");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click shop_certify_entity_address_floor_layout");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click shop_certify_entity_address_ok_button");
        step("type entity_apply_entname_edittext 小明服饰");
        step("type entity_apply_entno_edittext A1-101");
        step("type entity_apply_tel_edittext 020-12345678");
        step("click entity_apply_term_edittext");
        step("click 确定");
        step("type entity_apply_entsize_edittext 20");
        step("click entity_apply_usertype1_button");
        addGridPicture("entity_apply_vimages_gridview", "voucher");
        step("click entity_apply_submit_button");
        assertEquals("EntityPhotoActivity", screen());
        step("click shop_certify_entity_photo_button");
        assertEquals("请选择至少一张档口实拍照片", toast());
        addGridPicture("shop_certify_entity_photo_layout", "stall");
        step("click shop_certify_entity_photo_button");
        JsonObject certificate = awaitCertificate("entity");
        assertEquals("小明服饰", certificate.get("entName").getAsString());
        assertEquals("1", certificate.get("marketId").getAsString());
        assertTrue(certificate.has("storeImage0") && certificate.has("useImage0"));
        assertEquals("ShopCertificateSubmitActivity", screen());

        server.state().reviewCertificate(STORE, "entity", true, "");
        openShopTab();
        step("click shop_main_certificate_textview");
        assertEquals("已通过审核", text("shop_certify_subject_statusname_textview"));
    }
}
