/*
 * Shows the real-name certification guide as collapsible groups. initViews scans the container's
 * children: each tagged child is a header, the child right after it is its detail, and the
 * header's tag is replaced with that detail view. onClick reads the tag back and either closes an
 * open detail or hides every detail before opening the chosen one, so at most one detail is
 * visible.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 实名认证的详细说明页面
 */
public class IdentityInfoActivity extends BaseActivity implements OnClickListener {

    /**
     * 详情是分组显示的，这里面存放的是所有分组默认不显示的内容
     */
    private ArrayList<View> detailViews;

    private void initViews() {
        setContentView(R.layout.activity_shop_certify_identity_intro);

        // 获取详细内容的容器及每组对于的描述行
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.shop_certify_identity_intro_container_layout);
        detailViews = new ArrayList<>();
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View view = parentLayout.getChildAt(i);
            if (view.getTag() != null) {
                // 有Tag信息才是分组，直接增加一次侦听器
                view.setOnClickListener(this);
                // The pre-increment consumes the detail child, so the loop does not test it as a
                // header; every tagged child must therefore be followed by another child.
                View detailView = parentLayout.getChildAt(++i);
                view.setTag(detailView);
                detailViews.add(detailView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the detail view that initViews stored.
        View detail = (View) v.getTag();
        if (detail.getVisibility() == View.VISIBLE) {
            detail.setVisibility(View.GONE);
        } else {
            // 先把所有项目都隐藏
            for (View hidden : detailViews) {
                hidden.setVisibility(View.GONE);
            }
            // 再展示单个项目
            detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("实名认证详情");
        initViews();
    }

}
