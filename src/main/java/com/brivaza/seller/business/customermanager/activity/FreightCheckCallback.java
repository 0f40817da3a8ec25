/*
 * Acts on the server's answer to whether a freight template is set, which gates showing
 * SelectNewStyleActivity's upload dialog.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.AlertDialog;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FreightCheckCallback implements ResponseCallback<Boolean> {

	final SelectNewStyleActivity activity;

	FreightCheckCallback(SelectNewStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<Boolean> result) {
		if (!result.hasError()) {
			boolean flag = result.getData();
			// 运费配置存在则重新构建上传对话框 否则弹出到运费配置界面
			if (flag) {
				// Only a true answer is cached in the user session, and the upload dialog is
				// rebuilt rather than reused before it is shown.
				activity.userSession.saveFrightTemp(flag);
				activity.uploadDialog = activity.getUploadDialog();
				activity.uploadDialog.show();
			} else {
				// Otherwise the user is asked to set a template first: the positive button opens
				// freight settings, and the negative one just closes the dialog. Errors show
				// nothing at all.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setMessage("您需要先设置运费模板才能上款");
				builder.setPositiveButton("确定",
						new OpenFreightSettingsListener(this));
				builder.setNegativeButton("取消", new CancelClickListener(this));
				builder.show();
			}
		}
	}
}
