/*
 * Runs the store's certificate flows from the shop tab, and the stall verification from the deal
 * tab, against the test server's state. Each test signs in and fills a form through device steps.
 * Photos are supplied by writing a small JPEG and handing it back to the screen as the album's
 * result. The test then reads the certificate or application the server stored. Several tests then
 * change the review result on the server, through reviewCertificate or by setting the status
 * field, and reopen the shop tab to check the state the app shows. Seeded markets and passed
 * certificates are added before signIn so the app's first requests read them. The step helper
 * follows every action with an idle wait, while awaitCertificate and the polling loops wait for
 * uploads that finish off the main looper.
 */
package com.brivaza.seller.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.AppTestBase;
import com.brivaza.server.ApiException;
import com.brivaza.server.ServerState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * The certificate jobs from the shop tab, signed in as the seed seller: identity (personal, corporate),
 * enterprise and entity applications with photos; the server keeps each for review and its result comes
 * back as the certificate's state.
 */
public class CertificateJobsTest extends AppTestBase {

    /**
     * The seed store that certificates and stall applications are stored and reviewed under; every
     * server lookup and review below uses it.
     */
    private static final String STORE = "20001";

    /** A market, with one floor, in the first district the region pickers offer (北京市 东城区). */
    private void addMarketWhereThePickersStart() {
        // The market's parentId is a district code, and the floor's parentId is the market's slid;
        // that link lists the floor under the market, and the entity test expects marketId "3" to
        // be submitted.
        JsonObject market = new JsonObject();
        market.addProperty("slid", "3");
        market.addProperty("locationName", "东城服装市场");
        market.addProperty("parentId", "110101");
        server.state().list("markets").add(market);
        JsonObject floor = new JsonObject();
        floor.addProperty("slid", "31");
        floor.addProperty("locationName", "一楼");
        floor.addProperty("parentId", "3");
        floor.addProperty("floor", 1);
        server.state().list("markets").add(floor);
    }

    /**
     * Opens the main screen with a new intent each time, so a review result set on the server
     * between visits is read by a shop tab that is shown again, not by the one already on the
     * stack.
     */
    private void openShopTab() throws Exception {
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        step("click shop");
    }

    /**
     * Every action is followed by an idle wait, so the dialog, screen or toast a tap opens exists
     * before the next step looks for it.
     */
    private void step(String step) throws Exception {
        device.step(step);
        device.waitIdle();
    }

    /**
     * Text of the view found for that id or text; the view has to be a TextView or the cast
     * throws.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * Looks the child up inside its parent, for ids that each certificate card repeats, such as
     * the status lines of the entity and enterprise cards.
     */
    private String text(String parentId, String childId) {
        return ((TextView) device.current().findViewById(id(parentId)).findViewById(id(childId))).getText().toString();
    }

    /** Whether the view with that text shows whole on the screen (a form taller than the screen scrolled to it). */
    private boolean onScreen(String text) {
        // getGlobalVisibleRect is false when no part of the view shows, and the height check
        // rejects a view that is partly clipped: a view 48 high with 20 visible gives false.
        android.graphics.Rect seen = new android.graphics.Rect();
        android.view.View view = device.find(text);
        return view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    private String toast() {
        // String.valueOf turns a missing toast into the text "null", so the comparison fails with
        // a message rather than a null pointer.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private String screen() {
        // Simple class name of the top activity, which lets screens be checked by name without
        // importing their classes.
        return device.current().getClass().getSimpleName();
    }

    /** Taps the picture view, chooses the album and picks a new image file there, as the system album would return it. */
    private void pickPicture(String viewId, String name) throws Exception {
        // A real 40 by 30 JPEG is written to the cache first, so the file behind the returned uri
        // can be read and uploaded.
        File picture = new File(app().getCacheDir(), name + ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        step("click " + viewId);
        step("click 从相册选择");
        // The result goes to the screen that is on top once the chooser has closed; Robolectric
        // delivers it only for an intent equal to one that screen started for a result, which
        // createAlbumIntent builds again.
        Activity screen = device.current();
        shadowOf(screen).receiveResult(ApkIntents.createAlbumIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        device.waitIdle();
    }

    private int id(String name) {
        // Resolves an id name at run time; getIdentifier gives 0 for a name that the package does
        // not define.
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /** Taps the view childId inside the view parentId, where childId stands more than once on the screen. */
    private void clickIn(String parentId, String childId) throws Exception {
        // The click goes straight to the view with performClick, after the lookup inside its
        // parent.
        device.current().findViewById(id(parentId)).findViewById(id(childId)).performClick();
        device.waitIdle();
    }

    /** In the open date range dialog, moves the end a year on and confirms. */
    private void confirmDateRange() throws Exception {
        // A breadth-first walk over the latest dialog's view tree collects its DatePickers in
        // layout order; groups are opened and any other view is passed over.
        java.util.List<android.widget.DatePicker> pickers = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof android.widget.DatePicker) {
                pickers.add((android.widget.DatePicker) view);
            } else if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        // The last picker in that order is taken as the end; its year goes up by one while month
        // and day are kept.
        android.widget.DatePicker end = pickers.get(pickers.size() - 1);
        end.updateDate(end.getYear() + 1, end.getMonth(), end.getDayOfMonth());
        step("click 确定");
    }

    /** Taps the add cell of a picture grid and picks a new image for it. */
    private void addGridPicture(String gridId, String name) throws Exception {
        // The add cell is the adapter's last position; its view is built with getView and clicked
        // directly, so it need not be found among the grid's laid-out children.
        android.widget.GridView grid = (android.widget.GridView) device.find(gridId);
        android.widget.ListAdapter adapter = grid.getAdapter();
        File picture = new File(app().getCacheDir(), name + ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        adapter.getView(adapter.getCount() - 1, null, grid).performClick();
        step("click 从相册选择");
        shadowOf(device.current()).receiveResult(ApkIntents.createAlbumIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        device.waitIdle();
    }

    /** Waits for a background upload to reach the server. */
    private JsonObject awaitCertificate(String kind) throws Exception {
        // Up to 50 rounds scan the stored certificates for the first one of that kind, with an
        // idle wait between rounds; a match gets one more idle wait so the app can handle the
        // reply, and after 50 misses the test fails with the kind in its message.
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
        step("click 个人实名认证");
        step("type personal_identity_apply_realname_edittext 王小明");
        step("type personal_identity_apply_idcardno_edittext 44010119900101123X");
        step("click 提交");
        // The photos are checked before the bank fields, and the form must have scrolled so the
        // submit button is wholly on screen.
        assertEquals("请选择身份证的正面和反面照片", toast());
        assertTrue(onScreen("提交"));
        pickPicture("personal_identity_apply_pic1_imageview", "front");
        pickPicture("personal_identity_apply_pic2_imageview", "back");
        step("click 请选择开户银行");
        // The bank wheel is confirmed at the entry it opens on.
        step("click dialog_single_verticalwheel_submit_textview");
        step("type personal_identity_apply_banknum_edittext 6222020000001234");
        step("click 提交");
        JsonObject certificate = awaitCertificate("autonym");
        assertEquals("王小明", certificate.get("realName").getAsString());
        assertEquals("6222020000001234", certificate.get("bankAccount").getAsString());
        // Only the presence of an uploaded front image path is checked, not its value.
        assertTrue(certificate.get("frontImage").getAsString().length() > 0);
        assertEquals("ShopCertificateSubmitActivity", screen());

        // Reviewed on the server between the two visits: refused with a reason, which the result
        // screen shows behind 未通过原因：.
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
        step("click 企业实名认证");
        step("type corporate_identity_apply_corpname_edittext 广州小明服饰有限公司");
        step("type corporate_identity_apply_registerno_edittext 44010100012345");
        step("click 请选择营业执照期限");
        // The licence period dialog is confirmed with the date it opens on.
        step("click dialog_mydatepicker_submit_textview");
        step("click 请选择开户银行");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click 请选择开户行所在地");
        step("click dialog_double_verticalwheel_submit_textview");
        step("type corporate_identity_apply_subbankname_edittext 荔湾支行");
        step("type corporate_identity_apply_bankaccount_edittext 12345");
        step("click 提交");
        // A five-digit corporate account is refused with its own toast, before the missing photo
        // is noticed; the sixteen-digit one typed next passes.
        assertEquals("请填写正确对公账号", toast());
        step("type corporate_identity_apply_bankaccount_edittext 4401010001234567");
        pickPicture("corporate_identity_apply_pic_imageview", "licence");
        step("click 提交");
        JsonObject certificate = awaitCertificate("autonym");
        // Both identity forms store their certificate under the kind autonym; this one is told
        // apart by its type field.
        assertEquals("2", certificate.get("type").getAsString());
        assertEquals("广州小明服饰有限公司", certificate.get("enterpriseName").getAsString());
        assertTrue(certificate.get("licenseImage").getAsString().length() > 0);

        // Passed this time, so the shop tab routes to the corporate result screen, which shows the
        // company name.
        server.state().reviewCertificate(STORE, "autonym", true, "");
        openShopTab();
        step("click shop_main_entity_textview");
        assertEquals("IdentityCorporateResultActivity", screen());
        assertEquals("广州小明服饰有限公司", text("shop_certify_ci_result_corpname_textview"));
    }

    @Test
    public void entityIsAppliedWithAddressAndPhotos() throws Exception {
        // Added before signing in, so the market picker can list it once the region pickers stop
        // at their first district.
        addMarketWhereThePickersStart();
        signIn();
        openShopTab();
        step("click shop_main_certificate_textview");
        step("click 申请认证");
        step("type entity_apply_ownername_edittext 王小明");
        step("click 下一步");
        assertEquals("请选择具体地址", toast());
        // The refused submit also scrolls the long form so that 下一步 shows whole.
        assertTrue(onScreen("下一步"));
        step("click 请选择具体地址");
        // Each wheel is confirmed at its first entry, from province and city on to market and
        // floor, which leads to the seeded market and floor.
        step("click 省份");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click 城市");
        step("click dialog_double_verticalwheel_submit_textview");
        step("click 市场");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click 楼层");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click 确定");
        step("type entity_apply_entname_edittext 小明服饰");
        step("type entity_apply_entno_edittext A1-101");
        step("type entity_apply_tel_edittext 020-12345678");
        step("click 请选择使用期限");
        confirmDateRange();
        step("type entity_apply_entsize_edittext 20");
        step("click 租赁合同");
        // The voucher picture goes into the proof grid opened by choosing 租赁合同.
        addGridPicture("entity_apply_vimages_gridview", "voucher");
        step("click 下一步");
        assertEquals("EntityPhotoActivity", screen());
        step("click 提交");
        // The stall photo screen refuses a submit with no stall photo at all.
        assertEquals("请选择至少一张档口实拍照片", toast());
        addGridPicture("shop_certify_entity_photo_layout", "stall");
        step("click 提交");
        JsonObject certificate = awaitCertificate("entity");
        assertEquals("小明服饰", certificate.get("entName").getAsString());
        assertEquals("3", certificate.get("marketId").getAsString());
        // Photo fields are numbered from 1 on the server record; here only their presence is
        // checked.
        assertTrue(certificate.has("storeImage1") && certificate.has("useImage1"));
        assertEquals("ShopCertificateSubmitActivity", screen());

        server.state().reviewCertificate(STORE, "entity", true, "");
        openShopTab();
        step("click shop_main_certificate_textview");
        assertEquals("已通过审核", text("shop_certify_subject_statusname_textview"));
    }

    @Test
    public void infoPagesOpenFromTheRoleAndTheCertificateTitles() throws Exception {
        signIn();
        openShopTab();
        step("click shop_main_entity_textview");
        step("click 实名认证详情");
        assertEquals("IdentityInfoActivity", screen());
        step("click 个人实名认证");
        // Each role tab shows its own list of what to prepare, and the personal list is no longer
        // found once the corporate tab is chosen.
        assertTrue(device.find("真实姓名、身份证号码、身份证正面和反面照片、本人银行卡。").isShown());
        step("click 企业实名认证");
        assertTrue(device.find("企业名称、营业执照注册号和期限、营业执照照片、对公账号及开户行。").isShown());
        assertEquals(null, device.find("真实姓名、身份证号码、身份证正面和反面照片、本人银行卡。"));
        openShopTab();
        step("click shop_main_certificate_textview");
        // The same title id stands in both cards, so each card's title is tapped inside its own
        // layout.
        clickIn("shop_certify_entity_layout", "shop_certify_subject_title_textview");
        assertEquals("EntityInfoActivity", screen());
        step("back");
        clickIn("shop_certify_enterprise_layout", "shop_certify_subject_title_textview");
        assertEquals("EnterpriseInfoActivity", screen());
    }

    /** A certificate of kind the server already passed, with the fields given as name, value pairs. */
    private void passedCertificate(String kind, String... fields) {
        // Fields come in name and value pairs from the varargs; an odd count makes fields[i + 1]
        // throw. Status "2" is what the revoke tests expect to change to "4".
        JsonObject certificate = new JsonObject();
        certificate.addProperty("storeId", STORE);
        certificate.addProperty("kind", kind);
        certificate.addProperty("status", "2");
        for (int i = 0; i < fields.length; i += 2) {
            certificate.addProperty(fields[i], fields[i + 1]);
        }
        server.state().list("certificates").add(certificate);
    }

    @Test
    public void passedEntityShowsItsDataAndIsRevokedForThreeMonths() throws Exception {
        passedCertificate("entity", "entName", "小明服饰", "entNo", "A1-101", "tel", "020-12345678");
        signIn();
        openShopTab();
        step("click shop_main_certificate_textview");
        ((android.view.ViewGroup) device.find("shop_certify_entity_layout")).getChildAt(0).performClick();
        device.waitIdle();
        // The card's first child, clicked just above, opens the result screen of a passed entity,
        // where the failure box stays hidden.
        assertEquals("EntityResultActivity", screen());
        assertEquals("小明服饰", text("shop_certify_entitiy_result_entname_textview"));
        assertFalse(device.find("shop_certify_entitiy_result_fail_layout").isShown());
        step("click 撤销认证");
        // Tapped twice: the first tap asks for confirmation and the second, on the same label,
        // confirms it.
        step("click 撤销认证");
        assertEquals("已成功撤销认证。", toast());
        assertEquals("4", server.state().find("certificates", "kind", "entity").get("status").getAsString());
        assertEquals("ShopCertificateActivity", screen());
        // After the revoke, the card tells how long until a new application is possible; only the
        // opening words are compared.
        assertTrue(text("shop_certify_entity_layout", "shop_certify_subject_statusdesc_textview").startsWith("您已撤销认证，在"));
    }

    @Test
    public void passedEnterpriseShowsItsDataAndIsRevokedForThreeMonths() throws Exception {
        passedCertificate("enterIdent", "entName", "广州小明服饰有限公司", "gateImage1", "g1");
        signIn();
        openShopTab();
        step("click shop_main_certificate_textview");
        ((android.view.ViewGroup) device.find("shop_certify_enterprise_layout")).getChildAt(0).performClick();
        device.waitIdle();
        // Opened the same way through the card's first child; a passed enterprise shows no action
        // row.
        assertEquals("EnterpriseResultActivity", screen());
        assertEquals("广州小明服饰有限公司", text("shop_certify_enterprise_result_entname_textview"));
        assertFalse(device.find("shop_certify_enterprise_result_action_layout").isShown());
        step("click 撤销认证");
        step("click 撤销认证");
        assertEquals("4", server.state().find("certificates", "kind", "enterIdent").get("status").getAsString());
        assertEquals("ShopCertificateActivity", screen());
        assertTrue(text("shop_certify_enterprise_layout", "shop_certify_subject_statusdesc_textview").startsWith("您已撤销认证，在"));
    }

    @Test
    public void stallIsVerifiedWithAddressAndPhotosUntilDone() throws Exception {
        // Set on the server before sign-in, so the deal tab shown next offers the certification
        // entry the test taps.
        server.state().setStoreField("10001", "storePromise", "14");
        addMarketWhereThePickersStart();
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        step("click deal");
        step("click empty_certification");
        assertEquals("EntityVerifyBodysActivity", screen());
        step("type etv_fill_real_name 王小明");
        step("type etv_fill_phone 1380000000");
        step("click 下一步");
        // A ten-digit number is refused with this toast; the eleven-digit one typed next passes.
        assertEquals("请输入正确的手机号码", toast());
        step("type etv_fill_phone 13800000001");
        step("type etv_fill_stall_name 小明服饰档口");
        step("click 选择档口地址");
        step("click 选择地区");
        step("click 广东省");
        // Picking 广东省 moves the title of the three-wheel picker to that province's first city and
        // district; 北京市 is then picked, so the area confirmed is the one that holds the seeded
        // market.
        assertEquals("广东省广州市荔湾区", text("dialog_triple_verticalwheel_title_textview"));
        step("click 北京市");
        step("click dialog_triple_verticalwheel_submit_textview");
        step("click 在市场内");
        step("click 选择市场");
        step("click 东城服装市场");
        step("type etv_fill_stall_number A1-101");
        step("click 保存");
        step("click 认证方式：");
        step("click tv_verify_brand");
        step("click 下一步");
        assertEquals("EntitySumbitPhotoActivity", screen());
        pickPicture("img_userIdCard_front", "idfront");
        pickPicture("img_userIdCard_back", "idback");
        pickPicture("img_stallIdCard_front", "brand");
        step("click 提交");
        // Up to 30 idle waits for the result screen, since the photos upload off the main looper
        // before the application is sent.
        for (int i = 0; i < 30 && !screen().equals("EntitySumbitResultActivity"); i++) {
            device.waitIdle();
        }
        JsonObject application = server.state().find("entityApplications", "store_id", STORE);
        assertEquals("小明服饰档口", application.get("store_name").getAsString());
        assertEquals("3", application.get("market_id").getAsString());
        // Status "1" is what the application holds right after submitting.
        assertEquals("1", application.get("status").getAsString());

        // The record is changed in place to "2", and the shop tab's certificate entry then opens
        // the done screen with the stall name.
        application.addProperty("status", "2");
        openShopTab();
        step("click shop_main_certificate_textview");
        assertEquals("EntityVerifyDone", screen());
        assertEquals("企业名称 :   小明服饰档口", text("tv_company_name"));
    }

    /** Signed in with the stall verification open, fills the stall form and goes on to its photos. */
    private void openStallPhotos() throws Exception {
        // The same path as the full stall test, but with the region wheel confirmed at its first
        // entry and a valid phone number typed first.
        server.state().setStoreField("10001", "storePromise", "14");
        addMarketWhereThePickersStart();
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        step("click deal");
        step("click empty_certification");
        step("type etv_fill_real_name 王小明");
        step("type etv_fill_phone 13800000001");
        step("type etv_fill_stall_name 小明服饰档口");
        step("click 选择档口地址");
        step("click 选择地区");
        step("click dialog_triple_verticalwheel_submit_textview");
        step("click 在市场内");
        step("click 选择市场");
        step("click 东城服装市场");
        step("type etv_fill_stall_number A1-101");
        step("click 保存");
        step("click 认证方式：");
        step("click tv_verify_brand");
        step("click 下一步");
        assertEquals("EntitySumbitPhotoActivity", screen());
    }

    @Test
    public void stallPhotosPickedBackFirstAreSubmittedInTheirPlaces() throws Exception {
        openStallPhotos();
        // The back is picked before the front, yet the stored list keeps front at index 0 and back
        // at 1, so each image is placed by its view, not by the order of picking.
        pickPicture("img_userIdCard_back", "idback");
        pickPicture("img_userIdCard_front", "idfront");
        pickPicture("img_stallIdCard_front", "brand");
        step("click 提交");
        for (int i = 0; i < 30 && !screen().equals("EntitySumbitResultActivity"); i++) {
            device.waitIdle();
        }
        assertEquals("EntitySumbitResultActivity", screen());
        JsonArray image = server.state().find("entityApplications", "store_id", STORE).getAsJsonArray("image");
        assertTrue(image.get(0).getAsString().endsWith("/idfront.jpg"));
        assertTrue(image.get(1).getAsString().endsWith("/idback.jpg"));
        // Index 4 holds the brand photo; indexes 2 and 3 are not checked here.
        assertTrue(image.get(4).getAsString().endsWith("/brand.jpg"));
    }

    @Test
    public void stallPhotoUploadThatFailsIsToldAndTheSubmitStopsWaiting() throws Exception {
        openStallPhotos();
        pickPicture("img_userIdCard_front", "idfront");
        pickPicture("img_userIdCard_back", "idback");
        // the server refuses the upload with its error reply
        server.routes().put("Upfile/upFile", call -> {
            throw new ApiException(ServerState.CODE_NOT_LOGGED_IN, "请先登录");
        });
        pickPicture("img_stallIdCard_front", "brand");
        device.waitForToast("操作失败");
        assertEquals("操作失败", toast());
        // the upload fails with a server error while the submit waits for it
        CountDownLatch submitted = new CountDownLatch(1);
        server.routes().put("Upfile/upFile", call -> {
            try {
                // Waits at most ten seconds, so the handler still ends if the latch is never
                // counted down.
                submitted.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt sets the flag again and still falls through to the throw.
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException("upload broken off");
        });
        // Reset so that the next waitForToast can be met only by the toast of this second failure.
        ShadowToast.reset();
        pickPicture("img_stallIdCard_front", "brand");
        step("click 提交");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        submitted.countDown();
        device.waitForToast("操作失败");
        assertEquals("操作失败", toast());
        // The failure must also close the waiting dialog and leave the photo screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("EntitySumbitPhotoActivity", screen());
    }

    @Test
    public void enterpriseIsAppliedWithAddressAndPhotosThenItsSitePhotos() throws Exception {
        signIn();
        openShopTab();
        step("click shop_main_certificate_textview");
        // The action button shares its id with the other cards, so it is tapped inside the
        // enterprise card.
        clickIn("shop_certify_enterprise_layout", "shop_certify_subject_action_button");
        step("type enterprise_apply_entname_edittext 广州小明服饰有限公司");
        step("click 提交");
        assertEquals("请选择企业类型", toast());
        // The refused submit scrolls the long form until the 提交 button shows whole.
        assertTrue(onScreen("提交"));
        step("click 请选择企业类型");
        step("click 有限责任公司");
        step("type enterprise_apply_scope_edittext 服装批发");
        step("type enterprise_apply_capital_edittext 100");
        step("type enterprise_apply_registerno_edittext 440101000123456");
        step("click 请选择营业期限");
        confirmDateRange();
        step("type enterprise_apply_legalperson_edittext 王小明");
        step("type enterprise_apply_telephone_edittext 020-12345678");
        step("click 请填写常用地址");
        step("click 省份");
        step("click dialog_single_verticalwheel_submit_textview");
        step("click 城市");
        // In this address dialog both province and city use the single wheel.
        step("click dialog_single_verticalwheel_submit_textview");
        ((com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayout) device.find("address_street_layout"))
                .getContentView().setText("站前路 1 号");
        // The street is typed straight into the field layout's content view just above, before the
        // address is confirmed.
        step("click 确定");
        step("type enterprise_apply_idcard_edittext 44010119900101123X");
        pickPicture("enterprise_apply_personpic1_imageview", "ownerfront");
        pickPicture("enterprise_apply_personpic2_imageview", "ownerback");
        pickPicture("enterprise_apply_licensepic_imageview", "licence");
        step("click 提交");
        // The form alone stores the enterIdent certificate with its licence image; the site photos
        // follow on a second screen.
        JsonObject certificate = awaitCertificate("enterIdent");
        assertEquals("广州小明服饰有限公司", certificate.get("entName").getAsString());
        assertTrue(certificate.has("licenseImage"));
        assertEquals("EnterprisePhotoActivity", screen());

        pickPicture("enterprise_photo_gpic1_imageview", "gate");
        step("click 提交");
        // A single group of photos is refused; gate and office make two groups.
        assertEquals("请提供至少2组照片", toast());
        pickPicture("enterprise_photo_opic1_imageview", "office");
        step("click 提交");
        // Polls the record fetched earlier for spaceImage1, which the office photo adds when the
        // second submit is stored.
        for (int i = 0; i < 30 && !certificate.has("spaceImage1"); i++) {
            device.waitIdle();
        }
        assertTrue(certificate.has("gateImage1") && certificate.has("spaceImage1"));
        assertEquals("ShopCertificateSubmitActivity", screen());
        openShopTab();
        step("click shop_main_certificate_textview");
        // After the site photos, the enterprise card shows that its review is pending.
        assertEquals("等待审核中", text("shop_certify_enterprise_layout", "shop_certify_subject_statusdesc_textview"));
    }
}
