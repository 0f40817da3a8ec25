/*
 * Asks the user for a nickname in a dialog that greets the name given by setNickName, so that call
 * must come before the view is built. Clicks from the commit and close buttons go to one handler.
 * Commit passes the typed text to the NickNameCallback and keeps the dialog open; close passes the
 * reminder checkbox state and dismisses. Outside taps and the back key do not close it.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.TextHelper;

public class NickNameDialog extends BaseDialog implements
		View.OnClickListener {

	private TextView userNameView;
	private EditText nickInput;
	private CheckBox remindCheckBox;
	private NickNameCallback callback;
	private String nickName;
	private View contentView;
	private Context context;

	public NickNameDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected View createContentView() {
		contentView = View.inflate(context,
				R.layout.dialog_shop_info_set_nick, null);
		initViews();
		bindClicks();
		// 是否可以通过点击周围取消?
		setCanceledOnTouchOutside(false);
		return contentView;
	}

	private void initViews() {
		userNameView = (TextView) contentView
				.findViewById(R.id.shop_info_set_nick_user_tv);
		nickInput = (EditText) contentView
				.findViewById(R.id.shop_info_set_nick_input_edt);
		remindCheckBox = (CheckBox) contentView
				.findViewById(R.id.shop_info_set_nick_remind_cb);
		// nickName is read only here, so later setNickName calls don't change the greeting.
		userNameView.setText("亲爱的" + nickName);
		nickInput.setHint(TextHelper.buildSmallSpanned("5-15个字符"));
	}

	private void bindClicks() {
		contentView.findViewById(R.id.shop_info_set_nick_input_clear_btn)
				.setOnClickListener(this);
		contentView.findViewById(R.id.shop_info_set_nick_commit_btn)
				.setOnClickListener(this);
		contentView.findViewById(R.id.shop_info_set_nick_remind_cb)
				.setOnClickListener(this);
		contentView.findViewById(R.id.shop_info_set_nick_close_btn)
				.setOnClickListener(this);
	}

	public void setCallback(NickNameCallback callback) {
		this.callback = callback;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_info_set_nick_commit_btn:
			// Commit does not dismiss the dialog.
			if (callback != null) {
				callback.onNickSubmit(nickInput.getText().toString());
			}
			break;
		case R.id.shop_info_set_nick_close_btn:
			// Without a callback the close button does nothing, not even dismiss.
			if (callback != null) {
				callback.onNickDialogClosed(remindCheckBox.isChecked());
				dismiss();
			}
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consuming the back key's release keeps it from the default handling, so back does not
		// close the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
