package com.brivaza.seller.business.message.activity;

import android.os.Bundle;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.model.message.Comstomer.ComstomerContent;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

/**
 * 客户消息页面
 */
@Deprecated
public class ComstomerMessageActivity extends BaseActivity {

    // 历史信息
    RefreshListView listView = null;
    ArrayList<ComstomerContent> contents = null;
    // 历史信息adapter
    ComstomerMessageAdapter adapter = null;
    private TopBarHelper titleBar;
    // 历史信息网络加载
    private MessageApi messageRequest = null;
    ComstomerAddContactClickListener loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comstomer_system);
        titleBar = getTopBarHelper();
        titleBar.setTitleRes(R.string.comstomer_message);
        messageRequest = new MessageApi(this);
        // contents and loader are created here, before the list is set up below, so the listeners
        // attached there see a non-null list.
        contents = new ArrayList<ComstomerContent>();
        loader = new ComstomerAddContactClickListener(this);
        addBackButton();
    }

    /**
     * 加载更早的消息
     */
    final void loadEarlierMessages() {
        // Pages backward from the time of the last item in contents, 10 at a time. contents must
        // hold at least one message here, or get(size - 1) throws IndexOutOfBoundsException.
        messageRequest.getCustomerNews(new ComstomerMessageLoadMoreCallback(this), 10,
                        String.valueOf(contents.get(contents.size() - 1).getTime()), "before");
    }

    /**
     * 加载更新的消息
     */
    final void loadNewerMessages() {
        // No time anchor is passed, so this asks for up to 10 messages "after" with nothing to
        // start from.
        messageRequest.getCustomerNews(new ComstomerMessageRefreshCallback(this), 10, null, "after");
    }

    /**
     * 初始化消息列表
     */
    private void addBackButton() {
        adapter = new ComstomerMessageAdapter(this);
        listView = (RefreshListView) findViewById(R.id.comstomer_message);
        // The load-more footer is attached through attachHeader, just as the refresh header below
        // is.
        listView.attachFooter(ListItemFactory.createFooter(), new ComstomerMessageLoadMoreListener(this));
        listView.attachHeader(ListItemFactory.createHeader(), new ComstomerMessageLoadMoreListener2(this), true);
        listView.setAdapter(adapter);
    }
}
