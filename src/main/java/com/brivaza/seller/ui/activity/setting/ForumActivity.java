/*
 * Hosts a forum page in a WebView wrapped by a PageLayout top bar. onCreate builds the layout, a
 * close button and a loading dialog, but the WebView is only configured and loaded in
 * onAttachedToWindow, which also creates the ForumWebViewClient that onDestroy destroys. When a
 * user is logged in, the forum URL gets an app-login query carrying the uid, a derived token and a
 * timestamp in seconds. Back presses go to the JavaScript bridge first and close the activity only
 * when the page does not handle them.
 */
package com.brivaza.seller.ui.activity.setting;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivaza.lib.util.SpanUtils;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AppInitializer;
import com.brivaza.seller.model.extra.BaseJavascriptInterface;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.GetPictureActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ForumWebViewClient;
import com.brivaza.sellerbuyer.util.GetFileWebChromeClient;
import com.umeng.analytics.PageAnalytics;

import java.util.Locale;

/**
 * 论坛
 *
 */
@PageAnalytics
public class ForumActivity extends GetPictureActivity {

    WebView webView;
    LoadingDialog loadingDialog;
    ForumWebViewClient webClient;
    ValueCallback<Uri> uploadCallback;
    PageLayout topBar;
    private BaseJavascriptInterface jsInterface;

    /**
     * 选取图片
     */
    static void openPictureChooser(ForumActivity activity) {
        // Opens the activity's picture picker; the picked result is delivered to a
        // PictureResultCallback bound to this activity.
        activity.getPicture(new PictureResultCallback(activity));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 支持js
        webView.getSettings().setJavaScriptEnabled(true);
        webClient = new ForumWebViewClient(webView, new PageLoadCallback(this));
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new GetFileWebChromeClient(new FileChooserCallback(this)));

        jsInterface = new BaseJavascriptInterface(this, webView);
        // The bridge is exposed to page scripts under the name "Android"; the same instance
        // answers back presses in onBackPressed.
        webView.addJavascriptInterface(jsInterface, "Android");

        String url = AppInitializer.getForumUrl(this);
        if (AppSession.getInstance().isLoggedIn()) {
            String uid = AppSession.getInstance().getUser().getUid();
            // Whole seconds, e.g. 5999 ms gives 5; the value feeds both the token input and the
            // timestamp parameter, so the two always agree.
            long timestamp = System.currentTimeMillis() / 1000;
            // encrypt is applied twice: first to the salt prefix joined with the uid, then to that
            // result with the seconds timestamp appended.
            String token = SpanUtils.encrypt(SpanUtils.encrypt("YOUR_TOKEN_SALT_" + uid) + timestamp);
            url = String.format(
                    Locale.getDefault(),
                    "%1$s/member.php?mod=logging&action=app_login&uid=%2$s&token=%3$s&timestamp=%4$d&type=seller",
                    url, uid, token, timestamp);
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // doBack returning true means the page used the back action; only a false result lets the
        // activity handle it normally.
        if(!jsInterface.doBack()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar = new PageLayoutBuilder(this).build();
        topBar.setListener(new NavigationListener(this));
        webView = new WebView(this);
        setContentView(topBar.wrap(webView, true));

        TextView rightView = new TextView(this);
        rightView.setText("关闭");
        rightView.setTextAppearance(this, R.style.TopBar_Menu);
        rightView.setGravity(Gravity.CENTER);
        rightView.setOnClickListener(new CloseClickListener(this));
        getTitleBar().setRightView(rightView);

        loadingDialog = LoadingDialog.create(this, null, "加载中...");
        // The top bar shows its loading state before any page is requested, since loading starts
        // only once the window is attached.
        topBar.showLoading();
    }

    @Override
    protected void onDestroy() {
        webClient.destroy();

        // The dialog is dismissed and the field cleared before super.onDestroy, so nothing keeps
        // showing on a finished activity.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

}
