/*
 * Full-screen image viewer built on BaseImageBrowseActivity. The static helpers either build a
 * launch Intent carrying the URL list under "image_list" and the start index under "current_item",
 * or attach the list and index to a view as tags with a click listener. createContentView supplies
 * the pager. For two or more images it wraps the pager with a row of indicator dots along the
 * bottom.
 */
package com.brivaza.seller.ui.activity;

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
import com.brivaza.sellerbuyer.ui.activity.BaseImageBrowseActivity;

import java.util.ArrayList;

/**
 * 查看多张图片的。
 */
public class ImageBrowseActivity extends BaseImageBrowseActivity {

    public static Intent createIntent(Context context, String url) {
        ArrayList<String> images = new ArrayList<String>();
        images.add(url);
        // A single URL becomes a one-item list opened at index 0.
        return createIntent(context, images, 0);
    }

    public static Intent createIntent(Context context, ArrayList<String> imageUrls, int initialIndex) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("image_list", imageUrls);
        intent.putExtra("current_item", initialIndex);
        return intent;
    }

    public static void bindImage(View view, String url) {
        ArrayList<String> images = new ArrayList<String>();
        images.add(url);
        bindImages(view, images, 0);
    }
    /**
     * 绑定url列表到view,到点击的时候会打开查看大图界面
     *
     * @param view    绑定的view
     * @param urls    要浏览的图片
     * @param initial 初始显示的图片
     */
    public static void bindImages(View view, ArrayList<String> urls, int initial) {
        // The list and the index are stored on the view under the base class's tag keys, so each
        // bound view carries its own images.
        view.setTag(BaseImageBrowseActivity.TAG_URLS, urls);
        view.setTag(BaseImageBrowseActivity.TAG_INITIAL_INDEX, initial);
        view.setOnClickListener(new ImageClickListener());
    }

    LinearLayout indicatorLayout;

    @Override
    protected final View createContentView() {
        // viewPager is assigned on both paths. With fewer than two images, no indicators are built
        // and no page-change listener is attached here.
        viewPager = new ViewPager(this);
        if (imageUrls.size() < 2) {
            return viewPager;
        }
        RelativeLayout parent = new RelativeLayout(this);
        parent.addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(this);
        indicatorLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The margin and the 24x24 indicator size are raw pixels, not dp.
        lp.bottomMargin = 12;
        parent.addView(indicatorLayout, lp);

        ViewGroup.LayoutParams indicatorLP = new ViewGroup.LayoutParams(24, 24);
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView indicator = new ImageView(this);
            // Only the indicator at currentItem starts in the highlighted style.
            indicator.setImageResource(i == currentItem ? R.drawable.icon_progress : R.drawable.icon_progress_01);
            indicatorLayout.addView(indicator, indicatorLP);
        }
        // BrowsePageChangeListener is attached only when the indicators exist.
        viewPager.a(new BrowsePageChangeListener(this));
        return parent;
    }

}
