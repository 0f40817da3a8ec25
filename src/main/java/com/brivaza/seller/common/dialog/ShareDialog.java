/*
 * Shows a share sheet with three platform buttons and a cancel button. A platform tap goes to a
 * ShareActionCallback when one is set; otherwise it goes to shareTo with a ShareTarget naming the
 * app's package and, for one button, an explicit activity. shareTo checks that the app is
 * installed and reports the shared goods ids to the UserShareRequest listener. It then starts a
 * multi-image send intent built from each item's saved file and the optional text, and dismisses.
 * setItems must be called before any platform tap, and setShareType picks which report is sent.
 */
package com.brivaza.seller.common.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.business.popularize_goods.request.UserShareRequest;
import com.brivaza.seller.model.goods.MutiGoodsShareItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog implements View.OnClickListener {

    private View contentView;
    private LinearLayout listLayout;
    private ArrayList<MutiGoodsShareItem> items;
    /**
     * A value of 1 gives the list a white background and hides the title, 2 sets the title text,
     * and any other value keeps the layout as inflated.
     */
    private int titleStyle;
    /**
     * Told about each share just before the send intent is built; it may be null.
     */
    private UserShareRequest listener;
    private TextView titleView;
    //分享类型，0多商品分享，16单商品分享
    private int shareType = 0;
    /**
     * Sent with the images only when it is non-empty.
     */
    private String text;
    private Context context;
    /**
     * When non-null, the platform buttons call it and shareTo is never reached.
     */
    private ShareActionCallback callback;

    public ShareDialog(Context context, int titleStyle) {
        super(context, true);

        this.context = context;
        this.titleStyle = titleStyle;
    }

    @Override
    protected View createContentView() {
        contentView = View.inflate(context, R.layout.dialog_myshare_layout, null);
        initViews();
        setCanceledOnTouchOutside(true);
        return contentView;
    }

    private void initViews() {
        listLayout = (LinearLayout) contentView.findViewById(R.id.dialog_myshare_layout);
        titleView = (TextView) contentView.findViewById(R.id.dialog_share_title);
        contentView.findViewById(R.id.mutishare_platform_weibo).setOnClickListener(this);
        contentView.findViewById(R.id.mutishare_platform_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.mutishare_platform_qq).setOnClickListener(this);
        contentView.findViewById(R.id.mutishare_cancel_btn).setOnClickListener(this);
        if (titleStyle == 1) {
            listLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            titleView.setVisibility(View.GONE);
        } else if (titleStyle == 2) {
            titleView.setText("分享到");
        }
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setListener(UserShareRequest listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setItems(ArrayList<MutiGoodsShareItem> items) {
        this.items = items;
    }

    /**
     * @param target 分享的目标应用
     * @param type   type in str
     */
    private void shareTo(ShareTarget target, String type) {

        // An empty package name skips the install check. A missing app only shows a toast: nothing
        // is reported, no intent is sent and the dialog stays open.
        if (!target.packageName.isEmpty() && !isAppInstalled(context, target.packageName)) {
            Toast.makeText(context, "请先安装" + target.label, Toast.LENGTH_SHORT).show();
        } else {
            // Reporting comes first, so it still happens if starting the activity fails later.
            notifyListener(type);
            Intent shareIntent = new Intent();
            // Without an activity name the intent targets the package and the system picks its
            // matching activity; with a name the intent is explicit, as for the second platform
            // button.
            if (TextUtils.isEmpty(target.activityName))
                shareIntent.setPackage(target.packageName);
            else
                shareIntent.setComponent(
                        new ComponentName(target.packageName, target.activityName));
            shareIntent.setType("image/*");

            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);//多图分享

            // The read grant lets the receiving app open the image URIs, and the new-task flag
            // lets the launch work from a non-Activity context.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //设置要分享的内容（多图）
            ArrayList<android.net.Uri> imageUris = new ArrayList<>();
            // items must be set beforehand; each item's savePath becomes one file URI, in list
            // order.
            for (MutiGoodsShareItem item : items) {
                imageUris.add(android.net.Uri
                        .fromFile(new File(item.savePath())));
            }

            if (!TextUtils.isEmpty(text)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.putExtra("Kdescription", text); // 自定义分享描述文字
            }

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(shareIntent);

            // The dialog closes only after the intent has been started.
            dismiss();
        }
    }

    private void notifyListener(String type) {
        if (listener == null) {
            return;
        }
        // Type 0 reports every item's goods id in one list, type 16 reports only the first item's
        // id, and any other type reports nothing.
        if (shareType == 0) {//多商品分享
            ArrayList<String> goodsList = new ArrayList<>();
            for (MutiGoodsShareItem item : items) {
                goodsList.add(item.getGoodsId());
            }
            listener.shareTextList(21, type, goodsList);
        } else if (shareType == 16) {
            // This needs at least one item.
            listener.shareSingleText(21, type, items.get(0).getGoodsId());
        }
    }

    /**
     * 判断应用是否已经安装 true 已安装, false 未安装
     */
    public boolean isAppInstalled(Context context, String packagename) {
        // Scans every installed package, comparing names case-insensitively, and stops at the
        // first match.
        boolean installed = false;
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            if (installedPackages.get(i).packageName.equalsIgnoreCase(packagename)) {
                installed = true;
                break;
            }
        }
        return installed;
    }

    @Override
    public void onClick(View view) {
        // The type string given to shareTo is what the listener receives; cancel dismisses without
        // reporting.
        switch (view.getId()) {
            case R.id.mutishare_platform_weibo:
                if (callback != null) {
                    callback.onWeiboClick();
                } else {
                    shareTo(new ShareTarget(this, "新浪微博", null, "com.sina.weibo"), "weibo");
                }
                break;
            case R.id.mutishare_platform_weixin:
                if (callback != null) {
                    callback.onWeixinClick();
                } else {
                    shareTo(new ShareTarget(this, "微信", "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                            "com.tencent.mm"), "wx_cricle");
                }
                break;
            case R.id.mutishare_platform_qq:
                if (callback != null) {
                    callback.onQzoneClick();
                } else {
                    shareTo(new ShareTarget(this, "QQ空间", null, "com.qzone"), "qq_zone");
                }
                break;
            case R.id.mutishare_cancel_btn:
                dismiss();
                break;
        }
    }
}
