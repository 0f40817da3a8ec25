/*
 * Shows a feedback form. onCreate creates the SettingService, wires the submit button to
 * SubmitClickListener, limits what can be typed into the opinion box with a regex filter and
 * focuses it. onDestroy releases the service.
 */
package com.brivaza.seller.ui.activity.setting;

import android.os.Bundle;
import android.widget.EditText;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.R;
import com.brivaza.seller.api.SettingService;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 *反馈意见
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Created in onCreate and released in onDestroy, so it is null until onCreate runs.
     */
    SettingService presenter = null;
    EditText opinionEdit = null;        //输入意见反馈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_feedback);

        presenter = new SettingService(this);
        getTitleBar().setTitle(getString(R.string.setting_feedback_title));

        findViewById(R.id.setting_feedback_submit_button).setOnClickListener(new SubmitClickListener(this));
        opinionEdit = (EditText) findViewById(R.id.setting_feedback_opinion_content);
        // 只允许输入中英文、数字和常用符号
        EditTextUtils.setInputFilter(opinionEdit, new RegexInputFilter2("[\\u4e00-\\u9fa5a-zA-Z0-9_\\-\\.\\/\\[\\]\"'\u2018\u2019\u201c\u201d<>=;%\uFF0C\u3002\uFF1F\uFF01,?+|~!@#$:()%^&*]*"));
        // Making the box focusable and requesting focus puts the cursor in it as soon as the
        // screen opens; the filter above ends in *, so an empty box still matches.
        opinionEdit.setFocusable(true);
        opinionEdit.requestFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
