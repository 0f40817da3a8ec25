/*
 * Runs a withdrawal from the shop balance to a bank card. onCreate checks the payment-password
 * state and, if no password is set, first opens PasswordSetupActivity with request 3; once a
 * password exists, addLeftBackButton builds the form and loads the withdrawal limits through
 * FinanceApi. A submit click checks the amount against those limits, then either opens
 * PasswordVerifyActivity with request 2 or submits at once. onActivityResult stores the encoded
 * password and timestamp from that step and submits, and it applies the card chosen under request
 * 1. Package-level static helpers take the activity as a parameter to show the balance, clear the
 * password or open the result page.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.TextStyleUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.model.shop.finance.BankCard;
import com.brivaza.seller.model.shop.finance.WithdrawData;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 提现首页
 *
 */
@PageAnalytics
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The card view added to the form; bindBankCardView rebinds this same view when another card
     * is picked.
     */
    private View cardView;
    EditText moneyEdit;
    private FinanceApi withdrawRequest;
    /**
     * Parsed in onClick and, unless withdrawAll is set, cut to whole units before submitWithdraw
     * sends it.
     */
    float amount;
    /**
     * Encoded password returned by PasswordVerifyActivity. While it is null, the next valid submit
     * reopens verification.
     */
    String password;
    /** 密码验证后获得的时间戳 */
    private long timestamp = 0;
    /**
     * Set by showBalance. When true, an amount under 50 is accepted if it is not below the
     * balance.
     */
    boolean withdrawAll = false;
    LoadingDialog loadingDialog;
    ArrayList<BankCard> bankCards;
    /**
     * Index into bankCards. It stays -1 until addLeftBackButton sets it to the first card.
     */
    int selectedCardIndex = -1;
    WithdrawData withdrawData;

    /**
     * 提现成功后跳转到结果页
     */
    static void showWithdrawResult(WithdrawActivity activity, String resultText) {
        ShopFinanceActivity.markNeedRefresh();
        Intent intent = new Intent(activity, WithdrawResultActivity.class);
        intent.putExtra("param_result_text", resultText);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 显示余额信息
     */
    static void showBalance(WithdrawActivity activity) {
        // Writes the balance text and then sets withdrawAll. For example, a balance of 30 sets
        // withdrawAll and prefills "30.0"; a balance of 80 clears it and leaves the field
        // unchanged.
        TextView balanceText = (TextView) activity.findViewById(R.id.shop_finance_withdraw_balance_textview);
        balanceText.setText(TextStyleUtil.applyColors(String.format("",
                activity.withdrawData.getAvailableMoney(), activity.withdrawData.getMoneyPerDeal(),
                activity.withdrawData.getTodayDealRemain()), activity, new int[]{}));
        // 余额不超过50元时只能全额提现
        activity.withdrawAll = activity.withdrawData.getAvailableMoney() <= 50.0;
        if (activity.withdrawAll) {
            activity.moneyEdit.setText(String.valueOf(activity.withdrawData.getAvailableMoney()));
        }
    }

    /**
     * Because onClick tests password for null, clearing it forces the next submit through password
     * verification again.
     */
    static void clearPassword(WithdrawActivity activity) {
        activity.password = null;
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the card picker; the index it returns selects the card that submitWithdraw
        // will use.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                selectedCardIndex = data.getIntExtra("param_bankcard_index", 0);
                ShopFinanceActivity.bindBankCardView(this, this.cardView,
                        bankCards.get(selectedCardIndex));
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Request 2 is password verification; a successful result supplies what
                // submitWithdraw needs and sends the request right away.
                this.password = data.getStringExtra("param_encoded_password");
                this.timestamp = data.getLongExtra("param_encoded_timestamp", 0);
                submitWithdraw();
            }
        } else if (requestCode == 3) {
            // Request 3 is password setup. The form is built only if setup returned OK and the
            // state now reads 1; otherwise the activity shows a toast and closes.
            if (resultCode == RESULT_OK && BankCardManager.getPasswordState(this) == 1) {
                addLeftBackButton();
            } else {
                showToast("");
                finish();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.shop_finance_withdraw_submit_button) {
            // Reset first so that text which cannot be parsed counts as 0 and fails the
            // minimum-amount check.
            amount = 0;
            try {
                amount = Float.parseFloat(moneyEdit.getText().toString()
                        .trim());
            } catch (Exception e) {
            }
            if (withdrawData.getAvailableMoney() <= 0) {
                showToast("您的余额为0，不能提现。");
            } else if (amount < 50 && (!withdrawAll || amount < withdrawData.getAvailableMoney())) { // 全额提现时允许低于最低金额
                if (withdrawAll) {
                    showToast(String.format("您的余额小于%.2f元，只能提取全部余额。", 50.0F));
                } else {
                    showToast(String.format("请输入需转出的金额，最低%.2f元。", 50.0F));
                }
            } else if (amount > withdrawData.getMoneyPerDeal()) {
                showToast(String.format("每笔转出金额不能多于%.2f元。", withdrawData.getMoneyPerDeal()));
            } else if (amount > withdrawData.getAvailableMoney()){
                showToast("您的余额不足。");
            } else {
                if (!withdrawAll) {
                    // For example, 120.75 becomes 120, a toast reports the rounding, and the field
                    // shows "120". A full-balance withdrawal keeps its fraction.
                    int newAmount = (int)amount;
                    if (newAmount != amount) {
                        showToast(String.format("转出金额已取整为 %d 元", newAmount));
                    }
                    amount = newAmount;
                    moneyEdit.setText(String.valueOf(newAmount));
                }
                // A timestamp of 0 or less also counts as not verified.
                if (password == null || timestamp <= 0) { // 尚未通过密码验证
                    final Intent intent = new Intent(this,
                            PasswordVerifyActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    submitWithdraw();
                }
            }
        } else {
            // Besides the submit button, only the card view has this listener, so any other click
            // opens the card picker with the current index.
            final Intent intent = new Intent(this, BankCardSelectActivity.class);
            intent.putExtra("param_bankcard_index", selectedCardIndex);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 是否已设定支付密码
        boolean passwordRequired = BankCardManager.getPasswordState(this) == 1;
        if (!passwordRequired) {
            final Intent intent = new Intent(this,
                    PasswordSetupActivity.class);
            intent.putExtra("param_page1_intro",
                    "请设定手机支付密码，在手机端进行支付，请以此密码为支付密码。");
            intent.putExtra("param_page2_intro",
                    "请再次输入设定的手机支付密码，以完成支付密码设定。");
            startActivityForResult(intent, 3);
        } else {
            addLeftBackButton();
        }
    }

    @Override
    protected void onDestroy() {
        // withdrawRequest is created only in addLeftBackButton, so it is null if the activity
        // closed before building the form.
        if (withdrawRequest != null) {
            withdrawRequest.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds the withdrawal form. With no bank cards, it sends the user to WithdrawNoCardActivity
     * and finishes, so nothing after the return runs.
     */
    private void addLeftBackButton() {
        bankCards = BankCardManager.getBankCards(this);
        if (bankCards == null || bankCards.isEmpty()) {
            final Intent bankCardListIntent = new Intent(this,
                    WithdrawNoCardActivity.class);
            startActivity(bankCardListIntent);
            finish();
            return;
        }
        getTitleBar().setTitle("");
        setContentView(R.layout.activity_shop_finance_withdraw);
        // Starts on the first card; a result from the card picker later replaces this index.
        selectedCardIndex = 0;
        cardView = ShopFinanceActivity.bindBankCardView(this, null, bankCards.get(selectedCardIndex));
        cardView.setOnClickListener(this);
        final ViewGroup parent = (ViewGroup) findViewById(R.id.shop_finance_withdraw_card_layout);
        parent.addView(cardView);

        // Moving focus to this non-editable text view keeps the amount field from taking focus
        // when the page opens.
        View transitTimeView = findViewById(R.id.shop_finance_withdraw_transittime_textview);
        transitTimeView.setFocusableInTouchMode(true);
        transitTimeView.requestFocus();
        moneyEdit = (EditText) findViewById(R.id.shop_finance_withdraw_money_edittext);

        findViewById(R.id.shop_finance_withdraw_submit_button)
                .setOnClickListener(this);
        loadingDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));
        withdrawRequest = new FinanceApi(this);
        // The dialog is shown before the limits load.
        loadingDialog.show();
        withdrawRequest.loadWithdrawData(new WithdrawLoadCallback(this));
    }

    /**
     * 提交提现申请
     */
    private void submitWithdraw() {
        // Guard for the verify path: it sends nothing until there is a positive amount and a
        // verified password with its timestamp.
        if (amount <= 0 || password == null || timestamp == 0) { // 用户尚未通过密码验证
            return;
        }
        loadingDialog.show();
        // Sends the request for the card at selectedCardIndex; WithdrawSubmitCallback handles the
        // reply.
        withdrawRequest.submitWithdraw(bankCards.get(selectedCardIndex).getCardId(), amount, password,
                timestamp, new WithdrawSubmitCallback(this));
    }

}
