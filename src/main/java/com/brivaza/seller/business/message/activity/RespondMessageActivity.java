/*
 * Lets the seller reply to one message-board entry. The MessageBoard is read under "info" from the
 * saved state or the intent, and written back under the same key in onSaveInstanceState.
 * initTitleBar adds a submit text button to the top bar. initViews shows the masked nickname and
 * the entry's content rendered as HTML, and attaches a ReplyTextWatcher to the input. submitReply
 * checks the trimmed text, shows a progress dialog and sends the reply with a
 * RespondMessageCallback. onCreate must read messageBoard before initViews, which uses it.
 */
package com.brivaza.seller.business.message.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.message.fetch.MessageBoardApi;
import com.brivaza.seller.common.helper.BundleUtils;
import com.brivaza.seller.model.message.MessageBoard;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

/**
 * 回复留言详情页面
 */
@PageAnalytics
public class RespondMessageActivity extends BaseActivity implements View.OnClickListener {
    private TopBarHelper titleBar;
    public TextView submitView;
    public TextView userNameView, userMsgView;
    private EditText contentEdit;
    TextView countView;
    private FrameLayout contentContainer;

    private MessageBoard messageBoard;

    /**
     * Read from resources in initViews and kept for code that holds this activity.
     */
    int colorRed, colorText3;
    private MessageBoardApi replyService;
    /**
     * Created on the first submit and reused by later ones.
     */
    ProgressDialog progressDialog;

    private void initTitleBar() {
        titleBar = getTopBarHelper();
        titleBar.setTitle(getString(R.string.respond_message_title));
        TopBarHelper buttonHelper = getTopBarHelper();
        submitView = new TextView(this);
        // WRAP_CONTENT makes the submit button as wide as its text. It is right-aligned
        // with an 8dp margin.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Leaves an 8dp right margin, converted to pixels for this screen's density.
        titleParams.setMargins(0, 0, DensityUtil2.dip2px(this, 8.0F), 0);
        submitView.setLayoutParams(titleParams);
        submitView.setTextColor(Color.WHITE);
        submitView.setTextSize(16);
        submitView.setGravity(Gravity.CENTER);
        submitView.setText(getString(R.string.respond_message_submit));
        submitView.setOnClickListener(this);
        buttonHelper.setRightView(submitView);
        buttonHelper.setLeftVisible(true);
    }

    private void initViews() {
        Resources res = this.getResources();
        colorRed = res.getColor(R.color.red_color);
        colorText3 = res.getColor(R.color.text_3_color);
        contentEdit = (EditText) findViewById(R.id.response_content_et);
        userNameView = (TextView) findViewById(R.id.user_name_tv);
        userMsgView = (TextView) findViewById(R.id.user_msg_tv);
        contentContainer = (FrameLayout) findViewById(R.id.response_content_fl);
        countView = (TextView) findViewById(R.id.response_content_count_tv);
        // The counter starts at 0 of 500, the same limit submitReply enforces.
        countView.setText("0/500");
        if (messageBoard != null) {
            // The nickname is masked according to isRealName, then given a trailing colon.
            userNameView.setText(BundleUtils.maskString(messageBoard.getNickName(), messageBoard.isRealName()) + ":");
            String leaveContent = messageBoard.getLeaveContent();
            // TextUtils.isEmpty is true for null as well as "", so a missing message shows as
            // empty text instead of going to Html.fromHtml.
            userMsgView.setText(TextUtils.isEmpty(leaveContent) ? "" : Html.fromHtml(leaveContent));
        }
        contentEdit.addTextChangedListener(new ReplyTextWatcher(this));
    }

    private void submitReply() {
        // Text is trimmed before the checks, so input of only spaces counts as empty. Trimmed text
        // of 501 characters fails the length check and gets a tip naming 500.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showLongToast(getString(R.string.respond_no_content_tip));
            return;
        } else if (content.length() > 500) {
            showLongToast(getString(R.string.content_exceed_num_tip, 500));
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("提交数据中...");
        }

        // Any exception from show is swallowed, so the reply is still sent.
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
        // messageBoard must be non-null here, unlike in initViews, and its leave id must be
        // numeric or parseInt throws.
        replyService.replyGoodsFaqContent(Integer.parseInt(messageBoard.getLeaveId()), content, new RespondMessageCallback(
                this));
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing screen slides out to the bottom, with no enter
        // animation for the screen below.
        this.overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    public void onClick(View v) {
        // The button is matched by reference, since it is created in code and has no view id.
        if (v == submitView) {
            submitReply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_respond_message);
        replyService = new MessageBoardApi(this);
        // Read before initTitleBar and initViews so that initViews can fill in the entry's
        // details.
        messageBoard = (MessageBoard) BundleUtils.getSerializable(savedInstanceState, getIntent(), "info");
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        replyService.cancelAll();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "info" key that onCreate reads, so a recreated activity gets the
        // same entry back.
        outState.putSerializable("info", messageBoard);
    }
}
