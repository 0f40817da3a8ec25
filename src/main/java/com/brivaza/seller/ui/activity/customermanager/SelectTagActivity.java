/*
 * Lets the user choose tags for one customer and saves them to the server. allTags comes from the
 * CustomerDao cache, or from getUserTags when the cache is empty. allTags and selectedTags feed
 * the two TagFlowLayout adapters, and the code keeps the selected flags in allTags in step with
 * selectedTags. Taps on the all-tags layout arrive as a full list of selected positions. Messages
 * to handler remove a selected tag by position. Tags found or added on the search screen come back
 * through onActivityResult. The title-bar button posts the tag ids and returns the chosen tags
 * under "selectedTags".
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AbstractApiResponseHandler;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.BaseResponse;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerTagsResponse;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.OnTagSelectedListener;
import com.brivaza.seller.ui.view.TagFlowLayout;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@PageAnalytics
public class SelectTagActivity extends BaseActivity implements View.OnClickListener {
	private CustomerApi customerApi = null;
    List<Customer.UserTag> allTags = null;
    List<Customer.UserTag> selectedTags = null;
	TagFlowLayout selectedTagLayout = null;
	TagFlowLayout allTagLayout = null;
	PageLayout pageLayout = null;
	private int customerId;
	SelectedTagAdapter selectedAdapter = null;
	AllTagAdapter allAdapter = null;
	/**
	 * Request code for the search screen, checked again in onActivityResult.
	 */
	private final int searchRequestCode = 9477;
	
	/**
	 * msg.what is taken as an index into selectedTags.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 删除指定位置的已选标签
			removeSelectedTag(msg.what);
		}
	};

	/**
	 * 删除已选标签，并取消所有标签中对应项的选中
	 * @param position 已选标签中的位置
	 */
	private void removeSelectedTag(int position) {
		// The tag is removed by equals, then every equal entry in allTags loses its selected flag
		// before the all-tags view refreshes.
		Customer.UserTag tag = selectedTags.get(position);
		if (tag != null) {
			selectedTags.remove(tag);
			selectedAdapter.refresh();
			int count = allTags.size();
			for (int i = 0; i < count; i++) {
				if (allTags.get(i).equals(tag)) {
					allTags.get(i).setSelected(false);
					allAdapter.refresh();
				}
			}
		}
	}

	/**
	 * 从服务器加载到用户标签后显示
	 * @param tags
	 */
	private void onTagsLoaded(List<Customer.UserTag> tags) {
		// Appends without clearing, so it expects allTags to be empty. onCreate only calls it when
		// the cache gave nothing. A null list leaves the page as it was.
		if (tags != null) {
			pageLayout.showContent();
			if (tags.size() == 0) {
				showToast("您还没有标签喔,请添加后再试试吧!!");
			} else {
				allTags.addAll(tags);
			}
		}
	}

	/**
	 * 第一次加载已有分组时，判断每一项是否设置选中
	 * @param tags
	 */
	private void markSelectedTags(List<Customer.UserTag> tags){
		// Adds the allTags instance, not the passed one, so both lists share objects. The contains
		// check stops duplicates. For example, passed A,B and all A,B,C give selected A,B. With
		// allTags still empty nothing happens, which is why onCreate repeats the call after
		// fetching.
		int size = tags.size();
		int count = allTags.size();
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < size; j++) {
				if (allTags.get(i).equals(tags.get(j))) {
					if (!selectedTags.contains(allTags.get(i))) {
						selectedTags.add(allTags.get(i));
					}
					allTags.get(i).setSelected(true);
				}
			}
		}
	}
	
	/**
	 * 提交选中的分组，修改标签
	 * @param userTags
	 */
	private void submitTags(final List<Customer.UserTag> userTags){
		// Ids are sent as strings. The passed list is returned only after the server call
		// succeeds.
		ArrayList<String> tags = new ArrayList<String>();
		for (int i = 0; i < userTags.size(); i++) {
			tags.add(String.valueOf(userTags.get(i).getTagId()));
		}
		System.out.println(tags);
		customerApi.updateCustomerTags(new AbstractApiResponseHandler<BaseResponse>(this) {

			@Override
			public void onSuccess(BaseResponse response) {
				Intent intent = new Intent();
				intent.putExtra("selectedTags", (Serializable)userTags);
				setResult(RESULT_OK, intent);
				finish();
			}
		},customerId, tags);
	}
	
	public OnTagSelectedListener tagSelectedListener = new OnTagSelectedListener() {
		
		@Override
		public void onSelectedTagListener(List<Integer> positions) {
			// positions is the full current selection of the all-tags layout. The first loop flags
			// and adds newly chosen tags, and the second drops selected tags that are no longer at
			// any listed position.
			int count = positions.size();
			int index = 0;
			int count2 = allTags.size();
			for (int i = 0; i < count; i++) {
				index = positions.get(i);
				if(! allTags.get(index).isSelected()){
					allTags.get(index).setSelected(true);
					selectedTags.add(allTags.get(index));
				}
			}
			
			//去掉已删除的选项
			Iterator<Customer.UserTag> iterator = selectedTags.iterator();
			// The iterator lets entries be removed during the walk. For example, with selected [A]
			// and positions pointing only to B, B is added, then A is unflagged and removed,
			// leaving [B].
			while (iterator.hasNext()) {
				Customer.UserTag userTag = iterator.next();
				boolean isSelected = false;
				for (int i = 0; i < count; i++) {
					index = positions.get(i);
					if (userTag.equals(allTags.get(index))) {
						isSelected = true;
					}
				}
				if (!isSelected && count2 > 0) {
					allTags.get(allTags.indexOf(userTag)).setSelected(false);
					iterator.remove();
				}
			}
			
			selectedAdapter.refresh();
			allAdapter.refresh();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result of "1" means an existing tag: it is flagged, added to selectedTags only if
		// absent, and its allTags entry is flagged. Any other result is a new tag and goes into
		// both lists.
		if (resultCode == RESULT_OK && requestCode == searchRequestCode) {
			String result = data.getStringExtra("type");
			Customer.UserTag newTag = (Customer.UserTag) data.getSerializableExtra("obj_usertag");
			newTag.setSelected(true);
			if (result.equals("1")) {//返回已选中的数据
				if (selectedTags.contains(newTag)) {
					int selectedCount = selectedTags.size();
					for (int i = 0; i < selectedCount; i++) {
						if (selectedTags.get(i).equals(newTag)) {
							selectedTags.get(i).setSelected(true);
							break;
						}
					}
				}else {
					selectedTags.add(newTag);
				}
				for (int i = 0; i < allTags.size(); i++) {
					if (allTags.get(i).equals(newTag)) {
						allTags.get(i).setSelected(true);
						break;
					}
				}
			}else {//没有返回已选中，就表示是新增的数据，添加到所有标签列表和已选标签列表里
				selectedTags.add(newTag);
				allTags.add(newTag);
			}
			selectedAdapter.refresh();
			allAdapter.refresh();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_tag_search_layout:
			startActivityForResult(new Intent(this, SearchOrAddUserTagActivity.class), searchRequestCode);
			break;
		case R.id.topbar_right_textview:
			submitTags(selectedTags);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLayout = new PageLayoutBuilder(this).build();
		setContentView(pageLayout.inflateContent(R.layout.activity_select_tag));
		
		customerApi = new CustomerApi(this);
	
		findViewById(R.id.select_tag_search_layout).setOnClickListener(this);
		selectedTagLayout = (TagFlowLayout) findViewById(R.id.select_tag_selected_layout);
		selectedTagLayout.enableClick();
		allTagLayout = (TagFlowLayout) findViewById(R.id.select_tag_all_layout);
		allTagLayout.setOnTagSelectedListener(tagSelectedListener);
		allTagLayout.enableClick();
		allTagLayout.disableSelection();
		
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		View topbarView = View.inflate(this, R.layout.topbar_right_textview, null);
		TextView confirmTextView = (TextView) topbarView.findViewById(R.id.topbar_right_textview);
		confirmTextView.setOnClickListener(this);
		confirmTextView.setText("");
		titleBar.setRightView(topbarView);
		
		allTags = new ArrayList<Customer.UserTag>();
        selectedTags = new ArrayList<Customer.UserTag>();

		// The local cache is tried first, and the server is only asked when it yields nothing.
		List<Customer.UserTag> userTagList = CustomerDao.getUserTags(AppSession.getInstance().getUser().getUid());
		if (userTagList != null) {
			allTags.addAll(userTagList);
		}
		Intent intent = getIntent();
		// customerId defaults to 0 when the extra is missing and is sent with the update.
		customerId = getIntent().getIntExtra("mCustomerId", 0);
		final List<Customer.UserTag> selectedList = (List<Customer.UserTag>) intent.getSerializableExtra("taglist");
		if (selectedList!=null) {
			markSelectedTags(selectedList);
		}
		if (allTags.isEmpty()) {
			// 获取用户标签
			customerApi.getUserTags(new AbstractApiResponseHandler<CustomerTagsResponse>(this) {

						@Override
						public void onSuccess(CustomerTagsResponse response) {
							// 用户所有标签
							onTagsLoaded(CustomerDao.getUserTags(
									AppSession.getInstance().getUser().getUid()));
							// 标签加载后再标记客户已有的标签
							if (selectedList != null) {
								markSelectedTags(selectedList);
							}
							// This relies on the adapters created at the end of onCreate existing
							// when the response arrives.
							selectedAdapter.refresh();
                            allAdapter.refresh();
						}
					});
		}else {
			pageLayout.showContent();
		}
       allAdapter = new AllTagAdapter(this, allTags);
       allTagLayout.setAdapter(allAdapter);
       selectedAdapter = new SelectedTagAdapter(this, selectedTags);
       selectedTagLayout.setAdapter(selectedAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		customerApi.cancelRequests();
	}
}
