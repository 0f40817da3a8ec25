/*
 * Lets the user pick device images from a grid, up to a cap, and reports what changed. onCreate
 * sets up the top bar and views, then loads folders and images through AlbumHelper into an
 * ImageGridAdapter. Cell taps reach setItemChecked, which keeps selectedPaths and two diff lists
 * against the incoming selection in step with the confirm label. The folder button shows or hides
 * a FolderListFragment, and confirming returns the added and removed paths.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.picture.adapter.GridViewHolder;
import com.brivaza.seller.basefunction.picture.adapter.ImageGridAdapter;
import com.brivaza.seller.model.quickrelease.AlbumHelper;
import com.brivaza.seller.model.quickrelease.ImageFolder;
import com.brivaza.seller.model.quickrelease.ImageItem;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	ImageGridAdapter gridAdapter;
	AlbumHelper albumHelper;

	
	List<ImageFolder> folders;
	List<ImageItem> images;

	TopBarHelper bucketTopBar = null;
	
	private FolderListFragment bucketFragment;

	private GridView gridView;
	private List<String> selectedPaths = null;
	private ArrayList<String> addedPaths = new ArrayList<String>();
	private ArrayList<String> initialSelected = new ArrayList<String>();
	ArrayList<String> removedPaths = new ArrayList<String>();
	private int maxSelect = 5;
	private Button confirmButton = null;
	Button allPhotoButton = null;
	private TextView cancelView = null;
	private RelativeLayout selectPhotoLayout = null;
	private PhotoDateComparator bucketComparator = null;

	/**
	 * Applies one check or uncheck: finds the cell's GridViewHolder from the nearest tagged
	 * ancestor, enforces the cap, updates selectedPaths and the diff lists, then relabels the
	 * confirm button. A null item is ignored.
	 */
	void setItemChecked(ImageItem item, boolean checkFlag, View view) {
		if (null != item) {
			item.setChanged(true);
			View parentView = view;
			while (null == parentView.getTag()) {
				parentView = (View) parentView.getParent();
			}
			GridViewHolder holder = (GridViewHolder) parentView.getTag();
			// The checkbox is set here only when view is a RelativeLayout; otherwise its state is
			// left as found.
			if (view instanceof RelativeLayout) {
				holder.checkBox.setChecked(checkFlag);
			}
			
			if (null != item) {
				final String path = item.getImagePath();
				// A new check is refused when the count already equals maxSelect: with the default
				// 5 and five selected, checking a sixth reverts the item and checkbox and shows a
				// toast. Unchecking is never refused.
				if (selectedPaths.size() == maxSelect && checkFlag) {
					item.setSelected(false);
					holder.checkBox.setChecked(false);
					showLongToast("最多选择" + maxSelect + "张图片");
					return;
				} else {
					item.setSelected(checkFlag);
					if (checkFlag) {
						// addedPaths gets the path only if neither selectedPaths nor the incoming
						// selection has it; selectedPaths is appended either way.
						boolean hasPath = false;
						for (String eachPath : selectedPaths) {
							if (eachPath.equals(path)) {
								hasPath = true;
							}
						}
						if (!hasPath && !initialSelected.contains(path)) {
							addedPaths.add(path);
						}
						selectedPaths.add(path);
					} else {
						selectedPaths.remove(path);
						addedPaths.remove(path);
					}
					// Only paths from initialSelected feed removedPaths. E.g. initial [a, b]:
					// unchecking a gives removed [a], checking c gives added [c], and checking a
					// again empties removed.
					if (initialSelected.contains(path)) {
						if (checkFlag) {
							removedPaths.remove(path);
						} else {
							removedPaths.add(path);
						}
					}
					if (selectedPaths.isEmpty()) {
						confirmButton.setText(getString(R.string.general_confirm));
					} else {
						confirmButton.setText(getString(R.string.quick_release_confirm_selected,
								selectedPaths.size() , maxSelect));
					}
				}
			}
		}
	}

	/**
	 * Loads the data: a first folder holding every image from AlbumHelper followed by its bucket
	 * list, the sorted grid list, the cap from the max_select extra and the starting selection
	 * from selected_item. gridView and confirmButton must already exist, since this fills and
	 * relabels them.
	 */
	private void addBackButton() {

		bucketComparator = new PhotoDateComparator(this);
		albumHelper = new AlbumHelper(getApplicationContext());
		folders = new ArrayList<ImageFolder>();
		List<ImageFolder> tempFolders = albumHelper.getImagesBucketList(false);
		ImageFolder tempFolder = new ImageFolder();
		tempFolder.setFolderName("所有图片");
		tempFolder.setImageList(albumHelper.getImageItemList());
		tempFolder.setCount(albumHelper.getImageItemList().size());
		folders.add(tempFolder);
		folders.addAll(tempFolders);

		images = albumHelper.getImageItemList();
		Collections.sort(images, bucketComparator);

		maxSelect = getIntent().getIntExtra("max_select", maxSelect);

		selectedPaths = new ArrayList<String>();
		@SuppressWarnings("unchecked")
		List<String> passedImages = (List<String>)getIntent().getSerializableExtra(
				"selected_item");
		if (null != passedImages) {
			initialSelected.addAll(passedImages);
		}
		// selectedPaths begins as a copy of the incoming selection, while initialSelected stays
		// fixed as the baseline; without the extra both start empty.
		selectedPaths.addAll(initialSelected);

		refreshSelectedCount();

		gridAdapter = new ImageGridAdapter(this, images,
				new AlbumSelectionListener(this));
		gridView.setAdapter(gridAdapter);

	}

	/**
	 * 获取控件
	 */
	private void initViews() {
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		allPhotoButton = (Button) findViewById(R.id.all_photo);
		allPhotoButton.setOnClickListener(this);

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		// 弹出选择文件夹
		selectPhotoLayout = (RelativeLayout) findViewById(R.id.select_photo_layout);
		int location[] = new int[2];
		selectPhotoLayout.getLocationOnScreen(location);
	}

	/**
	 * 初始化顶部导航
	 */
	private void initTopBar() {
		bucketTopBar = getTopBarHelper();
		bucketTopBar.setTitle("所有图片");
		View view = View.inflate(this, R.layout.topbar_right_textview, null);
		cancelView = (TextView) view.findViewById(R.id.topbar_right_textview);
		cancelView.setText("取消");
		cancelView.setOnClickListener(this);
		bucketTopBar.setRightView(view);
	}

	/**
	 * Sets selected on each image whose path is in selectedPaths, using a nested scan, then labels
	 * the confirm button with the count out of maxSelect. It only sets flags and never clears one.
	 */
	private void refreshSelectedCount() {

		int totalCount = images.size();
		int selectedCount = selectedPaths.size();
		for (int i = 0; i < totalCount; i++) {
			String path = images.get(i).getImagePath();
			for (int j = 0; j < selectedCount; j++) {
				if (path.equals(selectedPaths.get(j))) {
					images.get(i).setSelected(true);
				}
			}
		}

		confirmButton.setText(getString(R.string.quick_release_confirm_selected,selectedCount , maxSelect));
		
	}

	/**
	 * The fragment is built once and reused. If it is attached, popping the back stack removes it
	 * and the new transaction commits empty; otherwise it is added over the grid and pushed on the
	 * back stack, so the next toggle or Back removes it.
	 */
	private void toggleBucketFragment() {
		if (null == bucketFragment) {
			bucketFragment = FolderListFragment.newInstance(folders,
					new FolderSelectListener(this));
		}
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (bucketFragment.isAdded()) {
			getSupportFragmentManager().popBackStack();

		} else {
			transaction
					.add(R.id.select_photo_framelayout,
							bucketFragment);
			transaction.addToBackStack(null);
		}

		transaction.commit();
	}

	/**
	 * Returns only the diff against the incoming selection, under the add and remove extras.
	 */
	private void confirmSelection() {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("add", addedPaths);
		intent.putStringArrayListExtra("remove", removedPaths);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			confirmSelection();
			break;
		case R.id.all_photo:
			toggleBucketFragment();
			break;
		// The top-bar text finishes without setting a result.
		case R.id.topbar_right_textview: {
			finish();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		// initViews must come before addBackButton, which uses the grid and confirm button that
		// initViews looks up.
		initTopBar();
		initViews();
		addBackButton();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageItem item = images.get(position);
		View parentView = view;
		while (null == parentView.getTag()) {
			parentView = (View) parentView.getParent();
		}
		GridViewHolder holder = (GridViewHolder) parentView.getTag();
		// The new state is the inverse of the checkbox, and position indexes the same sorted
		// images list the adapter shows.
		boolean checked = !holder.checkBox.isChecked();
		setItemChecked(item, checked, view);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// State is not saved.
	}
}
