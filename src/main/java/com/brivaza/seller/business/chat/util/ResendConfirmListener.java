/*
 * Confirm-dialog listener for resending one chat message: confirming hands the stored
 * MessageContent back to the manager's sendMessageContent, while cancelling does nothing.
 */
package com.brivaza.seller.business.chat.util;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;

class ResendConfirmListener implements ConfirmListener {
	final MessageManager manager;
	final MessageContent content;

	ResendConfirmListener(MessageManager manager, MessageContent content) {
		this.manager = manager;
		this.content = content;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm(ConfirmDialog dialog) {
		manager.sendMessageContent(content);
	}
}
