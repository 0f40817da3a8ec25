/*
 * Routes taps on the main panel's four buttons. Photo, camera and phone go to the owner's
 * ChatToolListener, and voice switches the owner to its voice panel through selectPanel.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.ViewIds;

/**
* 主面板
*/
class MainToolPanel extends ToolPanel implements View.OnClickListener {
    public MainToolPanel(ChatToolView toolView, ViewGroup mainPanel) {
        super(toolView, mainPanel);

        mainPanel.findViewById(ViewIds.chattool_main_photo).setOnClickListener(this);
        mainPanel.findViewById(ViewIds.chattool_main_camera).setOnClickListener(this);
        mainPanel.findViewById(ViewIds.chattool_main_voice).setOnClickListener(this);
        mainPanel.findViewById(ViewIds.chattool_main_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a toolListener every tap is ignored, including the switch to the voice panel.
        if (owner.toolListener != null) {
            int vid = v.getId();
            if (vid == ViewIds.chattool_main_photo) {
                owner.toolListener.onPhotoSelected();
            }
            // Photo is tested on its own; the other three ids form one chain.
            if (vid == ViewIds.chattool_main_camera) {
                owner.toolListener.onCameraSelected();
            } else if (vid == ViewIds.chattool_main_voice) {
                owner.selectPanel(owner.voicePanel);
            } else if (vid == ViewIds.chattool_main_phone) {
                owner.toolListener.onPhoneSelected();
            }
        }
    }
}
