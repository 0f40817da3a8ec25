/*
 * Click handler for the edit text in the grade page's top bar. Like the add button's handler, it
 * checks permission, then opens EditGroupActivity with the full grades list under GRADE_LIST.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.customermanager.activity.EditGroupActivity;
import com.brivaza.seller.common.helper.PermissionChecker;

import java.io.Serializable;

/**
 * 编辑等级面板
 */
class GradeTopbarClickListener implements View.OnClickListener {
    private final GradeFragment fragment;

    GradeTopbarClickListener(GradeFragment gradeFragment) {
        this.fragment = gradeFragment;
    }

    public void onClick(View view) {
        if (PermissionChecker.getInstance(this.fragment.getContext()).isDenied(this.fragment.getActivity(), -1, 2)) {
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(), EditGroupActivity.class);
        // grades is still null before the first successful server load, so the extra then carries
        // null.
        intent.putExtra("GRADE_LIST", (Serializable) this.fragment.grades);
        this.fragment.startActivity(intent);
    }
}
