/*
 * Base for the app's dialogs. Subclasses supply their content through createContentView, which
 * onCreate calls once and wraps in a shared frame layout. When bottomAnchored is set, the window
 * is pinned to the bottom-left with a 5-pixel offset and the DialogAnim window animation, and the
 * content is stretched to nearly the full screen width.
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
 * 对话框基类
 */
public abstract class BaseDialog extends Dialog {

    private View contentView;
    private boolean bottomAnchored = false;

    public BaseDialog(Context context) {
        this(context, false);
    }

    /**
     * 对话框构造器
     *
     * @param context        上下文
     * @param bottomAnchored 是否底部锚定
     */
    public BaseDialog(Context context, boolean bottomAnchored) {
        super(context, R.style.BaseDialog);
        this.bottomAnchored = bottomAnchored;
        // Window attributes are set in the constructor, before the dialog is shown.
        if (bottomAnchored) {
            WindowManager.LayoutParams lp = BaseDialog.this.getWindow().getAttributes();
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            lp.y = 5;
            lp.x = 5;
            BaseDialog.this.onWindowAttributesChanged(lp);
            BaseDialog.this.getWindow().setWindowAnimations(R.style.DialogAnim);
        }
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
        contentView = createContentView();
        if (bottomAnchored) {
            // Screen width minus 10 leaves a 5-pixel margin on each side, matching the x offset;
            // on a 1080-pixel screen the content is at least 1070 pixels wide.
            contentView.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels - 10);
        }
        view.addView(contentView);
        setContentView(view);
    }
}
