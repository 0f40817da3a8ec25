/*
 * Lists the category names passed in the intent and returns the tapped position to the caller
 * under key_position with RESULT_OK. key_type picks the title: 10 for the first level and 11 for
 * the second. Only type 11 reports a position of -1 when the user backs out.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

/**
 * 分类列表
 */
public class CategoryListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;

    ArrayList<String> categories;
    private int listType;

    @Override
    public void onBackPressed() {
        // setResult has to run before super.onBackPressed finishes the page, so the caller gets
        // RESULT_OK with -1 instead of a cancel.
        if (listType == 11) {
            Intent data = new Intent();
            data.putExtra("key_position", -1);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category_list);

        Intent intent = getIntent();
        categories = intent.getStringArrayListExtra("key_category_list");
        // Defaults to 10, so a missing key_type gives the first-level title.
        listType = intent.getIntExtra("key_type", 10);

        listView = (ListView) findViewById(R.id.goods_category_list_lv);

        // With no category list there is no adapter and no click listener, so the list stays empty
        // and no position can be returned.
        if (categories != null) {
            listView.setAdapter(new CategoryAdapter(this));
            listView.setOnItemClickListener(this);
        }

        TitleBar titleBar = getTitleBar();
        if (listType == 10) {
            titleBar.setTitle("一级目录");
        } else if (listType == 11) {
            titleBar.setTitle("二级目录");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Returns the tapped row index and closes the page in one step.
        Intent data = new Intent();
        data.putExtra("key_position", position);
        setResult(RESULT_OK, data);
        finish();
    }
}
