/*
 * Lets the seller choose tags for one customer: every tag of the seller is shown in one flow
 * layout, the chosen ones in another, and saving sends the chosen tag ids for customerId through
 * setBelongTags. Tags come from the local store first; only when it has none are they fetched
 * through SelectTagLoadCallback, which calls onTagsLoaded. The intent's "taglist" is matched
 * against allTags with equals, and matching tags get their selected flag and are copied into
 * selectedTags. Because both lists hold the same UserTag objects, each change updates the flag and
 * notifies both adapters. Tags picked in the search screen come back through onActivityResult.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.seller.common.view.TagSelectionListener;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

@PageAnalytics
public class SelectTagActivity extends BaseActivity implements View.OnClickListener {

    private CustomerRequests customerApi = null; // 客户管理api
    List<UserTag> allTags = null;// 库里所有标签
    List<UserTag> selectedTags = null;

    TagFlowLayout selectedTagLayout = null;
    TagFlowLayout allTagLayout = null;
    LoadingView2 pageLayout = null;

    private int customerId;
    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    private final int tagRequestCode = 9477;

    SelectedTagAdapter selectedTagAdapter = null;
    AllTagAdapter allTagAdapter = null;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new PageLayoutBuilder(this).build();
        setContentView(pageLayout.createContentView(R.layout.activity_select_tag));
        customerApi = new CustomerRequests(this);
        initViews();
        initTopBar();
        allTags = new ArrayList<UserTag>();
        selectedTags = new ArrayList<UserTag>();
        // 获取全部客户标签
        List<UserTag> tmpTags = SellerDao.getTagsByUser(UserSession.getInstance().getUser().getUid());
        if (tmpTags != null) {
            allTags.addAll(tmpTags);
        }
        Intent intent = getIntent();
        // Falls back to 0 when the intent carries no "mCustomerId".
        customerId = getIntent().getIntExtra("mCustomerId", 0);
        List<UserTag> preTags = (List<UserTag>) intent.getSerializableExtra("taglist");
        // Only tags already present in allTags here, that is those from the local store, can be
        // marked as preselected; with an empty store, onTagsLoaded marks them.
        if (preTags != null)
            markSelectedTags(preTags);
        // An empty local store triggers the server load and the content is shown when it replies;
        // otherwise the content is shown at once.
        if (allTags.isEmpty()) {
            loadTags();
        } else {
            pageLayout.showContent();
        }

        // Each adapter wraps the activity's own list, so later in-place changes only need
        // notifyDataChanged.
        allTagAdapter = new AllTagAdapter(this, allTags);
        allTagLayout.setTagAdapter(allTagAdapter);

        selectedTagAdapter = new SelectedTagAdapter(this, selectedTags);
        selectedTagLayout.setTagAdapter(selectedTagAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        customerApi.cancelAll();
    }

    private void initViews() {
        findViewById(R.id.select_tag_search_layout).setOnClickListener(this);
        selectedTagLayout = (TagFlowLayout) findViewById(R.id.select_tag_selected_layout);
        selectedTagLayout.setSelectable(true);
        allTagLayout = (TagFlowLayout) findViewById(R.id.select_tag_all_layout);
        allTagLayout.setOnTagSelectionChangedListener(tagSelectListener);
        allTagLayout.setSelectable(true);
        allTagLayout.setMultiSelect(true);
    }

    private void initTopBar() {
        TopBarHelper topbar = getTopBarHelper();
        topbar.setTitle("标签选择");
        View view = View.inflate(this, R.layout.topbar_right_textview, null);
        TextView rightTextView = (TextView) view.findViewById(R.id.topbar_right_textview);
        rightTextView.setOnClickListener(this);
        rightTextView.setText("保存");
        topbar.setRightView(view);
    }

    private void loadTags() {
        customerApi.getSellerTags(new SelectTagLoadCallback(this));
    }

    /**
     * 标签加载完成
     * 
     * @param tags
     *            加载到的标签
     */
    void onTagsLoaded(List<UserTag> tags) {
        // A null result leaves the page as it is; an empty one only shows the toast.
        if (tags != null) {
            pageLayout.showContent();
            if (tags.size() == 0) {
                showLongToast("您还没有标签喔,请添加后再试试吧!!");
            } else {
                allTags.addAll(tags);
                // The customer's own tags are marked now that the tags they match are here.
                List<UserTag> preTags = (List<UserTag>) getIntent().getSerializableExtra("taglist");
                if (preTags != null)
                    markSelectedTags(preTags);
                selectedTagAdapter.notifyDataChanged();
                allTagAdapter.notifyDataChanged();
            }
        }
    }

    private void markSelectedTags(List<UserTag> preLists) {
        // Walks allTags in order, so selected tags keep allTags order: allTags [A, B, C] with
        // preLists [C, A] gives selectedTags [A, C]. The contains check keeps a second call from
        // adding duplicates.
        int tagA = preLists.size();
        int tagB = allTags.size();

        for (int i = 0; i < tagB; i++) {
            for (int j = 0; j < tagA; j++) {
                if (allTags.get(i).equals(preLists.get(j))) {
                    if (!selectedTags.contains(allTags.get(i)))
                        selectedTags.add(allTags.get(i));
                    allTags.get(i).setSelected(true);
                }
            }
        }
    }

    /**
     * 保存修改结果
     * 
     * @param updatedTags
     *            更新后的标签
     */
    private void saveSelectedTags(final List<UserTag> updatedTags) {
        // Tag ids are sent as strings; the callback also receives the list itself.
        int size = updatedTags.size();
        ArrayList<String> tagIds = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            tagIds.add(String.valueOf(updatedTags.get(i).getTagId()));   
        } 
        System.out.println(tagIds);
        customerApi.setBelongTags(new SelectTagSubmitCallback(this,updatedTags), customerId, tagIds);
    }

    Handler handler = new SelectTagHandler(this);

    public TagSelectionListener tagSelectListener = new TagSelectionListener() {

        // A tap on an unchosen tag adds it; a tap that unselects a chosen tag removes it through removeSelectedTag.
        @Override
        public void onTagSelected(TagFlowLayout layout, View parent, int position, boolean isSelected) {
            // The position indexes allTags, the list the layout's adapter shows.
            UserTag userTag = allTags.get(position);
            if (!selectedTags.contains(userTag)) {
                userTag.setSelected(true);
                selectedTags.add(userTag);

                // 更新数据
                selectedTagAdapter.notifyDataChanged();
                allTagAdapter.notifyDataChanged();
            } else if (!isSelected) {
                removeSelectedTag(selectedTags.indexOf(userTag));
            }
        }
    };

    /**
     * 移除已选择的标签
     * 
     * @param index
     *            已选标签的位置
     */
    void removeSelectedTag(int index) {
        // The index comes from indexOf on selectedTags, so the tag must be there. Every equal tag
        // in allTags has its flag cleared, not just the first.
        UserTag removeTag = selectedTags.get(index);
        if (removeTag != null) {
            selectedTags.remove(removeTag);
            selectedTagAdapter.notifyDataChanged();

            // 设置已选变量都为false
            int size = allTags.size();
            for (int i = 0; i < size; i++) {
                UserTag userTag = allTags.get(i);
                if (userTag.equals(removeTag)) {
                    // 同时修改是否选择状态
                    allTags.get(i).setSelected(false);
                    allTagAdapter.notifyDataChanged();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case tagRequestCode:
                String type = data.getStringExtra("type");
                UserTag oneTag = (UserTag) data.getSerializableExtra("obj_usertag");
                oneTag.setSelected(true);
                // For type "1" the returned tag is marked in selectedTags, or added if it is not
                // there, and the first equal tag in allTags is flagged; any other type appends the
                // tag to both lists.
                if (type.equals("1")) {
                    if (selectedTags.contains(oneTag)) {
                        // 已包含一条数据，选择状态为选中
                        int size = selectedTags.size();
                        for (int k = 0; k < size; k++) {
                            UserTag tag = selectedTags.get(k);
                            if (tag.equals(oneTag)) {
                                selectedTags.get(k).setSelected(true);
                                break;
                            }
                        }
                    } else {
                        // 选中列表添加标签数据
                        selectedTags.add(oneTag);
                    }
                    int size = allTags.size();
                    for (int k = 0; k < size; k++) {
                        UserTag tag = allTags.get(k);
                        if (tag.equals(oneTag)) {
                            allTags.get(k).setSelected(true);
                            break;
                        }
                    }
                } else {
                    selectedTags.add(oneTag);
                    allTags.add(oneTag);
                }
                // 更新数据
                selectedTagAdapter.notifyDataChanged();
                allTagAdapter.notifyDataChanged();
                break;

            default:
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.select_tag_search_layout:
            startActivityForResult(new Intent(this, SearchOrAddUserTagActivity.class), tagRequestCode);
            break;

        case R.id.topbar_right_textview:
            saveSelectedTags(selectedTags);
            break;

        default:
            break;
        }
    }
}
