/*
 * Shows a list of image folders through a BucketAdapter and hands item clicks to a listener
 * supplied by the caller. newInstance stores the folders in the arguments bundle and the listener
 * in a field; onCreateView inflates the layout, and initViews reads the folders back and binds the
 * adapter. Clicking the root view outside the list pops the back stack.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.basefunction.picture.adapter.BucketAdapter;
import com.brivaza.seller.model.quickrelease.ImageFolder;

import java.io.Serializable;
import java.util.List;

/**
 * 类    名：FolderListFragment
 * 功能简介：相册文件夹列表
 */

public class FolderListFragment extends BaseFragment {

    private View rootView = null;
    private ListView folderList;
    private BucketAdapter folderAdapter;
    private List<ImageFolder> folders = null;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * 创建实例.
     * @param folders folders
     * @param listener listener
     * @return FolderListFragment
     */
    public static FolderListFragment newInstance(List<ImageFolder> folders, AdapterView.OnItemClickListener listener) {

        FolderListFragment result = new FolderListFragment();

        Bundle bundle = new Bundle();
        // The cast requires the list implementation to be Serializable, such as ArrayList;
        // otherwise a ClassCastException is thrown here.
        bundle.putSerializable("params_data", (Serializable) folders);
        result.setArguments(bundle);
        result.setOnItemClickListener(listener);

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_folder_list, null);

        rootView.setOnClickListener(new FolderFragmentClickListener(this));

        initViews();

        return rootView;
    }

    /**
     * Works before or after the views exist: when called from newInstance, folderList is still
     * null, so the listener is only stored and initViews applies it later.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (folderList != null) {
            folderList.setOnItemClickListener(itemClickListener);
        }
    }

    public void initViews() {

        // Without arguments, folders stays null and BucketAdapter receives null.
        if (getArguments() != null) {
            folders = (List<ImageFolder>) getArguments().getSerializable("params_data");
        }

        folderList = (ListView) rootView.findViewById(R.id.folder_list);
        folderAdapter = new BucketAdapter(getActivity(), folders);
        folderList.setAdapter(folderAdapter);
        if (itemClickListener != null) {
            folderList.setOnItemClickListener(itemClickListener);
        }
    }
}
