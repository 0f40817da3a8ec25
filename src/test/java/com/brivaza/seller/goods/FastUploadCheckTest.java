package com.brivaza.seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Quick upload: the screen's own checks refuse a release that lacks a required field. */
public class FastUploadCheckTest extends AppTestBase {

    @Test
    public void releaseWithoutDescriptionIsRefused() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(),
                "com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity"));
        device.waitIdle();
        device.step("click tv_release");

        assertTrue(ShadowToast.showedToast(app().getString(R.string.upload_fill_goods_description)));
        assertEquals(3, server.state().list("goods").size());
    }
}
