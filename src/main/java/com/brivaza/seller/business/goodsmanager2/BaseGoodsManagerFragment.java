/*
 * Shared base for goods-management list screens. It holds the goods list, the dialogs, the request
 * objects and the filter state, and subclasses and this package's callback classes read and write
 * these directly. onCreate must run first, because it creates goodsList, goodsRequest and
 * progressDialog, which later methods use. The category, screening and states popups are built new
 * on each show and report back through small listener classes to onCategorySelected,
 * onFilterDismissed and onStatesDismissed. Page loading goes to the abstract requestPage or
 * loadLocalPage, depending on network state. Batch actions join item ids into one comma-separated
 * string and send it while a loading dialog is shown.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.goods.adapter.GoodsManagerAdapter;
import com.brivaza.seller.business.goods.adapter.SellingGoodsAdapter;
import com.brivaza.seller.business.goods.adapter.SellingMainGoodsAdapter;
import com.brivaza.seller.business.goodsfilter.GoodsCategoryPopup;
import com.brivaza.seller.business.goodsfilter.PageviewsPopup;
import com.brivaza.seller.business.goodsfilter.ScreeningPopup;
import com.brivaza.seller.business.goodsmanager.GoodsManagerRequest;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.view.IndicateTextView;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.goods.Goods;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.brivaza.seller.model.goods.GoodsStates;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

public abstract class BaseGoodsManagerFragment extends BaseFragment {
    /**
     * 加载序号
     */
    protected static int requestSeq = 1;
    /**
     * Used by updateGoodsState; nothing in this class assigns it.
     */
    protected GoodsManagerRequest managerRequest;
    /**
     * Replaced by a new PageviewsPopup on each showStatesPopup call.
     */
    private PageviewsPopup statesPopup;
    private ScreeningPopup screeningPopup;
    /**
     * 加载等待弹窗
     */
    CustomProgressDialog loadingDialog;
    /**
     * 当前分类ID
     */
    protected int categoryId;
    protected Fragment listFragment;
    /**
     * 搜索条，子分区
     */
    protected Fragment searchFragment;
    /** 搜索子分区是否显示 */
    protected boolean searchShown;
    protected boolean batchMode;
    /**
     * 搜索关键字
     */
    protected String keyword;
    /**
     * True when the next load should replace the list instead of appending to it.
     * GoodsNextPageCallback clears the list and scrolls to the top when it is set, and
     * NetworkRetryListener sets it to false before loading more.
     */
    protected boolean refreshing;
    private GoodsCategoryPopup categoryPopup;
    /**
     * 商品数据列表
     */
    protected ArrayList<GoodsInfoList> goodsList;
    /**
     * 编辑项位置
     */
    protected int editPosition;
    /**
     * Filled from getTopBarHelper in onCreate.
     */
    protected TopBarHelper topBar;
    /**
     * 我的商品列表ListView
     */
    protected RefreshListView listView;
    /**
     * 商品数据列表适配器
     */
    protected SellingGoodsAdapter adapter;
    protected SellingMainGoodsAdapter sellingMainAdapter;
    protected GoodsManagerAdapter goodsManagerAdapter;
    /**
     * Created in onCreate and cancelled in onDestroyView.
     */
    protected GoodsRequest goodsRequest = null;
    protected ImageView imageView = null;
    /**
     * Created once in onCreate and reused. onCategorySelected shows it, and dismissLoading closes
     * it without discarding it.
     */
    protected CustomProgressDialog progressDialog = null;
    private int index = 0;
    protected UserSession session = null;
    private int count = 0;
    /**
     * 分类过滤类型
     */
    protected int filterType = 0;
    protected int pageType = 0;
    /**
     * Holds the requestSeq value of the last successful first-page load, written by
     * GoodsFirstPageCallback.
     */
    protected int loadState = 0;

    /**
     * 递增加载序号
     */
    public static void nextRequestSeq() {
        // The counter is static, so this increment is seen by every fragment instance.
        requestSeq++;
    }

    /**
     * Closes the shared progressDialog but keeps the object for reuse; the isShowing check makes
     * repeated calls do nothing.
     */
    protected void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the dialog made by showLoading and drops the reference, so a second call does
     * nothing.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 切换排序指示状态，返回对应的排序方式
     */
    protected String toggleSortOrder(IndicateTextView view) {
        // Status 1 moves to 2 and returns asc; after that, each call flips between 2 (asc) and 3
        // (desc). Any other status leaves the view unchanged and returns an empty string.
        String order = "";
        if (view.getStatus() == 1) {
            view.setStatus(2);
            order = "asc";
        } else if (view.getStatus() == 2) {
            view.setStatus(3);
            order = "desc";
        } else if (view.getStatus() == 3) {
            view.setStatus(2);
            order = "asc";
        }
        return order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK updates the edited item, while 1 removes it.
        // editPosition must still point at that item.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                updateEditedGoods(data);
            } else if (resultCode == 1) {
                // Removing an item shifts every later item down one index, so afterwards
                // editPosition points at the item that followed.
                goodsList.remove(editPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void updateGoodsState(Context context, String state, ArrayList<GoodsInfoList> list) {
        // Joins the ids with commas and then strips the trailing comma, so ids 5 and 7 give "5,7".
        // The list must hold at least one item, because an empty list makes substring(0, -1)
        // throw.
        String ids = new String();
        for (int position = 0; position < list.size(); position++) {
            ids = ids + list.get(position).getId() + ",";
        }
        String idList = ids.substring(0, ids.length() - 1);
        showLoading("正在设置");
        managerRequest.setFactoryGoodPermission(idList, state, new PublicStateCallback(this, state, list));
    }

    protected void submitGoodsStatus(Context context, String status, ArrayList<GoodsInfoList> list, int type) {
        // Same id joining as updateGoodsState, with the same non-empty precondition; goodsRequest
        // is created in onCreate.
        String ids = new String();
        for (int position = 0; position < list.size(); position++) {
            ids = ids + list.get(position).getId() + ",";
        }
        String idList = ids.substring(0, ids.length() - 1);
        showLoading("正在提交数据");
        goodsRequest.setGoodsOnOffShelf(status, idList, new GoodsStatusCallback(this, context, status, list, type));
    }

    public void showDeleteConfirm(Context context, ArrayList<GoodsInfoList> list, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("    确认删除选中的商品？");
        // With cancelling off, neither the back key nor a touch outside closes the dialog, so one
        // of the two buttons must be pressed.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DeleteConfirmListener(this, list, context, type));
        builder.setNegativeButton("取消", new DeleteCancelListener(this));
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Most other methods use these objects, so onCreate must run before any of them.
        topBar = getTopBarHelper();
        goodsList = new ArrayList<>();
        session = UserSession.getInstance();
        goodsRequest = new GoodsRequest(getActivity());
        progressDialog = CustomProgressDialog.create(getActivity(), "", "", true);
    }

    protected void onCategorySelected(GoodsCategoryList category, int filterType) {
        System.out.println("type ------------> " + filterType);
        // Reloads only when the filter type or the category id changed. Picking the same category
        // with the same type again does nothing, and no dialog is shown.
        if (this.filterType != filterType || categoryId != category.getId()) {
            // Tells the page callback to replace the list rather than append to it.
            refreshing = true;
            this.filterType = filterType;
            categoryId = category.getId();
            progressDialog.setMessage("正在筛选...");
            progressDialog.show();
            // Page 1 comes from the server when connected, otherwise from the subclass's local
            // source.
            if (NetworkUtil.isConnected(getActivity())) {
                requestPage(1);
            } else {
                loadLocalPage(1);
            }
        }
    }

    public void showLoading(String message) {
        // Each call makes a new dialog and overwrites the reference to any earlier one.
        loadingDialog = new CustomProgressDialog(getContext());
        loadingDialog.setMessage(message);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Shown only when isHidden() returns false. The dialog is stored either way, so hideLoading can
        // still dismiss it.
        if (!isHidden()) {
            loadingDialog.show();
        }
    }

    /**
     * 添加、显示或隐藏搜索子分区
     */
    protected void toggleSearchFragment(boolean show) {
        searchShown = show;
        // Uses the parent fragment's child manager, so this fragment must be nested inside a
        // parent fragment.
        FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
        // The first call only adds the fragment, whatever show is. Later calls with show true flip
        // its visibility, and calls with show false hide it. searchShown records the argument, not
        // the resulting visibility.
        if (searchFragment == null) {
            searchFragment = Fragment.instantiate(getActivity(), GoodsSearchFragment.class.getName());
            transaction.add(R.id.goods_manager_search_layout, searchFragment, GoodsSearchFragment.class.getName());
        } else if (show) {
            if (searchFragment.isHidden()) {
                transaction.show(searchFragment);
            } else {
                transaction.hide(searchFragment);
            }
        } else {
            transaction.hide(searchFragment);
        }
        // commitAllowingStateLoss lets the change run after the activity state is saved, though
        // the change is then lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 列表跳转到指定位置
     */
    public void scrollToPosition(int position) {
        // Does nothing until listView has been set.
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    protected void showStatesPopup(boolean anchored, View anchor, GoodsStates states) {
        statesPopup = new PageviewsPopup(getActivity(), states);
        // Sequence 2 replaces the popup's sort label.
        if (states.getSequence() == 2) {
            statesPopup.setSortText("按最新下架时间");
        }
        statesPopup.setOnDismissListener(new StatesPopupDismissListener(this));
        if (anchored) {
            statesPopup.show(anchor);
        } else {
            statesPopup.show();
        }
    }

    protected void showScreeningPopup(boolean anchored, View anchor, ArrayList<GoodsManagerCategory> categories, GoodsStates states) {
        screeningPopup = new ScreeningPopup(getActivity(), categories, states);
        screeningPopup.setOnDismissListener(new FilterPopupDismissListener(this));
        if (anchored) {
            screeningPopup.show(anchor);
        } else {
            screeningPopup.show();
        }
    }

    protected void showCategoryPopup(boolean anchored, ArrayList<GoodsCategoryList> categories, View anchor) {
        // Category picks go through CategorySelectForwarder to onCategorySelected.
        categoryPopup = new GoodsCategoryPopup(getActivity(), categories, new CategorySelectForwarder(this));
        categoryPopup.setOnDismissListener(new CategoryPopupDismissListener(this));
        if (anchored) {
            categoryPopup.show(anchor);
        } else {
            categoryPopup.show();
        }
    }

    /**
     * Empty hook called when the category or screening popup closes; subclasses override it to
     * react.
     */
    protected void onFilterDismissed() {
    }

    /**
     * 用编辑页返回的商品信息更新当前编辑项
     */
    protected void updateEditedGoods(Intent data) {
        // Expects a Serializable Goods under the key goodsInfo. The goods must have at least one
        // image, since only the first image's URL is copied, and editPosition must index
        // goodsList.
        Goods goods = (Goods) data.getSerializableExtra("goodsInfo");
        GoodsInfoList item = goodsList.get(editPosition);
        item.setImage(goods.getImages().get(0).getImageUrl());
        item.setName(goods.getGoodsName());
        item.setUnit(goods.getUnitName());
        // Formats to two decimals in the default locale, so 12.5 becomes 12.50.
        item.setPrice(String.format("%.2f", Double.valueOf(goods.getLowerPrice())));
        item.setUpperPrice(String.format("%.2f", Double.valueOf(goods.getUpperPrice())));
        // A null goods number keeps the item's existing value.
        if (goods.getGoodsNumber() != null) {
            item.setGoodsNum(goods.getGoodsNumber());
        }
        item.setStore(String.valueOf(goods.getGoodStock()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty hook called when the states popup closes.
     */
    protected void onStatesDismissed() {
    }

    /**
     * Subclass hooks: requestPage fetches the given page, and loadLocalPage is used instead when
     * offline.
     */
    protected abstract void requestPage(int page);

    protected abstract void loadLocalPage(int page);

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending goodsRequest calls once onDestroyView() runs.
        goodsRequest.cancelAll();
    }
}
