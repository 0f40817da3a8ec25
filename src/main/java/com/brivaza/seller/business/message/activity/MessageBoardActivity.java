package com.brivaza.seller.business.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.message.adapter.MessageBoardAdapter;
import com.brivaza.seller.business.message.fetch.MessageBoardApi;
import com.brivaza.seller.common.view.SimpleDialog;
import com.brivaza.seller.model.message.MessageBoard;
import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 留言板页面
 */
@PageAnalytics
public class MessageBoardActivity extends BaseActivity implements View.OnClickListener {

    private TopBarHelper titleBar;
    // 留言列表
    RefreshListView listView;
    // 留言列表数据
    ArrayList<MessageBoard> boards = new ArrayList<MessageBoard>();
    // 留言列表adapter
    MessageBoardAdapter adapter;
    // 留言网络请求
    private MessageBoardApi boardRequest;
    // 状态页面
    LoadingView2 pageLayout;
    SimpleDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new PageLayoutBuilder(this).build();
        // The retry listener is set on the page layout before its content view is created.
        pageLayout.setReloadListener(new LoadClickListener(this));
        setContentView(pageLayout.createContentView(R.layout.activity_message_board));
        boardRequest = new MessageBoardApi(this);
        titleBar = getTopBarHelper();
        titleBar.setTitle(getString(R.string.message_board_title));
        addBackButton();
        loadBoards(true, true);
    }

    @Override
    protected void onDestroy() {
        boardRequest.cancelAll();
        super.onDestroy();
    }

    /**
     * 初始化留言列表
     */
    private void addBackButton() {
        listView = (RefreshListView) findViewById(R.id.message_board_listview);
        listView.attachFooter(ListItemFactory.createFooter(), new MessageBoardReloadListener(this));
        PullRefreshHeader refreshLoader = ListItemFactory.createHeader();
        listView.attachHeader(refreshLoader, new MessageBoardLoadMoreListener(this));
        // Resource 0 removes the refresh header's background.
        refreshLoader.getView().setBackgroundResource(0);
        adapter = new MessageBoardAdapter(this, boards);
        listView.setAdapter(adapter);
        // The list starts flagged as having no more items.
        listView.setNoMore(true);
        listView.setDivider(null);
        ImageLoader2.pauseOnScroll(listView);

    }

    /**
     * 显示删除对话框
     */
    private void showDeleteConfirm(final int position) {
        // An open confirmation is dismissed before a new one replaces it. Only one dialog shows,
        // bound to the latest tapped position.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new SimpleDialog(this, 0);
        dialog.setMessageText(getString(R.string.message_board_delete_msg_tip));
        dialog.setOkText(getString(R.string.general_confirm))
                        .setCancelText(getString(R.string.general_cancel))
                        .setOkListener(new MessageBoardDeleteClickListener(this, position))
                        .setCancelListener(new MessageBoardDismissListener(this));

        // A failure to show is only logged. No dialog appears and nothing is deleted.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载留言
     *
     * @param showPageLoading 是否显示整页加载蒙板
     */
    void loadBoards(boolean showPageLoading, boolean refreshAll) {
        if (showPageLoading) {
            pageLayout.showLoading();
        }
        // "0" is the anchor for a full refresh. It is also used when the adapter reports no last
        // id. Pages hold 40 items.
        String lastLeaveId = "0";
        if (!refreshAll && adapter != null) {
            lastLeaveId = adapter.getLastLeaveId();
            if (TextUtils.isEmpty(lastLeaveId)) {
                lastLeaveId = "0";
            }
        }
        boardRequest.getMessageBoards(40, lastLeaveId, new MessageBoardLoadCallback(this, refreshAll));
    }

    // 删除留言
    void deleteBoard(final int position) {
        // This guards against a position past the end, for example when the list shrank while the
        // dialog was open. No request is sent then.
        if (boards != null && boards.size() > position) {
            MessageBoard board = boards.get(position);
            if (board != null) {
                boardRequest.deleteMessageBoard(board.getLeaveId(), MessageBoard.STATUS_DELETE, new MessageBoardDeleteCallback(this,
                                position));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // Request code 10 matches the reply launch below. Only a successful reply triggers a
            // full reload with the loading overlay.
            if (requestCode == 10) {
                // 回复成功
                loadBoards(true, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_respond) {
            // 回复
            Object tag = v.getTag();
            // The tag must be an Integer index into boards. Any other tag is ignored.
            if (tag instanceof Integer) {
                Intent intent = new Intent(this, RespondMessageActivity.class);
                intent.putExtra("info", boards.get((Integer) tag));
                startActivityForResult(intent, 10);
                // The reply page slides in from the bottom. 0 means this page plays no exit
                // animation.
                this.overridePendingTransition(R.anim.slide_bottom_in, 0);
            }
        } else if (id == R.id.message_delete) {
            // 删除
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                showDeleteConfirm((Integer) tag);
            }
        }
    }
}
