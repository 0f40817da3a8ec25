/*
 * Shared base for the seller's goods-list screens: onCreate sets up the top bar, goods list,
 * session, GoodsOperator and loading dialog, and subclasses get helpers for the list's goods
 * actions. Shelf, delete, edit and stock actions each open a dialog and attach a listener built
 * from this activity and the chosen goods, so the work on confirm happens in those listeners.
 * Other helpers preview goods, refresh a row from a returned Intent, cycle a sort indicator and
 * show or hide the category and search fragments. Helpers that use loadingDialog or goodsList need
 * onCreate to have run first.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.brivaza.lib.util.StringUtil;
import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.SessionManager;
import com.brivaza.seller.api.GoodsOperator;
import com.brivaza.seller.model.goods.GoodsInfo$GoodsCategoryList;
import com.brivaza.seller.model.goods.GoodsInfo$GoodsInfoList;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.quickrelease.GoodsPreviewActivity;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.GoodsEditDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.dialog.StockWarningDialog;
import com.brivaza.seller.ui.dialog.ZeroStockDialog;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;

import java.util.ArrayList;

public abstract class GoodsBaseActivity extends BaseActivity {
	
	/** 我的商品标题 */
    protected TopBarHelper titleBar;

    /** 商品操作类，提供常见的商品操作请求和响应封装 */
    protected GoodsOperator goodsOperator = null;

    /** 商品列表适配器 */
    protected GoodsListAdapter adapter;

    protected ImageView headerImage = null;

    /** 刷新列表控件 */
    protected RefreshListView listView;

    /** 加载进度提示框 */
    protected LoadingDialog loadingDialog = null;

    private int pageNo = 0;

    public ArrayList<GoodsInfo$GoodsInfoList> goodsList;

    /** 记录上架或下架操作类型 */
    int shelfAction;

    /** 排序类型 */
    protected int sortType;

    protected SessionManager userManager = null;

    /** 商品分类 Fragment */
    protected Fragment categoryFragment;

    /** 搜索Fragment */
    protected Fragment searchFragment;

    /**
     * Records the category fragment's visibility as last set by switchCategoryFragment; it becomes
     * true when the fragment is first added.
     */
    protected boolean categoryShown;

    protected String keyword;

    /**
     * 显示上架 下架 确认对话框
     * 
     * @param context
     * @param goodsInfo
     */
    protected final void showShelfConfirm(Context context, final int action, final GoodsInfo$GoodsInfoList goodsInfo) {
        // The action is stored before the dialog shows, so it holds the latest request even if the
        // dialog is then dismissed.
        shelfAction = action;
        final ConfirmDialog dialog = new ConfirmDialog(this);
        // Only 0 and 1 set texts; any other action leaves the dialog's title and message and the
        // loading message as they were.
        if (action == 0) {
            dialog.setTitleText("下架提示");
            dialog.setMessageText("确定下架吗");
            loadingDialog.setMessage("商品下架中...");
        } else if (action == 1) {
            dialog.setTitleText("上架提示");
            dialog.setMessageText("确定上架吗");
            loadingDialog.setMessage("商品上架中...");
        }
        dialog.setOnConfirmListener(new ShelfConfirmListener(this, goodsInfo, context));
        dialog.show();
    }

    /**
     * 显示删除 确认对话框
     * 
     * @param context
     * @param goodsInfo
     */
    protected final void showDeleteConfirm(Context context, final GoodsInfo$GoodsInfoList goodsInfo) {
        // Unlike showShelfConfirm, this dialog is built on the passed context rather than this
        // activity, and no title or message is set here.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setOnConfirmListener(new DeleteConfirmListener(this, goodsInfo));
        dialog.show();
    }

    /**
     * 预览商品
     * 
     * @param goodsInfo
     */
    protected final void previewGoods(final GoodsInfo$GoodsInfoList goodsInfo) {
        GoodsPreviewActivity.openGoodsWebPage(this, String.valueOf(goodsInfo.getId()));
    }

    /**
     * 从Intent中读取商品信息 更新列表项
     * 
     * @param data
     */
    protected final void updateGoodsFromIntent(ArrayList<GoodsInfo$GoodsInfoList> goodslist, int position, Intent data) {
        GoodsInfo$GoodsInfoList newGoods = (GoodsInfo$GoodsInfoList) data.getSerializableExtra("goodsInfo");
        // 更新列表项
        final GoodsInfo$GoodsInfoList goods = goodslist.get(position - 1);
        goods.setImage(newGoods.getImage());
        goods.setName(newGoods.getName());
        goods.setUnit(newGoods.getUnit());
        // Both prices go through StringUtil.formatPrice before being stored, while image, name and
        // unit are copied as they are.
        goods.setPrice(StringUtil.formatPrice(newGoods.getPrice()));
        goods.setUpperPrice(StringUtil.formatPrice(newGoods.getUpperPrice()));
        // The goods count is copied only when getNum() is non-null and stock only when getStore()
        // is non-null; otherwise the row keeps its old values.
        if (newGoods.getNum() != null) {
            goods.setGoodsNum(newGoods.getGoodsNum());
        }
        if (newGoods.getStore() != null) {
            goods.setStore(newGoods.getStore());
        }
        // The row object is edited in place, so the adapter has to be told to redraw once all
        // fields are set.
        adapter.notifyDataSetChanged();
    }

    /**
     * 切换分类
     * 
     * @param show
     * @param categoryLists
     */
    @SuppressWarnings({"deprecation"})
    protected final void switchCategoryFragment(boolean show, ArrayList<GoodsInfo$GoodsCategoryList> categoryLists) {
        final android.support.v4.app.v ft = d().a();
        // The first call adds the fragment, passes categoryLists in a bundle under "categoryLists"
        // and marks it shown whatever show is; later calls ignore categoryLists.
        if (categoryFragment == null) {
            categoryFragment = Fragment.a(this, GoodsCategoryFragment.class.getName());
            ft.a();
            ft.a(R.id.goods_selling_category, categoryFragment, GoodsCategoryFragment.class.getName());

            final Bundle bundle = new Bundle();
            bundle.putSerializable("categoryLists", categoryLists);
            categoryFragment.a(bundle);

            categoryShown = true;
        } else if (show) {
            // With show true, categoryShown becomes true when i() returns true and false
            // otherwise; show false always marks it false.
            if (categoryFragment.i()) {
                ft.a();
                ft.c(categoryFragment);
                categoryShown = true;
            } else {
                ft.b(categoryFragment);
                categoryShown = false;
            }
        } else {
            ft.b(categoryFragment);
            categoryShown = false;
        }
        ft.d();
    }

    /**
     * 切换搜索Fragment
     * 
     * @param show
     */
    @SuppressWarnings("deprecation")
    protected final void switchSearchFragment(boolean show) {
        final android.support.v4.app.v ft = d().a();
        // As with the category fragment, the first call only adds the search fragment regardless
        // of show, and no flag records its visibility.
        if (searchFragment == null) {
            searchFragment = Fragment.a(this, GoodsSearchFragment.class.getName());
            ft.a(R.id.goods_selling_search, searchFragment, GoodsSearchFragment.class.getName());
        } else if (show) {
            if (searchFragment.i()) {
                ft.c(searchFragment);
            } else {
                ft.b(searchFragment);
            }
        } else {
            ft.b(searchFragment);
        }
        ft.d();
    }

    protected final void showEditDialog(GoodsInfo$GoodsInfoList goods) {
        final GoodsEditDialog editDialog = new GoodsEditDialog(this, goods);
        editDialog.setOnConfirmListener(new EditConfirmListener(this, goods));
        editDialog.show();
    }

    /**
     * 将商品上架
     * 
     * @param goods
     */
    protected final void putGoodsOnShelf(GoodsInfo$GoodsInfoList goods) {
        // The loading message is set before either dialog opens, whichever branch runs.
        loadingDialog.setMessage("正在上架商品...");

        // store is parsed as an int, so a null or non-numeric value throws NumberFormatException.
        // Stock above zero, e.g. "5", opens StockWarningDialog with UpShelfListener; "0" or a
        // negative value opens ZeroStockDialog with OffShelfListener.
        if (Integer.parseInt(goods.getStore()) > 0) {
            final StockWarningDialog dialog1 = new StockWarningDialog(this);
            dialog1.setOnConfirmListener(new UpShelfListener(this, goods));
            dialog1.show();
        } else {
            final ZeroStockDialog dialog2 = new ZeroStockDialog(this, goods);
            dialog2.setOnConfirmListener(new OffShelfListener(this, goods));
            dialog2.show();
        }
    }

    /**
     * Cycles the indicator and returns the matching order: state 1 becomes 2 and returns "asc", 2
     * becomes 3 and returns "desc", 3 goes back to 2 and returns "asc". After the first click the
     * order alternates asc, desc, asc; any other state is left unchanged and an empty string is
     * returned.
     */
    protected static String toggleSortOrder(IndicateTextView indicateTV) {
        String sortOrder = "";
        if (indicateTV.getIndicateState() == 1) {
            indicateTV.setIndicateState(2);
            sortOrder = "asc";
        } else if (indicateTV.getIndicateState() == 2) {
            indicateTV.setIndicateState(3);
            sortOrder = "desc";
        } else if (indicateTV.getIndicateState() == 3) {
            indicateTV.setIndicateState(2);
            sortOrder = "asc";
        }
        return sortOrder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = getTopBar();
        goodsList = new ArrayList<GoodsInfo$GoodsInfoList>();
        userManager = SessionManager.getInstance();

        // 商品操作类 负责上架 下架 删除等操作
        goodsOperator = new GoodsOperator(this);
        // loadingDialog is created here; showShelfConfirm and putGoodsOnShelf set its message, so
        // they must not run before onCreate.
        loadingDialog = LoadingDialog.newInstance(this, "", "", true);
    }
}
