/*
 * HTTP handlers for a seller's goods, each reading the request through Call and reading or
 * changing the goods, categories, props, colour and size lists kept in call.state. goodsList
 * filters goods by type, category, keyword and isPublic, sorts them by a numeric field and pages
 * the rows built by row. Its category list comes from every item that passes the type filter,
 * whatever the other filters say. dropGoods, onOffShelf and setPermission change the stored goods
 * objects in place. New items from release and addFactoryGoods go through addGoods, which sets id,
 * store, times and zero counters. addFactoryGoods edits an existing item when goods_id is given,
 * and only a new item gets defaults and is stored.
 */
package com.brivaza.server;

import static com.brivaza.server.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Goods handlers: the goods lists, shelf and delete, share data, categories, colours, sizes and
 * properties, fast upload (add or edit) with its permission.
 * A goods item: goodsId, goodsName, goodsNumber, price, cateId, stock, onSale, closed (banned from sale, 1), colors, sizes, ...
 */
class GoodsRoutes {

    static String link(Call call, JsonObject goods) {
        return call.baseUrl + "/goods/" + text(goods, "goodsId") + ".html";
    }

    /** GoodsInfo$GoodsInfoList row. */
    static JsonObject row(Call call, JsonObject goods) {
        String price = text(goods, "price");
        return obj("id", number(goods, "goodsId"), "name", text(goods, "goodsName"), "nameNumber", text(goods, "goodsNumber"),
                "image", text(goods, "image"), "defaultImage", text(goods, "image"), "price", price, "upperPrice", price,
                "goodsPrice", price, "sanpiPrice", price, "nahuoPrice", price, "dabaoPrice", price,
                "goodsNum", text(goods, "goodsNumber"), "store", text(goods, "stock"), "unit", text(goods, "unit"),
                "sales", text(goods, "sales"), "goodsPageviews", text(goods, "pageviews"), "isPublic", text(goods, "isPublic"),
                "closed", String.valueOf(number(goods, "closed")), "copyGoodsLink", link(call, goods),
                "shareContent", text(goods, "goodsName") + " ￥" + price, "shareImage", text(goods, "image"),
                "caetoryId", text(goods, "cateId"), "uid", text(call.account(), "uid"));
    }

    /** type 1: on sale, 2: sold out, 3: off the shelf; filtered by cateId and keyword; sorted by sort/order. */
    static Object goodsList(Call call) throws ApiException {
        int type = call.intParam("type", 0);
        String cateId = call.param("cateId");
        String keyword = call.param("keyword");
        java.util.List<JsonObject> matching = new java.util.ArrayList<JsonObject>();
        JsonArray categories = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<String>();
        for (JsonElement element : mine(call, "goods")) {
            JsonObject goods = element.getAsJsonObject();
            boolean typeOk = type == 1 ? number(goods, "onSale") == 1 : type == 2 ? number(goods, "stock") == 0
                    : type == 3 ? number(goods, "onSale") == 0 : true;
            if (!typeOk) {
                continue;
            }
            if (seen.add(text(goods, "cateId"))) {
                JsonObject category = call.state.find("categories", "cateId", text(goods, "cateId"));
                categories.add(obj("id", number(goods, "cateId"), "name", text(category, "cateName")));
            }
            if ((cateId.length() == 0 || cateId.equals("0") || cateId.equals(text(goods, "cateId")))
                    && (keyword.length() == 0 || text(goods, "goodsName").contains(keyword) || text(goods, "goodsNumber").contains(keyword))
                    && (call.param("isPublic").length() == 0 || call.param("isPublic").equals(text(goods, "isPublic")))) {
                matching.add(goods);
            }
        }
        // the app sorts by lastShowTime (when the goods last went on the shelf), sales or pv
        String sort = call.param("sort").length() == 0 ? "time" : call.param("sort").equals("pv") ? "pageviews" : call.param("sort");
        boolean asc = call.param("order").equalsIgnoreCase("asc");
        matching.sort((a, b) -> {
            int c = Double.compare(decimal(a, sort), decimal(b, sort));
            return asc ? c : -c;
        });
        JsonArray all = new JsonArray();
        for (JsonObject goods : matching) {
            all.add(row(call, goods));
        }
        JsonArray list = page(all, call.intParam("page", 1), call.intParam("pageLimit", 10));
        if (list.size() == 0 && categories.size() == 0) {
            return new JsonArray();
        }
        return obj("goodsInfos", list, "categoryList", categories);
    }

    static JsonObject goods(Call call, String id) throws ApiException {
        return mineById(call, "goods", "goodsId", id);
    }

    /** ShareGoods. */
    static Object shareGoods(Call call) throws ApiException {
        JsonObject goods = goods(call, call.require("goodsId"));
        String price = text(goods, "price");
        JsonArray images = new JsonArray();
        int i = 1;
        for (JsonElement url : goods.has("images") ? goods.getAsJsonArray("images") : new JsonArray()) {
            images.add(obj("imageId", i, "fileId", i++, "imageUrl", url.getAsString(), "thumbNail", url.getAsString(), "surfaceImage", url.getAsString()));
        }
        JsonArray prices = new JsonArray();
        prices.add(obj("priceId", "1", "lowerLimit", 1, "upperLimit", 0, "price", price));
        return obj("goodsId", text(goods, "goodsId"), "goodsName", text(goods, "goodsName"), "goodsNumber", text(goods, "goodsNumber"),
                "defaultImage", text(goods, "image"), "copyGoodsLink", link(call, goods), "ImageLists", images,
                "goodsPrice", prices, "sanpiPrice", price, "nahuoPrice", price, "dabaoPrice", price);
    }

    /** Deletes goods (goodsId: one id or several, comma-separated). */
    static Object dropGoods(Call call) throws ApiException {
        for (String id : call.require("goodsId").split(",")) {
            call.state.list("goods").remove(goods(call, id.trim()));
        }
        return obj("message", "删除成功");
    }

    /** Puts goods on (ifShow 1) or off (0) the shelf; goods without stock can't go on sale. */
    static Object onOffShelf(Call call) throws ApiException {
        int show = call.intParam("ifShow", -1);
        if (show != 0 && show != 1) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "缺少参数 ifShow");
        }
        for (String id : call.require("goodsId").split(",")) {
            JsonObject goods = goods(call, id.trim());
            if (show == 1 && number(goods, "stock") <= 0) {
                throw new ApiException(ServerState.CODE_BAD_PARAM, text(goods, "goodsName") + " 库存不足，不能上架");
            }
            goods.addProperty("onSale", show);
            if (show == 1) {
                goods.addProperty("lastShowTime", now());
            }
        }
        return result(1);
    }

    /** Adds one goods item to the store; returns it. */
    static JsonObject addGoods(Call call, JsonObject goods) throws ApiException {
        JsonObject store = requireStore(call);
        goods.addProperty("goodsId", call.state.newId());
        goods.addProperty("storeId", text(store, "storeId"));
        goods.addProperty("time", now());
        goods.addProperty("lastShowTime", now());
        for (String field : new String[]{"sales", "pageviews"}) {
            goods.addProperty(field, 0);
        }
        call.state.list("goods").add(goods);
        return goods;
    }

    /** QuickOnline release (legacy): name, price, stock, category and images{n} files. */
    static Object release(Call call) throws ApiException {
        JsonObject goods = obj("goodsName", call.require("goodsName"), "goodsNumber", call.param("goodsNumber"),
                "price", call.require("price"), "cateId", call.param("twoCateId").length() > 0 ? call.param("twoCateId") : call.param("firstCateId"),
                "stock", call.intParam("stock", call.intParam("stock[0]", 0)), "unit", call.param("unit"), "weight", call.param("weight"),
                "onSale", 1, "isPublic", "1", "colors", new JsonArray(), "sizes", new JsonArray());
        JsonArray images = new JsonArray();
        for (String field : call.files.keySet()) {
            images.add(keepFile(call, field));
        }
        goods.add("images", images);
        goods.addProperty("image", images.size() == 0 ? "" : images.get(0).getAsString());
        addGoods(call, goods);
        return obj("goodsId", text(goods, "goodsId"), "imageUrl", text(goods, "image"), "shareUrl", link(call, goods),
                "shareContent", text(goods, "goodsName"), "hasLogisticsTpl", ShopRoutes.template(call) == null ? 0 : 1);
    }

    static Object manageCategories(Call call) throws ApiException {
        JsonArray data = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<String>();
        for (JsonElement element : mine(call, "goods")) {
            String cateId = text(element.getAsJsonObject(), "cateId");
            if (seen.add(cateId)) {
                data.add(obj("cate_id", cateId, "cate_name", text(call.state.find("categories", "cateId", cateId), "cateName")));
            }
        }
        return data;
    }

    /** AddGoodsCategoryData: the category tree and the categories the store used last (history). */
    static Object addGoodsCategories(Call call) throws ApiException {
        JsonArray basic = new JsonArray();
        for (JsonElement element : call.state.list("categories")) {
            JsonObject top = element.getAsJsonObject();
            if (text(top, "parentId").equals("0")) {
                JsonArray children = new JsonArray();
                for (JsonElement child : call.state.list("categories")) {
                    if (text(child.getAsJsonObject(), "parentId").equals(text(top, "cateId"))) {
                        children.add(obj("cate_id", text(child.getAsJsonObject(), "cateId"), "cate_name", text(child.getAsJsonObject(), "cateName")));
                    }
                }
                basic.add(obj("cate_id", text(top, "cateId"), "cate_name", text(top, "cateName"), "children", children));
            }
        }
        JsonArray history = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<String>();
        for (JsonElement element : before(mine(call, "goods"), 0, Integer.MAX_VALUE)) {
            JsonObject category = call.state.find("categories", "cateId", text(element.getAsJsonObject(), "cateId"));
            if (category != null && seen.add(text(category, "cateId")) && history.size() < call.intParam("count", 6)) {
                history.add(obj("cate_id", text(category, "cateId"), "parent_id", text(category, "parentId"),
                        "history_cate_name", text(category, "cateName")));
            }
        }
        return obj("basicCategoryData", basic, "history_cate", history);
    }

    /** The category's largest weight; none before a category is chosen (the quick upload screen asks on opening). */
    static Object cateMaxWeight(Call call) throws ApiException {
        JsonObject category = call.state.find("categories", "cateId", call.param("cateId"));
        String weight = text(category, "maxWeight");
        return obj("weight", weight, "is_weight", weight.length() > 0 ? "1" : "0");
    }

    static Object colorsAndSizes(Call call) {
        return obj("default", obj("color", call.state.list("colors").deepCopy(), "size", call.state.list("sizes").deepCopy()));
    }

    /** PropKeyValInfo list of the category. */
    static Object props(Call call) throws ApiException {
        String cateId = call.require("cateId");
        JsonArray data = new JsonArray();
        for (JsonElement element : call.state.list("props")) {
            JsonObject prop = element.getAsJsonObject();
            boolean applies = false;
            for (JsonElement id : prop.getAsJsonArray("cateIds")) {
                applies |= id.getAsString().equals(cateId);
            }
            if (applies) {
                JsonObject copy = prop.deepCopy();
                copy.remove("cateIds");
                copy.add("selectedList", new JsonArray());
                data.add(copy);
            }
        }
        return data;
    }

    static JsonObject permission(JsonObject goods) {
        return goods.has("permission") ? goods.getAsJsonObject("permission").deepCopy()
                : obj("all_customer", "1", "is_permission", "0", "level", new JsonArray(), "tag", new JsonArray());
    }

    /** FactoryGoodEditInfo of one goods item. */
    static Object factoryGoodEditInfo(Call call) throws ApiException {
        JsonObject goods = goods(call, call.require("goodsId"));
        // the price tiers as saved, else the one price; three tiers, as the edit screen shows them
        JsonArray price = goods.has("prices") ? goods.getAsJsonArray("prices").deepCopy() : new JsonArray();
        if (price.size() == 0) {
            price.add(obj("lower_limit", "1", "price", text(goods, "price")));
        }
        while (price.size() < 3) {
            price.add(obj("lower_limit", "", "price", ""));
        }
        JsonArray values = new JsonArray();
        for (JsonElement id : goods.has("valIds") ? goods.getAsJsonArray("valIds") : new JsonArray()) {
            values.add(obj("val_id", id.getAsString(), "val_name", valueName(call, id.getAsString())));
        }
        return obj("goods_id", text(goods, "goodsId"), "cate_id", text(goods, "cateId"),
                "cate_name", text(call.state.find("categories", "cateId", text(goods, "cateId")), "cateName"),
                "goods_name", text(goods, "goodsName"), "goods_number", text(goods, "goodsNumber"), "weight", text(goods, "weight"),
                "imgs", goods.has("images") ? goods.getAsJsonArray("images").deepCopy() : new JsonArray(), "price", price,
                "val_values", values, "selected_color", goods.getAsJsonArray("colors").deepCopy(),
                "selected_size", goods.getAsJsonArray("sizes").deepCopy(), "permission", permission(goods));
    }

    static String valueName(Call call, String valId) {
        for (JsonElement prop : call.state.list("props")) {
            for (JsonElement value : prop.getAsJsonObject().getAsJsonArray("prop_vals")) {
                if (text(value.getAsJsonObject(), "cate_val_id").equals(valId)) {
                    return text(value.getAsJsonObject(), "val_value");
                }
            }
        }
        return "";
    }

    /** The ticked colours or sizes (custom_color/custom_size are the seller's own choices, ticked or not). */
    static JsonArray selected(JsonObject args, String field) {
        return args.has(field) && args.get(field).isJsonArray() ? args.getAsJsonArray(field) : new JsonArray();
    }

    /** Adds (no goods_id) or edits goods from UploadFastArgs (data); returns UploadGoodsResult. */
    static Object addFactoryGoods(Call call) throws ApiException {
        JsonObject args = JsonParser.parseString(call.require("data")).getAsJsonObject();
        if (text(args, "goods_name").length() == 0 || text(args, "cate_id").length() == 0) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "请填写商品名称和类目");
        }
        if (call.state.find("categories", "cateId", text(args, "cate_id")) == null) {
            throw new ApiException(ServerState.CODE_BAD_PARAM, "类目不存在");
        }
        String id = text(args, "goods_id");
        JsonObject goods = id.length() == 0 || id.equals("0") ? new JsonObject() : goods(call, id);
        JsonArray prices = args.has("price") ? args.getAsJsonArray("price") : new JsonArray();
        goods.addProperty("goodsName", text(args, "goods_name"));
        goods.addProperty("goodsNumber", text(args, "goods_number"));
        goods.addProperty("cateId", text(args, "cate_id"));
        goods.addProperty("weight", text(args, "weight"));
        goods.addProperty("price", prices.size() == 0 ? "0" : text(prices.get(0).getAsJsonObject(), "price"));
        goods.add("prices", prices);
        goods.add("images", args.has("imgs") ? args.getAsJsonArray("imgs") : new JsonArray());
        goods.addProperty("image", goods.getAsJsonArray("images").size() == 0 ? "" : goods.getAsJsonArray("images").get(0).getAsString());
        goods.add("colors", selected(args, "selected_color"));
        goods.add("sizes", selected(args, "selected_size"));
        goods.add("valIds", args.has("val_ids") ? args.getAsJsonArray("val_ids") : new JsonArray());
        if (args.has("permission") && args.get("permission").isJsonObject()) {
            goods.add("permission", args.getAsJsonObject("permission"));
        }
        if (!goods.has("goodsId")) {
            goods.addProperty("stock", 0);
            goods.addProperty("onSale", 1);
            goods.addProperty("isPublic", "1");
            goods.addProperty("unit", "件");
            addGoods(call, goods);
        }
        return obj("goods_id", text(goods, "goodsId"), "result", "true", "goods_url", link(call, goods), "goodsImageUrl", text(goods, "image"));
    }

    /** Sets who may see goods: type 0 everybody, else only the levels/tags kept with it. */
    static Object setPermission(Call call) throws ApiException {
        String type = call.require("type");
        for (String id : call.require("goodsIds").replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            JsonObject goods = goods(call, id.trim());
            JsonObject permission = permission(goods);
            permission.addProperty("is_permission", type.equals("0") ? "0" : "1");
            permission.addProperty("all_customer", type.equals("0") ? "1" : "0");
            goods.add("permission", permission);
            goods.addProperty("isPublic", type.equals("0") ? "1" : "0");
        }
        return result(1);
    }

    /** CustomerLevelAndTags of the store. */
    static Object levelsAndTags(Call call) throws ApiException {
        JsonArray levels = new JsonArray();
        for (JsonElement element : mine(call, "grades")) {
            levels.add(obj("level_id", text(element.getAsJsonObject(), "customerLevelId"), "level_name", text(element.getAsJsonObject(), "levelName")));
        }
        JsonArray tags = new JsonArray();
        for (JsonElement element : mine(call, "tags")) {
            tags.add(obj("tag_id", text(element.getAsJsonObject(), "tagId"), "tag_name", text(element.getAsJsonObject(), "tagName")));
        }
        return obj("levels", levels, "tags", tags);
    }
}
