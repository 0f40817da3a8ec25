/*
 * Runs the seller side of a chat screen on top of BaseMessageManager, supplying the SocketService
 * intent and receive action and turning chat actions into screen launches: goods preview,
 * full-size image, album picker and camera capture. Picked image paths are sent one by one through
 * sendImages. An outgoing message in status 5 can be resent once the user confirms a dialog.
 * photoFile holds the file named for the most recent capture.
 */
package com.brivaza.seller.ui.activity.chat;

import android.content.Intent;
import android.os.Environment;

import com.brivaza.lib.util.CaptureIntentHelper;
import com.brivaza.seller.service.SocketService;
import com.brivaza.seller.ui.widget.ConfirmDialog;
import com.brivaza.seller.ui.activity.AlbumActivity;
import com.brivaza.seller.ui.activity.ImageBrowseActivity;
import com.brivaza.seller.ui.activity.goodsmanager.GoodsPreviewActivity;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.BaseMessageManager;
import com.brivaza.sellerbuyer.common.MessageCallback;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 管理聊天页面
 */
public class MessageManager extends BaseMessageManager
{
    /**
     * Set by takePhoto; each call replaces it with a new timestamped file.
     */
    File photoFile;
    
    public MessageManager(BrivazaBaseActivity mActivity, FriendMessageItem friend, MessageCallback messageCallback)
    {
        super(mActivity,friend,messageCallback);
        // Installs the activity-result callback at construction, before openAlbum or takePhoto can
        // start a request.
        mActivity.setActivityResultCallback(new ActivityCallback(this));
    }

    /**
     * 逐个发送所选图片
     */
    final void sendImages(ArrayList<String> paths)
    {
        // A null or empty list sends nothing; each path becomes its own image message, in list
        // order.
        if (paths != null && paths.size() > 0)
        {
            for (int i = 0; i < paths.size(); i++)
            {
                sendImage(new File(paths.get(i)));
            }
        }
    }
    
    @Override
    protected final Intent getServiceIntent()
    {
        return new Intent(mActivity, SocketService.class);
    }
    @Override
    protected final String getReceiveAction()
    {
        return "com.brivaza.seller.revice.data";
    }
    @Override
    public final void openGoodsPreview(String itemId)
    {
        GoodsPreviewActivity.start(mActivity, itemId);
    }

    @Override
    public final void takePhoto()
    {
        // A millisecond-resolution name gives distinct files to captures taken in different
        // milliseconds; a shot at 09:05:03.042 yields a name ending in 090503042.jpg.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS",Locale.getDefault());
        String fileName = format.format(new Date()) + ".jpg";
        photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),fileName);
        // Request code 2 marks the camera result, apart from the album's 1.
        mActivity.startActivityForResult(CaptureIntentHelper.getCaptureIntent(photoFile), 2);
    }
    @Override
    public final void openAlbum()
    {
        Intent intent = new Intent(mActivity, AlbumActivity.class);
        mActivity.startActivityForResult(intent, 1);
    }
    @Override
    public final void openImage(String largeImgage)
    {
        Intent intent = ImageBrowseActivity.createIntent(mActivity, largeImgage);
        mActivity.startActivity(intent);
    }
    @Override
    public final boolean handleFailedMessage(MessageContent messageContent)
    {
        // 只有发送失败的消息才提示重新发送
        if (messageContent.isReceive() || messageContent.getSendStatus() != 5)
        {
            return false;
        }
        ConfirmDialog commonDialog = new ConfirmDialog(mActivity);
        commonDialog.setOnConfirmListener(new ResendListener(this, messageContent));
        commonDialog.setTitle("提示");
        commonDialog.setMessage("是否重新发送内容？");
        commonDialog.show();
        return true;
    }
}
