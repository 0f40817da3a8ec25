/*
 * Runs a balance withdrawal. onCreate first requires a pay password: if the cached state is not 1
 * it opens PasswordSetupActivity with request 3 and continues only on RESULT_OK with state 1.
 * loadBankCards then uses the cards cached by ShopFinanceActivity, redirecting to
 * WithdrawNoCardActivity when there are none, otherwise building the page and requesting the
 * withdraw limits with WithdrawCallback. submitWithdraw validates the typed amount against the 50
 * minimum, the per-deal limit and the balance. It asks PasswordVerifyActivity for an encoded
 * password once (request 2), and doWithdraw then sends the request for the selected card.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.finance.BankCard;
import com.brivaza.seller.model.shop.finance.WithdrawData;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

@PageAnalytics
/**
 * 余额提现
 * <pre>
 * 1. onCreate检查支付密码
 * 2. initViews获取视图控件并设置默认卡片
 * 3. loadWithdrawData到网络获取提现数据
 * 4. 点击银行卡转到选择卡窗口
 * 5. 余额不超过最低金额时，只能提取全部余额
 * 6. 其它情况下，检查金额大小，并舍去小数取整。
 * </pre>
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    private FinanceApi financeApi;
    ArrayList<BankCard> bankCards;
    /**
     * Stays -1 until initViews selects the first card, then always indexes bankCards; only the
     * card picker result changes it.
     */
    int selectedCardIndex = -1;
    WithdrawData withdrawData;
    CustomProgressDialog waitingDialog;
    private View cardView;
    private EditText moneyEditText;
    /**
     * Zero and null mean no password has been verified yet; once PasswordVerifyActivity returns
     * them, later submits on this screen reuse them.
     */
    private long encodedTimestamp = 0l;
    String encodedPassword;

    /**
     * Set by showBalance when the available money is at most 50; it switches submitWithdraw to
     * full-balance-only mode and skips integer rounding.
     */
    private boolean balanceTooLow = false;
    float withdrawMoney;

    void showResult(String resultText) {
        // Bumps ShopFinanceActivity's counter so its next onResume reloads; finish removes this
        // screen from the back stack.
        ShopFinanceActivity.refreshIndexData();
        Intent intent = new Intent(this, WithdrawResultActivity.class);
        intent.putExtra("param_result_text", resultText);
        startActivity(intent);
        finish();
    }

    private void onCardSelected(Intent data) {
        // Defaults to 0 if the extra is missing; passing the existing cardView rebinds it in
        // place, so the returned view is not needed.
        selectedCardIndex = data.getIntExtra("param_bankcard_index", 0);
        ShopFinanceActivity.getBankCardView(this, this.cardView, bankCards.get(selectedCardIndex));
    }

    private void onPasswordVerified(Intent data) {
        encodedPassword = data.getStringExtra("param_encoded_password");
        encodedTimestamp = data.getLongExtra("param_encoded_timestamp", 0);
        // Calls doWithdraw directly, relying on withdrawMoney already validated and rounded by
        // submitWithdraw.
        doWithdraw();
    }

    private void loadBankCards() {
        // Cards come from the cache written by ShopFinanceActivity.updateViews, not from the
        // network.
        this.bankCards = ShopPreferences.getBankCards(this);
        if (this.bankCards == null || this.bankCards.isEmpty()) {
            startActivity(new Intent(this, WithdrawNoCardActivity.class));
            finish();
        } else {
            // initViews must precede loadWithdrawData, which shows the waitingDialog that
            // initViews creates.
            initViews();
            this.financeApi = new FinanceApi(this);
            loadWithdrawData();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        getTopBarHelper().setTitle("余额提现");
        setContentView(R.layout.activity_shop_finance_withdraw);

        //默认选择一张卡片
        selectedCardIndex = 0;
        // Passing null makes getBankCardView inflate a fresh view, which is then added to the card
        // container.
        this.cardView = ShopFinanceActivity.getBankCardView(this, null, bankCards.get(selectedCardIndex));
        cardView.setOnClickListener(this);
        ViewGroup parent = (ViewGroup) findViewById(R.id.shop_finance_withdraw_card_layout);
        parent.addView(cardView);

        //让转出时间文本获得焦点
        View transitTime = findViewById(R.id.shop_finance_withdraw_transittime_textview);
        // Focusing this text view keeps initial focus off the amount field.
        transitTime.setFocusableInTouchMode(true);
        transitTime.requestFocus();

        this.moneyEditText = (EditText) findViewById(R.id.shop_finance_withdraw_money_edittext);
        findViewById(R.id.shop_finance_withdraw_submit_button).setOnClickListener(this);
        this.waitingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
    }

    /**
     * 加载提现数据
     */
    private void loadWithdrawData() {
        this.waitingDialog.show();
        this.financeApi.getWithdrawLimit(new WithdrawCallback(this));
    }

    /**
     * 显示可提现余额
     */
    final void showBalance() {
        TextView balance = (TextView) findViewById(R.id.shop_finance_withdraw_balance_textview);
        String balanceText = String.format("我的账户余额：[¥%1$.2f]<br>每笔提现限额：[¥%2$.2f]，本日还可转出 [%3$d] 笔", withdrawData.getAvailableMoney(), withdrawData.getMoneyPerDeal(), withdrawData.getTodayDealRemain());
        balance.setText(TextColorUtil.colorize(balanceText, this, new int[] { R.color.textColor_2 }));
        // 50 is the same minimum submitWithdraw enforces; e.g. an available 30.5 sets
        // balanceTooLow and prefills "30.5".
        this.balanceTooLow = withdrawData.getAvailableMoney() <= 50;
        if (this.balanceTooLow) {
            this.moneyEditText.setText(String.valueOf(withdrawData.getAvailableMoney()));
        }
    }

    private void selectBankCard() {
        Intent intent = new Intent(this, BankCardSelectActivity.class);
        intent.putExtra("param_bankcard_index", selectedCardIndex);
        startActivityForResult(intent, 1);
    }

    /**
     * 提交提现
     */
    private void submitWithdraw() {
        // Unparsable or empty input leaves 0, which then fails the minimum check below.
        this.withdrawMoney = 0;
        try {
            this.withdrawMoney = Float.parseFloat(this.moneyEditText.getText().toString().trim());
        } catch (Exception e) {
        }
        if (this.withdrawData.getAvailableMoney() <= 0.0) {
            this.showLongToast("您的余额为0，不能提现。");
        } else {
            // Trace: with 1000 available, input 20 is rejected as below 50; with 30 available,
            // input 20 is rejected because only the full 30 may be taken, and input 30 passes on.
            if (this.withdrawMoney < 50) {
                if (!this.balanceTooLow) {
                    this.showLongToast(String.format("请输入需转出的金额，最低%.2f元。", 50F));
                    return;
                } else if (this.withdrawMoney < this.withdrawData.getAvailableMoney()) {
                    this.showLongToast(String.format("您的余额小于%.2f元，只能提取全部余额。", 50F));
                    return;
                }
            }
            // The per-deal limit is checked before the balance, so an amount over both reports the
            // limit.
            if (this.withdrawMoney > this.withdrawData.getMoneyPerDeal()) {
                this.showLongToast(String.format("每笔转出金额不能多于%.2f元。", this.withdrawData.getMoneyPerDeal()));
            } else if (this.withdrawMoney > this.withdrawData.getAvailableMoney()) {
                this.showLongToast("您的余额不足。");
            } else {
                if (!this.balanceTooLow) {
                    // The cast drops the fraction, e.g. 123.75 becomes 123 with a toast and the
                    // field rewritten; with balanceTooLow this is skipped so a fractional full
                    // balance can go through.
                    int iMoney = (int) this.withdrawMoney;
                    if (iMoney != this.withdrawMoney) {
                        this.showLongToast(String.format("转出金额已取整为 %d 元", iMoney));
                    }
                    this.withdrawMoney = iMoney;
                    this.moneyEditText.setText(String.valueOf(iMoney));
                }
                // Verification is requested only until an encoded password is held; its result
                // arrives in onActivityResult as request 2.
                if (this.encodedPassword == null || this.encodedTimestamp <= 0) {
                    this.startActivityForResult(new Intent(this, PasswordVerifyActivity.class), 2);
                } else {
                    this.doWithdraw();
                }
            }
        }
    }

    /**
     * 执行提现操作
     */
    private void doWithdraw() {
        // Both guards return silently, covering a call from onPasswordVerified with a zero amount
        // or with missing extras (timestamp default 0).
        if (this.withdrawMoney <= 0) {
            return;
        }
        if (this.encodedPassword == null || this.encodedTimestamp == 0) {
            return;
        }
        this.waitingDialog.show();
        this.financeApi.withdraw(this.bankCards.get(this.selectedCardIndex).getCardId(), this.withdrawMoney, this.encodedPassword, this.encodedTimestamp,
                new WithdrawRequestCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 card picker, 2 password verification, 3 password setup.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                onCardSelected(data);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                onPasswordVerified(data);
            }
        } else if (requestCode == 3) {
            // Any other outcome, including OK with the state still not 1, ends the screen with a
            // toast.
            if (resultCode == RESULT_OK && ShopPreferences.getPasswordSetState(this) == 1) {
                loadBankCards();
            } else {
                this.showLongToast("尚未设置支付密码");
                this.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shop_finance_withdraw_submit_button) {
            submitWithdraw();
        } else {
            // The only other view registered with this listener is cardView, so this branch opens
            // the card picker.
            selectBankCard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a password set, page setup waits for the result of request 3.
        if (ShopPreferences.getPasswordSetState(this) != 1) {
            Intent intent = new Intent(this, PasswordSetupActivity.class);
            intent.putExtra("param_page1_intro", "请设定手机支付密码，在手机端进行支付，请以此密码为支付密码。");
            intent.putExtra("param_page2_intro", "请再次输入设定的手机支付密码，以完成支付密码设定。");
            startActivityForResult(intent, 3);
        } else {
            loadBankCards();
        }
    }

    @Override
    protected void onDestroy() {
        // financeApi is null when the page closed before loadBankCards ran.
        if (this.financeApi != null) {
            this.financeApi.cancelAll();
        }
        super.onDestroy();
    }
}
