/*
 * Lets the user assemble a list of color/size entries and hand it back to the caller. onCreate
 * reads the incoming list, category id and unit from the intent, and shows the list through
 * ColorSizeAdapter. The add row starts AddColorAndSizeActivity for a result, and each returned
 * entry is appended. Tapping an entry opens SizeDetialActivity. The top-bar "完成" text returns the
 * whole list and closes the screen.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.quickrelease.ColorSizeModel;
import com.brivaza.sellerbuyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;

import java.util.ArrayList;

/**
 * 颜色尺寸选择类
 */
public class SelectColorAndSizeActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * The list that every handler shares: the adapter renders it, add results are appended to it,
	 * and the finish click returns it whole. onCreate replaces it with the intent's list, or with
	 * an empty list when none was passed.
	 */
	ArrayList<ColorSizeModel> colorSizes = new ArrayList<ColorSizeModel>();
	private ListView listView;
	ColorSizeAdapter adapter;
	int categoryId;
	String unit;
	int editIndex;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, so a cancelled add screen leaves the list untouched. Request
		// code 1 matches the add request started in onClick.
		if (resultCode == -1) {
			if (requestCode == 1) {
				ColorSizeModel object = data.getParcelableExtra("object");
				colorSizes.add(object);
				adapter.notifyDataSetChanged();
			} else if (requestCode == 2) {//修改数据返回的，覆盖 colorSizes 中对应位置的数据
				ColorSizeModel object = data.getParcelableExtra("object");
				colorSizes.set(editIndex, object);
				adapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Any other clicked view falls into the else branch. The top-bar text view built in
		// onCreate is registered with this listener and has no such id, so tapping it returns the
		// list.
		if (v.getId() == R.id.quick_release_add_color_size_layout) {
			Intent intent = new Intent(this, AddColorAndSizeActivity.class);
			intent.putExtra("category_id", categoryId);
			intent.putExtra("objects", colorSizes);
			intent.putExtra("param1", unit);
			startActivityForResult(intent, 1);
		} else { // setResult
			Intent data = new Intent();
			data.putExtra("object", colorSizes);
			// The result carries the list under "object", the same key onCreate reads its input
			// from, so the caller can pass the result straight back in next time.
			setResult(-1, data);
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_release_select_color_size);
		TopBarHelper actionBarHelper = getActionBarHelper();
		actionBarHelper.setTitle("颜色/尺寸");
		TextView rightOperate = new TextView(this);
		rightOperate.setGravity(Gravity.CENTER);
		rightOperate.setTextAppearance(this, R.style.TopBar_Menu);
		rightOperate.setText("完成");
		rightOperate.setOnClickListener(this);
		actionBarHelper.setRightView(rightOperate);
		// getParcelableArrayListExtra returns null when the extra is absent; the null check below
		// swaps in an empty list so the adapter and the add flow always have a list.
		colorSizes = getIntent().getParcelableArrayListExtra("object");
		categoryId = getIntent().getIntExtra("category_id", 0);
		unit = getIntent().getStringExtra("param1");
		// The unit defaults to "件" when it is missing or empty. It is forwarded to both the add
		// screen and the detail screen.
		if (TextUtils.isEmpty(unit)) {
			unit = "件";
		}
		if (colorSizes == null) {
			colorSizes = new ArrayList<ColorSizeModel>();
		}
		listView = (ListView) findViewById(R.id.quick_release_listview);
		// adapter must be assigned here, before any result arrives, because onActivityResult calls
		// notifyDataSetChanged on it.
		listView.setAdapter(adapter = new ColorSizeAdapter(this));
		listView.setOnItemClickListener(this);
		findViewById(R.id.quick_release_add_color_size_layout)
				.setOnClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The detail screen is started without requesting a result, so nothing done there comes
		// back into colorSizes.
		Intent intent = new Intent(this, SizeDetialActivity.class);
		intent.putExtra("object", colorSizes.get(position));
		intent.putExtra("param1", unit);
		startActivity(intent);
	}
}
