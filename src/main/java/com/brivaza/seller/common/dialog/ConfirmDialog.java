/*
 * Two-button confirmation dialog with an optional title and a message. The setters only store
 * values, and createContentView reads them when the dialog is first shown, so they must be called
 * before show() to take effect. Its buttons use ConfirmCancelClickListener and
 * ConfirmOkClickListener, which call the shared listener before dismissing.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Package-private so the two button handlers can reach it; it may be null.
     */
    ConfirmListener listener;

    private CharSequence title;

    private CharSequence message;

    /**
     * Null keeps the button text from the layout.
     */
    private CharSequence confirmText = null;

    private CharSequence cancelText = null;

    private LinearLayout rootLayout;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    @Override
    protected View createContentView() {
        rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_confirm_layout, null);
        TextView titleView = (TextView) rootLayout.findViewById(R.id.dialog_confirm_title);
        // With no title, the whole title row is hidden, not just its text.
        if (title != null) {
            titleView.setText(title);
        } else {
            rootLayout.findViewById(R.id.dialog_confirm_title_layout).setVisibility(View.GONE);
        }
        TextView contentTextView = (TextView) rootLayout.findViewById(R.id.dialog_confirm_content);
        contentTextView.setText(message);
        TextView cancelTextView = (TextView) rootLayout.findViewById(R.id.dialog_confirm_cancel_button);
        cancelTextView.setOnClickListener(new ConfirmCancelClickListener(this));
        if (cancelText != null) {
            cancelTextView.setText(cancelText);
        }
        TextView okTextView = (TextView) rootLayout.findViewById(R.id.dialog_confirm_confirm_button);
        okTextView.setOnClickListener(new ConfirmOkClickListener(this));
        if (confirmText != null) {
            okTextView.setText(confirmText);
        }
        return rootLayout;
    }

    /**
     * 设置监听
     *
     * @param listener 监听器
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 设置消息
     *
     * @param message 消息
     */
    public void setMessage(CharSequence message) {
        // Has no effect on a view that has already been created, since it only stores the value.
        this.message = message;
    }

    /**
     * 设置确定按钮文字
     *
     * @param confirmText 确定按钮文字
     */
    public void setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * 设置取消按钮文字
     *
     * @param cancelText 取消按钮文字
     */
    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Overrides Dialog.setTitle to store the text for the custom title row instead of setting the
     * window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
