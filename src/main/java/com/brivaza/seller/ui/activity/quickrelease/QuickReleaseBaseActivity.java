/*
 * Shared screen logic for quick product release: it binds the common fields (category, name,
 * weight, unit, pictures), opens pickers and child screens for them, and writes each result into
 * both a view and a protected field that subclasses read when submitting. Pictures come either
 * from the camera or from the album screen. The camera writes to a timestamped file under the DCIM
 * directory, and its name survives recreation through the saved instance state. The album screen
 * returns lists of images to add and remove. Subclasses must set their layout and call initViews
 * before any click arrives, and pass clicks and results on to these implementations, as the full
 * version does.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.EditTextFilters;
import com.brivaza.lib.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsDetail.ImageList;
import com.brivaza.seller.model.quickrelease.ColorSizeModel;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.ListPickerDialog;
import com.brivaza.seller.ui.dialog.MessageConfirmDialog;
import com.brivaza.seller.ui.dialog.OptionsDialog;
import com.brivaza.seller.ui.dialog.TwoColumnPickerDialog;
import com.brivaza.seller.ui.view.AddPictureView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 功能描述 :快速上款（简化和完全）基类
 *
 */
public class QuickReleaseBaseActivity extends BaseActivity implements OnClickListener {

    /**
     * 请求码-选择分类
     */
    private static final int REQUEST_CATEGORY = 1;

    /**
     * 请求码-拍照
     */
    protected static final int REQUEST_PICTURE = 7;

    /**
     * 请求码-从相册选择图片
     */
    protected static final int REQUEST_DISPLAY_PICTURE = 8;

    /**
     * 拍照临时文件名
     */
    public String photoFileName;

    /**
     * dcim目录
     */
    static final String dcimDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();

    /**
     * 返回分类名
     */
    protected String categoryName;

    /**
     * 返回分类ID
     */
    protected int categoryId;

    /**
     *二级分类ID
     */
    protected int secondCategoryId;

    /**
     * 颜色数据
     */
    protected ArrayList<ColorSizeModel> colorSizeList = new ArrayList<ColorSizeModel>();


    /**
     * 选择的图片路径列表
     */
    protected ArrayList<String> selectedImagePaths;

    /**
     * 重量：整数部分
     */
    protected int weightIntegerPart = 0;

    /**
     * 重量：小数部分
     */
    protected int weightFractionPart = 0;

    /**
     * 选择的单位索引
     */
    protected int unitIndex;

    /**
     * 图片视图
     */
    protected AddPictureView pictureView;

    /**
     * 拖动图片给排序提示
     */
    protected TextView dragImageHintTextView;

    /**
     * Summary of the chosen colors and sizes; initViews never assigns it, so it stays null unless
     * a subclass sets it, and the category result checks for null before clearing it.
     */
    protected TextView colorSizeSummaryTextView;

    /**
     * Goods name input; its text must be non-blank to publish and is restricted by the regex
     * filter added in initViews.
     */
    protected EditText goodsNameEditText;

    /**
     * Shows the chosen category name; onActivityResult compares its text with the newly returned
     * name to decide whether existing color/size data must be dropped.
     */
    protected TextView categoryTextView;

    /**
     * Shows the unit label at unitIndex; its current text is appended to stock and price rows
     * whenever those tables are rendered.
     */
    protected TextView unitTextView;

    /**
     * Shows the weight as integer part, a dot, the fraction part and "kg"; only its emptiness is
     * checked on publish, while the numeric parts live in the two weight fields.
     */
    protected TextView weightTextView;

    /**
     * 生成以当前时间戳命名的jpg文件名
     */
    protected static String newPhotoFileName() {
        // Millisecond timestamp only, so callers that create several files in one loop prefix an
        // index to keep names apart.
        return  System.currentTimeMillis() + ".jpg";
    }

    /**
     * Must run after setContentView, since every lookup here assumes the release layout is in
     * place; the picture view may come from either of two ids depending on which layout was
     * inflated.
     */
    protected final void initViews() {
        categoryTextView = (TextView) findViewById(R.id.quick_release_category_textview);
        goodsNameEditText = (EditText) findViewById(R.id.quick_release_goods_name_edittext);
        weightTextView = (TextView) findViewById(R.id.quick_release_weight_textview);
        unitTextView = (TextView) findViewById(R.id.quick_release_unit_textview);
        dragImageHintTextView = (TextView) findViewById(R.id.quick_goods_long_click_drag_image);
        // The unit text, the weight row and the category row all route to onClick below, which
        // subclasses extend and then call.
        unitTextView.setOnClickListener(this);
        findViewById(R.id.quick_release_weight_layout).setOnClickListener(this);
        findViewById(R.id.quick_release_category_layout).setOnClickListener(this);
        pictureView = (AddPictureView) findViewById(R.id.quick_release_add_picture_view);
        if(pictureView == null){
            pictureView = (AddPictureView) findViewById(R.id.update_add_picture_view);
        }
        // One listener serves both the add button and taps on existing images, so either one opens
        // the camera/album choice.
        OnClickListener onClickListener = new OnClickListener() {            
            @Override
            public void onClick(View view) {
                // 添加图片        
                showPhotoSourceDialog();
                // The hint is refreshed right away, but the chosen images only arrive later
                // through onActivityResult, which refreshes it again.
                refreshDragImageHint();
            }
        };
        pictureView.setOnAddClickListener(onClickListener);
        pictureView.setOnImageClickListener(onClickListener);
        // Selection changes in the picture view recompute the drag hint from the current image
        // list.
        pictureView.setOnItemSelectionChangedListener(new AddPictureView.OnItemSelectionChangedListener() {

            @Override
            public void onItemSelectionChanged(AdapterView<?> parent, View view,
                    int position, long id) {
                refreshDragImageHint();
            }
        });
        // The goods name is limited to characters in these ranges, for example printable ASCII,
        // the common CJK ideograph block and fullwidth forms.
        RegexInputFilter inputFilter = new RegexInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*");
        EditTextFilters.addFilter(goodsNameEditText, inputFilter);

    }

    /**
     * Opens a list of the unit labels with the current unitIndex preselected; picking stores both
     * the label in the unit view and the index, which the full screen later submits as index + 1.
     */
    protected final void showUnitPicker() {
        final List<String> options = getUnitOptions();
        final ListPickerDialog<String> dialog = new ListPickerDialog<String>(this);
        dialog.setItems(options);
        dialog.setOnPickedListener(new ListPickerDialog.OnPickedListener<String>() {

            @Override
            public void onPicked(int index) {
                unitTextView.setText(options.get(index));
                unitIndex = index;
            }
        });
        dialog.setTitle("选择单位");
        dialog.setSelection(unitIndex);
        dialog.show();
    }

    /**
     * Unit labels come from a string-array resource, so their order defines what each unitIndex
     * means; Arrays.asList returns a fixed-size list backed by that array.
     */
    protected final List<String> getUnitOptions() {
        final String[] units = getResources().getStringArray(R.array.goods_unit);
        return Arrays.asList(units);
    }

    protected final void showPhotoSourceDialog() {
        final OptionsDialog dialog = new OptionsDialog(this);
        final int[] options = new int[]{R.string.quick_release_take_photo, R.string.quick_release_select_picture};
        dialog.setOptions(options);
        dialog.setOnOptionPickedListener(new OptionsDialog.OnOptionPickedListener() {

            @Override
            public void onPicked(int index) {
                // Index 0 of the two options is the camera; any other index opens the album
                // screen.
                if (index == 0) {
                    takePhoto();
                } else {
                    pickFromAlbum();
                }
            }
        });
        dialog.show();
    }

    /**
     * 调用相机拍照，照片保存到dcim目录
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the current time to the second plus .jpg; it is kept in photoFileName
        // because onActivityResult rebuilds the photo path from it.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        photoFileName = format.format(new Date(System.currentTimeMillis())) + ".jpg";
        // EXTRA_OUTPUT makes the camera app write the full-size image to this DCIM file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dcimDirPath, photoFileName)));
        startActivityForResult(intent, REQUEST_PICTURE);
    }

    /**
     * 打开相册，传入已选图片和最多可选数量
     */
    private void pickFromAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> selected = new ArrayList<String>();
        // The current image URLs (getImageUrl(false)) go out as selected_item together with the
        // picture view's maximum as max_select; the album answers with separate add and remove
        // lists.
        for (int i = 0; i < pictureView.getImageList().size(); i++) {
            selected.add(pictureView.getImageList().get(i).getImageUrl(false));
        }
        bundle.putSerializable("selected_item", selected);
        bundle.putInt("max_select", pictureView.getMaxSelectCount());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_DISPLAY_PICTURE);
    }

    /**
     * The drag-to-sort hint is shown only when at least one image exists; a null or empty list
     * hides it.
     */
    private void refreshDragImageHint() {
        ArrayList<ImageList> imageList = pictureView.getImageList();
        if (imageList != null && imageList.size() > 0) {
            dragImageHintTextView.setVisibility(View.VISIBLE);
        } else {
            dragImageHintTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取缓存目录路径
     */
    protected final String getCacheDirPath() {
        // Ends with a separator so callers can append a file name directly.
        return getCacheDir().getAbsolutePath() + File.separator;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored for every request code, leaving the current data
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE:
                    // The path is rebuilt from dcimDirPath and the saved photoFileName, matching
                    // the file handed to the camera in takePhoto.
                    String photoPath = dcimDirPath + "/" + photoFileName;
                    //添加本地图片
                    ImageList imageList = new ImageList();
                    imageList.setImageUrl(photoPath);
                    imageList.setLocalImage(true);
                    ArrayList<String> addStrings = new ArrayList<String>();
                    addStrings.add(photoPath);
                    // Only the path list reaches the picture view; refresh redraws it and the drag
                    // hint follows the new count.
                    pictureView.addImages(addStrings);
                    pictureView.refresh();
                    refreshDragImageHint();
                    break;
                case REQUEST_CATEGORY:
                    categoryName = data.getStringExtra("category_name");
                    //一级分类ID
                    categoryId = data.getIntExtra("category_id", 0);
                    //二级分类Id
                    secondCategoryId = data.getIntExtra("category_id2", 0);
                    // Color/size choices depend on the category, so a different category name
                    // empties colorSizeList and the summary, while the same name keeps them; e.g.
                    // replacing "A - B" with "A - C" clears them.
                    if(!categoryTextView.getText().toString().equals(categoryName)){
                        colorSizeList.clear();
                        if(colorSizeSummaryTextView != null){
                            colorSizeSummaryTextView.setText("");
                        }
                    }
                    categoryTextView.setText(categoryName);
                    break;
                case REQUEST_DISPLAY_PICTURE:
                    ArrayList<String> add = data.getStringArrayListExtra("add");
                    // New album picks are appended to selectedImagePaths when that list exists;
                    // the picture view then receives the add list and the remove list before
                    // redrawing.
                    if (add != null  && add.size() > 0 && selectedImagePaths != null) {
                        //添加本地图片
                        selectedImagePaths.addAll(add);
                    }
                    //更新
                    ArrayList<String> remove = data.getStringArrayListExtra("remove");
                    pictureView.addImages(add);
                    pictureView.removeImages(remove);
                    pictureView.refresh();
                    refreshDragImageHint();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; the activity finishes only on confirmation, and the default back
        // behaviour is not invoked.
        final MessageConfirmDialog dialog = new MessageConfirmDialog(this, "要放弃所有修改吗？");
        dialog.setOnConfirmedListener(new MessageConfirmDialog.OnConfirmedListener() {

            @Override
            public void onConfirmed(boolean confirmed, Dialog src) {
                if (confirmed) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quick_release_unit_layout:
            case R.id.quick_release_unit_textview:
                showUnitPicker();
                break;
            case R.id.quick_release_weight_layout:
                // Weight candidates are 0–59 for the integer part and 0–99 for the fraction. Since
                // each value equals its index, indexOf below maps a stored weight straight to its
                // row; e.g. 12 and 35 preselect rows 12 and 35.
                final List<Integer> integerCandidates = new ArrayList<Integer>(60);
                final List<Integer> fractionCandidates = new ArrayList<Integer>(100);
                for (int i = 0; i < 60; i++) {
                    integerCandidates.add(i);
                }
                for (int i = 0; i < 100; i++) {
                    fractionCandidates.add(i);
                }
                TwoColumnPickerDialog<Integer, Integer> dialog = new TwoColumnPickerDialog<Integer, Integer>(this);
                dialog.setFirstItems(integerCandidates);
                dialog.setSecondItems(fractionCandidates);
                dialog.showFirstColumn();
                dialog.showSecondColumn();
                dialog.setSeparator(".");
                dialog.setOnResultListener(new TwoColumnPickerDialog.OnResultListener<Integer, Integer>() {

                    @Override
                    public Object confirm(Dialog dialog, boolean confirmed, int firstIndex, int secondIndex) {
                        // Confirm stores both parts and rewrites the label, e.g. rows 1 and 25
                        // give "1.25kg"; the boolean tells the dialog whether a choice was made.
                        if (confirmed) {
                            weightIntegerPart = integerCandidates.get(firstIndex);
                            weightFractionPart = fractionCandidates.get(secondIndex);
                            weightTextView.setText(weightIntegerPart + "." + weightFractionPart + "kg");
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                dialog.setTitle("重量（kg）");
                dialog.setFirstSelection(integerCandidates.indexOf(weightIntegerPart));
                dialog.setSecondSelection(fractionCandidates.indexOf(weightFractionPart));
                dialog.show();
                break;
                case R.id.quick_release_category_layout:
                    // When colors/sizes are already chosen, picking the category again needs
                    // confirmation, because a new category clears them in onActivityResult; with
                    // none chosen, the category screen opens directly.
                    if(colorSizeList!=null && colorSizeList.size()!=0){
                        final MessageConfirmDialog dlog = new MessageConfirmDialog(this, "重新选择分类会删除已有的颜色尺码");
                        dlog.setOnConfirmedListener(new MessageConfirmDialog.OnConfirmedListener() {

                            @Override
                            public void onConfirmed(boolean confirmed, Dialog dialog) {
                                if (confirmed) {
                                    startActivityForResult(new Intent(QuickReleaseBaseActivity.this, SelectCategoryActivity.class), REQUEST_CATEGORY);
                                }
                            }
                        });
                        dlog.show();
                    }else{
                        startActivityForResult(new Intent(QuickReleaseBaseActivity.this, SelectCategoryActivity.class), REQUEST_CATEGORY);
                    }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created fresh on every creation, before subclasses copy intent extras into it.
        selectedImagePaths = new ArrayList<String>();
        if (savedInstanceState != null) {
            // Restores the camera file name so that a result arriving after the activity was
            // recreated while the camera ran can still locate the photo.
            photoFileName = savedInstanceState.getString("photo_file_name");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera file name for the restore in onCreate.
        outState.putString("photo_file_name", photoFileName);
    }
}
