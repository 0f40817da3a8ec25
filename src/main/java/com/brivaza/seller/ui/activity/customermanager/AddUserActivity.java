/*
 * Entry screen for adding customers: it routes taps to the search, contacts, QR scan, manual add
 * and online search screens, and it sends invites over WeChat and QQ. An invite needs a share
 * link; shareTo fetches it once through CustomerApi and caches it in shareUrl. ShareTypeCallback
 * then calls shareInvite, which writes an icon image to the public DCIM folder and passes the link
 * and image to ShareHelper. The loading dialog covers only the link request.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.share.ShareHelper;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.lib.util.IoUtils;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 添加用户(customer)
 */
@PageAnalytics
public class AddUserActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar = null;
    private EditText searchEdit = null;
    private CustomerApi apiClient;
    LoadingDialog loadingDialog;
    /**
     * Null until the first successful fetch; later invites reuse it without a new request.
     */
    String shareUrl = null;

    @Override
    public void onClick(View v) {
        Intent intent = null;
        String content;
        switch (v.getId()) {
            case R.id.customer_adduser_btnsearch:
                //搜索用户
                content = searchEdit.getText().toString().trim();
                // Empty or blank input only shows a toast; otherwise the trimmed text is passed on
                // as "content".
                if (content.equals("")) {
                    showToast("");
                } else {
                    intent = new Intent(this, SearchNewCustomerActivity.class);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
                break;
            case R.id.customer_add_contact_layout:
                //点击添加通讯录好友
                intent = new Intent(this, ContactsActivity.class);
                startActivity(intent);
                break;
            case R.id.customer_switch_card_layout:
                //点击扫一扫加好友
                intent = new Intent(this, ScanQRCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.customer_custom_adduser_layout:
                //点击手动添加
                intent = new Intent(this, CustomAddContactActivity.class);
                // Manual add passes addtype "2" and customer_source 2 to CustomAddContactActivity.
                intent.putExtra("addtype", "2");
                intent.putExtra("customer_source", 2);
                startActivity(intent);
                break;
            case R.id.customer_custom_search_user:
                //点击在线查询好友
                startActivity(new Intent(this, SearchOnlineCustomerActivity.class));
                break;
            case R.id.customer_add_wechat_layout:
                //点击微信加好友
                shareTo("Wechat");
                break;
            case R.id.customer_add_qq_layout:
                //点击QQ加好友
                shareTo("QQ");
                break;
        }
    }

    private void shareTo(String type) {
        // A cached link skips the request and shares at once.
        if (shareUrl != null && shareUrl.length() > 0) {
            shareInvite(type);
        } else {
            // Maps the button's type to the API's social type: "Wechat" becomes "weixin", "QQ"
            // stays "QQ", and anything else sends an empty string.
            String socialType = "";
            if (type.equals("Wechat")) {
                socialType = "weixin";
            } else if (type.equals("QQ")) {
                socialType = "QQ";
            }

            // Shown here and dismissed in ShareTypeCallback.finallyCall.
            loadingDialog.show();
            apiClient.getShareUrl(socialType, new ShareTypeCallback(type));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        titleBar = getTitleBar();
        titleBar.setTitle("");

        searchEdit = (EditText) findViewById(R.id.customer_adduser_search_content);
        findViewById(R.id.customer_adduser_btnsearch).setOnClickListener(this);

        //初始化控件事件
        findViewById(R.id.customer_add_contact_layout).setOnClickListener(this);
        findViewById(R.id.customer_switch_card_layout).setOnClickListener(this);
        findViewById(R.id.customer_custom_adduser_layout).setOnClickListener(this);
        findViewById(R.id.customer_add_wechat_layout).setOnClickListener(this);
        findViewById(R.id.customer_add_qq_layout).setOnClickListener(this);
        findViewById(R.id.customer_custom_search_user).setOnClickListener(this);
        loadingDialog = LoadingDialog.create(this, "", getString(R.string.general_wait));
        apiClient = new CustomerApi(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending link requests before the activity is torn down.
        apiClient.cancelRequests();
        super.onDestroy();
    }

    /**
     * @Description ShareType返回接口自定义ApiCallBack类
     */
    class ShareTypeCallback extends ApiRequestCallbackHaveMsg<JSONObject> {

        String type;

        public ShareTypeCallback(String type) {
            this.type = type;
        }

        @Override
        public void finallyCall() {
            super.finallyCall();
            loadingDialog.dismiss();
        }

        @Override
        public void callback(boolean dataValid, boolean isCache, String data, String message, JSONObject entity) {
            super.callback(dataValid, isCache, data, message, entity);
            // Only a valid reply with errno "0" caches the link and shares it, using the type
            // captured when the request started; any other reply just ends the loading dialog.
            if (!dataValid) return;
            String errno = entity.optString("errno");
            if (errno.equals("0")) {
                shareUrl = entity.optString("data" );
                shareInvite(type);
            }
        }

        /**
         * @Description 设置entity的类(父类公用方法）
         * @return JSONObject
         */
        @Override
        protected Class<JSONObject> getEntityClass() {
            return JSONObject.class;
        }
    }

    /**
     * Needs shareUrl to be non-null, which both callers make sure of before calling.
     */
    final void shareInvite(String type) {
        // Drops any text before the first "http", e.g. a six-character prefix gives indexOf 6 and
        // substring(6); if "http" is absent a fixed fallback link is used.
        int httpMark = shareUrl.indexOf("http");
        String shareUrlTemp;
        if (httpMark < 0) {
            shareUrlTemp = "http://m.store.example";
        } else {
            shareUrlTemp = shareUrl.substring(httpMark);
        }
        String imgPath = null;
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_buyer);
            Bitmap bmp = BitmapUtils.drawableToBitmap(drawable);
            // Draws the icon onto a white ARGB canvas, so transparent parts come out white in the
            // JPEG, which has no alpha channel.
            Bitmap shareBitmap = Bitmap.createBitmap(bmp.getWidth(),
                    bmp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bmp, 0, 0, null);
            String dirPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString();
            // Each invite writes to the same file name, replacing the previous image.
            imgPath = dirPath + "/StoreBuyer.jpg";

            if (shareBitmap != null) {
                BufferedOutputStream fio = null;
                // Creates the DCIM folder if it does not exist yet.
                dirPath = imgPath.substring(0,
                        imgPath.lastIndexOf(File.separator));
                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    fio = new BufferedOutputStream(new FileOutputStream(imgPath));
                    shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fio);
                    fio.flush();
                } finally {
                    // The stream is closed even when compress or flush throws.
                    IoUtils.closeQuietly(fio);
                }
                if (this != null) {
                    // Registers the written file with the gallery.
                    BitmapUtils.addToGallery(this, imgPath);
                }
            }
            shareBitmap.recycle();

        } catch (IOException e) {
            e.printStackTrace();
            imgPath = null;
        }
        File imageFile = imgPath != null ? new File(imgPath) : null;
        ShareHelper.share(AddUserActivity.this, "share_invite", type, "",
                shareUrl, shareUrlTemp, null, imageFile);
    }
}
