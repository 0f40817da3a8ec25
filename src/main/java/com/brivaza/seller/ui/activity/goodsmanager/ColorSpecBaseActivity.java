/*
 * Shared base for the color and size pages. It holds the category id, the spec data and a Gson
 * serializer, and takes a snapshot string from the subclass's addLeftBackButton once the window is
 * attached. On back it compares a fresh snapshot with the stored one. An equal string closes the
 * page at once; a different one opens a ConfirmDialog asking whether to discard the edits.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Intent;
import android.os.Bundle;

import com.brivaza.seller.api.GoodsApi;
import com.brivaza.seller.model.goods.ColorSpec;
import com.brivaza.seller.model.quickrelease.ColorModel;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

/**
 * 颜色尺码操作的基类
 *
 */
public abstract class ColorSpecBaseActivity extends BaseActivity {

    protected PageLayout pageLayout;

    /**
     * 颜色列表
     */
    protected static ArrayList<ColorModel> colorModels;
    /**
     * 分类编号
     */
    protected int categoryId;
    /**
     * 已选颜色尺码列表
     */
    protected ArrayList<ColorSpec> specs;
    /**
     * 启动页面时的数据快照
     */
    protected String snapshot;
    /**
     * 序列化
     */
    protected Gson gson;

    protected GoodsApi goodsApi;

    /**
     * 加载传递参数
     */
    protected void loadArguments(Intent intent) {
        // A missing or non-positive param_cateid shows a toast and calls finish; finish does not
        // return early, so the subclass code after this call still runs.
        categoryId = intent.getIntExtra("param_cateid", 0);
        // 参数错误
        if (categoryId <= 0) {
            showToast("商品分类错误");
            finish();
        }
    }

    /**
     * 对当前数据做快照，以便后退时进行对比
     */
    abstract protected String addLeftBackButton();

    /**
     * 页面启动时做数据快照
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Taken when the window attaches, after onCreate, so it reflects the loaded arguments
        // rather than later edits.
        snapshot = addLeftBackButton();
    }

    /**
     * 对比数据快照：如果没有修改直接返回
     */
    @Override
    public void onBackPressed() {
        // Plain string equality of the two JSON forms decides; a null snapshot makes any current
        // JSON count as changed.
        if (addLeftBackButton().equals(snapshot)) {
            finish();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("提示");
            dialog.setContentText("直接退出将不对任何信息做保存，是否放弃？");
            dialog.setLeftButtonText("退出不作保存");
            dialog.setRightButtonText("继续编辑");
            dialog.setOnButtonClickListener(new ExitDiscardListener(this));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        goodsApi = new GoodsApi(this);

        // Built here in onCreate, before the window attaches, because the snapshot serializes
        // through it.
        gson = new GsonBuilder().addSerializationExclusionStrategy(new SpecExclusionStrategy(this)).create();
    }
}
