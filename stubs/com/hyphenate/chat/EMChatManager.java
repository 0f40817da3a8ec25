// Stand-in for the Hyphenate IM SDK (not served): conversations in memory; sendMessage posts to the
// IM relay of the replacement server, and what EMClient fetches from it is handed to the
// EMMessageListeners on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            // The type argument is ignored and every conversation is made from its id alone,
            // whereas the SDK creates the conversation with the requested chat, group or chat room
            // type.
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Conversations live in memory for the session, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /**
     * The deleteMessages flag is ignored here; in the SDK it chooses whether the conversation's
     * stored messages are deleted as well.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    synchronized void clear() {
        conversations.clear();
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Read receipts are not relayed (the app turns them off in EMOptions); the message is marked read. */
    public void ackMessageRead(String from, String msgId) throws HyphenateException {
        EMConversation conversation = getConversation(from, EMConversation.EMConversationType.Chat, false);
        EMMessage message = conversation == null ? null : conversation.find(msgId);
        if (message == null) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "message " + msgId + " not found");
        }
        message.setAcked(true);
        message.unread = false;
    }

    public void sendMessage(final EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).add(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        new Thread("im-send") {
            @Override
            public void run() {
                try {
                    EMMessageBody body = message.getBody();
                    String file = body instanceof EMImageMessageBody ? ((EMImageMessageBody) body).localUrl
                            : body instanceof EMVoiceMessageBody ? ((EMVoiceMessageBody) body).localUrl : null;
                    JSONObject reply = client.send(message.toJson(), file);
                    String remoteUrl = reply.optString("remoteUrl", null);
                    if (body instanceof EMImageMessageBody) {
                        ((EMImageMessageBody) body).remoteUrl = remoteUrl;
                        ((EMImageMessageBody) body).thumbnailUrl = remoteUrl;
                    } else if (body instanceof EMVoiceMessageBody) {
                        ((EMVoiceMessageBody) body).remoteUrl = remoteUrl;
                    }
                    // Progress jumps straight to 100 and onProgress is never called while sending,
                    // unlike the SDK, which reports upload progress for attachment messages.
                    message.progress = 100;
                    message.setStatus(EMMessage.Status.SUCCESS);
                    if (message.statusCallback != null) {
                        message.statusCallback.onSuccess();
                    }
                } catch (Exception e) {
                    message.setStatus(EMMessage.Status.FAIL);
                    if (message.statusCallback != null) {
                        message.statusCallback.onError(e instanceof HyphenateException
                                ? ((HyphenateException) e).getErrorCode() : EMError.NETWORK_ERROR, e.getMessage());
                    }
                }
            }
        }.start();
    }

    /** Keeps a message made on this side (a call's record) in its conversation; nothing is relayed. */
    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).add(message);
    }

    /** Messages the relay delivered: stored in their conversations, then handed to the listeners. */
    void receive(JSONArray array) {
        final List<EMMessage> received = new ArrayList<EMMessage>();
        for (int i = 0; i < array.length(); i++) {
            EMMessage message = EMMessage.fromJson(array.optJSONObject(i));
            getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).add(message);
            received.add(message);
            EMMessageBody body = message.getBody();
            if (body instanceof EMImageMessageBody && ((EMImageMessageBody) body).remoteUrl != null) {
                // Kept where the chat rows look for them: the image folder, under the URL's file name.
                EMImageMessageBody image = (EMImageMessageBody) body;
                File folder = PathUtil.getInstance().getImagePath();
                image.localUrl = new File(folder, new File(image.remoteUrl).getName()).getPath();
                image.thumbnailLocalPath = new File(folder, "th" + new File(image.thumbnailUrl).getName()).getPath();
                downloadThumbnail(message);
            }
        }
        if (received.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(received);
                }
            }
        });
    }

    public void downloadThumbnail(final EMMessage message) {
        final EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        message.setStatus(EMMessage.Status.INPROGRESS);
        downloadFile(body.getThumbnailUrl(), body.thumbnailLocalPath(), null, new EMCallBack() {
            @Override
            public void onSuccess() {
                message.setStatus(EMMessage.Status.SUCCESS);
                if (message.statusCallback != null) {
                    message.statusCallback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                message.setStatus(EMMessage.Status.FAIL);
                if (message.statusCallback != null) {
                    message.statusCallback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                message.progress = progress;
                if (message.statusCallback != null) {
                    message.statusCallback.onProgress(progress, status);
                }
            }
        });
    }

    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers,
                             final EMCallBack callback) {
        new Thread("im-download") {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    int total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(localPath);
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            callback.onProgress(done * 100 / total, "");
                        }
                    }
                    out.close();
                    in.close();
                    callback.onSuccess();
                } catch (Exception e) {
                    new File(localPath).delete();
                    callback.onError(EMError.FILE_DOWNLOAD_FAILED, String.valueOf(e.getMessage()));
                }
            }
        }.start();
    }
}
