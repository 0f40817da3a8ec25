/*
 * Runs the radar scan screen. A click on the start button, or setup when no earlier scan is being
 * restored, first checks the add-customer quota. It then requests matching customers, and the
 * helper callbacks and timer feed the members back one at a time. Each member becomes a randomly
 * placed avatar bubble and adds to per-tag counts shown in a grid. Package-visible fields such as
 * customer, scanIndex, memberCount, stopped and scanTimer are state shared with those helpers.
 */
package com.brivaza.seller.business.radarscan.result;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.radarscan.api.RadarScanApi;
import com.brivaza.seller.business.radarscan.activity.RadarFirstPageActivity;
import com.brivaza.seller.business.radarscan.activity.RadarReportActivity;
import com.brivaza.seller.common.dialog.AlertConfirmListener;
import com.brivaza.seller.common.dialog.AlertDialog2;
import com.brivaza.seller.common.view.CircleImageView;
import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.brivaza.seller.model.radarscan.RadarScanCustomer.Tag;
import com.brivaza.seller.model.radarscan.RadarScanSelect;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达扫描页面
 */
public class ScanFragment extends BaseFragment implements OnClickListener
{
	/**
	 * 背景扫描动画控件
	 */
	private ImageView scanImageView;
	
	/**
	 * 浏览报告
	 */
	TextView reportView;
	
	/**
	 * 开始雷达扫描按钮
	 */
	private ImageView openScanView;
	
	/**
	 * 扫描的顾客数量
	 */
	TextView countView;
	
	/**
	 * 顾客标签结果集
	 */
	GridView resultGrid;
	
	/**
	 * 雷达扫描接口
	 */
	private RadarScanApi scanApi = null;
	
	/**
	 * 扫描动画布局
	 */
	private RelativeLayout mainLayout;
	
	/**
	 * 扫描时的参数对象
	 */
	private RadarScanSelect selectParams = new RadarScanSelect();
	
	/**
	 * 返回的顾客信息
	 */
	RadarScanCustomer customer = new RadarScanCustomer();
	
	/**
	 * 扫描动画集合
	 */
	private AnimationSet loadingAnim = null;
	
	/**
	 * 背景扫描动画
	 */
	Animation scanAnimation;
	
	/**
	 * 扫描过程计时器对象
	 */
	CountDownTimer scanTimer;
	
	/**
	 * 是否正在扫描
	 */
	boolean scanRunning = false;
	
	/**
	 * 所有标签
	 */
	List<Tag> allTags = new ArrayList<RadarScanCustomer.Tag>();
	
	/**
	 * 展示的标签
	 */
	List<Tag> shownTags = new ArrayList<RadarScanCustomer.Tag>();
	
	/**
	 * 是否正在扫描
	 */
	public boolean scanActive = false;
	
	/**
	 * 扫描结果标签适配器
	 */
	private ScanTagGridAdapter tagAdapter;
	
	/**
	 * 扫描的用户数量
	 */
	int memberCount = 0;
	
	/**
	 * 扫描顾客集合索引
	 */
	int scanIndex = 0;
	
	/**
	 * 坐标
	 */
	private int[][] bubblePositions;
	
	/**
	 * 头像控件集合
	 */
	private ArrayList<ImageView> bubbleViews = null;
	
	/**
	 * 已添加的头像数量
	 */
	private int bubbleCount = 0;
	
	/**
	 * 屏幕密度
	 */
	private float density;

	/**
	 * 本次扫描是否已结束
	 */
	boolean stopped = false;
	
	/**
	 * 动画监听
	 */
	private AnimationListener animListener = new ScanAnimationListener(this);
	
	/**
	 * Loads the animation set and attaches the end listener to its first animation, which is the
	 * one ScanAnimationListener compares against. It also takes the shared selection from
	 * RadarFirstPageActivity and starts a quota check unless a scan is being restored.
	 */
	private void setup()
	{
		scanApi = new RadarScanApi(getContext());
		loadingAnim = (AnimationSet)AnimationUtils.loadAnimation(getContext(),R.anim.com_loading);
		scanAnimation = loadingAnim.getAnimations().get(0);
		scanAnimation.setAnimationListener(animListener);
		selectParams = RadarFirstPageActivity.scanSelect;
		// Holds room for 500 bubble positions. addBubble writes one row per member, and
		// removeBubbles sets the count back to zero.
		bubblePositions = new int[500][2];
		bubbleViews = new ArrayList<ImageView>();
		setScanning(false);
		DisplayMetrics dm = new DisplayMetrics();  
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  
        density = dm.density;  
		if (!RadarFirstPageActivity.scanRestored)
		{
			checkOverCount();
			setScanning(true);
		}
	}
	
	/**
	 * 刷新结果视图
	 */
	private void refreshGrid()
	{
		// The adapter is built once over the shownTags list itself. Later calls only need
		// notifyDataSetChanged after that list has been changed in place.
		if (tagAdapter == null )
		{
			tagAdapter = new ScanTagGridAdapter(this,getContext(), shownTags);
			resultGrid.setAdapter(tagAdapter);
		}else{
			tagAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 检查雷达加客数量返回数据处理
	 * <p>作用：雷达加客业务</p>
	 */
	private void checkOverCount()
	{
		// The reply goes to OverCountCallback, which decides whether requestScan runs.
		scanApi.checkOver(new OverCountCallback(this));
	}
	
	/**
	 * 加载会员数据
	 */
	final void requestScan()
	{	
		// A new RadarScanApi is created for each request. A null selection from the first page
		// falls back to a newly constructed RadarScanSelect.
		scanApi = new RadarScanApi(getContext());
		if (selectParams == null)
		{
			selectParams = new RadarScanSelect(); 
		} 
		scanApi.searchCustomers(selectParams, new ScanCustomerCallback(this));
	}
	 
	/**
	 * 移除气泡背景
	 * <p>作用：移除扫描泡泡</p>
	 */
	private void removeBubbles(){
		// Removes the views from the layout. bubbleViews keeps its contents; bubbleCount restarts at zero.
		for (int i = 0; i< bubbleViews.size();i++) 
		{
			mainLayout.removeView(bubbleViews.get(i));
		}  
		bubbleCount = 0;
    }
	
	/**
	 * 绑定控件
	 * @param fragment 页面布局
	 */
	private void bindViews(View fragment)
	{
		openScanView = (ImageView)fragment.findViewById(R.id.imvOpenScan);
		countView = (TextView)fragment.findViewById(R.id.tvScanCount);
		resultGrid = (GridView)fragment.findViewById(R.id.gvScanResult);
		mainLayout = (RelativeLayout)fragment.findViewById(R.id.rlMain);
		reportView = (TextView)fragment.findViewById(R.id.tvLookReport);
		scanImageView = (ImageView)fragment.findViewById(R.id.imvScan);
	}

	/**
	 * 设置背景动画
	 * <p>作用： 点击开始，显示动画</p>
	 * @param needStart 是否开始扫描
	 */
	void setScanning( boolean needStart)
	{
		// Both branches set scanActive and scanRunning to the same value. This keeps the
		// animation, the start and report buttons, and the two flags in step.
		if (needStart)
		{
			scanImageView.startAnimation(loadingAnim);
			scanImageView.setVisibility(View.VISIBLE);
			openScanView.setVisibility(View.GONE); 
			reportView.setVisibility(View.GONE);
			scanActive = true;
		} else
		{
			scanImageView.clearAnimation();
			scanImageView.setVisibility(View.GONE);
			openScanView.setVisibility(View.VISIBLE);
			reportView.setVisibility(View.VISIBLE);
			scanActive = false;
		}
		scanRunning = needStart;
	}
 
	/**
	 * 添加扫描顾客标题头像背景
	 * <p>标题： addBubble</p>
	 * @param imgurl 头像地址
	 */
	void addBubble(String imgurl)
	{
		CircleImageView iv = new CircleImageView(getContext());
		bubbleViews.add(iv);
		ImageLoader2.displayImage(imgurl, iv, R.drawable.img_avatar);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.imvScan);
		layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.imvScan);
		int imageCenter = mainLayout.getHeight()/2; 
		//在扫描图标附近按随机距离和角度放置头像
		double d = Math.random()*((int)(150*density)- 1 + 1) + 1;
		double angle = Math.random()*((int)(63*density)- 1 + 1) + 1;
		int y = (int)(Math.sin(angle) * d);
		int left = (int)(d * Math.cos(angle)) + (int)(170*density);
		int top = (int)(220*density) + y;
	 	
		layoutParams.leftMargin = left;
		layoutParams.topMargin = top;
		mainLayout.addView(iv, layoutParams);
		// bubbleCount indexes the 500-row array, and only removeBubbles resets it.
		bubblePositions[bubbleCount][0] = left;
		bubblePositions[bubbleCount][1] = top;
		bubbleCount++;

	}
	
	/**
	 * 添加扫描顾客成功传值更新UI
	 * <p>标题： onMemberScanned</p>
	 * @param index 集合索引
	 */
	void onMemberScanned(int index)
	{
		// Each of the member's tag names adds 1 to the first tag in allTags with that name, and
		// names with no match are ignored. For example, a member tagged A and B, with allTags
		// holding A, B and C, raises A and B by one each.
		List<String> tagNames = customer.getMembers().get(index).getMyTags();
		for (String name : tagNames)
		{
			for (Tag tag : allTags)
			{  
				if (tag.getName().equals(name))
				{
					tag.setNum(tag.getNum() + 1);
					break;
				}
			}  
		}

		// A tag is appended to shownTags the first time its count is above zero. The contains
		// check keeps each tag in the grid only once.
		for (Tag tag : allTags)
		{    
			if (!shownTags.contains(tag) && tag.getNum() > 0)
			{ 
				shownTags.add(tag);
			}
		}
		
		// index is zero-based, so the counter shows 1 for the first member.
		countView.setText(index + 1 + "");
		refreshGrid();
	}
	
	/**
	 * 绑定点击事件
	 */
	private void bindListeners()
	{
		openScanView.setOnClickListener(this);
		reportView.setOnClickListener(this);
	}
	
	/**
	 * bindViews and bindListeners must run before setup, because setup calls setScanning on the
	 * bound views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//填充页面布局
		View rootView = inflater.inflate(R.layout.layout_radar_scaning, null);
		//绑定控件
		bindViews(rootView);
		//绑定点击事件
		bindListeners();
		//初始化主要功能和UI
		setup();
		return rootView;
	}
	
	/**
	 * 显示提示框
	 * @param text 提示内容
	 */
	public void showDialog(String text){
		AlertDialog2 dialog = new AlertDialog2(getContext());
		dialog.setConfirmText("好的");
		dialog.setMessage(text);
		dialog.show();
	}
	
	/**
	 * 显示提示框有回调
	 * @param text 提示内容
	 * @param confirm 确认文字
	 * @param listener 回调
	 */
	public void showDialogWithListener(String text,String confirm,AlertConfirmListener listener){
		// Works like showDialog, but the caller supplies the confirm text and the listener.
		// OverCountCallback uses it to resume scanning.
		AlertDialog2 dialog = new AlertDialog2(getContext());
		dialog.setConfirmText(confirm);
		dialog.setMessage(text);
		dialog.setConfirmListener(listener);
		dialog.show();
	}
	
	/**
	 * 重置扫描
	 */
	public void reset(){
		 // Returns the screen to its empty state: the bubbles are removed, the tag lists are
		 // emptied, and the counter is zeroed and hidden. It leaves scanRunning, the timer and the
		 // animation as they are.
		 removeBubbles();
		 allTags.clear();
		 shownTags.clear();
		 refreshGrid();
		 scanActive = false;
		 countView.setText("0");
		 countView.setVisibility(View.GONE);
		 resultGrid.setVisibility(View.GONE);
		 reportView.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取返回数据取消计数器
	 */
	public void cancelTimer(){
		// Setting scanIndex to 100 makes the guard in ScanCountdownTimer.onFinish skip its block,
		// so this call neither refreshes the results nor switches pages.
		if (scanTimer != null)
		{
			scanIndex = 100;
			//CHECKSTYLE:OFF  
			scanTimer.onFinish();
			//CHECKSTYLE:ON  
		}	
	}
	
	@Override
	public void onDestroy(){
		cancelTimer();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v)
	{
		//开启扫描
		if (v == openScanView)
		{
			// The start button toggles. While scanRunning is set, it only stops the animation.
			// Otherwise it clears the old bubbles, asks for the quota and runs the animation while
			// waiting.
			if (scanRunning)
			{
				setScanning(false);
			} else
			{
				removeBubbles();
				checkOverCount();
				setScanning(true);
			}
		}else if (v == reportView)//查看顾客报告
		{
			startActivity(new Intent(getActivity(), RadarReportActivity.class));
		}
	}
	
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		scanImageView.clearAnimation();
	}
}
