/*
 * Click handler on the grade screen that opens EditGroupActivity with the current grades list as
 * the "GRADE_LIST" extra, so editing starts from the same grades.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class EditGroupClickListener implements View.OnClickListener {
	final CustomerGradeActivity activity;
	EditGroupClickListener(CustomerGradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditGroupActivity.class);
		intent.putExtra("GRADE_LIST", (Serializable) activity.grades);
		activity.startActivity(intent);
	}

}
