/*
 * Declares the actions ChatToolView's panels forward: camera, photo and phone picks, and voice
 * recording start and stop.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import com.brivaza.sellerbuyer.common.RecordCallback;

public interface ChatToolListener {
    public void onCameraSelected();

    public void onPhotoSelected();

    public void startVoiceRecord(RecordCallback callback);

    public void stopVoiceRecord();

    public void onPhoneSelected();
}
