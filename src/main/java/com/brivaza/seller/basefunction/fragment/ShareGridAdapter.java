/*
 * Grid adapter that draws the share dialog's tiles from the fragment's shareItems list. Count,
 * item and view all read that list at call time, so replacing it in the fragment changes what the
 * grid shows. Each tile is inflated once and reuses an icon-and-label holder stored in the view's
 * tag.
 */
package com.brivaza.seller.basefunction.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * 分享对话碎片adapter类
 */
public class ShareGridAdapter extends BaseAdapter
{
	/** 分享对话碎片对象 */
	final ShareDialogFragment shareFragment;
	
	/**
	 * 构造方法
	 * @param shareDialog 分享对话碎片对象
	 */
	public ShareGridAdapter(ShareDialogFragment shareDialog)
	{
		this.shareFragment = shareDialog;
	}

	@Override
	public int getCount()
	{
		// Reads shareItems at call time instead of keeping a copy, so the count follows the
		// fragment's current list.
		return shareFragment.shareItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return shareFragment.shareItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View cachedView, ViewGroup parent)
	{
		View view = cachedView;
		ShareItemHolder holder = null;
		ShareTask shareItemData = shareFragment.shareItems.get(position);

		if(cachedView == null)
		{
			holder = new ShareItemHolder();
			view = LayoutInflater.from(shareFragment.getActivity()).inflate(R.layout.item_share_grid_dialog, parent, false);
			holder.icon = (ImageView) view.findViewById(R.id.share_dialog_logo_iv);
			holder.label = (TextView) view.findViewById(R.id.share_dialog_name_tv);
			view.setTag(holder);
		}
		// New and recycled views both get their holder from the tag. A recycled view therefore
		// only needs its icon and text rebound.
		holder = (ShareItemHolder) view.getTag();
		// The task's type field is used as the drawable resource ID, and displayName as the label.
		holder.icon.setImageResource(shareItemData.type);
		holder.label.setText(shareItemData.displayName);
		return view;
	}

}
