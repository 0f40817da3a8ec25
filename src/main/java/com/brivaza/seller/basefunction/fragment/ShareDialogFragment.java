/*
 * Bottom share dialog that shows a grid of share targets through ShareGridAdapter. The grid reads
 * the shareItems list directly. Share content comes in through the arguments bundle and is read in
 * onCreate; a default list of nine platforms is filled only when no list was supplied. A tap on a
 * grid item calls the dialog listener, then the item's own callback, then shares unless
 * skipChannelAction is set, and finally dismisses. The static share method runs the same
 * copy-link, statistics and direct-share branches without any dialog.
 */
package com.brivaza.seller.basefunction.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.ShareHelper;
import com.brivaza.seller.common.helper.StatisticsHelper;

import java.util.ArrayList;

/**
 * 分享对话碎片（涵盖微博和微信等）
 */
public class ShareDialogFragment extends BottomDialogFragment
	implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * 初始化分享控制按钮栏
	 */
	private void setupViews()
	{
		gridView = (GridView) rootView.findViewById(R.id.share_dialog_gridview);
		ShareGridAdapter adapter = new ShareGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		cancelDivider = rootView.findViewById(R.id.share_dialog_cancel_divider);
		cancelButton = (Button) rootView.findViewById(R.id.share_dialog_cancel_btn);
		cancelButton.setOnClickListener(this);
		// showCancel must be set before the view is created. Changing it afterwards does not
		// update the visibility.
		if (showCancel)
		{
			cancelDivider.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		}
		else
		{
			cancelDivider.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 分享对话框中的分享项
	 */
	ArrayList<ShareTask> shareItems = new ArrayList<ShareTask>();

	/**
	 * 初始化默认分享项
	 */
	private void initShareItems() {
		// Default order, indexes 0 to 8: WEIXIN_FRIEND first and COPY_LINK last. setShareItem
		// indexes refer to this order.
		shareItems.add(createShareItem(SharePlatform.WEIXIN_FRIEND, null));
		shareItems.add(createShareItem(SharePlatform.WEIXIN_CIRCLE, null));
		shareItems.add(createShareItem(SharePlatform.WEIXIN_FAVORITE, null));
		shareItems.add(createShareItem(SharePlatform.QQ_FRIEND, null));
		shareItems.add(createShareItem(SharePlatform.TENCENT_WEIBO, null));
		shareItems.add(createShareItem(SharePlatform.QQ_ZONE, null));
		shareItems.add(createShareItem(SharePlatform.SINA_WEIBO, null));
		shareItems.add(createShareItem(SharePlatform.SHORT_MESSAGE, null));
		shareItems.add(createShareItem(SharePlatform.COPY_LINK, null));
	}
	
	/**
	 * 创建ShareDialogFragment 实例
	 * @param content 分享内容
	 * @return ShareDialogFragment对象
	 */
	public static ShareDialogFragment newInstance(ShareContent content) {
		return newInstance(null, content);
	}
	
	/**
	 * 创建ShareDialogFragment 实例
	 * @param items 分享项
	 * @param content 分享内容
	 * @return ShareDialogFragment对象
	 */
	public static ShareDialogFragment newInstance(ArrayList<ShareTask> items, ShareContent content) {
		ShareDialogFragment share = new ShareDialogFragment();
		// A supplied list is set before onCreate runs. onCreate sees it as non-empty and does not
		// replace it with the defaults.
		if (items != null) {
			share.setShareItems(items);
		}
		
		Bundle bundle = new Bundle();
		// The content goes into the arguments bundle and is read back in onCreate. ShareContent
		// must therefore be Serializable.
		bundle.putSerializable("share_content", content);
		share.setArguments(bundle);
		return share;
	}

	/**
	 * 不显示对话框，直接分享
	 * @param activity 调用分享activity
	 * @param task 分享项
	 */
	public static void share(Activity activity, ShareTask task)
	{
		if (activity == null || task == null) {
			return;
		}

		// 分享内容
		ShareContent content = null;
		// Unlike shareTo, there is no dialog-level content to fall back on. A task without content
		// does nothing.
		if (task.content != null)
		{
			content = task.content;
		}

		if (content != null)
		{
			// 复制链接
			if (task.platform == SharePlatform.COPY_LINK)
			{
				DensityUtil2.copyToClipboard(activity, content.url);
				ToastUtil.show(activity, "已复制链接");	
				
				StatisticsHelper.sendEvent(activity, content.statisticsId, task.platform.toString());
				return;
			}

			// 需要统计点
			if (content.statisticsId != null)
			{
				// When a statistics ID exists, the platform name is passed so ShareHelper can
				// record the event. Without one, shareDirect receives task.toString() instead.
				ShareHelper.shareToPlatform(
					activity,
					content.statisticsId,
					task.platform.toString(),
					content.title,
					content.text,
					content.url,
					content.imageUrl, content.image
				);
				return;
			}

			// 分享
			ShareHelper.shareDirect(activity, task.toString(),
					content.title, content.text, content.url, content.imageUrl, content.image);
		}
	}

	/**
	 * 取消按钮
	 */
	private Button cancelButton;
	/**
	 * 取消按钮上方的分隔线     */
	private View cancelDivider;
	/**
	 * gridView数据填充组件   */
	private GridView gridView;
	/**
	 * rootView  */
	private View rootView;
	/**
	 * 分享内容 ShareContent   */
	private ShareContent shareContent;
	/**
	 * listener；分享回调接口 */
	private ShareCallback listener;

	/**
	 * 模板下是否有取消按钮
	 */
	private boolean showCancel = false;

	/**
	 * 在点击分享按钮后，不作分享动作
	 */
	private boolean skipChannelAction = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.fragment_share_dialog, container, false);
		
		setupViews();
		return rootView;
	}

	/**
	 * 创建分享项
	 * @param platform 要分享的平台
	 * @param callback 分享回调接口
	 * @return {@link ShareTask}
	 */
	public ShareTask createShareItem(SharePlatform platform, ShareCallback callback) {
		// Unknown platforms get icon ID 0. The task captures the dialog's shareContent as it is at
		// this moment, so items created before onCreate carry null content.
		int iconResId = R.drawable.icon_share_template_wechat;
		switch (platform) {
			case QQ_ZONE: {
				iconResId = R.drawable.icon_share_template_qzone;
				break;
			}
			case QQ_FRIEND: {
				iconResId = R.drawable.icon_share_template_qq;
				break;
			}
			case WEIXIN_CIRCLE: {
				iconResId = R.drawable.icon_share_template_pengyouquan;
				break;
			}
			case WEIXIN_FAVORITE:
			case WEIXIN_FRIEND: {
				iconResId = R.drawable.icon_share_template_wechat;
				break;
			}
			case SINA_WEIBO: {
				iconResId = R.drawable.icon_share_template_weibo;
				break;
			}
			case TENCENT_WEIBO: {
				iconResId = R.drawable.icon_share_template_qqweibo;
				break;
			}
			case SHORT_MESSAGE: {
				iconResId = R.drawable.icon_share_template_message;
				break;
			}
			case COPY_LINK: {
				iconResId = R.drawable.icon_share_template_link;
				break;
			}
			default: {
				iconResId = 0;
				break;
			}
    	}
		return new ShareTask(platform, shareContent, iconResId, callback);
	}

	/**
	 * 设置分享项
	 * @param index 分项
	 * @param task 要分享的平台
	 */
	public void setShareItem(int index, ShareTask task)
	{
		// Defaults are filled lazily so a replacement can be made before onCreate. For example,
		// setShareItem(8, task) replaces the COPY_LINK entry. An index outside the list makes
		// remove throw.
		if (shareItems.size() == 0) {
			initShareItems();
		}
		shareItems.remove(index);
		shareItems.add(index, task);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 拉取参数
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			// The content is read before initShareItems, so the default tasks created next capture
			// it.
			shareContent = (ShareContent) bundle.getSerializable("share_content");
		}
		if (shareItems.size() == 0) {
			initShareItems();
		}
	}

	/**
	 * 显示对话框
	 */
	@Override
	public void show(FragmentManager fragmentManager, String tag)
	{
		// The fragment is added through a transaction that this method commits itself;
		// setShowsDialog(true) is set before the commit.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(this, tag);
		setShowsDialog(true);
		transaction.commit();
	}

	/**
	 * 设置监听{@link ShareCallback}事件
	 * @param listener 监听{@link ShareCallback}对象
	 */
	public void setListener(ShareCallback listener) {
		this.listener = listener;
	}

	/**
	 * 实现分享
	 * @param task 分享模板
	 */
	public void shareTo(ShareTask task) {
		// 分享内容
		ShareContent content = shareContent;
		// A task's own content wins over the dialog's content. For copy-link, the URL is copied
		// and the dialog is dismissed before the statistics event is sent.
		if (task.content != null)
		{
			content = task.content;
		}

		if (content != null)
		{
			// 复制链接
			if (task.platform == SharePlatform.COPY_LINK)
			{
				DensityUtil2.copyToClipboard(getActivity(), content.url);
				ToastUtil.show(getActivity(), "已复制链接");
				dismiss();
				StatisticsHelper.sendEvent(getActivity(), content.statisticsId, task.platform.toString());
				return;
			}

			// 需要统计点
			if (content.statisticsId != null)
			{
				ShareHelper.shareToPlatform(getActivity(), content.statisticsId, task.platform.toString(), content.title, content.text, content.url, content.imageUrl, content.image);
			}
			else
			{
				// 分享
				ShareHelper.shareDirect(getActivity(), task.toString(), content.title, content.text, content.url, content.imageUrl, content.image);
			}
			dismiss();
		}
	}
	
	/**
	 * 设置分享项，其他：可参考 initShareItems
	 * @param items {@link ArrayList<ShareTask>}
	 */
	public void setShareItems(ArrayList<ShareTask> items)
	{
		// The adapter reads this field live, so the grid uses the new list the next time it asks
		// for its count.
		shareItems = items;
	}
	
	/**
	 * 设置显示取消按钮
	 * @param showCancel true表示显示
	 */
	public void setShowCancel(boolean showCancel) {
		this.showCancel = showCancel;
	}
	
	/**
	 * 设置点击分享按钮后，不作分享动作
	 * @param skipChannelAction true表示设置
	 */
	public void setSkipChannelAction(boolean skipChannelAction) {
		this.skipChannelAction = skipChannelAction;
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.share_dialog_cancel_btn) {
			dismiss();	// 取消
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
	                        int position, long id) {
		// All branches end in dismiss(), including the case where skipChannelAction suppresses the
		// share itself.
		ShareTask item = shareItems.get(position);
		
		// listener：回调
		if (listener != null)
		{
			listener.execute(item);
		}
		
		if (item.callback != null)
		{
			item.callback.execute(item);
		}

		// A task with a null platform only triggers the callbacks.
		if (!skipChannelAction && item.platform != null)
		{
			shareTo(item);
		}
		dismiss();
	}
}
