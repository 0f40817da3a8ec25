/*
 * Backs the editable grade list. Each row shows a grade's name, icon, customer count, open switch,
 * purchase quota and discount, and edits are written back into the shared Grade objects. Each row
 * keeps a GradeItemHolder whose position indexes the grades list. The switch, the discount area
 * and the quota field carry that holder as their tag, so small listener classes can call back into
 * toggleOpen and showDiscountPicker. Quota and discount edits are checked against the nearest open
 * grades on either side, and validateInputs re-checks every bound row.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.customermanager.Grade;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类用于顾客管理的顾客界面的分组列表中编辑，分组信息的展示列表
 */
public class GradeEditAdapter extends BaseAdapter {

    private Context context = null;
    private List<Grade> grades = null;
    /**
     * Holders handed out by getView, walked by validateInputs. Every getView call appends one, so
     * the same holder can appear more than once.
     */
    private List<GradeItemHolder> rows = null;
    private LayoutInflater inflater = null;
    /**
     * Buffer of the 100 picker entries, rebuilt on each showDiscountPicker call.
     */
    private ArrayList<DiscountLabel> options = new ArrayList<>();
    /**
     * Filter passed to the neighbour searches when checking purchase quotas.
     */
    private GradeFilter openFilter = new PurchaseQuotaFilter(this);
    /**
     * Filter passed to the neighbour searches when checking discounts.
     */
    private GradeFilter purchasableFilter = new DiscountFilter(this);
    /**
     * Red used by buildDiscountHint for out-of-range warnings, read once from resources.
     */
    int textColor;

    /**
     * Indexed by getDegree(). Entries 1 to 4 are the level icons, slot 0 holds 0, and degrees
     * outside 0 to 4 throw.
     */
    private static final int[] gradeIcons = new int[]{0,
            R.drawable.icon_grade_level1, R.drawable.icon_grade_level2,
            R.drawable.icon_grade_level3, R.drawable.icon_grade_level4};

    public GradeEditAdapter(Context context, List<Grade> grades) {
        super();
        this.context = context;
        this.grades = grades;
        this.rows = new ArrayList<>();
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.textColor = this.context.getResources().getColor(R.color.brivaza_red);
    }

    /**
     * Scans from position-1 down to index 1 for the closest grade that is open and passes the
     * filter; a null filter accepts any open grade. Index 0 is never examined, and null means no
     * grade matched. For example, position 3 checks index 2, then index 1.
     */
    private Grade findPreviousOpen(int position, GradeFilter filter) {
        for (int i = position - 1; i > 0; --i) {
            Grade grade = grades.get(i);

            if (grade.getIsOpen() && (filter == null || filter.matches(grade))) {
                return grade;
            }
        }

        return null;
    }

    @SuppressLint("DefaultLocale")
    final CharSequence buildDiscountHint(int discount, int high, int low) {
        if (discount > high) {
            return TextColorUtil.colorText(String.format("折扣应小于上一级别的%1$.1f", (high + 1) / 10.0F), textColor);
        }

        if (discount < low) {
            return TextColorUtil.colorText(String.format("折扣应大于下一级别的%1$.1f", (low - 1) / 10.0F), textColor);
        }

        return "商品折扣";
    }

    final void setDiscountText(TextView tv, float discount) {
        // A value that rounds to 10.0 (10.0 times 10 is 100) shows the no-discount text; any other
        // value shows the raw float, so 8.5 shows "8.5".
        if (Math.round(discount * 10) == 100) {
            tv.setText("不打折");
        } else {
            tv.setText(String.valueOf(discount));
        }
    }

    /**
     * Updates the switch icon and quota row, then flips the grade's flag. setIsOpen takes 1 or 0,
     * while getIsOpen yields a boolean.
     */
    final void toggleOpen(GradeItemHolder holder) {
        final int position = holder.position;
        Grade grade = grades.get(position);

        if (!grade.getIsOpen()) {
            updateOpenState(holder, true);
            grade.setIsOpen(1);
        } else {
            updateOpenState(holder, false);
            grade.setIsOpen(0);
        }
    }

    /**
     * Only the views change here; the caller updates the grade.
     */
    private void updateOpenState(GradeItemHolder holder, boolean isOpen) {
        holder.checkBox
                .setButtonDrawable(isOpen ? R.drawable.icon_switch_on
                        : R.drawable.icon_switch_off);

        holder.quotaLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * Mirrors findPreviousOpen in the upward direction, checking indices position+1 through 4. get
     * runs for each of them, so the list is expected to hold at least five grades.
     */
    private Grade findNextOpen(int position, GradeFilter filter) {
        for (int i = position + 1; i < 5; ++i) {
            Grade grade = grades.get(i);

            if (grade.getIsOpen() && (filter == null || filter.matches(grade))) {
                return grade;
            }
        }

        return null;
    }

    /**
     * Stores the typed quota only if it lies strictly between the quotas of the nearest open
     * grades before and after it. A rejected value shows a toast and leaves the grade unchanged.
     * For example, with neighbours at 1000 and 5000, both 1000 and 5000 are refused and 3000 is
     * saved. Blank input returns silently, and non-numeric text makes parseInt throw.
     */
    final void saveQuota(GradeItemHolder holder) {
        final int position = holder.position;
        String inputText = holder.quotaInput.getText().toString().trim();

        if (inputText.length() == 0) {
            return;
        }

        int quota = Integer.parseInt(inputText);
        Grade previousGrade = findPreviousOpen(position, openFilter);
        if (previousGrade != null) {
            int pq = previousGrade.getPurchaseQuota();
            if (quota <= pq) {
                ToastUtil.show(context, "该级别交易金额不能低于上一级别交易金额 ¥" + pq);
                return;
            }
        }

        Grade nextGrade = findNextOpen(position, openFilter);
        if (nextGrade != null) {
            int pq = nextGrade.getPurchaseQuota();
            if (quota >= pq) {
                ToastUtil.show(context, "该级别交易金额不能高于下一级别交易金额 ¥" + pq);
                return;
            }
        }

        // The setter takes the text; the comparisons above read quotas back through the int
        // getter.
        grades.get(position).setPurchaseQuota(inputText);
    }

    /**
     * Opens a wheel of discounts from 10.0 down to 0.1 (values 100 to 1, in tenths) for grades at
     * indices 1 to 4. The range is bounded by the nearest open neighbours that pass
     * purchasableFilter: one below the previous grade's value and one above the next grade's
     * value.
     */
    final void showDiscountPicker(GradeItemHolder holder) {
        final int position = holder.position;
        Grade grade = grades.get(position);

        // Only indices 1 to 4 get a picker; the get above still runs before this guard.
        if (position < 1 || position >= 5 || grade == null) {
            return;
        }

        Grade previousGrade;
        int high = 100;
        previousGrade = findPreviousOpen(position, purchasableFilter);
        if (previousGrade != null) {
            // For example, a previous discount of 9.0 gives 90-1 = 89 as the highest allowed
            // value.
            high = Math.round(previousGrade.getDiscount() * 10) - 1;
        }

        int low = 1;
        Grade nextGrade = findNextOpen(position, purchasableFilter);
        if (nextGrade != null) {
            // For example, a next discount of 7.0 gives 71 as the lowest, so the picker allows 71
            // to 89.
            low = Math.round(nextGrade.getDiscount() * 10) + 1;
        }

        options.clear();
        for (int i = 100; i > 0; --i) {
            // Each entry's index equals 100 minus its value; values outside low..high get true as
            // the flag.
            options.add(new DiscountLabel(this, i, i < low || i > high));
        }
        // Truncates to tenths; a grade whose discount is 0 starts at high.
        int discount = (int) (grade.getDiscount() * 10);
        discount = discount == 0 ? high : discount;


        SingleWheelDialog2<DiscountLabel> dialog = new SingleWheelDialog2<DiscountLabel>(context);
        // setCurrentItem(100 - discount) selects the entry holding that value, so 85 selects index
        // 15. The title warns if the starting value is out of range.
        dialog.setItems(options).setTitleText(buildDiscountHint(discount, high, low))
                .setCurrentItem(100 - discount).setVisibleItems(5);


        // The callback gets the bounds, the dialog, the grade and the row holder.
        dialog.setCallback(new DiscountInputCallback(this, low, high, dialog, grade, holder));

        dialog.show();

        // The scrolling listener gets the same high and low bounds as the title.
        dialog.getWheelView().addScrollingListener(new DiscountWheelListener(this, dialog, high, low));
    }

    public Grade getGrade(int position) {
        return grades.get(position);
    }

    /**
     * 验证各等级的名称、交易额度和折扣
     */
    public boolean validateInputs() {
        // Stops at the first failure, shows a toast and returns false. Default and closed grades
        // are skipped, and name and quota are copied into each grade as they pass.
        for (GradeItemHolder holder : rows) {
            final Grade grade = grades.get(holder.position);

            if (grade.getIsDefault() || !grade.getIsOpen()) {
                continue;
            }
            // 验证等级名称
            String discount = holder.discountInput.getText().toString().trim();
            // The text checked here comes from discountInput, the view bound to
            // tag_setting_tagname, which getView fills with the grade name.
            if (TextUtils.isEmpty(discount)) {
                ToastUtil.show(context, "等级名称不能为空");
                return false;
            } else {
                grade.setLevelName(discount);
            }

            String quota = holder.quotaInput.getText().toString().trim();
            // Only the exact text "0" is refused here; text such as "00" passes this test and is
            // caught by quotaInt == 0 below.
            if (TextUtils.isEmpty(quota) || "0".equals(quota)) {
                ToastUtil.show(context, "满级交易金额不能为空，并且不能为0!");
                return false;
            }
            int quotaInt = Integer.parseInt(quota);
            Grade previousGrade = findPreviousOpen(holder.position, openFilter);
            // The quota must be strictly greater than that of the nearest previous open grade that
            // passes openFilter.
            if ((previousGrade != null && quotaInt <= previousGrade
                    .getPurchaseQuota()) || quotaInt == 0) {
                ToastUtil.show(context, "满级交易金额应该递增，并且不能为0.0!");
                return false;
            }
            // Saved before the discount check, so a grade keeps its new quota even if validation
            // then fails on the discount.
            grade.setPurchaseQuota(quota);

            previousGrade = findPreviousOpen(holder.position, purchasableFilter);
            // Discounts must strictly decrease: 9.0 after 9.0 fails.
            if (previousGrade != null && grade.getDiscount() >= previousGrade.getDiscount()) {
                ToastUtil.show(context, "商品折扣应该递减");
                return false;
            }
        }

        return true;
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
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Binds one row and records its holder. The position is refreshed on every bind, so tags
        // and listeners on a recycled view act on the grade it now shows.
        GradeItemHolder holder;
        final Grade grade = grades.get(position);

        if (view == null) {
            holder = new GradeItemHolder();
            view = inflater.inflate(R.layout.item_customer_editgroup, null);
            holder.checkBox = (CheckBox) view.findViewById(R.id.customer_select_grade);
            holder.nameText = (TextView) view.findViewById(R.id.customer_shopname);
            holder.levelText = (TextView) view.findViewById(R.id.customer_edit_group_people_num);
            holder.avatar = (ImageView) view.findViewById(R.id.customer_edit_group_grade_level);
            holder.discountInput = (EditText) view.findViewById(R.id.tag_setting_tagname);
            holder.quotaInput = (EditText) view.findViewById(R.id.tag_setting_cost_price);
            holder.discountLabel = (TextView) view.findViewById(R.id.tag_setting_discount);
            holder.topLayout = (LinearLayout) view.findViewById(R.id.tag_setting_discount_layout);
            holder.bottomLayout = (LinearLayout) view.findViewById(R.id.grade_setting_filter_layout);
            holder.quotaLayout = (LinearLayout) view.findViewById(R.id.isOpen);
            view.setTag(holder);
        } else {
            holder = (GradeItemHolder) view.getTag();
        }
        rows.add(holder);
        holder.position = position;
        String gradeName = grade.getLevelName();
        if (grade.getIsDefault()) {
            gradeName = gradeName + "（默认等级）";
        }

        holder.nameText.setText(gradeName);
        holder.discountInput.setText(gradeName);
        holder.avatar.setImageResource(gradeIcons[grade.getDegree()]);


        // Default grades hide the switch and the quota row; other grades follow their open flag.
        if (grade.getIsDefault()) {
            holder.quotaLayout.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            updateOpenState(holder, grade.getIsOpen());
        }

        // Each clickable view carries the holder as its tag, so the listener classes can find the
        // row without capturing a position.
        holder.checkBox.setTag(holder);
        holder.checkBox.setOnClickListener(new GradeToggleClickListener(this));
        setDiscountText(holder.discountLabel, grade.getDiscount());
        holder.topLayout.setTag(holder);
        holder.topLayout.setOnClickListener(new GradeDiscountClickListener(this));

        // The quota field shows the int form, and its focus listener receives this adapter.
        holder.quotaInput.setText(String.valueOf(grade.getPurchaseQuota()));
        holder.quotaInput.setTag(holder);
        holder.quotaInput.setOnFocusChangeListener(new ViewHolderFocusListener(this));

        // Queries the customer count for this level on every bind.
        Long peopleCount = SellerDao.countCustomersByLevel(grade.getLevelId());
        holder.levelText.setText(context.getString(R.string.grade_people_num, String.valueOf(peopleCount)));
        return view;
    }
}
