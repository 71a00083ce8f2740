/*
 * Part of the stand-in shop server (stubs/server): the nearby shops (data/shops.json) and the
 * find-tab routes: the shop list with its sort orders, area filter and best-sellers, the shops
 * around a place, a shop's page and the new goods. Shops sell goods of the catalogue
 * (server.search); distances are worked out from the caller's lat1/lng1.
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopRoutes {

    /** agency/around answers the shops within this many km. */
    static final double AROUND_KM = 5;

    private final ShopServer server;
    private final JSONObject regions;
    private final List<JSONObject> shops = new ArrayList<JSONObject>();

    ShopRoutes(ShopServer server) {
        this.server = server;
        JSONObject seed = ShopServer.seed("shops.json");
        regions = seed.getJSONObject("regions");
        for (Object o : seed.getJSONArray("shops")) shops.add((JSONObject) o);

        server.route("agency/position", r -> {
            double lat = number(r.require("lat1")), lng = number(r.require("lng1"));
            String region = r.get("region_name", "");
            String district = r.get("district", "");
            int type = r.getInt("type", 1);
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject shop : shopsAround(lat, lng, Double.MAX_VALUE)) {
                if (!region.isEmpty() && !region.equals(shop.getString("city"))) continue;
                if (!district.isEmpty() && !district.equals(shop.getString("district"))) continue;
                // 4, 5, 6: within 1000, 2000, 3000 m
                if (type >= 4 && type <= 6 && shop.getDoubleValue("distances") > type - 3) continue;
                found.add(shop);
            }
            if (type == 1) {
                // 智能排序: best rated first, nearer first among equals
                found.sort(Comparator.comparing((JSONObject s) -> -s.getDoubleValue("star"))
                        .thenComparing(s -> s.getDoubleValue("distances")));
            } else if (type == 2) {
                found.sort(Comparator.comparing((JSONObject s) -> -s.getIntValue("shipping_sum")));
            }
            int count = Math.max(1, r.getInt("count", 10));
            int from = Math.max(0, (r.getInt("page", 1) - 1) * count);
            JSONObject data = new JSONObject(true);
            data.put("daili", new JSONArray(new ArrayList<Object>(
                    found.subList(Math.min(from, found.size()), Math.min(from + count, found.size())))));
            data.put("sales", bestSellers(found, 6));
            // "all" first, then the districts of the caller's city
            JSONArray address = new JSONArray();
            JSONObject all = new JSONObject(true);
            all.put("id", "");
            all.put("name", "全部区域");
            address.add(all);
            if (regions.containsKey(region)) address.addAll(regions.getJSONArray(region));
            data.put("address", address);
            return data;
        });
        server.route("agency/around", r -> {
            JSONArray points = new JSONArray();
            for (JSONObject shop : shopsAround(number(r.require("lat1")), number(r.require("lng1")), AROUND_KM)) {
                JSONObject point = new JSONObject(true);
                for (String key : new String[]{"user_id", "user_name", "content", "lat", "lng"}) {
                    point.put(key, shop.getString(key));
                }
                points.add(point);
            }
            return points;
        });
        server.route("agency/agencyinfo", r -> {
            JSONObject shop = shop(r.require("shop_id"));
            if (shop == null) throw new ShopServer.Failure("店铺不存在");
            JSONObject daili = new JSONObject(true);
            daili.putAll(shop);
            daili.remove("goods");
            JSONArray yourself = new JSONArray(), allhot = new JSONArray(), newgoods = new JSONArray();
            List<JSONObject> hot = new ArrayList<JSONObject>();
            for (JSONObject g : goodsOf(shop)) {
                yourself.add(product(g, shop));
                if (g.getIntValue("is_hot") == 1) hot.add(g);
                if (g.getIntValue("is_new") == 1) newgoods.add(product(g, shop));
            }
            hot.sort(Comparator.comparing((JSONObject g) -> -g.getIntValue("sales")));
            for (JSONObject g : hot) allhot.add(product(g, shop));
            JSONObject data = new JSONObject(true);
            data.put("daili", daili);
            data.put("yourself", yourself);
            data.put("allhot", allhot);
            data.put("newgoods", newgoods);
            return data;
        });
        server.route("agency/goodsbest", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : server.search.allGoods()) {
                if (g.getIntValue("is_new") == 1) list.add(product(g, null));
            }
            return list;
        });
    }

    /** The shop with this user_id, or null. */
    public JSONObject shop(String id) {
        for (JSONObject shop : shops) {
            if (shop.getString("user_id").equals(id)) return shop;
        }
        return null;
    }

    /**
     * Copies of the shops within maxKm of (lat, lng), nearest first, each with "distances" in km
     * (two decimals).
     */
    public List<JSONObject> shopsAround(double lat, double lng, double maxKm) {
        List<JSONObject> near = new ArrayList<JSONObject>();
        for (JSONObject shop : shops) {
            double km = Math.round(distanceKm(lat, lng, shop.getDoubleValue("lat"),
                    shop.getDoubleValue("lng")) * 100) / 100.0;
            if (km > maxKm) continue;
            JSONObject copy = new JSONObject(true);
            copy.putAll(shop);
            copy.put("distances", km);
            near.add(copy);
        }
        near.sort(Comparator.comparing((JSONObject s) -> s.getDoubleValue("distances")));
        return near;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(String value) throws ShopServer.Failure {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.Failure("坐标无效");
        }
    }

    private List<JSONObject> goodsOf(JSONObject shop) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object id : shop.getJSONArray("goods")) {
            JSONObject g = server.search.goods((String) id);
            if (g != null) list.add(g);
        }
        return list;
    }

    /** The best-selling goods of these shops, most sold first, as the list header shows them. */
    private JSONArray bestSellers(List<JSONObject> of, int max) {
        // each goods once, with the courier of the first (best placed) shop that sells it
        Map<JSONObject, String> courier = new LinkedHashMap<JSONObject, String>();
        for (JSONObject shop : of) {
            for (JSONObject g : goodsOf(shop)) courier.putIfAbsent(g, shop.getString("courier"));
        }
        List<JSONObject> goods = new ArrayList<JSONObject>(courier.keySet());
        goods.sort(Comparator.comparing((JSONObject g) -> -g.getIntValue("sales")));
        JSONArray sales = new JSONArray();
        for (JSONObject g : goods.subList(0, Math.min(max, goods.size()))) {
            JSONObject top = new JSONObject(true);
            top.put("goods_id", g.getString("id"));
            top.put("goods_name", g.getString("name"));
            top.put("original_img", g.getJSONObject("img").getString("url"));
            top.put("counts", "已售" + g.getIntValue("sales"));
            top.put("courier", courier.get(g));
            sales.add(top);
        }
        return sales;
    }

    /** A goods as the shop pages list it; prices are plain numbers, the app adds "￥". */
    private static JSONObject product(JSONObject g, JSONObject shop) {
        JSONObject p = new JSONObject(true);
        p.put("goods_id", g.getString("id"));
        p.put("goods_name", g.getString("name"));
        p.put("original_img", g.getJSONObject("img").getString("url"));
        p.put("give_integral", g.getString("give_integral"));
        p.put("shop_price", String.format("%.2f", g.getDoubleValue("price")));
        p.put("market_price", String.format("%.2f", g.getDoubleValue("market")));
        if (shop != null) p.put("courier", shop.getString("courier"));
        return p;
    }
}
