/*
 * Shows the upload help layout as a popup that fills the screen; tapping the close image dismisses
 * it. onClick dismisses for any view it is set on, and the close image is the only view
 * registered.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.content.Context;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.ContentPopupWindow;

/**
 * 上传商品帮助界面
 * 
 *
 */
public class UploadGoodsHelpDialog extends ContentPopupWindow implements View.OnClickListener {

    public UploadGoodsHelpDialog(Context context) {
        super(context, R.layout.dialog_upload_goods_help);
        init(context);
    }

    /**
     * 初始化
     * 
     * @param context
     */
    private void init(Context context) {
        findViewById(R.id.img_close).setOnClickListener(this);
        fillScreen();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
