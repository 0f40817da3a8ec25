/*
 * Runs after search closes: it shows the action bar, clears the keyword and hint, shows the
 * loading dialog and requests page 1.
 */
package com.brivaza.seller.business.goodsmanager2;

class ReloadRunnable implements Runnable {
	private final GoodsNotShelfFragment fragment;

	ReloadRunnable(GoodsNotShelfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.topBarHelper.showActionBar();
		fragment.refreshing = true;
		fragment.searchHintView.setText("输入商品名称或货号");
		fragment.keyword = null;
		fragment.waitDialog.setMessage("正在加载...");
		fragment.waitDialog.show();
		fragment.requestPage(1);
	}
}
