/*
 * Keyword search screen for picking goods. A new search from page 1 starts when the keyboard
 * search action fires or when the button is tapped while text is present. searchGoods requests one
 * page of pageSize items, and SearchResultCallback appends the results, advances currentPage and
 * reports each page to the GoodsSelectHost. The footer's load-more calls searchGoods again for the
 * next page. The close button on empty text, the back key and a tap on the empty layout all return
 * control to the host through onBack.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.goods.adapter.SellingGoodsAdapter;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;

import java.util.ArrayList;

/**
 * 选择商品页面搜索商品FragmentImage
 */
public class GoodsSearchFragment extends BaseFragment implements OnClickListener,
        OnEditorActionListener {

    // 商品列表
    RefreshListView listView;
    /**
     * The adapter is built on this same list, so changing it and then notifying the adapter is how
     * rows update. It is created in onCreate, before initViews uses it.
     */
    ArrayList<GoodsInfoList> goodsList;
    SellingGoodsAdapter adapter;
    // 查询数据操作类
    private GoodsRequest goodsApi;
    // 搜索框
    EditText searchEdit;
    // 根布局view
    private View rootView;
    // 搜索结果为空时显示的布局
    LinearLayout emptyView;
    // 一次加载数量
    private int pageSize = 10;
    // 当前页数
    int currentPage = 1;
    // 取消、搜索
    Button cancelButton;
    // 清除按钮
    ImageView clearImage;
    /**
     * Set in onAttach when the activity implements the interface, otherwise through setHost.
     * onBack and the result callback call it directly, so one of the two must supply it.
     */
    GoodsSelectHost host;
    CustomProgressDialog progressDialog;
    /**
     * Passed unchanged as the first paging argument of every request; it stays 0 until setPage is
     * called.
     */
    private int offset;
    // 重写back信号
    private View.OnKeyListener keyListener = new SearchBackKeyListener(this);

    /**
     * 初始化视图
     */
    private void initViews() {
        cancelButton = (Button) rootView.findViewById(R.id.goods_search_close);
        cancelButton.setOnClickListener(this);
        listView = (RefreshListView) rootView.findViewById(R.id.goods_selling_listView);
        searchEdit = (EditText) rootView.findViewById(R.id.search_hint);
        emptyView = (LinearLayout) rootView.findViewById(R.id.search_empty);
        clearImage = (ImageView) rootView.findViewById(R.id.goods_search_clear_text);
        ((TextView) rootView.findViewById(R.id.tv_null)).setOnClickListener(new SearchNullClickListener(
                this));
        rootView.findViewById(R.id.goods_search_layout).setOnClickListener(this);
        searchEdit.requestFocus();
        searchEdit.setText("");
        // 软键盘
        searchEdit.setOnEditorActionListener(this);
        // 添加文本改变监听事件
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearImage.setOnClickListener(this);
        adapter = new SellingGoodsAdapter(getActivity(), goodsList);
        // Footer load-more calls searchGoods with currentPage, which the callback has already
        // moved past the last loaded page.
        listView.attachFooter(ListItemFactory.createFooter(), new SearchRefreshListener(this));
        listView.setAdapter(adapter);
        DensityUtil2.showSoftInput(searchEdit, 300);
        rootView.findViewById(R.id.goods_search_empty_layout).setOnClickListener(this);
        // 重写按键
        searchEdit.setOnKeyListener(keyListener);
    }

    /**
     * 按照关键字搜索商品
     */
    final void searchGoods() {
        // The result callback dismisses this dialog on both success and error.
        progressDialog.show();

        // The keyword is read from searchEdit at call time, so a load-more after the text has been
        // edited fetches the next page for the new text.
        goodsApi.getGoodsList(new SearchResultCallback(this), offset, null, null, 0, currentPage,
                pageSize,
                searchEdit.getText()
                        .toString(), 0, 0);
    }

    /**
     * 开启一次新搜索
     */
    private void startNewSearch() {
        // The list is cleared and the page reset before the request, so the page 1 reply is
        // appended to an empty list.
        goodsList.clear();
        currentPage = 1;
        DensityUtil2.hideSoftInput(getActivity());
        searchGoods();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_goods_searce, null);
        // 初始化控件
        initViews();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the cast fails, the exception is only printed and host keeps whatever setHost
            // stored, which may be null.
            host = (GoodsSelectHost) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    @SuppressLint("ShowToast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsList = new ArrayList<GoodsInfoList>();
        goodsApi = new GoodsRequest(getActivity());
        progressDialog = CustomProgressDialog.create(getActivity(), "", "正在搜索...");
    }

    public void setHost(GoodsSelectHost host) {
        this.host = host;
    }

    public void setPage(int offset) {
        this.offset = offset;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding empties the results so the search reopens blank. Showing it again refocuses the
        // field and opens the keyboard.
        if (hidden) {
            goodsList.clear();
            adapter.notifyDataSetChanged();
        } else {
            searchEdit.requestFocus();
            DensityUtil2.showSoftInput(searchEdit, 300);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and focused for keyListener to get the back key when the
        // EditText does not have focus.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(keyListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_search_close:// 取消或搜索
                // The trimmed text decides the button's role: blank means cancel and go back, and
                // anything else starts a search. This matches the label that SearchTextWatcher
                // sets.
                String content = searchEdit.getText().toString().trim();
                if ((content.length() == 0)) {
                    // 隐藏软键盘
                    DensityUtil2.hideSoftInput(getActivity());
                    host.onBack();
                } else {
                    startNewSearch();
                }
                break;
            case R.id.goods_search_clear_text:// 清除SearchText
                searchEdit.setText("");
                clearImage.setVisibility(View.GONE);
                break;
            case R.id.goods_search_empty_layout:// 点击隐藏软件盘
                // 隐藏软键盘
                DensityUtil2.hideSoftInput(getActivity());
                host.onBack();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 隐藏软键盘
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startNewSearch();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Outstanding goodsApi requests are cancelled on every pause, not only when the fragment
        // is destroyed.
        goodsApi.cancelAll();
    }
}
