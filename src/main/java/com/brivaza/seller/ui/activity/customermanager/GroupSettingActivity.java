/*
 * Edits one customer grade chosen by the "groupid" extra: its name, purchase amount quota,
 * discount and whether it may browse new arrivals. onCreate fills the form from
 * CustomerDao.getGrade and loads the grade list. The discount row opens a picker with two wheels,
 * and a confirmed choice goes to onDiscountSelected, which stores it in discount. The save button
 * checks the name and amount, then calls gradeApi.saveGrade with SaveGradeCallback while
 * loadingDialog is shown. gradeApi is released in onDestroy.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.dialog.NumberRangePickerDialog;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  等级设置
 *  传入的参数为：groupid
 */
public class GroupSettingActivity extends BaseActivity implements View.OnClickListener {

    int groupId;
    private CustomerApi gradeApi = null;
    EditText nameInput = null; // 分组名称输入框
    String levelName = null;
    private EditText costPriceInput = null;//交易金额额度输入框
    TextView discountView = null;//折扣
    /**
     * 0 means no discount, and the view then shows empty text.
     */
    float discount = 0f;
    LoadingDialog loadingDialog = null; //保存中提示
    NumberRangePickerDialog<Integer, Integer> discountPicker = null;//折扣选择器
    private OptionPickerDialog dialogHelper = null;
    //浏览新品
    CheckBox browseNewArrivalBox = null;
    private List<Grade> grades = null;
    Grade grade =null;

    /**
     * In both lists each index equals its digit, so a picker index maps straight to a value.
     */
    static final List<Integer> discountIntegers = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    static final List<Integer> discountDecimals = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);

    /**
     * 折扣选择确定后更新折扣
     */
    static void onDiscountSelected(GroupSettingActivity activity, int integerIndex, int decimalIndex) {
        // Both wheels at 0 mean no discount. Otherwise the two digits are joined as text and
        // parsed; e.g. indices 8 and 5 give "8.5", which is 8.5f.
        if (integerIndex == 0 && decimalIndex == 0) {
            activity.discount = 0f;
            activity.discountView.setText("");
        } else {
            float value = Float.parseFloat(String.valueOf(discountIntegers.get(integerIndex)) + "."
                    + String.valueOf(discountDecimals.get(decimalIndex)));
            if (value > 10f) {
                activity.showToast("\u6298\u6263\u4e0d\u80fd\u5927\u4e8e10.0");
                return;
            }
            activity.discount = value;
            activity.discountView.setText(activity.getString(R.string.grade_setting_discount,
                    String.valueOf(activity.discount)));
        }
        // The picker is closed only after a value has been accepted.
        activity.discountPicker.dismiss();
    }

    /**
     * 绘制界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);

        // Created once and reused by every save.
        loadingDialog = LoadingDialog.create(this, "",
                "\u6b63\u5728\u4fdd\u5b58\u4e2d,\u8bf7\u7a0d\u5019...");
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("");
        //右上角保存按钮
        View rightView = LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
        TextView saveButton = (TextView) rightView.findViewById(R.id.topbar_right_textview);
        saveButton.setText("");
        saveButton.setOnClickListener(this);
        titleBar.setRightView(rightView);

        nameInput = (EditText) findViewById(R.id.tag_setting_tagname);
        EditTextUtils.addInputFilter(nameInput, new RegexInputFilter2(""));
        costPriceInput = (EditText) findViewById(R.id.tag_setting_cost_price);
        browseNewArrivalBox= (CheckBox) findViewById(R.id.tag_setting_brower);
        discountView = (TextView) findViewById(R.id.tag_setting_discount);
        findViewById(R.id.tag_setting_discount_layout).setOnClickListener(this);

        gradeApi = new CustomerApi(this);

        Intent intent = getIntent();
        groupId = intent.getIntExtra("groupid", 0);
        // Without a stored grade the fields stay empty and levelName stays null, so the name input
        // is not filled.
        grade = CustomerDao.getGrade(groupId);

        if (grade != null) {
            //默认等级隐藏该布局
            View filterLayout = findViewById(R.id.grade_setting_filter_layout);
            filterLayout.setVisibility(grade.getIsDefault() ? View.GONE : View.VISIBLE);

            //交易金额额度
            costPriceInput.setText(String.valueOf(grade.getPurchaseQuota()));
            levelName = grade.getLevelName();
            //浏览新品
            browseNewArrivalBox.setChecked(grade.getIsBrowseNewArrival());
            //折扣
            discount = grade.getDiscount();
            if (discount == 0) {
                discountView.setText("");
            } else {
                discountView.setText(getString(R.string.grade_setting_discount, discount));
            }

        }
        //等级名称
        if (levelName != null) {
            nameInput.setText(levelName);
            //输入框有焦点时延迟处理
            if (nameInput.isFocused()) {
                new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);
            }
        }

        //等级列表
        grades = new ArrayList<Grade>();
        // grades holds a copy of the DAO's list, so it is not null even when the DAO returns null.
        List<Grade> list = CustomerDao.getGrades(groupId);
        if (list != null) {
            grades.addAll(list);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_right_textview:{//点击保存按钮
                String name = nameInput.getText().toString().trim();
                // The name is trimmed first, so input made only of spaces counts as empty.
                if (name.length() == 0){
                    showToast("");
                    break;
                }
                String cost = costPriceInput.getText().toString().trim();
                // Text that is not a number leaves value at 0, which the next check rejects.
                // Accepted amounts are above 0 and up to 99999999.99.
                double value = 0;
                try {
                    value = Double.parseDouble(cost);
                } catch (NumberFormatException e) {
                    // 非数字按0处理
                }
                if (value <= 0.00) {
                    showToast("\u4ea4\u6613\u91d1\u989d\u4e0d\u80fd\u4e3a0");
                    break;
                }
                if (value > 99999999.99) {
                    showToast("\u4ea4\u6613\u91d1\u989d\u592a\u5927");
                    break;
                }

                loadingDialog.show();
                // The checkbox is sent as "1" or "0", and the discount as its decimal text, e.g.
                // "8.5". The amount is sent as the trimmed text that was typed, not the parsed
                // double. The callback also receives the name and the amount.
                gradeApi.saveGrade(groupId,browseNewArrivalBox.isChecked()?"1":"0",
                        name,String.valueOf(discount),cost,new SaveGradeCallback(this,name,cost));
                break;
            }
            case R.id.tag_setting_discount_layout:{//点击折扣布局
                //选择折扣
                boolean isNew = discountPicker == null;
                if (isNew) {
                    discountPicker = new NumberRangePickerDialog<Integer, Integer>(this).setTitle("")
                            .setIntegerValues(discountIntegers)
                            .setDecimalValues(discountDecimals)
                            .setSeparator(".")
                            .setOnConfirmListener(new DiscountPickerListener(this));
                }
                discountPicker.show();
                // The decimal wheel listener is attached after show(), only on first creation and
                // only when the wheel exists, so it is not added twice.
                if (isNew && discountPicker.getDecimalWheel() != null) {
                    discountPicker.getDecimalWheel().setOnChangeListener(new DecimalChangeListener(this));
                }

                // The wheels start at the current discount: 8.5 gives integer index 8 and decimal
                // index (int) 85.0 % 10 = 5.
                discountPicker.setIntegerIndex((int) discount % 11);
                discountPicker.setDecimalIndex((int) (discount * 10) % 10);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the api after super.onDestroy().
        gradeApi.release();
    }

}
