/*
 * Lists the current user's customer tags, sorted with TagComparator, in a pull-to-refresh list.
 * onCreate fills tags from the local CustomerDao cache and shows their count, then loadTags
 * requests the server list. showTags later replaces the contents in place and updates the count
 * and the empty view. A receiver for tag and customer updates lives from onCreate to onDestroy.
 * The empty-list prompt offers either adding a tag or adding a customer, depending on whether any
 * customers are stored locally. Tapping a row opens AddUserTagActivity to edit that tag.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.RequestHelper;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.sellerbuyer.ui.RefreshConfig;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 展示客户标签列表
 */
public class CustomerTagActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private RequestHelper requestHelper = null;
	RefreshListView listView = null;
	CustomerListAdapter adapter = null;
	List<UserTag> tags = null;
	TagComparator tagComparator = null;
	TextView totalText = null;
	RelativeLayout emptyView;
	private Button addButton;
	private TextView addTextView;
	private TextView addPromptTextView;
	LoadingDialog loadingDialog;
	public final int requestCode = 0x123;

	Handler handler = new TagHandler(this);

	/**
	 * 根据是否已有客户，设置空列表时的添加提示
	 */
	final void refreshAddPrompt() {
		// Decides from locally stored customers alone: with at least one, the add button offers a
		// new tag; with none, it leads to adding a customer first.
		List<Customer> customerList = CustomerDao.getCustomers(AppSession.getInstance().getUser().getUid());
		if (customerList.size() > 0) {
			// 添加标签提示语
			addButton.setBackgroundResource(R.drawable.btn_label);
			addTextView.setText("添加标签");
			addPromptTextView.setText("您还未设置标签");
			addButton.setOnClickListener(new TagSetupListener(this));
		} else {
			// 添加新客户提示语
			addButton.setBackgroundResource(R.drawable.btn_add_customer);
			addTextView.setText("添加新客户");
			addPromptTextView.setText("您还未添加客户");
			addButton.setOnClickListener(new AddCustomerListener(this));
		}
	}

	/**
	 * 接收标签和客户数据更新广播
	 */
	private BroadcastReceiver tagReceiver = new TagUpdateReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_customer_usertags);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("客户标签");
		View view = LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
		TextView editText = (TextView) view.findViewById(R.id.topbar_right_textview);
		editText.setText("新增");
		editText.setOnClickListener(new EditTagListener(this));
		titleBar.setRightView(view);

		listView = (RefreshListView) findViewById(R.id.listview);
		emptyView = (RelativeLayout) findViewById(R.id.rl_nomessage);
		addButton = (Button) findViewById(R.id.btn_addnew);
		addTextView = (TextView) findViewById(R.id.add_textview);
		addPromptTextView = (TextView) findViewById(R.id.textView1);
		listView.setOnItemClickListener(this);
		// 下拉刷新、上拉刷新
		listView.initRefresh(RefreshConfig.getDefault(), new RefreshTagListener(this), false);
		totalText = (TextView) findViewById(R.id.user_tag_total);
		// Runs only after the button and both prompt text views are found above, since it writes
		// to each of them.
		refreshAddPrompt();

		loadingDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));
		requestHelper = new RequestHelper(this);
		tagComparator = new TagComparator();
		tags = new ArrayList<UserTag>();
		List<UserTag> templist = CustomerDao.getUserTags(AppSession.getInstance().getUser().getUid());
		if (null != templist) {
			tags.addAll(templist);
		}
		totalText.setText(getString(R.string.all_tag_num, String.valueOf(tags.size())));
		Collections.sort(tags, tagComparator);
		adapter = new CustomerListAdapter(this, tags, "2");
		listView.setAdapter(adapter);
		loadTags();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brivaza.seller.receiver.action.update.usertag.data");
		filter.addAction("com.brivaza.seller.receiver.action.update.customer.data");
		registerReceiver(tagReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Paired with the registration at the end of onCreate; a registered receiver must be
		// unregistered before the activity is destroyed, or Android reports it as leaked.
		unregisterReceiver(tagReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (null != tags && position > 0) {
			// Position 0 is skipped and row n maps to tags[n - 1], the list as sorted by
			// tagComparator.
			UserTag tag = tags.get(position - 1);
			if (null != tag) {
				// 修改标签
				Intent intent = new Intent(this, AddUserTagActivity.class);
				intent.putExtra("type", "edit_tag");
				intent.putExtra("userTag", tag);
				startActivity(intent);
			}
		}

	}

	/**
	 * 加载标签列表
	 */
	final void loadTags() {
		// The wait dialog appears only when no cached tags are listed.
		if (tags.isEmpty()) {
			loadingDialog.show();
		}
		requestHelper.getUserTagList(new LoadTagsCallback(this));
	}

	/**
	 * 用新的标签数据刷新列表
	 */
	final void showTags(List<UserTag> list) {
		// A null list is ignored and the current tags stay. An empty list clears them, hides the
		// count and shows the empty view. Three new tags are sorted, set the count text from "3"
		// and hide the empty view.
		if (list != null) {
			tags.clear();
			tags.addAll(list);
			Collections.sort(tags, tagComparator);
			totalText.setText(getString(R.string.all_tag_num, String.valueOf(tags.size())));
			if (tags.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				totalText.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				totalText.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
