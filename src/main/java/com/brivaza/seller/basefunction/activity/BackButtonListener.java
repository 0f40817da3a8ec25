/*
 * Back-button click handler for BaseActivity: hides the soft keyboard first, then runs the
 * activity's normal back handling.
 */
package com.brivaza.seller.basefunction.activity;

import android.view.View;

import com.brivaza.framework.util.DensityUtil2;

class BackButtonListener implements View.OnClickListener
{
	final BaseActivity activity;
	
	BackButtonListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		DensityUtil2.hideSoftInput(activity);
		activity.onBackPressed();
	}
	
}
