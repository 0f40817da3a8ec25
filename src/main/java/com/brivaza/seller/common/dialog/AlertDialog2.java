/*
 * Shows a single-button message dialog with a title, a message and a confirm button. Each setter
 * stores its value and, once the content view exists, also pushes it to the matching TextView.
 * createContentView replays the stored title and message through those same setters, so the
 * setters work whether they are called before or after show(). Tapping confirm runs
 * AlertConfirmClickListener, which dismisses the dialog and then calls confirmListener.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * 信息提示对话框
 */
public class AlertDialog2 extends BaseDialog {


    /**
     * The default is non-null, so a dialog with no explicit title still shows one; a null or empty
     * title hides the title view.
     */
    private CharSequence title = "提示";
    private CharSequence message;
    private CharSequence confirmText;

    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;

    /**
     * Package-private so AlertConfirmClickListener can read it; it may be null.
     */
    AlertConfirmListener confirmListener;

    public AlertDialog2(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_alert, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title_textview);
        // Runs after titleView is assigned, so the stored title is applied to the view and not
        // only stored.
        setTitleText(title);
        messageView = (TextView) view.findViewById(R.id.dialog_tip_textview);
        setMessage(message);
        confirmView = (TextView) view.findViewById(R.id.dialog_confirm_button);
        confirmView.setOnClickListener(new AlertConfirmClickListener(this));
        // A null or empty confirmText keeps the button text from the layout.
        if (confirmText != null && confirmText.length() > 0) {
            confirmView.setText(confirmText);
        }
        return view;
    }

    /**
     * 设置确定按钮的监听器
     *
     * @param listener 监听器
     * @return 自身
     */
    public AlertDialog2 setConfirmListener(AlertConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return 自身
     */
    public AlertDialog2 setTitleText(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            // Null or empty text hides the view with GONE instead of showing a blank row.
            if (this.title != null && this.title.length() > 0) {
                titleView.setText(this.title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 设置消息提示内容
     *
     * @param message 消息提示内容
     * @return 自身
     */
    public AlertDialog2 setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            if (this.message != null && this.message.length() > 0) {
                messageView.setText(this.message);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 设置确定按钮文字
     *
     * @param confirmText 确定按钮文字
     * @return 自身
     */
    public AlertDialog2 setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        // Unlike the initial bind, any value is applied as is once the view exists, including null
        // or empty.
        if (confirmView != null) {
            confirmView.setText(this.confirmText);
        }
        return this;
    }

    /**
     * Routes Dialog.setTitle into the custom title view instead of the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title);
    }
}
