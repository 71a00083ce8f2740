/*
 * Part of the stand-in shop server (stubs/server): regions, each user's addresses and each
 * user's collected goods (seeded from data/address.json). Other routes classes read the
 * collection state through isCollected / recId and an address through address().
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddressRoutes {

    private final ShopServer server;
    /** Regions by id; each has id, parent_id and name. */
    private final Map<String, JSONObject> regions = new LinkedHashMap<String, JSONObject>();
    /** Addresses and collections (rec_id, goods_id; newest first) by uid. */
    private final Map<String, List<JSONObject>> addresses = new HashMap<String, List<JSONObject>>();
    private final Map<String, List<JSONObject>> collections = new HashMap<String, List<JSONObject>>();
    private int nextAddressId = 1;
    private int nextRecId = 1;

    AddressRoutes(ShopServer server) {
        this.server = server;
        JSONObject seed = ShopServer.seed("address.json");
        for (Object o : seed.getJSONArray("regions")) {
            JSONObject region = (JSONObject) o;
            regions.put(region.getString("id"), region);
        }
        JSONObject seeded = seed.getJSONObject("addresses");
        for (String name : seeded.keySet()) {
            for (Object o : seeded.getJSONArray(name)) {
                JSONObject a = (JSONObject) o;
                a.put("id", String.valueOf(nextAddressId++));
                addressesOf(uidOf(name)).add(a);
            }
        }
        seeded = seed.getJSONObject("collections");
        for (String name : seeded.keySet()) {
            for (Object goodsId : seeded.getJSONArray(name)) collect(uidOf(name), (String) goodsId);
        }

        server.route("region", r -> {
            JSONArray data = new JSONArray();
            String parent = r.get("parent_id", "0");
            for (JSONObject region : regions.values()) {
                if (parent.equals(region.getString("parent_id"))) data.add(region);
            }
            return data;
        });
        server.route("address/list", r -> {
            List<JSONObject> list = new ArrayList<JSONObject>(addressesOf(r.user().getString("uid")));
            if ("default".equals(r.get("type"))) {
                list.sort((a, b) -> a.getString("default_address").compareTo(b.getString("default_address")));
            }
            JSONArray data = new JSONArray();
            for (JSONObject a : list) data.add(withNames(a));
            return data;
        });
        server.route("address/info", r -> withNames(find(r)));
        server.route("address/add", r -> {
            JSONObject a = new JSONObject(true);
            a.put("id", String.valueOf(nextAddressId++));
            fill(a, r);
            addressesOf(r.user().getString("uid")).add(a);
            return null;
        });
        server.route("address/update", r -> {
            fill(find(r), r);
            return null;
        });
        server.route("address/delete", r -> {
            addressesOf(r.user().getString("uid")).remove(find(r));
            return null;
        });
        server.route("user/collect/list", r -> {
            List<JSONObject> list = collectionsOf(r.user().getString("uid"));
            int count = Math.max(1, r.getInt("count", 10));
            int from = Math.max(0, (r.getInt("page", 1) - 1) * count);
            JSONArray data = new JSONArray();
            for (JSONObject c : list.subList(Math.min(from, list.size()), Math.min(from + count, list.size()))) {
                JSONObject goods = server.search.goods(c.getString("goods_id"));
                JSONObject item = new JSONObject(true);
                item.put("rec_id", c.getString("rec_id"));
                item.put("goods_id", c.getString("goods_id"));
                item.put("name", goods.getString("name"));
                item.put("shop_price", goods.getString("shop_price"));
                item.put("img", goods.getJSONObject("img"));
                data.add(item);
            }
            return data;
        });
        server.route("user/collect/create", r -> {
            String uid = r.user().getString("uid");
            String goodsId = r.require("goods_id");
            if (server.search.goods(goodsId) == null) throw new ShopServer.Failure("商品不存在");
            JSONObject data = new JSONObject(true);
            data.put("rec_id", collect(uid, goodsId));
            return data;
        });
        server.route("user/collect/delete", r -> {
            String recId = r.require("rec_id");
            if (!collectionsOf(r.user().getString("uid")).removeIf(c -> recId.equals(c.getString("rec_id")))) {
                throw new ShopServer.Failure("收藏不存在");
            }
            return null;
        });
    }

    /** Whether the user has collected this goods. */
    public boolean isCollected(String uid, String goodsId) {
        return recId(uid, goodsId) != null;
    }

    /** The rec_id of the user's collection record for this goods, or null. */
    public String recId(String uid, String goodsId) {
        for (JSONObject c : collectionsOf(uid)) {
            if (c.getString("goods_id").equals(goodsId)) return c.getString("rec_id");
        }
        return null;
    }

    /** Collects the goods for the user (once) and returns the record's rec_id. */
    public String collect(String uid, String goodsId) {
        String recId = recId(uid, goodsId);
        if (recId != null) return recId;
        JSONObject c = new JSONObject(true);
        c.put("rec_id", String.valueOf(nextRecId++));
        c.put("goods_id", goodsId);
        collectionsOf(uid).add(0, c);
        return c.getString("rec_id");
    }

    /** The user's address with this id, region names included, or null. */
    public JSONObject address(String uid, String addressId) {
        for (JSONObject a : addressesOf(uid)) {
            if (a.getString("id").equals(addressId)) return withNames(a);
        }
        return null;
    }

    private JSONObject find(ShopServer.Request r) throws ShopServer.Failure {
        String uid = r.user().getString("uid");
        String id = r.require("address_id");
        for (JSONObject a : addressesOf(uid)) {
            if (a.getString("id").equals(id)) return a;
        }
        throw new ShopServer.Failure("地址不存在");
    }

    /** Sets the address from an add/update call; the request names the consignee "name". */
    private void fill(JSONObject a, ShopServer.Request r) throws ShopServer.Failure {
        String uid = r.user().getString("uid");
        String[] chain = {r.get("country"), r.get("province"), r.get("city"), r.get("district")};
        String parent = "0";
        for (String id : chain) {
            JSONObject region = regions.get(id);
            if (region == null || !parent.equals(region.getString("parent_id"))) {
                throw new ShopServer.Failure("请选择正确的地区");
            }
            parent = id;
        }
        String isDefault = "0".equals(r.get("default_address")) ? "0" : "1";
        JSONObject values = new JSONObject();
        values.put("consignee", r.require("name"));
        values.put("tel", r.require("tel"));
        values.put("address", r.require("address"));
        values.put("zipcode", r.get("zipcode", ""));
        values.put("country", chain[0]);
        values.put("province", chain[1]);
        values.put("city", chain[2]);
        values.put("district", chain[3]);
        values.put("default_address", isDefault);
        if ("0".equals(isDefault)) {
            for (JSONObject other : addressesOf(uid)) other.put("default_address", "1");
        }
        a.putAll(values);
    }

    private JSONObject withNames(JSONObject a) {
        JSONObject out = new JSONObject(true);
        out.putAll(a);
        for (String level : new String[] {"country", "province", "city", "district"}) {
            out.put(level + "_name", regions.get(a.getString(level)).getString("name"));
        }
        return out;
    }

    private List<JSONObject> addressesOf(String uid) {
        return addresses.computeIfAbsent(uid, k -> new ArrayList<JSONObject>());
    }

    private List<JSONObject> collectionsOf(String uid) {
        return collections.computeIfAbsent(uid, k -> new ArrayList<JSONObject>());
    }

    private String uidOf(String name) {
        return server.account.users.get(name).getString("uid");
    }
}
