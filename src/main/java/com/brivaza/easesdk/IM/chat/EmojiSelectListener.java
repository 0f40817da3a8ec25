/*
 * Called on each emoji cell tap; isDelete is true for the page's last cell.
 */
package com.brivaza.easesdk.IM.chat;

import com.brivaza.easesdk.IM.common.EmojiBean;

public interface EmojiSelectListener {

    void onSelect(boolean isDelete, EmojiBean emoji);
}
