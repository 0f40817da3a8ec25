package com.brivaza.seller.business.message.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.model.message.NoticeMessage;
import com.brivaza.seller.model.message.SystemMessage;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

/**
 * 系统 公告。
 * 
 * 
 */
public class NoticeActivity extends BaseActivity {
	private MessageApi noticeService;
	private SystemMessage systemMessage;
    LoadingView2 pageController;

	private TextView dateView;
	private TextView contentView;

	private TopBarHelper titleBar;

	private void showNotice(NoticeMessage notice) {
		dateView.setText(notice.getDate());
		contentView.setText(notice.getContent());
	}

	/**
	 * Also used by the retry listener. It needs systemMessage to have been read from the intent
	 * first.
	 */
	final void loadNotice() {
		pageController.showLoading();
		noticeService.getNoticeMessage(systemMessage.getInfoId(), new NoticeMessageCallback(this));
	}

	private void initViews() {
		dateView = (TextView) findViewById(R.id.notice_time);
		contentView = (TextView) findViewById(R.id.notice_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        pageController = new PageLayoutBuilder(this).build();
		setContentView(pageController.createContentView(R.layout.activity_notice));
        pageController.setReloadListener(new NoticeRetryListener(this));
		titleBar = getTopBarHelper();
		titleBar.setTitle("公告");

		initViews();
		// The "notice" extra must hold a SystemMessage. Its status is set to 10 before the notice
		// is requested.
		systemMessage = (SystemMessage) getIntent().getSerializableExtra("notice");
		systemMessage.setSatatus(10);
		noticeService = new MessageApi(this);
		loadNotice();
	}

	@Override
	protected void onDestroy() {
		// Pending notice requests are cancelled after the base class has torn down.
		super.onDestroy();
		noticeService.cancelRequests();
	}

}
