/*
 * Pull-to-refresh callback for the grade list; each pull runs loadGrades, which requests all grade
 * settings from the server.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * 刷新监听
 */
class GradeRefreshListener implements RefreshCallback {
    private final GradeFragment fragment;

    GradeRefreshListener(GradeFragment gradeFragment) {
        this.fragment = gradeFragment;
    }

    public void onRefresh() {
        this.fragment.loadGrades();
    }
}
