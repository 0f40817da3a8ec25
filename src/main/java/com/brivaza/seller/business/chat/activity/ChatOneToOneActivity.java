package com.brivaza.seller.business.chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.chat.util.MessageManager;
import com.brivaza.seller.business.customermanager.activity.CustomAddContactActivity;
import com.brivaza.seller.business.customermanager.activity.CustomerDetailActivity;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.adapter.TestChatAdapter;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.MessageListener;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.brivaza.sellerbuyer.ui.activity.view.ChatContentView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 1对1聊天主页面<br />
 * 点击会话消息列表某一项消息，可启动此页面<br />
 * 参数chat_fid为用户身份标识
 */
@PageAnalytics
public class ChatOneToOneActivity extends BaseActivity implements View.OnTouchListener,
		MessageListener {
	/**
	 * 设置聊天的FID
	 * @param fromActivity 当前上下文
	 * @param fid 聊天用户身份标识
	 * @return 返回Intent，可以启动到此activity
	 */
	public static Intent createIntent(Context fromActivity, String fid) {
		return createIntent(fromActivity, fid, null);
	}
	
	/**
	 * 设置聊天的FID和TEL
	 * @param fromActivity
	 * @param fid 聊天用户身份标识
	 * @param tel 当前此FID的手机号
	 * @return 返回Intent，可以启动到此activity
	 */
	public static Intent createIntent(Context fromActivity, String fid, String tel) {
		Intent intent = new Intent(fromActivity, ChatOneToOneActivity.class);
		intent.putExtra("chat_fid", fid);
		// Without a number no chat_tel extra is set, so friendTel stays null until the user info
		// callback supplies one.
		if (tel != null) {
			intent.putExtra("chat_tel", tel);
		}
		return intent;
	}
	
	// /////////////////////////////////////////////////////////////////////////////////
	// members define
	// /////////////////////////////////////////////////////////////////////////////////
	private String selfUid;					// 当前用户ID
	private String friendFid; 				// 发消息的好友FID
	String friendTel;
	private MessageManager messageManager;  // 消息监听
	private PullToRefreshListView messageList;
	private ListView listView;
	private ChatContentView inputView;
	private RelativeLayout linkLayout;
	TestChatAdapter chatAdapter;
	// 存放Message Obj
	private ArrayList<MessageContent> messages = new ArrayList<MessageContent>();
	 // 当前手机显示最早的消息发送时间，参考
	private long lastMessageTime = 0;	
	// 是否正在加载历史数据
	private boolean loadingHistory = false;	
	// 是否是平台注册用户
	boolean isRegistered = true;			

	private Comparator<MessageContent> timeComparator = new MessageTimeComparator(this);
	FriendMessageItem friendItem;
	private MessageApi friendInfoLoader;

		// /////////////////////////////////////////////////////////////////////////////////
	// method define
	// /////////////////////////////////////////////////////////////////////////////////
	/**
	 * 从数据库中获取聊天记录<br/>
	 * 刷新、修改用户等多种原因触发加载消息<br/>
	 */
	void loadMessages(boolean loadingHistory, boolean requestIfEmpty) {
		// Loads up to 20 stored messages older than lastMessageTime and merges them. The flag is
		// kept so onMessagesLoaded repeats the same kind of load after a server fetch.
		this.loadingHistory = loadingHistory;
		List<MessageContent> more = MessageContent.findBeforeTime(
				AppManager.getDatabaseHelper(), selfUid, friendFid, lastMessageTime, 20L);
		if(more != null && !more.isEmpty()) {
			int prevSize = messages.size();
			for (MessageContent content : more) {
				// contains uses MessageContent equality, so rows already shown are not added twice
				// when pages overlap.
				if(!messages.contains(content)) {
					messages.add(content);
				}
			}
			int size = messages.size();
			Collections.sort(messages, timeComparator);// 设置聊天记录时间排序
			// After the sort puts the oldest first, index 0 holds the earliest time, which becomes
			// the cursor for the next older page.
			lastMessageTime = messages.get(0).getTime();
			if (loadingHistory) {
				// 加载更多历史记录，下拉刷新	原因：加载完成隐藏刷新箭头
				messageList.onRefreshComplete();
				chatAdapter.notifyDataSetChanged();
				listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
				// Keeps the previous top row in view: 20 shown plus 15 older gives 35, so
				// selection 15 is that row. Transcript mode is turned off first so the list does
				// not jump to the bottom.
				listView.setSelection(size - prevSize);
				
			} else {
				// 只要有新消息，聊天页面就刷新，不一定显示在底部
				if(chatAdapter != null) {
					chatAdapter.notifyDataSetChanged();
				}
			}
		} else if(requestIfEmpty){
			// 数据库加载为空，请求历史消息
			requestHistory();
		} else if (messageList != null) {
			// 原因：加载完成隐藏刷新箭头
			messageList.onRefreshComplete();
		}
	}
	
	/**
	 * 初始化数据<br/>
	 * 1. 获取启动此activity时传进来的FID值 <br/>
	 * 2. 数据库中获取friendItem，获取不到新建 <br/>
	 * @return
	 */
	private boolean initData() {
		friendFid = getIntent().getStringExtra("chat_fid");
		friendTel = getIntent().getStringExtra("chat_tel");
				
		UserSession userManager = UserSession.getInstance();
		do {
			// Each failed check shows a toast, finishes and returns false; break leaves the loop
			// only when all pass. The third check also sets selfUid.
			if (!userManager.isLoggedIn()) {
				showLongToast("未登录");
			} else if (TextUtils.isEmpty(friendFid)) {
				showLongToast("参数错误");
			} else if ((selfUid = userManager.getUser().getUid()).equals(friendFid)){
				showLongToast("不能和自己聊天");
			} else {
				break;
			}
			finish();
			return false;
		} while (false);

		// load friend info
		friendItem = FriendMessageItem.getMessageBox(AppManager.getDatabaseHelper(), selfUid, friendFid);
		// With no stored conversation a new record is saved and nothing is loaded.
		if(friendItem == null) {
			friendItem = new FriendMessageItem();
			friendItem.setFid(friendFid);
			friendItem.setDate(System.currentTimeMillis());
			friendItem.setUid(selfUid);
			friendItem.saveOrUpdate(AppManager.getDatabaseHelper(), false);
		} else {
			// This runs before chatAdapter and messageList exist, which is why loadMessages checks
			// both for null.
			loadMessages(false, false);
		}
		// The manager must exist before the adapter and initViews, which hand it to the input
		// view.
		messageManager = new MessageManager(this, friendItem, this);
		chatAdapter = new TestChatAdapter(this, messages, messageManager);
		chatAdapter.setSelfHeadUrl(userManager.getUser().getPortrait());
		chatAdapter.setFriendHeadUrl(friendItem.getImgUrl());
		friendInfoLoader = new MessageApi(this);
		return true;
	}
	
	/**
	 * 设置号码与拨号按钮的显示状态
	 */
	final void updateContactInfo() {
		// friendTel may be null or empty; the dial button shows only for a non-empty number.
		messageManager.setUserId(friendTel);
		inputView.setPhoneVisible(!TextUtils.isEmpty(friendTel));
	}
	
	/**
	 * 初始化页面
	 */
	private void initViews() {
		ImageView addCustomerButton = new ImageView(this);
		addCustomerButton.setImageResource(R.drawable.icon_home_friends);
		addCustomerButton.setOnClickListener(new AddCustomerClickListener(this));
		getTopBarHelper().setRightView(addCustomerButton);
		inputView = (ChatContentView) findViewById(R.id.input_content_view);
		inputView.setListener(messageManager);
		inputView.setOnToolListener(messageManager);
		messageList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView = messageList.getRefreshableView();
		listView.setOnTouchListener(this);
		messageList.setAdapter(chatAdapter);
		messageList.setOnRefreshListener(new PullRefreshListener(this));
		linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
		linkLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 请求历史聊天记录
	 */
	private void requestHistory() {
		// The cursor is the earliest shown message's time, or 0 when nothing is shown.
		if(messages.size() > 0) {
			lastMessageTime = messages.get(0).getTime();
		} else {
			lastMessageTime = 0;
		}
		messageManager.loadHistory(lastMessageTime);
	}
	
	/**
	 * 请求会话用户信息
	 */
	private void loadFriendInfo() {
		friendInfoLoader.getFidUserInfo(friendFid, new FidLoadCallback(this));
	}
	
	final void onAddCustomerClick() {
		// isRegistered starts true and only FidLoadCallback changes it, so until that reply
		// arrives the action goes ahead.
		if(!isRegistered) {
			showLongToast("未注册用户不能加为客户");
			return;
		}
		Customer customer = SellerDao.findCustomerByUserId(friendFid, selfUid);
		if (customer == null) {
			Intent intent = new Intent(this, CustomAddContactActivity.class);
			intent.putExtra("addtype", "4");
			// friendFid must be numeric here; Integer.parseInt throws otherwise.
			intent.putExtra("user_id", Integer.parseInt(friendFid));
			intent.putExtra("customer_source", 4);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CustomerDetailActivity.class);
			intent.putExtra("customerid", customer.getCustomerId());
			startActivity(intent);
		}
	}
	
	// /////////////////////////////////////////////////////////////////////////////////
	// override method define
	// /////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_chat_one_to_one_activity);
		// 初始化
		if (initData()) {
			initViews();
			loadFriendInfo();
			updateContactInfo();
			chatAdapter.notifyDataSetChanged();
			// Always-scroll keeps the newest message in view on open; history loads and message
			// updates switch it off.
			listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		}
	}
	
	@Override
	protected void onDestroy() {
		if(friendInfoLoader != null) {
			friendInfoLoader.cancelRequests();
		}
		super.onDestroy();		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resuming and finishing both reset this conversation's unread count to 0.
		FriendMessageItem.updateMessageNum(AppManager.getDatabaseHelper(), selfUid, friendFid, 0);
		NotificationHelper.getInstance(this).cancelNotification(NotificationHelper.FIRST_ID);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch on the list hides the soft keyboard; returning false still lets the list
			// scroll and take clicks.
			if (inputView.isKeyboardShown()) {
				DensityUtil2.hideSoftInput(this);
				inputView.setKeyBoradShow(false);
			}
			break;
		}
		return false;
	}

	@Override
	public void onMessageAdded(MessageContent message) {
		// Only a new message turns auto-scroll back on so the list follows it; a duplicate just
		// redraws.
		if(!messages.contains(message)) {
			messages.add(message);
			listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);			
		}
		chatAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSendStatusChanged(String msgId, int sendStatus) {
		for (MessageContent mes : messages) {
			// Only the first message with this id is updated, and the list redraws only when its
			// status really changes.
			if (mes.getMsgId().equals(msgId)) {
				if (mes.getSendStatus() != sendStatus) {
					mes.setSendStatus(sendStatus);
					chatAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	public void onMessageUpdated() {
		// Updates redraw rows in place without jumping to the bottom.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		chatAdapter.notifyDataSetChanged();		
	}

	@Override
	public void onMessagesLoaded() {
		// Repeats the last kind of load with requestIfEmpty false, so an empty database after a
		// server fetch cannot trigger another fetch.
		loadMessages(loadingHistory, false);
	}	
	
	@Override
	public void finish() {
		FriendMessageItem.updateMessageNum(AppManager.getDatabaseHelper(), selfUid, friendFid, 0);
		super.finish();
	}
}
