/*
 * Lets the seller decide which customers can see the goods, by customer level and by customer tag.
 * onCreate builds the UploadGoodsPreference, inflates the layout and asks FastUploadApi for the
 * available levels and tags. bindLevels and bindTags take that data, put an "all" row in front of
 * each list, preselect the entries the saved Permission allows, and build the list adapters.
 * buildPermissionBundle reads the selected ids back out of both adapters without the "all" rows,
 * then saves a new Permission to the preference and returns it in a bundle.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.adapter.VisibilityAdapter;
import com.brivaza.seller.business.fast_upload.api.FastUploadApi;
import com.brivaza.seller.model.goods.CustomerLevelAndTags;
import com.brivaza.seller.model.goods.CustomerLevelAndTags.Levels;
import com.brivaza.seller.model.goods.CustomerLevelAndTags.Tags;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadFastArgs.Permission;
import com.brivaza.seller.model.goods.UploadGoodsPreference;
import com.brivaza.sellerbuyer.ui.activity.view.MyListView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 客户可见设置的activity
 */
public class CustomerVisibleSettingActivity extends MineBaseActvity {

    /**
     * Set to this in onCreate and used as the context for the preference.
     */
    CustomerVisibleSettingActivity activity;
    /**
     * 发布商品的预存数据缓存信息
     */
    private UploadGoodsPreference preference;
    private MyListView levelListView;
    private MyListView tagListView;
    /**
     * 等级和标签适配器
     */
    private VisibilityAdapter<Levels>          levelAdapter;
    private VisibilityAdapter<Tags>            tagAdapter;
    /**
     * 客户能等级的集合
     */
    private ArrayList<CustomerLevelAndTags.Levels>    levels = new ArrayList<CustomerLevelAndTags.Levels>();
    /**
     * 客户能标签的集合
     */
    private ArrayList<CustomerLevelAndTags.Tags>      tags = new ArrayList<CustomerLevelAndTags.Tags>();

    /**
     * Created in setupViews before loadPermissions uses it.
     */
    private FastUploadApi permissionLoader;

    /**
     * 获取客户的可见等级信息
     *
     * @return
     */
    private ArrayList<String> selectedLevelIds() {
        // Returns an empty list while the level adapter has not been built.
        ArrayList<String> ids = new ArrayList<String>();
        if (levelAdapter != null) {
            ArrayList<CustomerLevelAndTags.Levels> levels = levelAdapter.getItems();
            int size = levels.size();
            for (int i = 0; i < size; i++) {
                CustomerLevelAndTags.Levels level = levels.get(i);
                if (level.isSelect()) {
                    ids.add(level.getId());
                }
            }
        }
        // "11115" is the id of the all-customers row that applyLevelPermissions puts at index 0,
        // so it is dropped here and only real level ids are returned; remove takes out one
        // occurrence.
        if (ids.contains("11115")) {
            ids.remove("11115");
        }
        return ids;
    }

    /**
     * Puts the extras straight on the intent; onCreate reads "goods_id" with -1 as the default and
     * treats an empty "from_where" as no origin.
     */
    public static Intent createIntent(int goodsId, String fromWhere,BaseActivity activity) {
        Intent intent = new Intent(activity, CustomerVisibleSettingActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("goods_id", goodsId);
        return intent;
    }


    /**
     * 对客户可见标签进行处理
     *
     * @param tags 标签列表
     * @return
     */
    private Collection<? extends Tags> applyTagPermissions(ArrayList<Tags> tags) {

        // Changes and returns the given list itself, and a null or empty list comes back
        // unchanged. Otherwise an unselected all-tags row with id "11113" is put at index 0, and
        // each tag whose id is in the saved permission is marked selected.
        ArrayList<Tags> result = tags;
        if (tags == null || tags.isEmpty()) {

        } else {
            // 最前面添加全部标签
            tags.add(0, new Tags(getResString(R.string.upload_custome_tags), false, "11113"));

            UploadFastArgs.Permission permission = preference.getPermission();
            if (permission != null) {
                ArrayList<String> allowTags = permission.getTag();
                if (allowTags != null && !allowTags.isEmpty()) {
                    int size = allowTags.size();
                    int selectedCount = 0;
                    for (int i = 0; i < size; i++) {
                        int tagSize = tags.size();
                        for (int j = 0; j < tagSize; j++) {
                            if (tags.get(j).getTag_idl().equals(allowTags.get(i))) {
                                tags.get(j).setIsSelect(true);
                                selectedCount++;
                                // The all row is selected once the match count equals the number
                                // of real tags, which is the list size minus the inserted row.
                                // With three real tags the list holds four entries, so the third
                                // match makes 3 equal 4 minus 1.
                                if (selectedCount == tags.size() - 1) {
                                    tags.get(0).setIsSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;

    }

    /**
     * 添加客户绑定的标签
     * @param data
     */
    void bindTags(CustomerLevelAndTags data) {
        // Does nothing when the data has no tag list, which leaves any earlier adapter in place.
        // Otherwise the field list is cleared and refilled, and a new adapter is created each
        // time.
        if (data.getTags() != null) {
            tags.clear();
            tags.addAll(applyTagPermissions(data.getTags()));
            tagAdapter = new CustomerTagAdapter(this , tags, this);
            tagListView.setAdapter(tagAdapter);
        }

    }

    /**
     * 对客户可见分组的处理
     * @param levels 分组列表
     * @return
     */
    private Collection<? extends Levels> applyLevelPermissions(ArrayList<Levels> levels) {
        // Works like applyTagPermissions but for levels, with "11115" as the id of the inserted
        // all-customers row, which is selected once every real level has matched.
        ArrayList<Levels> result = levels;
        if (levels == null || levels.isEmpty()) {

        } else {
            // 最前面添加全部客户
            levels.add(0, new Levels(getResString(R.string.upload_custome_leveles), false, "11115"));

            UploadFastArgs.Permission permission = preference.getPermission();
            if (permission != null) {
                ArrayList<String> allowLevel = permission.getLevel();
                if (allowLevel != null && !allowLevel.isEmpty()) {
                    int size = allowLevel.size();
                    int selectedCount = 0;
                    for (int i = 0; i < size; i++) {
                        int levelSize = levels.size();
                        for (int j = 0; j < levelSize; j++) {
                            if (levels.get(j).getId().equals(allowLevel.get(i))) {
                                levels.get(j).setIsSelect(true);
                                selectedCount++;
                                if (selectedCount == levels.size() - 1) {
                                    levels.get(0).setIsSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        }


        return result;


    }

    /**
     * 设置客户绑定的分组
     * @param data
     */
    void bindLevels(CustomerLevelAndTags data) {
        // Does nothing without a level list. Otherwise it refills the field list and sets a new
        // CustomerLevelAdapter on the level list view.
        if (data.getLevelses() != null) {
            levels.clear();
            levels.addAll(applyLevelPermissions(data.getLevelses()));
            levelAdapter = new CustomerLevelAdapter(this , levels,this);
            levelListView.setAdapter(levelAdapter);
        }
    }


    /**
     * 加载权限
     */
    final void loadPermissions() {
        // permissionLoader must already exist, so setupViews has to run before this.
        permissionLoader.requestCustomerLevelAndTags(new CustomerTagsCallback(this));

    }


    private void initListViews() {
        levelListView = (MyListView) findViewById(R.id.lv_customer_level);
        tagListView = (MyListView) findViewById(R.id.lv_customer_tag);
        ViewUtil.setup(levelListView);
        ViewUtil.setup(tagListView);
    }


    private void setupViews() {
        // The loader is created first. loadData only sets the retry listener and sends no request.
        permissionLoader = new FastUploadApi(this);
        setContentView(R.layout.activity_customer_visible_setting);
        setPageTitle(R.string.upload_customer_visibility_setting);
        loadData();
        setupFinishButton();
    }

    private void setupFinishButton() {
        TextView finishButton = super.createTitleButton(R.string.upload_fast_finish);
        finishButton.setOnClickListener(new CustomerSettingConfirmListener(this));
        getTitleBar().addRightView(finishButton);
    }


    /**
     * 组装客户可见设置元组
     * 
     * @return
     */
    final Bundle buildPermissionBundle() {
        // is_permission is always "1". all_customer is "1" only when neither tags nor levels are
        // selected, and "0" otherwise; for example, one tag and no levels gives "0". The same
        // Permission goes into the returned bundle under "custome_permission" and into the
        // preference, so one call both returns and saves it.
        Bundle bundle = new Bundle();
        Permission permission = new Permission();
        permission.setIs_permission("1");
        ArrayList<String> selectedTagIds = selectedTagIds();
        ArrayList<String> selectedLevelIds = selectedLevelIds();
        if ((selectedTagIds == null || selectedTagIds.isEmpty())
            && (selectedLevelIds == null || selectedLevelIds.isEmpty()))
        {
            permission.setAll_customer("1");
        } else {
            permission.setAll_customer("0");
        }
        permission.setTag(selectedTagIds);
        permission.setLevel(selectedLevelIds);
        bundle.putSerializable("custome_permission", permission);
        preference.putPermission(permission);
        return bundle;
    }

    private void loadData() {
        // Retries from the state view are handled by CustomerSettingChangeListener.
        stateView.setOnRetryListener(new CustomerSettingChangeListener(this));
    }

    /**
     * 获取客户可见的标签信息
     * @return
     */
    public ArrayList<String> selectedTagIds() {
        // Returns an empty list before the tag adapter exists. The "11113" id of the inserted
        // all-tags row is removed so only real tag ids remain.
        ArrayList<String> ids = new ArrayList<String>();
        if (tagAdapter != null) {
            ArrayList<CustomerLevelAndTags.Tags> tags = tagAdapter.getItems();
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                CustomerLevelAndTags.Tags tag = tags.get(i);
                if (tag.isSelect()) {
                    ids.add(tag.getTag_idl());
                }
            }
        }
        if (ids.contains("11113")) {
            ids.remove("11113");
        }
        return ids;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        String fromWhere = getIntent().getStringExtra("from_where");
        // An empty or missing origin uses the two-argument preference and any other origin the
        // three-argument form; in both cases a missing id becomes -1. The layout and the loader
        // are set up before the list views are looked up and the request is sent.
        if (TextUtils.isEmpty(fromWhere)){
            preference = new UploadGoodsPreference(activity,
                    getIntent().getIntExtra("goods_id",-1));
        } else {
            preference = new UploadGoodsPreference(activity,
                    getIntent().getIntExtra("goods_id", -1), fromWhere);
        }
        setupViews();
        initListViews();
        loadPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        permissionLoader.cancelAll();
    }
}
