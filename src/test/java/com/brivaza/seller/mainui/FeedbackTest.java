/*
 * Robolectric tests of the feedback screen and of the feedback row in settings. Each test signs in
 * through AppTestBase and checks what reached server.state(). Screens are opened by class name
 * through Intent.setClassName, and device.step drives clicks and typing by id or by visible text.
 * One test answers the camera request itself by writing a JPEG where the app asked. Another ticks
 * and unticks album pictures through tapCell, which lays out the grid before clicking so that its
 * cells exist.
 */
package com.brivaza.seller.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.goods.DeviceAlbum;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** Feedback: the text and pictures are sent to and stored by the server; an empty text is refused by the app. */
public class FeedbackTest extends AppTestBase {

    @Test
    public void emptyTextIsRefusedAndTextIsStored() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.feedback.activity.FeedbackActivity"));
        device.waitIdle();

        // With the content field empty, the submit sends nothing, so the server's list stays at
        // size 0.
        device.step("click 提交");
        device.waitIdle();
        assertEquals(0, server.state().list("feedback").size());

        device.step("type feedback_content_et 工作台的数字刷新太慢");
        device.step("click 提交");
        device.waitIdle();
        assertEquals(1, server.state().list("feedback").size());
        assertEquals("工作台的数字刷新太慢",
                server.state().list("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void theSettingsFeedbackRowOpensTheForumSignedInAsTheSeller() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.setting.activity.SettingActivity"));
        device.waitIdle();
        device.step("click setting_feedback_textview");
        assertEquals("ForumActivity", device.current().getClass().getSimpleName());
        View view = device.current().findViewById(android.R.id.content);
        // Walks down first children from the content root until it reaches a WebView; every view
        // on the way must be a ViewGroup, or the cast fails.
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        String url = shadowOf((WebView) view).getLastLoadedUrl();
        // The forum URL must start at the server base URL, log in with the seller's uid 10001 and
        // a token, and end with type=seller.
        assertTrue(url, url.startsWith(AppAnalytics.getServerUrl(app())));
        assertTrue(url, url.contains("member.php?mod=logging&action=app_login&uid=10001&token="));
        assertTrue(url, url.endsWith("&type=seller"));
        // Fetches the loaded URL over HTTP and checks the page title, so the URL must resolve to a
        // real page.
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>意见反馈</title>"));
    }

    @Test
    public void aPhotoIsUploadedAndSentWithTheText() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.feedback.activity.FeedbackActivity"));
        device.waitIdle();
        device.step("click 添加图片");
        device.step("click 拍照");
        Activity feedback = device.current();
        // Taking a photo starts an activity for result; its intent is read back from the shadow
        // instead of a camera being launched.
        Intent camera = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // the camera keeps its photo where the app asked it to
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The directory of the requested path may not exist yet, so it is created before writing.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 bitmap compressed as JPEG at quality 90 leaves a readable image file at that
            // path.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data intent, so the app must find the photo at the path it
        // chose.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        device.waitIdle();

        device.step("type feedback_content_et 图片里的价格显示不全");
        device.step("click 提交");
        device.waitIdle();
        String url = server.state().list("feedback").get(0).getAsJsonObject().get("image_url").getAsString();
        // image_url holds a full URL; the part from /files/ on is the key under which the server
        // kept the upload.
        assertNotNull(server.state().file(url.substring(url.indexOf("/files/"))));
    }

    @Test
    public void aPictureUntickedInTheAlbumIsNotSent() throws Exception {
        // Puts two pictures in the device album, so the picker grid has cells 0 and 1.
        DeviceAlbum.fill(app(), 2);
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.feedback.activity.FeedbackActivity"));
        device.waitIdle();
        device.step("click 添加图片");
        device.step("click 从相册添加");
        device.waitIdle();
        tapCell(0);
        tapCell(1);
        device.step("click btn_confirm");
        // The counter shows the pictures chosen out of 9; waiting for 2/9 confirms that both ticks
        // were taken.
        device.waitFor("2/9");
        assertNotNull(device.find("2/9"));
        // the grid's add tile opens the album again, where one of the two is unticked
        device.step("click add_pic_iv");
        device.step("click 从相册添加");
        device.waitIdle();
        tapCell(0);
        device.step("click btn_confirm");
        device.waitIdle();
        device.waitFor("1/9");

        device.step("type feedback_content_et 只留一张图");
        device.step("click 提交");
        // Upload and submit run in the background, so the test idles up to 20 times until the
        // feedback record appears.
        for (int i = 0; i < 20 && server.state().list("feedback").size() == 0; i++) {
            device.waitIdle();
        }
        String urls = server.state().list("feedback").get(0).getAsJsonObject().get("image_url").getAsString();
        assertTrue(urls, urls.contains("/files/"));
        // No comma in image_url means only one picture URL was sent.
        assertFalse(urls, urls.contains(","));
    }

    /** A tap on a cell of the album's picture grid. */
    private void tapCell(int position) throws Exception {
        // The grid is measured and laid out at 480×800 so that its cell views exist before one is
        // clicked.
        GridView view = (GridView) device.find("gridview");
        view.measure(480, 800);
        view.layout(0, 0, 480, 800);
        // A click listener on the cell handles the tap when there is one. Otherwise the grid's
        // item click is fired, with the position also used as the id.
        if (!view.getChildAt(position).performClick()) {
            view.performItemClick(view.getChildAt(position), position, position);
        }
        device.waitIdle();
    }
}
