/*
 * Supplies the pages of a PasswordActivity to its pager, inflating each page once and caching it
 * in the activity's pageViews array. A new page has its views gathered into a PasswordInputHolder
 * and an input filter added to its password field. It is then handed to activity.fillPage for its
 * content before it is cached and added. Pages are never removed, so each one stays in the
 * container once added.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;

/**
 * 密码输入适配器
 */
public class PasswordPagerAdapter extends PagerAdapter {

    final PasswordActivity activity;

    protected PasswordPagerAdapter(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup pageView = ((PasswordActivity) activity).pageViews[position];
        // A cached page is returned as it is, without being added to the container again.
        if (pageView == null) {
            pageView = (ViewGroup) View.inflate(container.getContext(), R.layout.view_shop_finance_password_input, null);
            PasswordInputHolder holder = new PasswordInputHolder();
            holder.introView = (TextView) pageView.findViewById(R.id.shop_finance_paypassword_intro_textview);
            holder.submitButton = (Button) pageView.findViewById(R.id.shop_finance_paypassword_submit_button);
            holder.passwordInput = (EditText) pageView.findViewById(R.id.shop_finance_paypassword_password_edittext);
            // Limits password input with a pattern covering printable ASCII characters other than
            // space.
            InputFilterHelper.addFilter(holder.passwordInput, new RegexInputFilter("[\\x21-\\x7e]"));
            // fillPage runs before the page is cached and attached to the container.
            activity.fillPage(position, holder);
            ((PasswordActivity) activity).pageViews[position] = pageView;
            container.addView(pageView);
        }
        return pageView;
    }

    /**
     * Pages are left in place, which keeps the pageViews cache and the container in step.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the page's key.
        return view == object;
    }

    @Override
    public int getCount() {
        // pageViews must have at least as many slots as the activity has pages.
        return activity.getPageCount();
    }

}
