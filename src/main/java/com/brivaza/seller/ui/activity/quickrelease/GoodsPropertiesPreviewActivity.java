/*
 * Shows the detailed attributes of one goods item, read from the "goodsPreview" extra, in nine
 * text views. It closes with the activity_push_up_out exit animation.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.quickrelease.GoodsPreview;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 货品详细属性预览
 */
public class GoodsPropertiesPreviewActivity extends BaseActivity {

	/**
	 * 重新定义 finish 过度动画
	 */
	@Override
	public void finish() {
		// The transition override must come after super.finish to apply to this exit. The 0 means
		// no animation for the screen being revealed.
		super.finish();
		overridePendingTransition(0, R.anim.activity_push_up_out);
	}

	
	
	/**
	 * 覆写父类onCreate方法, 程序入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_properties_preview);

		getActionBarHelper().setTitle("");

		// 货号
		TextView goodsNumberTextView = (TextView) findViewById(R.id.goods_number_textview);
		// 重量
		TextView goodsWeightTextView = (TextView) findViewById(R.id.goods_weight_textview);
		// 分类
		TextView goodsCategoryTextView = (TextView) findViewById(R.id.goods_category_textview);
		// 吊牌
		TextView goodsTagTextView = (TextView) findViewById(R.id.goods_tag_textview);
		// 品牌
		TextView goodsBrandTextView = (TextView) findViewById(R.id.goods_brand_textview);
		// 风格
		TextView goodsStyleTextView = (TextView) findViewById(R.id.goods_style_textview);
		// 材质
		TextView goodsMaterialTextView = (TextView) findViewById(R.id.goods_material_textview);
		// 型号
		TextView goodsTypeTextView = (TextView) findViewById(R.id.goods_type_textview);
		// 设计
		TextView goodsDesignTextView = (TextView) findViewById(R.id.goods_design_textview);

		// 获得传递过来的信息
		GoodsPreview goodsPreview = (GoodsPreview) getIntent()
				.getSerializableExtra("goodsPreview");

		// 赋值
		goodsNumberTextView.setText(goodsPreview.getGoodsNumber());
		// The extra must be non-null. GoodsPreviewActivity ensures this by opening this screen
		// only after its goodsPreview has loaded.
		goodsWeightTextView.setText(goodsPreview.getWeight());
		goodsCategoryTextView.setText(goodsPreview.getCateName());
		// The tag value is set as text directly, so the model's string is displayed unchanged.
		goodsTagTextView.setText(goodsPreview.getHasTag());
		goodsBrandTextView.setText(goodsPreview.getTradeMark());
		goodsStyleTextView.setText(goodsPreview.getStyleName());
		goodsMaterialTextView.setText(goodsPreview.getMaterial());
		goodsTypeTextView.setText(goodsPreview.getTypeName());
		goodsDesignTextView.setText(goodsPreview.getDesignName());
	}
}
