/*
 * Pops the fragment manager's back stack when the root view of FolderListFragment is clicked,
 * closing the folder list.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.view.View;

/**
 * 文件夹点击监听器
 */
class FolderFragmentClickListener implements View.OnClickListener {

    private final FolderListFragment fragment;

    FolderFragmentClickListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
