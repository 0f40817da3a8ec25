/*
 * Drives a chain of wheel dialogs that fill one ShopAddress: province, then city and county, then
 * market, then floor. Provinces are loaded once in the constructor; cities and counties are
 * fetched by parent id and cached in fields. Each picker falls back to the previous step while its
 * parent id is still 0 or empty, so calling showFloorPicker on a blank address walks back to the
 * province wheel. Markets and floors come through ShopManagerApi, so when setDataSource was never
 * called and nothing is cached, showMarketPicker and showFloorPicker do nothing. Dialogs are built
 * once and reused, with listener objects that hold this picker.
 */
package com.brivaza.seller.common.helper;

import android.text.TextUtils;
import android.widget.TextView;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.AreaSelectDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.DoubleWheelDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.openshop.FloorLocation;
import com.brivaza.seller.model.openshop.MarketLocation;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择器：省、市区、详细地址、市场和楼层，数据来自本地地区数据库（市场和楼层来自服务器）
 * <p>选择结果写入绑定的 ShopAddress（selection），变化时回调 RegionSelectCallback。</p>
 */
public class RegionPicker {

    final BaseActivity host;
    final RegionSelectCallback callback;
    /** 当前选择 */
    ShopAddress selection;

    ArrayList<RegionLocation> provinces;
    /**
     * Cities of selection's province and counties of its city; null means not loaded yet, and
     * getCities and getCounties fill them on first use.
     */
    ArrayList<RegionLocation> cities;
    ArrayList<RegionLocation> counties;
    /**
     * Markets and floors stay null until something assigns them; once non-null, the pickers show
     * the cached list again without asking the server.
     */
    ArrayList<MarketLocation> markets;
    ArrayList<FloorLocation> floors;

    /**
     * Each dialog is built on first use and then reused, so only its items and current index are
     * refreshed on each show.
     */
    SingleWheelDialog2<RegionLocation> provinceDialog;
    SingleWheelDialog2<RegionLocation> cityDialog;
    DoubleWheelDialog<RegionLocation, RegionLocation> cityCountyDialog;
    AreaSelectDialog<RegionLocation, RegionLocation, RegionLocation> areaDialog;
    SingleWheelDialog2<MarketLocation> marketDialog;
    SingleWheelDialog2<FloorLocation> floorDialog;
    CustomProgressDialog loadingDialog;

    /** 市场列表是否追加"其它市场" */
    boolean includeOtherMarket;
    private ShopManagerApi shopManager;

    public RegionPicker(BaseActivity host, RegionSelectCallback callback) {
        this.host = host;
        this.callback = callback;
        this.selection = new ShopAddress();
        this.provinces = RegionLocation.getInlandProvinces();
    }

    /** 市场和楼层的数据来源 */
    public void setDataSource(ShopManagerApi shopManager, CustomProgressDialog loadingDialog) {
        this.shopManager = shopManager;
        this.loadingDialog = loadingDialog;
    }

    /** 市场列表中是否可选"其它市场" */
    public void setSelectMarket(boolean includeOtherMarket) {
        this.includeOtherMarket = includeOtherMarket;
    }

    /**
     * 绑定地址，并在两个视图中显示其省份和城市（区县）名称；视图可为 null
     */
    public void bindAddress(ShopAddress address, TextView provinceView, TextView cityView) {
        // Dropping the cached cities and counties makes the lookups below fetch them again for the
        // new address's province and city.
        selection = address != null ? address : new ShopAddress();
        cities = null;
        counties = null;
        // A province id that is not found leaves both views untouched, even when the city id would
        // match.
        RegionLocation province = findProvince(selection.getProvinceId());
        if (provinceView != null && province != null) {
            provinceView.setText(province.getRegionName());
        }
        if (cityView != null && province != null) {
            // The city and county lookups load their lists from selection on demand; the text is
            // the province, a space and the city, then a space and the county, stopping at the
            // first level not found.
            RegionLocation city = findCity(selection.getCityId());
            String text = province.getRegionName();
            if (city != null) {
                text = text + " " + city.getRegionName();
                RegionLocation county = findCounty(selection.getCountyId());
                if (county != null) {
                    text = text + " " + county.getRegionName();
                }
            }
            cityView.setText(text);
        }
    }

    public RegionLocation findProvince(int provinceId) {
        return RegionLocation.searchRegion(provinces, provinceId);
    }

    public RegionLocation findCity(int cityId) {
        // Searches the cities of selection's province, loaded on the first call and then served
        // from the cities field.
        return RegionLocation.searchRegion(getCities(), cityId);
    }

    public RegionLocation findCounty(int countyId) {
        return RegionLocation.searchRegion(getCounties(), countyId);
    }

    private ArrayList<RegionLocation> getCities() {
        if (cities == null) {
            cities = RegionLocation.getSubRegion(selection.getProvinceId());
        }
        return cities;
    }

    private ArrayList<RegionLocation> getCounties() {
        if (counties == null) {
            counties = RegionLocation.getSubRegion(selection.getCityId());
        }
        return counties;
    }

    private static int indexOf(List<RegionLocation> list, int regionId) {
        // Maps a missing id to row 0 so a wheel always opens on a valid row; a result of -1
        // becomes 0.
        int index = RegionLocation.searchRegionIndex(list, regionId);
        return index < 0 ? 0 : index;
    }

    private static int indexOfName(List<RegionLocation> list, String name) {
        // Prefix match in both directions, so a name "ABC" finds a stored "AB" and "AB" finds
        // "ABC"; the first match wins, and an empty name or no match gives 0.
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < list.size(); i++) {
                String regionName = list.get(i).getRegionName();
                if (!TextUtils.isEmpty(regionName) && (name.startsWith(regionName) || regionName.startsWith(name))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** 选择省份 */
    public void showProvincePicker() {
        // An empty province list shows no dialog, which also ends the fallbacks from the later
        // pickers here.
        if (provinces.isEmpty()) {
            return;
        }
        if (provinceDialog == null) {
            provinceDialog = new SingleWheelDialog2<RegionLocation>(host);
            // Items are set only at creation, since the province list is not reassigned after the
            // constructor.
            provinceDialog.setItems(provinces).setCallback(new ProvinceSelectListener(this));
        }
        provinceDialog.setCurrentItem(indexOf(provinces, selection.getProvinceId()));
        provinceDialog.show();
    }

    /** 选择城市和区县（须先选省份） */
    public void showCityPicker() {
        // Province id 0 means no province is chosen yet, so the province wheel is shown instead.
        if (selection.getProvinceId() == 0) {
            showProvincePicker();
            return;
        }
        getCities();
        // A blank RegionLocation gives the wheel a row so that cities.get(cityIndex) cannot fail;
        // the blank entry stays in the cached list.
        if (cities.isEmpty()) {
            cities.add(new RegionLocation());
        }
        int cityIndex = indexOf(cities, selection.getCityId());
        // Counties are loaded for the city the first wheel will actually show, not from
        // selection's city id, so an unknown city id still pairs row 0 with its own counties.
        counties = RegionLocation.getSubRegion(cities.get(cityIndex).getRegionId());
        if (counties.isEmpty()) {
            counties.add(new RegionLocation());
        }
        if (cityCountyDialog == null) {
            cityCountyDialog = new DoubleWheelDialog<RegionLocation, RegionLocation>(host);
            cityCountyDialog.setListener(new CitySelectListener(this));
        }
        cityCountyDialog.setItems1(cities).setItems2(counties)
                .setCurrentIndex1(cityIndex)
                .setCurrentIndex2(indexOf(counties, selection.getCountyId()));
        // getWheel1 is null until the dialog's first show builds its views, so this records
        // whether the scroll listener was already added; adding it only after that first show
        // keeps one listener per dialog.
        boolean created = cityCountyDialog.getWheel1() != null;
        cityCountyDialog.show();
        if (!created) {
            cityCountyDialog.getWheel1().addScrollingListener(new CityWheelScrollListener(this));
        }
    }

    /** 只选择城市（须先选省份） */
    public void showCityDialog() {
        if (selection.getProvinceId() == 0) {
            showProvincePicker();
            return;
        }
        getCities();
        // Unlike showCityPicker, an empty city list shows nothing here.
        if (cities.isEmpty()) {
            return;
        }
        if (cityDialog == null) {
            cityDialog = new SingleWheelDialog2<RegionLocation>(host);
            cityDialog.setCallback(new CityOnlySelectListener(this));
        }
        cityDialog.setItems(cities).setCurrentItem(indexOf(cities, selection.getCityId()));
        cityDialog.show();
    }

    /**
     * 一次选择省、市、区县和详细地址，按名称预选（如定位得到的地址）
     */
    public void showPicker(String provinceName, String cityName, String countyName) {
        if (provinces.isEmpty()) {
            return;
        }
        // Names are resolved top-down because each lower list is loaded from the row actually
        // chosen above it; an empty or unmatched name at any level selects row 0.
        int provinceIndex = indexOfName(provinces, provinceName);
        cities = RegionLocation.getSubRegion(provinces.get(provinceIndex).getRegionId());
        if (cities.isEmpty()) {
            cities.add(new RegionLocation());
        }
        int cityIndex = indexOfName(cities, cityName);
        counties = RegionLocation.getSubRegion(cities.get(cityIndex).getRegionId());
        if (counties.isEmpty()) {
            counties.add(new RegionLocation());
        }
        int countyIndex = indexOfName(counties, countyName);
        if (areaDialog == null) {
            areaDialog = new AreaSelectDialog<RegionLocation, RegionLocation, RegionLocation>(host);
            areaDialog.setListener(new AddressSelectListener(this));
        }
        areaDialog.setProvinceData(provinces).setCityData(cities).setAreaData(counties)
                .setProvinceCurrentItem(provinceIndex)
                .setCityCurrentItem(cityIndex)
                .setAreaCurrentItem(countyIndex);
        // Same first-show check as in showCityPicker: the province and city wheels exist only
        // after show, and their scroll listeners are attached once.
        boolean created = areaDialog.getProvinceWheel() != null;
        areaDialog.show();
        if (!created) {
            areaDialog.getProvinceWheel().addScrollingListener(new ProvinceWheelScrollListener(this));
            areaDialog.getCityWheel().addScrollingListener(new CountyWheelScrollListener(this));
        }
    }

    private void showLoading() {
        // A loading dialog passed to setDataSource is reused; otherwise one is created on first
        // need.
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(host);
        }
        loadingDialog.show();
    }

    /** 加载所选区县（或城市）的市场并选择 */
    public void showMarketPicker() {
        // The county id wins, and the city id is used when no county is chosen; both 0 sends the
        // user to the city picker first.
        int regionId = selection.getCountyId() != 0 ? selection.getCountyId() : selection.getCityId();
        if (regionId == 0) {
            showCityPicker();
            return;
        }
        // Cached markets are shown at once; otherwise a request is made only when a data source
        // exists, and MarketListCallback receives the reply.
        if (markets != null) {
            showMarketDialog();
        } else if (shopManager != null) {
            showLoading();
            shopManager.getMarketLocations(regionId, new MarketListCallback(this));
        }
    }

    void showMarketDialog() {
        if (markets == null || markets.isEmpty()) {
            return;
        }
        if (marketDialog == null) {
            marketDialog = new SingleWheelDialog2<MarketLocation>(host);
            marketDialog.setCallback(new MarketSelectListener(this));
        }
        // Preselects the row whose slid equals the selected market id, falling back to row 0; with
        // duplicate slids the last match wins because the loop does not stop early.
        int index = 0;
        for (int i = 0; i < markets.size(); i++) {
            if (markets.get(i).getSlid().equals(selection.getMarketId())) {
                index = i;
            }
        }
        marketDialog.setItems(markets).setCurrentItem(index);
        marketDialog.show();
    }

    /** 加载所选市场的楼层并选择 */
    public void showFloorPicker() {
        // An empty market id means no market is chosen yet, so the market step runs first.
        if (TextUtils.isEmpty(selection.getMarketId())) {
            showMarketPicker();
            return;
        }
        if (floors != null) {
            showFloorDialog();
        } else if (shopManager != null) {
            showLoading();
            shopManager.getFloorLocations(selection.getMarketId(), new FloorListCallback(this));
        }
    }

    void showFloorDialog() {
        if (floors == null || floors.isEmpty()) {
            return;
        }
        if (floorDialog == null) {
            floorDialog = new SingleWheelDialog2<FloorLocation>(host);
            floorDialog.setCallback(new FloorSelectListener(this));
        }
        // Same preselection as in showMarketDialog, matching slid against the selected floor id.
        int index = 0;
        for (int i = 0; i < floors.size(); i++) {
            if (floors.get(i).getSlid().equals(selection.getFloorId())) {
                index = i;
            }
        }
        floorDialog.setItems(floors).setCurrentItem(index);
        floorDialog.show();
    }
}
