// Stand-in for ShareSDK's one-key share (not served; no share service or platform app here). It takes
// the share: share(platform) completes it at once, keeps it in SHARED where a test can read it and
// reports it to the customize callback. show() opens the share panel: it is kept in SHOWN until a
// platform is picked (share) or the panel is closed (finish); the extra button is customerLogoListener.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnekeyShare {
    public static final List<Platform.ShareParams> SHARED =
            Collections.synchronizedList(new ArrayList<Platform.ShareParams>());
    public static OnekeyShare SHOWN;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback callback;
    public Bitmap customerLogo;
    public String customerLabel;
    public View.OnClickListener customerLogoListener;

    public OnekeyShare(Activity activity) {
    }

    /** Sign-in is not used for sharing here either way. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        params.titleUrl = titleUrl;
    }

    public void setText(String text) {
        params.text = text;
    }

    public void setSite(String site) {
        params.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        params.siteUrl = siteUrl;
    }

    public void setImagePath(String imagePath) {
        params.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        params.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        params.url = url;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogo = logo;
        customerLabel = label;
        customerLogoListener = listener;
    }

    /**
     * This only records the panel in SHOWN and draws nothing, while the library's show opens the
     * share panel on screen.
     */
    public void show() {
        SHOWN = this;
    }

    public void finish() {
        if (SHOWN == this) {
            SHOWN = null;
        }
    }

    /** Shares to the named platform. */
    public void share(String platform) {
        params.platform = platform;
        SHARED.add(params);
        finish();
        if (callback != null) {
            // The callback runs after the share is recorded, on the same object SHARED holds,
            // while the library calls it before sending so the content can still be changed.
            callback.onShare(new Platform(platform), params);
        }
    }
}
