/*
 * Builds intents for an image viewer and fills its ViewPager-based content, adding a row of dot
 * indicators when there are two or more images. The static createIntent methods put the path list
 * under "image_list" and the start index under "current_item". setClickToBrowse stores the list
 * and index as view tags and attaches a ThumbnailClickListener, which reads them on click and
 * starts this activity. imageList, currentIndex, viewPager and the tag keys are inherited from
 * BaseImageBrowseActivity.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.ui.activity.base.BaseImageBrowseActivity;

import java.util.ArrayList;

/**
 * 类    名：ImageBrowseActivity
 * 功能简介：浏览图片，可以设置浏览图片的URL地址
 */
public class ImageBrowseActivity extends BaseImageBrowseActivity {

    /**
     * 从某一个Context中，启动查看单张图片的界面.
     *
     * @param context  上下文对象
     * @param imagePath 图片路径
     * @return intent对象
     */
    public static Intent createIntent(Context context, String imagePath) {
        // Wraps the single path in a one-element list and starts at index 0.
        ArrayList<String> imageList = new ArrayList<String>();
        imageList.add(imagePath);
        return createIntent2(context, imageList, 0);
    }

    /**
     * 从某一个Context中，启动查看多张图片的界面.
     *
     * @param context   上下文对象
     * @param imageList 图片列表
     * @param position 要显示的图片索引
     * @return intent对象
     */
    public static Intent createIntent2(Context context, ArrayList<String> imageList, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("image_list", imageList);
        intent.putExtra("current_item", position);
        return intent;
    }



    /**
     * 为控件设置点击列表中，查看图片的功能.
     *
     * @param clickView  单击的控件
     * @param imagePath 图片路径
     */
    public static void setClickToBrowse(View clickView, String imagePath) {
        // The overloads chain down to the three-argument form, defaulting the index to 0.
        ArrayList<String> imageList = new ArrayList<String>();
        imageList.add(imagePath);
        setClickToBrowse(clickView, imageList);
    }

    /**
     * 为控件设置点击列表中，查看图片的功能.
     *
     * @param clickView   单击的控件
     * @param imageList 图片列表
     */
    public static void setClickToBrowse(View clickView, ArrayList<String> imageList) {
        setClickToBrowse(clickView, imageList, 0);
    }

    /**
     * 为控件设置点击列表中，查看图片的功能.
     *
     * @param clickView   单击的控件
     * @param imageList  图片列表
     * @param selectedIndex 要显示的图片索引
     */
    public static void setClickToBrowse(View clickView, ArrayList<String> imageList, int selectedIndex) {
        // The data lives in the view's tags rather than in the listener, so one stateless listener
        // type serves every view; calling again replaces the tags.
        clickView.setTag(tagImageList, imageList);
        clickView.setTag(tagPosition, selectedIndex);
        clickView.setOnClickListener(new ThumbnailClickListener());
    }

    LinearLayout indicatorLayout;

    @Override
    protected View createContentView() {
        viewPager = new ViewPager(this);
        // With fewer than two images, the bare ViewPager is returned, indicatorLayout stays null
        // and no page listener is attached, so IndicatorPageListener never reads a null layout.
        if (imageList.size() < 2) {
            // 少于两张图片时不显示指示器
            return viewPager;
        }

        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(this);
        indicatorLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = 12;
        layout.addView(indicatorLayout, indicatorParams);

        // One 24x24 pixel dot per image, in order, with the dot at currentIndex starting selected;
        // e.g. 3 images with currentIndex 1 give unselected, selected, unselected.
        ViewGroup.LayoutParams dotParams = new ViewGroup.LayoutParams(24, 24);
        for (int i = 0; i < imageList.size(); i++) {
            ImageView dotView = new ImageView(this);
            dotView.setImageResource(i == currentIndex ? R.drawable.icon_progress : R.drawable.icon_progress_01);
            indicatorLayout.addView(dotView, dotParams);
        }

        viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
        return layout;
    }




}
