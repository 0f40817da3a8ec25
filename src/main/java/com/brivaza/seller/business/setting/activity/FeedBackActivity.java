/*
 * Shows the feedback form. onCreate wires the submit button to FeedBackSubmitListener, which reads
 * opinionEditText and sends its text through settingManager, so both fields must be set before the
 * user can tap submit.
 */
package com.brivaza.seller.business.setting.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.setting.api.SettingsApi;

/**
 * Description：意见反馈模块
 */
public class FeedBackActivity extends BaseActivity {
	// 设置
	SettingsApi settingManager = null;

	EditText opinionEditText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_feedback);
		settingManager = new SettingsApi(this);
		getTopBarHelper().setTitle(getString(R.string.setting_feedback_title));
		findViewById(R.id.setting_feedback_submit_button).setOnClickListener(
				new FeedBackSubmitListener(this));
		opinionEditText = (EditText) findViewById(R.id.setting_feedback_opinion_content);
		// Limits typed characters to CJK ideographs in the U+4E00 to U+9FA5 range, Latin letters,
		// digits and the listed ASCII and full-width punctuation; the trailing star lets an empty
		// field match.
		InputFilterHelper.addFilter(opinionEditText, new RegexInputFilter("[\\u4e00-\\u9fa5a-zA-Z0-9_\\-\\.\\/\\[\\]\"'‘’“”<>=;%，。？！,?+|~!@#$:()%^&*]*"));
		opinionEditText.setFocusable(true);
		opinionEditText.requestFocus();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls cancelAll on the same SettingsApi that FeedBackSubmitListener used for
		// submitSuggestion.
		settingManager.cancelAll();
	}
}
