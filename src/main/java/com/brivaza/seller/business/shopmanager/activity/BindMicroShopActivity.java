/*
 * Shows the shop's linked public account and lets the seller switch whether its code is shown.
 * onCreate wraps the layout in a LoadingView2 page, wires the views and requests the binding
 * detail through BindMicroShopInfoCallback. refreshInfo then copies the loaded info into the
 * account text, the type label and the check box. Tapping the box sends the opposite of bound to
 * the server behind a progress dialog, and the guide button opens a help page in WebViewActivity.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.webview.WebViewActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi2;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.BindMicroShopInfo;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

public class BindMicroShopActivity extends BaseActivity implements View.OnClickListener {

	CheckBox checkBox;
	private ShopManagerApi2 shopApi;
	private Context context;
	private View layoutBinded;
	private View layoutToBind;
	private TextView weixinText;
	private TextView weixinTypeText;

	BindMicroShopInfo info;

	/**
	 * Mirrors the server's show-code flag. toggleBinding reads this field, not the box's checked
	 * state, because a click has already flipped the box itself.
	 */
	boolean bound;
	CustomProgressDialog progressDialog;

	LoadingView2 pageState;

  /**
   * Chooses the title text and which of layoutBinded or layoutToBind updateVisibility shows.
   */
  boolean isMicroShop = false;

	private void initViews() {
    layoutToBind = findViewById(R.id.layoutToBind);
    layoutBinded = findViewById(R.id.layoutBinded);

		checkBox = (CheckBox) findViewById(R.id.setting_checkbox);
		weixinText = (TextView) findViewById(R.id.tv_weixin);
    weixinTypeText = (TextView) findViewById(R.id.tv_weixin_type);

		checkBox.setOnClickListener(this);
		findViewById(R.id.btn_look).setOnClickListener(this);
	}

	final void setTitleText() {
		TopBarHelper titleBar = getTopBarHelper();
		if (titleBar != null) {
      titleBar.setTitle(isMicroShop ? "管理微商城" : "绑定微信公众号");
		}
	}

  final void updateVisibility() {
    if (isMicroShop) {
      layoutBinded.setVisibility(View.VISIBLE);
      layoutToBind.setVisibility(View.GONE);
    } else {
      layoutBinded.setVisibility(View.GONE);
      layoutToBind.setVisibility(View.VISIBLE);
    }
  }

  private void toggleBinding() {
    // Requests the opposite of the current state: bound true sends 0, bound false sends 1.
    int ifShow = bound ? 0 : 1;
    progressDialog.show();
    shopApi.setWechatMallCodeStatus(ifShow, new BindMicroShopToggleCallback(this));
  }

	final void loadInfo() {
    shopApi.getBindWeChatMallDetail(new BindMicroShopInfoCallback(this));
	}

  /**
   * Requires info to be set already, since every value shown is read from it.
   */
  final void refreshInfo() {
    this.weixinText.setText(this.info.getWechatAccount());
    // Any show-code other than exactly "1", null included, counts as unbound and leaves the box
    // unchecked.
    this.bound = "1".equals(this.info.getShowCode());
    this.checkBox.setChecked(this.bound);
    // An empty type falls back to a fixed placeholder label drawn in text_2_color. A real type is
    // drawn in text_1_color.
    String type = (TextColorUtil.isEmpty(this.info.getType()) ? "未认证订阅号" : this.info.getType());
    this.weixinTypeText.setText(type);
    if (!TextColorUtil.isEmpty(this.info.getType())) {
      this.weixinTypeText.setTextColor(this.context.getResources().getColor(R.color.text_1_color));
    } else {
      this.weixinTypeText.setTextColor(this.context.getResources().getColor(R.color.text_2_color));
    }
  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting_checkbox:
        toggleBinding();
				break;
			case R.id.btn_look:
        Log.v("mxs", AppAnalytics.getServerUrl(this));
        // The help page address is the server base URL followed by a fixed path and query.
        String url = AppAnalytics.getServerUrl(this) + "/eellyschool/detailsindex.html?id=3&from=manage&isInApp=1";
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "微信公众号授权流程");
        intent.putExtra("url", url);
        intent.putExtra("title_refresh", false);
        startActivity(intent);
        break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is created up front so toggleBinding can show it whenever the box is tapped.
		this.progressDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));

		pageState = new PageLayoutBuilder(this).build();
		pageState.setReloadListener(new BindMicroShopRefresher(this));
		super.setContentView(pageState.createContentView(R.layout.activity_bind_micro_shop));

		// context and shopApi must be set before loadInfo runs, and refreshInfo reads its colours
		// through context.
		this.context = this;
		this.shopApi = new ShopManagerApi2(this.context);
		initViews();
    setTitleText();
		loadInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests still pending on shopApi. The null check covers a destroy before
		// shopApi was created.
		if (this.shopApi != null) {
			this.shopApi.cancelAll();
		}
	}
}
