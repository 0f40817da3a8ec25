/*
 * Shows one selectable row per customer grade stored on the device for the current user, and
 * returns the chosen grade IDs. onCreate builds the rows from CustomerDao and pre-selects the IDs
 * passed in. Each row's GradeItemHolder stores its index into grades and is kept both as the row's
 * tag and in itemHolders. onClick toggles a row, or on OK joins the selected level IDs into one
 * comma-separated string.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.util.SpanUtils;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomerSelectActivity extends BaseActivity
        implements OnClickListener {

    private static final String PARAM_GRADE_IDS = "param_grade_ids";

    /**
     * The caller passes an Integer list, but the result under the same key is a comma-separated
     * String.
     */
    public static Intent newIntent(Context context, ArrayList<Integer> gradeIds) {
        Intent intent = new Intent(context, CustomerSelectActivity.class);
        intent.putIntegerArrayListExtra(PARAM_GRADE_IDS, gradeIds);
        return intent;
    }

    @ViewInject(id = R.id.select_grade_container_layout)
    private LinearLayout containerLayout;

    @ViewInject(id = R.id.select_grade_ok_button, click = true)
    private View okButton;

    private List<Grade> grades;
    private ArrayList<Integer> selectedGradeIds;
    private ArrayList<GradeItemHolder> itemHolders = new ArrayList<GradeItemHolder>();

    @Override
    public void onClick(View view) {
        // Walks the holders in row order and appends each selected grade's level ID followed by a
        // comma; for example, IDs 3 and 7 give "3,7," and then "3,7" once the trailing comma is
        // removed.
        if (view == okButton) {
            StringBuilder idBuilder = new StringBuilder();
            for (GradeItemHolder holder : itemHolders) {
                if (holder.selected) {
                    idBuilder.append(grades.get(holder.position).getLevelId()).append(',');
                }
            }
            if (idBuilder.length() > 0) {
                idBuilder.deleteCharAt(idBuilder.length() - 1);
            }
            String gradeIdsStr = idBuilder.toString();
            // An empty string means no row is selected, so the screen stays open and shows a toast
            // saying at least one level must be chosen.
            if (gradeIdsStr.length() == 0) {
                showToast("最少必须选择一个级别");
            } else {
                Intent intent = new Intent();
                intent.putExtra(PARAM_GRADE_IDS, gradeIdsStr);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // Every row except the OK button has its GradeItemHolder as its tag.
            GradeItemHolder holder = (GradeItemHolder) view.getTag();
            holder.toggle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list of IDs must be present, because contains is called on it for every grade below.
        selectedGradeIds = getIntent().getIntegerArrayListExtra(PARAM_GRADE_IDS);
        grades = CustomerDao.getGrades(AppSession.getInstance().getUser().getUid());
        getTitleBar().setTitle("选择可见客户");
        setContentView(R.layout.activity_goods_detail_customer);

        LayoutInflater service = LayoutInflater.from(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 1);
        for (int i = 0; i < grades.size(); i++) {
            if (i > 0) {
                View line = new View(this);
                line.setBackgroundColor(getResources().getColor(R.color.line_color));
                containerLayout.addView(line, params);
            }
            View itemView = service.inflate(R.layout.item_select_grade, containerLayout, false);
            containerLayout.addView(itemView);

            // The index i is kept in the holder so that onClick can find the matching entry in
            // grades.
            GradeItemHolder holder = new GradeItemHolder(itemView, i);
            itemView.setTag(holder);
            itemView.setOnClickListener(this);
            itemHolders.add(holder);

            Grade grade = grades.get(i);
            boolean selected = selectedGradeIds.contains(grade.getLevelId());
            CharSequence levelName;
            // For the default grade, the level name is put in front of a colored span before being
            // set.
            if (grade.getIsDefault()) {
                levelName = SpanUtils.colorText(this, "", R.color.textColor_3)
                        .insert(0, grade.getLevelName());
            } else {
                levelName = grade.getLevelName();
            }
            holder.nameView.setText(levelName);
            // A degree of 0 hides the level icon; any other value chooses the drawable level to
            // show.
            if (grade.getDegree() == 0) {
                holder.levelView.setVisibility(View.GONE);
            } else {
                holder.levelView.setImageLevel(grade.getDegree());
            }
            // Rows start unselected, so one toggle marks the IDs passed in by the caller.
            if (selected) {
                holder.toggle();
            }
        }
    }
}
