/*
 * Caches a result grid cell's name and count views. ScanTagGridAdapter stores it as the cell's
 * tag.
 */
package com.brivaza.seller.business.radarscan.result;

import android.widget.TextView;

/**
 * 扫描结果标签视图缓存
 */
class ScanTagGridHolder
{	
	TextView nameView; 
	TextView countView;
    final ScanTagGridAdapter outer;

    ScanTagGridHolder( ScanTagGridAdapter adapter)
    {    	
        outer = adapter;
    }
   
}
