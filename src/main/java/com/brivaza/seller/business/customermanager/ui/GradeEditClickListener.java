/*
 * Click handler for the grade page's add button: after the permission check, it opens
 * EditGroupActivity with the fragment's full grades list, as last received from the server, under
 * the GRADE_LIST extra.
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
class GradeEditClickListener implements View.OnClickListener {
    private final GradeFragment fragment;

    GradeEditClickListener(GradeFragment gradeFragment) {
        this.fragment = gradeFragment;
    }

    public void onClick(View view) {
        if (PermissionChecker.getInstance(this.fragment.getContext()).isDenied(this.fragment.getActivity(), -1, 2)) {
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(), EditGroupActivity.class);
        // grades is null until the first successful load, and the cast succeeds only if the list
        // object is Serializable.
        intent.putExtra("GRADE_LIST", (Serializable) this.fragment.grades);
        this.fragment.startActivity(intent);
    }
}
