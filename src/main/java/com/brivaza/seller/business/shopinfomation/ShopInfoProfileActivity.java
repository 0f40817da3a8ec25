/*
 * Edits the store description, limited to 100 characters. It sends the text to the server as
 * "storeDescription" through ShopManagerApi and returns it under "param_profile". The editor is
 * prefilled from that same extra, and saveDescription sets the result and finishes right after
 * starting the request.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;

public class ShopInfoProfileActivity extends BaseActivity
{
	/**
	 * Web Service
	 */
	private ShopManagerApi	shopManager ;
	
	/**
	 *  UI
	 */
	private EditText		descriptionEditText ;
	
	/**
	 *  提交店铺简介并返回结果
	 */
	final void saveDescription()
	{
		String desc = descriptionEditText.getText().toString().trim() ;
		shopManager.setBaseInfo("storeDescription", desc,
		        new ShopProfileCallback(this)) ;
		// Carries the same trimmed text that was sent to the server.
		Intent data = new Intent() ;
		data.putExtra("param_profile", descriptionEditText.getText().toString().trim()) ;
		setResult(RESULT_OK, data) ;
		finish() ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		this.getTopBarHelper().setTitle("修改店铺简介") ;
		this.setContentView(R.layout.activity_shop_info_profile) ;
		
		shopManager = new ShopManagerApi(this) ;
		
		String shopDescription = this.getIntent().getStringExtra("param_profile") ;
		// Null becomes empty and longer text is cut to 100 characters to match the length filter,
		// so setSelection gets a valid end position.
		if(shopDescription ==null){
			shopDescription = "" ;
		}else if(shopDescription.length() > 100){
			shopDescription = shopDescription.substring(0,100) ;
		}
		descriptionEditText = (EditText) this.findViewById(R.id.shop_info_profile_edittext) ;
		InputFilterHelper.addFilter(descriptionEditText, new InputFilter.LengthFilter(100));
		descriptionEditText.setText(shopDescription) ;
		descriptionEditText.setSelection(shopDescription.length()) ;
		
		this.findViewById(R.id.shop_info_profile_button).setOnClickListener(
                new ShopProfileClickListener(this)) ;
	}
}
