/*
 * Base activity that puts a custom top bar layout into the support action bar and wraps it in a
 * TopBarHelper. It also forwards lifecycle and window callbacks to ActivityListener objects
 * registered through addListener. onCreate configures the action bar, builds the helper, and then
 * notifies listeners. Each setContentView overload runs view injection after the layout is set.
 */
package com.brivaza.sellerbuyer.ui.activity.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.brivaza.framework.annotation.ViewInjector;
import com.brivaza.framework.app.ActivityListener;
import com.brivaza.framework.app.ListenerHost;
import com.brivaza.sellerbuyer.LayoutRes;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class BrivazaBaseActivity extends ActionBarActivity implements
        ListenerHost {
	
    /**
     * Null when getSupportActionBar returns null, because it is only created inside that check in
     * onCreate.
     */
    private TopBarHelper topBarHelper;
    /**
     * Kept in registration order. Duplicates are kept too, so a listener added twice gets every
     * callback twice.
     */
    private ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();
    /**
     * Uses reflection to clear a private ViewConfiguration flag. If the field is missing or can't
     * be written, the exception is caught and startup continues unchanged.
     */
    private void disablePermanentMenuKey() {
        try {
          ViewConfiguration config = ViewConfiguration.get(this);
          Field menuKeyField = ViewConfiguration.class
              .getDeclaredField("sHasPermanentMenuKey");
          if (menuKeyField != null) {
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
          }
        } catch (Exception ex) {
        }
      }
	@Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        for (ActivityListener listener : listeners) {
            listener.onAttachFragment(fragment);
        }
    }

    @Override
    public final void addListener(ActivityListener listener) {
        // Null listeners are skipped, so the forwarding loops never need a null check.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ActivityListener listener : listeners) {
            listener.onAttachedToWindow();
        }
    }

    /*
     * 配置改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ActivityListener listener : listeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 初始化前的准备(action bar 设定)
     */
    protected void onPreSetup() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Runs before the action bar is read, so changes a subclass makes here are in place when
        // the custom bar is installed.
        onPreSetup();

        // 设置自定义ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            // The custom view must be set before the TopBarHelper is built, because its
            // constructor reads it back through getCustomView.
            View customTopBar = inflater.inflate(LayoutRes.topbar, null);
            actionBar.setCustomView(customTopBar);
            topBarHelper = new TopBarHelper(this, actionBar, inflater);
        }
        //让有实体菜单键的机型也显示溢出菜单
        disablePermanentMenuKey();
        // Only listeners registered by this point get onCreate. One added later starts receiving
        // callbacks from the next event on.
        for (ActivityListener listener : listeners) {
            listener.onCreate(savedInstanceState);
        }
        
    }

    @Override
    protected void onDestroy() {
        // Teardown callbacks (onPause, onStop, onDestroy, onDetachedFromWindow) notify listeners
        // before calling super. Setup callbacks call super first. Listeners therefore run while
        // the activity has not yet passed the super teardown.
        for (ActivityListener listener : listeners) {
            listener.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        for (ActivityListener listener : listeners) {
            listener.onDetachedFromWindow();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (ActivityListener listener : listeners) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        for (ActivityListener listener : listeners) {
            listener.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (ActivityListener listener : listeners) {
            listener.onRestart();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (ActivityListener listener : listeners) {
            listener.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityListener listener : listeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (ActivityListener listener : listeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityListener listener : listeners) {
            listener.onStart();
        }
    }

    @Override
    protected void onStop() {
        for (ActivityListener listener : listeners) {
            listener.onStop();
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        for (ActivityListener listener : listeners) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }
    
    @Override
    public void setContentView(int layoutResID) {
        // Injection follows super in all three overloads, because the target views exist only once
        // the content is set.
        super.setContentView(layoutResID);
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

    /**
     * Protected so a subclass can replace or extend how views are bound after each setContentView.
     */
    protected void injectViews() {
        ViewInjector.inject(this, this);
    }

    /**
     * May return null when the activity has no support action bar.
     */
    public final TopBarHelper getTopBarHelper() {
        return topBarHelper;
    }

    /**
     * The android.R.id.content frame that holds whatever setContentView installed.
     */
    public final ViewGroup getContentRoot() {
        return (ViewGroup) getWindow().findViewById(android.R.id.content);
    }
   
}
