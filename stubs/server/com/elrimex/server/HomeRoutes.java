/*
 * Part of the stand-in shop server (stubs/server): the home sections (data/home.json, filled
 * with goods of the catalogue) and the help centre.
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {

    /** How many goods a home section carries. */
    private static final int SECTION_GOODS = 3;
    private final JSONArray help = new JSONArray();
    private final Map<String, String> articles = new HashMap<String, String>();

    HomeRoutes(ShopServer server) {
        JSONObject seed = ShopServer.seed("home.json");
        JSONArray sections = seed.getJSONArray("sections");
        for (Object o : seed.getJSONArray("help")) {
            JSONObject group = (JSONObject) o;
            JSONArray list = new JSONArray();
            for (Object a : group.getJSONArray("article")) {
                JSONObject article = (JSONObject) a;
                articles.put(article.getString("id"), article.getString("content"));
                JSONObject item = new JSONObject(true);
                item.put("id", article.getString("id"));
                item.put("title", article.getString("title"));
                list.add(item);
            }
            JSONObject item = new JSONObject(true);
            item.put("name", group.getString("name"));
            item.put("article", list);
            help.add(item);
        }
        // Each section shows the first goods of the catalogue in its category.
        server.route("home/data", r -> {
            JSONArray rows = new JSONArray();
            for (Object o : sections) {
                JSONObject row = (JSONObject) ((JSONObject) o).clone();
                JSONArray goods = new JSONArray();
                List<JSONObject> found = server.search.search("", row.getString("id"), "", "");
                for (JSONObject g : found.subList(0, Math.min(SECTION_GOODS, found.size()))) {
                    JSONObject cell = new JSONObject(true);
                    cell.put("id", g.getString("id"));
                    cell.put("name", g.getString("name"));
                    cell.put("shop_price", g.getString("shop_price"));
                    cell.put("img", g.getJSONObject("img"));
                    goods.add(cell);
                }
                row.put("goods", goods);
                rows.add(row);
            }
            return rows;
        });
        server.route("shopHelp", r -> help);
        server.route("article", r -> {
            String html = articles.get(r.require("article_id"));
            if (html == null) throw new ShopServer.Failure("文章不存在");
            return html;
        });
    }
}
