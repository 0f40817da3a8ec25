/*
 * Onboarding pager shown before login. onCreate builds the whole view tree in code: six
 * full-screen pages in a ViewPager, over which sits a bottom row of indicators, one per page and
 * in the same order. isGuideShown and markGuideShown keep a version number in the guide_file
 * preferences, which lets EntryActivity skip a guide already seen. goToLogin leaves for the login
 * screen.
 */
package com.brivaza.seller.entry.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.activity.LoginActivity;

import java.util.ArrayList;

/**
 * 应用引导页.
 */
public class GuideActivity extends BaseActivity {

    ViewPager pager;
    ArrayList<View> pageViews;
    /**
     * Indexed like pageViews; the first starts with the selected icon and the rest with the line
     * icon.
     */
    ArrayList<ImageView> indicators;

    private View createPageView(int objectId, int imageColor) {
        ImageView view = new ImageView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A color of 0 means no tint, and the drawable becomes the stretched background; any other
        // color is drawn behind the drawable set as the image. Every page here passes 0.
        if (imageColor == 0) {
            view.setBackgroundResource(objectId);
        } else {
            view.setImageResource(objectId);
            view.setBackgroundColor(imageColor);
        }

        return view;
    }

    private static final String KEY_VERSION = "key_version";
    /**
     * Raising this number makes users who saw an older guide see it again: a stored 3 is below 4,
     * so isGuideShown returns false.
     */
    private static final int CURRENT_VERSION = 4;

    public static boolean isGuideShown(Context context) {
        // An install that never wrote the key reads the default 0, so the guide counts as unseen.
        return context.getSharedPreferences("guide_file", MODE_PRIVATE).getInt(KEY_VERSION, 0)
                >= CURRENT_VERSION;
    }

    public static void markGuideShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("guide_file", MODE_PRIVATE).edit();
        editor.putInt(KEY_VERSION, CURRENT_VERSION);
        // commit writes synchronously, so a following isGuideShown call already sees the new
        // value.
        editor.commit();
    }

    //
    // pageView 是 ViewPager 里的视图对象
    //
    private void addBackButton() {
        RelativeLayout rlMainLayout = new RelativeLayout(this);
        // No layout resource is used. The pager is added before the indicator bar, so the bar,
        // added later, draws on top of it.
        setContentView(rlMainLayout);

        pageViews = new ArrayList<View>();
        pageViews.add(createPageView(R.drawable.bg_guide1, 0));
        pageViews.add(createPageView(R.drawable.bg_guide2, 0));
        pageViews.add(createPageView(R.drawable.bg_guide3, 0));
        pageViews.add(createPageView(R.drawable.bg_guide4, 0));
        pageViews.add(createPageView(R.drawable.bg_guide5, 0));
        pageViews.add(createPageView(R.drawable.bg_entry, 0));

        //增加ViewPger
        pager = new ViewPager(this);
        pager.setAdapter(new GuidePagerAdapter(pageViews));
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        rlMainLayout.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout indicatorBar = new LinearLayout(this);
        indicatorBar.setGravity(Gravity.CENTER);
        // The bar is 50 dp high and pinned to the bottom edge; each indicator gets 4 dp of padding
        // on both sides, so neighbours sit 8 dp apart.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(this, 50.0F));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlMainLayout.addView(indicatorBar, layoutParams);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginSize = DensityUtil2.dip2px(this, 4.0F);
        indicators = new ArrayList<ImageView>();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource((i == 0) ? R.drawable.icon_yindao_print : R.drawable.icon_yindao_line);
            imageView.setPadding(marginSize, 0, marginSize, 0);
            indicatorBar.addView(imageView, lp);
            indicators.add(imageView);
        }
    }

    //
    // 跳转到登录页
    //
    final void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Same empty request source as EntryActivity passes; finishing keeps the guide out of the
        // back stack.
        intent.putExtra("login_request_from", "");
        startActivity(intent);
        finish();
    }

    //
    // Load
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addBackButton();
    }
}
