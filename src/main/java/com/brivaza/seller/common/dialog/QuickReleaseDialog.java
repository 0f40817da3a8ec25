/*
 * Shows a popup as wide as the screen and 60dp tall, holding a tip line, a submit button and a
 * cancel icon, all inflated once in the constructor. Callers set its text through setTip and
 * setSubmitText. They attach their own listeners to the views from getSubmitButton and
 * getCancelView, since none are set here. The popup is focusable and outside-touchable, so touches
 * outside close it, and dismissPopup closes it the same way dismiss does.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopmanager.activity.GoodsMixNumActivity;

/**
 * Full-width popup with a tip text, a submit button and a cancel icon.
 */
public class QuickReleaseDialog extends PopupWindow {
	private Context context;
	private TextView tipView;
	private Button submitButton;
	private View contentView;
	/**
	 * dismissPopup and the view getters all act on this popup, which is this window itself.
	 */
	private PopupWindow popup;
	private ImageView cancelView;
	private GoodsMixNumActivity mixNumActivity;
	public QuickReleaseDialog(Context context) {
		super(context);
		this.context = context;
		initPopup(context);
		mixNumActivity = new GoodsMixNumActivity();
	}

	private void initPopup(Context context) {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_worktable_quick_release, null);
		tipView = (TextView) contentView
				.findViewById(R.id.dialog_tip_textview);
		submitButton = (Button) contentView
				.findViewById(R.id.dialog_submit_button);
		cancelView = (ImageView) contentView.findViewById(R.id.set_cancle);
		cancelView.setVisibility(View.VISIBLE);
		popup = this;
		popup.setContentView(contentView);
		// 需要设置一下此参数，点击外边可消失
		popup.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
				(Bitmap) null));
		// The width is the display width in pixels, read once here and not updated later.
		popup.setWidth(context.getResources().getDisplayMetrics().widthPixels);
		popup.setHeight(DensityUtil2.dip2px(context, 60.0F));
		popup.setOutsideTouchable(true);
		// Being focusable lets the popup take key input, so the back key dismisses it.
		popup.setFocusable(true);
	}
	public void dismissPopup() {
		popup.dismiss();
	}
	/**
	 * @param tip 提示文字
	 */
	public void setTip(String tip) {
		tipView.setText(tip);
	}
	public Button getSubmitButton() {
		return submitButton;
	}
	public void setSubmitText(String tip) {
		submitButton.setText(tip);
	}
	public ImageView getCancelView(){
		return cancelView;
	}
}
