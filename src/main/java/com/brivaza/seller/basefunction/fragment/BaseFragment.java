package com.brivaza.seller.basefunction.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.fragment.BrivazaBaseFragment;
import com.umeng.analytics.PageAnalyticsUtil;

import java.util.List;

/**
 * fragment基类
 */
public abstract class BaseFragment extends BrivazaBaseFragment
{	
	private Toast toast;
	
	@SuppressLint("ShowToast")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
	}
	
	/**
	 * 弹出Toast
	 * @param text 输出toast
	 */
	public void showToast(CharSequence text) {
		// Reuses the one Toast created in a(Bundle); calls before that hit a null field.
		showToast(text, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 设置弹出toast长度
	 * @param text 输出toast
	 * @param duration 弹出时长
	 */
	public void showToast(CharSequence text, int duration) {
		toast.setText(text);
		toast.setDuration(duration);
		toast.show();
	}

	/** 碎片参数 */
	private Object pendingArgs = null;

	/**
	 * 设置碎片参数：只能设置两种类型，要么是{@link Bundle}，
	 * 要么是{@link Object} 数组；如果要传递单个对象，请使用
	 * Object数组来包装
	 * 
	 * @param args 碎片参数对象：
	 */
	public void setPendingArgs(Object args)
	{
		// Accepts null, a Bundle, or any array, primitive arrays such as int[] included. Anything
		// else throws.
		if (args != null
				&& !(args instanceof Bundle)
				&& !(args.getClass().isArray()))
		{// 未能接受类型
			throw new IllegalArgumentException();
		}
		pendingArgs = args;
	}

	/**
	 * 获取碎片参数值，并清空
	 * 
	 * @return 碎片参数对象（{@link Object} 数组）
	 */
	public Object[] takePendingArgs()
	{
		Object args = pendingArgs;
		// Read once: the field is cleared before the cast, so a second call returns null. A Bundle
		// is returned wrapped in a one-element array; otherwise only Object arrays, for example
		// String[], pass the cast.
		pendingArgs = null;
		if (args instanceof Bundle) {
			return new Object[] { args };
		}
		return (Object[]) args;
	}

	/**
	 * 显示toast
	 * @param resourceId 资源的主索引
	 */
	public void showToastResource(int resourceId) {
		showToast(getString(resourceId));
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// While the owning BaseActivity is not resumed, neither this page nor its children are
		// reported.
		if (getActivity() instanceof BaseActivity
				&& !((BaseActivity) getActivity()).isPageResumed())
		{// 所属Activity未激活
			return;
		}
		
		List<Fragment> list = getChildFragmentManager().getFragments();
		// Children are notified before this page ends and after it starts, so child pages nest
		// inside the parent's.
		if (hidden && list != null) {
			for (Fragment fragment : list) {
				if (fragment != null && !fragment.isHidden()) {
					fragment.onHiddenChanged(hidden);
				}
			}
		}
		
		if (hidden) {
			PageAnalyticsUtil.onPageEnd(this);
		} else {
			PageAnalyticsUtil.onPageStart(this);
		}
		
		if (!hidden && list != null) {
			for (Fragment fragment : list) {
				if (fragment != null && !fragment.isHidden()) {
					fragment.onHiddenChanged(hidden);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same condition as in onPause(), so a start recorded here pairs with the end recorded there.
		if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
			PageAnalyticsUtil.onPageStart(this);
		}
	}

	@Override
	public void onPause() {
		if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
			PageAnalyticsUtil.onPageEnd(this);
		}
		super.onPause();
	}
	
}
