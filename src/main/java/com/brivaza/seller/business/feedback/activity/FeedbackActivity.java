/*
 * Runs the feedback screen, where the user writes text, attaches images from the camera or an
 * album picker, and submits both through FeedbackService, with a 9-image cap passed to the album
 * and the grid adapter. Each picked image is compressed, wrapped in a FeedbackImage and uploaded
 * at once. UploadCallback then writes the remote URL and status back and calls refreshGrid.
 * selectedPaths mirrors the picker's selection, while items feeds the grid and the submission, and
 * album results and deletes edit both. The send button is enabled only when ContentWatcher has set
 * hasText and every item has status 1.
 */
package com.brivaza.seller.business.feedback.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.CacheDirs;
import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.framework.util.IoUtils;
import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.picture.activity.AlbumActivity;
import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;
import com.brivaza.seller.business.popularize_goods.view.draggridview.DragGridView;
import com.brivaza.seller.business.shopmanager.adapter.FeedbackPhotoAdapter;
import com.brivaza.seller.business.shopmanager.adapter.PhotoActionListener;
import com.brivaza.seller.business.feedback.submit.FeedbackService;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.helper.ImageCompressor;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 意见反馈页
 */
@PageAnalytics
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, PhotoActionListener {

    private TextView environmentText;
    private RelativeLayout contentLayout;
    private EditText contentEdit;
    /**
     * Package-private, as are errorColor, normalColor and hasText, so ContentWatcher can update
     * the counter directly.
     */
    TextView countText;
    private Button sendButton;

    /**
     * Created in onCreate and released in onDestroy. It builds both the submit request and each
     * image upload.
     */
    private FeedbackService feedbackService;
    int errorColor;
    int normalColor;

    /**
     * Passed back to AlbumActivity as the current selection. items is the list given to the
     * adapter in refreshGrid and the one submit reads for uploaded URLs.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    private ArrayList<FeedbackImage> items = new ArrayList<FeedbackImage>();

    private DragGridView gridView;
    private FeedbackPhotoAdapter imageAdapter;
    private RelativeLayout addPicLayout;
    private TextView imageCountText;

    /**
     * Shows the item count against the 9-image cap, for example 3/9.
     */
    private void updateImageCount() {
        if (imageCountText != null) {
            imageCountText.setText(items.size() + "/" + 9);
        }
    }

    int pendingUploads = 0;

    /**
     * Position 0 (camera) and position 1 (album) are mapped by ImagePickerListener to openCamera
     * and openAlbum. Any exception from showing the dialog is ignored so the screen stays open.
     */
    private void showPicker() {
        MenuDialog dialog = new MenuDialog(this);
        dialog.setItemsFromStrings(new String[]{"拍照", "从相册添加"});
        dialog.setListener(new ImagePickerListener(this));
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    private File cameraFile;

    /**
     * Names the photo by the current time down to milliseconds, so successive shots get distinct
     * files in the image cache dir. photoName is kept so onCameraResult can rebuild the file if
     * cameraFile is null by then.
     */
    final void openCamera() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        photoName = dateFormat.format(new Date()) + ".jpg";
        cameraFile = new File(CacheDirs.getImageDir(), photoName);
        Intent intent = ApkIntents.createCameraIntent(cameraFile);
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    private String photoName = "";

    private final static int PHOTO_REQUEST_CAREMA = 7;
    private final static int REQUEST_CODE_ALBUM = 8;

    /**
     * Handles a successful shot. It asks the media scanner to index the file and records its path
     * in selectedPaths so the album picker sees it as selected. It then hands the path to
     * addImages for compression and upload.
     */
    private void onCameraResult() {
        if (cameraFile == null) {
            cameraFile = new File(CacheDirs.getImageDir(), photoName);
        }
        sendBroadcast(ApkIntents.createMediaScanIntent(cameraFile));
        String path = cameraFile.getAbsolutePath();
        selectedPaths.add(path); // 保存路径, 下次刷新用
        ArrayList<String> filePath = new ArrayList<String>();
        filePath.add(path);
        addImages(filePath);
    }

    /**
     * Sends the current selection and the 9-image cap. AlbumActivity answers with the add and
     * remove lists that onAlbumResult applies.
     */
    final void openAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("selected_item", selectedPaths);
        intent.putExtra("max_select", 9);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * Runs once per added path, right after items.add, so the upload targets the item just
     * appended. It needs items to be non-empty.
     */
    private void refreshAfterAdd() {
        refreshGrid();
        showAddTileOrGrid();
        updateImageCount();
        uploadItem(items.get(items.size() - 1));
    }


    /**
     * Handle of the most recent upload; each new upload overwrites it.
     */
    private UploadTask uploadCall;

    private void uploadItem(FeedbackImage item) {
        if (item != null) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(currentFile);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
            // The file sent is currentFile, which addImages set just before this call. The
            // callback holds item, so the upload's outcome is written onto that FeedbackImage.
            uploadCall = feedbackService.uploadImage(this, currentFile, new UploadCallback(this, item));
        }
    }

    /**
     * Compressed file of the most recently added image, shared with uploadItem and UploadCallback.
     */
    File currentFile;

    /**
     * For each path, this compresses the image into the app cache dir and stores the compressed
     * file's URI as the display url. It also stores the original path as localPath, appends the
     * item and starts its upload. Keeping the original path is what lets onAlbumResult match album
     * remove paths against localPath.
     */
    private void addImages(ArrayList<String> newPaths) {
        for (String path : newPaths) {
            // 压缩图片 start
            File file = new File(path);
            file = ImageCompressor.compressImageFile(file, getCacheDir());
            currentFile = file;
            //压缩图片 end
            FeedbackImage item = new FeedbackImage();
            String url = FileUriHelper.toUriString(file);
            item.setUrl(url);
            item.setLocalPath(path);
            // Status stays 0 until UploadCallback sets 1 with a parsed URL or 2 on failure.
            item.setStatus(Integer.valueOf(0));
            items.add(item);
            refreshAfterAdd();
        }
    }

    /**
     * Applies the album's diff. "remove" paths leave selectedPaths, and leave items where
     * they equal an item's local path or remote URL. "add" paths not already selected are appended and
     * compressed.
     */
    private void onAlbumResult(Intent intent) {
        // All removals are applied before any additions. A path that appears in both lists is
        // therefore dropped from the grid and then compressed and uploaded again as a new item.
        ArrayList<String> addPaths = intent.getStringArrayListExtra("add");
        ArrayList<String> removePaths = intent.getStringArrayListExtra("remove");
        // selectPath
        for (String path : removePaths) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (selectedPaths.get(i).equals(path)) {
                    selectedPaths.remove(path);
                }
            }
        }
        // items
        for (String path : removePaths) {
            // The i-- after each removal makes the element that slides into index i get checked
            // too. An empty or null path never matches.
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(path) && (path.equals(items.get(i).getLocalPath())
                        || path.equals(items.get(i).getRemoteUrl()))) {
                    items.remove(i);
                    i--;
                }
            }
        }
        // Reflects the removals in the grid, visibility and count, and recomputes allUploaded
        // before new images are queued.
        refreshGrid();
        showAddTileOrGrid();
        updateImageCount();
        ArrayList<String> filePath = new ArrayList<String>();
        // removeAll drops every occurrence of each remove path from the selection.
        selectedPaths.removeAll(removePaths);
        // Only add paths not already selected are queued. With selected [a] and add [a, b], only b
        // is compressed and uploaded.
        for (String path : addPaths) {
            if (!selectedPaths.contains(path)) {
                filePath.add(path);
            }
        }
        selectedPaths.addAll(filePath);
        addImages(filePath);
    }

    /**
     * Finds the views, loads the two counter colors, and wires the send button, add-image tile and
     * text watcher. The final refreshGrid builds the adapter over the empty items list. Through
     * updateSendButton it leaves the send button disabled, because hasText is still false.
     */
    private void initViews() {
        TopBarHelper topBarHelper = getTopBarHelper();
        topBarHelper.setTitle(getString(R.string.feedback_title));
        topBarHelper.setLeftVisible(true);

        Resources res = getResources();
        errorColor = res.getColor(R.color.red_color);
        normalColor = res.getColor(R.color.text_3_color);
        environmentText = (TextView) findViewById(R.id.feedback_environment_tv);
        contentLayout = (RelativeLayout) findViewById(R.id.feedback_content_fl);
        contentEdit = (EditText) findViewById(R.id.feedback_content_et);
        countText = (TextView) findViewById(R.id.feedback_content_count_tv);
        sendButton = (Button) findViewById(R.id.feedback_send_btn);
        countText.setText("0/240");

        addPicLayout = (RelativeLayout) findViewById(R.id.feedback_add_pic_layout);
        addPicLayout.setOnClickListener(this);
        imageCountText = (TextView) findViewById(R.id.img_number_tv);

        sendButton.setOnClickListener(this);
        // Added after countText and both colors are set, since ContentWatcher reads them on every
        // edit.
        contentEdit.addTextChangedListener(new ContentWatcher(this));
        fillEnvironmentInfo();
        refreshGrid();
        updateImageCount();
    }

    /**
     * Set by ContentWatcher; together with allUploaded it gates the send button.
     */
    boolean hasText;
    /**
     * Starts true and is true for an empty list, so text alone enables sending when no images are
     * attached.
     */
    private boolean allUploaded = true;

    final void updateSendButton() {
        if (hasText && allUploaded) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    /**
     * Builds a summary from channel, manufacturer plus model, "android" plus release, and the
     * upper-cased network type, skipping any empty part. Each later part is prefixed with ", ".
     * The summary goes into the feedback_environment_str resource, or the label is cleared if
     * nothing was found. For example, release 9 and network wifi contribute "android9" and "WIFI".
     */
    private void fillEnvironmentInfo() {
        StringBuilder builder = new StringBuilder();

        // 版本号
        String channel = AppConstants.appChannel;
        if (!TextUtils.isEmpty(channel)) {
            builder.append("版本").append(channel);
        }

        String phoneModel = Build.MODEL;
        if (!TextUtils.isEmpty(phoneModel)) {
            builder.append(", ");
            builder.append(Build.MANUFACTURER).append(" ").append(Build.MODEL);
        }

        String osVersion = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(osVersion)) {
            String osName = "android";
            builder.append(", ").append(osName).append(osVersion);
        }

        String networkType = NetworkUtil.getNetworkType(getApplicationContext());
        if (!TextUtils.isEmpty(networkType)) {
            builder.append(", ");
            builder.append(networkType.toUpperCase());
        }

        if (builder.length() > 0) {
            String tip = getString(R.string.feedback_environment_str, builder.toString());
            environmentText.setText(tip);
        } else {
            environmentText.setText("");
        }
    }

    /**
     * Rejects empty trimmed text or text over 240 characters with a toast. It gathers the same
     * environment values as fillEnvironmentInfo without labels and joins the uploaded image URLs.
     * It then shows a progress dialog and hands everything to the service; SubmitCallback
     * dismisses the dialog.
     */
    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showLongToast(getString(R.string.feedback_content_hint));
            return;
        } else if (content.length() > 240) {
            showLongToast(getString(R.string.content_exceed_num_tip, 240));
            return;
        }

        String appVersion = AppConstants.appChannel;
        String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;
        String osVersion = "android" + Build.VERSION.RELEASE;
        String networkType = NetworkUtil.getNetworkType(getApplicationContext());
        if (!TextUtils.isEmpty(networkType)) {
            networkType = networkType.toUpperCase();
        }
        StringBuffer strBuffer = new StringBuffer();
        int length = items.size();
        // Only items with status 1 and a non-empty remote URL contribute. Three uploaded items u1,
        // u2, u3 give "u1,u2,u3".
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                FeedbackImage item = items.get(i);
                if (item != null) {
                    String url = item.getRemoteUrl();
                    if (item.getStatus().intValue() == 1 && !TextUtils.isEmpty(url)) {
                        strBuffer.append(url);
                        if (i < length - 1) {
                            strBuffer.append(",");
                        }
                    }
                }
            }
        }
        // Stays empty when UserSession has no user.
        String adviserUid = "";
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            adviserUid = user.getUid();
        }
        // The dialog is created once and reused on later submits, and any exception from show is
        // ignored.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("提交数据中...");
        }
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
        feedbackService.submitFeedback(
                appVersion,
                phoneModel,
                osVersion,
                networkType,
                strBuffer.toString(),
                content,
                adviserUid,
                new SubmitCallback(this));
    }

    /**
     * Package-private so SubmitCallback can dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * The first call finds the grid, sets 5 columns and creates the adapter over items with the 9
     * cap. Later calls only update the selected count and notify the adapter. Every call then
     * recomputes allUploaded and the send button, which is why UploadCallback calls it after each
     * status change.
     */
    final void refreshGrid() {
        if (imageAdapter == null) {
            gridView = (DragGridView) findViewById(R.id.dragGridView);
            gridView.setNumColumns(5);
            ViewUtil.setup(gridView);
            // 初始化适配器
            imageAdapter = new FeedbackPhotoAdapter(this, items, 9, this);
            imageAdapter.setSelectedCount(items.size());
            gridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setSelectedCount(items.size());
            imageAdapter.notifyDataSetChanged();
        }
        updateAllUploaded();
        updateSendButton();
    }

    /**
     * Null items are skipped. Statuses [1, 2] give false, [1, 1] give true, and an empty list
     * gives true.
     */
    private void updateAllUploaded() {
        allUploaded = true;
        if (items.size() > 0) {
            for (FeedbackImage item : items) {
                if (item != null) {
                    if (item.getStatus().intValue() != 1) {
                        allUploaded = false;
                        break;
                    }
                }
            }
        } else {
            allUploaded = true;
        }
    }

    /**
     * Removes the entry at index from both selectedPaths and items. showAddTileOrGrid notifies the
     * adapter, and the send state is recomputed, so no refreshGrid call is needed.
     */
    @Override
    public void onDelete(int index) {
        selectedPaths.remove(index);
        items.remove(index);
        showAddTileOrGrid();
        updateImageCount();
        updateAllUploaded();
        updateSendButton();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition, ArrayList<FeedbackImage> newDatas) {

    }

    /**
     * Opens the image browser on the display urls of non-null items that have one. The index is
     * passed unchanged, so it points at the tapped image only while every item has a url.
     */
    @Override
    public void onPhotoClick(int index) {
        ArrayList<String> url = new ArrayList<String>();
        for (FeedbackImage image : items) {
            if (image != null && !TextUtils.isEmpty(image.url)) {
                url.add(image.url);
            }
        }
        startActivity(ImageBrowseActivity.createIntent2(this, url, index));
    }

    /**
     * Does nothing until refreshGrid has created the adapter, because gridView is found there.
     * Otherwise it shows the add tile when selectedPaths is empty and the grid when it is not.
     */
    public void showAddTileOrGrid() {
        if (imageAdapter != null) {
            if (selectedPaths.isEmpty()) {
                showAddPicLayout();
            } else {
                showGrid();
            }
            imageAdapter.setSelectedCount(items.size());
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void showAddPicLayout() {
        addPicLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
    }

    public void showGrid() {
        addPicLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * Camera (7) and album (8) results are handled only with RESULT_OK. A result code of 1 from
     * any request reopens the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CAREMA:
                    onCameraResult();
                    break;
                case REQUEST_CODE_ALBUM:
                    onAlbumResult(data);
                    break;
                default:
                    break;

            }
        } else if (resultCode == 1) {
            showPicker();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_send_btn:
                submit();
                break;
            case R.id.feedback_add_pic_layout:
                showPicker();
                break;
            default:
                break;
        }
    }

    /**
     * The service is built before initViews, so any upload started from a pick finds it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackService = new FeedbackService(this);
        initViews();
    }

    /**
     * Releases the service's resources before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (feedbackService != null) {
            feedbackService.release();
        }
        super.onDestroy();
    }

    /**
     * The adapter's add tile opens the same picker as the add-image layout.
     */
    @Override
    public void onAddClick() {
        showPicker();
    }
}
