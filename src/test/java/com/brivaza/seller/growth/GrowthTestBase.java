/*
 * Gives the growth-tool tests a signed-in seed seller whose store data is cached as the work table
 * caches it, plus helpers that open screens by class name, tap list items, read text views and
 * attach an uploaded picture to a goods record on the fake server. signInWithStore must run before
 * any screen that relies on the saved store. It writes the power flags into the server state
 * first, so the login and the store fetch already see them. Each UI helper waits for the device to
 * go idle before it returns, so the next step sees a settled screen.
 */
package com.brivaza.seller.growth;

import android.content.Context;
import android.content.Intent;

import com.brivaza.seller.AppTestBase;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.lang.reflect.Method;

/**
 * Signs in the seed seller and keeps the store as the work table does before it starts the growth tools.
 */
abstract class GrowthTestBase extends AppTestBase {

    /**
     * Seed seller id; the power flags and other store fields the tests set are written under this
     * id.
     */
    static final String SELLER = "10001";

    /** Signs in, optionally turns on a tool's power on the server, and loads the store as the work table does. */
    void signInWithStore(String... powers) throws Exception {
        // Each power name becomes a store field set to 1 before sign-in, so the store data loaded
        // below already carries it; with no arguments no field is touched.
        for (String power : powers) {
            server.state().setStoreField(SELLER, power, 1);
        }
        signIn();
        // By name: the work table's classes come into the build only with the parts they hang on.
        Class<?> storeData = Class.forName("com.brivaza.seller.model.openshop.StoreData");
        Method save = Class.forName("com.brivaza.seller.business.shopmanager.cache.ShopPreferences")
                .getMethod("saveStoreData", Context.class, storeData);
        Object api = Class.forName("com.brivaza.seller.business.shopmanager.api.WorkTableApi")
                .getConstructor(Context.class).newInstance(app());
        // Hands whatever getData returns to saveStoreData; a reflective failure is rethrown
        // unchecked because the lambda cannot throw checked exceptions.
        ResponseCallback<Object> keep = result -> {
            try {
                save.invoke(null, app(), result.getData());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
        // The callback is not guaranteed to run inside invoke, so waitIdle gives it time to run
        // and save the store before the method returns.
        api.getClass().getMethod("getStoreData", ResponseCallback.class).invoke(api, keep);
        device.waitIdle();
    }

    /**
     * activity is the part of the class name below com.brivaza.seller.business, for example
     * "lockfans.activity.LockFansTypeActivity".
     */
    void open(String activity) throws Exception {
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business." + activity));
        device.waitIdle();
    }

    /** Taps the row or cell of a list or grid that shows the text, as a finger would. */
    void clickItem(String text) throws Exception {
        android.view.View view = device.find(text);
        // Climbs from the view that shows the text to the direct child of the AdapterView, because
        // getPositionForView and performItemClick need the row itself, not a view nested inside
        // it; the text must therefore sit inside a list or grid.
        while (!(view.getParent() instanceof android.widget.AdapterView)) {
            view = (android.view.View) view.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // Passes the adapter's id for that position, so item click listeners get the same position
        // and id a real tap would give them.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        device.waitIdle();
    }

    String text(String id) {
        android.view.View view = device.find(id);
        // Returns null instead of failing when the view found for the id is not a TextView.
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString() : null;
    }

    /** Gives the goods a picture, uploaded to the server as the seller's app uploads one; returns its URL. */
    String givePicture(String goodsId) throws Exception {
        return givePicture(goodsId, "goods.png");
    }

    String givePicture(String goodsId, String name) throws Exception {
        // The fixed boundary separates one multipart part, named file, that carries the given
        // filename.
        String boundary = "picture";
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.getBaseUrl() + "/upload").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            // The fixed image bytes go between the part header and the closing boundary line.
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        com.google.gson.JsonObject reply;
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(connection.getInputStream(), "UTF-8")) {
            reply = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        }
        // The reply's retval.data is itself a JSON string that holds an array; the url of its
        // first element is taken.
        String url = com.google.gson.JsonParser.parseString(reply.getAsJsonObject("retval").get("data").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        // The goods record is changed in place in the server state, which sets both image and a
        // one-element images array, so later goods requests return the picture.
        com.google.gson.JsonObject goods = server.state().find("goods", "goodsId", goodsId);
        goods.addProperty("image", url);
        com.google.gson.JsonArray images = new com.google.gson.JsonArray();
        images.add(url);
        goods.add("images", images);
        return url;
    }
}
