/*
 * Category picker for the release screens: it loads the category list, shows it in a two-level
 * list view, and on a choice returns the joined name plus both ids to the caller. The page layout
 * switches among loading, content and error states, and retry reloads the list.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.api.RequestManager;
import com.brivaza.seller.model.quickrelease.GoodsCategory;
import com.brivaza.seller.model.quickrelease.GoodsSubcategory;
import com.brivaza.sellerbuyer.http.HttpRequest;
import com.brivaza.sellerbuyer.http.RequestListener;
import com.brivaza.sellerbuyer.ui.ContentLayout;
import com.brivaza.sellerbuyer.ui.ContentLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.view.MultiListView;

import java.util.ArrayList;

/**
 * 功能描述 :快速上款选择分类
 *
 */
public class SelectCategoryActivity extends BaseActivity {

    private RequestManager categoryLoader;

    MultiListView categoryListView;

    ContentLayout pageLayout;

    ArrayList<GoodsCategory> categories;

    /**
     * On success, stores the list for later lookup by parentIndex and shows it; on error, shows a
     * toast and the error page, whose retry calls this method again.
     */
    final void loadCategories() {
        categoryLoader.requestCategories(new RequestListener<GoodsCategory>() {

            @Override
            protected void onSuccess(ArrayList<GoodsCategory> response) {
                categories = response;
                categoryListView.setCategories(response);
                categoryListView.setVisibility(View.VISIBLE);
                pageLayout.showContent();
            }

            @Override
            protected boolean onError(HttpRequest request, boolean isNetworkError, int errorCode, String... params) {
                Toast.makeText(SelectCategoryActivity.this, "网络出问题了喵!", Toast.LENGTH_SHORT).show();
                pageLayout.showError();
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryLoader = new RequestManager(this);
        pageLayout = new ContentLayoutBuilder(this).build();
        setContentView(pageLayout.inflateContent(R.layout.activity_quick_release_select_category));
        pageLayout.setOnRetryListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading state itself, because loadCategories does not.
                pageLayout.showLoading();
                loadCategories();
            }
        });
        getActionBarHelper().setTitle("选择分类");
        categoryListView = (MultiListView) findViewById(R.id.quick_release_select_category_listview);
        categoryListView.setOnSelectedListener(new MultiListView.OnSelectedListener() {
            @Override
            public void onSelected(View view, int parentIndex, int subIndex, GoodsSubcategory subCategory) {
                // Uses the list stored on success; the list is only shown after that, so
                // categories is set by the time a choice is made. The name is parent and sub
                // joined with " - ", e.g. "A - B", and the ids go out as category_id and
                // category_id2.
                GoodsCategory category = categories.get(parentIndex);
                String categoryName = category.getCatName() + " - " + subCategory.getSubcategoryName();
                int categoryId = category.getCatId();
                int secondCategoryId = subCategory.getSubcategoryId();
                setResult(RESULT_OK, new Intent().putExtra("category_name", categoryName).putExtra("category_id", categoryId).putExtra("category_id2", secondCategoryId));
                finish();
            }
        });


        loadCategories();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still pending from this screen before teardown.
        categoryLoader.cancelAll();
        super.onDestroy();
    }

}
