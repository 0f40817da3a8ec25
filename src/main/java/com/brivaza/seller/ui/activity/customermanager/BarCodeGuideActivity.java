/*
 * Shows the bar code guide layout, prepares the window through BankCardManager.setupWindow, and
 * puts a TopBar_Menu-styled text view on the right of the title bar whose taps go to
 * BarCodeGuideClickListener.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

/**
 * 条码引导界面
 */
public class BarCodeGuideActivity extends BaseActivity {

    private TitleBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guideview_bar_code);
        BankCardManager.setupWindow(this);
        topBar = getTitleBar();
        topBar.setTitle("");
        // The right-hand view is built in code rather than inflated, and centred vertically to
        // line up with the title bar.
        TextView rightText = new TextView(this);
        rightText.setText("");
        rightText.setTextAppearance(this,
                R.style.TopBar_Menu);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        getTitleBar().setRightView(rightText);
        rightText
                .setOnClickListener(new BarCodeGuideClickListener(this));
    }
}
