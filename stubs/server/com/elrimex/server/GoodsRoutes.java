/*
 * Part of the stand-in shop server (stubs/server): the detail of one goods (goods), its
 * evaluations (comments) and its description (goods/desc). Base data (name, prices, images,
 * stock, brand) comes from the catalogue in server.search; pictures, specs, who may buy,
 * evaluations and description from data/goods-detail.json (its "default" entry fills what a
 * goods leaves out). The collected state is server.address's.
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsRoutes {

    private final ShopServer server;
    private final JSONObject defaults;
    private final JSONObject details;
    /** Evaluations by goods id, newest first. */
    private final Map<String, List<JSONObject>> comments = new HashMap<String, List<JSONObject>>();

    GoodsRoutes(ShopServer server) {
        this.server = server;
        JSONObject seed = ShopServer.seed("goods-detail.json");
        defaults = seed.getJSONObject("default");
        details = seed.getJSONObject("goods");
        for (String id : details.keySet()) {
            for (Object c : detailOf(id).getJSONArray("comments")) commentsOf(id).add((JSONObject) c);
        }

        server.route("goods", this::detail);
        server.route("comments", r -> {
            String id = r.require("goods_id");
            catalogued(id);
            int page = r.getInt("page", 1);
            int count = r.getInt("count", 10);
            if (r.get("PAGINATION") != null) {
                JSONObject pagination = JSON.parseObject(r.get("PAGINATION"));
                page = pagination.getIntValue("page");
                count = pagination.getIntValue("count");
            }
            count = Math.max(1, count);
            List<JSONObject> list = commentsOf(id);
            int from = Math.min(Math.max(0, (page - 1) * count), list.size());
            JSONObject data = new JSONObject(true);
            data.put("total", list.size());
            data.put("comments", new JSONArray(new ArrayList<Object>(
                    list.subList(from, Math.min(from + count, list.size())))));
            return data;
        });
        server.route("goods/desc", r -> {
            String id = r.require("goods_id");
            JSONObject goods = catalogued(id);
            String desc = detailOf(id).getString("desc");
            return desc != null ? desc : "<h3>" + goods.getString("name") + "</h3>";
        });
    }

    /** Adds an evaluation (content, author, create, images) as the goods' newest. */
    public void addComment(String goodsId, JSONObject comment) {
        commentsOf(goodsId).add(0, comment);
    }

    /** The goods with the user's collected state, when the call carries a valid session. */
    private Object detail(ShopServer.Request r) throws ShopServer.Failure {
        String id = r.require("goods_id");
        JSONObject goods = catalogued(id);
        JSONObject detail = detailOf(id);
        String level = "0";
        String recId = null;
        try {
            JSONObject user = r.user();
            level = user.getString("viplevel") == null ? "0" : user.getString("viplevel");
            recId = server.address.recId(user.getString("uid"), id);
        } catch (ShopServer.Failure notLoggedIn) {
            // Anyone may view a goods; without a session it shows as not collected.
        }
        JSONObject data = new JSONObject(true);
        data.put("goods_name", goods.getString("name"));
        data.put("goods_sn", "ELX" + id);
        data.put("add_time", detail.getString("add_time"));
        data.put("brand_id", goods.getString("brand_id"));
        data.put("shop_price", goods.getString("shop_price"));
        data.put("market_price", goods.getString("market_price"));
        data.put("goods_number", goods.getString("goods_number"));
        data.put("give_integral", goods.getDoubleValue("give_integral"));
        for (String key : new String[] {"is_shipping", "is_goods_type", "is_agent", "specification"}) {
            data.put(key, detail.get(key));
        }
        data.put("img", goods.getJSONObject("img"));
        JSONArray pictures = detail.getJSONArray("pictures");
        if (pictures.isEmpty()) pictures = new JSONArray(Collections.<Object>singletonList(goods.getJSONObject("img")));
        data.put("pictures", pictures);
        JSONObject allow = new JSONObject(true);
        allow.putAll(detail.getJSONObject("user_allow"));
        allow.put("standardlevel", level);
        data.put("user_allow", allow);
        data.put("collected", recId == null ? 0 : 1);
        data.put("rec_id", recId == null ? "0" : recId);
        return data;
    }

    private JSONObject catalogued(String id) throws ShopServer.Failure {
        JSONObject goods = server.search.goods(id);
        if (goods == null) throw new ShopServer.Failure("商品不存在");
        return goods;
    }

    private JSONObject detailOf(String id) {
        JSONObject detail = new JSONObject();
        detail.putAll(defaults);
        if (details.getJSONObject(id) != null) detail.putAll(details.getJSONObject(id));
        return detail;
    }

    private List<JSONObject> commentsOf(String goodsId) {
        return comments.computeIfAbsent(goodsId, k -> new ArrayList<JSONObject>());
    }
}
