/*
 * Part of the stand-in shop server (stubs/server): the goods catalogue (data/goods.json) and the
 * search, category, recommendation, shop gallery and hot-word routes. Other routes classes read
 * the catalogue through the public methods below.
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchRoutes {

    private final Map<String, JSONObject> goods = new LinkedHashMap<String, JSONObject>();
    private final JSONArray categories;
    private final JSONObject seed;

    SearchRoutes(ShopServer server) {
        seed = ShopServer.seed("goods.json");
        categories = seed.getJSONArray("categories");
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            g.put("goods_id", g.getString("id"));
            goods.put(g.getString("id"), g);
        }
        server.route("search", r -> {
            List<JSONObject> found = search(r.get("keywords", ""), r.get("category_id", ""),
                    r.get("brand_id", ""), r.get("sort_by", ""));
            int count = Math.max(1, r.getInt("count", 10));
            int from = Math.max(0, (r.getInt("page", 1) - 1) * count);
            return new JSONArray(new ArrayList<Object>(
                    found.subList(Math.min(from, found.size()), Math.min(from + count, found.size()))));
        });
        server.route("home/categoryinfo", r -> categories);
        server.route("agency/recommend", r -> {
            JSONArray list = seed.getJSONObject("recommend").getJSONArray(r.require("type"));
            if (list == null) throw new ShopServer.Failure("未知类型");
            return list;
        });
        server.route("agency/allposition", r -> {
            try {
                return new JSONArray(new ArrayList<Object>(server.shops.shopsAround(
                        Double.parseDouble(r.require("lat1")), Double.parseDouble(r.require("lng1")),
                        Double.MAX_VALUE)));
            } catch (NumberFormatException e) {
                throw new ShopServer.Failure("坐标无效");
            }
        });
        server.route("agency/hotname", r -> {
            JSONObject data = new JSONObject();
            data.put("hot_name", seed.getJSONArray("hot_name"));
            return data;
        });
    }

    /** The goods with this id, or null. */
    public JSONObject goods(String id) {
        return id == null ? null : goods.get(id);
    }

    /** Adds a goods to the catalogue (a test's own setup). */
    public void add(JSONObject g) {
        goods.put(g.getString("id"), g);
    }

    /** Every goods of the catalogue, in catalogue order. */
    public List<JSONObject> allGoods() {
        return new ArrayList<JSONObject>(goods.values());
    }

    /** True if the goods is in the category or in one of its children ("" matches all). */
    private boolean inCategory(JSONObject g, String categoryId) {
        if (categoryId == null || categoryId.isEmpty() || categoryId.equals(g.getString("category_id"))) {
            return true;
        }
        for (Object o : categories) {
            JSONObject top = (JSONObject) o;
            if (!top.getString("id").equals(categoryId)) continue;
            for (Object c : top.getJSONArray("cat_id")) {
                if (((JSONObject) c).getString("id").equals(g.getString("category_id"))) return true;
            }
        }
        return false;
    }

    /**
     * The goods whose name holds every word of keywords, in the category and brand given (""
     * for any), ordered by sortBy: is_new (new goods first), is_hot (hot goods first, then by
     * sales), price_desc, price_asc; any other value keeps catalogue order.
     */
    public List<JSONObject> search(String keywords, String categoryId, String brandId, String sortBy) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject g : goods.values()) {
            if (!inCategory(g, categoryId)) continue;
            if (!brandId.isEmpty() && !brandId.equals(g.getString("brand_id"))) continue;
            boolean match = true;
            for (String word : keywords.trim().split("\\s+")) {
                if (!g.getString("name").contains(word)) match = false;
            }
            if (match) found.add(g);
        }
        Comparator<JSONObject> order = null;
        if ("is_new".equals(sortBy)) {
            order = Comparator.comparing((JSONObject g) -> -g.getIntValue("is_new"));
        } else if ("is_hot".equals(sortBy)) {
            order = Comparator.comparing((JSONObject g) -> -g.getIntValue("is_hot"))
                    .thenComparing(g -> -g.getIntValue("sales"));
        } else if ("price_desc".equals(sortBy)) {
            order = Comparator.comparing((JSONObject g) -> -g.getDoubleValue("price"));
        } else if ("price_asc".equals(sortBy)) {
            order = Comparator.comparing((JSONObject g) -> g.getDoubleValue("price"));
        }
        if (order != null) found.sort(order);
        return found;
    }
}
