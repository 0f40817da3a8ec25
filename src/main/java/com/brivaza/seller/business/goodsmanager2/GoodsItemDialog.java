/*
 * Bottom sheet with four actions for one goods item: toggle visibility, set barcode and item
 * number, take it off the shelf, or delete it. onCreateView inflates the layout and binds the four
 * text views to this click handler. A click calls the matching GoodsItemListener method and then
 * dismisses the sheet.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BottomDialogFragment;

public class GoodsItemDialog extends BottomDialogFragment implements View.OnClickListener {

    /**
     * 可见状态选项的文字
     */
    public String title;
    /**
     * 对话框根视图
     */
    private View rootView;

    /**
     * 可见或者不可见
     */
    private TextView permissionsText;

    /**
     * 设置条码与货号
     */
    private TextView codeText;

    /**
     * 下架
     */
    private TextView offShelfText;

    /**
     * 删除商品
     */
    private TextView deleteText;

    /**
     * 监听处理事件
     */
    GoodsItemListener listener;

    private void bindViews() {
        permissionsText = (TextView)rootView.findViewById(R.id.tv_permissions);
        codeText = (TextView)rootView.findViewById(R.id.tv_code);
        offShelfText = (TextView)rootView.findViewById(R.id.tv_offshelf);
        deleteText = (TextView)rootView.findViewById(R.id.tv_delet);

        permissionsText.setOnClickListener(this);
        codeText.setOnClickListener(this);
        offShelfText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        // title is read here during onCreateView, so setTitle must be called before the sheet is
        // shown; later changes do not update the text.
        permissionsText.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog window's title bar; it must be requested before the content view is
        // added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_goodmanager_item, container, false);
        bindViews();
        return rootView;
    }

    /**
     * 设置操作事件的监听器
     *
     * @param listener
     */
    public void setListener(GoodsItemListener listener) {
        this.listener = listener;
    }

    /**
     * 设置可见或不可见标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {

        // listener must be set before any click. Unknown view ids are ignored and leave the sheet
        // open.
        switch (v.getId()) {
            case R.id.tv_permissions:
                listener.onPermissionsClick();
                dismiss();
                break;
            case R.id.tv_code:
                listener.onCodeClick();
                dismiss();
                break;
            case R.id.tv_offshelf:
                listener.onOffShelfClick();
                dismiss();
                break;
            case R.id.tv_delet:
                listener.onDeleteClick();
                dismiss();
                break;
            default:
                break;
        }
    }
}
