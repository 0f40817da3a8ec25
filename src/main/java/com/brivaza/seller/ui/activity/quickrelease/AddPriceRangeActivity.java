/*
 * Collects one bulk-price tier (a minimum quantity and a unit price) from two inputs, validates
 * it, and returns it to the caller as a PriceRange under the "object" extra with RESULT_OK. When
 * the caller passes the previous tier, the new tier must have a larger quantity and a lower price.
 * When the "flag" extra is true, the quantity must be at least 2. Any failed check shows a message
 * and leaves the screen open.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivaza.seller.R;
import com.brivaza.seller.model.quickrelease.PriceRange;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 新增批量报价
 * 
 */
public class AddPriceRangeActivity extends BaseActivity implements
		View.OnClickListener {
	// 新增界面数量的输入框
	private EditText numEditText;
	// 新增界面单价的输入框
	private EditText priceEditText;
	// 封装好的priceRange类 里面封装着从上一个界面传来的数据
	private PriceRange priceRange;
	// 从上一个界面传送过来的标记, 为true说明已经参加了免费看样
	private boolean isFreeSample;

	/**
	 * 覆写父类onCreate方法, 程序入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_release_add_price_range);
		getActionBarHelper().setTitle("");
		findViewById(R.id.quick_release_add_button).setOnClickListener(this);
		numEditText = (EditText) findViewById(R.id.quick_release_num_edittext);
		priceEditText = (EditText) findViewById(R.id.quick_release_unit_price_edittext);
		// Null when no earlier tier was passed, which turns off the ordering checks in onClick.
		priceRange = (PriceRange) getIntent().getSerializableExtra("object");
		isFreeSample = getIntent().getBooleanExtra("flag", false);
	}

	/**
	 * 覆写父类的点击方法, 这里处理初次输入的数量和单价 具体流程如下:
	 * 首先获取输入框的数量和单价, 看是否为空, 如果有一个地方为空则弹出相应的错误提示
	 * 然后判断数量和金额是否为零, 如果数量为零, 则弹出错误提示,  如果金额为0也弹出错误提示
	 * 然后判断是否有值传递过来, 如果有值传递过来, 如果数量小于等于上一界面传递过来的数量, 或者金额大于等于上一界面传递过来的金额, 则弹出错误的提示语
	 * 然后判断是否参与免费看样, 如果参与了免费看样, 而且数量小于2, 弹出提示语
	 * 最后以上情况都没有出现, 则创建一个PriceRange实例, 数量和金额分别填入, 然后传递给上一个界面, 传递过去后finish该界面
	 */
	@Override
	public void onClick(View view) {
		String numberText = numEditText.getText().toString().trim();
		String priceText = priceEditText.getText().toString().trim();
		if (TextUtils.isEmpty(numberText)) {
			showMessage("");
		} else if (TextUtils.isEmpty(priceText)) {
			showMessage("");
		} else {
			int currentNumber;
			double currentPrice;
			try {
				// 获取当前输入框的数量
				currentNumber = Integer.parseInt(numberText);
				// 获取当前输入框的金额
				currentPrice = Double.parseDouble(priceText);
			} catch (NumberFormatException e) {
				// Non-numeric text, such as "abc" or "1.5" for the quantity, ends here before any
				// other check.
				showMessage("请输入正确的数量和单价");
				return;
			}
			if (currentNumber == 0) {
				showMessage("购买件数不能为0");
				return;
			}
			if (currentPrice <= 0) {
				showMessage("购买单价不能为0");
				return;
			}
			// Example: previous tier "10" at "5.0". Then 20 at 4.5 passes, 10 at any price fails
			// the quantity check, and 20 at 5.0 fails the price check because prices must strictly
			// drop.
			if (priceRange != null) {
				// 上一界面传递过来的数量
				int lastNumber = Integer.parseInt(priceRange.getRange());
				if (currentNumber <= lastNumber) {
					showMessage(lastNumber + "");
					return;
				}
				// 上一界面传递过来的金额
				double lastPrice = Double.parseDouble(priceRange.getPrice());
				if (lastPrice <= currentPrice) {
					showMessage(lastPrice + "");
					return;
				}
			}
			if (isFreeSample && currentNumber < 2) {
				showMessage("您已参加免费看样，最小起批量需≥2!");
				return;
			}
			// 封装好新的数据
			PriceRange newPriceRange = new PriceRange(
					String.valueOf(currentNumber), String.valueOf(currentPrice));
			// Both values are stored as strings, so 4.5 becomes "4.5". They are parsed again above
			// when this tier is later passed back in as the previous one.
			Intent intent = new Intent();
			intent.putExtra("object", newPriceRange);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
