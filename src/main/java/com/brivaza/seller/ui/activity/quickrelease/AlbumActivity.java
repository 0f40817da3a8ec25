/*
 * Shows every device image in a sorted grid, lets the user check up to maxSelect of them, and
 * returns only the change against the selection it was opened with. Four lists share the state.
 * initialSelected comes from the "selected_item" extra and selectedPaths holds what is checked
 * now. addedPaths holds newly checked paths that were not in the initial list, and removedPaths
 * holds initial paths now unchecked. Grid taps go through onItemClick into toggleItem, which
 * updates the item, its checkbox, the lists and the confirm label together.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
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
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.adapter.quickrelease.ImageItemAdapter;
import com.brivaza.seller.ui.adapter.quickrelease.ImageViewHolder;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	List<ImageFolder> folders;
	List<ImageItem> images;
	ImageItemAdapter adapter;
	AlbumHelper albumHelper;
	TopBarHelper topBar = null;

	// 获得选中列表
	private List<String> selectedPaths = null;
	// 添加选中列表
	private ArrayList<String> addedPaths = new ArrayList<String>();
	// 最初选中列表
	private ArrayList<String> initialSelected = new ArrayList<String>();
	// 移除选中列表
	ArrayList<String> removedPaths = new ArrayList<String>();
	// 可添加选中图片的最大数
	private int maxSelect = 5;

	private GridView gridView;
	private Button confirmButton = null;
	Button allPhotoButton = null;
	private AlbumFolderFragment folderFragment;
	private TextView rightTextView = null;
	private RelativeLayout selectPhotoLayout = null;
	private ImageItemComparator comparator = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);

		topBar = getActionBarHelper();
		topBar.setTitle("");
		View rightView = View.inflate(this, R.layout.topbar_right_textview,
				null);
		rightTextView = (TextView) rightView
				.findViewById(R.id.topbar_right_textview);
		rightTextView.setText("");
		rightTextView.setOnClickListener(this);
		topBar.setRightView(rightView);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		gridView.setSelector(new ColorDrawable(0));
		allPhotoButton = (Button) findViewById(R.id.all_photo);
		allPhotoButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		selectPhotoLayout = (RelativeLayout) findViewById(R.id.select_photo_layout);
		int location[] = new int[2];
		selectPhotoLayout.getLocationOnScreen(location);
		comparator = new ImageItemComparator(this, (byte) 0);
		albumHelper = new AlbumHelper(this.getApplicationContext());
		folders = new ArrayList<ImageFolder>();
		List<ImageFolder> someFolders = albumHelper.getImagesBucketList(false);
		// A first folder holding all items from getImageItemList is put ahead of the bucket list,
		// so position 0 of folders covers every image.
		ImageFolder firstImageFolder = new ImageFolder();
		firstImageFolder.setFolderName("");
		firstImageFolder.setImageList(albumHelper.getImageItemList());
		firstImageFolder.setCount(albumHelper.getImageItemList().size());
		folders.add(firstImageFolder);
		folders.addAll(someFolders);
		images = albumHelper.getImageItemList();
		// Sorting happens before syncSelectedState and the adapter, so the positions onItemClick
		// receives match this sorted order.
		Collections.sort(images, comparator);

		// The caller may override the default of 5 with the "max_select" extra.
		maxSelect = getIntent().getIntExtra("max_select", maxSelect);
		// 获取选中列表
		selectedPaths = new ArrayList<String>();
		List<String> previousSelectedItem = (List<String>) getIntent()
				.getSerializableExtra("selected_item");
		if (previousSelectedItem != null) {
			initialSelected.addAll(previousSelectedItem);
		}
		// selectedPaths starts as a copy of the initial list, so the added and removed lists stay
		// empty until the user changes something.
		selectedPaths.addAll(initialSelected);
		// Must run after selectedPaths is filled and before the adapter is built, so previously
		// chosen images show as checked.
		syncSelectedState();

		adapter = new ImageItemAdapter(this, images,
				new ImageSelectListener(this));
		gridView.setAdapter(adapter);
	}

	/**
	 * 切换Item勾选
	 */
	private void toggleItem(ImageItem imageItem, boolean isChecked,
			View selectItemImageLayout) {
		if (imageItem == null) {
			return;
		}
		imageItem.setChanged(true);
		View wantlayout = selectItemImageLayout;
		// Climbs from the touched view to the nearest ancestor carrying a tag, which is read as
		// the cell's ImageViewHolder.
		while (wantlayout.getTag() == null) {
			wantlayout = (View) wantlayout.getParent();
		}
		ImageViewHolder holder = (ImageViewHolder) wantlayout.getTag();
		// The checkbox is set here only when the passed view is a RelativeLayout. For any other
		// view its checked state is left as it is.
		if (selectItemImageLayout instanceof RelativeLayout) {
			holder.checkBox.setChecked(isChecked);
		}
		if (imageItem != null) {
			String path = imageItem.getImagePath();
			// Checking an item when the cap is reached reverts it. With maxSelect 5 and five paths
			// selected, a sixth tap unchecks the item and shows a message, and no list changes.
			if (selectedPaths.size() == maxSelect && isChecked) {
				imageItem.setSelected(false);
				holder.checkBox.setChecked(false);
				showMessage("" + maxSelect + "");
				return;
			}
			imageItem.setSelected(isChecked);
			if (isChecked) {
				boolean isContain = false;
				for (String string : selectedPaths) {
					if (string.equals(path)) {
						isContain = true;
					}
				}
				// A path counts as added only if it was neither already selected nor in the
				// initial selection, so re-checking an initial image is not reported as new.
				if (!isContain && !initialSelected.contains(path)) {
					addedPaths.add(path);
				}
				selectedPaths.add(path);
			} else {
				selectedPaths.remove(path);
				addedPaths.remove(path);
			}
			// Initial paths are tracked in removedPaths instead. With initial [a], unchecking a
			// gives removed [a] and checking it again empties removed, while checking b gives
			// added [b].
			if (initialSelected.contains(path)) {
				if (isChecked) {
					removedPaths.remove(path);
				} else {
					removedPaths.add(path);
				}
			}
			// With nothing selected the label falls back to the plain confirm text; otherwise it
			// is formatted with the selected count and maxSelect.
			if (selectedPaths.isEmpty()) {
				confirmButton.setText(getString(R.string.general_confirm));
			} else {
				confirmButton.setText(getString(
						R.string.quick_release_confirm_selected,
						selectedPaths.size(), maxSelect));
			}
		}
	}

	/**
	 * 同步状态
	 */
	private void syncSelectedState() {
		int dataSize = images.size();
		int selectionSize = selectedPaths.size();
		// Marks each image whose path appears in selectedPaths as selected, comparing every image
		// with every selected path. Images are never unselected here.
		for (int j = 0; j < dataSize; j++) {
			String path = images.get(j).getImagePath();
			for (int i = 0; i < selectionSize; i++) {
				if (path.equals(selectedPaths.get(i))) {
					images.get(j).setSelected(true);
				}
			}
		}
		confirmButton.setText(getString(R.string.quick_release_confirm_selected,
				selectionSize,maxSelect));
	}

	@Override
	public void onClick(View button) {
		switch (button.getId()) {
		// Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no
		// changes.
		case R.id.topbar_right_textview: // 返回
			finish();
			break;
		case R.id.all_photo:
			// The folder fragment is built once from the folders list and reused on later taps.
			if (folderFragment == null) {
				folderFragment = new AlbumFolderFragment(folders,
						new FolderSelectListener(this));
			}
			android.support.v4.app.v adaptTransaction = d()
					.a();
			if(folderFragment.h()){
				d().c();
			} else{
				adaptTransaction.a(
						R.id.select_photo_framelayout,
						folderFragment);
				adaptTransaction.b();
			}
			adaptTransaction.d();
			break;
		case R.id.btn_confirm:
			Intent intent = new Intent();
			// Only the differences are returned, under "add" and "remove", so the caller must
			// apply them to its own list.
			intent.putStringArrayListExtra("add", addedPaths);
			intent.putStringArrayListExtra("remove", removedPaths);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageItem previousSelectedImageItem = images.get(position);
		View wantLayout = view;
		while (wantLayout.getTag() == null) {
			wantLayout = (View) wantLayout.getParent();
		}
		ImageViewHolder holder = (ImageViewHolder) wantLayout.getTag();
		// The new state is the opposite of what the cell's checkbox shows now, so each tap flips
		// it.
		toggleItem(previousSelectedImageItem, !holder.checkBox.isChecked(), view);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
}
