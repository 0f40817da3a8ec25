/*
 * Shared base for the add and edit goods screens. It creates the API clients and a Gson with a
 * goods exclusion strategy, and guards against leaving with unsaved changes. Subclasses set their
 * layout, call initViews to create the GoodsDetailHelper, fill goods, and call saveSnapshot.
 * onBackPressed compares the form's current JSON with that snapshot. checkDataState and loadGrades
 * return cached data at once and start a server request when the cache is empty.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.os.Bundle;
import android.view.WindowManager;

import com.brivaza.seller.AppSession;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.api.GoodsApi;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.model.goods.Goods;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.goodsmanager.helper.GoodsDetailHelper;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public abstract class GoodsDetailActivity extends BaseActivity {

    protected GoodsApi goodsService;
    protected CustomerApi gradeService;
    protected Gson gson;
    protected Goods goods;
    protected String initialGoodsJson;
    protected GoodsDetailHelper goodsHelper;

    /**
     * A negative state means the shop setting has not been loaded yet; if doRequest is set, it is
     * fetched and retryTask is handed to the callback. The cached state is returned either way.
     */
    public final int checkDataState(final boolean doRequest, final Runnable retryTask) {
        int dataState = BankCardManager.getState(this);
        if (dataState < 0 && doRequest) {
            goodsService.loadShopSetting(new ShopSettingCallback(this, retryTask));
        }
        return dataState;
    }

    /**
     * Returns the grades stored locally for the current user right away, which may be null or
     * empty; only then, and only if doRequest is set, are they requested from the server.
     */
    public final List<Grade> loadGrades(final boolean doRequest, final Runnable retryTask) {
        List<Grade> grades = CustomerDao.getGrades(AppSession.getInstance().getUser().getUid());
        if ((grades == null || grades.isEmpty()) && doRequest) {
            gradeService.loadGrades(new GradeListCallback(this, retryTask));
        }
        return grades;
    }

    protected void initViews() {
        goodsHelper = new GoodsDetailHelper(this);
    }

    /**
     * Uses the same gson as onBackPressed, so fields left out by the exclusion strategy never
     * count as changes.
     */
    protected final void saveSnapshot() {
        initialGoodsJson = gson.toJson(goods);
    }

    @Override
    public void onBackPressed() {
        if (goods == null) {
            finish();
        } else {
            // The form is read back into goods and serialized. If it matches the snapshot the
            // screen closes; otherwise a confirm dialog asks first. If no snapshot was taken, it
            // never matches.
            Goods currentGoods = goodsHelper.readGoods(goods);
            String currentGoodsJson = gson.toJson(currentGoods);
            if (currentGoodsJson.equals(initialGoodsJson)) {
                finish();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("");
                dialog.setMessage("");
                dialog.setConfirmText("");
                dialog.setCancelText("");
                dialog.setOnConfirmListener(new OnConfirmListener(this));
                dialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        goodsService = new GoodsApi(this);
        gradeService = new CustomerApi(this);
        // The exclusion strategy is applied to serialization only.
        gson = new GsonBuilder()
            .addSerializationExclusionStrategy(new GoodsExclusionStrategy(this))
            .create();
    }
}
