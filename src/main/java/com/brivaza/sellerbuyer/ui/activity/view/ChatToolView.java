/*
 * Hosts the chat option panels, inflated from one layout into this view. A main panel of photo,
 * camera, voice and phone buttons and a voice recording panel are each wrapped in a ToolPanel and
 * kept in panels. selectPanel shows one of them and hides the rest. Both panels read toolListener
 * on each tap to forward user actions.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;

import java.util.ArrayList;

/**
 * 聊天工具View
 */
public class ChatToolView extends LinearLayout {
    private MainToolPanel mainPanel;
    VoiceToolPanel voicePanel;
    /**
     * Read by both panels at the moment of each tap; while null, main-panel buttons and voice
     * recording do nothing.
     */
    ChatToolListener toolListener;
    private ArrayList<ToolPanel> panels = new ArrayList<ToolPanel>();

    public ChatToolView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化View
     *
     * @param context
     */
    private void initView(Context context) {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutRes.layout_chat_option_view, this);

        mainPanel = new MainToolPanel(this, (ViewGroup) findViewById(ViewIds.chattool_main_layout));
        voicePanel = new VoiceToolPanel(this, (ViewGroup) findViewById(ViewIds.chattool_voice_layout));
        panels.add(mainPanel);
        panels.add(voicePanel);
    }

    /**
     * 选中一个面板
     *
     * @param toolPanel
     */
    void selectPanel(ToolPanel toolPanel) {
        for (ToolPanel panel : panels) {
            // Compared by reference, so passing a panel that is not in the list hides every panel.
            panel.setHidden(panel != toolPanel);
        }
    }

    /**
     * 显示主面板
     */
    public void showMainPanel() {
        selectPanel(mainPanel);
    }

    /**
     * 设置电话图标可见性
     *
     * @param visible
     */
    public void setPhoneVisible(boolean visible) {
        findViewById(ViewIds.chattool_main_phone).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置Tool监听器
     *
     * @param toolListener
     */
    public void setToolListener(ChatToolListener toolListener) {
        this.toolListener = toolListener;
    }
}
