/*
 * Conversation list adapter that shows every EMConversation with a ConversationRow, using the
 * default single view type so any recycled row can be reused.
 */
package com.brivaza.easesdk.IM.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivaza.easesdk.IM.chatrow.BaseRow;
import com.brivaza.easesdk.IM.chatrow.ConversationRow;
import com.hyphenate.chat.EMConversation;

import java.util.List;

/**会话列表adapter*/
public class ConversationAdapter extends BaseListAdapter<EMConversation>{

    public ConversationAdapter(Context context,List<EMConversation> data){
        super(context,data);
    }

    @Override
    protected BaseRow createItemView(ViewGroup parent, EMConversation item) {
        return new ConversationRow(context,parent,this);
    }
}
