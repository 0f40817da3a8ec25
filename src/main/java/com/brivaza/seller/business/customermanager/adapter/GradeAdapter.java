/*
 * Binds the customer grades as selectable rows. Each row shows the grade name, marked when it is
 * the default, its level icon, and a customer count read from SellerDao. Checkbox clicks go
 * through a GradeCheckClickListener. That listener writes the new state into the Grade held as the
 * box's tag and then tells the GradeSelectListener. With mode "push_newstyle" only active
 * customers are counted; with any other mode all customers of the level are counted.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Grade;

import java.util.List;

/**
 * 顾客分组的适配器
 */
public class GradeAdapter extends BaseAdapter {

	/** 上下文 */
	private Context context = null;
	/** 分组信息 */
	private List<Grade> grades = null;

	/** 打气筒 */
	private LayoutInflater inflater = null;

	/**
	 * Indexed by getDegree(). Degrees 1 to 4 map to the level icons, slot 0 holds 0, and any
	 * degree outside 0 to 4 throws.
	 */
	private static final int[] gradeIcons = new int[] { 0,
			R.drawable.icon_grade_level1, R.drawable.icon_grade_level2,
			R.drawable.icon_grade_level3, R.drawable.icon_grade_level4 };

	final GradeSelectListener listener;
	private String mode = "push_newstyle"; // 在有的界面中 显示分组人数的时候只选择有效客户
	/**
	 * 有参构造
	 */
	public GradeAdapter(Context context, List<Grade> grades,String mode,
			GradeSelectListener listener) {
		super();
		this.context = context;
		this.grades = grades;
		this.mode = mode;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listener = listener;
	}

	/**
	 * 获取分组详情
	 */
	public Grade getGrade(int position) {
		return grades.get(position);
	}

	@Override
	public int getCount() {
		return grades.size();
	}

	@Override
	public Object getItem(int position) {
		return getGrade(position);
	}

	@Override
	public long getItemId(int position) {
		// Always 0; rows are told apart by position only.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final Grade grade = grades.get(position);
		GradeViewHolder tag;
		if (view == null) {
			tag = new GradeViewHolder();
			view = inflater
					.inflate(R.layout.item_customer_editgroup, null);
			tag.selectBox = (CheckBox) view
					.findViewById(R.id.customer_select_grade);
			tag.shopName = (TextView) view.findViewById(R.id.customer_shopname);
			tag.peopleNum = (TextView) view
					.findViewById(R.id.customer_edit_group_people_num);
			tag.levelIcon = (ImageView) view
					.findViewById(R.id.customer_edit_group_grade_level);
			tag.tagName = (EditText) view
					.findViewById(R.id.tag_setting_tagname);
			tag.openLayout = (LinearLayout) view.findViewById(R.id.isOpen);
			view.setTag(tag);
		} else {
			tag = (GradeViewHolder) view.getTag();
		}

		tag.position = position;
		String gradeName = grade.getLevelName();
		if(grade.getIsDefault()){
			// The default grade gets a suffix marking it as default, and the same text goes to
			// both the label and the edit field.
			gradeName = gradeName+"（默认等级）";
		}
		tag.shopName.setText(gradeName);
		tag.tagName.setText(gradeName);
		tag.levelIcon.setImageResource(gradeIcons[grade.getDegree()]);
		// The expandable section is always hidden in this list.
		tag.openLayout.setVisibility(View.GONE);

		tag.selectBox.setButtonDrawable(R.drawable.selector_checkbox);
		// Checked state comes from the grade on every bind, so a selection survives row recycling.
		tag.selectBox.setChecked(grade.isSelected());
		// The grade rides on the box as its tag, so the click listener needs no position.
		tag.selectBox.setTag(grade);
		tag.selectBox.setOnClickListener(new GradeCheckClickListener(this));

		// Runs a database count on every bind, on the calling thread.
		long count = "push_newstyle".equals(mode) ? SellerDao.countActiveCustomersByLevel(grade.getLevelId()) :SellerDao.countCustomersByLevel(grade.getLevelId());

		tag.peopleNum.setText(context.getString(R.string.grade_people_num,
				String.valueOf(count )));

		return view;
	}
}
