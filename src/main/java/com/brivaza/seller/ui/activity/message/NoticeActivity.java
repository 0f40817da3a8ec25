package com.brivaza.seller.ui.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.ChatService;
import com.brivaza.seller.model.message.NoticeMessage;
import com.brivaza.seller.model.message.SystemMessage;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

public class NoticeActivity extends BaseActivity {
    private TitleBar actionBar;
    PageLayout pageLayout;
    private ChatService messageLoader;
    private SystemMessage notice;
    TextView timeView;
    TextView contentView;

    /**
     * Fills the time and content views from the loaded notice.
     */
    static void showNotice(NoticeActivity activity, NoticeMessage message) {
        activity.timeView.setText(message.getDate());
        activity.contentView.setText(message.getContent());
    }

    /**
     * Shows the loading state first, then requests the notice by the info id of the SystemMessage
     * passed in.
     */
    final void addLeftBackButton() {
        pageLayout.showLoading();
        messageLoader.loadNotice(notice.getInfoId(),
                new ArbitrationSubmitCallback(this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new PageLayoutBuilder(this).build();
        setContentView(pageLayout.createContentView(R.layout.activity_notice));
        pageLayout.setOnRetryListener(new NoticeRetryListener(this));
        actionBar = getTitleBar();
        actionBar.setTitle("公告");
        timeView = (TextView) findViewById(R.id.notice_time);
        contentView = (TextView) findViewById(R.id.notice_content);
        // The "notice" extra must be a SystemMessage. Without it, the next line throws
        // NullPointerException.
        notice = (SystemMessage) getIntent().getSerializableExtra("notice");
        notice.setSatatus(10);
        messageLoader = new ChatService(this);
        // Must come after notice and messageLoader are set, since the load reads both.
        addLeftBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageLoader.cancelRequests();
    }

}
