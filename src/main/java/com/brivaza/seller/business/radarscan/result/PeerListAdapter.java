/*
 * Renders the peer-store list under the peer tab from the fragment's peers list, which the
 * fragment refills in place and then signals with notifyDataSetChanged. Rows are recycled: a
 * PeerViewHolder is created and stored as the view's tag only when convertView is null, and reused
 * rows fetch it back from the tag. Each call therefore just rebinds the text, logo and growth
 * arrow for its position.
 */
package com.brivaza.seller.business.radarscan.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarScanPeer.Peer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

class PeerListAdapter extends BaseAdapter {
	final ScanResultFragment fragment;

	private LayoutInflater inflater = null;
	private List<Peer> peers = null;
	private boolean pending = false;

	public PeerListAdapter(ScanResultFragment fragment, Context context, List aList) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		peers = aList;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return peers != null ? peers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (peers != null) {
			peers.get(position);
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PeerViewHolder holder = null;

		// Inflation and view lookups happen once per recycled view; later calls skip straight to
		// binding.
		if (convertView == null) {
			holder = new PeerViewHolder(this);
			convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_radar_item_look_peer, null);
			holder.addressText = (TextView) convertView.findViewById(R.id.tvAddress);
			holder.logoImage = (ImageView) convertView.findViewById(R.id.imvShopLogo);
			holder.shopNameText = (TextView) convertView.findViewById(R.id.tvShopName);
			holder.addressText = (TextView) convertView.findViewById(R.id.tvAddress);
			holder.versionText = (TextView) convertView.findViewById(R.id.tvVersion);
			holder.ratioText = (TextView) convertView.findViewById(R.id.tvRatio);
			holder.growthText = (TextView) convertView.findViewById(R.id.tvGrowth);
			holder.growthArrow = (ImageView) convertView.findViewById(R.id.imvGrowthArr);
			convertView.setTag(holder);
		} else {
			holder = (PeerViewHolder) convertView.getTag();
		}

		// 显示店铺logo网络图片
		ImageLoader2.displayImage(peers.get(position).getStoreLogo(), holder.logoImage, R.drawable.pic_img_defaultstore);
		// City and market name are concatenated without a separator.
		holder.addressText.setText(peers.get(position).getCity() + peers.get(position).getMarketName());
		holder.shopNameText.setText(peers.get(position).getStoreName());
		holder.versionText.setText(peers.get(position).getGrade());
		holder.ratioText.setText(peers.get(position).getAddRate());
		holder.growthText.setText(peers.get(position).getIncreaseRate());
		
		// 判断是否存在上涨箭头
		String increaseRate = peers.get(position).getIncreaseRate();
		// The growth arrow hides only when the increase rate is exactly the string "0"; a null
		// rate, or a value like "0.0", still shows it.
		if (increaseRate != null && increaseRate.equals("0")) {
			holder.growthArrow.setVisibility(View.INVISIBLE);
		} else {
			holder.growthArrow.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
