/*
 * Moves the grade setting screen's name input cursor to the position equal to levelName's length.
 * That position is the end of the text when the input holds that name.
 */
package com.brivaza.seller.business.customermanager.activity;

/**
 * 设置光标任务.
 * @class GroupSettingCursorTask
 */
class GroupSettingCursorTask implements Runnable {

    /**
     * 添加编辑等级.
     */
    final GroupSettingActivity activity;

    /**
     * 构造函数.
     * @param activity 添加编辑等级
     */
    GroupSettingCursorTask(final GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nameInput.setSelection(activity.levelName.length());
    }
}
