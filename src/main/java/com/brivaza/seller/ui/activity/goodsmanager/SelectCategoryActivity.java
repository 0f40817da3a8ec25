/*
 * Lets the seller pick a two-level goods category and returns that choice to the caller.
 * First-level names are sent to CategoryListActivity with request code 10. The position picked
 * there sets the first level and its children, which request code 11 then lists. Picking a second
 * level stores the pair in a recent-history list of at most six entries and finishes with both ids
 * and a slash-joined name. Categories come from CategoryLoader, saved history is drawn as rows in
 * onCreate, and hasFirstLevel gates whether the second-level list can open.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CategoryLoader;
import com.brivaza.seller.model.quickrelease.CategoryRecord;
import com.brivaza.seller.model.quickrelease.GoodsCategory;
import com.brivaza.seller.model.quickrelease.GoodsCategory.ChildCategory;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

import java.util.ArrayList;

public class SelectCategoryActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read by list position in onClick, onActivityResult and selectCategoriesFromIntent, so it
     * must be set before any of them runs.
     */
    ArrayList<GoodsCategory> categories;
    /**
     * 二级目录
     */
    ArrayList<ChildCategory> secondLevelCategories;

    TextView firstLevelView;
    TextView secondLevelView;
    private LinearLayout historyLayout;


    /**
     * Becomes true once a first level is chosen, either from the list or from the intent. Until
     * then the second-level list refuses to open.
     */
    boolean hasFirstLevel;
    /**
     * The ids are the categories' string ids parsed to int, because getId values go through
     * Integer.parseInt.
     */
    int firstLevelId;
    int secondLevelId;
    String firstLevelName;
    String secondLevelName;

    PageLayout pageLayout;
    private CategoryLoader categoryLoader;
    private ArrayList<CategoryRecord> categoryHistory;

    private void setLevelText(TextView textView, String text) {
        // Styles a level label as chosen. The unchosen second-level placeholder uses textColor_4
        // at 14f instead.
        textView.setTextColor(getResources().getColor(R.color.textColor_1));
        textView.setTextSize(16f);
        textView.setText(text);
    }

    /**
     * 按传入的类目id预先选中一级和二级目录
     */
    void selectCategoriesFromIntent() {
        // Both ids must be present, since -1 means an extra is absent. Otherwise nothing is
        // preselected.
        Intent intent = getIntent();
        int firstId = intent.getIntExtra("category_id", -1);
        int secondId = intent.getIntExtra("category_id2", -1);
        if (firstId != -1 && secondId != -1) {
            for (int i = 0; i < categories.size(); i++) {
                // The method returns after the first matching first level, so later duplicates are
                // ignored. In the inner loop the last matching child wins. If no child matches
                // secondId, the first level stays selected with no second level chosen.
                if (Integer.parseInt(categories.get(i).getId()) == firstId) {
                    firstLevelId = firstId;
                    firstLevelName = categories.get(i).getName();
                    setLevelText(firstLevelView, firstLevelName);
                    secondLevelCategories = categories.get(i).getChildren();
                    hasFirstLevel = true;
                    for (int j = 0; j < secondLevelCategories.size(); j++) {
                        if (Integer.parseInt(secondLevelCategories.get(j).getId()) == secondId) {
                            secondLevelId = secondId;
                            secondLevelName = secondLevelCategories.get(j).getName();
                            setLevelText(secondLevelView, secondLevelName);
                        }
                    }
                    return;
                }
            }
        }
    }

    private void openSecondLevelList() {
        ArrayList<String> list = new ArrayList<String>();
        // Only names are sent. The list returns a position, which indexes back into
        // secondLevelCategories, so the order must be kept.
        for (ChildCategory category : secondLevelCategories) {
            list.add(category.getName());
        }
        Intent intent = new Intent(this, CategoryListActivity.class);
        intent.putStringArrayListExtra("key_category_list", list);
        intent.putExtra("key_type", 11);
        startActivityForResult(intent, 11);
    }

    final void saveSelection() {
        // The history is null when nothing was saved before.
        if (categoryHistory == null) {
            categoryHistory = new ArrayList<CategoryRecord>();
        }
        CategoryRecord record = new CategoryRecord(firstLevelId, secondLevelId, firstLevelName, secondLevelName);
        // indexOf relies on CategoryRecord equality. A repeated pick is moved to the end. A new
        // pick on a full list drops index 0, the oldest. For example, with 6 entries and a new
        // pick, the oldest is removed and the new one appended, leaving 6.
        int index = categoryHistory.indexOf(record);
        if(index != -1) {
            categoryHistory.remove(index);
        } else {
            if(categoryHistory.size() == 6) {
                categoryHistory.remove(0);
            }
        }
        categoryHistory.add(record);
        BankCardManager.saveCategoryHistory(this, categoryHistory);

        Intent intent = new Intent();
        // Joins the two names with "/". A null name becomes "null" through String.valueOf.
        String name = new StringBuilder(String.valueOf(firstLevelName)).append("/").append(secondLevelName).toString();
        intent.putExtra("category_id", firstLevelId);
        intent.putExtra("category_id2", secondLevelId);
        intent.putExtra("category_name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    final void loadCategories() {
        // The callback receives this activity, so load results come back to it.
        CategoryLoadCallback callback = new CategoryLoadCallback(this);
        categoryLoader.load(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, such as a back press in the list, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) { // 第0级别
                // The position indexes categories. It is -1 when the list returned no position.
                int i = data.getIntExtra("key_position", -1);
                if (i != -1) {
                    firstLevelId = Integer.parseInt(categories.get(i).getId());
                    firstLevelName = categories.get(i).getName();
                    hasFirstLevel = true;
                    setLevelText(firstLevelView, firstLevelName);
                    // Changing the first level swaps in its children and resets the second-level
                    // label to its placeholder look.
                    secondLevelCategories = categories.get(i).getChildren();
                    secondLevelView.setText("二级目录");
                    secondLevelView.setTextColor(getResources().getColor(R.color.textColor_4));
                    secondLevelView.setTextSize(14f);
                }
            } else if (requestCode == 11) { // 第1级别
                // A missing position finishes without calling setResult, so the caller receives
                // RESULT_CANCELED.
                int i = data.getIntExtra("key_position", -1);
                if (i != -1) {
                    secondLevelName = secondLevelCategories.get(i).getName();
                    setLevelText(firstLevelView, secondLevelName);
                    secondLevelId = Integer.parseInt(secondLevelCategories.get(i).getId());
                    // saveSelection both sets the result and finishes.
                    saveSelection();
                } else {
                    finish();
                }
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_release_category_first_level: {
                // Builds the first-level list from every loaded category, in the same order as
                // categories.
                ArrayList<String> list = new ArrayList<String>();
                for (GoodsCategory category : categories) {
                    list.add(category.getName());
                }
                Intent intent = new Intent(this, CategoryListActivity.class);
                intent.putStringArrayListExtra("key_category_list", list);
                intent.putExtra("key_type", 10);
                startActivityForResult(intent, 10);
            }
            break;
            case R.id.quick_release_category_second_level: {
                // The second-level list needs secondLevelCategories, which exists only once a
                // first level has been chosen.
                if (hasFirstLevel) {
                    openSecondLevelList();
                } else {
                    showToast("请选择一级目录");
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new PageLayoutBuilder(this).build();
        View rootView = pageLayout.inflate(R.layout.activity_quick_release_select_category2);
        setContentView(rootView);
        // The page layout wraps the content view, and its listener is handed this activity.
        pageLayout.setPageListener(new CategoryPageListener(this));
        categoryLoader = new CategoryLoader(this);
        firstLevelView = (TextView) findViewById(R.id.quick_release_category_first_level);
        secondLevelView = (TextView) findViewById(R.id.quick_release_category_second_level);
        historyLayout = (LinearLayout) findViewById(R.id.quick_release_category_history_layout);
        getTitleBar().setTitle("商品类目");
        firstLevelView.setOnClickListener(this);
        secondLevelView.setOnClickListener(this);

        // Loading starts before the history is drawn, and the history does not depend on it.
        loadCategories();

        categoryHistory = BankCardManager.loadCategoryHistory(this);
        // Null means no history was saved, so no rows are added.
        if(categoryHistory == null) return;
        // Iterates from the end because saveSelection appends the newest pick last, so the most
        // recent pick appears at the top.
        for (int i = categoryHistory.size() - 1; i >= 0 ; i--) {
            final CategoryRecord record = categoryHistory.get(i);

            TextView textView = new TextView(this);
            textView.setText(record.toString());
            textView.setTextColor(Color.parseColor("#808080"));
            textView.setPadding(KeyboardUtil.dpToPx(this, 16f), 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(R.color.selector_shop_text1_bg);
            // Each row is 40dp tall with 16dp left padding and is followed by a 1px divider line.
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    KeyboardUtil.dpToPx(this, 40f));
            historyLayout.addView(textView, textLp);

            View line = new View(this);
            line.setBackgroundColor(getResources().getColor(R.color.line_color));
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            historyLayout.addView(line, lineLp);
            // Each listener holds its own record, so a tap reapplies that exact pair.
            textView.setOnClickListener(new CategoryRecordClickListener(this, record));
            
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the loader before the activity tears down.
        categoryLoader.release();
        super.onDestroy();
    }
    

}
