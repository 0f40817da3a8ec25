/*
 * Shows a two-button prompt whose title, subtitle and button labels come from string resources,
 * and forwards button clicks to a PriceDialogListener. The views are bound in createContentView,
 * so setDialogTexts works only after the content view exists. onClick neither dismisses the dialog
 * nor changes any state; it only forwards the click.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * 通用型双按钮提示框，使用时先通过 setDialogTexts 设置提示文本，设置按钮点击事件，再显示即可
 * 
 */
public class SettingPriceDialog extends AutoDismissDialog implements View.OnClickListener {

    private TextView titleView;

    private TextView subTitleView;

    private TextView leftButton;

    private TextView rightButton;

    /**
     * When null, button clicks are ignored.
     */
    private PriceDialogListener listener;

    public SettingPriceDialog(Context context) {
        super(context, false);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comfire_setting_price, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        this.leftButton = (TextView) view.findViewById(R.id.tv_left);
        this.rightButton = (TextView) view.findViewById(R.id.tv_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.subTitleView = (TextView) view.findViewById(R.id.tv_subTitle);
    }

    public String getResourceString(int menuItemsRes) {
        return getContext().getResources().getString(menuItemsRes);
    }

    /**
     * @param title
     *            主标题文本
     * @param subTitle
     *            副标题文本
     * @param leftButtonText
     *            左侧文本
     * @param rightButtonText
     *            右侧文本
     */
    public void setDialogTexts(int title, int subTitle, int leftButtonText, int rightButtonText) {
        // Each argument is a string resource id, resolved through getResourceString.
        this.titleView.setText(getResourceString(title));
        this.subTitleView.setText(getResourceString(subTitle));
        this.leftButton.setText(getResourceString(leftButtonText));
        this.rightButton.setText(getResourceString(rightButtonText));
    }

    public void setOnButtonClickListener(PriceDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The clicked view's id picks the callback, and the view itself is passed on.
            switch (v.getId()) {
                case R.id.tv_left:
                    listener.onLeftClick(v);
                    break;
                case R.id.tv_right:
                    listener.onRightClick(v);
                    break;
            }
        }

    }
}
