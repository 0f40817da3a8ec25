/*
 * A two-pane selector that, once inflated, lays out a single-choice parent list beside a
 * multiple-choice child list. Both list adapters and click listeners receive this view and read
 * the shared BaseItemAdapter and selectedGroup. setAdapter stores the data source and refreshes
 * both lists, and the two select listeners are stored for those helpers.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivaza.sellerbuyer.ui.adapter.BaseItemAdapter;

@SuppressWarnings("rawtypes")
public class MultiListView extends LinearLayout{
	
	ListView parentList;
	ListView childList;
	/**
	 * Protected and package-visible so the helpers can read it; not assigned in this class.
	 */
	protected int selectedGroup;
	BaseItemAdapter adapter;
	
	ParentSelectListener parentListener;
	ChildSelectListener childListener;

	
	public MultiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@SuppressLint("NewApi") public MultiListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void notifyParentChanged(){
		((BaseAdapter)parentList.getAdapter()).notifyDataSetChanged();
	}
	
	public void notifyChildChanged(){
		((BaseAdapter)childList.getAdapter()).notifyDataSetChanged();
	}
	
	/**
	 * The lists exist only after XML inflation finishes, so notifyParentChanged,
	 * notifyChildChanged and setAdapter need this to have run first.
	 */
	@Override protected void onFinishInflate() {
		setOrientation(HORIZONTAL);
		parentList = new ListView(getContext());
		childList = new ListView(getContext());
		// Both lists share one params object with weight 1 and width 0, so each takes half of the
		// row.
		LayoutParams param = new LayoutParams(0,LayoutParams.MATCH_PARENT);
		param.weight = 1;
		parentList.setLayoutParams(param);
		parentList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		parentList.setAdapter(new ParentAdapter(this));
		parentList.setOnItemClickListener(new MultiListItemClickListener(this));
		childList.setLayoutParams(param);
		childList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		childList.setOnItemClickListener(new MultiListItemListener(this));
		childList.setAdapter(new ChildAdapter(this));
		addView(parentList);
		addView(childList);
		super.onFinishInflate();
	}
	
	/**
	 * Both lists refresh because the child rows can depend on the data for the selected parent.
	 */
	public void setAdapter(BaseItemAdapter adpater){
		this.adapter = adpater;
		notifyParentChanged();
		notifyChildChanged();
	}
	
	public void setOnChildItemClickListener(ChildSelectListener childListener){
		this.childListener = childListener;
	}
	
	public void setOnParentItemClickListener(ParentSelectListener parentListener){
		this.parentListener = parentListener;
	}
}
