/*
 * Shows a confirmation screen after account setup: it reads an identifier and its kind from the
 * Intent, builds a sentence telling the user to log in with that identifier plus the login
 * password, and colors both the identifier and the password words. The button at the bottom opens
 * LoginActivity. When either extra is missing or empty, only an error toast is shown and no layout
 * is set.
 */
package com.brivaza.seller.ui.activity.shopmanager.pwdmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.login.LoginActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

public class ShowPwdWord extends BaseActivity implements View.OnClickListener {
    private SpannableString highlightedText;

    /**
     * Packs the extras that onCreate reads; type selects the sentence, and "mobile" and "nickName"
     * are the values onCreate recognizes.
     */
    public static Intent createIntent(String num, String type, Context context) {
        Intent intent = new Intent(context, ShowPwdWord.class);
        intent.putExtra("num", num);
        intent.putExtra("type", type);
        return intent;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_button : {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String num = intent.getStringExtra("num");
        String type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(num) || TextUtils.isEmpty(type)) {
            ToastUtil.show(this, "参数错误");
        } else {
            if ("mobile".equals(type)) {
                highlightedText = new SpannableString("使用号码" + num + "+登录密码  即可登录“云裳商家”");
            } else if ("nickName".equals(type)) {
                highlightedText = new SpannableString("使用昵称" + num + "+登录密码  即可登录“云裳商家”");
            }
            setContentView(R.layout.activity_show_mypwdinfo);
            TextView contentTextView = (TextView) this.findViewById(R.id.info_content);
            Button button = (Button) this.findViewById(R.id.info_button);
            // Both sentence templates put a four-character prefix before num, then a plus sign,
            // then the four-character password phrase; with num of length 3 the spans cover
            // indices 4 to 7 (the identifier) and 8 to 12 (the password phrase).
            int length = num.length();
            highlightedText.setSpan(new ForegroundColorSpan(Color.parseColor("#667abd")), 4, 4 + length, 0);
            highlightedText.setSpan(new ForegroundColorSpan(Color.parseColor("#667abd")), 5 + length, 9 + length, 0);
            contentTextView.setText(highlightedText);
            button.setOnClickListener(this);
            TitleBar bar = getTitleBar();
            bar.reset();
            bar.setBackButtonVisible(false);
            bar.setTitle("完成");
        }
    }
}
