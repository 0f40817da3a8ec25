/*
 * A paged emoji picker. It reads the image files in the "expression" asset folder, groups them by
 * index into pages of up to 20, and builds one grid page per group with a delete icon appended.
 * Indicator dots track the selected page. A click on an icon reports either a delete or the file
 * name wrapped in braces to the OnEmojiSelectListener.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.sellerbuyer.DrawableRes;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class EmojiView extends LinearLayout implements ViewPager.OnPageChangeListener,View.OnClickListener{
	
	private LinearLayout indicator;
 	private ViewPager pager;
 	private EmojiPagerAdapter pagerAdapter;
 	ArrayList<View> pageViews;
 	private HashMap<Integer,ArrayList<String>> emojiGroups;
 	/**
 	 * 21 ids: up to 20 emoji slots plus one for the delete icon appended to every page.
 	 */
 	private final static int emojiIds[] = {
 		ViewIds.emoji_view_0,ViewIds.emoji_view_1,ViewIds.emoji_view_2,ViewIds.emoji_view_3,ViewIds.emoji_view_4,
 		ViewIds.emoji_view_5,ViewIds.emoji_view_6,ViewIds.emoji_view_7,ViewIds.emoji_view_8,ViewIds.emoji_view_9,
 		ViewIds.emoji_view_10,ViewIds.emoji_view_11,ViewIds.emoji_view_12,ViewIds.emoji_view_13,ViewIds.emoji_view_14,
 		ViewIds.emoji_view_15,ViewIds.emoji_view_16,ViewIds.emoji_view_17,ViewIds.emoji_view_18,ViewIds.emoji_view_19,
 		ViewIds.emoji_view_20
 	};
 	private OnEmojiSelectListener emojiListener;
	
	public EmojiView(Context context) {
		super(context);
		if (isInEditMode()) {
		}else{
			// The order matters: loadEmojis fills pageViews and uses pagerAdapter, both created in
			// initView, and initIndicator counts the emojiGroups that loadEmojis builds.
			initView(context);
			loadEmojis(context);
	 		initIndicator(context);
		}
	}
	
	/**
	 * This constructor inflates and fills pages and indicator dots, like the
	 * single-argument constructor.
	 */
	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
		}else{
			initView(context);
			loadEmojis(context);
	 		initIndicator(context);
		}
	}

	private void initView(Context context){
		pageViews = new ArrayList<View>();
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LayoutInflater.from(context).inflate(LayoutRes.layout_emoji_view, this);
	 	pagerAdapter = new EmojiPagerAdapter(EmojiView.this);
	 	pager = (ViewPager)findViewById(ViewIds.emjio_pager);
     	pager.setAdapter(pagerAdapter);
     	pager.setOnPageChangeListener(this);
     	indicator = (LinearLayout)this.findViewById(ViewIds.emoji_indicator);
	}
	
	/**
	 * Creates a group's list the first time the group key is seen, then appends to it.
	 */
	private void addEmoji(Integer group,String emoji){
		ArrayList<String> subEmojis = emojiGroups.get(group);
		if(subEmojis==null){
			subEmojis = new ArrayList<String>();
			emojiGroups.put(group, subEmojis);
		}
		subEmojis.add(emoji);
	}

	private void initIndicator(Context context) {
		indicator.removeAllViews();
		// One dot per group; the first is focused to match page 0.
		for (int i = 0; i < emojiGroups.size(); i ++) {
			ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(LayoutRes.layout_indicator_imageview, null);
			if (i == 0) {
				imageView.setImageResource(DrawableRes.banner_dian_focus);
			} else {
				imageView.setImageResource(DrawableRes.banner_dian_blur);
			}
			indicator.addView(imageView);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil2.dip2px(context, 20));
		layoutParams.gravity = Gravity.CENTER;
		indicator.setGravity(Gravity.CENTER);
		indicator.setLayoutParams(layoutParams);
	}

	private void selectIndicator(int currentIndex) {
		int countTV = indicator.getChildCount();
		for (int i = 0; i < countTV; i++) {
			ImageView imageView = (ImageView) indicator.getChildAt(i);
			if (currentIndex == i) {
				imageView.setImageResource(DrawableRes.banner_dian_focus);
			} else {
				imageView.setImageResource(DrawableRes.banner_dian_blur);
			}
		}
	}
	
	/**
	 * With 45 assets and no delete.png among them, indices 0–19, 20–39 and 40–44 form groups 0, 1
	 * and 2. That gives three pages, the last showing 5 emojis plus delete.
	 */
	private void loadEmojis(Context context){
		emojiGroups = new HashMap<Integer, ArrayList<String>>();
		AssetManager assets = context.getAssets();
		String[] emojis;
		try {
			emojis = assets.list("expression");
			for (int i=0;i<emojis.length;i++) {
				if(!"delete.png".equals(emojis[i])){
					// The group comes from the raw asset index, so a skipped delete.png still
					// takes a slot and its group ends up with 19 emojis.
					addEmoji(i/20,emojis[i]);
				}
			}
			
			for(int i=0;i<emojiGroups.size();i++){
				LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(LayoutRes.item_layout_emjio_adapter, null);
				ArrayList<String> subEmoji = emojiGroups.get(i);
				// Appended last, so the delete icon takes the id slot equal to the group size and
				// never exceeds the 21 ids.
				subEmoji.add("delete.png");
				for(int j=0;j<subEmoji.size();j++){
					String emoji = subEmoji.get(j);
					ImageView emojiView = (ImageView)layout.findViewById(emojiIds[j]);
					emojiView.setTag(emoji);
					emojiView.setOnClickListener(this);
					emojiView.setImageBitmap(BitmapFactory.decodeStream(assets.open("expression/"+emoji)));
				}
				pageViews.add(layout);
			}
			// The adapter is refreshed once, after all pages are in pageViews.
			pagerAdapter.notifyDataSetChanged();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		selectIndicator(index);
	}

	@Override
	public void onClick(View v) {
		if(emojiListener!=null){
			// The tag is the asset file name set in loadEmojis.
			String value = v.getTag().toString();
			if("delete.png".equals(value)){
				emojiListener.onEmojiDelete();
			}else{
				emojiListener.onEmojiSelected("{"+value+"}");
			}
		}
	}

	public void setEmojiListener(OnEmojiSelectListener emojiListener) {
		this.emojiListener = emojiListener;
	}

}
