/*
 * Scan-result screen that runs a customer search, with a rotating scan image that the user
 * toggles. It scatters 30×30 avatar images at random spots around that image, keeping a chosen
 * point at least 50 px from every point already placed. Its state is only partly held in fields:
 * positions/pointCount record placed points, isScanning drives the toggle in onClick, and the tag
 * lists back both tag grids. onCreate must call initViews, bindListeners and initData in that
 * order, because each step uses fields the previous one sets. Search results arrive through
 * CustomerLoadCallback, and animation and scroll events go to separate listener objects that hold
 * this activity.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.radarscan.api.RadarScanApi;
import com.brivaza.seller.common.view.InnerListView;
import com.brivaza.seller.common.view.OuterScrollView;
import com.brivaza.seller.common.view.OuterScrollListener;
import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.brivaza.seller.model.radarscan.RadarScanSelect;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达扫客扫描结果页面
 */
public class RadarScan1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * 头布局(标题栏)
     */
    private TopBarHelper titleBar = null;
    /**
     * 打开扫描
     */
    private ImageView openScanImage;
    /**
     * 扫客数量显示
     */
    private TextView scanCountText, secondScanCountText;
    /**
     * 扫描网格
     */
    private GridView scanGrid, secondScanGrid;
    /**
     * 雷达扫客管理
     */
    private RadarScanApi scanManager = null;
    /**
     * 搜索条件选择
     */
    private RadarScanSelect selection = new RadarScanSelect();
    /**
     * 用于接收最终的数据
     */
    RadarScanCustomer customer = new RadarScanCustomer();
    /**
     * 已选择的搜索条件标签
     */
    private List<RadarScanCustomer.Tag> selectedTags = new ArrayList<RadarScanCustomer.Tag>();
    /**
     * 未选择的搜索条件标签
     */
    private List<RadarScanCustomer.Tag> otherTags = new ArrayList<RadarScanCustomer.Tag>();


    /**
     * 扫描动画
     */
    private AnimationSet loadingAnimationSet = null;
    /**
     * 是否正在扫描
     */
    boolean isScanning = false;
    /**
     * 扫描动画效果限制距离
     */
    private int limitDistance = 0;
    /**
     * 扫描客户
     */
    int scanCount = 0;

    /**
     * 滚动监听
     */
    private OuterScrollListener scrollListener = new EmptyScrollListener(this);
    /**
     * 列表滚动监听
     */
    private AbsListView.OnScrollListener listScrollListener = new ScanListScrollListener(this);

    /**
     * 扫描过程图片
     */
    private ArrayList<ImageView> scanImages = null;
    /**
     * 已经存在点个数
     */
    private int pointCount = 0;
    /**
     * 扫描点的位置,二维数组
     */
    private int[][] positions;
    /**
     * 倍数
     */
    private float density;
    /**
     * 倒计时
     */
    CountDownTimer countDownTimer;
    /**
     * Container that addScanPoint adds new avatar images to.
     */
    private RelativeLayout mainLayout;
    private RelativeLayout secondMainLayout;
    /**
     * Its id, R.id.imvScan, is the anchor that each scan point's layout rules align to. It is
     * visible only while scanning.
     */
    ImageView scanImage;
    private TextView lookReportText, resetButton;
    LinearLayout mainPageLayout, scanningLayout;
    OuterScrollView scanResultScroll;
    private InnerListView thisResultList, peerResultList;
    private TextView thisResultTab, peerTab;
    private ImageView tabArrow;
    private RelativeLayout thisResultLayout;
    private LinearLayout peerLayout;
    Animation loadingAnimation, slideOutAnimation;
    private Animation slideInAnimation;
    int pendingCount;

    /**
     * 设置控件宽度
     *
     * @param view 要设置的控件
     * @param w    希望为的宽度
     */
    public static void setViewWidth(View view, int w) {
        // The LayoutParams subclass must match the parent's type for the cast to succeed, hence
        // one branch per parent kind. For any other parent the view is left untouched.
        // requestLayout makes the new width take effect on the next layout pass.
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = w;
            view.setLayoutParams(params);
            view.requestLayout();
        }
    }

    /**
     * 增加扫描点
     * 在随机位置增加一个扫描点，与现存扫描点的距离不近于50，最多尝试100次
     *
     * @param url 头像地址
     */
    void addScanPoint(String url) {
        // The view is recorded in scanImages before its position is known, and the avatar loads
        // into it from the URL, with R.drawable.ic_error as the error image.
        ImageView imageView;
        imageView = new ImageView(RadarScan1Activity.this);
        scanImages.add(imageView);
        ImageLoader2.displayImage(url, imageView, R.drawable.ic_error);
        // The size is 30×30 raw pixels. Aligning left and top to imvScan makes leftMargin and
        // topMargin offsets from that image's top-left corner, not from the container's.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(30, 30);
        param.addRule(RelativeLayout.ALIGN_LEFT, R.id.imvScan);
        param.addRule(RelativeLayout.ALIGN_TOP, R.id.imvScan);
        float maxRadius = (float) (mainLayout.getHeight() / 2);
        int count = 0;
        do {
            // The radius is drawn uniformly from [1, 150·density + 1). The angle comes from [1,
            // 63·density + 1) and is used directly as radians by cos and sin. For example, at
            // density 2 the radius falls in [1, 301).
            double radius = Math.random() * ((int) (150 * density) - 1 + 1) + 1;
            double degree = Math.random() * ((int) (63 * density) - 1 + 1) + 1;
            int x = (int) (radius * Math.cos(degree)), y = (int) (radius * Math.sin(degree));
            // The polar point is shifted to the centre (170·density, 220·density). For example,
            // with density 2, a radius of 100 and an angle whose cos is 0.6 and sin is 0.8, the
            // offset (60, 80) becomes the margins (400, 520).
            x += ((int) (170 * density));
            y += ((int) (220 * density));
            if (isPointAvailable(x, y)) {
                param.leftMargin = x;
                param.topMargin = y;
                mainLayout.addView(imageView, param);
                // Only an accepted point is stored, in the next free row of positions, so
                // isPointAvailable compares against every point placed so far.
                positions[pointCount][0] = x;
                positions[pointCount][1] = y;
                pointCount++;
                break;
            }
            // After 100 rejected tries the loop ends without adding the view to the layout and
            // without advancing pointCount.
            count++;
        } while (count < 100);
    }

    /**
     * 判断位置是否可用
     * 与现存的扫描点相比，距离不近于50
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    private boolean isPointAvailable(int x, int y) {
        // Checks only the first pointCount rows, which are the placed points. With none placed,
        // any position is accepted.
        for (int i = 0; i < pointCount; i++) {
            // The distance is truncated to an int before the comparison. From (0,0), the point
            // (30,40) gives exactly 50 and is allowed, while (30,39) gives 49.2, truncated to 49,
            // and is rejected.
            int distance = (int) Math.sqrt((positions[i][0] - x) * (positions[i][0] - x) + (positions[i][1] - y) * (positions[i][1] - y));
            if (distance < 50) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置控件左位置
     *
     * @param view 要设置的控件
     * @param dis  左边距
     */
    public static void setViewLeftMargin(View view, int dis) {
        // The same dispatch as setViewWidth: the cast must match the parent's LayoutParams type,
        // and parents of other kinds are ignored.
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) view.getLayoutParams();
            params1.leftMargin = dis;
            view.setLayoutParams(params1);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.leftMargin = dis;
            view.setLayoutParams(params);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) view.getLayoutParams();
            params2.leftMargin = dis;
            view.setLayoutParams(params2);
            view.requestLayout();
        }
    }

    /**
     * 设置扫描状态
     *
     * @param isScanning 是否正在扫描
     */
    void setScanning(boolean isScanning) {
        // The scan image and the open-scan button are shown one at a time. The stored flag is what
        // onClick reads to decide whether a tap starts or stops the scan.
        if (isScanning) {
            scanImage.setVisibility(View.VISIBLE);
            openScanImage.setVisibility(View.GONE);
        } else {
            scanImage.setVisibility(View.GONE);
            openScanImage.setVisibility(View.VISIBLE);
        }
        this.isScanning = isScanning;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Each findViewById needs the layout set in onCreate first, or these fields come back
        // null.
        openScanImage = (ImageView) findViewById(R.id.imvOpenScan);
        scanCountText = (TextView) findViewById(R.id.tvScanCount);
        scanGrid = (GridView) findViewById(R.id.gvScanResult);
        mainLayout = (RelativeLayout) findViewById(R.id.rlMain);

        // A second set of count, grid, open-scan and container views, filled from ids that mirror
        // the first set.
        secondOpenScanImage = (ImageView) findViewById(R.id.imvOpenScan1);
        secondScanCountText = (TextView) findViewById(R.id.tvScanCount1);
        secondScanGrid = (GridView) findViewById(R.id.gvScanResult1);
        secondMainLayout = (RelativeLayout) findViewById(R.id.rlMain1);

        scanImage = (ImageView) findViewById(R.id.imvScan);
        lookReportText = (TextView) findViewById(R.id.tvLookReport);

        thisResultList = (InnerListView) findViewById(R.id.lvClientThisResult);

        peerResultList = (InnerListView) findViewById(R.id.lvClientLookPeer);

        thisResultTab = (TextView) findViewById(R.id.tvThisResult);
        peerTab = (TextView) findViewById(R.id.tvLookPeer);

        tabArrow = (ImageView) findViewById(R.id.imvDirArr);

        mainPageLayout = (LinearLayout) findViewById(R.id.llMainPage);
        scanningLayout = (LinearLayout) findViewById(R.id.llScaning);

        scanResultScroll = (OuterScrollView) findViewById(R.id.scvScanResult);

        thisResultLayout = (RelativeLayout) findViewById(R.id.llThisResult);
        peerLayout = (LinearLayout) findViewById(R.id.llLookPeer);
    }

    private ImageView secondOpenScanImage;

    /**
     * This activity is the click listener for all four clickable views, and onClick tells them
     * apart by reference. One scroll listener instance serves both result lists.
     */
    private void bindListeners() {
        openScanImage.setOnClickListener(this);
        thisResultTab.setOnClickListener(this);
        peerTab.setOnClickListener(this);
        lookReportText.setOnClickListener(this);
        scanResultScroll.setScroolChangeListener(scrollListener);

        thisResultList.setOnScrollListener(listScrollListener);
        peerResultList.setOnScrollListener(listScrollListener);
    }

    private void initData() {
        titleBar = getTopBarHelper();
        titleBar.setTitle("雷达扫客");
        addResetButton();
        scanManager = new RadarScanApi(this);
        // The cast needs R.anim.com_loading to be an animation set at its root. Only its first
        // child gets the shared listener, so events for the scan rotation come from that child.
        loadingAnimationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.com_loading);
        loadingAnimation = loadingAnimationSet.getAnimations().get(0);
        loadingAnimation.setAnimationListener(animationListener);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        // One listener object receives events from the loading, slide-out and slide-in animations
        // alike.
        slideOutAnimation.setAnimationListener(animationListener);
        slideInAnimation.setAnimationListener(animationListener);
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            data.add("实体店主");
            data.add("女装");
        }
        setScanning(false);
        // Both grids are given the same selectedTags list, so a change to that list shows in both
        // once they redraw.
        scanGrid.setAdapter(new ScanTagAdapter(this, this, selectedTags));
        secondScanGrid.setAdapter(new ScanTagAdapter(this, this, selectedTags));
        // Room for 500 points, each stored as {x, y} in pixels.
        positions = new int[500][2];
        scanImages = new ArrayList<ImageView>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Density scales the radius, angle and centre constants in addScanPoint.
        density = dm.density;

        // The initial state hides the count and tag grid and shows the report link, with the "this
        // result" panel visible and the peer panel hidden.
        scanCountText.setVisibility(View.GONE);
        scanGrid.setVisibility(View.GONE);
        lookReportText.setVisibility(View.VISIBLE);
        thisResultLayout.setVisibility(View.VISIBLE);
        peerLayout.setVisibility(View.GONE);
        // h is the screen height left under the status bar and top bar. For example, 1920 − (72 +
        // 144) gives 1704, and the result panel then also loses 49 dp.
        int h = DensityUtil2.getScreenHeight(this) - (DensityUtil2.getStatusBarHeight(this) + ((int) DensityUtil2.getTopBarHeight(this)));
        ViewGroup.LayoutParams layoutParams = thisResultLayout.getLayoutParams();
        layoutParams.height = h - DensityUtil2.dip2px(this, 49);
        thisResultLayout.setLayoutParams(layoutParams);

        peerLayout.getLayoutParams();
        layoutParams.height = h - DensityUtil2.dip2px(this, 49);
        peerLayout.setLayoutParams(layoutParams);

        peerResultList.addHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_radar_look_peer_head, null));
        // The scroll view gets a limit of 247 dp converted to pixels.
        limitDistance = DensityUtil2.dip2px(this, 247);
        scanResultScroll.setLimitDis(limitDistance);
        // This replaces the default selection with the shared one from RadarFirstPageActivity,
        // which may be null. startScan substitutes an empty selection in that case.
        selection = RadarFirstPageActivity.scanSelect;
        // The main page is made twice the screen width, giving it room for two screen-wide panels
        // side by side.
        setViewWidth(mainPageLayout, 2 * DensityUtil2.getScreenWidth(this));

    }

    private void startScan() {
        // A fresh API object is created for every scan, and the results come back through
        // CustomerLoadCallback.
        scanManager = new RadarScanApi(this);
        if (selection == null) {
            selection = new RadarScanSelect();
        }
        scanManager.searchCustomers(selection, new CustomerLoadCallback(this));
    }



    private Animation.AnimationListener animationListener = new ScanAnimationListener(this);

    private void addResetButton() {
        resetButton = new TextView(this);
        resetButton.setText("重置条件");
        resetButton.setTextColor(getResources().getColor(com.brivaza.seller.R.color.white));
        resetButton.setOnClickListener(this);
        resetButton.setGravity(Gravity.CENTER);
        titleBar.setRightView(resetButton);
    }


    @Override
    public void onClick(View v) {
        // Tapping while scanning only stops the animation and resets the flag. Tapping while idle
        // starts the search, the animation and the flag together. In both cases the count and grid
        // are shown and the report link is hidden.
        if (v == openScanImage) {
            if (isScanning) {
                scanImage.clearAnimation();
                setScanning(false);
            } else {
                startScan();
                scanImage.startAnimation(loadingAnimationSet);
                setScanning(true);
            }
            scanCountText.setVisibility(View.VISIBLE);
            scanGrid.setVisibility(View.VISIBLE);
            lookReportText.setVisibility(View.GONE);
        } else if (v == resetButton) {
            // The shared selection and started flag are cleared before the first page is opened,
            // so that page starts without the old conditions. This screen is then finished.
            RadarFirstPageActivity.scanSelect = null;
            RadarFirstPageActivity.scanStarted = false;
            startActivity(new Intent(RadarScan1Activity.this, RadarFirstPageActivity.class));
            RadarScan1Activity.this.finish();
        } else if (v == lookReportText) {
            // Only the animation starts here. Whatever follows it is handled by the shared
            // animation listener.
            mainPageLayout.startAnimation(slideOutAnimation);
        } else if (v == thisResultTab) {
            // The tabs switch which panel is visible and swap the arrow image, with the active
            // tab's text drawn white.
            thisResultTab.setTextColor(getResources().getColor(R.color.white));
            tabArrow.setBackgroundResource(R.drawable.pic_swich_left);
            peerTab.setTextColor(0xff626a77);
            thisResultLayout.setVisibility(View.VISIBLE);
            peerLayout.setVisibility(View.GONE);
        } else if (v == peerTab) {
            thisResultTab.setTextColor(0xff626a77);
            tabArrow.setBackgroundResource(R.drawable.pic_swich_right);
            peerTab.setTextColor(getResources().getColor(R.color.white));
            thisResultLayout.setVisibility(View.GONE);
            peerLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before initViews looks up views. The three calls below must
        // keep their order.
        setContentView(R.layout.activity_radarscane);
        initViews();
        bindListeners();
        initData();
    }
}
