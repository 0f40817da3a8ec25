/*
 * Chat message adapter that picks a row class for each message from its type, its direction, its
 * text body and an "is_video_call" attribute. getItemViewType and createItemView must apply the
 * same tests in the same order, because ListView only passes a recycled view to a row of the same
 * view type. Text messages whose body equals a fixed marker string become goods cards, text
 * messages flagged as video calls become call rows, and all other text messages become plain text
 * rows. Image and voice messages get their own row classes, each split by receive or send
 * direction.
 */
package com.brivaza.easesdk.IM.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brivaza.easesdk.IM.chatrow.BaseMessageRow;
import com.brivaza.easesdk.IM.chatrow.BaseRow;
import com.brivaza.easesdk.IM.chatrow.GoodsCardRow;
import com.brivaza.easesdk.IM.chatrow.ImageMessageRow;
import com.brivaza.easesdk.IM.chatrow.TextChatRow;
import com.brivaza.easesdk.IM.chatrow.VideoCallChatRow;
import com.brivaza.easesdk.IM.chatrow.VoiceChatRow;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**聊天消息列表adapter*/
public class ChatMessageAdapter extends BaseListAdapter<EMMessage>{
    /**
     * Static fields are initialized in textual order, so the types below take the values 0 to 9
     * and VIEW_TYPE_COUNT becomes 10; inserting a new type between them shifts every later value.
     */
    private static int typeCounter = 0;
    private static final int TYPE_RECEIVE_TXT = typeCounter ++;
    private static final int TYPE_SEND_TXT = typeCounter ++;
    private static final int TYPE_RECEIVE_CUSTOM_TXT = typeCounter ++;
    private static final int TYPE_SEND_CUSTOM_TXT = typeCounter ++;
    private static final int TYPE_RECEIVE_CALL = typeCounter ++;//音频通话
    private static final int TYPE_SEND_CALL = typeCounter ++;
    private static final int TYPE_RECEIVE_IMAGE = typeCounter ++;
    private static final int TYPE_SEND_IMAGE = typeCounter ++;
    private static final int TYPE_RECEIVE_VOICE = typeCounter ++;
    private static final int TYPE_SEND_VOICE = typeCounter ++;
    private static final int VIEW_TYPE_COUNT = typeCounter;


    public ChatMessageAdapter(Context context,ArrayList<EMMessage> data){
        super(context,data);
    }

    @Override
    public BaseRow<EMMessage> createItemView(ViewGroup parent, EMMessage item) {
        BaseMessageRow view = null;
        // The marker text is tested before the video flag, so a flagged message with that body
        // still becomes a GoodsCardRow.
        if(item.getType() == EMMessage.Type.TXT){
            EMTextMessageBody body = (EMTextMessageBody) item.getBody();
            body.getMessage();
            if(body.getMessage().equals("客服图文混排消息")){
                view =  new GoodsCardRow(context,parent,item.direct(),this);
            }else{
                // 视频通话消息
                if (item.getBooleanAttribute("is_video_call", false)) {
                    view = new VideoCallChatRow(context, parent, item.direct(),this);
                } else {
                    view =  new TextChatRow(context,parent,item.direct(),this);
                }
            }
        }else if(item.getType() == EMMessage.Type.IMAGE){
            view =  new ImageMessageRow(context,parent,this,item.direct());
        }else if(item.getType() == EMMessage.Type.VOICE){
            view =  new VoiceChatRow(context,parent,this,item.direct());
        }
        // Stays null for any type other than text, image or voice.
        return view;
    }

    public void updateMessages(List<EMMessage> messages) {
        super.setData(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if(EMMessage.Type.TXT == message.getType()){
            String msg = ((EMTextMessageBody) message.getBody()).getMessage();
            if(msg.equals("客服图文混排消息")){
                return message.direct() == EMMessage.Direct.RECEIVE ? TYPE_RECEIVE_CUSTOM_TXT:TYPE_SEND_CUSTOM_TXT;
            }else{
                // Example: a received text message with is_video_call set to true returns
                // TYPE_RECEIVE_CALL, which is 4, and createItemView builds a VideoCallChatRow for
                // it.
                if(message.getBooleanAttribute("is_video_call", false)){
                    return  message.direct() == EMMessage.Direct.RECEIVE ? TYPE_RECEIVE_CALL:TYPE_SEND_CALL;
                }else{
                    return  message.direct() == EMMessage.Direct.RECEIVE ? TYPE_RECEIVE_TXT:TYPE_SEND_TXT;
                }
            }
        }else if(EMMessage.Type.IMAGE == message.getType()){
            return message.direct() == EMMessage.Direct.RECEIVE ? TYPE_RECEIVE_IMAGE:TYPE_SEND_IMAGE;
        }else if(EMMessage.Type.VOICE == message.getType()){
            return message.direct() == EMMessage.Direct.RECEIVE ? TYPE_RECEIVE_VOICE:TYPE_SEND_VOICE;
        }else{
            // Any other message type shares view type 0 with received plain text.
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

}
