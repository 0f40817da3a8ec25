/*
 * Update prompt dialog that shows version and change text and chooses its buttons by type: type 0
 * shows confirm and cancel, and type 1 shows only the single confirm button. All listener calls go
 * through OkClickListener, OkTooClickListener and CancelClickListener, which read the
 * package-private listener. The dialog cannot be closed by the back key or an outside touch, only
 * by its buttons.
 */
package com.brivaza.seller.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * 更新提示
 */
public class UpdateDialog extends Dialog {
    private Context context;
    private int type;
    private String versionInfo,updateInfo;
    UpdateListener listener;

    public UpdateDialog(Context context, int type, String versionInfo, String updateInfo, UpdateListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.type = type;
        this.versionInfo = versionInfo;
        this.updateInfo = updateInfo;
        this.listener = listener;
    }

    private void bindViews() {
        TextView vInfo = (TextView) findViewById(R.id.version_infon);
        TextView uInfo = (TextView) findViewById(R.id.update_info);
        TextView okTool = (TextView) findViewById(R.id.update_ok_too);
        // Only types 0 and 1 change visibility; any other value leaves the layout defaults.
        if (type==0){//非强制更新
            okTool.setVisibility(View.GONE);
            findViewById(R.id.update_ok_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.update_cancle_layout).setVisibility(View.VISIBLE);
        }else if (type==1){//强制更新
            okTool.setVisibility(View.VISIBLE);
            findViewById(R.id.update_ok_layout).setVisibility(View.GONE);
            findViewById(R.id.update_cancle_layout).setVisibility(View.GONE);
        }
        vInfo.setText(versionInfo);
        uInfo.setText(updateInfo);
        // Lets long update notes scroll inside the text view.
        uInfo.setMovementMethod(ScrollingMovementMethod.getInstance());

        // findViewById on okTool resolves to okTool itself, since okTool carries that id.
        okTool.findViewById(R.id.update_ok_too).setOnClickListener(new OkTooClickListener(this));
        findViewById(R.id.update_ok).setOnClickListener(new OkClickListener(this));
        findViewById(R.id.update_cancle).setOnClickListener(new CancelClickListener(this));
    }

    protected void setUpContent() {
        setContentView(R.layout.dialog_check_update_new);
        bindViews();
        setCanceledOnTouchOutside(false);
        // The back key and outside taps are ignored, but the buttons call cancel() directly, which
        // still closes the dialog.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpContent();
    }
}
