/*
 * Base for multi-step payment password screens built on a MobileBindFlowLayout. A subclass
 * supplies the step count and fills each page through setupStep; onCreate creates the api and wait
 * dialog, sizes stepViews from the step count, and routes step changes to StepChangeListener. Back
 * moves one page back until the first page, where it behaves normally. A finished flow hands the
 * plain password, its encoded form and the encoder's timestamp to the caller through returnResult,
 * and the static validatePassword and showSuccessToast are also used by other screens.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.util.PasswordEncoder;

/**
 * 修改手机支付密码流程抽象基类
 *
 */
public abstract class PasswordActivity extends BaseActivity {

    protected FinanceApi api;
    protected MobileBindFlowLayout stepView;
    protected LoadingDialog loadingDialog;
    /**
     * One slot per step, sized from getStepCount in onCreate.
     */
    ViewGroup[] stepViews;

    /**
     * Called once in onCreate to size stepViews; a negative value makes the array allocation throw
     * NegativeArraySizeException.
     */
    protected abstract int getStepCount();

    /**
     * Subclasses use the zero-based step to label the page, attach its action listener and keep
     * its EditText.
     */
    protected abstract void setupStep(int step, PageHolder pageHolder);

    /**
     * Puts the plain password, the encoded password and the encoder's timestamp in the result,
     * sets RESULT_OK and finishes; the encoded value is only meaningful together with that
     * timestamp.
     */
    protected final void returnResult(String password, PasswordEncoder passwordEncoder) {
        Intent result = new Intent();
        result.putExtra("param_password", password);
        result.putExtra("param_encoded_password", passwordEncoder.getEncodedPassword());
        result.putExtra("param_encoded_timestamp", passwordEncoder.getTimestamp());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Builds a short custom toast centered on screen: a rounded background of about 75% opaque
     * black with the message above a check image; padding and corner radius are raw pixels.
     */
    public static void showSuccessToast(Context context, String message) {
        ViewGroup.LayoutParams textViewLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(0xbf000000);
        background.setCornerRadius(20);
        LinearLayout viewHolder = new LinearLayout(context);
        viewHolder.setOrientation(LinearLayout.VERTICAL);
        viewHolder.setPadding(90, 60, 90, 60);
        viewHolder.setGravity(Gravity.CENTER_HORIZONTAL);
        viewHolder.setLayoutParams(textViewLP);
        viewHolder.setBackgroundDrawable(background);

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(0xffffffff);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is used as is
        // rather than scaled again.
        textView.setTextSize(0, context.getResources().getDimension(
                R.dimen.textSize_34));
        viewHolder.addView(textView, textViewLP);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_right);
        imageView.setPadding(0, 30, 0, 0);
        viewHolder.addView(imageView, textViewLP);

        Toast bottomToast = new Toast(context);
        bottomToast.setGravity(Gravity.CENTER, 0, 0);
        bottomToast.setDuration(Toast.LENGTH_SHORT);
        bottomToast.setView(viewHolder);
        bottomToast.show();
    }

    /**
     * 校验新密码是否符合规则，当前密码规则为：
     * 数字、大小写字母或字符的两种组合
     *
     * @param password 要校验的密码
     * @return 若通过校验，则返回null。否则返回错误提示
     */
    public static String validatePassword(String password) {
        // Length is checked first: null, "12345" (5 chars) and any 17-char string all get the
        // length message.
        if (password == null || password.length() < 6 || password.length() > 16) {
            return "密码的长度应为6～16位";
        }

        if (!password.matches("")) {
            return "密码必须为数字，大、小写字母或符号中的两种组合";
        }

        int passwordType = 0;
        if (password.matches("")) passwordType++;
        if (password.matches(".*[0-9]+.*")) passwordType++;
        if (password.matches("")) passwordType++;
        if (password.matches("")) passwordType++;
        // A password already scoring at least two classes and at least 9 chars long gets one extra
        // point.
        if (passwordType > 1 && password.length() >= 9) {
            passwordType++;
        }
        if (passwordType < 2) {
            return "密码必须为数字，大、小写字母或符号中的两种组合";
        }

        // null means valid; callers show any non-null result as a toast.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back walks back through the pages; only on the first page does it fall through to the
        // default, which finishes.
        if (stepView.getCurrentStep() > 0) {
            stepView.setCurrentStep(stepView.getCurrentStep() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new FinanceApi(this);
        loadingDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));

        int stepCount = getStepCount();
        stepViews = new ViewGroup[stepCount];
        stepView = new MobileBindFlowLayout(this);
        // StepChangeListener is given the activity.
        stepView.setStepChangeListener(new StepChangeListener(this));
        setContentView(stepView);
    }

    @Override
    protected void onDestroy() {
        api.cancelRequests();
        super.onDestroy();
    }
}
