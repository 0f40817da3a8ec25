/*
 * Drives the quick upload screen, opened by class name after sign-in, through device steps (click,
 * type, wait). It checks what the screen refuses through toasts and what it keeps through its
 * private uploadArgs field, read by reflection. A server route can be replaced before the screen
 * opens, to change what the screen loads. One test changes the default locale and restores it in
 * finally; the last one recreates the activity and delivers the camera result to the new instance.
 */
package com.brivaza.seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.view.DragGridAddPictureView;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Quick upload: the screen's own checks refuse a release that lacks a required field, price tiers
 * whose price rises with the quantity and a weight above the category's (针织衫: 0.6); the price
 * tiers start at the store's allowed goods quantities from the server (seed: 5,10,20).
 */
public class FastUploadCheckTest extends AppTestBase {

    private void openQuickUpload() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(),
                "com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity"));
        // Lets the screen's startup work settle before the first step, so the tiers and categories
        // are there.
        device.waitIdle();
    }

    @Test
    public void releaseWithoutDescriptionIsRefused() throws Exception {
        openQuickUpload();
        device.step("click tv_release");

        // The toast is matched by the app's own string resource, so changed wording does not break
        // the test.
        assertTrue(ShadowToast.showedToast(app().getString(R.string.upload_fill_goods_description)));
        // The seed holds three goods, and a refused release must add none.
        assertEquals(3, server.state().list("goods").size());
    }

    @Test
    public void priceTiersStartAtTheStoresAllowedQuantities() throws Exception {
        openQuickUpload();
        // uploadArgs is private on the activity, so reflection reads the model the screen built
        // from the server's quantities.
        Field field = device.current().getClass().getDeclaredField("uploadArgs");
        field.setAccessible(true);
        ArrayList<UploadFastArgs.Price> prices = ((UploadFastArgs) field.get(device.current())).getPrice();

        // The lower limits follow the seed's allowed quantities in order: 5, 10, 20.
        assertEquals("5", prices.get(0).getLower_limit());
        assertEquals("10", prices.get(1).getLower_limit());
        assertEquals("20", prices.get(2).getLower_limit());
    }

    @Test
    public void aLotPriceAboveTheSinglePriceIsRefused() throws Exception {
        openQuickUpload();
        // The single price is 50 and the lot price is 60, so buying more would cost more per
        // piece, which the dialog refuses.
        for (String step : new String[]{"click tv_fast_price", "type ev_broken_lot_price 50",
                "type ev_getting_goods_price 60", "click tv_input_comfire"}) {
            device.step(step);
        }

        assertTrue(ShadowToast.showedToast(app().getString(R.string.input_more_good_lower_price)));
        // The refused prices leave the price field empty rather than showing 50.
        assertEquals("", ((TextView) device.current().findViewById(R.id.tv_fast_price)).getText().toString());
    }

    @Test
    public void ownColourAndSizeAreAddedToACategoryWithoutDefaults() throws Exception {
        // The route answers {"default":{}}, so the category has no default colours or sizes and
        // only typed ones can be chosen.
        JsonObject none = new JsonObject();
        none.add("default", new JsonObject());
        // Replaced before the screen opens, so its first request already gets the empty answer.
        server.routes().put("gateway:Goods\\Service\\PropCateKeyRelService::getAllColorAndSize", call -> none);
        openQuickUpload();
        String finish = app().getString(R.string.upload_fast_finish);
        // The colour and size pickers share the ev_fill_color field; 添加 adds the typed value and
        // the finish button closes the picker.
        for (String step : new String[]{"click tv_fast_category", "wait", "click 女装", "wait", "click 针织衫", "wait",
                "click tv_fast_color", "wait", "type ev_fill_color 卡其色", "click 添加", "click " + finish, "wait",
                "click tv_fast_size", "wait", "type ev_fill_color 加大码", "click 添加", "click " + finish, "wait"}) {
            device.step(step);
        }

        assertEquals("卡其色", ((TextView) device.find("tv_fast_color")).getText().toString());
        assertEquals("加大码", ((TextView) device.find("tv_fast_size")).getText().toString());
    }

    @Test
    public void aWeightAboveTheCategorysLargestIsRefused() throws Exception {
        openQuickUpload();
        // 0.9 is above 针织衫's 0.6; the refusal comes on typing, before any release.
        for (String step : new String[]{"click tv_fast_category", "wait", "click 女装", "wait", "click 针织衫", "wait",
                "click 更多选项", "wait", "type ev_input_weight 0.9"}) {
            device.step(step);
        }

        assertTrue(ShadowToast.showedToast(app().getString(R.string.upload_weight_surpass)));
    }

    @Test
    public void aFractionalWeightIsTakenOnADeviceThatWritesADecimalComma() throws Exception {
        // Saved so that finally can restore it for later tests in the same JVM.
        Locale locale = Locale.getDefault();
        // German formats write 0,5, and the stored weight must still be "0.5" with a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            openQuickUpload();
            for (String step : new String[]{"click tv_fast_category", "wait", "click 女装", "wait", "click 针织衫", "wait",
                    "click 更多选项", "wait", "type ev_input_weight 0.5"}) {
                device.step(step);
            }
            Field field = device.current().getClass().getDeclaredField("uploadArgs");
            field.setAccessible(true);

            assertEquals("0.5", ((UploadFastArgs) field.get(device.current())).getWeight());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aPhotoTakenWhileTheSystemRecreatedTheScreenIsAdded() throws Exception {
        openQuickUpload();
        GridView grid = (GridView) device.find("gv_fast_upload");
        // The grid's last cell holds the add button, which starts the camera for a result.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.quick_release_upload_img).performClick();
        // No camera runs; the intent's EXTRA_OUTPUT tells where the photo goes, and the test
        // writes a 40x30 JPEG there itself.
        Intent camera = shadowOf(device.current()).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the system destroys the screen while the camera is open and makes it again for the result
        device.current().recreate();
        // device.current() now returns the new instance, so the result below reaches it, not the
        // screen that started the camera.
        device.waitIdle();
        shadowOf(device.current()).receiveResult(camera, Activity.RESULT_OK, null);
        device.waitIdle();

        ArrayList<String> urls = ((DragGridAddPictureView) device.find("gv_fast_upload")).getUrls();
        // The message prints the kept list when the photo is missing.
        assertTrue(urls.toString(), urls.contains(photo.getAbsolutePath()));
    }
}
