/*
 * Hosts the scan flow as two fragments in a ViewPager: a scan page and a result page. Through
 * reflection, the pager's private scroller is replaced so that page changes animate over 1000 ms
 * with acceleration. The fragments call back into the public methods here to switch pages, show
 * confirmation dialogs and update the floating avatars on the result page. The reset button either
 * asks for confirmation or goes straight back to RadarFirstPageActivity, clearing its shared
 * selection.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.radarscan.result.ScanFragment;
import com.brivaza.seller.business.radarscan.result.ScanResultFragment;
import com.brivaza.seller.business.radarscan.view.DurationScroller;
import com.brivaza.seller.business.radarscan.view.FragmentListAdapter;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;
import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 雷达扫客页面
 */
public class RadarScanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in bindViews and used by every later step, so bindViews must run first.
     */
    ViewPager viewPager;

    private FragmentListAdapter pagerAdapter;
    /**
     * 头布局(标题栏)
     */
    private TopBarHelper titleBar = null;

    private TextView resetText;
    /**
     * 用于接收搜索结果
     */
    public RadarScanCustomer customer = new RadarScanCustomer();

    /**
     * tag的列表
     */
    private List<RadarScanCustomer.Tag> tags = new ArrayList<>();

    ScanFragment firstFragment;

    ScanResultFragment secondFragment;

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.pViewPager);
    }

    /**
     * One listener instance, built with this activity, receives page-change events.
     */
    private OnPageChangeListener pageChangeListener = new ScanPageChangeListener(this);

    private void bindPager() {
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * setupPager must come before the scroller swap so that the pager already has its adapter. The
     * back and reset views are created here because they need the title bar helper.
     */
    private void setupUi() {
        titleBar = getTopBarHelper();
        titleBar.setTitle("雷达扫客");
        addBackButton();
        addResetButton();
        setupPager();
        // 使用反射改变ViewPager滚动速度
        try {
            // The private field "mScroller" is looked up by name. If it is missing or cannot be
            // set, the exception is swallowed and the pager keeps its default scrolling speed.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            DurationScroller mScroller = new DurationScroller(viewPager.getContext(), new AccelerateInterpolator());
            mField.set(viewPager, mScroller);
            mScroller.setDuration(1000);
        } catch (Exception e) {

        }
    }

    /**
     * 增加返回
     */
    private void addBackButton() {
        TextView backText = (TextView) View.inflate(this, R.layout.topbar_left_view, null);
        backText.setOnClickListener(new BackClickListener(this));
        titleBar.setLeftView(backText);
    }

    /**
     * 添加重置条件按钮
     */
    private void addResetButton() {
        resetText = new TextView(this);
        resetText.setText("重置条件");
        resetText.setTextColor(getResources().getColor(R.color.white));
        resetText.setOnClickListener(this);
        resetText.setGravity(Gravity.CENTER);
        titleBar.setRightView(resetText);
    }

    private void setupPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        firstFragment = new ScanFragment();
        secondFragment = new ScanResultFragment();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        // The offscreen limit equals the fragment count (2), so neither page is destroyed when the
        // other is shown, and state such as scanActive and hasResult survives switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 选择要显示的页面
     *
     * @param pageIndex
     *            页面索引
     */
    public void selectPage(int pageIndex) {
        // The bound is the number of child views currently attached to the pager, not the
        // adapter's count. Before the pager has laid out its pages there are no children, and the
        // call does nothing.
        if (pageIndex < viewPager.getChildCount()) {
            // The target page is reset before scrolling to it, and the scroll uses the 1000 ms
            // scroller installed in setupUi.
            if (pageIndex == 0 && firstFragment != null) {
                firstFragment.reset();
            } else if (pageIndex == 1 && secondFragment != null) {
                secondFragment.resetSelection();
            }
            viewPager.setCurrentItem(pageIndex, true);
        }
    }

    public void setSearchKeyword(String keyword) {
        // Requires setupPager to have run, because secondFragment is used without a null check.
        secondFragment.showFloatingAvatar(keyword);
    }

    /**
     * 显示确认提示框
     *
     * @param message
     *            对话框信息
     * @param confirmListener
     *            确认
     */
    public void showConfirmDialog(String message, ConfirmListener confirmListener) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(message);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setListener(confirmListener);
        dialog.show();
    }

    public void refreshResults() {
        if (secondFragment != null) {
            secondFragment.refreshAll();
        }
    }

    public void clearResultAvatars() {
        secondFragment.clearFloatingAvatars();
    }

    @Override
    public void onClick(View v) {
        if (v == resetText) {
            String message;
            // The dialog is shown on page 0 while a scan is active, or on page 1 when nothing was
            // added. Otherwise the screen leaves at once: it clears the shared state, opens the
            // first page, cancels the scan timer and finishes, and return skips the dialog.
            if (viewPager.getCurrentItem() == 0 && firstFragment.scanActive) {
                message = "是否结束本次扫客?";
            } else if (viewPager.getCurrentItem() == 1 && !secondFragment.hasResult) {
                message = "你尚未添加客户，是否离开?";
            } else {
                RadarFirstPageActivity.scanSelect = null;
                RadarFirstPageActivity.scanStarted = false;
                startActivity(new Intent(getApplicationContext(), RadarFirstPageActivity.class));
                firstFragment.cancelTimer();
                RadarScanActivity.this.finish();
                return;
            }
            // ReturnToFirstPageCallback receives the user's answer to the dialog.
            showConfirmDialog(message, new ReturnToFirstPageCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupUi uses the pager that bindViews finds, so these calls must stay in this order.
        setContentView(R.layout.activity_radarscane);
        bindViews();
        bindPager();
        setupUi();
    }

}
