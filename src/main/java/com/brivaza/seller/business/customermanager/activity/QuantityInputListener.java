/*
 * Handles the quantity dialog for one goods row in SelectNewStyleActivity. A positive whole number
 * marks the row and the goods as selected with that count and adds the goods to the selection. It
 * also updates the confirm button and the selected-goods strip.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;
import android.widget.EditText;

import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.adapter.GoodsViewHolder;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.dialog.EditTextDialogListener;
import com.brivaza.seller.model.customermanager.Goods;

class QuantityInputListener implements EditTextDialogListener {

	final SelectNewStyleActivity activity;
	final GoodsViewHolder holder;
	final Goods goods;

	QuantityInputListener(SelectNewStyleActivity activity, GoodsViewHolder holder, Goods goods) {
		this.activity = activity;
		this.holder = holder;
		this.goods = goods;
	}

	@Override
	public void onCancel(EditTextDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onSubmit(EditTextDialog dialog, EditText v) {
		String num = v.getText().toString().trim();
		int intNum = 0;
		try {
			// Unparseable text leaves intNum at 0, so it is rejected by the range check below
			// unless the input was empty.
			intNum = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Empty input gets its own message. Input such as "abc" or "-2" falls through to the
		// must-be-greater-than-0 message.
		if (num.equals("")) {
			activity.showLongToast("请输入进货件数!");
		} else if (intNum <= 0) {
			activity.showLongToast("进货件数必须大于0!");
		} else {
			holder.goodsStore.setText("已选"+Integer.parseInt(num)+"件");
			holder.goodsStore.setVisibility(View.VISIBLE);
			holder.addGoodsButton.setVisibility(View.GONE);
			holder.selectBox.setChecked(true);
			// With a null goods, the row still shows as selected, but nothing is recorded and the
			// dialog stays open.
			if(goods != null){
				goods.setSelected(true);
				goods.setGoodsNum(String.valueOf(Integer.parseInt(num)));
				// Goods are added without a duplicate check, and the button count is the size of
				// this list.
				activity.selectedGoods.add(goods);
				int len = activity.selectedGoods.size();
				String t = len > 0 ? activity.getString(R.string.edit_purchase_record_cirfirm, String.valueOf(len)) : "确定";
				activity.confirmButton.setText(t);
				activity.addGoodsView(goods);
				// Only a valid entry closes the dialog; invalid input keeps it open for
				// correction.
				dialog.dismiss();
			}
		}
	}
}
