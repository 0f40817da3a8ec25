/*
 * Shows a single user's profile and adds that user as the seller's customer, with a grade chosen
 * from a wheel picker. The profile comes either from a Customer passed in the intent or from a
 * remote getUserInfo call by user id. The grade list comes from the local open grades, or from a
 * remote getGrades call when none are stored locally. The request callbacks are each given this
 * activity, and saving passes the chosen level and the customer source to addCustomer.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerAddContactActivity extends BaseActivity implements View.OnClickListener {
    private CustomerRequests customerManager = null;
    private TextView nicknameView = null;
    private TextView addressView = null;
    private TextView fromView = null;
    private ImageView portraitView = null;
    /**
     * Source code sent with the new customer. It defaults to 1 and is replaced by the
     * "customer_source" intent extra.
     */
    int customerSource = 1;
    // 当前客户

    Customer customer = null;

    TextView gradeView = null;
    SingleWheelDialog2<Grade> gradePicker = null;
    // 当前客户等级
    int selectedLevelId;
    // 用户所有等级
    List<Grade> grades = null;

    private LinearLayout addressLayout = null;
    Handler handler = new SearchCustomerHandler(this);

    // 根据用户id获取用户信息
    private void fetchUserInfo(int userId) {

        // 发起请求
        final CustomProgressDialog dialog = CustomProgressDialog.create(this, "温馨提示", "正在获取用户信息,请稍候...");
        // The dialog is shown before the request starts and is passed to the callback along with
        // the user id.
        dialog.show();
        customerManager.getUserInfo(userId, new SearchCustomerCallback(this, userId, dialog));
    }

    /**
     * 设置标题并初始化视图
     */
    private void addBackButton() {
        getTopBarHelper().setTitle("添加好友");
        portraitView = (ImageView) findViewById(R.id.invite_customer_portrait);
        nicknameView = (TextView) findViewById(R.id.invite_customer_nickname);
        addressLayout = (LinearLayout) findViewById(R.id.invite_customer_address_layout);
        addressView = (TextView) findViewById(R.id.invite_customer_address);
        fromView = (TextView) findViewById(R.id.invite_customer_from);
        gradeView = (TextView) findViewById(R.id.invite_customer_grade);
        findViewById(R.id.invite_customer_grade_layout).setOnClickListener(this);
        // Hides the invite section and shows the add-contact button instead, so the shared layout
        // works as an add screen.
        findViewById(R.id.invite_customer_layout).setVisibility(View.GONE);
        Button addcontactbutton = (Button) findViewById(R.id.customer_search_addcontact_button);
        addcontactbutton.setVisibility(View.VISIBLE);
        addcontactbutton.setOnClickListener(this);
    }

    // 加载用户所有等级
    private void loadGrades() {
        List<Grade> userGrades = SellerDao.getOpenGrades(UserSession.getInstance().getUser().getUid());
        if (userGrades != null) {
            // Appends to the list created in onCreate rather than replacing it, so callers holding
            // the list see the same instance.
            grades.addAll(userGrades);
        }
        if (grades.isEmpty()) {// 本地没有等级信息时重新获取
            // When no grades are stored locally, they are fetched remotely, and gradePicker stays
            // null until something builds it. Until then, the grade row only shows a toast.
            customerManager.getGrades(new SearchGradeCallback(this));
        } else {
            createGradePicker();
        }
    }

    // 创建客户等级对话框
    final SingleWheelDialog2<Grade> createGradePicker() {
        // With no grades, no picker is built and null is returned, and any existing gradePicker is
        // left as it was.
        if (grades.size() > 0) {
            gradePicker = new SingleWheelDialog2<Grade>(this)
                    .setTitleText("选择等级")
                    .setItems(grades)
                    .setCallback(new SearchGradeSelectListener(this));
            return gradePicker;
        }
        return null;
    }

    // 显示客户
    final void showCustomer() {
        nicknameView.setText(customer.getCustomerName());

        // The trimmed region decides whether the address row shows, but the untrimmed text is what
        // gets displayed.
        String address = customer.getRegionName().trim();
        addressView.setCompoundDrawables(null, null, null, null);
        addressLayout.setVisibility(address.length() == 0 ? View.GONE : View.VISIBLE);
        addressView.setText(customer.getRegionName());
        fromView.setText(customer.getCustomerSource());
        // The corner radius is a fifth of the portrait's layout width. For example, a width of 200
        // gives 40, and MATCH_PARENT (-1) gives -1/5, which is 0 in integer division.
        ImageLoader2.displayRoundImage(customer.getPortrait(), portraitView,
                portraitView.getLayoutParams().width / 5, R.drawable.icon_user);
        gradeView.setText(SellerDao.getGradeName(customer.getLevelId()));
    }

    // 保存客户
    private void saveCustomer() {
        String nickname = nicknameView.getText().toString().trim();
        // An empty nickname is treated as a sign that the profile has not loaded yet, so nothing
        // is sent.
        if (nickname.length() == 0) { // 用户昵称为空，提示用户无法添加
            showLongToast("暂时获取不到用户信息，请返回再次添加!");
            return;
        }
        if (selectedLevelId > 0) {
            customer.setLevelId(selectedLevelId);
        }
        final CustomProgressDialog dialog = CustomProgressDialog.create(this, "温馨提示", "正在保存中,请稍候...");
        dialog.show();
        // The dialog goes to AddCustomerCallback together with this activity.
        customerManager.addCustomer(customer, "", customerSource, 0, "", new AddCustomerCallback(this, dialog));
    }

    // 获取选择等级索引
    private int findSelectedGradeIndex() {
        for (int i = 0, size = grades.size(); i < size; i++) {
            if (grades.get(i).getLevelId() == selectedLevelId) {
                return i;
            }
        }
        // Returns -1 when no grade has the selected level id.
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_customer_grade_layout:// 选择客户等级
                if (gradePicker != null) {
                    int index = 0;
                    // With no grade chosen yet, the picker opens on the first item without
                    // searching the list.
                    if (this.selectedLevelId != 0) {
                        index = findSelectedGradeIndex();
                    }
                    gradePicker.setCurrentItem(index);
                    gradePicker.show();
                } else {
                    showLongToast("初始化等级列表失败,请到客户管理加载等级后再选择等级!");
                }
                break;
            case R.id.customer_search_addcontact_button:
                saveCustomer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_customer);
        // customerManager must exist before fetchUserInfo and loadGrades, since both issue
        // requests through it.
        customerManager = new CustomerRequests(this);
        addBackButton();
        // A blank customer and an empty grade list are created first, so the methods below never
        // see null.
        customer = new Customer();
        grades = new ArrayList<>();

        Intent intent = getIntent();
        this.customerSource = intent.getIntExtra("customer_source", 1);
        int userId = intent.getIntExtra("user_id", 0);
        if (userId != 0) {
            fetchUserInfo(userId);
        }
        loadGrades();

        // An intent Customer replaces the current one and is shown at once. This happens even if a
        // fetch by user_id was started above.
        Customer customer_intent = (Customer) intent.getSerializableExtra("customer");
        if (customer_intent != null) {
            this.customer = customer_intent;
            showCustomer();
        }
        // Sets the grade label from whichever customer is current, including the blank one when no
        // customer extra was given.
        gradeView.setText(SellerDao.getGradeName(customer.getLevelId()));
    }
}
