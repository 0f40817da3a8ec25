/*
 * Lists contacts with a letter side bar so the user can select them, one by one through the
 * adapter or all at once, and then confirm a batch delete. onCreate sets the layout, creates the
 * comparator and an empty contact list, builds the views and the adapter around that list, binds
 * listeners, and then starts LoadContactsTask. The select-all CheckBox drives both the adapter's
 * selection and the enabled state of the delete button. Pressing that button opens a ConfirmDialog
 * whose answer goes to DeleteConfirmCallback.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.lockfans.adapter.BatchDeleteContactAdapter;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.view.SideBar;
import com.brivaza.seller.model.lockfans.SimpleContact;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量删除联系人
 */
public class DeleteContactsActivity extends BaseActivity implements View.OnClickListener{
	/** 全部选中CheckBox */
	CheckBox mergeAllCheckBox;
	/** 批量删除按钮 */
	Button batchMergeButton;
	CustomProgressDialog loadingDialog = null;
	CustomProgressDialog deletingDialog = null;
	/** 默认加载空View */
	View emptyDataLayout;
	private TopBarHelper titleBarHelper = null;
	/** 侧边栏View */
	private SideBar sideBar = null;
	/** 侧边栏字母提示文字 */
	private TextView dialogText = null;
	/** 联系人列表 */
	RefreshListView listView = null;
	SortKeyComparator loader = null;
	/**
	 * Created in onCreate before initViews, because the adapter is constructed with this same list
	 * instance.
	 */
	List<SimpleContact> contacts = null;
	BatchDeleteContactAdapter adapter = null;

	Handler handler = new DeleteContactsHandler(this);

	Runnable runnable = new DeleteContactsRunnable(this);

	/**
	 * 加载通讯录中已有顾客
	 */
	private void loadContacts() {
		LoadContactsTask mLoadContactsTask = new LoadContactsTask(this);
		mLoadContactsTask.execute();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		initTitleBar();
		dialogText = (TextView) findViewById(R.id.delete_contact_dialog);
		sideBar = (SideBar) findViewById(R.id.delete_contact_sidebar);
		sideBar.setTextView(dialogText);
		listView = (RefreshListView) findViewById(R.id.listview);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		mergeAllCheckBox = (CheckBox) findViewById(R.id.merge_contact_all_cb);
		batchMergeButton = (Button) findViewById(R.id.batch_merge_btn);
		// The delete button starts disabled and uses the disabled color because nothing is
		// selected when the list is first built.
		batchMergeButton.setEnabled(false);
		batchMergeButton.setBackgroundResource(R.color.lock_fans_btn_disable_color);
		// The same CheckBox and Button instances used by onClick are handed to the adapter.
		adapter = new BatchDeleteContactAdapter(this, mergeAllCheckBox, batchMergeButton, contacts);
		listView.setAdapter(adapter);
		emptyDataLayout = findViewById(R.id.empty_data_layout);
		((TextView) emptyDataLayout.findViewById(R.id.default_data_load_empty_text)).setText(R.string.no_data_in_contact_book);

	}

	/**
	 * 初始化头部
	 */
	private void initTitleBar() {
		// getTopBarHelper is fetched only once; later calls reuse the stored helper.
		if (titleBarHelper == null) {
			titleBarHelper = getTopBarHelper();
		}
		titleBarHelper.setLeftVisible(true);
		titleBarHelper.setTitleRes(R.string.batch_delete_contact);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		mergeAllCheckBox.setOnClickListener(this);
		batchMergeButton.setOnClickListener(this);
		// The side bar was given dialogText in initViews, so it must be set up before this
		// listener is bound.
		sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
	}

	/**
	 * 显示确认取消dialog
	 */
	private void showDeleteConfirm() {
		// Nothing is deleted here; the dialog's listener receives this activity and handles the
		// user's answer.
		ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.delete_contact_ensure));
		dialog.setListener(new DeleteConfirmCallback(this));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.merge_contact_all_cb:
			if (v instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) v;
				// When onClick runs, isChecked already reflects the new state after the click.
				// Checking selects everything and enables the button with the enabled color;
				// unchecking clears the selection and disables it again.
				if (checkBox.isChecked()) {
					adapter.setSelectAll(true);
					checkBox.setChecked(true);
					batchMergeButton.setEnabled(true);
					batchMergeButton.setBackgroundResource(R.color.lock_fans_btn_able_color);
				} else {
					adapter.setSelectAll(false);
					checkBox.setChecked(false);
					batchMergeButton.setEnabled(false);
					batchMergeButton.setBackgroundResource(R.color.lock_fans_btn_disable_color);
				}
			}
			break;
		case R.id.batch_merge_btn:
			showDeleteConfirm();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_batch_delete_contacts);
		// The comparator and list must exist before initViews, because initViews builds the
		// adapter from contacts.
		loader = new SortKeyComparator(this);
		contacts = new ArrayList<SimpleContact>();
		initViews();
		bindListeners();
		// loadContacts starts LoadContactsTask, so it runs last, after the adapter and list
		// exist.
		loadContacts();

	}

}
