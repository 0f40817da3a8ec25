/*
 * Upload callback for one media message. onStart announces the send, stamps the message with
 * server time and its local path, and tracks it as pending. onSuccess pulls the uploaded URL from
 * the response, optionally caches the file under it, and sends the request again with the URL. It
 * then points the message at that URL. onFailure records a server error instead.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.ServerInfo;
import com.brivaza.sellerbuyer.chatmodel.UrlMessageReq;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.util.FileDownloader;

import java.io.File;

import org.json.JSONObject;

class SendCallback implements RequestCallback {
    final BaseMessageManager manager;
    final UrlMessageReq request;
    final MessageContent content;
    final File file;
    final boolean keepCopy;

    SendCallback(BaseMessageManager manager, UrlMessageReq req, MessageContent content, File file, boolean keepCopy) {
        this.manager = manager;
        this.request = req;
        this.content = content;
        this.file = file;
        this.keepCopy = keepCopy;
    }

    @Override
    public void onStart() {
        request.setSend(false);
        // This first packet goes out as a clone with send false, before any URL exists; onSuccess
        // later sends the original request object after setting its URL, file and send flag.
        manager.socketService.onPacket("SEND_URL_REQ", request.clone());
        content.setTime(ServerInfo.getInstance().getTime());
        content.setFilePath(file.getAbsolutePath());
        // Tracking it as pending keeps it in view of the manager's timeout check until onFailure
        // removes it.
        manager.trackPendingMessage(content);
    }

    @Override
    public void onProgress(File file, int progress, int maxProgress) {
    }

    @Override
    public void onSuccess(String result) {
        String url;
        try {
            // Expects {"data":{"url":...}}; any parse failure goes to onFailure with reason
            // 500 and nothing is sent.
            url = new JSONObject(result).getJSONObject("data").getString("url");
        } catch (Exception ex) {
            ex.printStackTrace();
            onFailure(500, ex.getMessage());
            return;
        }
        // Only when keepCopy is set is the local file cached against the returned URL.
        if (keepCopy) FileDownloader.cacheFile(manager.activity, file, url);
        request.setUrl(url);
        request.setSendVoiceFile(file);
        request.setSend(true);

        manager.socketService.onPacket("SEND_URL_REQ", request);
        content.setTime(ServerInfo.getInstance().getTime());
        content.setFtype(request.getFtype());
        // From now on the message's text is the uploaded URL, not the local path set in onStart.
        content.setMessage(request.getUrl());
        manager.listener.onMessageUpdated();
    }

    @Override
    public void onFailure(int reason, String desc) {
        // The error status is saved to the database and the message leaves pendingMessages, so the
        // timeout check no longer sees it.
        content.setSendStatus(MessageContent.SEND_MESSAGE_STATUS_SERVER_ERROR);
        content.save(manager.socketService.createSocketManager().getDatabaseHelper());
        manager.pendingMessages.remove(content.getMsgId());
        manager.listener.onMessageUpdated();
    }

    @Override
    public void onCancel() {
    }
}
