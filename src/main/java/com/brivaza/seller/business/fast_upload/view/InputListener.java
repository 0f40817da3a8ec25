package com.brivaza.seller.business.fast_upload.view;

/**
 * 数字键盘的输入回调
 */
public interface InputListener {

    /** 按下数字键或小数点 */
    void onInput(int keyCode, String text);

    /** 删除键 */
    void onDelete();

    /** 确定键 */
    void onConfirm();

    /** 关闭键盘 */
    void onClose();
}
