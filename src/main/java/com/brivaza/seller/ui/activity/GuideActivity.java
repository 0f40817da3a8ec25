/*
 * First-run guide that shows five full-screen image pages in a ViewPager, with a row of indicator
 * icons along the bottom. Whether the guide has been seen is stored as an int version in private
 * SharedPreferences. isGuideShown compares that value with LASTEST_VERSION and markGuideShown
 * writes it, so raising the constant shows the guide again to users who saw an older one.
 * startLogin opens the login screen and closes this one. Page changes go to
 * GuidePageChangeListener, which is given this activity.
 */
package com.brivaza.seller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.login.LoginActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    ViewPager pager;
    ArrayList<View> pages;
    ArrayList<ImageView> indicators;

    /**
     * A transparent cover color draws the image as the stretched background. Any other color shows
     * the image as content over that solid background.
     */
    private View createGuideImage(int imageResID, int coverColor) {
        ImageView view = new ImageView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        if (coverColor == Color.TRANSPARENT) {
            view.setBackgroundResource(imageResID);
        } else {
            view.setImageResource(imageResID);
            view.setBackgroundColor(coverColor);
        }
        return view;
    }

    /**
     * Compared with >=, and a missing key reads as 0. Example: a stored 2 is below 3, so
     * isGuideShown returns false.
     */
    final static int LASTEST_VERSION = 3;

    private final static String SHARED_FILE_NAME = "guide_file";
    private final static String KEY_VERSION = "key_version";

    public static boolean isGuideShown(Context context) {
        return context.getSharedPreferences(SHARED_FILE_NAME, Context.MODE_PRIVATE).getInt(KEY_VERSION, 0) >= LASTEST_VERSION;
    }

    public static void markGuideShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_VERSION, LASTEST_VERSION);
        // commit writes synchronously and returns whether it succeeded; that result is ignored.
        editor.commit();
    }

    // 进入登录页并关闭引导页
    private void startLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login_request_from", "");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout parent = new RelativeLayout(this);
        setContentView(parent);

        pages = new ArrayList<View>();

        // Cover colors are opaque ARGB values, one per page.
        pages.add(createGuideImage(R.drawable.bg_guide1, 0xff4ecdc4));
        pages.add(createGuideImage(R.drawable.bg_guide2, 0xff4963ae));
        pages.add(createGuideImage(R.drawable.bg_guide3, 0xffffab80));
        pages.add(createGuideImage(R.drawable.bg_guide4, 0xffde4559));
        // The last page passes TRANSPARENT, so its image fills the page as a background.
        pages.add(createGuideImage(R.drawable.bg_entry, Color.TRANSPARENT));

        pager = new ViewPager(this);
        GuidePagerAdapter adapter = new GuidePagerAdapter(pages);
        pager.a(adapter);
        pager.a(new GuidePageChangeListener(this));
        parent.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout indicatorContainer = new LinearLayout(this);
        indicatorContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The indicator row is pinned to the bottom in an 80dp band, with the icons placed at its
        // top.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, KeyboardUtil.dpToPx(this, 80.0F));
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(indicatorContainer, rl);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int padding = KeyboardUtil.dpToPx(this, 4.0F);
        indicators = new ArrayList<ImageView>();
        // Builds one indicator per page, in page order, with only the first one in the highlighted
        // style. They are kept in the indicators list.
        for (int i = 0; i < pages.size(); i++) {
            ImageView view = new ImageView(this);
            view.setImageResource(i == 0 ? R.drawable.icon_yindao_print : R.drawable.icon_yindao_line);
            view.setPadding(padding, 0, padding, 0);
            indicatorContainer.addView(view, lp);
            indicators.add(view);
        }
    }

}
