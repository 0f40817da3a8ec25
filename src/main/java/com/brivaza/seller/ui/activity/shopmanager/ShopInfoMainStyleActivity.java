/*
 * Builds a deprecated style-selection screen from three TagFlowLayout lists. Each list gets a
 * listener and a fixed list of strings through a TopBarRightClickListener adapter. The first two
 * lists share one StreetFocusListener and the third uses a StyleClickListener. Each list is set up
 * differently: selection is turned off on the first, click and weight are turned on for the
 * second, and click is turned on for the third.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.TagFlowLayout;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Title: 编辑店内商品主打风格Activity
 * @deprecated
 */
@Deprecated
public class ShopInfoMainStyleActivity extends BaseActivity {
    TagFlowLayout styleList1;
    TagFlowLayout styleList2;
    TagFlowLayout styleList3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info_mainstyle);

        // 添加Topbar右边的提交按钮
        TitleBar topBar = getTitleBar();
        topBar.setTitle("选择风格");
        TextView button = new TextView(this);
        button.setText("完成");
        button.setTextAppearance(this, R.style.TopBar_Menu);
        button.setGravity(Gravity.CENTER_VERTICAL);
        topBar.addRightView(button);

        // One listener instance serves both of the first two lists, so it receives tag clicks from
        // either of them.
        StreetFocusListener tagCheckListener = new StreetFocusListener(this);
        StyleClickListener tagClickListener = new StyleClickListener(this);
        styleList1 = (TagFlowLayout) findViewById(R.id.shop_info_style_list1_layout);
        styleList2 = (TagFlowLayout) findViewById(R.id.shop_info_style_list2_layout);
        styleList3 = (TagFlowLayout) findViewById(R.id.shop_info_style_list3_layout);
        styleList1.setOnTagClickListener(tagCheckListener);
        styleList2.setOnTagClickListener(tagCheckListener);
        styleList3.setOnTagClickListener(tagClickListener);
        // These mode toggles run after the listeners are attached and before any adapter is set.
        styleList1.disableSelection();
        styleList2.enableClick();
        styleList2.enableWeight();
        styleList3.enableClick();

        // 模拟数据，用于给标签填充内容
        List<String> datas = Arrays.asList("女神版", "萝莉款", "男神款", "王子款",
                "清新女神版", "民国星条", "英伦学院风", "装逼神装");
        styleList1.setAdapter(new TopBarRightClickListener(this, datas));
        datas = Arrays.asList("10-15岁", "中年人", "儿童", "老年人", "中青年少女",
                "中年少男", "中年少女", "成熟男人", "成熟少女");
        styleList2.setAdapter(new TopBarRightClickListener(this, datas));
        // The third list's adapter holds a single string, "1", instead of the labels used by the
        // first two lists.
        List<String> ids = new ArrayList<String>();
        ids.add("1");
        styleList3.setAdapter(new TopBarRightClickListener(this, ids));
    }
}
