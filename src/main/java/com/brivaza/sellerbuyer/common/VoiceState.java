package com.brivaza.sellerbuyer.common;

/**
 * Stage of the editor's voice flow; onRecordFinished branches on PREVIEW and SEND.
 */
enum VoiceState {
    NONE,     // 空闲
    RECORDING, // 录音中
    CANCELED,  // 取消录音
    PREVIEW,   // 预览录音
    PLAYING,   // 录音回放
    SEND,      // 发送录音
    SENDING,   // 正在发送录音
}
