/*
 * Lets the user pick photos from the device gallery, up to a limit, in a grid sorted newest first.
 * It reports back which paths were newly added and which of the originally selected paths were
 * dropped. onCreate loads the folders and items through AlbumHelper, seeds selectedPaths from the
 * "selected_item" extra, marks matching items and then attaches the grid adapter. Grid taps go
 * through onItemClick into setItemChecked, which keeps selectedPaths, addedPaths and removedPaths
 * in step and refreshes the confirm button label. The confirm button returns only the "add" and
 * "remove" lists.
 */
package com.brivaza.seller.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.quickrelease.AlbumHelper;
import com.brivaza.seller.model.quickrelease.ImageFolder;
import com.brivaza.seller.model.quickrelease.ImageItem;
import com.brivaza.seller.ui.adapter.ImageGridAdapter;
import com.brivaza.seller.ui.adapter.ImageViewHolder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 活动(照片选择器)
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	TitleBar titleBar = null;
	AlbumHelper albumHelper;
	List<ImageItem> imageItems ;
	private GridView gridView;
	ImageGridAdapter imageAdapter;

	//保存被选中的图片的路径
	private List<String> selectedPaths = null;
	// 返回的已选的照片
	private ArrayList<String> addedPaths = new ArrayList<String>();
	// 原始已选的图片(不变)
	private ArrayList<String> initialPaths = new ArrayList<String>();
	// 原始已选的, 被后来取消的
	ArrayList<String> removedPaths = new ArrayList<String>();
	/**
	 * Default limit of 5; onCreate replaces it with the "max_select" extra when one is present.
	 */
	private int maxSelect = 5;
	private Button btn_confirm = null;
	Button all_photo = null;
	private TextView rightTextView = null;
	private RelativeLayout selectLayout = null;
	private AlbumFolderFragment albumFragment;
	private ImageSortComparator imageComparator = null;
	
	List<ImageFolder> folders;
	
	/**
	 * 按修改时间从新到旧排序
	 **/
	private class ImageSortComparator implements Comparator<ImageItem> {

		@Override
		public int compare(ImageItem lhs, ImageItem rhs) {
			// Puts newer items first by reducing the long difference to its sign instead of
			// casting it to int. Example: lhs modified at 100 and rhs at 200 gives diff 100, so 1
			// is returned and lhs sorts after rhs.
			long diff = rhs.getLastModifiedTime() - lhs.getLastModifiedTime();
			return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
		}
		
	}
	// 设置图片是否被选中的状态，如果被选中，就在界面加上被选中的标志
	private void setItemChecked(ImageItem changedItem, boolean checked, View v) {
		// A null item returns before any view or list is touched.
		if (changedItem == null) {
			return;
		}
		changedItem.setChanged(true);
		View itemView = v;
		// Walks up the parents from the clicked view until it reaches the grid cell whose tag
		// holds the ImageViewHolder; the loop only ends on a tagged view.
		while (true) {
			// 一直向上找，直到找到包含view的GridView item
			if (itemView.getTag() != null) {
				break;
			}
			itemView = (View) itemView.getParent();
		}
		// 获取GridView的item的缓存对象
		Object tag = itemView.getTag();
		ImageViewHolder holder = (ImageViewHolder) tag;
		// 点击的是item布局时，同步勾选框的状态
		if (v instanceof RelativeLayout) {
			holder.checkBox.setChecked(checked);
		}
		// 操作添加图片地址到selectedPaths
		if (changedItem != null) {
			String path = changedItem.getImagePath();
			// 当已选图片数=最大选择数(selectedPaths改动后的大小)首先判断要不要取消该图片的勾
			if (selectedPaths.size() == maxSelect && checked) {
				changedItem.setSelected(false);
				holder.checkBox.setChecked(false);
				showToast("" + (maxSelect) + "");
				return;
			}
			changedItem.setSelected(checked);
			// 处理已选图片列表,包含原来选的,现在新增的
			boolean found = false;
			if (checked) {
				// Scans for the path so that a path already in selectedPaths is not added to
				// addedPaths a second time, although it is still appended to selectedPaths below.
				for (String p1 : selectedPaths) {
					if (p1.equals(path)) {
						found = true;
					}
				}
				// 如果不在已选列表和原始已选列表中，就加入到新增列表
				if (found == false && !initialPaths.contains(path)) {
					addedPaths.add(path);
				}
				selectedPaths.add(path);
			} else {
				// remove(Object) drops only the first equal entry. For an initially selected path,
				// the addedPaths removal changes nothing.
				selectedPaths.remove(path);
				addedPaths.remove(path);
			}
			// 如果从原始选中的列表中去除，放入到去除列表removed
			if (initialPaths.contains(path)) {
				if (checked) {
					removedPaths.remove(path);
				} else {
					removedPaths.add(path);
				}
			}
			// The label shows the count against the limit, and falls back to the plain confirm
			// text when nothing is selected.
			if (selectedPaths.isEmpty()) {
				btn_confirm.setText(getString(R.string.general_confirm));
			} else {
				btn_confirm.setText(getString(R.string.quick_release_confirm_selected, selectedPaths.size(), maxSelect));
			}
		}

	}

	/**
	 * 为每个图片设置是否被选中的状态
	 * 
	 */
	private void markSelectedItems() {
		// Only sets items to selected and never clears them, comparing every item against every
		// selected path. The label is set with the count even when it is zero.
		int uncheckSize = imageItems.size();
		int checkedSize = selectedPaths.size();
		for (int i = 0; i < uncheckSize; i++) {
			String path = imageItems.get(i).getImagePath();
			for (int j = 0; j < checkedSize; j++) {
				if (path.equals(selectedPaths.get(j))) {
					imageItems.get(i).setSelected(true);
				}
			}
		}
		btn_confirm.setText(getString(R.string.quick_release_confirm_selected, checkedSize, maxSelect));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_photo:
			// The fragment is created once, on first tap, and reused with the folders list built
			// in onCreate.
			if (albumFragment == null) {
				albumFragment = new AlbumFolderFragment(folders, new EntTypeSelectListener(this));
			}
			android.support.v4.app.v t = c().a();
			if (albumFragment.j()) {
				c().c();
			} else {
				t.a(R.id.select_photo_framelayout, albumFragment);
				t.b();
			}
			t.d();
			break;
		case R.id.btn_confirm:
			Intent data = new Intent();
			// Only the changes made on this screen are returned, not the full selection, so the
			// caller must apply "add" and "remove" to its own list.
			data.putStringArrayListExtra("add", addedPaths);
			data.putStringArrayListExtra("remove", removedPaths);
			setResult(RESULT_OK, data);
			finish();
			break;
		// Finishes without setResult, so the caller receives RESULT_CANCELED.
		case R.id.topbar_right_textview:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		titleBar = getTitleBar();
		titleBar.setTitle("");

		View rightButton = View.inflate(this, R.layout.topbar_right_textview, null);
		rightTextView = (TextView) rightButton.findViewById(R.id.topbar_right_textview);
		rightTextView.setText("");
		rightTextView.setOnClickListener(this);
		titleBar.setRightView(rightButton);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		// 设置了点击的时候颜色
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		all_photo = (Button) findViewById(R.id.all_photo);
		all_photo.setOnClickListener(this);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
		selectLayout = (RelativeLayout) findViewById(R.id.select_photo_layout);
		
		int[] location = new int[2];
		selectLayout.getLocationOnScreen(location);
		imageComparator = new ImageSortComparator();
		albumHelper = new AlbumHelper(getApplicationContext());
		folders = new ArrayList<ImageFolder>();
		List<ImageFolder> tmpFolders = albumHelper.getImagesBucketList(false);
		// The combined folder is added first so it sits at index 0, ahead of the bucket folders.
		ImageFolder allImageFolder = new ImageFolder();
		allImageFolder.setFolderName("");
		allImageFolder.setImageList(albumHelper.getImageItemList());
		allImageFolder.setCount(albumHelper.getImageItemList().size());
		folders.add(allImageFolder);
		folders.addAll(tmpFolders);
		imageItems = albumHelper.getImageItemList();
		// The sort runs before markSelectedItems and before the adapter is built, so both see the
		// newest-first order.
		Collections.sort(imageItems, imageComparator);
		//尝试获取最大允许的图片数
		maxSelect = getIntent().getIntExtra("max_select", maxSelect);
		//保存的已有的图片可能为null
		selectedPaths = new ArrayList<String>();
		@SuppressWarnings("unchecked")
		List<String> selectedItem = (List<String>) getIntent().getSerializableExtra("selected_item");
		if (selectedItem != null) {
			initialPaths.addAll(selectedItem);
		}
		// selectedPaths starts as a copy of initialPaths, so addedPaths and removedPaths start
		// empty and record only changes made here.
		selectedPaths.addAll(initialPaths);
		markSelectedItems();
		imageAdapter = new ImageGridAdapter(this, imageItems, new ApplyUploadCallback(this));
		gridView.setAdapter(imageAdapter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes imageItems directly, which matches because the adapter was given this
		// same list.
		ImageItem item = imageItems.get(position);
		View attachView = view;
		while (true) {
			if (attachView.getTag() != null) {
				break;
			}
			attachView = (View) attachView.getParent();
		}
		ImageViewHolder holder = (ImageViewHolder) attachView.getTag();
		// The new state is the inverse of what the cell's checkbox currently shows.
		boolean isChecked = !holder.checkBox.isChecked();
		// 去改变图片的状态
		setItemChecked(item, isChecked, view);
	}
}
