package com.brivaza.seller.receiver;

import com.brivaza.seller.model.push.PushBindInfo;

/**
 * 远程绑定处理接口
 */
public interface OnBindHandler {
    
    /**
     * 处理绑定事件
     * @param bindInfo 远程绑定信息
     */
    void handleBind(PushBindInfo bindInfo);
}
