/*
 * Collects a text message and optional images for an order and uploads them. Image additions and
 * removals come back through onActivityResult with request code 1 and are merged into images, the
 * list ImageGridAdapter displays. Submit requires non-empty trimmed text. It passes the order id,
 * text, images and cache directory to ReturnsApi.submitApplyMsg, which returns an ImageUploadTask
 * that is kept so onDestroy can cancel it while unfinished.
 */
package com.brivaza.seller.ui.activity.returns;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brivaza.lib.annotation.InjectHandler;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.task.ImageUploadTask;

import java.util.ArrayList;

/**
 * 上传凭证留言
 */
public class ReturnsApplyMsgActivity extends BaseActivity implements OnClickListener{
  
  /**
   * 參數, 订单ID
   */
  private int orderId;

  /**
   * 留言内容
   */
  @InjectHandler(R.id.returns_apply_msg_content)
  private EditText mMsgContentView;

  /**
   * 字数
   */
  @InjectHandler(R.id.returns_apply_msg_content_length)
  TextView mMsgContentLenghtView;

  /**
   * 图片列表
   */
  @InjectHandler(R.id.returns_apply_msg_images_list)
  private GridView mImagesGridView;

  /**
   * 提交按钮
   */
  @InjectHandler(R.id.returns_apply_msg_submit_button)
  private Button mSubmitButton;
  
  ImageGridAdapter imageAdapter;

  /**
   * 留言图片列表
   */
  ArrayList<String> images = new ArrayList<String>();
  
  private ImageUploadTask submitTask;
  
  /**
   * 提交对话框
   */
  LoadingDialog progressDialog;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(RESULT_OK == resultCode && requestCode == 1) {
      // Removals are applied before additions, and additions skip paths already present, so order
      // is kept and no duplicates arise; for example, [a, b] with remove [a] and add [b, c] gives
      // [b, c].
      ArrayList<String> addList = (ArrayList<String>) data.getSerializableExtra("add");
      ArrayList<?> removeList = (ArrayList<?>) data.getSerializableExtra("remove");
      if(removeList != null) {
        images.removeAll(removeList);
      }
      if(addList != null) {
        for (String path : addList) {
          if(!images.contains(path)) {
            images.add(path);
          }
        }
      }
      // Runs even when both lists are null, in which case the grid is redrawn unchanged.
      imageAdapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.returns_apply_msg_submit_button:
      String msgContent = mMsgContentView.getText().toString().trim();
      // Only the text is required; an empty images list is still submitted.
      if(TextUtils.isEmpty(msgContent)) {
        showToast("请输入留言内容");
        return ;
      }
      submitTask = ReturnsApi.submitApplyMsg(this, orderId, msgContent, images, getCacheDir(), new ApplySubmitCallback(this));
      break;
      default : break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_returns_apply_msg);

    // This screen reads the order id under "orderid", with -1 when it is missing.
    orderId = getIntent().getIntExtra("orderid", -1);

    getTopBar().setTitle("上传凭证");
    
    // Gives the input filter a pattern covering printable ASCII, general punctuation, CJK symbols
    // and punctuation, CJK ideographs and fullwidth forms.
    EditTextUtils.setInputFilter(mMsgContentView, new RegexInputFilter2("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
    mMsgContentView.addTextChangedListener(new MessageTextWatcher(this));
    imageAdapter = new ImageGridAdapter(this, images, new ImageRemoveListener(this));
    progressDialog = LoadingDialog.createDialogWithTitle(this, "凭条", "提交中...");
    progressDialog.setCancelable(false);
    mImagesGridView.setAdapter(imageAdapter);
    mSubmitButton.setOnClickListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels with interruption only while the upload is still pending or running; a finished task
    // is left alone.
    if(submitTask != null && submitTask.getStatus() != AsyncTask.Status.FINISHED) {
      submitTask.cancel(true);
    }
  }
}
