/*
 * Entry screen for adding customers, where each tapped option either opens another screen (keyword
 * search, contacts, QR scan, manual entry, online search) or shares an invitation. Sharing to
 * WeChat or QQ needs invite text in shareUrl. While shareUrl is empty, the screen asks
 * customerManager for it and hands the platform to ShareUrlCallback; once it is non-empty, it is
 * reused without another request. shareInvite then pulls the link out of that text, renders the
 * launcher icon into a JPEG in the cache root and passes both to ShareHelper.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.util.CacheDirs;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.ShareHelper;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.io.IOException;

/**
 * 添加用户页面
 */
@PageAnalytics
public class AddUserActivity extends BaseActivity implements View.OnClickListener {

    private TopBarHelper topBar = null;

    /**
     * 搜索内容框
     */
    private EditText searchEdit = null;
    /**
     * 等待框
     */
    CustomProgressDialog loadingDialog;

    private CustomerRequests customerManager;

    /**
     * Invite text from the server; while it is null or empty, sharing first has to request it.
     */
    String shareUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);

        topBar = getTopBarHelper();
        topBar.setTitle("添加新客户");

        searchEdit = (EditText) findViewById(R.id.customer_adduser_search_content);
        findViewById(R.id.customer_adduser_btnsearch).setOnClickListener(this);
        findViewById(R.id.customer_add_contact_layout).setOnClickListener(this);
        findViewById(R.id.customer_switch_card_layout).setOnClickListener(this);
        findViewById(R.id.customer_custom_adduser_layout).setOnClickListener(this);
        findViewById(R.id.customer_add_wechat_layout).setOnClickListener(this);
        findViewById(R.id.customer_add_qq_layout).setOnClickListener(this);
        findViewById(R.id.customer_custom_search_user).setOnClickListener(this);
        loadingDialog = CustomProgressDialog.create(AddUserActivity.this, "", getString(R.string.general_wait));
        customerManager = new CustomerRequests(this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy() runs.
        customerManager.cancelAll();
        super.onDestroy();
    }

    /**
     * 分享给第三方平台
     *
     * @param platformType 第三方平台
     */
    final void shareByPlatform(final String platformType) {
        // Only a non-empty shareUrl skips the request.
        if (null != shareUrl && shareUrl.length() > 0) {
            shareInvite(platformType);
        } else {
            String type = "";
            // Maps platform names to the request's type: "Wechat" becomes "weixin", "QQ" stays
            // unchanged, and any other name becomes an empty string.
            if (platformType.equals("Wechat")) {
                type = "weixin";
            } else if (platformType.equals("QQ")) {
                type = "QQ";
            }
            loadingDialog.show();
            customerManager.sendInvitations(type, new ShareUrlCallback(this, platformType));
        }
    }

    private void shareInvite(String platformType) {
        int start = shareUrl.indexOf("http");
        String urlShare = "http://m.store.example";
        if (start < 0) {
            urlShare = "http://m.store.example";
        } else {
            urlShare = shareUrl.substring(start);
        }
        String tempPath = null;
        try {
            Bitmap drawableBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(
                    R.drawable.ic_launcher));
            Bitmap bitmap2use = Bitmap.createBitmap(drawableBitmap.getWidth(),
                    drawableBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing onto white first makes transparent icon pixels come out white in the JPEG,
            // which has no alpha channel.
            Canvas canvas = new Canvas(bitmap2use);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(drawableBitmap, 0, 0, null);
            tempPath = CacheDirs.getRootPath() + "/StoreBuyer.jpg";
            // Written at quality 100, and the copy is recycled once it has been written.
            BitmapUtils.saveBitmap(this, tempPath, bitmap2use, 100);
            bitmap2use.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, no image file goes to the share.
            tempPath = null;
        }
        File imgFile = null;
        if (null != tempPath) {
            imgFile = new File(tempPath);
        }
        // ShareHelper receives both the full invite text and the link extracted from it.
        ShareHelper.shareToPlatform(
                this,
                "share_invite",
                platformType,

                "好友邀请",
                shareUrl,
                urlShare,
                null,
                imgFile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_adduser_btnsearch:
                String nick = searchEdit.getText().toString().trim();
                // An empty keyword only shows a toast, and break skips the launch.
                if (nick.equals("")) {
                    showLongToast("请输入搜索关键字!");
                    break;
                }
                Intent i = new Intent(this, SearchNewCustomerActivity.class);
                i.putExtra("content", nick);
                startActivity(i);
                break;
            case R.id.customer_add_contact_layout:
                startActivity(new Intent(this, ContactsActivity.class));
                break;
            case R.id.customer_switch_card_layout:
                startActivity(new Intent(this, ScanQRCodeActivity.class));
                break;
            case R.id.customer_custom_adduser_layout:
                Intent intent = new Intent(this, CustomAddContactActivity.class);
                // Manual entry is opened with addtype "2" and customer_source 2.
                intent.putExtra("addtype", "2");
                intent.putExtra("customer_source", 2);
                startActivity(intent);
                break;
            case R.id.customer_custom_search_user:
                startActivity(new Intent(this, SearchOnlineCustomerActivity.class));
                break;
            case R.id.customer_add_wechat_layout:
                shareByPlatform("Wechat");
                break;
            case R.id.customer_add_qq_layout:
                shareByPlatform("QQ");
                break;
            default:
                break;
        }
    }

}
