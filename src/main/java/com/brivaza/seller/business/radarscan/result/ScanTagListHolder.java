/*
 * Holds a tag name view and a count view for a TagGridAdapter item, linked to that adapter.
 */
package com.brivaza.seller.business.radarscan.result;

import android.widget.TextView;

class ScanTagListHolder 
{	
	TextView nameView;
	TextView countView;
    final TagGridAdapter outer;

    ScanTagListHolder(TagGridAdapter adapter)
    {    	
        outer = adapter;
    }
}
