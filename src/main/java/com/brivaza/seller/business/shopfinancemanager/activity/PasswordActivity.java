/*
 * Provides a pager-based password entry screen that subclasses turn into concrete flows. onCreate
 * builds a FinanceApi, a loading dialog and a NoSwipeViewPager, and sizes the pageViews array with
 * getPageCount(). Each page's widgets are handed to fillPage, where the subclass sets texts and
 * listeners and keeps references to its inputs. Back steps one page back before leaving.
 * finishWithResult returns the plain and signed password to the caller, and onDestroy cancels
 * requests still held by the FinanceApi. validatePassword is static, so PasswordResetActivity,
 * which does not extend this class, can call it too.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.util.RequestSignature;

/**
 * 抽象的密码输入Activity。
 * <br/>重写{@link #getPageCount()}返回页面数。
 * 重写{@link #fillPage(int, PasswordInputHolder)}以对各页面相应的控件填充特定数据。
 * 使用{@link #finishWithResult(String, RequestSignature)}报告操作成功；
 * 否则，使用{@link #showLongToast(String)}等方法报告失败信息。
 *
 * @see PasswordInputHolder
 */
public abstract class PasswordActivity extends BaseActivity {
    /**
     * Subclasses move between steps by calling setCurrentItem on this pager, and onBackPressed
     * reads its current item.
     */
    protected NoSwipeViewPager pager;
    ViewGroup[] pageViews;
    protected CustomProgressDialog loadingDialog;
    /**
     * Assigned in onCreate and cancelled in onDestroy; subclasses send their password requests
     * through it.
     */
    protected FinanceApi shopFinanceApi;

    /**
     * 检查密码。
     * @param password 明文密码
     * @return 不符合要求时返回提示，否则返回{@code null}
     */
    public static String validatePassword(String password) {
        // Length is checked before content, so a null or 5-character input gets the length message
        // even if its characters are also invalid.
        if (password == null || password.length() < 6 || password.length() > 16) {
            return "密码的长度应为6～16位";
        } else if (!password.matches("^[a-zA-Z0-9\\_\\-\\+\\=\\*\\!\\@\\#\\$\\%\\^\\&\\(\\)]+$")) {
            // Reached when any character is outside letters, digits and _-+=*!@#$%^&(); a space is
            // rejected here too.
            return "密码必须为数字，大、小写字母或符号中的两种组合";
        } else {
            // Counts which of the four character classes occur. For example, "abc123" has digits
            // and lowercase, so types is 2 and null is returned, while "abcdef" has only
            // lowercase, stays at 1 and gets the combination message.
            int types = 0;
            if (password.matches(".*[\\_\\-\\+\\=\\*\\!\\@\\#\\$\\%\\^\\&\\(\\)]+.*")) {
                ++types;
            }
            if (password.matches(".*[0-9]+.*")) {
                ++types;
            }
            if (password.matches(".*[a-z]+.*")) {
                ++types;
            }
            if (password.matches(".*[A-Z]+.*")) {
                ++types;
            }
            if (types > 1 && password.length() >= 9) {
                ++types;
            }
            if (types < 2) {
                return "密码必须为数字，大、小写字母或符号中的两种组合";
            }
            return null;
        }
    }

    /**
     * 显示Toast提示，适当放大字体，中央显示。
     * @param context Activity实例
     * @param text 提示文字
     */
    public static void showToast(Context context, String text) {
        final ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builds the toast view by hand: a rounded, translucent black box with the text above an
        // icon, centered on screen. The padding and corner radius are raw pixel values, not dp.
        GradientDrawable bkg = new GradientDrawable();
        bkg.setShape(GradientDrawable.RECTANGLE);
        bkg.setColor(0xbf000000);
        bkg.setCornerRadius(20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(90, 60, 90, 60);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setLayoutParams(wrapParams);
        layout.setBackgroundDrawable(bkg);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().
                getDimension(R.dimen.textSize_34));
        layout.addView(textView, wrapParams);
        ImageView imgView = new ImageView(context);
        imgView.setImageResource(R.drawable.icon_right);
        imgView.setPadding(0, 30, 0, 0);
        layout.addView(imgView, wrapParams);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 杀掉网络请求。
     */
    @Override
    protected void onDestroy() {
        // shopFinanceApi is assigned in onCreate, so this cancel assumes onCreate has completed;
        // it runs before super.onDestroy.
        shopFinanceApi.cancelAll();
        super.onDestroy();
    }

    /**
     * 返回默认值或字符串值。
     * @param value 字符串值
     * @param defValue 默认值
     * @return {@code value != null ? value : defValue}
     */
    protected String valueOrDefault(String value, String defValue) {
        return value != null ? value : defValue;
    }

    /**
     * Order matters: shopFinanceApi and loadingDialog exist before the pager is built.
     * getPageCount() is called here, before any subclass onCreate body after its super call runs,
     * so it must not depend on state the subclass sets later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopFinanceApi = new FinanceApi(this);
        /* 实例化Loading对话框 */
        loadingDialog = CustomProgressDialog.create(this, null, this.getString(R.string.general_wait));
        /* 填写页面集合 */
        pageViews = new ViewGroup[getPageCount()];
        /* 实例化NoSwipeViewPager */
        pager = new NoSwipeViewPager(this);
        // The pageViews length comes from getPageCount(), which returns the page count. It must
        // cover every index the adapter asks for.
        pager.setAdapter(new PasswordPagerAdapter(this));
        setContentView(pager);
    }

    /**
     * On a later page, Back goes to the previous page instead of closing, so a half-finished flow
     * is unwound step by step; only on page 0 does it fall through to the default handling.
     */
    @Override
    public void onBackPressed() {
        /* 重写System Back键事件的处理 */
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 填写UI视图。
     * @param index 以0开始的页索引
     * @param holder 保存该页UI视图的结构
     */
    protected abstract void fillPage(int index, PasswordInputHolder holder);

    /**
     * 设定Activity返回值并关闭Activity。
     * <br/>Intent的extra参数：
     * <br/>{@code param_password} {@link String} 明文密码
     * <br/>{@code param_encoded_password} 密码密文
     * <br/>{@code param_encoded_timestamp} 密码签名时间戳
     * @param password 明文密码
     * @param signature 密码签名
     */
    protected void finishWithResult(String password, RequestSignature signature) {
        // The result carries the plain password plus the signature and timestamp taken from the
        // same RequestSignature, and the activity closes with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("param_password", password);
        intent.putExtra("param_encoded_password", signature.getSignature());
        intent.putExtra("param_encoded_timestamp", signature.getTimestamp());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 返回页面数目。
     * @return 页面的数目
     */
    protected abstract int getPageCount();
}
