/*
 * Click handler shared by the grade checkboxes. It takes the Grade stored as the box's tag, writes
 * the box's checked state into it, then notifies the adapter's GradeSelectListener.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.brivaza.seller.model.customermanager.Grade;

class GradeCheckClickListener implements View.OnClickListener {
	final GradeAdapter adapter;

	GradeCheckClickListener(GradeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		final Grade grade = (Grade) v.getTag();
		final boolean selected = ((CheckBox) v).isChecked();

		// Stored before notifying, so the listener and later binds both see the new state.
		grade.setSelected(selected);
		adapter.listener.onGradeChecked(grade, selected);
	}
}
