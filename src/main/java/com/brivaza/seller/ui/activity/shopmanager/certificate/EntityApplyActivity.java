/*
 * Collects the stall details for an entity certification on one form, then hands them on for store
 * photos. Taps are routed through onClick: the address row opens an address screen for request 1,
 * the floor and term rows open pickers, and the market picture and voucher grid use the inherited
 * picture flow. currentImageIndex tells onPictureResult where a chosen image belongs. Submitting
 * validates the fields in a fixed order, copies the values into the shared EntityCertificate and
 * starts EntityPhotoActivity for request 10. onActivityResult takes back the certificate that
 * screen returns and, when the return key is 11, moves on to the submit screen and closes this
 * one.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.CharacterInputFilter;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.seller.ui.dialog.DateRangeDialog;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.seller.ui.activity.GetPictureActivity;
import com.brivaza.seller.ui.activity.ImageGridListener;
import com.brivaza.seller.ui.adapter.ImageGridAdapter2;
import com.brivaza.seller.ui.adapter.PictureResultListener;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

@PageAnalytics
public class EntityApplyActivity extends GetPictureActivity implements View.OnClickListener, ImageGridListener, PictureResultListener {
    /**
     * The four use-type buttons, in the same order as userTypeValues and userTypeIntros, so one
     * index picks the button, the stored value and the explanation shown.
     */
    private static final List<Integer> userTypeButtonIds = Arrays.asList(R.id.entity_apply_usertype1_button,
            R.id.entity_apply_usertype2_button, R.id.entity_apply_usertype3_button, R.id.entity_apply_usertype4_button);
    private static final int[] userTypeValues = new int[]{2, 4, 1, 3};
    /**
     * Explanations shown under the buttons, telling the seller which proof of the right to use the
     * premises to photograph for each use type: lease, stall bills, own property or third-party
     * proof.
     */
    private static final String[] userTypeIntros = new String[]{
        "属于租赁关系，提供租赁合同原件；或者提供租赁合同复印件和出租方产权证书。",
        "属于档口凭证，请提供档口水电费单据或者档口物业管理费单据照片；单据必须有物业管理处的红印盖章。",
        "属于自有产权，请提供经营场所产权证书。",
        "属于第三方证明的产权或者租赁关系，提供合法登记的第三方盖章备案的租赁合同原件照片(合法登记的第三方包括但不限于国土局、房屋租赁管理办公室、房屋出租管理局、房产局、物 业管理委员所、村委会或镇政府）。"
    };
    private static boolean refreshNeeded = false;
    
    /**
     * Static, so another screen can set it without a reference to this activity;
     * EntityPhotoActivity calls this after a successful upload.
     */
    public static void markNeedRefresh() {
        refreshNeeded = true;
    }

    
    private EditText ownerNameEditText;
    
    private TextView addressTextView;
    private EditText marketNameEditText;
    private ImageView marketPicImageView;
    private EditText entNameEditText;
    private EditText entNoEditText;
    private CheckBox joinEntCheckBox;
    private EditText telEditText;
    private EditText entSizeEditText;
    TextView termTextView;
    private TextView userTypeIntroTextView;
    
    private ImageGridAdapter2 imageAdapter;
    private GridView imagesGridView;
    private int columnCount;
    EntityCertificate certificate;
    // -2 stands for the market voucher picture, otherwise the position in the voucher grid
    int currentImageIndex;
    private ShopAddress address;
    private View otherMarketLayout;

    /**
     * Sizes the grid so every cell shows without scrolling. Rows are the cell count divided by the
     * columns, rounded up, times the cell height: 6 cells in 4 columns give 2 rows, so the height
     * is twice the item height. Call this after each change to the adapter's contents.
     */
    private void updateGridHeight() {
        int rowCnt = (int) Math.ceil(1.0 * imageAdapter.getCount() / columnCount);
        int[] size = imageAdapter.getItemSize();
        ViewGroup.LayoutParams lp = imagesGridView.getLayoutParams();
        lp.height = rowCnt * size[1];
        imagesGridView.setLayoutParams(lp);

    }

    @Override
    public final void onImageClick(ImageView imageView, int position) {
        // Stored before picking so that onPictureResult, which runs later, knows which slot the
        // chosen picture fills.
        currentImageIndex = position;
        // A negative position from the grid takes the plain pickImage path; a real position picks
        // into that cell's view, passing a PictureSourceListener.
        if (position < 0) {
            pickImage(this);
        } else {
            pickImageInto(imageView, new PictureSourceListener(this));
        }
    }

    @Override
    public final void onPictureResult(boolean isOldImage, File file, String path, ImageView imageView) {
        // Only the market picture tap in onClick sets -2, so that image goes onto the certificate
        // instead of into the voucher grid.
        if (currentImageIndex == -2) {
            certificate.setMarketImage(path);
            certificate.setMarketFile(file);
        } else {
            // Adding or replacing an image can change the row count, so the grid height is
            // recomputed.
            imageAdapter.setImage(currentImageIndex, path, file);
            updateGridHeight();
        }
    }
    
    @Override
    public final void onPictureCancel() {
    
    }

    @Override
    public final void onImageDelete(int position) {
        // Removing an image can drop a row, so the height is recomputed here too.
        imageAdapter.removeImage(position);
        updateGridHeight();
    }
    /**
     * Floor options offered by the picker; an index into this list is also the picker's starting
     * selection.
     */
    static final List<String> floorNames = Arrays .asList("-3层", "-2层", "-1层", "1层", "2层", "3层", "4层", "5层", "6层", "7层", "8层", "9层", "10层");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case 1: {
            // Request 1 returns from EntityAddressActivity. The address is kept so the next visit
            // opens with it, and its region, market and floor ids and names are copied onto the
            // certificate.
            address = (ShopAddress) data.getSerializableExtra("param_address");
            String addressString = data.getStringExtra("param_address_string");
            // The display string is optional; without it the previous address text stays.
            if (addressString != null) {
                certificate.setEntAdrress(addressString);
                addressTextView.setText(addressString);
            }
            final boolean isOtherMarket = data.getBooleanExtra("param_other_market", false);
            certificate.setProvinceId(address.getProvinceId());
            certificate.setCityId(address.getCityId());
            certificate.setAreaId(address.getCountyId());
            certificate.setBusinessId(address.getBusinessId());
            certificate.setMarketId(address.getMarketId());
            certificate.setFloorId(address.getFloorId());
            certificate.setMarketName(address.getMarketName());
            certificate.setFloorName(address.getFloorName());
            certificate.setOtherMarket(isOtherMarket);
            // The market name, floor and market picture inputs are shown only for a market chosen
            // as other, matching the extra checks made on submit.
            otherMarketLayout.setVisibility(isOtherMarket ? View.VISIBLE : View.GONE);
            break;
        }
        // Request 10 returns from EntityPhotoActivity, which answers both on back (key 10) and
        // after a successful upload (key 11). In both cases its certificate replaces this one, so
        // photos chosen there are kept.
        case 10:
            if (data != null) {
                int resultKey = data.getIntExtra("return_key", 10);
                certificate = (EntityCertificate) data.getSerializableExtra("certify_data");
                // Key 11 means the upload finished, so the form is replaced by the submit screen
                // carrying the updated certificate.
                if (resultKey == 11) {
                    Intent intent = new Intent(this, ShopCertificateSubmitActivity.class);
                    intent.putExtra("certify_type", 2);
                    intent.putExtra("certify_data", certificate);
                    startActivity(intent);
                    finish();
                }
            }
            break;
        }
    }

    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Use-type buttons are handled before the switch because their ids come from a list rather
        // than from fixed cases.
        if (userTypeButtonIds.indexOf(id) >= 0) {
            int curId = v.getId();
            int pos = userTypeButtonIds.indexOf(curId);
            // Tapping the already selected button changes nothing.
            if (pos < 0  ||  v.isSelected()) {
                return;
            }
            v.setSelected(true);
            certificate.setUseType(userTypeValues[pos]);
            userTypeIntroTextView.setText(userTypeIntros[pos]);
            // Clears the other three buttons so exactly one stays selected, like a radio group.
            for (int userTypeButtonId : userTypeButtonIds) {
                if (userTypeButtonId != curId) {
                    EntityApplyActivity.this.findViewById(userTypeButtonId).setSelected(false);
                }
            }
            return;
        }
        switch (v.getId()) {
        case R.id.entity_apply_entaddress_edittext:
            final Intent intent = new Intent(this, EntityAddressActivity.class);
            intent.putExtra("param_address", address);
            // Request code 1 routes the result into the address case of onActivityResult.
            startActivityForResult(intent, 1);
            break;
        case R.id.entity_apply_floor_edittext:
            // Opens on the current floor, or on index 3, which is "1层" in floorNames, when the
            // certificate's floor name is not in the list.
            int index = floorNames.indexOf(certificate.getFloorName());
            if (index < 0) {
                index = 3;
            }
            OptionPickerDialog<String> dlg = new OptionPickerDialog<String>(EntityApplyActivity.this);
            dlg.setOptions(floorNames).setVisibleCount(5).setTitle("选择楼层");
            dlg.setOnSelectListener(new FloorSelectListener(this, dlg));
            dlg.setSelection(index).show();
            break;
        case R.id.entity_apply_term_edittext:
            final DateRangeDialog d = new DateRangeDialog(this);
            d.setTitle("使用期限").setOnDateRangeListener(new DateRangeListener(this)).withStartDate().withEndDate();
            // The certificate keeps times in seconds while the dialog takes milliseconds, so 86400
            // becomes 86400000; multiplying by 1000L makes the product a long.
            d.setDateRange(certificate.getStartTime() * 1000L, certificate.getEndTime() * 1000L);
            d.show();
            break;
        case R.id.entity_apply_marketpic_imageview:
            // Marks the pick as the market picture so that onPictureResult stores it on the
            // certificate.
            currentImageIndex = -2;
            pickImageInto(marketPicImageView, this);
            break;
        case R.id.entity_apply_submit_button:
            // Checks run in screen order and stop at the first failure with a toast, so the owner,
            // stall, phone, size and voucher fields are written only after all checks pass.
            final String ownerName = ownerNameEditText.getText().toString().trim();
            if (ownerName.length() == 0) {
                showToast("经营人姓名不能为空");
                return;
            }
            final String entAddress = addressTextView.getText().toString().trim();
            if (entAddress.length() == 0) {
                showToast("请选择具体地址");
                return;
            }

            // Only an other market needs a typed name, a floor and a picture; for a listed market
            // any earlier market picture is cleared from the certificate.
            if (certificate.isOtherMarket()) {
                final String marketName = marketNameEditText.getText().toString().trim();
                if (marketName.length() == 0) {
                    showToast("请填写市场名称");
                    return;
                }
                if (certificate.getFloorName().length() == 0) {
                    showToast("请选择市场楼层");
                    return;
                }
                if (certificate.getMarketImage().length() == 0) {
                    showToast("请选择市场凭证照片");
                    return;
                }
                certificate.setMarketName(marketName);
            } else {
                certificate.setMarketImage("");
                certificate.setMarketFile(null);
            }

            final String entName = entNameEditText.getText().toString().trim();
            if (entName.length() == 0) {
                showToast("档口名称不能为空");
                return;
            }
            final String entNo = entNoEditText.getText().toString().trim();
            if (entNo.length() == 0) {
                showToast("请填写档口号");
                return;
            }
            final String tel = telEditText.getText().toString().trim();
            if (tel.length() == 0) {
                showToast("联系电话不能为空");
                return;
            }
            // Several numbers may be given, separated by commas. Each must be at least five
            // characters of digit groups joined by single hyphens: "020-1234567,12345678" passes,
            // "12-3" is too short and "-12345" fails the pattern. split drops trailing empty
            // pieces, so "12345," passes, while ",12345" fails on its empty first piece.
            String[] telSegments = tel.split(",");
            Pattern p = Pattern.compile("^(?:\\d+\\-)*\\d+$");
            for (int i = 0; i < telSegments.length; i++) {
                if (telSegments[i].length() < 5  ||  !p.matcher(telSegments[i]).matches()) {
                    showToast("请填写正确的电话号码");
                    return;
                }
            }
            final String term = termTextView.getText().toString().trim();
            if (term.length() == 0) {
                showToast("请选择使用期限");
                return;
            }
            final String area = entSizeEditText.getText().toString().trim();
            if (area.length() == 0) {
                showToast("请输入场地面积");
                return;
            }
            // A value starting with a dot, such as ".5", is rejected with the same message as an
            // empty one.
            if (area.startsWith(".")) {
                showToast("请输入场地面积");
                return;
            }
            
            // 0 is not among userTypeValues, so any use-type tap clears this check.
            if (certificate.getUseType() == 0) {
                showToast("请选择使用权类型");
                return;
            }

            final ArrayList<String> images = imageAdapter.getImagePaths();
            if (images.isEmpty()) {
                showToast("请选择至少一张凭证照片");
                return;
            }
            
            // Duplicate voucher pictures block submission; the adapter decides what counts as a
            // duplicate.
            if (imageAdapter.hasDuplicates()) {
                showToast("凭证照片有重复");
                return;
            }
            
            certificate.setEntOwner(ownerName);
            certificate.setEntName(entName);
            certificate.setEntNo(entNo);
            certificate.setJoinEnt(joinEntCheckBox.isChecked());
            certificate.setTel(tel);
            certificate.setEntSize(area);
            certificate.setVoucherImages(images);
            certificate.setVoucherFiles(imageAdapter.getImageFiles());

            // Request 10 brings the certificate back through onActivityResult, whether the photo
            // step is left or completed.
            final Intent in = new Intent(this, EntityPhotoActivity.class);
            in.putExtra("certify_data", certificate);
            startActivityForResult(in, 10);
            
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTitleBar().setTitle("档口信息");
        setContentView(R.layout.activity_shop_certify_entity_apply);

        ownerNameEditText = (EditText) findViewById(R.id.entity_apply_ownername_edittext);
        
        addressTextView = (TextView) findViewById(R.id.entity_apply_entaddress_edittext);
        otherMarketLayout = findViewById(R.id.entity_apply_othermarket_layout);
        marketNameEditText = (EditText) findViewById(R.id.entity_apply_marketname_edittext);
        floorTextView = (TextView) findViewById(R.id.entity_apply_floor_edittext);
        marketPicImageView = (ImageView) findViewById(R.id.entity_apply_marketpic_imageview);
        entNameEditText = (EditText) findViewById(R.id.entity_apply_entname_edittext);
        entNoEditText = (EditText) findViewById(R.id.entity_apply_entno_edittext);
        joinEntCheckBox = (CheckBox) findViewById(R.id.entity_apply_isjoinent_checkbox);
        telEditText = (EditText) findViewById(R.id.entity_apply_tel_edittext);
        termTextView = (TextView) findViewById(R.id.entity_apply_term_edittext);
        entSizeEditText = (EditText) findViewById(R.id.entity_apply_entsize_edittext);

        // Prefills the owner name from the launching intent.
        ownerNameEditText.setText(getIntent().getStringExtra("param_realname"));
        
        // Limits the phone field to digits, hyphens and commas, the only characters the submit
        // check accepts.
        EditTextUtils.addFilter(telEditText, new CharacterInputFilter("0123456789-,"));
        addressTextView.setOnClickListener(this);
        floorTextView.setOnClickListener(this);
        marketPicImageView.setOnClickListener(this);
        termTextView.setOnClickListener(this);

        for (int id : userTypeButtonIds) {
            findViewById(id).setOnClickListener(this);
        }
        userTypeIntroTextView = (TextView) findViewById(R.id.entity_apply_usertype_intro_textview);

        imagesGridView = (GridView) findViewById(R.id.entity_apply_vimages_gridview);
        imageAdapter = new ImageGridAdapter2(this, this);
        // At most five voucher pictures.
        imageAdapter.setMaxCount(5);
        int[] size = this.imageAdapter.getItemSize();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Columns are as many whole cells as fit the screen width: 1080 px over 250 px cells gives
        // 4.
        columnCount = dm.widthPixels / size[0];
        imagesGridView.setNumColumns(columnCount);
        imagesGridView.setAdapter(imageAdapter);
        ImageLoader2.attachTo(imagesGridView);
        
        findViewById(R.id.entity_apply_submit_button).setOnClickListener(this);
        
        // Created last. Every handler reads and writes this object, and request 10 may later
        // replace it.
        certificate = new EntityCertificate();
        address = new ShopAddress();
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    
    TextView floorTextView;
}
