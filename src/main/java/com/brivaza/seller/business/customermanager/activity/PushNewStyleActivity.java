/*
 * Collects a set of goods and a set of recipient customers, then sends them with an optional
 * message as one push request. onCreate creates the empty goods and customers lists, binds the
 * views and reads the push type, customers and first goods from the launch intent. Only after that
 * does it attach the avatar tag adapter. The goods picker (request 296) and the customer picker
 * (request 1366) replace these lists in place when they return. Confirming checks that both lists
 * are non-empty, joins their ids with commas and sends them through styleService while a progress
 * dialog is shown.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推送新款
 */
@PageAnalytics
public class PushNewStyleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 推送接口
     */
    private CustomerRequests styleService = null;
    
    /**
     * 商品列表布局
     */
    LinearLayout goodsContainer = null;

    /**
     * 选中的客户列表
     */
    List<Customer> customers = null;
    
    /**
     * 选中的商品列表
     */
    List<Goods> goods = null;

    /**
     * 留言输入框
     */
    private EditText leaveMessageEdit = null;
    
    /**
     * 分组名/客户名显示框
     */
    private TextView groupNameText = null;
    
    /**
     * 头像显示框
     */
    private TagFlowLayout headerLayout = null;
    
    /**
     * 头像标签适配器
     */
    private PushCustomerAdapter tagAdapter = null;
    
    /**
     * 推送类型：1按分组推送 2多人推送
     */
    private int pushType = 2;  
    
    /**
     * 推送成功提示层
     */
    LinearLayout successLayout = null;
    
    /**
     * 显示主体布局的布局
     */
    LinearLayout bodyLayout = null;

    /**
     * 推送完成提示文字
     */
    private TextView completeTipText = null;
    
    /**
     * 推送
     * 
     * @param customerRequests 后台请求
     * @param leaveMsg 留言
     * @param accountIds 客户ids
     * @param goodsIds 商品ids
     */
    private void sendStyle(CustomerRequests customerRequests, String leaveMsg,
            String accountIds, String goodsIds) {
        // The dialog is shown before the request starts, and the same dialog instance is handed to
        // PushNewStyleCallback along with the activity.
        CustomProgressDialog processDialog = CustomProgressDialog.create(
                this, "温馨提示", "新款正在推送中,请稍候...");
        processDialog.show();
        // The first argument is fixed at 2 whatever pushType holds. Both id arguments are
        // comma-joined strings.
        customerRequests.sendMassMessage(2,
                leaveMsg, accountIds, goodsIds, new PushNewStyleCallback(this,
                        processDialog));
        
    }

    /**
     * 推送新的商品，更新UI
     * 
     * @param intent
     */
    private void showGoods(Intent intent) {
        // This is an unchecked cast of the serialized extra. If the extra is absent, both the
        // goods list and the displayed rows stay as they were.
        List<Goods> goodsList = (List<Goods>) intent
                .getSerializableExtra("goodsList");
        if (null != goodsList) {
            // clear plus addAll keeps the same list instance, which onClick passes back to the
            // goods picker.
            goods.clear();
            goods.addAll(goodsList);

            // Rows are rebuilt from scratch each time, so the view always mirrors the current
            // goods list.
            goodsContainer.removeAllViews();

            int size = goods.size();
            for (int i = 0; i < size; i++) {
                View itemLayout = View.inflate(this,
                        R.layout.item_select_newstyle, null);
                ImageView delImageView = (ImageView) itemLayout
                        .findViewById(R.id.select_style_del_img);
                ImageView imageView = (ImageView) itemLayout
                        .findViewById(R.id.select_style_img);
                TextView nameView = (TextView) itemLayout
                        .findViewById(R.id.select_style_goods_name);
                TextView numberView = (TextView) itemLayout
                        .findViewById(R.id.select_style_goods_number);
                TextView priceView = (TextView) itemLayout
                        .findViewById(R.id.select_style_goods_price);
                TextView numView = (TextView) itemLayout
                        .findViewById(R.id.select_style_goods_store);

                Goods good = this.goods.get(i);
                if (good != null) {
                    // Rows here only support removal: the checkbox is hidden and the delete icon's
                    // listener receives this activity and the good.
                    itemLayout.findViewById(R.id.cb_select_style).setVisibility(
                            View.GONE);
                    delImageView.setVisibility(View.VISIBLE);
                    delImageView.setOnClickListener(new PushStyleGoodsRemoveListener(this, good));
                    // The 4dp value is converted to pixels for the current screen density before
                    // being passed to ScaledImageListener.
                    ImageLoader2.displayImage(good.getPortrait(), imageView,
                            new ScaledImageListener(DensityUtil2.dip2px(this, 4.0f)));

                    nameView.setText(good.getGoodsName());
                    numberView.setText(getString(R.string.storeNum,
                            good.getGoodsNumber()));
                    priceView.setText(good.getGoodsPrice());
                    numView.setText(getString(R.string.select_style_goods_number,
                            good.getGoodsNum()));

                    // Dividers appear only between rows. With 3 goods, i = 0 and 1 show the line
                    // and i = 2 does not.
                    if(i < size - 1) itemLayout
                    .findViewById(R.id.select_style_horizontal_line)
                    .setVisibility(View.VISIBLE);
                }
                // A null entry still adds an unfilled row, so the row count always equals
                // goods.size().
                goodsContainer.addView(itemLayout, goodsContainer.getChildCount());
            }
        }
    }

    /**
     * 添加标题栏
     */
    private void addBackButton() {
        TopBarHelper topBarHelper = getTopBarHelper();
        topBarHelper.setTitle("新款推送");
        // 按钮监听
        findViewById(R.id.push_style_close).setOnClickListener(this);
        TextView txtGoods = (TextView) findViewById(R.id.push_style_add_goods);
        // The label is colorized through TextColorUtil with the gray #808080.
        txtGoods.setText(TextColorUtil.colorize("添加商品[(最多可同时推送4款)]", new int[]{Color.parseColor("#808080")}));
        txtGoods.setOnClickListener(this);
        this.completeTipText = (TextView) findViewById(R.id.push_style_complete_tip);
        ((Button) findViewById(R.id.push_style_confirm)).setOnClickListener(this);
        this.findViewById(R.id.push_newstyle_top_tips_close_btn).setOnClickListener(
                this);
        leaveMessageEdit = (EditText) findViewById(R.id.push_style_leave_msg);
        goodsContainer = (LinearLayout) findViewById(R.id.push_style_goods_container);
        headerLayout = (TagFlowLayout) findViewById(R.id.push_style_header_layout);
        groupNameText = (TextView) findViewById(R.id.push_style_group_name);
        this.successLayout = (LinearLayout) findViewById(R.id.push_style_seccess_layout);
        this.bodyLayout = (LinearLayout) findViewById(R.id.push_style_body_layout);
    }

    /**
     * 读取推送方式及商品列表
     */
    private void readIntentData() {
        Intent intent = this.getIntent();
        String groupName = intent.getStringExtra("group_name");
        String customerName = intent.getStringExtra("customer_name");
        // A missing type extra defaults to 2, the multi-person push.
        pushType = intent.getIntExtra("type_push_style", 2);
        List<Customer> customerList = (List<Customer>) intent.getSerializableExtra("customerlist");
        if (null != customerList) {
            this.customers.addAll(customerList);
        }

        // 当是多人推送的时候，应该保留，并且让小头像可以点击编辑。
        if (this.customers.size() == 0) {
            if (pushType != 2) {
                showLongToast("没有客户，不能进行新款推送");
            }
        }
        // Multi-push makes the customer area clickable to reopen the picker and shows avatars
        // instead of the group name. Group push formats the group name. Any other type shows the
        // single customer's name.
        if (pushType == 2) {
            // 多人推送
            findViewById(R.id.push_style_show_customers_layout)
                    .setOnClickListener(this);
            // 显示分组名/客户
            groupNameText.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            // Multi-push reuses the single-send success tip.
            completeTipText.setText(R.string.push_style_single_success_send_tip);
            
        } else if (pushType == 1) {
            // 按分组推送
            completeTipText.setText(R.string.push_style_group_success_send_tip);
            groupNameText.setText(getString(R.string.push_newstyle_groupname,
                    groupName));
        } else {
            // 按客户推送
            groupNameText.setText(customerName);
        }

        // The first goods come from the same launch intent. If there is no "goodsList" extra, the
        // list stays empty.
        showGoods(intent);

    }

    /**
     * 获取商品IDS
     * 
     * @return 商品IDS
     */
    private String buildGoodsIds() {
        // Ids are appended each followed by a comma, and the last comma is cut off. For example,
        // ids 5 and 8 build "5,8," and return "5,8"; an empty list returns "".
        StringBuffer buffer = new StringBuffer();
        // 拼接所选款
        int size = goods.size();
        for (int i = 0; i < size; i++) {
            buffer.append(goods.get(i).getGoodsId()).append(',');
        }
        return buffer.length() > 0 ? buffer.substring(0,buffer.length() - 1) : "";
    }
    
    /**
     * 获取客户ids
     * 
     * @return 拼接后的客户ids
     */
    private String buildCustomerIds() {
        StringBuffer buffer = new StringBuffer();
        int size = customers.size();
        for (int i = 0; i < size; i++) {
            int userId = customers.get(i).getUserId();
            // Customers with userId 0 are skipped, and commas go only between kept ids. For
            // example, users 12, 0 and 7 give "12,7". If every userId is 0, the result is "".
            if(userId == 0) {
            	continue;
            }
            if (buffer.length() > 0) {
                buffer.append(',');
            }
            buffer.append(userId);
        }
        return buffer.toString();
    }
    
    /**
     * 提交推送
     */
    private void submitPush() {
        // Goods are checked before customers. The message is trimmed and may be empty.
        if (this.goods.isEmpty()) {
            this.showLongToast("请选择需要推送的新款！");
            return;
        }
        if (this.customers.isEmpty()) {
            this.showLongToast("请选择要推送的客户！");
            return;
        }
        String leaveMsg = leaveMessageEdit.getText()
                .toString().trim();
        String customerIds = buildCustomerIds();
        String goodsIds = buildGoodsIds();
        sendStyle(styleService, leaveMsg, customerIds, goodsIds);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 296 is the goods picker, whose result rebuilds the rows through showGoods. 1366 is
            // the customer picker, whose list replaces the selection in place.
            if (requestCode == 296) {
                showGoods(data);
            } else if (requestCode == 1366) {
                List<Customer> customerList = (List<Customer>) data.getSerializableExtra("customerlist");
                if (null != customerList) {
                    this.customers.clear();
                    this.customers.addAll(customerList);
                    // The tag adapter is only told to redraw; the customers instance itself is
                    // unchanged.
                    tagAdapter.notifyDataChanged();
                }
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.push_newstyle_top_tips_close_btn:
            this.findViewById(R.id.push_newstyle_top_tips_layout).setVisibility(View.GONE);
            break;
        case R.id.push_style_add_goods:
            // 点击添加商品按钮，打开选择款项对话框
            Intent intent = new Intent(this, SelectNewStyleActivity.class);
            // The current goods list is sent along so the picker opens with the existing
            // selection, and type "2" goes with it.
            intent.putExtra("type", "2");
            intent.putExtra("goodsList", (Serializable) goods);
            this.startActivityForResult(intent, 296);
            break;
        case R.id.push_style_show_customers_layout:
            // 点击显示客户列表按钮
            List<Customer> customers = SellerDao.getCustomersWithUser(UserSession.getInstance().getUser().getUid());
            // Inside this case, customers is every customer of the session user from the database,
            // not this.customers, which is sent as the current selection. If it is null, no picker
            // opens.
            if (null != customers) {
                Intent customersIntent = new Intent(this, SelectCustomerActivity.class);
                customersIntent.putExtra(SelectCustomerActivity.TYPE_EXTRA_KEY, "push_newstyle");
                customersIntent.putExtra("customerlist", (Serializable) customers);
                customersIntent.putExtra("select_customerlist", (Serializable) this.customers);
                this.startActivityForResult(customersIntent, 1366);
            }
            break;
        case R.id.push_style_confirm:
            // 点击确定按钮，发起推送
            this.submitPush();
            break;
        case R.id.push_style_close:
            // 关闭该对话框
            this.finish();
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_push_newstyle);

        this.styleService = new CustomerRequests(this);

        // Both lists must exist before readIntentData and showGoods, which add into them.
        goods = new ArrayList<Goods>();
        customers = new ArrayList<Customer>();

        addBackButton();
        readIntentData();
        // The adapter is created after readIntentData, so customers from the intent are already
        // loaded when it is attached.
        tagAdapter = new PushCustomerAdapter(this);
        headerLayout.setTagAdapter(tagAdapter);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy runs.
        styleService.cancelAll();
        super.onDestroy();
    }

}
