/*
 * Shows the current user's customer tags in a pull-to-refresh list. onCreate fills the tags list
 * from the local database, sorts it and builds the adapter on it, then asks the server for tags
 * through CustomerRequests with a UserTagListCallback. updateTags clears and refills that same
 * list, sorts it again, and switches between the empty-state layout and the tag count. The
 * empty-state button offers either adding a customer or adding a tag, depending on whether the
 * user has any stored customers. A receiver for tag and customer update actions is registered in
 * onCreate and unregistered in onDestroy, and tapping a row opens AddUserTagActivity in edit mode.
 */
package com.brivaza.seller.business.customermanager.activity;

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

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerTagAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 客户标签列表
 * 
 */
public class CustomerTagActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Created in initViews. It is shown only by loadTagsFromServer, and only when no tags are on
	 * screen yet.
	 */
	CustomProgressDialog loadingDialog;

	private CustomerRequests tagLoader = null;

	RefreshListView listView = null;
	private CustomerTagAdapter tagAdapter = null;

	/**
	 * Created in onCreate before loadLocalTags runs. Both load paths clear or extend this one list
	 * object and never assign a new one.
	 */
	private List<UserTag> tags = null;
	/**
	 * Both loadLocalTags and updateTags sort with this comparator, so local and server results
	 * appear in the same order.
	 */
	private UserTagSortComparator tagComparator = null;

	private RelativeLayout emptyLayout;
	private Button addButton;
	private TextView addTextView;
	private TextView hintTextView;
	private TextView tagTotalView = null;

	public final int loadTagsWhat = 291;

	/**
	 * 用新的标签列表刷新视图
	 */
	void updateTags(List<UserTag> list) {
		// A null list is ignored and leaves the current tags on screen. An empty list clears them
		// and shows the empty layout in place of the count.
		if (list != null) {
			tags.clear();
			tags.addAll(list);
			Collections.sort(tags, tagComparator);
			// The count text is set even for zero, but the view is then hidden by the branch
			// below.
			tagTotalView.setText(getString(R.string.all_tag_num, String.valueOf(tags.size())));
			if (tags.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				tagTotalView.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.GONE);
				tagTotalView.setVisibility(View.VISIBLE);
			}
			tagAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化标题栏及新增按钮
	 */
	private void addBackButton() {
		TopBarHelper tbh = getTopBarHelper();
		tbh.setTitle("客户标签");
		// Inflated with no parent because TopBarHelper.setRightView attaches it.
		View view = LayoutInflater.from(this).inflate(R.layout.topbar_right_textview, null);
		TextView menuAddTag = (TextView) view.findViewById(R.id.topbar_right_textview);
		menuAddTag.setText("新增");
		menuAddTag.setOnClickListener(new TagAddClickListener(this));
		tbh.setRightView(view);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		listView = (RefreshListView) findViewById(R.id.listview);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_nomessage);
		addButton = (Button) findViewById(R.id.btn_addnew);
		addTextView = (TextView) findViewById(R.id.add_textview);
		hintTextView = (TextView) findViewById(R.id.textView1);
		listView.setOnItemClickListener(this);
		// Adds a header row at position 0, which is why onItemClick subtracts one from the
		// position.
		listView.attachHeader(ListItemFactory.createHeader(), new TagRefreshListener(this), false);
		tagTotalView = (TextView) findViewById(R.id.user_tag_total);
		// refreshAddButton writes to addButton, addTextView and hintTextView, so it has to run
		// after the findViewById calls above.
		refreshAddButton();
		loadingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
	}

	/**
	 * 加载本地标签
	 */
	private void loadLocalTags() {
		// 加载本地标签列表
		List<UserTag> localTags = SellerDao.getTagsByUser(UserSession.getInstance().getUser().getUid());
		// A null result from the database adds nothing. The count then shows 0 and
		// loadTagsFromServer shows the wait dialog.
		if (localTags != null) tags.addAll(localTags);
		tagTotalView.setText(getString(R.string.all_tag_num, String.valueOf(tags.size())));
		Collections.sort(tags, tagComparator);
		// tagAdapter exists only from this line on, and updateTags dereferences it, so this method
		// must run before any server result is applied.
		tagAdapter = new CustomerTagAdapter(this, tags, "2");
		listView.setAdapter(tagAdapter);
	}

	/**
	 * 加载标签列表
	 */
	final void loadTagsFromServer() {
		// The wait dialog appears only when the local database supplied no tags. Otherwise the
		// cached list stays visible while the request runs.
		if (tags.isEmpty()) loadingDialog.show();
		tagLoader.getSellerTags(new UserTagListCallback(this));
	}

	final void refreshAddButton() {
		// If the user has zero stored customers, the button adds a customer. With one or more
		// customers it adds a tag instead.
		if (SellerDao.getCustomersByUser(UserSession.getInstance().getUser().getUid()).size() <= 0) {
			addButton.setBackgroundResource(R.drawable.btn_add_customer);
			addTextView.setText("添加新客户");
			hintTextView.setText("您还未添加客户");
			addButton.setOnClickListener(new TagAddUserClickListener(this));
		} else {
			addButton.setBackgroundResource(R.drawable.btn_label);
			addTextView.setText("添加标签");
			hintTextView.setText("您还未设置标签");
			addButton.setOnClickListener(new TagAddTagClickListener(this));
		}

	}

	/**
	 * 准备消息回调
	 */
	private void registerTagReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brivaza.seller.receiver.action.update.usertag.data");
		filter.addAction("com.brivaza.seller.receiver.action.update.customer.data");
		// Unregistered in onDestroy. Both actions go to the same receiver.
		registerReceiver(tagReceiver, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_customer_usertags);
		addBackButton();
		initViews();
		// tagLoader, tagComparator and tags must exist before loadLocalTags and loadTagsFromServer
		// use them. initViews runs earlier because it does not touch these three.
		tagLoader = new CustomerRequests(this);
		tagComparator = new UserTagSortComparator(this);
		tags = new ArrayList<UserTag>();
		loadLocalTags();// 加载标签列表
		loadTagsFromServer(); // 加载标签列表
		registerTagReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(tagReceiver);
		super.onDestroy();

	}

	//标签列表更新数据
	Handler handler = new TagDataHandler(this);

	private BroadcastReceiver tagReceiver = new UserTagReceiver(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header, so position > 0 skips it and position - 1 maps back into tags.
		if (tags != null && position > 0) {
			UserTag usertag = tags.get(position - 1);
			if (usertag != null) {
				Intent intent = new Intent(this, AddUserTagActivity.class);
				intent.putExtra("type", "edit_tag");
				intent.putExtra("userTag", usertag);
				startActivity(intent);
			}
		}
	}
}
