/*
 * Base activity that swaps the support action bar's home, title and logo for one inflated custom
 * view, wrapped by a TopBarHelper. It also forces the overflow menu button to show and runs
 * annotation-based view injection after every form of setContentView. Subclasses should set their
 * content through these overrides so injected fields are filled once the layout exists.
 */
package com.brivaza.sellerbuyer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.lang.reflect.Field;

/**
 * 自定义Activity基类
 *
 */
public abstract class BaseActivity extends ActionBarActivity {

    /**
     * ActionBar辅助类
     */
    private TopBarHelper actionBarHelper;

    /**
     * 注入控件对象
     */
    protected void injectViews() {
	com.brivaza.framework.annotation.ViewInjector.inject(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	final LayoutInflater inflater = LayoutInflater.from(this);

	// The helper is only created when a support action bar exists; otherwise getActionBarHelper
	// returns null.
	ActionBar actionBar = getSupportActionBar();
	if (actionBar != null) {
	    actionBar.setDisplayShowHomeEnabled(false);
	    actionBar.setDisplayShowTitleEnabled(false);
	    actionBar.setDisplayUseLogoEnabled(false);
	    actionBar.setDisplayHomeAsUpEnabled(false);
	    actionBar.setDisplayShowCustomEnabled(true);
	    View contentLayout = inflater.inflate(LayoutRes.action_bar_custom_view, null);
	    actionBar.setCustomView(contentLayout);
	    actionBarHelper = new TopBarHelper(this, actionBar, inflater);
	}

	// 强制显示溢出菜单按钮（即使设备有实体菜单键）
	try {
	    ViewConfiguration config = ViewConfiguration.get(this);
	    // Setting this private static flag to false makes the framework act as if there were no
	    // hardware menu key, so the overflow button is drawn. Any reflection failure is swallowed
	    // and the default behaviour stays.
	    Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
	    if (menuKeyField != null) {
		menuKeyField.setAccessible(true);
		menuKeyField.setBoolean(config, false);
	    }
	} catch (Exception ex) {
	}
    }

    public final TopBarHelper getActionBarHelper() {
	return actionBarHelper;
    }

    @Override
    public void setContentView(int layoutResID) {
	super.setContentView(layoutResID);
	// Injection runs after the super call because the views it binds only exist once the content
	// has been set.
	injectViews();
    }

    @Override
    public void setContentView(View view) {
	super.setContentView(view);
	injectViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
	super.setContentView(view, params);
	injectViews();
    }

}
