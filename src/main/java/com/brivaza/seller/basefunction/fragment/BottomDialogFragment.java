/*
 * Dialog fragment that, in onStart, turns its window into a full-width panel at the bottom of the
 * screen. The panel has a dimmed black background and the DialogUpAnim window animation.
 */
package com.brivaza.seller.basefunction.fragment;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.ColorUtils;

/**
 * 底部对话框碎片类 
 */
public class BottomDialogFragment extends DialogFragment {
	private Toast mToast;
	private boolean fillWidth = true; // 宽度填充，位于底部
	
	@SuppressLint("ShowToast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
	}

	@Override
    public void onStart()
	{
		super.onStart();
		// The window settings are applied in onStart because getDialog().getWindow() is only
		// available after the dialog has been created.
		if (fillWidth) {
			// width settings!
			Window win = getDialog().getWindow();
			LayoutParams params = win.getAttributes();
			params.gravity = Gravity.BOTTOM;
			Point p = DensityUtil2.getScreenSize(getActivity());
			// Width is set to the screen width from DensityUtil2.getScreenSize. The window keeps
			// its current height.
			win.setLayout(p.x, params.height);
			win.setBackgroundDrawable(new ColorDrawable(ColorUtils.withAlpha(0.4f, 0xff000000)));
			win.setWindowAnimations(R.style.DialogUpAnim);
		}
	}
	
}
