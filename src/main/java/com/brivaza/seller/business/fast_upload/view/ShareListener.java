/*
 * Lets a caller inspect or veto a share option before sharing runs.
 */
package com.brivaza.seller.business.fast_upload.view;

/**
 * 分享选项被点击时回调；返回false时不执行分享
 */
public interface ShareListener {

    boolean onShareItemSelected(ShareItem shareItem, int position);
}
