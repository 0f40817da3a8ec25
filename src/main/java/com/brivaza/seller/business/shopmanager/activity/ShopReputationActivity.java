/*
 * Shows a store's reputation in two tabs, a summary and a comment list, each held as a fragment in
 * one container. Tab clicks go to onClick, which ignores a click on the current tab and otherwise
 * checks that radio button and switches fragments. switchFragment reuses a fragment of the
 * requested class if the manager already holds one, hides all others, and adds a new instance only
 * the first time that class is needed. initViews calls onClick on the summary tab, so the screen
 * opens on it.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.home.ReputationCommentFragment;
import com.brivaza.seller.business.shopmanager.home.ReputationSummaryFragment;

import java.util.List;

/**
 * 商城信誉概览和商城信誉列表<br>
 */
public class ShopReputationActivity extends BaseActivity implements
		View.OnClickListener  {
	
	/**
	 * The last tab clicked. It is null until initViews simulates the first click.
	 */
	private View currentTab;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_reputation);
		initViews();
	}
	
	
	
	/**
	 * 切换到指定的Fragment
	 * @param clazz
	 */
	private void switchFragment(Class<?> clazz) {
		// getFragments can return null before any fragment is added, and the null check covers
		// that case. On the first call nothing is hidden and a new summary fragment is created.
		// Matching is by exact class, and every fragment of another class is hidden in the same
		// transaction that shows the target.
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		List<Fragment> fragmentList = fragmentManager.getFragments();
		Fragment destinationFragment = null;
		if (fragmentList != null) {
			for (Fragment fragment : fragmentList) {
				if (fragment.getClass() == clazz) {
					destinationFragment = fragment;
				}else {
					transaction.hide(fragment);
				}
			}
		}
		if (destinationFragment == null) {
			destinationFragment = Fragment.instantiate(this, clazz.getName());
			transaction.add(R.id.shop_reputation_content_layout, destinationFragment);
		}
		transaction.show(destinationFragment);
		transaction.commit();
	}
	

	/**
	 * 初始化视图
	 */
	private void initViews() {
		getTopBarHelper().setTitleRes(R.string.shop_reputation_title);
		findViewById(R.id.shop_reputation_tab_general_button).setOnClickListener(this);
		findViewById(R.id.shop_reputation_tab_comment_button).setOnClickListener(this);
		// This runs while currentTab is still null, so the comparison passes and the summary tab
		// is selected and shown.
		onClick(findViewById(R.id.shop_reputation_tab_general_button));
	}



	@Override
	public void onClick(View view) {
		// 点击当前标签时不重复切换
		if (view != currentTab) {
			currentTab = view;
			((RadioButton)currentTab).setChecked(true);
			if (view.getId() == R.id.shop_reputation_tab_general_button) {
				switchFragment(ReputationSummaryFragment.class);
			}else {
				switchFragment(ReputationCommentFragment.class);
			}
		}
	}
}
