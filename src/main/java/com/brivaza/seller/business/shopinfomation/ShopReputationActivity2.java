/*
 * Lists the shop's customer reviews in a pull-to-refresh list and lets the seller reply to a
 * review or delete a reply. onCreate loads page 1 through loadReputations, and each pull from the
 * end raises page by one and fetches that page through loadPage. evaluateList, evaluateData,
 * selectedIndex and selectedItem are shared with the adapter, menu listeners and callbacks in this
 * package. The reply menu and reply submission read the review at selectedIndex, while deletion
 * reads selectedItem.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.dialog.EditTextDialogListener;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.model.shop.ShopEvaluateData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ShopReputationActivity2 extends BaseActivity {
    
    PullToRefreshListView reputationList;
    
    TextView reputationCountView;
    
    ReputationListAdapter adapter;
    
    private ShopManagerApi shopApi;
    
    ProgressDialog progressDialog;
    
    /**
     * Response of the first load; while it is null, the more action and the delete-reply menu only
     * show a refreshing toast.
     */
    ShopEvaluateData evaluateData;

    /**
     * Reviews shown in the list; the first load appends page 1 to it.
     */
    ArrayList<ShopEvaluateData.list> evaluateList;
    
    private EditTextDialog replyDialog;
    
    /**
     * Review whose reply deleteSelectedComment removes, identified by its order id.
     */
    ShopEvaluateData.list selectedItem;
    
    /**
     * Position in evaluateList that showReplyMenu and submitReply act on.
     */
    int selectedIndex;
    
    /**
     * Last requested page; it starts at 1, and each pull from the end adds one before the request.
     */
    int page = 1;
    
    /**
     * Page size for every load, used by both the first load and paging.
     */
    int pageSize = 15;
    
    /**
     * 加载店铺评论
     */
    public void loadPage(int page, int pageSize) {
        // Paged results go to ReputationListLoadCallback, whereas the first page is handled inline
        // in loadReputations.
        shopApi.getEvaluate(page, pageSize, new ReputationListLoadCallback(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopreputation);
        
        evaluateList = new ArrayList<ShopEvaluateData.list>();
        reputationList = (PullToRefreshListView) findViewById(R.id.shop_requtation);
        reputationCountView = (TextView) findViewById(R.id.reputation_num);
        shopApi = new ShopManagerApi(this);
        adapter = new ReputationListAdapter(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.general_wait);
        
        initTitle();
        
        loadReputations();
        
        reputationList.setAdapter(adapter);
        // PULL_FROM_END makes only a pull at the bottom trigger onRefresh, which here means
        // loading the next page.
        reputationList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        reputationList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is advanced before the request, so after page 1 the first pull asks for
                // page 2.
                page++;
                loadPage(page, pageSize);
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        shopApi.cancelAll();
        super.onDestroy();
    }
    
    /**
     * Validates and sends a reply for the review at selectedIndex. It returns false only for blank
     * input, keeping the dialog open, and true once the request is sent.
     */
    private boolean submitReply(EditText editText) {
        
        // Trimming means input made only of spaces counts as empty.
        String reply = editText.getText().toString().trim();
        
        boolean ret = true;
        
        if (reply.length() == 0) {
            ToastUtil.show(this, "内容不能为空"); //$NON-NLS-1$
            ret = false;
        } else {
            progressDialog.show();
            
            ShopEvaluateData.list item = evaluateList.get(selectedIndex);
            
            // ReplySubmitCallback receives the reply text along with the result of the request
            // keyed by the review's order id.
            shopApi.replyComment(item.getOrderId(), reply, new ReplySubmitCallback(this, reply));
        }
        
        return ret;
    }
    
    /**
     * 加载店铺评论
     */
    private void loadReputations() {
        progressDialog.show();
        // This request always asks for page 1, whatever the page field holds.
        shopApi.getEvaluate(1, pageSize, new ResponseCallback<ShopEvaluateData>() {
            
            @Override
            public void onResult(ApiResult<ShopEvaluateData> result) {
                if (result.hasError()) {
                    // Only network errors are toasted; API errors end silently with the dialog
                    // still dismissed below.
                    if (result.isNetworkError()) {
                        ToastUtil.show(ShopReputationActivity2.this, result.getErrorMessage());
                    }
                } else {
                    evaluateData = result.getData();
                    if (evaluateData != null) {
                        // Items are appended to evaluateList, and the count label shows the
                        // server's getNumber value rather than the size of the list.
                        evaluateList.addAll(evaluateData.getList());
                        reputationCountView.setText("评价：(" +  evaluateData.getNumber() + "条)"); //$NON-NLS-1$
                        adapter.notifyDataSetChanged();
                    }
                }
                
                // Dismissed on every outcome, error or success.
                progressDialog.dismiss();
            }
        });
    }
    
    private void initTitle() {
        TopBarHelper help = getTopBarHelper();
        disablePermanentMenuKey();
        help.setTitle("店铺评论");
    }
    
    /**
     * Entry point for the more action; it opens the delete-reply menu only after evaluateData has
     * loaded.
     */
    final void onMoreClick() {
        
        if (evaluateData == null) {
            ToastUtil.show(this, R.string.general_refreshing);
            return;
        }
        showDeleteReplyMenu();
        
    }
    
    /**
     * 显示回复对话框
     */
    final void showReplyDialog() {
        // The dialog is built once and reused, so its title, limits, filter and listener are set
        // only on the first call.
        if (replyDialog == null) {
            replyDialog = new EditTextDialog(this);
            replyDialog.setTitleText(getString(R.string.shop_reputation_comment_reply_title));
            replyDialog.setLines(5);
            replyDialog.setMaxLength(100);
            // Allows only printable ASCII, general punctuation, CJK symbols and punctuation,
            // common CJK ideographs, and halfwidth and fullwidth forms; other characters are
            // filtered out as they are typed.
            replyDialog.addFilter(new RegexInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
            replyDialog.setListener(new EditTextDialogListener() {
                
                @Override
                public void onSubmit(EditTextDialog dialog, EditText edit) {
                    // The dialog closes only when submitReply accepts the text, so an empty reply
                    // leaves it open for editing.
                    if (submitReply(edit)) {
                        dialog.dismiss();
                    }
                }
                
                @Override
                public void onCancel(EditTextDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        replyDialog.show();
    }
    
    /**
     * 显示设置回复的菜单
     */
    final void showReplyMenu() {
        
        MenuDialog dlg = new MenuDialog(this);
        String secondaryMenu = evaluateList.get(selectedIndex).getSellerReply();
        // A review without a seller reply gets one item handled by ReputationPrimaryMenuListener,
        // and a review that already has a reply gets a delete item handled by
        // ReputationSecondaryMenuListener.
        if (TextUtils.isEmpty(secondaryMenu)) {
            dlg.setItemsFromStrings(new String[]{"评价"});
            dlg.setListener(new ReputationPrimaryMenuListener(this)).show();
        } else {
            dlg.setItemsFromStrings(new String[]{"删除"});
            dlg.setListener(new ReputationSecondaryMenuListener(this)).show();
        }
    }
    
    /**
     * 显示删除回复菜单
     */
    final void showDeleteReplyMenu() {
        // Same guard as onMoreClick, so this menu cannot open before the first page has loaded.
        if (evaluateData == null) {
            ToastUtil.show(this, R.string.general_refreshing);
            return;
        }

        MenuDialog dlg = new MenuDialog(this);
        dlg.setItemsFromStrings(new String[]{"删除回复"});
        dlg.setListener(new ReputationDeleteConfirmListener(this));
        dlg.show();
    }
    
    /**
     * Uses selectedItem rather than selectedIndex, so selectedItem must be set before this runs;
     * ReplyClearCallback handles the response.
     */
    protected void deleteSelectedComment(){
        shopApi.deleteComment(selectedItem.getOrderId(), new ReplyClearCallback(this));
    }
    
    
}
