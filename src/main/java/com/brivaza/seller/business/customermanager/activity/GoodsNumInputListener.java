/*
 * Handles the quantity dialog for one goods entry of a purchase record: cancel just dismisses,
 * while submit checks the typed count, stores it on the goods, rewrites that row's label and the
 * screen totals, then dismisses. Invalid input shows a toast and leaves the dialog open.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.dialog.EditTextDialogListener;
import com.brivaza.seller.model.customermanager.Goods;

class GoodsNumInputListener implements EditTextDialogListener {

	final Goods goods;
	final TextView priceView;
	final AddPurchaseRecordActivity activity;

	GoodsNumInputListener(final AddPurchaseRecordActivity activity, final Goods goods,
			final TextView priceView) {
		this.activity=activity;
		this.goods = goods;
		this.priceView = priceView;
	}

	@Override
	public void onCancel(EditTextDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onSubmit(EditTextDialog dialog, EditText editText) {
		String goodsPurchaseNum = editText.getText().toString().trim();
		// Unparseable text such as "abc" leaves num at 0 and lands in the num <= 0 branch.
		int num = 0;
		try {
			// Values beyond Integer.MAX_VALUE also throw here and count as 0.
			num = Integer.parseInt(goodsPurchaseNum);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Empty text is tested first so it gets its own message rather than the num <= 0 one.
		if (goodsPurchaseNum.equals("")) {
			activity.showLongToast("请输入进货件数!");
		} else if (num <= 0) {
			activity.showLongToast("进货件数必须大于0!");
		} else {
			// Totals below are recomputed only after the count is stored, so they include it.
			goods.setGoodsNum(goodsPurchaseNum);
			// The label and stored count use the trimmed text, not num, so "007" is kept and shown
			// as "007".
			String goodsStoreText = activity
					.getString(R.string.purchase_record_goods_store,
							goodsPurchaseNum);
			priceView.setText(TextColorUtil.colorize(
					goodsStoreText, activity,
					new int[] { R.color.textColor_1 }));

			activity.priceEdit.setText(String.format("%.2f",
					activity.getTotalPrice()));
			activity.goodsNumEdit.setText(String.valueOf(activity
					.getTotalGoodsNum()));
			// Reached only on valid input.
			dialog.dismiss();
		}
	}

}
