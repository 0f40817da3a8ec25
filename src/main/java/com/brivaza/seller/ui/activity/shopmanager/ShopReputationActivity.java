/*
 * Shows shop reputation as two tabs, general and comments, each backed by a fragment in the
 * shop_reputation_content_layout container. onClick remembers the selected tab, checks its
 * RadioButton and calls showFragment with the matching fragment class. onCreate wires both tab
 * buttons and selects the general tab.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.fragment.reputation.CommentReputationFragment;
import com.brivaza.seller.ui.fragment.reputation.GeneralReputationFragment;

import java.util.List;

/**
 * 店铺信誉
 */
public class ShopReputationActivity extends BaseActivity implements OnClickListener {
	private View selectedTab;

	/**
	 * Walks the fragments from fm.d(). A fragment whose class is exactly cls is kept and every
	 * other one is passed to ft.a. A new fragment is created by class name and given to ft.a with
	 * the container id only if none matched. The chosen fragment then goes to ft.b, followed by
	 * ft.c.
	 */
	private void showFragment(Class<?> cls) {
		FragmentManager fm = c();
		FragmentTransaction ft = fm.a();
		List<Fragment> fragments = fm.d();
		Fragment fragment = null;
		if (fragments != null) {
			for (Fragment childFragment : fragments) {
				// Class equality is exact, so an instance of a subclass of cls does not count as a
				// match.
				if (childFragment.getClass() == cls) {
					fragment = childFragment;
				} else {
					ft.a(childFragment);
				}
			}
		}
		if (fragment == null) {
			fragment = Fragment.instantiate(this, cls.getName());
			ft.a(R.id.shop_reputation_content_layout, fragment);
		}
		ft.b(fragment);
		ft.c();
	}

	@Override
	public void onClick(View v) {
		// Clicking the already selected tab does nothing, and any view other than the general
		// button opens the comment fragment.
		if (v != selectedTab) {
			selectedTab = v;
			((RadioButton) selectedTab).setChecked(true);
			if (v.getId() == R.id.shop_reputation_tab_general_button) {
				showFragment(GeneralReputationFragment.class);
			} else {
				showFragment(CommentReputationFragment.class);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_reputation);
		getTitleBar().setTitle(R.string.shop_reputation_title);

		findViewById(R.id.shop_reputation_tab_general_button).setOnClickListener(this);
		findViewById(R.id.shop_reputation_tab_comment_button).setOnClickListener(this);
		// selectedTab starts null, so this first call always passes the check and shows the
		// general fragment.
		onClick(findViewById(R.id.shop_reputation_tab_general_button));
	}

}
