/*
 * Shows the progress and outcome of a goods upload that carries on in the background after
 * publishing. onCreate reads the release time, builds the layout in code, wires the back, share
 * and done actions, and registers UploadProgressReceiver for progress broadcasts. uploadState,
 * progressText and waterLevelView hold the state that refreshView and the receiver work on.
 * refreshView turns uploadState into a status line and shows sharing only after success. Both back
 * paths set RESULT_OK and finish.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.view.ShareView;
import com.brivaza.seller.business.fast_upload.view.WaterLevelView;
import com.brivaza.seller.model.goods.UploadGoodsPreference;
import com.brivaza.seller.model.goods.UploadGoodsResult;

/**
 * 发布完成页：显示后台上传进度，上传成功后可分享商品
 */
public class GoodsFastFinishActivity extends BaseActivity {

    /**
     * The same object as this, set at the start of onCreate.
     */
    Context activity;

    /** 本次发布的时间，用来识别上传进度广播 */
    long releaseTime;

    /** 上传状态：3上传中，1成功，2失败 */
    int uploadState = 3;

    /** 上传成功后的商品信息 */
    UploadGoodsResult uploadResult;

    UploadGoodsPreference uploadHelper;

    ShareView shareHelper;

    String shareTitle = "新款上架";

    WaterLevelView waterLevelView;

    TextView progressText;

    private TextView stateText;

    /**
     * Created with the page, registered in onCreate and unregistered in onDestroy; the two calls
     * must stay paired, since unregistering a receiver that was never registered throws.
     */
    private final UploadProgressReceiver progressReceiver = new UploadProgressReceiver(this);

    public static Intent createIntent(GoodsFastUploadActivity activity, long releaseTime) {
        Intent intent = new Intent(activity, GoodsFastFinishActivity.class);
        // The key must match the one read in onCreate exactly, spelling included.
        intent.putExtra("release_tiem", releaseTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // A missing extra gives 0.
        releaseTime = getIntent().getLongExtra("release_tiem", 0);
        uploadHelper = new UploadGoodsPreference(this);
        // Must come before the share listener and refreshView, which use shareHelper and stateText
        // created while building the layout.
        setContentView(buildContentView());
        getTopBarHelper().setTitle("发布商品");
        View backView = getTopBarHelper().getLeftView();
        if (backView != null) {
            backView.setOnClickListener(new BackClickListener(this));
        }
        shareHelper.setOnshareListner(new ShareItemSelectListener(this));
        // The action string must equal the one used by whoever broadcasts the progress.
        registerReceiver(progressReceiver, new IntentFilter("com.example.administrator.syncprogress"));
        refreshView();
    }

    private View buildContentView() {
        // Sizes are dp turned into pixels; at density 2, the 16dp padding becomes 32px and the
        // 120dp progress area 240px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);

        FrameLayout progressLayout = new FrameLayout(this);
        int size = (int) (120 * density);
        waterLevelView = new WaterLevelView(this);
        progressLayout.addView(waterLevelView, new FrameLayout.LayoutParams(size, size));
        progressText = new TextView(this);
        progressText.setText("0");
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        progressText.setGravity(Gravity.CENTER);
        // The water view and progressText share one size in a FrameLayout, so the number sits
        // centred over the water level.
        progressLayout.addView(progressText, new FrameLayout.LayoutParams(size, size));
        root.addView(progressLayout);

        stateText = new TextView(this);
        stateText.setGravity(Gravity.CENTER);
        stateText.setPadding(0, padding, 0, padding);
        root.addView(stateText);

        shareHelper = new ShareView(this);
        shareHelper.setNumColumns(4);
        root.addView(shareHelper, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView doneButton = new TextView(this);
        doneButton.setText("完成");
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setPadding(padding, padding, padding, padding);
        doneButton.setOnClickListener(new DoneClickListener(this));
        root.addView(doneButton);
        return root;
    }

    /** 按上传状态刷新提示和分享区 */
    final void refreshView() {
        // Any value other than 1 or 2, including the initial 3, shows the uploading text.
        switch (uploadState) {
        case 1:
            stateText.setText("发布成功，分享给客户吧");
            shareHelper.setVisibility(View.VISIBLE);
            break;
        case 2:
            stateText.setText("上传失败，商品已保存到仓库");
            shareHelper.setVisibility(View.GONE);
            break;
        default:
            stateText.setText("商品正在后台上传...");
            shareHelper.setVisibility(View.GONE);
            break;
        }
    }

    /** 返回：结束本页(发布页随之结束) */
    final void navigateBack() {
        // RESULT_OK reaches whichever page started this one for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, while the page is still fully alive.
        unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
