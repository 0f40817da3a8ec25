/*
 * Collects contact details, an explanation and evidence images for an order's arbitration request
 * and uploads them. Image changes arrive through onActivityResult with request code 1 and are
 * merged into images, the list shown by ImageGridAdapter. Submit requires a phone number, QQ
 * number, explanation and at least one image. It then passes them with the order id and cache
 * directory to ReturnsApi.submitArbitration, keeping the returned ImageUploadTask so onDestroy can
 * cancel it.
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
 * 退货单申请仲裁
 */
public class ReturnsArbitrationActivity extends BaseActivity implements OnClickListener {

  /**
   * 参数, 订单id
   */
  private int orderId;

  /**
   * 电话
   */
  @InjectHandler(R.id.returns_arbitration_phone)
  private TextView mPhoneView;

  /**
   * qq
   */
  @InjectHandler(R.id.returns_arbitration_qq)
  private TextView mQQView;

  /**
   * 说明
   */
  @InjectHandler(R.id.returns_arbitration_content)
  private EditText mContentView;

  /**
   * 字数
   */
  @InjectHandler(R.id.returns_arbitration_content_length)
  TextView mContentLengthView;

  /**
   * 图片列表
   */
  @InjectHandler(R.id.returns_arbitration_images_list)
  private GridView mImagesGridView;

  /**
   * 提交按钮
   */
  @InjectHandler(R.id.returns_arbitration_submit_button)
  private Button mSubmitButton;
  
  ImageGridAdapter imageAdapter;

  /**
   * 凭证图片列表
   */
  ArrayList<String> images = new ArrayList<String>();
  
  /**
   * Null until the first submit; each submit replaces it, and onDestroy cancels only the latest
   * one.
   */
  private ImageUploadTask submitTask;
  
  /**
   * 提交对话框
   */
  LoadingDialog progressDialog;
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(RESULT_OK == resultCode && requestCode == 1) {
      // Same merge as the message screen, with removals first and then additions not already
      // present; for example, [x] with remove [] and add [x, y] gives [x, y].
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
      imageAdapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.returns_arbitration_submit_button:
      // Checks run phone, QQ, explanation, images, and the first failure shows its toast and
      // stops; each text is trimmed, so whitespace alone counts as empty.
      String phone = mPhoneView.getText().toString().trim();
      if(TextUtils.isEmpty(phone)) {
        showToast("请输入联系电话");
        return ;
      }
      
      String qq = mQQView.getText().toString().trim();
      if(TextUtils.isEmpty(qq)) {
        showToast("请输入QQ号");
        return ;
      }
      
      String content = mContentView.getText().toString().trim();
      if(TextUtils.isEmpty(content)) {
        showToast("请输入情况说明");
        return ;
      }
      
      // Unlike the message upload, evidence is required here, so an empty list blocks the submit.
      if(images.size() == 0) {
        showToast("请添加图片凭证");
        return;
      }
      
      submitTask = ReturnsApi.submitArbitration(this, orderId, phone, qq, content, images, getCacheDir(), 
          new ArbitrationSubmitCallback(this));
      break;
      default : 
        break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_returns_arbitration);

    getTopBar().setTitle("申请仲裁");
    
    // A missing order id gives -1.
    orderId = getIntent().getIntExtra("param_orderid", -1);

    mSubmitButton.setOnClickListener(this);
    
    progressDialog = LoadingDialog.createDialogWithTitle(this, "退款", "提交中...");
    progressDialog.setCancelable(false);
    
    // Same character pattern as the message screen: printable ASCII, general punctuation, CJK
    // punctuation, CJK ideographs and fullwidth forms.
    EditTextUtils.setInputFilter(mContentView, new RegexInputFilter2("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
    mContentView.addTextChangedListener(new ArbitrationTextWatcher(this));
    imageAdapter = new ImageGridAdapter(this, images, new ArbitrationImageListener(this));
    mImagesGridView.setAdapter(imageAdapter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // An upload that is still pending or running is cancelled with interruption when the screen is
    // destroyed.
    if(submitTask != null && submitTask.getStatus() != AsyncTask.Status.FINISHED) {
      submitTask.cancel(true);
    }
  }

}
