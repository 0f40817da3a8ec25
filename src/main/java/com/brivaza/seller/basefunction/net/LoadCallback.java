package com.brivaza.seller.basefunction.net;

/**
 * 请求结果回调接口
 * 
 */
public interface LoadCallback
{	/**
     * 请求接口成功
     * @param jsonString 请求结果字符串
     */
    void onSuccess(String jsonString);
    
    /**
     * 请求接口出错
     * @param errorCode 错误代码
     * @param error 错误信息
     */
    void onError(int errorCode, String error);
}
