/*
 * Shows goods categories as an overlay fragment, with an "all" entry added first. onCreate reads
 * the list from the "categoryLists" argument and puts an id 0 entry at its head. onAttach requires
 * the hosting Activity to implement CategorySelectListener. A list tap passes the chosen category
 * to that listener and then hides this fragment; a tap on the transl view hides it with no
 * selection.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;

import java.util.ArrayList;

/**
 * 商品分类选项列表Fragment
 *
 */
public class CategoryListFragment extends BaseFragment implements OnClickListener,
        OnItemClickListener {

    private CategorySelectListener selectListener;
    private GoodsCategoryAdapter categoryAdapter;
    ArrayList<GoodsCategoryList> categories;
    private ListView listView = null;

    /**
     * 取消显示
     */
    private void dismissSelf() {
        // The fragment is hidden rather than removed, so the same instance and its list can be
        // shown again. commitAllowingStateLoss lets this run after the activity has saved its
        // state, but the hide is then not kept across a restore.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_category_list, null);
        listView = (ListView) fragmentView.findViewById(R.id.category_list);
        // categoryAdapter was already built in onCreate, which runs before onCreateView.
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(this);
        fragmentView.findViewById(R.id.transl).setOnClickListener(this);
        return fragmentView;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, not later on
            // a tap.
            selectListener = (CategorySelectListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onFragmentItemClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categories = (ArrayList<GoodsCategoryList>) bundle.getSerializable("categoryLists");
        }
        if (categories == null) {
            categories = new ArrayList<GoodsCategoryList>();
        }
        // The id 0 entry goes in at index 0, so list position 0 selects "all" and position 1
        // selects the first category from the arguments.
        GoodsCategoryList goodsCategoryList = new GoodsCategoryList();
        goodsCategoryList.setId(0);
        goodsCategoryList.setName("所有");
        categories.add(0, goodsCategoryList);
        categoryAdapter = new GoodsCategoryAdapter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transl:
                dismissSelf();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectListener != null) {
            // This relies on the list position being the same as the index into categories.
            selectListener.onCategorySelect(categories.get(position));
        }
        dismissSelf();
    }

}
