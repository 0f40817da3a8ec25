/*
 * Full-screen image viewer that pages through a list of image URLs. createIntent packs the list
 * and a start index into extras, and onCreate reads them back. An empty or missing list closes the
 * screen at once. Otherwise the index is checked and an ImagePagerAdapter is attached to a
 * ViewPager. The adapter reads imageList and finishes the activity on tap.
 */
package com.brivaza.sellerbuyer.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.brivaza.sellerbuyer.ColorRes;
import com.brivaza.sellerbuyer.ViewIds;

import java.util.ArrayList;

public class BaseImageBrowseActivity extends Activity {

    /**
     * View.setTag(int, Object) needs resource ids as keys, so two existing view ids are reused as
     * tag keys for the image list and the clicked position.
     */
    public final static int tagImageList = ViewIds.action_bar;
    public final static int tagPosition = ViewIds.action_bar_title;

    public static Intent createIntent(Context context,ArrayList<String>urlList,int current) {
        Intent intent = new Intent(context, BaseImageBrowseActivity.class);
        intent.putStringArrayListExtra("image_list", urlList);
        intent.putExtra("current_item", current);
        return intent;
    }
    protected ViewPager viewPager = null;
    protected ArrayList<String> imageList = null;
    protected ImagePagerAdapter adapter;
    protected int currentIndex = 0;

    /**
     * onCreate uses viewPager right after this call, so an override must assign viewPager as well
     * as return a view.
     */
    protected View createContentView() {
        viewPager = new ViewPager(this);
        viewPager.setBackgroundResource(ColorRes.black);
        return viewPager;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, which is why it comes ahead of the extras check and
        // the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        imageList = getIntent().getStringArrayListExtra("image_list");
        if (imageList == null || imageList.isEmpty()) {
            finish();
        } else {
            currentIndex = getIntent().getIntExtra("current_item", 0);
            // An index outside the list falls back to the first image. For example, with 3 images
            // and current_item 5, the pager opens at index 0.
            if (currentIndex < 0 || currentIndex >= imageList.size()) {
                currentIndex = 0;
            }
            setContentView(createContentView());
            adapter = new ImagePagerAdapter(this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        }
    }

}
