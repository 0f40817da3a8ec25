/*
 * Pager adapter that serves fragments from a list handed in through setFragments. The page count
 * follows that list and is zero while it is null. Pages leaving the pager are never torn down, so
 * every fragment once created stays in place.
 */
package com.brivaza.seller.business.radarscan.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public FragmentListAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Only a null or empty list yields null; a position past the end of a non-empty list still
		// throws.
		if (fragments != null && fragments.size() > 0)
			return fragments.get(position);
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 不销毁页面，保留已创建的 Fragment
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}
}
