/*
 * Turns the intro layout into an accordion with at most one detail section open at a time.
 * onCreate pairs each tagged child of the container with the child after it, and onClick toggles
 * that pair's detail view.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

import java.util.ArrayList;

public class IdentityInfoActivity extends BaseActivity implements OnClickListener {
    private ArrayList<View> detailViews;

    @Override
    public void onClick(View v) {
        // The tag holds the detail view set in onCreate. Opening one first hides every detail
        // view, so only the clicked one stays visible.
        View container = (View) v.getTag();
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        } else {
            for (View detailView : detailViews) {
                detailView.setVisibility(View.GONE);
            }
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("实名认证详情");
        setContentView(R.layout.activity_shop_certify_identity_intro);

        LinearLayout container = (LinearLayout) findViewById(R.id.shop_certify_identity_intro_container_layout);
        detailViews = new ArrayList<View>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View titleView = container.getChildAt(i);
            // Untagged children are skipped. A tagged child is a title and the next child is its
            // detail, so [T1, D1, X, T2, D2] pairs T1 with D1 and T2 with D2. The pre-increment
            // skips the detail so it is never read as a title.
            if (titleView.getTag() == null) {
                continue;
            }
            titleView.setOnClickListener(this);
            // 内容View
            View detailView = container.getChildAt(++i);
            titleView.setTag(detailView);
            detailViews.add(detailView);
        }
    }
}
