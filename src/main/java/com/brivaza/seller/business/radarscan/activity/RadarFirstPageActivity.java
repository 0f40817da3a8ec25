/*
 * Lets the user pick radar scan conditions in four checkbox grids (customer type, category, style,
 * region) and hands the result to RadarScanActivity through static fields. onCreate binds views
 * and listeners, then setupPage sets the labels, binds adapters if scanType already holds
 * identities (otherwise it only shows the loading dialog) and requests the condition types from
 * RadarScanApi. A choice is stored as the selected flag on an item of the static scanType, and the
 * static selected* lists carry those flags across page instances; refreshSelection copies them
 * back by id onto freshly bound items. The style grid shows only the styles of checked categories,
 * kept in displayedStyles and padded with nulls to multiples of four. The open button turns the
 * flags into a RadarScanSelect and opens the scan page.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.radarscan.api.RadarScanApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.radarscan.RadarScanSelect;
import com.brivaza.seller.model.radarscan.RadarScanType;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

/**
 * 雷达扫描首页
 */

public class RadarFirstPageActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    private TopBarHelper titleBar = null;
    /**
     * 扫描条件布局
     */
    //客户类型
    private LinearLayout identityLayout;
    //分类
    private LinearLayout typeLayout;
    //风格
    private LinearLayout styleLayout;
    //地区
    private LinearLayout localLayout;

    private TextView identityLabel;
    private TextView typeLabel;
    private TextView styleLabel;
    private TextView localLabel;

    GridView identityGrid;
    GridView typeGrid;
    GridView styleGrid;
    GridView localGrid;

    private TextView openRadarButton;
    /**
     * Set when the scan page is opened from onClick. Cleared only by resetScanConditions.
     */
    public static boolean scanStarted = false;//开始扫描标志
    /**
     * In this class it is only ever set to false: by the open button and by resetScanConditions.
     */
    public static boolean scanRestored = false;//扫描重启标志

    /**
     * Holds the loaded condition lists, and the selected flag on each of its items is the live
     * selection that buildSelectInfo reads; resetScanConditions replaces it, and bindAdapters
     * treats an instance with no identities as not yet loaded.
     */
    static RadarScanType scanType = new RadarScanType();
    /**
     * After refreshSelection these lists hold every loaded item, selected or not, so a choice is
     * marked by the item's isSelected flag rather than by list membership; entries are matched
     * back by nid, by cate_id, or by cate_id plus ls_id.
     */
    public static ArrayList<RadarScanType.Identity> selectedIdentities = new ArrayList<RadarScanType.Identity>();
    public static ArrayList<RadarScanType.Type> selectedTypes = new ArrayList<RadarScanType.Type>();
    public static ArrayList<RadarScanType.Style> selectedStyles = new ArrayList<RadarScanType.Style>();
    public static ArrayList<RadarScanType.Local> selectedLocals = new ArrayList<RadarScanType.Local>();

    /**
     * Built by buildSelectInfo when the open button is pressed and holds only the ids of selected
     * items.
     */
    public static RadarScanSelect scanSelect = null;//扫描条件

    private RadarScanApi dataLoader = null;
    CustomProgressDialog loadingDialog;
    /**
     * While true it stops a category check from adding its styles; it is cleared at the end of
     * every item click.
     */
    private boolean suppressStyleClick = false;
    ArrayList<RadarScanType.Style> displayedStyles = new ArrayList<RadarScanType.Style>();//每次type修改时,将包含option的style加入到displayedStyles中


    /**
     * 重置扫描条件
     */
    public static void resetScanConditions() {
        // Clears both flags and drops the loaded types along with every saved choice, so the next
        // page instance starts with nothing selected.
        scanStarted = false;
        scanRestored = false;
        scanType = new RadarScanType();
        selectedIdentities.clear();
        selectedTypes.clear();
        selectedStyles.clear();
        selectedLocals.clear();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radarscan_firstpage);
        // bindViews must run first, because bindListeners and setupPage use the views it looks up.
        bindViews();
        bindListeners();
        setupPage();

    }

    /**
     * 用null补齐为4的倍数
     */
    private void fillIcon(ArrayList<RadarScanType.Style> styleslist){
        // Example: 6 styles give 4 - 2 = 2 nulls, making size 8; 8 styles give addNum 4, which
        // adds nothing.
        int addNum = 4 - styleslist.size() % 4;
        if(addNum > 0 && addNum < 4){//例如size=0怎么填都没用
            for(int i = 0;i < addNum;i++){
                styleslist.add(null);//拖到最后面
            }
        }
    }

    /**
     * 去掉首尾的null
     */
    private void reduceIcon(ArrayList<RadarScanType.Style> styleslist){
        ArrayList<RadarScanType.Style> styles = new ArrayList<>();
        // Walks back from the end and removes nulls until the first real style, so
        // [A,null,B,null,null] becomes [A,null,B] and padding between groups stays.
        for(int i = styleslist.size() - 1;i >= 0;i--){
            if(styleslist.get(i) == null)
                styleslist.remove(i);
            else
                break;
        }
        // Then drops leading nulls, which remain when the first group's styles were removed;
        // checking the size first stops an all-null list from failing on get(0).
        while (styleslist.size() > 0 && styleslist.get(0) == null){
            styleslist.remove(0);
        }
    }

    /**
     * 非空元素个数
     */
    private int countNonNull(ArrayList<RadarScanType.Style> styleslist){
        // Used instead of size() because padding nulls make a list with no styles look non-empty.
        int size = 0;
        for(int i = 0;i < styleslist.size();i++){
            if(styleslist.get(i) != null)
                size++;
        }
        return size;
    }
    private void bindViews(){
        // The four included layouts reuse the same child ids, so each label and grid is looked up
        // inside its own layout.
        identityLayout = (LinearLayout)findViewById(R.id.incRadarType0);
        typeLayout = (LinearLayout) findViewById(R.id.incRadarType1);
        styleLayout = (LinearLayout)findViewById(R.id.incRadarType2);
        localLayout = (LinearLayout)findViewById(R.id.incRadarType3);

        identityLabel = (TextView)identityLayout.findViewById(R.id.tvConditionType);
        typeLabel = (TextView)typeLayout.findViewById(R.id.tvConditionType);
        styleLabel = (TextView)styleLayout.findViewById(R.id.tvConditionType);
        localLabel = (TextView)localLayout.findViewById(R.id.tvConditionType);

        identityGrid = (GridView)identityLayout.findViewById(R.id.gvCondition);
        typeGrid = (GridView)typeLayout.findViewById(R.id.gvCondition);
        styleGrid = (GridView)styleLayout.findViewById(R.id.gvCondition);
        localGrid = (GridView)localLayout.findViewById(R.id.gvCondition);

        openRadarButton = (TextView)findViewById(R.id.tvOpenRadar);

    }
    private void bindListeners(){
        // All four grids share onItemClick, which tells them apart by comparing parent with these
        // fields.
        identityGrid.setOnItemClickListener(this);
        typeGrid.setOnItemClickListener(this);
        styleGrid.setOnItemClickListener(this);
        localGrid.setOnItemClickListener(this);
        openRadarButton.setOnClickListener(this);
    }
    private void setupPage(){
        titleBar = getTopBarHelper();
        titleBar.setTitle("条件设置");

        identityLabel.setText("客户类型:");
        typeLabel.setText("分类:");
        styleLabel.setText("风格:");
        localLabel.setText("地域:");

        // The dialog is created before bindAdapters, which may show it.
        dataLoader = new RadarScanApi(this);
        loadingDialog = CustomProgressDialog.create(this, "", "数据正在加载中...");
        bindAdapters();
        // The type request is sent even when saved types were just bound; RadarTypeCallback
        // receives this activity.
        dataLoader.getSearchType(new RadarTypeCallback(this));
    }

    private void bindAdapters(){
        // No identities means the types are not loaded: only the dialog shows and the grids get no
        // adapter, so refreshSelection, which casts each getAdapter(), must not run on this path.
        if(scanType == null || scanType.getIdentity() == null || scanType.getIdentity().size() <= 0) {
            loadingDialog.show();
        }
        else {//重新绑定数据，没有则加载
            displayedStyles.clear();
            // The style grid is given displayedStyles itself, so later edits to that list appear
            // after notifyDataSetChanged.
            identityGrid.setAdapter(new RadarIdentityAdapter(this, this, scanType.getIdentity()));
            typeGrid.setAdapter(new ScanTypeAdapter(this, this, scanType.getType()));
            styleGrid.setAdapter(new RadarStyleAdapter(this, this, displayedStyles));
            localGrid.setAdapter(new RadarLocalAdapter(this, this, scanType.getLocal()));
            refreshSelection();//根据选中的条件更新styles list
        }
    }

    /**
     * Needs adapters on all four grids. It restores identity, category and region flags from the
     * saved lists by id, applying only flags that were true in the saved copy, rebuilds
     * displayedStyles from the checked categories, then restores style flags.
     */
    final void refreshSelection() {
        //TODO:写一层父类：checked;

        for(RadarScanType.Identity tmp :selectedIdentities){//identity 不带参数只有 selected
            for(RadarScanType.Identity identity :scanType.getIdentity()){
                if(identity.getNid().equals(tmp.getNid()) && tmp.isSelected()){
                    identity.setSelected(true);
                }
            }
        }
        for(RadarScanType.Type tmp :selectedTypes){//选中分类下的style加入displayedStyles 中
            for(RadarScanType.Type type :scanType.getType()){
                if(type.getCate_id().equals(tmp.getCate_id()) && tmp.isSelected()){
                    type.setSelected(true);
                    selectedStyles.addAll(type.getStyle());
                    displayedStyles.addAll(type.getStyle());//选中的type 其style放到displayedStyles中;displayedStyles初始为空要不然会叠加
                    // Padding after each category makes the next category's styles start at a
                    // multiple of four; for example, 3 styles become 4 entries and the next group
                    // starts at index 4.
                    fillIcon(displayedStyles);
                }
            }
        }
        for(RadarScanType.Local tmp :selectedLocals){
            for(RadarScanType.Local local :scanType.getLocal()){
                if(local.getNid().equals(tmp.getNid()) && tmp.isSelected()){
                    local.setSelected(true);
                }
            }
        }

        for(RadarScanType.Style displayed : selectedStyles){
            for(RadarScanType.Style style : displayedStyles){
                if(displayed == null || style == null){
                    continue;//这里不能直接return否则后面的设置不执行
                }
                // Styles are matched on cate_id and ls_id together.
                if(style.getCate_id().equals(displayed.getCate_id()) && style.getLs_id().equals(displayed.getLs_id()) && displayed.isSelected())
                    style.setSelected(true);
            }
        }

        // The saved lists are then replaced with the full current lists, so the next restore sees
        // every item's current flag; selectedStyles takes displayedStyles, null padding included.
        selectedIdentities.clear();
        selectedIdentities.addAll(scanType.getIdentity());
        selectedTypes.clear();
        selectedTypes.addAll(scanType.getType());
        selectedStyles.clear();
        selectedStyles.addAll(displayedStyles);
        selectedLocals.clear();
        selectedLocals.addAll(scanType.getLocal());
        //如果style列表不空，则显示style选择
        if(displayedStyles.size() > 0){
            styleLayout.setVisibility(View.VISIBLE);
        }else{
            styleLayout.setVisibility(View.GONE);
        }
        //刷新列表数据
        ((RadarIdentityAdapter) identityGrid.getAdapter()).notifyDataSetChanged();
        ((ScanTypeAdapter) typeGrid.getAdapter()).notifyDataSetChanged();
        ((RadarStyleAdapter) styleGrid.getAdapter()).notifyDataSetChanged();
        ((RadarLocalAdapter) localGrid.getAdapter()).notifyDataSetChanged();
    }

//Activity中汇总和对接  选中保存在scanType.Type 中
private RadarScanSelect buildSelectInfo(){
    //保存选中的信息到scanSelect
    RadarScanSelect select = new RadarScanSelect();

    // Collects the ids of checked identities and regions; each checked category adds one ArgType
    // holding its cate_id and the ls_ids of its own checked styles, so a style checked under an
    // unchecked category is left out.
    for(RadarScanType.Identity tmp : scanType.getIdentity()){
        if(tmp.isSelected()){
            select.getInfo().getIdentity().add(tmp.getNid());
        }
    }
    //若一级分类有选中则添加分类ID和属性组至scanSelector中
    for(RadarScanType.Type tmp : scanType.getType()){
        if(tmp.isSelected()){
            RadarScanSelect.ArgType ta = new RadarScanSelect.ArgType();
            ta.setCate_id(tmp.getCate_id());
            for(RadarScanType.Style tmp_style :tmp.getStyle()){
                if(tmp_style.isSelected()){
                    ta.getLs_id().add(tmp_style.getLs_id());
                }
            }
            select.getInfo().getType().add(ta);
        }
    }
    for(RadarScanType.Local tmp : scanType.getLocal()){
        if(tmp.isSelected()){
            select.getInfo().getLocal().add(tmp.getNid());
        }
    }
    return  select;
}


    @Override
    public void onClick(View v) {
        if(v == openRadarButton){
            // The selection leaves through the static scanSelect, and this page finishes instead
            // of staying under the scan page.
            scanSelect = buildSelectInfo();//汇总信息存放在scanSelect
            scanStarted = true;
            scanRestored = false;
            startActivity(new Intent(this,RadarScanActivity.class));
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checkbox is toggled here by hand on each item click; an item view without that
        // CheckBox changes nothing but still clears suppressStyleClick.
        View checkedView = view.findViewById(R.id.fans_type_customer_checkbox);
        if(checkedView instanceof CheckBox){
            CheckBox checkBox = (CheckBox)checkedView;

            //判断逻辑：点击事件导致的选中和非选中
            if(checkBox.isChecked()){
                checkBox.setChecked(false);
                checkBox.setTextColor(getResources().getColor(R.color.black));

                if(parent == typeGrid){
                    // Styles are removed only when all of the category's styles are shown, and
                    // they are unchecked first so they do not come back selected if the category
                    // is checked again.
                    if(displayedStyles.containsAll(scanType.getType().get(position).getStyle())){//已选
                        for(RadarScanType.Style tmp_style :scanType.getType().get(position).getStyle()){
                            tmp_style.setSelected(false);
                        }
                        // removeAll drops every copy of those styles; reduceIcon then trims only
                        // the nulls at either end, so padding between the other groups stays.
                        displayedStyles.removeAll(scanType.getType().get(position).getStyle());
                        reduceIcon(displayedStyles);
                        selectedStyles.removeAll(scanType.getType().get(position).getStyle());
                        reduceIcon(selectedStyles);
                        ((RadarStyleAdapter)styleGrid.getAdapter()).notifyDataSetChanged();
                        //当displayedStyles为空时,Style不显示
                        if(countNonNull(displayedStyles) == 0){
                            styleLayout.setVisibility(View.GONE);
                        }else{
                            styleLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else{//如果checkbox没有被选中
                checkBox.setChecked(true);
                checkBox.setTextColor(getResources().getColor(R.color.white));

                if(parent == typeGrid && !suppressStyleClick){
                    // With no real style shown yet, the style adapter is given displayedStyles
                    // again before the list grows.
                    if(countNonNull(displayedStyles) == 0){//第一次
                        ((RadarStyleAdapter)styleGrid.getAdapter()).setStyles(displayedStyles);
                    }
                    // Both lists are padded first so the new category's styles begin at a multiple
                    // of four; for example, 5 entries become 8 and the new ones start at index 8.
                    fillIcon(selectedStyles);
                    fillIcon(displayedStyles);

                    // The containsAll check keeps a repeated check from adding the same styles
                    // twice.
                    if(!displayedStyles.containsAll(scanType.getType().get(position).getStyle())){
                        selectedStyles.addAll(scanType.getType().get(position).getStyle());
                        displayedStyles.addAll(scanType.getType().get(position).getStyle());
                        ((RadarStyleAdapter)styleGrid.getAdapter()).notifyDataSetChanged();
                        if(countNonNull(displayedStyles) == 0){
                            styleLayout.setVisibility(View.GONE);
                        }else{
                            styleLayout.setVisibility(View.VISIBLE);
                        }

                    }

                }
            }
            // position indexes the list the grid's adapter shows, which for the style grid is
            // displayedStyles with its padding; the new flag is the checkbox state set just above.
            if(parent == identityGrid){
                scanType.getIdentity().get(position).setSelected(checkBox.isChecked());
            }
            else if(parent == typeGrid){
                scanType.getType().get(position).setSelected(checkBox.isChecked());
            }
            else if(parent == styleGrid){
                displayedStyles.get(position).setSelected(checkBox.isChecked());
            }
            else if(parent == localGrid){
                scanType.getLocal().get(position).setSelected(checkBox.isChecked());
            }
        }
        suppressStyleClick = false;
    }
}
