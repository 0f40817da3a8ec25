/*
 * Lets the seller pick up to nine goods from a paged list loaded from the server, then hands the
 * picks back to the calling screen. onCreate runs initPage, initViews, initList and refreshGoods
 * in that order, because each step uses fields the step before it set. checkedGoods holds the
 * shared selection: initPage seeds it from the "key_muti_goods" extra, setItemChecked adds and
 * removes entries, syncCheckedState marks loaded rows whose id matches an entry, and onClick
 * returns it as the result. goodsApi's outstanding requests are cancelled in onDestroy.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.seller.business.popularize_goods.share.SelectShareGoodsAdapter;
import com.brivaza.seller.business.popularize_goods.share.SelectShareGoodsViewHolder;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择分享商品
 *
 */
public class AddShareGoodsActivity extends BaseActivity implements
        OnClickListener, OnItemClickListener {

    RefreshListView goodsListView;
    LinearLayout emptyLayout;
    LinearLayout noNetworkLayout;
    /**
     * 1-based page number of the last request; loadGoodsPage overwrites it and refreshGoods asks
     * for it again.
     */
    int pageIndex = 1;
    /**
     * Passed unchanged as the query type of every list request; stays 0 unless a subclass or
     * caller changes it.
     */
    protected int queryType = 0;
    private Button submitButton;
    ArrayList<GoodsInfoList> selectedGoods;
    SelectShareGoodsAdapter goodsAdapter;
    /**
     * Selection kept across pages and reloads, capped at 9 by setItemChecked, and returned whole
     * by onClick.
     */
    private List<GoodsInfoList> checkedGoods = null;
    private GoodsRequest goodsApi = null;
    LoadingView2 pageLayout = null;
    /**
     * Fixed sort arguments shared by loadGoodsPage and refreshGoods, so both requests order the
     * goods the same way.
     */
    private static final String QUERY_FIRST_PAGE = "lastShowTime";
    private static final String QUERY_SORT    = "desc";
    private static final int ORDER_TYPE = 1;

    /**
     * Records the page before requesting it, so a later refreshGoods reloads this same page; each
     * request asks for 20 goods.
     */
    void loadGoodsPage(final int page, final boolean isRefresh) {

        this.pageIndex = page;
        this.goodsApi.getGoodsListFiltered(new LoadMoreGoodsCallback(this), ORDER_TYPE, QUERY_FIRST_PAGE, QUERY_SORT,
                null, page, 20, null, this.queryType, null, null);
    }

    /**
     * 刷新完成后同步checkeds里的状态到本地
     */
    void syncCheckedState(final List<GoodsInfoList> goodslist) {
        // An empty page skips the scan entirely.
        final int count = goodslist.size();
        if (count > 0) {
            final int size2 = this.checkedGoods.size();
            for (int i = 0; i < count; i++) {
                final GoodsInfoList goods = goodslist.get(i);
                for (int j = 0; j < size2; j++) {
                    final GoodsInfoList _checked = this.checkedGoods.get(j);
                    // Matches by id rather than by object, so entries that came from the intent or
                    // from an earlier load still mark the matching row; this only ever sets the
                    // flag to true.
                    if (goods.getId() == _checked.getId()) {
                        goods.setIscheck(true);
                    }

                }

            }
        }
    }

    /**
     * Climbs the parent chain until a view carries a tag, so a click on any child of a row finds
     * that row's holder; the view must sit inside a tagged row.
     */
    private SelectShareGoodsViewHolder findRowHolder(final View view) {
        View _view = view;
        // 向上查找带有 ViewHolder 标签的父视图
        while (_view.getTag() == null) {
            _view = (View) _view.getParent();
        }
        final SelectShareGoodsViewHolder viewHolder = (SelectShareGoodsViewHolder) _view
                .getTag();
        return viewHolder;
    }

    void setItemChecked(final GoodsInfoList goods,
            final boolean ischecked, final View view) {
        final SelectShareGoodsViewHolder viewHolder = findRowHolder(view);
        // Only when the clicked view is a LinearLayout is the checkbox set from ischecked here;
        // for any other view the box keeps whatever state it already has.
        if (view instanceof LinearLayout) {
            viewHolder.checkBox.setChecked(ischecked);
        }
        // Size is read before any add or remove, so the limit check sees the selection as it was
        // before this click.
        final int size = this.checkedGoods.size();
        // Goods with a null or empty image cannot be selected: a toast is shown, and both the flag
        // and the box are reset.
        if (goods.getImage() == null || goods.getImage().isEmpty()) {
            showLongToast("该商品图片信息不全，不能达到分享效果");
            goods.setIscheck(false);
            viewHolder.checkBox.setChecked(false);
        } else {
            goods.setIscheck(ischecked);
            // Example: with 9 already held and ischecked true, a toast appears, the goods and box
            // are reset, and the list stays at 9; unchecking at 9 falls through to remove.
            if (size == 9 && ischecked == true) {
                showLongToast("不能超过9款商品哦");
                goods.setIscheck(false);
                viewHolder.checkBox.setChecked(false);
            } else {
                if (ischecked) {
                    this.checkedGoods.add(goods);
                } else {
                    this.checkedGoods.remove(goods);
                }
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
    }

    /**
     * Sets the content view, creates the request object and loads the
     * preselection from "key_muti_goods". It must run before initViews looks up any view.
     */
    private void initPage() {
        this.pageLayout = new PageLayoutBuilder(this).build();
        this.setContentView(this.pageLayout.createContentView(R.layout.activity_share_goods_add));
        this.goodsApi = new GoodsRequest(this);
        this.pageLayout.setReloadListener(new RetryListener(this));
        this.selectedGoods = new ArrayList<GoodsInfoList>();
        this.checkedGoods = new ArrayList<GoodsInfoList>();
        // Unchecked cast of the serializable extra; when the caller passed none it is null and the
        // selection starts empty.
        final List<GoodsInfoList> preselectedGoods = (List<GoodsInfoList>) this
                .getIntent().getSerializableExtra("key_muti_goods");
        if (preselectedGoods != null) {
            this.checkedGoods.addAll(preselectedGoods);
        }
    }

    private void initList() {
        this.goodsListView.attachFooter(ListItemFactory.createFooter(), new LoadMoreListener(this));
        this.goodsAdapter = new SelectShareGoodsAdapter(this, this.selectedGoods, new GoodsSelectListener(this));
        this.goodsListView.setAdapter(this.goodsAdapter);
    }

    private void initViews() {
        this.getTopBarHelper().setTitle("添加商品");
        this.goodsListView = (RefreshListView) this.findViewById(R.id.add_share_goods_listview);
        this.emptyLayout = (LinearLayout) this.findViewById(R.id.add_share_goods_none_layout);
        this.noNetworkLayout = (LinearLayout) this.findViewById(R.id.add_share_goods_nonetwork_layout);
        this.submitButton = (Button) this.findViewById(R.id.add_share_goods_btn);
        this.submitButton.setOnClickListener(this);
    }

    /**
     * Loads the page at pageIndex (1 on first load) into a LoadGoodsCallback.
     */
    final void refreshGoods() {
        this.goodsApi.getGoodsListFiltered(new LoadGoodsCallback(this), ORDER_TYPE, QUERY_FIRST_PAGE, QUERY_SORT,
                null, this.pageIndex, 20, null, this.queryType, null, null);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.add_share_goods_btn:
            // With nothing selected, finish runs without setResult, so the caller receives the
            // default RESULT_CANCELED.
            final int count = this.checkedGoods.size();
            if (count > 0) {
                final Intent intent = new Intent();
                // The cast holds because checkedGoods is created as an ArrayList, which implements
                // Serializable.
                intent.putExtra("key_muti_goods", (Serializable) this.checkedGoods);
                this.setResult(Activity.RESULT_OK, intent);
            }
            this.finish();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initPage();
        this.initViews();
        this.initList();
        this.refreshGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels goodsApi's outstanding requests when the screen goes away.
        this.goodsApi.cancelAll();
    }
}
