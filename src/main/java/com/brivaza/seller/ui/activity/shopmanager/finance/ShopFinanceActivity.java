/*
 * Shows the shop's finance home page: balance, today's income, total income and the bound bank
 * cards, with entries to bills, income lists, withdrawal and adding a card. A static version
 * counter, shared by every instance, decides on resume whether the index data must be fetched
 * again; the public static increaseDataVersion bumps it. Loading shows a wait dialog and passes a
 * callback to FinanceApi. showIndexData then fills the views from indexData and hands the cards
 * and the password flag to BankCardManager. Clicks are refused with a toast until markDataLoaded
 * has set the loaded flag.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.model.shop.finance.BankCard;
import com.brivaza.seller.model.shop.finance.IndexData;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.ui.dialog.ActionSheetDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.util.ViewUtils;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

/**
 * 资金管理首页
 * 
 */
@PageAnalytics
public class ShopFinanceActivity extends BaseActivity implements View.OnClickListener
{

    // 当前数据版本号, 标识页面标识是否需要更新数据
    private static int dataVersion = 1;

    // API
    private FinanceApi financeApi;

    /**
     * Shown at the start of each index load.
     */
    LoadingDialog waitDialog;

    // 页面管理器
    PageLayout pageManager;

    // UI
    TextView balanceView;

    TextView todayIncomeView;

    TextView totalIncomeView;

    ListView bankCardList;

    // LISTVIEW
    IndexData indexData;

    BankCardAdapter balanceAdapter;

    // 数据
    boolean dataLoaded = false;

    /**
     * Version this instance last loaded. It starts at 0, below the initial static version 1, so
     * the first onResume always loads.
     */
    private int loadedVersion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        pageManager = new PageLayoutBuilder(this).build();
        pageManager.setListener(new PageManagerListener(this));
        setContentView(pageManager.createView(R.layout.activity_shop_finance_index));
        pageManager.showContent();

        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("资金管理");
        TextView rightView = new TextView(this);
        rightView.setText("设置");
        rightView.setTextAppearance(this, R.style.TopBar_Menu);
        rightView.setGravity(Gravity.CENTER);
        // Giving this text view the id topbar_right_imageview lets onClick route it to the
        // settings menu branch.
        rightView.setId(R.id.topbar_right_imageview);
        rightView.setOnClickListener(this);
        titleBar.setRightView(rightView);

        findViewById(R.id.shop_finance_index_balance_layout).setOnClickListener(this);
        findViewById(R.id.shop_finance_index_todayincome_layout).setOnClickListener(this);
        findViewById(R.id.shop_finance_index_totalincome_layout).setOnClickListener(this);
        findViewById(R.id.shop_finance_index_withdraw_button).setOnClickListener(this);

        balanceView = (TextView) findViewById(R.id.shop_finance_index_balance_textview);
        todayIncomeView = (TextView) findViewById(R.id.shop_finance_index_todayincome_textview);
        totalIncomeView = (TextView) findViewById(R.id.shop_finance_index_totalincome_textview);
        bankCardList = (ListView) findViewById(R.id.shop_finance_index_bankcard_listview);
        LinearLayout footer = (LinearLayout) View.inflate(this, R.layout.view_shop_finance_addcard, null);
        footer.findViewById(R.id.shop_finance_addcard_button).setOnClickListener(this);
        // Added as non-selectable, so tapping the footer does not fire the item click listener;
        // its add-card button goes through onClick instead.
        bankCardList.addFooterView(footer, null, false);

        balanceAdapter = new BankCardAdapter(this);
        bankCardList.setAdapter(balanceAdapter);
        bankCardList.setOnItemClickListener(new BankCardItemClickListener(ShopFinanceActivity.this));

        financeApi = new FinanceApi(this);
        waitDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));
    }

    @Override
    protected void onDestroy()
    {
        // Cancels outstanding API requests before the activity is torn down.
        financeApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Example: after one load loadedVersion is 1; once increaseDataVersion makes dataVersion
        // 2, the next resume reloads and records 2. The version is recorded when the request is
        // issued, not when it returns.
        if (loadedVersion < dataVersion)
        {
            // 需要加载数据
            loadIndexData();
            loadedVersion = dataVersion;
        }
    }

    /**
     * 更新版本号, 刷新页面
     */
    public static void increaseDataVersion()
    {
        dataVersion++;
    }

    /**
     * 加载首页数据
     */
    final void loadIndexData()
    {
        waitDialog.show();
        financeApi.loadIndex(new IndexLoadCallback(ShopFinanceActivity.this));
    }

    /**
     * 标记首页数据已加载
     */
    void markDataLoaded()
    {
        dataLoaded = true;
    }

    /**
     * 显示首页数据
     */
    void showIndexData()
    {
        // Each amount is shown with two decimals, so 12.5 becomes "12.50"; indexData must be
        // non-null when this runs.
        balanceView.setText(String.format("%.2f", indexData.getBalance()));
        todayIncomeView.setText(String.format("%.2f", indexData.getTodayIncome()));
        totalIncomeView.setText(String.format("%.2f", indexData.getTotalIncome()));
        balanceAdapter.notifyDataSetChanged();
        ViewUtils.resizeListView(bankCardList);
        BankCardManager.setBankCards(this, indexData.getBankCards());
        BankCardManager.setPasswordSet(this, indexData.isPasswordSet());
    }

    @Override
    public void onClick(View v)
    {
        // 在加载数据钱点击下列按钮提示警告
        if (!dataLoaded)
        {
            // The check runs before the switch, so it also blocks the withdraw and add-card
            // buttons.
            showToastById(R.string.general_refreshing);
            return;
        }
        switch (v.getId())
        {
        case R.id.shop_finance_index_balance_layout:
            openBillList();
            break;

        case R.id.topbar_right_imageview:
            // 显示更多菜单
            BankCardManager.prepare(this);
            // BankCardManager is prepared before the sheet opens; the sheet offers a single item,
            // the bill entry.
            ActionSheetDialog sheet = new ActionSheetDialog(this);
            sheet.setItems(new String[] { "我的账单"});
            sheet.setCallback(new MoreMenuListener(this)).show();
            break;

        case R.id.shop_finance_index_todayincome_layout:
            openIncomeList(1);
            break;

        case R.id.shop_finance_index_totalincome_layout:
            openIncomeList(2);
            break;
        case R.id.shop_finance_index_withdraw_button:
            // The withdraw and add-card screens are opened without extras.
            startActivity(new Intent(this, WithdrawActivity.class));
            break;
        case R.id.shop_finance_addcard_button:
            startActivity(new Intent(this, BankCardAddActivity.class));
            break;
        default:
            break;
        }
    }

    /**
     * 打开收入列表
     * 
     * @param index 收入类型, 1=当日收入, 2=累计收入
     */
    private void openIncomeList(int index)
    {
        Intent intent = new Intent(this, IncomeListActivity.class);
        intent.putExtra("income_type", index);
        startActivity(intent);
    }

    /**
     * 打开账单列表
     */
    final void openBillList()
    {
        // 打开账单列表
        Intent intent = new Intent(this, BillListActivity.class);
        startActivity(intent);
    }

    /**
     * 绑定银行卡视图
     */
    public static View bindBankCardView(Context context, View convertView, BankCard item)
    {
        // When the list supplies a recycled row, the holder stored as its tag gives the child
        // views without another lookup. Otherwise a row is inflated and its holder is attached as
        // the tag.
        BankCardViewHolder holder;
        if (convertView == null)
        {
            convertView = (LinearLayout) View.inflate(context, R.layout.item_shop_finance_bankcard, null);
            holder = new BankCardViewHolder();
            holder.logoView = (ImageView) convertView.findViewById(R.id.shop_finance_card_logo_imageview);
            holder.bankNameView = (TextView) convertView.findViewById(R.id.shop_finance_card_bankname_textview);
            holder.accountView = (TextView) convertView.findViewById(R.id.shop_finance_card_account_textview);
            convertView.setTag(holder);
        }
        else
        {
            holder = (BankCardViewHolder) convertView.getTag();
        }
        holder.logoView.setImageBitmap(item.getBankImage(context));
        holder.bankNameView.setText(item.getBankName());
        String account = item.getCardNumber();
        // Card numbers of four or more characters are reduced to their last four, so "6222001234"
        // becomes "尾号 1234"; shorter or null values are shown unchanged.
        if (account != null && account.length() >= 4)
        {
            account = "尾号 " + account.substring(account.length() - 4);
        }
        holder.accountView.setText(account);
        return convertView;
    }

}
