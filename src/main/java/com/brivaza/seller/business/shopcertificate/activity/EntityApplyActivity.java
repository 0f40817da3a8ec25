/*
 * Collects the stall details for a physical-stall certification into one EntityCertificate: owner,
 * market address, floor, term, area, phone, right-of-use type and up to five voucher photos. The
 * address picker answers through onActivityResult with request code 1. The floor dialog, term
 * dialog and photo pickers report back through listener objects or the PictureCallback methods.
 * submit checks the fields in order and stops at the first failure with a toast. It then copies
 * the values into the certificate and hands it to EntityPhotoActivity with request code 10. When
 * that screen returns key 11, the certificate goes on to ShopCertificateSubmitActivity and this
 * form closes.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.CharsetInputFilter;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.picture.activity.GetPictureActivity;
import com.brivaza.seller.basefunction.picture.activity.PictureCallback;
import com.brivaza.seller.business.shopcertificate.picture.PictureActionListener;
import com.brivaza.seller.business.shopcertificate.picture.SelectPictureAdapter;
import com.brivaza.seller.common.dialog.DateRangePickerDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 实体认证档口信息填写
 */
@PageAnalytics
public class EntityApplyActivity extends GetPictureActivity implements
        View.OnClickListener, PictureCallback, PictureActionListener
{

    /**
     * 使用权类型
     */
    private static final List<Integer> userTypeButtonIds = Arrays.asList(
            R.id.entity_apply_usertype1_button, R.id.entity_apply_usertype2_button,
            R.id.entity_apply_usertype3_button, R.id.entity_apply_usertype4_button);

    /** 使用权类型值 */
    private static final int[] userTypeValues = { 2, 4, 1, 3 };

    /** 使用权类型描述 */
    private static final String[] userTypeIntros = {
            "属于租赁关系，提供租赁合同原件；或者提供租赁合同复印件和出租方产权证书。",
            "属于档口凭证，请提供档口水电费单据或者档口物业管理费单据照片；单据必须有物业管理处的红印盖章。",
            "属于自有产权，请提供经营场所产权证书。",
            "属于第三方证明的产权或者租赁关系，提供合法登记的第三方盖章备案的租赁合同原件照片(合法登记的第三方包括但不限于国土局、房屋租赁管理办公室、房屋出租管理局、房产局、物 业管理委员所、村委会或镇政府）。"
    };

    /**
     * 楼层列表
     */
    static final List<String> floorNames = Arrays.asList(
            "-3层", "-2层", "-1层", "1层", "2层", "3层", "4层", "5层", "6层", "7层", "8层", "9层", "10层"
    );

    /**
     * 数据对象
     */
    EntityCertificate certificate;

    /**
     * 地址对象
     */
    private ShopAddress address;

    /** 业主 */
    private EditText ownerNameEdit;
    /** 地址编辑框 */
    private TextView addressText;
    /** 其他市场区域 */
    private View otherMarketLayout;
    /** 市场名称 */
    private EditText marketNameEdit;
    /** 楼层编辑框 */
    TextView floorText;
    /** 市场凭证 */
    private ImageView marketPicView;
    /** 档口名称 */
    private EditText entNameEdit;
    /** 档口号*/
    private EditText entNoEdit;
    /** 市场内全部档口是否统一标识 */
    private CheckBox joinEntCheck;
    /** 电话编辑框 */
    private EditText telEdit;
    /** 有效期限 */
    TextView termText;
    /** 使用面积 */
    private EditText entSizeEdit;
    /** 使用权类型描述 */
    private TextView userTypeIntroText;
    /** 凭证图片 */
    private GridView voucherGrid;
    /** 凭证图片适配器 */
    private SelectPictureAdapter voucherAdapter;
    /** 列数 */
    private int columnCount;
    /** 当前选择图片的位置，市场凭证为-2 */
    int pendingImageIndex;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the form first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTopBarHelper().setTitle("档口信息");
        setContentView(R.layout.activity_shop_certify_entity_apply);

        // initViews only binds views and listeners and reads neither the certificate nor the
        // address, so both can be created after it.
        initViews();

        certificate = new EntityCertificate();
        address = new ShopAddress();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 打开档口实拍界面
     */
    private void startPhotoActivity() {
        // Request code 10 routes the answer to handlePhotoResult. The certificate travels as a
        // serializable extra under certify_data, the same key EntityPhotoActivity reads and
        // returns.
        Intent intent = new Intent(this, EntityPhotoActivity.class);
        intent.putExtra("certify_data", certificate);
        startActivityForResult(intent, 10);
    }

    /**
     * 按下使用权类型按钮
     * @param view 按钮
     */
    private void selectUseType(View view) {
        int id = view.getId();
        // The position in userTypeButtonIds also indexes userTypeValues and userTypeIntros, so the
        // three lists must stay in the same order. For example, the second button stores value 4
        // and shows the second intro.
        int index = userTypeButtonIds.indexOf(id);
        // Pressing an already selected button does nothing, so the buttons behave like a radio
        // group that cannot be cleared.
        if ((index >= 0) && !view.isSelected()) {
            view.setSelected(true);
            certificate.setUseType(userTypeValues[index]);
            userTypeIntroText.setText(userTypeIntros[index]);
            // Deselects every other button so only one stays highlighted.
            for(int otherId : userTypeButtonIds) {
                if (otherId != id) {
                    findViewById(otherId).setSelected(false);
                }
            }
        }
    }

    /**
     * 地址选择回调
     * @param data 地址选择结果
     */
    private void applyAddressResult(Intent data) {
        // The returned address replaces the current one, so the next openAddressPicker call sends
        // this result.
        address = (ShopAddress) data.getSerializableExtra("param_address");
        String string = data.getStringExtra("param_address_string");
        // Without an address string, the previous label and stored address text are kept, while
        // the ids below are still overwritten.
        if (string != null) {
            certificate.setEntAdrress(string);
            addressText.setText(string);
        }
        // For a market not in the list, the extra market fields are shown, and submit then
        // requires a market name, a floor and a market photo.
        boolean isOtherMarket = data.getBooleanExtra("param_other_market", false);
        // Every location id and name is copied from the picker result. For a listed market these
        // names are what gets submitted, because submit only overwrites marketName for other
        // markets.
        certificate.setProvinceId(address.getProvinceId());
        certificate.setCityId(address.getCityId());
        certificate.setAreaId(address.getCountyId());
        certificate.setBusinessId(address.getBusinessId());
        certificate.setMarketId(address.getMarketId());
        certificate.setFloorId(address.getFloorId());
        certificate.setMarketName(address.getMarketName());
        certificate.setFloorName(address.getFloorName());
        certificate.setOtherMarket(isOtherMarket);
        otherMarketLayout.setVisibility(isOtherMarket ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理档口实拍界面的返回结果
     * @param data 返回结果
     */
    private void handlePhotoResult(Intent data) {
        if (data != null) {
            // Defaults to 10, the key EntityPhotoActivity returns on back, so a missing key counts
            // as not submitted.
            int flag = data.getIntExtra("return_key", 10);
            // The returned certificate replaces the local one for either key, so anything the
            // photo screen stored in it is kept when the user comes back here.
            certificate = (EntityCertificate) data.getSerializableExtra("certify_data");
            // Key 11 is sent by EntityPhotoActivity.finishApply after a successful upload. The
            // certificate then moves on to the submit screen as type 2 and this form closes.
            if (flag == 11) {
                Intent intent = new Intent(this, ShopCertificateSubmitActivity.class);
                intent.putExtra("certify_type", 2);
                intent.putExtra("certify_data", certificate);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Static so other screens can raise it without an instance; EntityPhotoActivity.finishApply
     * sets it after an upload succeeds.
     */
    private static boolean pendingRefresh = false;

    public static void requestRefresh() {
        pendingRefresh = true;
    }

    //-----------------------------------------------------------------
    // 加载界面
    //-----------------------------------------------------------------

    /**
     * 查找界面，绑定事件
     */
    private void initViews() {
        ownerNameEdit = (EditText) findViewById(R.id.entity_apply_ownername_edittext);
        addressText = (TextView) findViewById(R.id.entity_apply_entaddress_edittext);
        otherMarketLayout = findViewById(R.id.entity_apply_othermarket_layout);
        marketNameEdit = (EditText) findViewById(R.id.entity_apply_marketname_edittext);
        floorText = (TextView) findViewById(R.id.entity_apply_floor_edittext);
        marketPicView = (ImageView) findViewById(R.id.entity_apply_marketpic_imageview);
        entNameEdit = (EditText) findViewById(R.id.entity_apply_entname_edittext);
        entNoEdit = (EditText) findViewById(R.id.entity_apply_entno_edittext);
        joinEntCheck = (CheckBox) findViewById(R.id.entity_apply_isjoinent_checkbox);
        telEdit = (EditText) findViewById(R.id.entity_apply_tel_edittext);
        termText = (TextView) findViewById(R.id.entity_apply_term_edittext);
        entSizeEdit = (EditText) findViewById(R.id.entity_apply_entsize_edittext);
        // Phone input is limited to digits, hyphens and commas, the same characters the pattern in
        // submit accepts, with commas separating several numbers.
        InputFilterHelper.addFilter(telEdit, new CharsetInputFilter("0123456789-,"));

        addressText.setOnClickListener(this);
        floorText.setOnClickListener(this);
        marketPicView.setOnClickListener(this);
        termText.setOnClickListener(this);
        // The right-of-use buttons share this activity as their listener, and onClick recognises
        // them by looking their ids up in userTypeButtonIds.
        for(int id : userTypeButtonIds) {
            findViewById(id).setOnClickListener(this);
        }
        userTypeIntroText = (TextView) findViewById(R.id.entity_apply_usertype_intro_textview);
        voucherGrid = (GridView) findViewById(R.id.entity_apply_vimages_gridview);
        voucherAdapter = new SelectPictureAdapter(this, this);
        // Caps the voucher grid at five photos.
        voucherAdapter.setMaxCount(5);
        // Columns are how many whole items fit across the screen width, by integer division. For
        // example, a 1080-pixel screen with 250-pixel items gives 4 columns.
        columnCount = getResources().getDisplayMetrics().widthPixels / voucherAdapter.getItemSize()[0];
        voucherGrid.setNumColumns(columnCount);
        voucherGrid.setAdapter(voucherAdapter);
        ImageLoader2.pauseOnScroll(voucherGrid);
        findViewById(R.id.entity_apply_submit_button).setOnClickListener(this);
    }

    /**
     * 更新凭证照片网格大小
     */
    private void updateVoucherGridHeight() {
        // The grid height is set by hand from the row count, rounding up. For example, 6 items in
        // 4 columns make 2 rows, so the height becomes twice the item height.
        int lineCount = (int) Math.ceil(voucherAdapter.getCount() * 1.0 / columnCount);
        int itemHeight = voucherAdapter.getItemSize()[1];
        ViewGroup.LayoutParams params = voucherGrid.getLayoutParams();
        params.height = lineCount * itemHeight;
        voucherGrid.setLayoutParams(params);
    }


    /**
     * 选择市场凭证
     */
    private void pickMarketImage() {
        // -2 marks the market photo, so onPictureReady stores the result on the certificate
        // instead of in the voucher grid.
        pendingImageIndex = MARKET_PIC_INDEX;
        pickImage(marketPicView, this);
    }


    //-----------------------------------------------------------------
    // 选择地址
    //-----------------------------------------------------------------

    /**
     * 选择市场地址
     */
    private void openAddressPicker() {
        Intent intent = new Intent(this, EntityAddressActivity.class);
        // The current address goes under param_address, the same key applyAddressResult reads
        // back, and request code 1 routes the answer there.
        intent.putExtra("param_address", address);
        startActivityForResult(intent, 1);
    }

    //-----------------------------------------------------------------
    // 选择楼层
    //-----------------------------------------------------------------

    /**
     * 选择楼层
     */
    private void showFloorDialog() {
        // Opens on the saved floor if it is one of floorNames; otherwise index 3, which is 1层, is
        // preselected.
        int index = floorNames.indexOf(certificate.getFloorName());
        if (index < 0) {
            index = 3;
        }
        SingleWheelDialog2<String> dialog = new SingleWheelDialog2<String>(this);
        dialog.setItems(floorNames)
                .setVisibleItems(5)
                .setTitleText("选择楼层")
                .setCallback(new EntityApplyFloorSelectListener(this, dialog));
        dialog.setCurrentItem(index).show();
    }

    //-----------------------------------------------------------------
    // 选择时间
    //-----------------------------------------------------------------

    /**
     * 显示有效期限选择界面
     */
    private void showTermPicker() {
        // The certificate keeps start and end times in seconds, so they are multiplied by 1000L to
        // give the milliseconds passed to the dialog.
        new DateRangePickerDialog(this)
                .setTitleText("使用期限")
                .setCallback(new EntityApplyTimeListener(this))
                .setMinDate(2000, 0, 1)
                .setMaxDate(2030, 11, 31)
                .setSelectedRange(certificate.getStartTime() * 1000L, certificate.getEndTime() * 1000L)
                .show();
    }


    //-----------------------------------------------------------------
    // 表单验证，保存参数
    //-----------------------------------------------------------------

    /**
     * 表单提交处理
     */
    private void submit() {
        // Checks run top to bottom in screen order and return at the first failure, so the user
        // sees one toast at a time.
        final String ownerName = ownerNameEdit.getText().toString().trim();
        if (ownerName.length() == 0) {
            showLongToast("经营人姓名不能为空");
            return;
        }

        if (addressText.getText().toString().trim().length() == 0) {
            showLongToast("请选择具体地址");
            return;
        }

        // Markets not in the list need their name, floor and market photo filled in on this
        // screen.
        if (certificate.isOtherMarket()) {
            String marketName = marketNameEdit.getText().toString().trim();
            if (marketName.length() == 0) {
                showLongToast("请填写市场名称");
                return;
            }
            if (certificate.getFloorName().length() == 0) {
                showLongToast("请选择市场楼层");
                return;
            }
            if (certificate.getMarketImage().length() == 0) {
                showLongToast("请选择市场凭证照片");
                return;
            }
            // The typed name replaces the one copied from the address result.
            certificate.setMarketName(marketName);
        }
        else {
            // For a listed market, any earlier market photo is dropped so it is not submitted.
            // This happens before the later checks, so it stays cleared even if one of them fails.
            certificate.setMarketImage("");
            certificate.setMarketFile(null);
        }

        String entName = entNameEdit.getText().toString().trim();
        if (entName.length() == 0) {
            showLongToast("档口名称不能为空");
            return;
        }

        String entNo = entNoEdit.getText().toString().trim();
        if (entNo.length() == 0) {
            showLongToast("请填写档口号");
            return;
        }

        String tel = telEdit.getText().toString().trim();
        if (tel.length() == 0) {
            showLongToast("联系电话不能为空");
            return;
        }

        // Each comma-separated number must have at least five characters and be digit groups
        // joined by single hyphens. For example, 010-8888 passes, 12-34 is too short and 010--8888
        // fails the pattern. A leading comma yields an empty first part that fails, while split
        // drops trailing empty parts.
        String[] telStrings = tel.split(",");
        Pattern pattern = Pattern.compile("^(?:\\d+\\-)*\\d+$");
        for(int i = 0; i < telStrings.length; i++) {
            if ((telStrings[i].length() < 5) || !pattern.matcher(telStrings[i]).matches()) {
                showLongToast("请填写正确的电话号码");
                return;
            }
        }

        // The term is checked through its label rather than through the certificate's times.
        if (termText.getText().toString().trim().length() == 0) {
            showLongToast("请选择使用期限");
            return;
        }

        String size = entSizeEdit.getText().toString().trim();
        if (size.length() == 0) {
            showLongToast("请输入场地面积");
            return;
        }
        // A value starting with a dot, such as .5, gets the same message as an empty one.
        if (size.startsWith(".")) {
            showLongToast("请输入场地面积");
            return;
        }

        // 0 is not among userTypeValues, so it means no right-of-use button was pressed.
        if (certificate.getUseType() == 0) {
            showLongToast("请选择使用权类型");
            return;
        }

        // Requires at least one voucher photo and no path chosen twice; the adapter limits the
        // total to five.
        ArrayList<String> paths = voucherAdapter.getPaths();
        if (paths.isEmpty()) {
            showLongToast("请选择至少一张凭证照片");
            return;
        }

        if (voucherAdapter.hasDuplicatePath()) {
            showLongToast("凭证照片有重复");
            return;
        }

        // Form values are written into the certificate only after every check has passed.
        certificate.setEntOwner(ownerName);
        certificate.setEntName(entName);
        certificate.setEntNo(entNo);
        certificate.setJoinEnt(joinEntCheck.isChecked());
        certificate.setTel(tel);
        certificate.setEntSize(size);
        certificate.setVoucherImages(paths);
        certificate.setVoucherFiles(voucherAdapter.getFiles());
        startPhotoActivity();
    }

    //-----------------------------------------------------------------
    // 图片选择处理
    //-----------------------------------------------------------------

    /** 市场凭证索引 */
    private final static int MARKET_PIC_INDEX = -2;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPictureCleared(ImageView icon) {

    }

    /**
     * 凭证图片点击
     * @param icon 项目照片编辑按钮
     * @param pos 项目照片所在位置
     */
    @Override
    public void onPictureClick(ImageView icon, int pos) {
        // 点击空位置插入一张图片
        pendingImageIndex = pos;
        // A negative position starts a new pick, and its result arrives in onPictureReady with
        // this index.
        if (pos < 0) {
            pickImageWithCallback(this);
            return;
        }

        // 点击存在的图片显示图片管理
        showEditActions(icon, new EntityApplyPictureListener(this));
    }


    /**
     * 图片选择完成后保存为市场凭证或更新凭证列表对应位置的图片
     * @param file 图片文件
     * @param path 图片路径
     */
    @Override
    public void onPictureReady(boolean isFromCallback, File file, String path, ImageView icon) {
        // The index saved before the pick decides where the picture goes: -2 is the market photo,
        // and any other value is a voucher slot.
        if (pendingImageIndex == MARKET_PIC_INDEX) {
            certificate.setMarketImage(path);
            certificate.setMarketFile(file);
        }
        else {
            // The height is recomputed because adding a photo can start a new row.
            voucherAdapter.setPicture(pendingImageIndex, path, file);
            updateVoucherGridHeight();
        }
    }

    /** 删除图片 */
    @Override
    public void onPictureDelete(ImageView icon, int pos) {
        // Removing a photo can drop a row, so the height is recomputed.
        voucherAdapter.removePicture(pos);
        updateVoucherGridHeight();
    }


    //-----------------------------------------------------------------
    // 返回结果回调
    //-----------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. EntityPhotoActivity always returns RESULT_OK, even on
        // back, so its return key tells the outcomes apart.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    applyAddressResult(data);
                    break;
                case 10:
                    handlePhotoResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // User-type buttons are matched before the switch because their ids are looked up in the
        // list rather than listed as cases.
        if (userTypeButtonIds.indexOf(id) >= 0) {
            selectUseType(view);
            return;
        }

        switch (id) {
            case R.id.entity_apply_entaddress_edittext:
                openAddressPicker();
                break;
            case R.id.entity_apply_floor_edittext:
                showFloorDialog();
                break;
            case R.id.entity_apply_marketpic_imageview:
                pickMarketImage();
                break;
            case R.id.entity_apply_term_edittext:
                showTermPicker();
                break;
            case R.id.entity_apply_submit_button:
                submit();
                break;
            default:
                break;
        }
    }
}
