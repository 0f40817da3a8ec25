/*
 * Shows purchase records as rows with date, source, price, quantity, remark and a strip of image
 * thumbnails, and forwards delete taps to a PurchaseRecordListener. getView reuses a
 * PurchaseRecordViewHolder kept as the row tag and stores the current position as an Integer tag
 * on the delete button. PurchaseRecordDeleteClickListener reads that tag to take the record from
 * records and call onDelete. Thumbnail size uses itemWidth, computed once from the screen width in
 * the constructor.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PurchaseRecordAdapter extends BaseAdapter{
	
	private Context context = null;
	/**
	 * Package-private so PurchaseRecordDeleteClickListener can read the record at the tapped
	 * position, together with listener below.
	 */
	List<PurchaseRecord> records = null;
	  /**
	   * view布局填充器
	   */
	private LayoutInflater inflater = null;
	private boolean deletable = false;
	final PurchaseRecordListener listener;
	
	private int itemWidth;
	
	public PurchaseRecordAdapter(Context context, List<PurchaseRecord> records, PurchaseRecordListener listener) {
		this.context = context;
		this.records = records;
		this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
		this.listener = listener;
		initItemWidth();
	}
	
	private void initItemWidth(){
		// Screen width minus 142 dp, split four ways. For example, if dip2px gives 426 on a 1080
		// px wide screen, itemWidth is (1080-426)/4 = 163.
		itemWidth = (DensityUtil2.getScreenSize(context).x - DensityUtil2.dip2px(context, 142))/4;
	}
	
	/**
	 * Inflates one thumbnail and loads src with a ScaledImageListener given 4 dp in pixels. It
	 * then sizes the image to an itemWidth square with a 14 dp right margin.
	 */
	private void addImageThumb(LinearLayout layout, String src){
		View view = View.inflate(context, R.layout.item_purchase_record_goods_list, null);
		ImageView imageView = (ImageView)view.findViewById(R.id.purchase_record_imageview);
		ImageLoader2.displayImage(src, imageView, new ScaledImageListener(DensityUtil2.dip2px(context, 4)));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
		layoutParams.setMargins(0, 0, DensityUtil2.dip2px(context, 14), 0);
		imageView.setLayoutParams(layoutParams);
		// Appends after the last child, so thumbnails keep list order.
		layout.addView(view);
	}
	
	public PurchaseRecord getRecord(int position) {
		return records.get(position);
	}
	
	/**
	 * Does not notify the list itself; delete buttons change only when rows are next bound, e.g.
	 * after notifyDataSetChanged.
	 */
	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}
	
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
 
	@Override
	@SuppressLint("SimpleDateFormat")
	public View getView(int position, View convertView, ViewGroup parent) {
		PurchaseRecordViewHolder holder = null;
		if (convertView == null) {
			holder = new PurchaseRecordViewHolder();
			convertView = inflater.inflate(R.layout.item_purchase_record, null);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.purchase_record_delete);
			holder.timeView = (TextView) convertView.findViewById(R.id.shop_news_item_time_textview);//time
			holder.dayView = (TextView) convertView.findViewById(R.id.shop_news_item_day_textview);//day
			holder.typeView = (TextView) convertView.findViewById(R.id.purchase_record_type);
			holder.priceView = (TextView) convertView.findViewById(R.id.purchase_record_price);
			holder.numView = (TextView) convertView.findViewById(R.id.purchase_record_num);
			holder.remarkView = (TextView) convertView.findViewById(R.id.purchase_record_myremark);
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.purchase_record_img_layout);
			// Each inflated row gets its own listener, and all of them share this adapter as
			// owner.
			holder.deleteButton.setOnClickListener(new PurchaseRecordDeleteClickListener(this));
			holder.deleteButton.setTag(Integer.valueOf(position));
			convertView.setTag(holder);
		}
		else {
			holder = (PurchaseRecordViewHolder) convertView.getTag();
			// The tag is refreshed on reuse because the recycled row now shows a different
			// position, and the delete listener reads only this tag.
			holder.deleteButton.setTag(Integer.valueOf(position));
		}
		// Clears thumbnails left from the record the row showed before, since addImageThumb only
		// appends.
		holder.imageLayout.removeAllViews();
		holder.deleteButton.setVisibility(deletable?View.VISIBLE:View.GONE);
		
		PurchaseRecord r = getRecord(position);
		holder.imageLayout.removeAllViews();
		if (r != null) {
			// 1000L makes the product a long, so the seconds value scales to milliseconds without
			// int overflow.
			String time = DateFormatUtil.format(new Date(r.getPurchaseTime()*1000L), "yyyy.MM.dd HH:mm");
			// The "yyyy.MM.dd HH:mm" text splits at the space into date and time. The date part
			// then splits at the dots into year, month and day.
			String times[] = time.split("\\ ");
			String dateParts[] = times[0].split("\\.");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd"); 
			Date date=new Date();  
			String datestr=sdf.format(date);
			// Records from today show their time and "今天". Older ones show year.month in timeView
			// and the day in dayView.
			if(times[0].contains(datestr)){
			     holder.timeView.setText(times[1]);
				 holder.dayView.setText("今天");
			}else{
				 holder.timeView.setText(dateParts[0]+"."+dateParts[1]);
				 holder.dayView.setText(dateParts[2]);
			}
			//货源的处理
			if(r.getOrderNumber().length()>0){
				holder.typeView.setText("来源：订单记录");
			}else{
				holder.typeView.setText("来源：自定义记录");
			}
			//价格的处理
			holder.priceView.setText(context.getString(R.string.purchase_record_price0, r.getPurchasePrice2()));
			String num = context.getString(R.string.purchase_record_num, r.getPurchaseNum());
			holder.numView.setText(TextColorUtil.colorize(num, context, new int[]{R.color.text_color_red}));
			//备注
			if(r.getPurchaseRemark().equals("")) {
				holder.remarkView.setVisibility(View.GONE);
			} else {
				holder.remarkView.setVisibility(View.VISIBLE);
				holder.remarkView.setText("备注：" + r.getPurchaseRemark());
			}
			//图片布局的填充
			int maxn = 5;
			int count = r.getImageList().size();
			for(int i=0; i<count; i++) {
				// The break fires only once i exceeds maxn, so indices 0 to 5 are added. A record
				// with eight images shows six thumbnails.
				if(i > maxn) {
					break;
				}
				addImageThumb(holder.imageLayout, r.getImageList().get(i));
			}
			// The layout is visible whenever getImageList() returned a list, even an empty one.
			holder.imageLayout.setVisibility(r.getImageList()!=null?View.VISIBLE:View.GONE);
			
		}
		return convertView;
	}
}
