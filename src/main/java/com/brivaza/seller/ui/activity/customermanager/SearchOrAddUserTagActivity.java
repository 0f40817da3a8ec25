/*
 * Lets the user type a customer tag name and returns either a matching stored tag or submits a new
 * one. onCreate reads the current user's tags from CustomerDao once and offers their names as
 * suggestions on the input. saveTag runs from the title-bar save button through SaveTagListener
 * and checks the typed name against that same list. A match goes straight back to the caller with
 * type "1"; otherwise the name goes to CustomerApi.addUserTag while the loading dialog shows, and
 * the api is released in onDestroy.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增客户标签  搜索客户标签
 */
public class SearchOrAddUserTagActivity extends BaseActivity {

	/**
	 * api
	 */
	CustomerApi tagApi = null;
	
	/**
	 * Free-text field whose characters are limited by the regex filter set in onCreate.
	 */
	AutoCompleteTextView contentInput = null;
	
	/**
	 * Tags of the current user as read in onCreate; may stay null, which saveTag treats as an
	 * empty list.
	 */
	List<UserTag> userTags = null;
	
	LoadingDialog progressDialog = null;
	
	/**
	 * 保存标签：已存在的标签直接返回，否则提交新标签
	 */
	void saveTag() {
		String tagName = contentInput.getText().toString().trim();
		// Length is measured after trimming, so surrounding spaces don't count; a seven-character
		// name is rejected before any lookup.
		if(tagName.length() > 6) {
			showToast("标签名称不能超过6个字符!");
			return;
		}
		UserTag existingTag = null;
		int len = userTags == null ? 0 : userTags.size();
		// Exact, case-sensitive comparison on the tag name; the first equal tag is used.
		for (int i = 0; i < len; i++) {
			if(userTags.get(i).getTagName().equals(tagName)) {
				existingTag = userTags.get(i);
				break;
			}
		}
		if(existingTag != null) {
			Intent intent = new Intent();
			intent.putExtra("obj_usertag", existingTag);
			intent.putExtra("type", "1");
			setResult(RESULT_OK, intent);
			finish();
			return;
		}
		// Reached only when no stored tag matched, so an empty name is stopped here before any
		// request is sent.
		if(tagName.length() == 0) {
			showToast("请输入标签名称！");
			return;
		}
		// The dialog is shown before the request, and AddTagCallback is given the trimmed name.
		progressDialog.show();
		tagApi.addUserTag(0, tagName, "", new AddTagCallback(this, tagName));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard opens on entry and the layout resizes around it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		setContentView(R.layout.activity_search_or_add_usertag);
		tagApi = new CustomerApi(this);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("新增标签");
		View rightView = View.inflate(this, R.layout.topbar_right_textview, null);
		TextView saveView = (TextView)rightView.findViewById(R.id.topbar_right_textview);
		saveView.setOnClickListener(new SaveTagListener(this));
		saveView.setText("保存");
		titleBar.setRightView(rightView);
		progressDialog = LoadingDialog.create(this, "温馨提示","正在保存中,请稍候...");
		contentInput = (AutoCompleteTextView)findViewById(R.id.search_or_add_usertag_content);
		//限制emoji输入
		EditTextUtils.setInputFilter(contentInput, new RegexInputFilter2("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
		// Suggestions are set only when the DAO returns a list; with null no adapter is attached
		// and saveTag skips its match loop.
		userTags = CustomerDao.getUserTags(AppSession.getInstance().getUser().getUid());
		List<String> myUserTags = new ArrayList<String>();
		if(userTags != null) {
			for(UserTag userTag : userTags) {
				myUserTags.add(userTag.getTagName());
			}
			TagSuggestAdapter adapter = new TagSuggestAdapter(this, this,myUserTags);
			contentInput.setAdapter(adapter);
		}
	}

	@Override
	protected void onDestroy() {
		tagApi.release();
		super.onDestroy();
	}
	
}
