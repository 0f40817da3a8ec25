/*
 * Full-screen image browser: reads a list of image paths and a start position from the launching
 * intent, builds a ViewPager as the whole content view, and pages through the list with an
 * ImagePagerAdapter starting at that position.
 */
package com.brivaza.sellerbuyer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivaza.framework.ResourceIds;

import java.util.ArrayList;

/**
 * 图片浏览Activity，支持左右滑动查看全部图片
 * <p/>
 * 支持参数的传入
 *
 */
public class ImageBrowseActivity extends Activity {

    public static final int BASE_ID = ImageBrowseActivity.class.hashCode();

    public static final int RESULT_ID = BASE_ID + 1;

    protected ViewPager viewPager = null;

    /**
     * 当前图片路径列表
     */
    protected ArrayList<String> imageList = null;

    /**
     * 当前图片位置
     */
    protected int currentIndex = 0;

    /**
     * 适配器
     */
    protected ImagePagerAdapter adapter;

    protected View createViewPager() {
        viewPager = new ViewPager(this);
        viewPager.setBackgroundResource(ResourceIds.image_browse_background);
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty list closes the activity at once. A start index outside the list
        // falls back to 0; for example, current_item 5 with 3 images opens the first one.
        imageList = getIntent().getStringArrayListExtra("image_list");
        if (imageList == null || imageList.isEmpty())
            finish();
        else {
            currentIndex = getIntent().getIntExtra("current_item", 0);
            if (currentIndex < 0 || currentIndex >= imageList.size())
                currentIndex = 0;
            // createViewPager must assign viewPager, since the adapter and start item are set on
            // that field right after, so overrides need to keep that.
            setContentView(createViewPager());
            adapter = new ImagePagerAdapter(this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
        }
    }
}
