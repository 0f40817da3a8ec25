package com.brivaza.seller.common.dialog;

import android.view.View;

/**
 * 经营模式选择事件监听
 */
public interface BusinessModelListener {
    /**
     * 选择发生变化时
     *
     * @param dialog  对话框
     * @param view    选择的视图
     * @param index   选择的下标
     * @param checked 是否被选择
     * @return 是否要刷新Adapter
     */
    boolean onItemToggled(BusinessModelDialog dialog, View view, int index, boolean checked);

    /**
     * 选择提交
     *
     * @param dialog 对话框
     */
    void onSubmit(BusinessModelDialog dialog);

    /**
     * 选择取消
     *
     * @param dialog 对话框
     */
    void onCancel(BusinessModelDialog dialog);
}
