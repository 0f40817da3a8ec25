/*
 * Edits the seller's customer grades as five fixed slots, degrees 0 to 4. onCreate merges the
 * grades passed under "GRADE_LIST" into those slots and fills the gaps with empty grades.
 * addLeftBackButton then builds the title bar button and a scrolling list whose rows come from a
 * GradeAdapter over the same list. saveGrades validates through the adapter and posts the
 * non-default grades as JSON. Pressing back first asks for confirmation before leaving.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.google.gson.Gson;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

@PageAnalytics
public class EditGroupActivity extends BaseActivity
{
    CustomerApi customerApi = null;
    /**
     * After onCreate this always holds five entries, and each entry's index equals its degree.
     */
    List<Grade> grades;
    /**
     * Created in addLeftBackButton and shown by saveGrades, so it must exist before any save.
     */
    LoadingDialog loadingDialog;
    private LinearLayout listLayout = null;
    GradeAdapter gradeAdapter = null;
    /**
     * Names given to the empty grades, one per degree and indexed by degree.
     */
    private static final String[] levelNames = new String[] {"",
            "", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 设置键盘状态
        customerApi = new CustomerApi(this);
        // 获取原始等级数据
        List<Grade> oldGrades = (List<Grade>) getIntent().getSerializableExtra("GRADE_LIST");
        // A missing list gives five empty grades.
        if (oldGrades == null)
        {
            oldGrades = new ArrayList<Grade>();
        }
        String uid = AppSession.getInstance().getUser().getUid();
        grades = new ArrayList<Grade>();
        // 按等级0到4依次创建
        for (int i = 0; i < 5; i++)
        {
            // 经查找对应有真数据则加载
            for (Grade grade : oldGrades)
            {
                // Only the first grade with a given degree is used. Later duplicates, and degrees
                // outside 0 to 4, are dropped.
                if (grade.getDegree() == i)
                {
                    grades.add(grade);
                    break;
                }
            }
            // 若没有则创建一个空的
            if (grades.size() == i + 1)
            {
                continue;
            }

            // Reached only when no passed grade has degree i. Example: passed degrees 1 and 3 give
            // empty 0, passed 1, empty 2, passed 3, empty 4.
            Grade grade = new Grade();
            grade.setCurrLoggedUserId(uid);
            grade.setLevelName(levelNames[i]);
            grade.setDiscount("0");
            grade.setIsDefault(i == 0 ? 0 : 1);// 只有等级0为0，其余都为1
            grade.setDegree(i);
            grade.setIsOpen(0);
            grades.add(grade);
        }
        // Called only after the list is complete, because the adapter and its rows are built from
        // it.
        addLeftBackButton();
    }

    /**
     * 校验通过后提交非默认等级
     */
    static void saveGrades(EditGroupActivity activity)
    {
        // Nothing is sent when the adapter's validation fails.
        if (activity.gradeAdapter.validate())
        {
            ArrayList<Grade> list = new ArrayList<Grade>();
            for (Grade grade : activity.grades)
            {
                // Grades whose getIsDefault is true are left out of the request.
                if (!grade.getIsDefault())
                {
                    list.add(grade);
                }
            }
            String json = new Gson().toJson(list);
            // The wait dialog is shown before the request, and the reply goes to a
            // SaveGradesCallback.
            activity.loadingDialog.show();
            activity.customerApi.updateGrades(json, new SaveGradesCallback(activity));
        }
    }

    /**
     * Builds the whole screen, not only the title bar. It sets the title, adds the right-hand text
     * whose clicks go to TopBarRightClickListener, creates the loading dialog, and replaces the
     * content with a scroll view of grade rows.
     */
    private void addLeftBackButton()
    {
        TitleBar topbar = getTitleBar();
        topbar.setTitle("");
        TextView right = new TextView(this);
        right.setText("");
        right.setTextAppearance(this, R.style.TopBar_Menu);
        right.setGravity(Gravity.CENTER);
        topbar.addRightView(right);
        right.setOnClickListener(new TopBarRightClickListener(this));
        loadingDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));

        // 布局
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        /** 分割块参数 */
        LinearLayout.LayoutParams divider_param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtil.dpToPx(this, 12.0F));
        ScrollView scrollView = new ScrollView(this);
        int bgColor = getResources().getColor(R.color.bg_color2);
        scrollView.setBackgroundColor(bgColor);// 背景色
        // The content view is built in code from a ScrollView instead of a layout resource.
        setContentView(scrollView);
        scrollView.setOnTouchListener(new GroupTouchListener(this));
        listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(0xFFFFFFFF);// 白色
        scrollView.addView(listLayout, param);

        gradeAdapter = new GradeAdapter(this, grades);

        // 生成视图
        for (int i = 0; i < grades.size(); i++)
        {
            // Dividers go only between rows, so five rows get four 12 dp gaps.
            if (i > 0)
            {
                View divider = new View(this);
                divider.setBackgroundColor(bgColor);
                listLayout.addView(divider, divider_param);
            }
            // Each row view is created fresh, with no recycled view.
            View detail = gradeAdapter.getView(i, null, listLayout);
            listLayout.addView(detail, param);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back does not close the screen directly; the discard choice is handled by a
        // DiscardDialogListener.
        ConfirmDialog dialog = new ConfirmDialog(this, "要放弃保存吗？");
        dialog.setOnConfirmListener(new DiscardDialogListener(this));
        dialog.show();

    }

    @Override
    protected void onDestroy()
    {
        // The API object is released before the base class tears down.
        customerApi.destroy();
        super.onDestroy();
    }

}
