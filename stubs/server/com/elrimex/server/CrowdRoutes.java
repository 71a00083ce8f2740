/*
 * Part of the stand-in shop server (stubs/server): the crowdfunding campaigns (data/crowd.json).
 * raise/raiselist pages through them, raise/raiseview shows one with the time it has left, and
 * raise/raisebuy lets the logged-in user back a running one with a ladder step's amount or a count
 * inside a quantity range; the backing becomes a campaign order line (flow_type 5) that the order
 * routes read through cartLine.
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdRoutes {

    /** The campaigns in seed order; "end" holds the end in epoch milliseconds. */
    private final List<JSONObject> campaigns = new ArrayList<JSONObject>();
    /** Backed lines by rec_id. */
    private final Map<String, JSONObject> lines = new HashMap<String, JSONObject>();
    private final ShopServer server;
    private int nextRecId = 1;

    CrowdRoutes(ShopServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        for (Object o : ShopServer.seed("crowd.json").getJSONArray("campaigns")) {
            JSONObject c = (JSONObject) o;
            c.put("end", now + c.getLongValue("ends_in") * 1000);
            if (!c.containsKey("price_ladder")) c.put("price_ladder", new JSONArray());
            campaigns.add(c);
        }

        server.route("raise/raiselist", r -> {
            int count = Math.max(1, r.getInt("count", 10));
            int from = Math.max(0, (r.getInt("page", 1) - 1) * count);
            JSONArray list = new JSONArray();
            for (JSONObject c : campaigns.subList(Math.min(from, campaigns.size()),
                    Math.min(from + count, campaigns.size()))) {
                JSONObject item = new JSONObject(true);
                item.put("act_id", c.getString("act_id"));
                item.put("goods_thumb", thumb(c));
                item.put("goods_name", c.getString("act_name"));
                item.put("total_order", c.getString("total_order"));
                item.put("money", c.getString("money"));
                item.put("get_price", c.getString("get_price"));
                item.put("get_ynum", percent(c));
                item.put("status", status(c));
                list.add(item);
            }
            return list;
        });
        server.route("raise/raiseview", r -> {
            JSONObject c = campaign(r.require("id"));
            if (c == null) throw new ShopServer.Failure("众筹活动不存在");
            JSONObject data = new JSONObject(true);
            for (String key : new String[] {"act_id", "act_name", "goods_id", "group_buy_id", "get_price",
                    "money", "total_order", "trans_price", "qujian", "price_ladder"}) {
                data.put(key, c.get(key));
            }
            data.put("goods_thumb", thumb(c));
            data.put("status", status(c));
            data.put("get_ynum", percent(c));
            data.put("surplus_time", (int) Math.max(0, (c.getLongValue("end") - System.currentTimeMillis()) / 1000));
            data.put("end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(c.getLongValue("end"))));
            return data;
        });
        server.route("raise/raisebuy", r -> {
            JSONObject user = r.user();
            JSONObject c = null;
            for (JSONObject each : campaigns) {
                if (each.getString("group_buy_id").equals(r.get("group_buy_id"))) c = each;
            }
            if (c == null) throw new ShopServer.Failure("众筹活动不存在");
            if (status(c) != 1) throw new ShopServer.Failure("该众筹活动不在进行中");
            int number = r.getInt("number", 0);
            BigDecimal price = null;
            JSONObject step = null;
            for (Object o : c.getJSONArray("qujian")) {
                JSONObject range = (JSONObject) o;
                if (number >= range.getIntValue("qjs") && number <= range.getIntValue("qje")) {
                    price = range.getBigDecimal("look_prices");
                }
            }
            if (c.getJSONArray("qujian").isEmpty()) {
                for (Object o : c.getJSONArray("price_ladder")) {
                    JSONObject s = (JSONObject) o;
                    if (s.getIntValue("amount") == number) step = s;
                }
                if (step != null) {
                    if (step.getIntValue("num") <= 0) throw new ShopServer.Failure("该档位名额已满");
                    boolean vip = !"0".equals(user.getString("viplevel"));
                    price = step.getBigDecimal(vip ? "vprice" : "price");
                }
            }
            if (price == null) throw new ShopServer.Failure("购买数量不能超过限购额度");
            if (step != null) step.put("num", step.getIntValue("num") - 1);
            c.put("total_order", c.getIntValue("total_order") + 1);
            c.put("money", c.getIntValue("money") + price.multiply(BigDecimal.valueOf(number)).intValue());

            JSONObject line = new JSONObject(true);
            line.put("rec_id", String.valueOf(nextRecId++));
            line.put("uid", user.getString("uid"));
            line.put("act_id", c.getString("act_id"));
            line.put("goods_id", c.getString("goods_id"));
            line.put("goods_name", c.getString("act_name"));
            line.put("goods_price", price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            line.put("goods_number", String.valueOf(number));
            line.put("goods_img", thumb(c));
            lines.put(line.getString("rec_id"), line);
            return line.getString("rec_id");
        });
    }

    /**
     * The campaign order line that raise/raisebuy returned this rec_id for (rec_id, uid, act_id,
     * goods_id, goods_name, goods_price per piece, goods_number, goods_img), or null.
     */
    public JSONObject cartLine(String recId) {
        return recId == null ? null : lines.get(recId);
    }

    /** The campaign with this act_id (its live state; "end" is its end in epoch ms), or null. */
    public JSONObject campaign(String actId) {
        for (JSONObject c : campaigns) {
            if (c.getString("act_id").equals(actId)) return c;
        }
        return null;
    }

    /** A running campaign whose time is up has ended. */
    private static int status(JSONObject c) {
        int status = c.getIntValue("status");
        return status == 1 && c.getLongValue("end") <= System.currentTimeMillis() ? 2 : status;
    }

    /** How much of the target is raised, in whole percent, at most 100. */
    private static int percent(JSONObject c) {
        return (int) Math.min(100, c.getLongValue("money") * 100 / Math.max(1, c.getLongValue("get_price")));
    }

    private String thumb(JSONObject c) {
        JSONObject goods = server.search.goods(c.getString("goods_id"));
        return goods == null ? "" : goods.getJSONObject("img").getString("thumb");
    }
}
