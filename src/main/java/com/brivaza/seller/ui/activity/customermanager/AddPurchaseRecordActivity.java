/*
 * Lets a seller create or edit one customer's purchase record. onCreate reads the mode ("1" edit,
 * "2" add), the customer id and, when editing, the record and its goods from the launching intent,
 * then fills the form. Goods are picked in SelectNewStyleActivity under request code 565, and each
 * returned item becomes an inflated row. Tapping a row opens a number dialog whose result updates
 * the shared goodsList and recomputes the price and quantity fields. Tapping the title bar's right
 * text checks price and count, copies the form into purchaseRecord and sends it with the goods
 * JSON; the callback then closes the page.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.dialog.NumberInputDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.lib.util.DateUtils;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.Logger;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.lib.util.SpanUtils;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进货记录编辑页
 */
public class AddPurchaseRecordActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	private TitleBar titleBar = null;
	private CustomerApi apiClient = null;
	/**
	 * The selected goods, shared by the rows, the JSON builder, the totals and every listener; it
	 * must stay in step with the children of goodsListLayout.
	 */
	List<Goods> goodsList = null;
	PurchaseRecord purchaseRecord = null;
	TextView timeView = null;
	EditText priceEdit = null;
	EditText goodsNumEdit = null;
	EditText remarkEdit = null;
	/**
	 * Mode string from the intent: "1" edits an existing record, "2" adds a new one; the default
	 * "2" is replaced in onCreate.
	 */
	private String type = "2";
	LoadingDialog loadingDialog = null;
	LinearLayout goodsListLayout;
	/**
	 * Picked date, with month zero-based as Calendar and DatePicker use it, so 0 is the first
	 * month; onCreate overwrites these defaults from a Calendar and DateSetListener updates them
	 * on each pick.
	 */
	int year = 2014;
	int month = 1;
	int day = 1;
	NumberInputDialog numberDialog = null;
	Customer customer = null;
	private int customerId;
	int purchaseRecordsNum = 0;

	/**
	 * 保存进货记录的回调
	 *
	 * @ClassName: ApplyUploadCallback
	 */
	class ApplyUploadCallback
			extends
				ApiRequestCallbackHaveMsg<Map<String, Object>> {

		/**
		 * Closes the loading dialog opened in onClick and finishes the activity once the save
		 * request is done.
		 */
		@Override
		public void finallyCall() {
			super.finallyCall();
			loadingDialog.dismiss();
			finish();
		}

		/**
		 * Shows the server message; only in add mode does it broadcast the "addpurchaserecords"
		 * action, so receivers of that action learn a record was added.
		 */
		@Override
		public void callback(boolean dataValid, boolean isCache, String data, String message,
				Map<String, Object> entity) {
			showToast(message);
			if (type.equals("2")) {
				Intent purchaseintent = new Intent("addpurchaserecords");
				sendBroadcast(purchaseintent);
			}
		}

		/**
		 * @Description 重写父类方法：设置entity的类
		 * @return Class<Map<String,Object>>
		 */
		@Override
		protected Class<Map<String, Object>> getEntityClass() {
			return null;
		}
	};

	/**
	 * Builds {"goodsInfo":[...]} with one {goodsId, goodsNum} object per entry of goodsList, in
	 * list order; an empty list gives an empty array, and on a JSONException whatever was built so
	 * far is returned.
	 */
	private String buildGoodsJson() {
		int size = goodsList.size();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			for (int i = 0; i < size; i++) {
				JSONObject obj = new JSONObject();
				obj.put("goodsId", goodsList.get(i).getGoodsId());
				obj.put("goodsNum", goodsList.get(i).getGoodsNum());
				jsonArray.put(obj);
			}
			jsonObject.put("goodsInfo", jsonArray);
			Logger.log("listToJson", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * 日期选择监听
	 *
	 * @ClassName: DateSetListener
	 */
	class DateSetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// Shows the month one-based for the reader, e.g. monthOfYear 0 and dayOfMonth 5 end in
			// "/1/5", while the field keeps the zero-based value so the next dialog opens on the
			// same date.
			timeView.setText(new StringBuilder().append(year)
					.append("/").append(monthOfYear + 1).append("/")
					.append(dayOfMonth));
			AddPurchaseRecordActivity.this.year = year;
			month = monthOfYear;
			day = dayOfMonth;
		}
	}

	/**
	 * 日期滚动时同步更新对话框标题
	 *
	 * @ClassName: DatePickerInitListener
	 */
	class DatePickerInitListener implements DatePicker.OnDateChangedListener {
		/**
		 * Keeps the date dialog's title showing the date the wheels are turned to.
		 */
		DatePickerDialog dialog;
		DatePicker picker;

		DatePickerInitListener(DatePickerDialog dialog, DatePicker picker) {
			this.dialog = dialog;
			this.picker = picker;
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Reads the picker rather than the callback arguments and adds 1 to the zero-based
			// month for display.
			dialog.setTitle(picker.getYear() + "/" + (picker.getMonth() + 1)
					+ "/" + picker.getDayOfMonth());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_purchase_record_time :
				// Opens on the stored year, month and day.
				DatePickerDialog dateDialog = new DatePickerDialog(
						AddPurchaseRecordActivity.this, 3,
						new DateSetListener(), year, month, day);
				try {
					// Reads the dialog's private mDatePicker field by reflection so the picker can
					// be re-initialised with the title-updating listener; if that fails the error
					// is printed and the dialog still shows, only without live title updates.
					Field mDatePickerField = DatePickerDialog.class
							.getDeclaredField("mDatePicker");
					mDatePickerField.setAccessible(true);
					DatePicker mDatePicker = (DatePicker) mDatePickerField
							.get(dateDialog);
					mDatePicker.init(year, month, day,
							new DatePickerInitListener(dateDialog, mDatePicker));
				} catch (Exception e) {
					e.printStackTrace();
				}
				dateDialog.show();
				break;
			case R.id.add_purchase_record_addgoods :
				// 选择商品
				Intent intent = new Intent(this, SelectNewStyleActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("goodsList", (Serializable) goodsList);
				startActivityForResult(intent, 565);
				break;
			case R.id.topbar_right_textview :
				String price = priceEdit.getText().toString().trim();
				String goodsNum = goodsNumEdit.getText().toString().trim();
				try {
					if (price.length() == 0 || goodsNum.length() == 0) {
						showToast("");
						return;
					}
					// The price must be above 0 and at most 9.999999999E7, which is 99,999,999.99;
					// for example "0" and "100000000" are both rejected.
					double did = Double.parseDouble(price);
					if (did <= 0) {
						showToast("\u8fdb\u8d27\u91d1\u989d\u5fc5\u987b\u5927\u4e8e0!");
						return;
					} else if (did > 9.999999999E7) {
						showToast("\u8fdb\u8d27\u91d1\u989d\u8fc7\u5927");
						return;
					}
					// The quantity is parsed as a double, so a value like "2.5" passes this
					// positive check.
					did = Double.parseDouble(goodsNum);
					if (did <= 0) {
						showToast("\u8fdb\u8d27\u4ef6\u6570\u5fc5\u987b\u5927\u4e8e0!");
						return;
					}
				}
				catch (NumberFormatException e) {
					e.printStackTrace();
				}
				String remark = remarkEdit.getText().toString().trim();
				loadingDialog.show();
				// A new record is sent with id 0; an edited one keeps the id it arrived with.
				int id = 0;
				if (purchaseRecord != null) {
					id = purchaseRecord.getId();
				}
				// Joins the picked date with the current hour and minute; seconds and milliseconds
				// stay those of now.
				Calendar cal = Calendar.getInstance();
				cal.set(year, month, day, cal.get(Calendar.HOUR_OF_DAY),
						cal.get(Calendar.MINUTE));
				Logger.log("AddPurchaseRecordActivity",
						String.valueOf(cal.getTime()));
				if (purchaseRecord == null) {
					purchaseRecord = new PurchaseRecord();
				}
				purchaseRecord.setId(id);
				// Stored as whole epoch seconds in a string, e.g. 1,234,567,890 ms becomes
				// "1234567".
				purchaseRecord.setPurchaseTime(String.valueOf(cal
						.getTimeInMillis() / 1000));
				Logger.log("AddPurchaseRecordActivity", "TimeInMillis"
						+ String.valueOf(cal.getTimeInMillis() / 1000));
				purchaseRecord.setPurchasePrice(price);
				purchaseRecord.setPurchaseRemark(remark);
				purchaseRecord.setPurchaseNum(goodsNum);
				// Sends the record together with the mode, the customer id and the goods JSON;
				// ApplyUploadCallback handles the reply.
				apiClient.savePurchaseRecord(purchaseRecord, type, customerId,
						buildGoodsJson(), new ApplyUploadCallback());
				break;
		}
	}

	/**
	 * Inflates one goods row, fills it when good is not null, wires the delete button and the row
	 * tap to that same Goods object, and appends it after the existing rows.
	 */
	private void addGoodsItem(Goods good) {
		View v = View.inflate(this, R.layout.item_edit_purchase_record, null);
		ImageView img = (ImageView) v
				.findViewById(R.id.edit_purchase_record_img);
		TextView name = (TextView) v
				.findViewById(R.id.edit_purchase_record_goods_name);
		TextView num = (TextView) v
				.findViewById(R.id.edit_purchase_record_goods_num);
		TextView price = (TextView) v
				.findViewById(R.id.edit_purchase_record_goods_price);
		TextView store = (TextView) v
				.findViewById(R.id.edit_purchase_record_goods_store);
		ImageView button = (ImageView) v
				.findViewById(R.id.edit_purchase_record_delbutton);
		if (good != null) {
			name.setText(good.getGoodsName());
			num.setText(SpanUtils.highlight(
					getString(R.string.customer_manager_group_number,
							good.getGoodsNumber()), this, new int[]{}));
			price.setText(good.getGoodsPrice());
			store.setText(SpanUtils.highlight(
					getString(R.string.purchase_record_goods_store,
							good.getGoodsNum()), this, new int[]{}));
			ImageLoader2.displayImage(good.getPortrait(), img);
		}
		button.setOnClickListener(new GoodsDeleteListener(good));
		// 库存文本控件存为tag，供修改数量时刷新
		v.setTag(store);
		v.setOnClickListener(new GoodsItemClickListener(good));
		goodsListLayout.addView(v, goodsListLayout.getChildCount());
	}

	/**
	 * 弹出修改商品数量的对话框
	 */
	private void showNumberDialog(View view, Goods goods) {
		// Expects the row view built by addGoodsItem, whose tag holds the stock TextView that must
		// be refreshed after a change.
		TextView storeView = (TextView) view.getTag();
		numberDialog = new NumberInputDialog(this);
		numberDialog.setCallback(new ChangeNumListener(goods, storeView));
		numberDialog.setTitle("");
		numberDialog.setMessage("");
		numberDialog.showEditText();
		numberDialog.setInputType(1);
		numberDialog.showCancelButton();
		// A nine-digit limit keeps the entered number inside int range (999,999,999 is below
		// 2,147,483,647), so the parseInt in ChangeNumListener cannot overflow on digits.
		numberDialog.setMaxLength(9);
		numberDialog.setValue(String.valueOf(goods.getGoodsNum()));
		numberDialog.selectAllText();
		numberDialog.show();
	}

	/**
	 * Used in edit mode: appends the list, draws a row for every entry of goodsList, then copies
	 * time, price, count and remark from purchaseRecord, which onCreate must set before calling; a
	 * null list leaves the whole form unfilled.
	 */
	private void addGoodsItems(List<Goods> list) {
		if (list != null) {
			goodsList.addAll(list);
			int size = goodsList.size();
			for (int i = 0; i < size; i++) {
				addGoodsItem(goodsList.get(i));
			}
			// The purchase time is in seconds, so it is scaled to milliseconds for Date.
			Date date = new Date(purchaseRecord.getPurchaseTime() * 1000L);
			timeView.setText(DateUtils.format(date, "yyyy/MM/dd"));
			priceEdit.setText(purchaseRecord.getPurchasePrice());
			goodsNumEdit.setText(String.valueOf(purchaseRecord.getPurchaseNum()));
			remarkEdit.setText(purchaseRecord.getPurchaseRemark());
		}
	}

	/**
	 * Sums the quantities of all selected goods, e.g. 2 and 3 give 5.
	 */
	final int addLeftBackButton() {
		int numberTotal = 0;
		int size = goodsList.size();
		for (int i = 0; i < size; i++) {
			Goods goods = goodsList.get(i);
			numberTotal += goods.getGoodsNum();
		}
		return numberTotal;
	}

	/**
	 * Adds minPrice times quantity over all goods, e.g. "12.5" × 2 plus "3" × 4 gives 37.0; a
	 * minPrice that is not a number makes parseFloat throw.
	 */
	final float getTotalPrice() {
		float priceTotal = 0;
		float price = 0;
		int size = goodsList.size();
		for (int i = 0; i < size; i++) {
			Goods goodsEntity = goodsList.get(i);
			String productPrice = goodsEntity.getMinPrice();
			price = Float.parseFloat(productPrice);
			priceTotal += price * goodsEntity.getGoodsNum();
		}
		return priceTotal;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Reacts only to a successful goods selection, replacing both the list and all rows with
		// the returned goods.
		if (resultCode == Activity.RESULT_OK && requestCode == 565) {
			goodsListLayout.setVisibility(View.VISIBLE);
			goodsListLayout.removeAllViews();
			List<Goods> goodlist = (List<Goods>) data
					.getSerializableExtra("goodsList");
			goodsList.clear();
			goodsList.addAll(goodlist);
			int size = goodsList.size();
			for (int i = 0; i < size; i++) {
				addGoodsItem(goodsList.get(i));
			}
			priceEdit.setText(String.format("", getTotalPrice()));
			// The count field is reset to the sum of the new quantities.
			goodsNumEdit.setText(String.valueOf(addLeftBackButton()));
		}
	}

	/**
	 * 商品删除按钮点击事件
	 *
	 * @ClassName: GoodsDeleteListener
	 */
	class GoodsDeleteListener implements View.OnClickListener {
		Goods goods;

		GoodsDeleteListener(Goods good) {
			this.goods = good;
		}

		@Override
		public void onClick(View v) {
			// Removes the first entry equal to this item, then removes the view that holds the
			// delete button from the list layout.
			goodsList.remove(goods);
			goodsListLayout.removeView((View) v.getParent());
		}
	}

	/**
	 * 下属的商品点击监听
	 *
	 * @ClassName: GoodsItemClickListener
	 */
	class GoodsItemClickListener implements View.OnClickListener {
		Goods goods;
		GoodsItemClickListener(Goods good) {
			this.goods = good;
		}
		@Override
		public void onClick(View v) {
			// The listener is set on the row itself, so v is the row whose tag holds the stock
			// view.
			showNumberDialog(v, goods);
		}
	}

	/**
	 * 修改商品数据
	 *
	 * @ClassName: ChangeNumListener
	 */
	class ChangeNumListener
			implements
				NumberInputDialog.Callback {
		Goods goods;
		TextView storeView;

		ChangeNumListener(Goods goods, TextView storeView) {
			this.goods = goods;
			this.storeView = storeView;
		}

		@Override
		public void callback(Dialog dialog, String number, boolean changed) {
			// An unchanged number just closes the dialog; otherwise the shared Goods object is
			// updated, its stock text is redrawn, and price and count are recomputed over the
			// whole list.
			int num = Integer.parseInt(number);
			if (num == goods.getGoodsNum()) {
				dialog.dismiss();
			} else {
				goods.setGoodsNum(num);
				storeView.setText(SpanUtils.highlight(getString(
						R.string.purchase_record_goods_store, goods
								.getGoodsNum()), AddPurchaseRecordActivity.this,
						new int[]{}));
				// Written with String.valueOf, so a total of 37 shows as "37.0".
				priceEdit.setText(String.valueOf(getTotalPrice()));
				dialog.dismiss();
				goodsNumEdit.setText(String.valueOf(addLeftBackButton()));
			}
		}
	}

	/**
	 * 获得焦点后将光标移到末尾
	 */
	class PriceFocusRunnable implements Runnable {
		@Override
		public void run() {
			// Moves the cursor to the end of the text.
			priceEdit.setSelection(priceEdit.getText().length());
		}
	}

	class GoodsNumFocusRunnable implements Runnable {
		@Override
		public void run() {
			goodsNumEdit.setSelection(goodsNumEdit.getText().length());
		}
	}

	class RemarkFocusRunnable implements Runnable {
		@Override
		public void run() {
			remarkEdit.setSelection(remarkEdit.getText().length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_purchase_record);
		titleBar = getTitleBar();
		View rightView = LayoutInflater.from(this).inflate(
				R.layout.topbar_right_textview, null);
		TextView rightTextView = (TextView) rightView
				.findViewById(R.id.topbar_right_textview);
		rightTextView.setText("");
		rightTextView.setOnClickListener(this);
		titleBar.setRightView(rightView);
		// The loading dialog is created once here and reused for each save.
		loadingDialog = LoadingDialog.create(this, "", "\u6b63\u5728\u4fdd\u5b58\u4e2d,\u8bf7\u7a0d\u5019...");

		findViewById(R.id.add_purchase_record_addgoods)
				.setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.add_purchase_record_time);
		timeView.setOnClickListener(this);
		priceEdit = (EditText) findViewById(R.id.add_purchase_record_price);
		goodsNumEdit = (EditText) findViewById(R.id.add_purchase_record_goodsnum);
		remarkEdit = (EditText) findViewById(R.id.add_purchase_record_remark);
		EditTextUtils.addInputFilter(remarkEdit, new RegexInputFilter2(""));
		goodsListLayout = (LinearLayout) findViewById(R.id.add_purchase_goodslist_layout);
		findViewById(R.id.add_purchase_more_info_layout).requestFocus();

		apiClient = new CustomerApi(this);
		Intent intent = getIntent();
		// The mode extra decides which branch below fills the page.
		type = intent.getStringExtra("type");

		customerId = intent.getIntExtra("customerid", 0);
		goodsList = new ArrayList<Goods>();
		Calendar calendar = Calendar.getInstance();
		// Reads the customer from the local database; a missing one is replaced by an empty
		// Customer so the parse below still runs.
		customer = CustomerDao.getCustomer(customerId);
		if (customer == null) {
			customer = new Customer();
		}
		try {
			// A count that is not a number falls back to 0.
			purchaseRecordsNum = Integer.parseInt(customer
					.getPurchaseRecordsNum());
		} catch (NumberFormatException e) {
			purchaseRecordsNum = 0;
		}
		if (type.equals("1")) {// 编辑进货记录
			goodsListLayout.setVisibility(View.VISIBLE);

			titleBar.setTitle("");
			purchaseRecord = (PurchaseRecord) intent
					.getSerializableExtra("record");
			// In edit mode the calendar moves to the record's time, so the date fields start
			// there; in add mode it stays at now.
			calendar.setTimeInMillis(purchaseRecord.getPurchaseTime() * 1000L);
			addGoodsItems((List<Goods>) intent.getSerializableExtra("goodsList"));
		} else if (type.equals("2")) { // 添加进货记录
			Date date = new Date();
			timeView.setText("" + DateUtils.format(date, "yyyy/MM/dd"));
			goodsListLayout.setVisibility(View.GONE);
			titleBar.setTitle("");
		}

		// Copies the chosen starting date into the fields the date dialog and the save step use.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		priceEdit.setOnFocusChangeListener(this);
		goodsNumEdit.setOnFocusChangeListener(this);
		remarkEdit.setOnFocusChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any requests this page's CustomerApi still has running.
		apiClient.cancelRequests();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only on gaining focus: the cursor move is posted to a Handler so it runs in a later pass
		// of the message loop, after the EditText finishes its own focus handling; an uptime of
		// 100 ms has already passed, so it runs as soon as the queue reaches it.
		if (hasFocus) {
			switch (v.getId()) {
				case R.id.add_purchase_record_price : {
					new Handler().postAtTime(
							new PriceFocusRunnable(), 100);
				}
					break;
				case R.id.add_purchase_record_goodsnum : {
					new Handler().postAtTime(
							new GoodsNumFocusRunnable(), 100);
				}
					break;
				case R.id.add_purchase_record_remark : {
					new Handler().postAtTime(
							new RemarkFocusRunnable(), 100);
				}
					break;
				default :
					break;
			}
		}
	}
}
