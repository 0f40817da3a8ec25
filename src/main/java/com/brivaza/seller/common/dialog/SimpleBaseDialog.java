/*
 * Bottom-anchored dialog base. The constructor always pins the window to the bottom-left with a
 * 5-pixel offset and the DialogAnim animation. onCreate wraps the result of the subclass's
 * createContentView in the shared frame layout. It matches BaseDialog constructed with
 * bottomAnchored set to true.
 */
package com.brivaza.seller.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brivaza.seller.R;

/**
 * 底部锚定的对话框基类
 */
public abstract class SimpleBaseDialog extends Dialog {

    public SimpleBaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        WindowManager.LayoutParams lp = SimpleBaseDialog.this.getWindow().getAttributes();
        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
        lp.y = 5;
        lp.x = 5;
        SimpleBaseDialog.this.onWindowAttributesChanged(lp);
        SimpleBaseDialog.this.getWindow().setWindowAnimations(R.style.DialogAnim);
    }

    /**
     * 创建内容视图
     *
     * @return 内容视图
     */
    protected abstract View createContentView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout view = (FrameLayout) getLayoutInflater().inflate(R.layout.dialog_base_layout, null);
        View contentView = createContentView();
        // Subtracting 10 pixels leaves the 5-pixel offset on both sides; a 720-pixel screen gives
        // a minimum width of 710.
        contentView.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels - 10);
        view.addView(contentView);
        setContentView(view);
    }
}
