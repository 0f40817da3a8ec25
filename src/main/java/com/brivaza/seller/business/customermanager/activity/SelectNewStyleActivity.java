/*
 * Lets the seller pick goods from a paged, sortable list that can be filtered by category, and
 * hands the picked goods back to the caller as the "goodsList" result. onCreate reads the goods
 * already picked and the "type" extra from the intent, builds the views and adapter, then requests
 * the first page and the category list; each request gets a callback object built with this
 * activity. selectedGoods is the shared state, mirrored by the thumbnail strip in
 * selectedGoodsLayout and by the count on the confirm button, and selectGoods, onGoodsChecked and
 * restoreSelection keep the three in step. With type "1" a tap goes through a quantity dialog;
 * with any other type it goes through a multi-select capped at four goods.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.GoodsAdapter;
import com.brivaza.seller.business.customermanager.adapter.GoodsViewHolder;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.business.fast_upload.dialog.PictureSelectDialog;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.seller.business.goodsmanager2.CategoryListFragment;
import com.brivaza.seller.business.goodsmanager2.CategorySelectListener;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.view.IndicateTextView;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择新款
 */
public class SelectNewStyleActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CategorySelectListener {

    private CustomerRequests customerApi = null; // 客户管理api

    RefreshListView goodsListView = null; // 商品列表
    GoodsAdapter goodsAdapter = null; // 商品适配器
    /**
     * Backing list of the adapter; onItemClick looks goods up in it by the tapped list position.
     */
    List<Goods> goods = null; // 商品列表

    Button confirmButton = null;// 确定

    LoadingView2 pageLayout = null;

    private Button addGoodsButton = null; // 添加商品按钮
    HorizontalScrollView selectedScrollView = null; // 已选择商品滚动布局
    LinearLayout selectedGoodsLayout; // 选择商品布局

    /**
     * Replaced in onCreate by the intent's "type" extra, which then drives the title, the adapter
     * and every list request.
     */
    String type = "2"; // 购买单据返回 type = 1 推荐商品 type =2
    /**
     * Stays 0 until onCategorySelect sets it; every list request sends it.
     */
    private int categoryId; // 类目Id
    /**
     * Reset to 1 whenever the sort or the category changes.
     */
    int page = 1; // 页码
    private final int pageSize = 10; // 每页条数
    /**
     * Written only by updateSortState: 2 when an indicator moves to status 2, 1 when it moves to
     * status 3.
     */
    private int sortType = 1; // 排序方向，点击排序按钮时切换
    private int sortOrder = 1; // 1按时间，2按价格

    private IndicateTextView categorySortView = null;
    private IndicateTextView timeSortView = null;
    private IndicateTextView priceSortView = null;

    /**
     * Created on the first showCategoryPanel call and afterwards only shown or hidden.
     */
    private Fragment categoryFragment = null;

    List<GoodsInfo.GoodsCategoryList> categoryList = null;
    /**
     * Goods picked so far, seeded from the intent; this list is what confirm returns.
     */
    List<Goods> selectedGoods = null;
    UserSession userSession;

    PictureSelectDialog uploadDialog;

    private EditTextDialog countDialog = null;
    /**
     * Raised in onCreate; while it is true restoreSelection adds a thumbnail for every selected
     * goods item in one pass after matching, instead of one per match.
     */
    boolean restoring = false;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userSession = UserSession.getInstance();
        pageLayout = new PageLayoutBuilder(this).build();
        setContentView(pageLayout.createContentView(R.layout.activity_select_newstyle));
        pageLayout.setReloadListener(new ReloadListener(this));
        // Raised before any list request goes out, so restoreSelection sees it on the first
        // result.
        restoring = true;

        customerApi = new CustomerRequests(this);
        uploadHelper = new GoodsRequest(this);

        goods = new ArrayList<Goods>();
        categoryList = new ArrayList<GoodsInfo.GoodsCategoryList>();

        Intent getIntent = getIntent();
        // The intent's goods are copied into a new list; a missing extra leaves the selection
        // empty.
        selectedGoods = new ArrayList<Goods>();
        List<Goods> ltemp = (List<Goods>) getIntent.getSerializableExtra("goodsList");
        if (ltemp != null)
            selectedGoods.addAll(ltemp);
        type = getIntent.getStringExtra("type");

        // Must run after type is read, because the title and tip depend on it, and before the
        // adapter is attached, because goodsListView is looked up there.
        initViews();

        goodsListView.attachHeader(ListItemFactory.createHeader(), new GoodsRefreshListener(this));
        goodsAdapter = new GoodsAdapter(this, 1, type, goods,new GoodsSelectListener(this));
        goodsListView.setAdapter(goodsAdapter);
        // The first page goes through refreshGoods and its GoodsListCallback2; later sort and
        // category changes use loadGoods.
        refreshGoods();
        loadStats();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding requests of both helpers are cancelled when the screen is destroyed.
        customerApi.cancelAll();
        uploadHelper.cancelAll();
    }

    private void initViews() {
        TopBarHelper topbar = getTopBarHelper();
        // Type "2" shows the push title and the count tip; any other type shows the plain title
        // and hides the tip.
        topbar.setTitle(type.equals("2") ? "选择推送的新款" : "选择商品");
        findViewById(R.id.select_style_count_tip).setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
        selectedScrollView = (HorizontalScrollView) findViewById(R.id.horizontalscrollview);
        selectedGoodsLayout = (LinearLayout) findViewById(R.id.select_show_goods_layout);
        confirmButton = (Button) findViewById(R.id.select_style_confirm);
        confirmButton.setOnClickListener(this);
        addGoodsButton = (Button) findViewById(R.id.select_style_add_goods);
        addGoodsButton.setOnClickListener(this);
        goodsListView = (RefreshListView) findViewById(R.id.listview);

        goodsListView.setOnItemClickListener(this);
        categorySortView = (IndicateTextView) findViewById(R.id.select_style_category);
        categorySortView.setOnClickListener(this);
        timeSortView = (IndicateTextView) findViewById(R.id.select_style_time_sort);
        timeSortView.setOnClickListener(this);
        priceSortView = (IndicateTextView) findViewById(R.id.select_style_price_sort);
        priceSortView.setOnClickListener(this);
    }

    /**
     * Sends the same parameters as loadGoods but uses the page field and a different callback.
     */
    final void refreshGoods() {
        customerApi.getNewStyleList(type, sortType, sortOrder, page, pageSize, categoryId, new GoodsListCallback2(this));
    }

    /**
     * The page argument is sent instead of the field; the refresh flag goes to GoodsPageCallback
     * for handling the reply.
     */
    void loadGoods(int page, boolean refresh) {
        customerApi.getNewStyleList(type, sortType, sortOrder, page, pageSize, categoryId, new GoodsPageCallback(this, refresh));
    }

    private void loadStats() {
        customerApi.getGoodsStyles(new CategoryCallback(this));
    }

    /**
     * The first call creates the category fragment and adds it with the categories loaded so far;
     * each later call toggles it, showing it with the slide-up animation if hidden and hiding it
     * otherwise.
     */
    private void showCategoryPanel() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (categoryFragment == null) {
            categoryFragment = Fragment.instantiate(this, CategoryListFragment.class.getName());
            transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out);
            transaction.add(R.id.select_style_category_framelayout, categoryFragment, CategoryListFragment.class.getName());

            Bundle bundle = new Bundle();
            // If the categories have not arrived yet, the fragment gets an empty bundle with no
            // "categoryLists".
            if (!categoryList.isEmpty()) {
                bundle.putSerializable("categoryLists", (Serializable) categoryList);
            }
            categoryFragment.setArguments(bundle);
            transaction.show(categoryFragment);
        } else {
            if (categoryFragment.isHidden()) {
                transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out);
                transaction.show(categoryFragment);
            } else {
                transaction.hide(categoryFragment);
            }
        }

        // commitAllowingStateLoss does not throw when the activity state is already saved, at the
        // cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Cycles the indicator and sets sortType to match. Trace: an idle indicator (status 1) goes to
     * 2 with sortType 2; the next click goes to 3 with sortType 1; the next back to 2 with
     * sortType 2. Status 1 is set only by onSortClicked, when the other indicator is used.
     */
    private void updateSortState(IndicateTextView indicateTextView) {
        if (indicateTextView.getStatus() == 1) {
            indicateTextView.setStatus(2);
            sortType = 2;
        } else if (indicateTextView.getStatus() == 2) {
            indicateTextView.setStatus(3);
            sortType = 1;
        } else if (indicateTextView.getStatus() == 3) {
            indicateTextView.setStatus(2);
            sortType = 2;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        case R.id.select_style_category:
            showCategoryPanel();
            break;

        case R.id.select_style_time_sort:
            onSortClicked((IndicateTextView) view, 1);
            break;

        case R.id.select_style_price_sort:
            onSortClicked((IndicateTextView) view, 2);
            break;

        case R.id.select_style_confirm:
            // Confirm is refused while nothing is picked; otherwise the selection goes back with
            // RESULT_OK under "goodsList".
            if (selectedGoods.isEmpty()) {
                showLongToast("请选择要推送商品!");
                break;
            }
            Intent intent = new Intent();
            intent.putExtra("goodsList", (Serializable) selectedGoods);
            setResult(RESULT_OK, intent);
            finish();
            break;

        case R.id.select_style_add_goods:
            startFastUpload();
            break;

        default:
            break;
        }
    }

    /**
     * The parameter shadows the field, hence this.sortOrder below. The other indicator is reset to
     * status 1 first; if the category panel is visible, the click only hides it and the sort stays
     * as it was.
     */
    private void onSortClicked(IndicateTextView indicateTextView, int sortOrder) {
        if (sortOrder == 2) {
            timeSortView.setStatus(1);
        } else {
            priceSortView.setStatus(1);
        }
        if (categoryFragment != null && categoryFragment.isVisible()) {
            showCategoryPanel();
        } else {
            page = 1;
            this.sortOrder = sortOrder;
            updateSortState(indicateTextView);
            loadGoods(page, true);
        }
    }

    /**
     * The thumbnail is tagged with the goods id so removeGoodsView and restoreSelection can find
     * it. It goes in before the last child, which stays at the end: with 3 children it lands at
     * index 2.
     */
    void addGoodsView(Goods good) {
        View goodsView = View.inflate(this, R.layout.item_select_style_show_goods, null);
        goodsView.setTag(good.getGoodsId());
        ImageView selectedGoodsView = (ImageView) goodsView.findViewById(R.id.item_select_style_show_goods);
        ImageLoader2.displayImage(good.getPortrait(), selectedGoodsView);
        selectedGoodsLayout.addView(goodsView, selectedGoodsLayout.getChildCount() - 1);

        android.os.Handler handler = new android.os.Handler();
        // The scroll is posted 100 ms later rather than done at once, so it runs after the new
        // thumbnail is laid out and getRight includes it.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                selectedScrollView.scrollTo(selectedGoodsLayout.getRight(), 0);
            }
        }, 100);
    }

    /**
     * Removes only the first child whose Integer tag equals the goods id; children without a tag
     * are skipped.
     */
    private void removeGoodsView(int goodsId) {
        int count = selectedGoodsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = selectedGoodsLayout.getChildAt(i);
            if (view.getTag() != null && (Integer) view.getTag() == goodsId) {
                selectedGoodsLayout.removeView(view);
                break;
            }
        }
    }

    // 向上查找带有 ViewHolder 标签的视图
    private GoodsViewHolder findViewHolder(View view) {
        // Starts at the view itself and climbs parents until one carries a tag, whose value is
        // returned as the holder.
        while (view.getTag() == null) {
            view = (View) view.getParent();
        }
        return (GoodsViewHolder) view.getTag();
    }

    /**
     * 编辑进货日志
     */
    private void editGoodsCount(final Goods user, View view) {
        // If the item's add button is still visible, its checkbox is cleared before the dialog
        // opens; QuantityInputListener gets the holder and goods to apply the entered count.
        final GoodsViewHolder holder = findViewHolder(view);
        if(holder.addGoodsButton.getVisibility() == View.VISIBLE)
            holder.selectBox.setChecked(false);
        countDialog = new EditTextDialog(this);
        countDialog.setListener(new QuantityInputListener(this, holder, user));
        countDialog.setTitleText("编辑商品记录");
        countDialog.setHint("输入进货件数");
        countDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        countDialog.setLines(1);
        // Numeric input of one line with at most nine digits, e.g. 999999999.
        countDialog.setMaxLength(9);
        countDialog.enableFocusOnShow();
        countDialog.show();
    }
    
    /**
     * When the tapped view is the row layout, its checkbox is synced to the new state first.
     * Checking, or a tap on the add button, opens the count dialog. Unchecking restores the add
     * button, hides the stock view, drops the goods from the list and the strip, and relabels
     * confirm.
     */
    final void onGoodsChecked(final Goods user, boolean iscType1, View view) {
        final GoodsViewHolder holder = findViewHolder(view);
        if (view instanceof LinearLayout)
            holder.selectBox.setChecked(iscType1);

        /**
         * 第一次选中商品，需要填写进货日志
         */
        final int goodsId = user.getGoodsId();
        // 取消选中时直接移除，否则填写进货件数
        if (iscType1 || view.getId() == R.id.select_style_add_goods) {
            editGoodsCount(user,view);
        } else {
            holder.addGoodsButton.setVisibility(View.VISIBLE);
            holder.goodsStore.setVisibility(View.GONE);
            selectedGoods.remove(user);
            removeGoodsView(goodsId);
            user.setSelected(false);
            int count = selectedGoods.size();
            // With picks, confirm shows the count through a format string, e.g. 2 picks fill in
            // "2"; with none it falls back to "确定".
            confirmButton.setText(count > 0 ? getString(R.string.edit_purchase_record_cirfirm, String.valueOf(count)) : "确定");
        }
    }

    /**
     * Checking is refused once four goods are picked: with 4 picked, a fifth tap shows the toast
     * and clears the item's flag and box. Unchecking is always allowed.
     */
    void selectGoods(Goods good, boolean checked, View view) {
        GoodsViewHolder holder = findViewHolder(view);
        if (view instanceof LinearLayout)
            holder.selectBox.setChecked(checked);
        // The item's selected flag was already set by onItemClick, so it has to be cleared again
        // here.
        if (selectedGoods.size() == 4 && checked) {
            showLongToast("最多只能推送4款商品~");
            good.setSelected(false);
            holder.selectBox.setChecked(false);
        } else {
            if (checked) {
                selectedGoods.add(good);
                addGoodsView(good);
            } else {
                selectedGoods.remove(good);
                removeGoodsView(good.getGoodsId());
            }
            int count = selectedGoods.size();
            confirmButton.setText(count > 0 ? getString(R.string.edit_purchase_record_cirfirm, String.valueOf(count)) : "确定");
        }
    }

    /**
     * Matches each loaded goods item against the selection with equals, marks matches as selected
     * and copies the picked count onto them. An empty page skips both the matching and the confirm
     * label.
     */
    void restoreSelection(List<Goods> goodsList) {
        int size = goodsList.size();
        if (size > 0) {
            int selectSize = selectedGoods.size();
            for (int i = 0; i < size; i++) {
                Goods tempA = goodsList.get(i);
                for (int j = 0; j < selectSize; j++) {
                    Goods tempB = selectedGoods.get(j);
                    // 用于判断是否添加的view,而改变标题内容
                    View addedView = selectedGoodsLayout.findViewWithTag(tempA.getGoodsId());
                    // 两个商品存在一致的情况
                    if (tempA.equals(tempB)) {
                        // 选择状态
                        tempA.setSelected(true);
                        // The count is copied as a string built from the selected item's value.
                        tempA.setGoodsNum(tempB.getGoodsNum() + "");
                        // 若已经存在，就不需要重复添加了
                        if (addedView == null && !restoring) {
                            // Outside restoring, a thumbnail is added only when none with this
                            // goods id is in the strip yet.
                            addGoodsView(tempB);
                        }
                    }
                }
            }
            confirmButton.setText(selectSize > 0 ? getString(R.string.edit_purchase_record_cirfirm, String.valueOf(selectSize)) : "确定");
        }
        
        // 直接进入方式:二次确定
        if (restoring && !selectedGoods.isEmpty()) {
            int size2 = selectedGoods.size();
            for (int j = 0; j < size2; j++) {
                Goods temp = selectedGoods.get(j);
                addGoodsView(temp);
            }
        }
    }

    private void startFastUpload() {
        // When the session's getFrightTemp flag is false, the shipping setting is checked first
        // through FastUploadCallback; otherwise the picture dialog opens at once.
        if (!userSession.getFrightTemp()) {
            uploadHelper.checkShippingSetting(new FastUploadCallback(this));
        } else {
            uploadDialog = getUploadDialog();
            uploadDialog.show();
        }
    }

    /**
     * Assigned in onCreate and cancelled in onDestroy alongside customerApi.
     */
    private GoodsRequest uploadHelper = null;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Goods selectedGood = this.goods.get(position);
        if (selectedGood == null)
            return;
        GoodsViewHolder holder = findViewHolder(view);

        // The new checked state is always the opposite of the row's current checkbox; type "1"
        // takes the quantity path, any other type takes the capped selection path.
        if (type.equals("1")) {
            onGoodsChecked(selectedGood, !holder.selectBox.isChecked(), view);
        } else {
            // The flag is set before selectGoods, which clears it again when the four-goods cap
            // refuses the pick.
            selectedGood.setSelected(!holder.selectBox.isChecked());
            selectGoods(selectedGood, !holder.selectBox.isChecked(), view);
        }
    }
    
    @Override
    public void onCategorySelect(GoodsInfo.GoodsCategoryList category) {
        // A new category restarts at page 1 and reloads with refresh true; a null name leaves the
        // label unchanged.
        categoryId = category.getId();
        String name = category.getName();
        if (name != null) {
            categorySortView.setText(name);
        }
        page = 1;
        loadGoods(page, true);
    }

    /**
     * Built on first use and reused afterwards, including by startFastUpload.
     */
    public PictureSelectDialog getUploadDialog() {
        if (uploadDialog == null)
            uploadDialog = new PictureSelectDialog(this);
        return uploadDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when the upload dialog has been created.
        if (uploadDialog != null) {
            uploadDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
