/*
 * Row for image messages. Binding shows a placeholder and then a thumbnail, taken from ImageCache
 * or decoded by a ThumbnailLoadTask in the background. Received images that are still downloading
 * register the receive callback instead, and sent images show their send state through
 * updateStatusViews. A tap opens EaseShowBigImageActivity with the local file if it exists, or
 * else the remote path and secret. For an unread received single-chat image, a tap also sends a
 * read ack.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivaza.easesdk.DrawableResources;
import com.brivaza.easesdk.sdk.activity.EaseShowBigImageActivity;
import com.brivaza.easesdk.sdk.cache.ImageCache;
import com.brivaza.easesdk.sdk.media.ImagePathUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.util.ArrayList;

public class ImageMessageRow extends ProgressMessageRow {

    protected ImageView imageView;
    /**
     * Assigned on every bindData and read by onMessageBound and ThumbnailLoadTask, so it belongs
     * to the message last bound to this row.
     */
    EMImageMessageBody imageBody;

    public ImageMessageRow(Context context, ViewGroup viewGroup, BaseAdapter baseAdapter, EMMessage.Direct direction) {
        super(context, viewGroup, baseAdapter, direction);

    }

    /**
     * Both branches return true: a cache hit sets the bitmap at once, and a miss starts a task
     * that sets it later and caches it under thumbnailPath.
     */
    private boolean loadImage(String thumbnailPath, ImageView iv, String localFullSizePath, EMMessage message) {
        Bitmap bitmap = ImageCache.getInstance().get(thumbnailPath);
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            return true;
        } else {
            new ThumbnailLoadTask(this, thumbnailPath, message, localFullSizePath, iv).execute();
            return true;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        int layoutId = direction == EMMessage.Direct.RECEIVE ? com.brivaza.easesdk.LayoutIds.chat_row_received_picture : com.brivaza.easesdk.LayoutIds.chat_row_sent_picture;
        // Uses the inflater field that BaseRow.inflate sets just before calling createView; it is
        // the same object as the parameter.
        return this.inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void bindViews(View rowView) {
        super.bindViews(rowView);
        imageView = (ImageView) rowView.findViewById(com.brivaza.easesdk.ViewIdResources.image);
    }

    @Override
    protected void onMessageBound(EMMessage message) {
        super.onMessageBound(message);
        getImageUrls();
        getImageUrl(message);

        // The viewer gets a file Uri when the full-size local file exists, otherwise the secret,
        // remote URL and local path.
        Intent intent = new Intent(context, EaseShowBigImageActivity.class);
        File file = new File(imageBody.getLocalUrl());
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
        } else {
            // The local full size pic does not exist yet.
            intent.putExtra("secret", imageBody.getSecret());
            intent.putExtra("remotepath", imageBody.getRemoteUrl());
            intent.putExtra("localUrl", imageBody.getLocalUrl());

        }

        // Send a read receipt for an unread received single-chat image.
        if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            // A failed ack is only logged; the viewer still opens.
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        context.startActivity(intent);
    }

    @Override
    public void bindData(EMMessage message, int position) {
        super.bindData(message, position);
        imageBody = (EMImageMessageBody) message.getBody();
        // Received images: while downloading, show the placeholder and listen for progress;
        // otherwise hide the progress views and load the thumbnail.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (message.status() == EMMessage.Status.INPROGRESS) {
                imageView.setImageResource(DrawableResources.default_image);
                registerReceiveCallback();
            } else {
                progressBar.setVisibility(View.GONE);
                percentView.setVisibility(View.GONE);
                imageView.setImageResource(DrawableResources.default_image);
                // The thumbnail path comes from the thumbnail URL and the full-size path from the
                // remote URL, both mapped to local paths by ImagePathUtils.
                if (imageBody.getLocalUrl() != null) {
                    String thumbPath = ImagePathUtils
                            .getThumbnailPath(imageBody
                                    .getThumbnailUrl());
                    String remotePath = ImagePathUtils.getLocalImagePath(imageBody.getRemoteUrl());
                    loadImage(thumbPath, imageView, remotePath, message);
                }
            }
        } else {
            // Sent images: the thumbnail path is derived from the local file, and that same file
            // is the full-size fallback.
            final String filePath = imageBody.getLocalUrl();
            if (filePath != null) {
                final String remotePath = filePath;
                String thumbPath = ImagePathUtils
                        .getThumbnailPath(filePath);
                loadImage(thumbPath, imageView, remotePath, message);
            }
            // Runs after super.bindData hid the progress bar, so the send status decides its final
            // visibility.
            updateStatusViews();
        }
    }

    /**
     * Returns the remote URL for any message not sent by this user and the local path for sent
     * ones; the ImagePathUtils path is only printed.
     */
    public String getImageUrl(EMMessage message) {
        String remotePath;

        EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
        remotePath = imageMessageBody.getRemoteUrl();
        String localPath = imageMessageBody.getLocalUrl();
        String filePath = ImagePathUtils.getLocalImagePath(remotePath);
        System.out.println("--------remotePath: " + remotePath);
        System.out.println("--------localurl: " + localPath);
        System.out.println("--------filePath: " + filePath);
        System.out.println("-------------------------------------");
        if (message.direct() != EMMessage.Direct.SEND)
            return remotePath;
        else
            return localPath;
    }

    /**
     * 列表中所有图片消息的路径
     */
    public ArrayList<String> getImageUrls() {
        ArrayList<String> list = new ArrayList<String>();
        int count = adapter.getCount();
        // Goes through each adapter position in order and casts each item to EMMessage.
        for (int i = 0; i < count; i++) {
            EMMessage emMessage = (EMMessage) adapter.getItem(i);
            if (emMessage.getType() == EMMessage.Type.IMAGE) {
                list.add(getImageUrl(emMessage));
            }
        }
        return list;
    }


}
