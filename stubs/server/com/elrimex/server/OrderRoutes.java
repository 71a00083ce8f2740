/*
 * Part of the stand-in shop server (stubs/server): the order routes. A buy-now line goes into the
 * cart (cart/create), is priced (flow/checkOrder) and becomes an order (flow/done); orders move
 * await_pay -> await_ship -> shipped -> finished, or are cancelled. A campaign backing (server.crowd's
 * line, flow_type 5) is ordered the same way, without a delivery fee. Paying is a billing service
 * that is not rebuilt: order/pay always answers unpaid, and only a test's own call (markPaid,
 * ship) moves an order on. Pickup points and the delivery fee come from data/orders.json, goods from
 * the catalogue (server.search).
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderRoutes {

    /** The list types the app sends, in the order of the status codes "1" to "4". */
    static final String[] STATUSES = {"await_pay", "await_ship", "shipped", "finished"};

    private final ShopServer server;
    private final JSONObject seed;
    private final JSONObject details = ShopServer.seed("goods-detail.json");
    private final Map<String, JSONObject> carts = new HashMap<String, JSONObject>();
    /** Campaign lines (rec_ids of server.crowd) that are already orders. */
    private final Set<String> crowdOrdered = new HashSet<String>();
    /** Every order, oldest first; "status" is one of STATUSES or "cancelled". */
    private final List<JSONObject> orders = new ArrayList<JSONObject>();
    private int nextId = 1;

    OrderRoutes(ShopServer server) {
        this.server = server;
        seed = ShopServer.seed("orders.json");

        server.route("order/sincelist", r -> {
            String district = r.get("district", "");
            String goodsId = r.get("goods_id", "");
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("since")) {
                JSONObject point = (JSONObject) o;
                if (district.equals(point.getString("district"))
                        && point.getJSONArray("goods").contains(goodsId)) {
                    list.add(point);
                }
            }
            return list;
        });
        server.route("cart/create", r -> {
            JSONObject user = r.user();
            JSONObject goods = goods(r.require("goods_id"));
            int number = number(r.require("number"));
            JSONObject line = new JSONObject(true);
            line.put("rec_id", String.valueOf(nextId++));
            line.put("uid", user.getString("uid"));
            line.put("goods_id", goods.getString("goods_id"));
            line.put("goods_name", goods.getString("name"));
            line.put("goods_price", money(goods.getBigDecimal("price")));
            line.put("goods_number", String.valueOf(number));
            line.put("goods_img", goods.getJSONObject("img").getString("url"));
            line.put("spec", r.get("spec", ""));
            carts.put(line.getString("rec_id"), line);
            JSONObject data = new JSONObject(true);
            data.put("rec_id", line.getString("rec_id"));
            return data;
        });
        server.route("flow/checkOrder", r -> {
            JSONObject user = r.user();
            JSONObject line = line(user, r.require("rec_id"), r.getInt("flow_type", 0));
            JSONObject goods = new JSONObject(true);
            for (String key : new String[] {"goods_id", "goods_name", "goods_price", "goods_number", "goods_img"}) {
                goods.put(key, line.getString(key));
            }
            goods.put("integral", goods(line.getString("goods_id")).getString("give_integral"));
            goods.put("is_shipping", freeShipping(line) ? "" : "1");
            JSONObject agent = new JSONObject(true);
            agent.put("user_money", user.getString("user_money"));
            agent.put("agent_address", "");
            JSONObject data = new JSONObject(true);
            data.put("goods_list", new JSONArray(java.util.Collections.<Object>singletonList(goods)));
            data.put("shipping_list", new JSONArray(java.util.Arrays.<Object>asList(
                    seed.getJSONObject("shipping"), seed.getJSONObject("pickup"))));
            data.put("agent", agent);
            data.put("your_coupon", user.getString("user_coupon"));
            return data;
        });
        server.route("flow/done", r -> {
            JSONObject user = r.user();
            int flowType = r.getInt("flow_type", 0);
            JSONObject line = line(user, r.require("rec_id"), flowType);
            int number = flowType == 5 ? number(line.getString("goods_number")) : number(r.require("goods_number"));
            boolean pickup = "6".equals(r.get("shipping_id"));
            JSONObject point = null;
            if (pickup) {
                point = point(r.get("agent_user_id", ""));
                if (point == null) throw new ShopServer.Failure("请选择自提地址");
            } else if (r.get("address_id", "").isEmpty()) {
                throw new ShopServer.Failure("请选择收货地址");
            }
            JSONObject address = r.get("address_id", "").isEmpty() ? new JSONObject()
                    : server.address.address(user.getString("uid"), r.get("address_id"));
            if (address == null) throw new ShopServer.Failure("收货地址不存在");
            BigDecimal surplus = amount(r.get("surplus", "0"));
            BigDecimal coupon = amount(r.get("coupon", "0"));
            if (surplus.compareTo(user.getBigDecimal("user_money")) > 0) throw new ShopServer.Failure("您的余额不足");
            if (coupon.compareTo(user.getBigDecimal("user_coupon")) > 0) throw new ShopServer.Failure("您的购物券不足");
            BigDecimal goodsAmount = new BigDecimal(line.getString("goods_price")).multiply(BigDecimal.valueOf(number));
            BigDecimal fee = pickup || flowType == 5 || freeShipping(line) ? BigDecimal.ZERO
                    : new BigDecimal(seed.getJSONObject("shipping").getString("shipping_fee"));
            BigDecimal total = goodsAmount.add(fee);
            BigDecimal due = total.subtract(surplus).subtract(coupon);
            if (due.signum() < 0) throw new ShopServer.Failure("亲,多付了哟!");
            user.put("user_money", money(user.getBigDecimal("user_money").subtract(surplus)));
            user.put("user_coupon", money(user.getBigDecimal("user_coupon").subtract(coupon)));
            if (flowType == 5) {
                crowdOrdered.add(line.getString("rec_id"));
            } else {
                carts.remove(line.getString("rec_id"));
            }

            JSONObject order = new JSONObject(true);
            String id = String.valueOf(nextId++);
            order.put("order_id", id);
            order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + id);
            order.put("uid", user.getString("uid"));
            order.put("status", due.signum() == 0 ? "await_ship" : "await_pay");
            order.put("extension_code", flowType == 5 ? "raise_money" : "");
            order.put("order_type", pickup ? "3" : "0");
            order.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            order.put("goods_id", line.getString("goods_id"));
            order.put("goods_name", line.getString("goods_name"));
            order.put("goods_price", line.getString("goods_price"));
            order.put("goods_number", String.valueOf(number));
            order.put("goods_img", line.getString("goods_img"));
            order.put("goods_amount", money(goodsAmount));
            order.put("shipping_name", seed.getJSONObject(pickup ? "pickup" : "shipping").getString("shipping_name"));
            order.put("shipping_fee", money(fee));
            order.put("surplus", money(surplus));
            order.put("coupon", money(coupon));
            order.put("total_fee", money(total));
            order.put("order_amount", money(due));
            order.put("money_paid", money(BigDecimal.ZERO));
            order.put("integral", r.get("integral", "0"));
            order.put("postscript", r.get("postscript", ""));
            for (String key : new String[] {"consignee", "tel", "province_name", "city_name", "district_name", "address"}) {
                order.put(key, address.getString(key) == null ? "" : address.getString(key));
            }
            order.put("agent_user_id", pickup ? point.getString("id") : "");
            order.put("shop_id", pickup ? point.getString("shop_id") : "0");
            order.put("log_id", String.valueOf(nextId++));
            orders.add(order);

            JSONObject data = new JSONObject(true);
            data.put("order_info", orderInfo(order));
            return data;
        });
        server.route("order/list", r -> {
            JSONObject user = r.user();
            String status = r.require("type");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject order = orders.get(i);
                if (order.getString("uid").equals(user.getString("uid")) && status.equals(order.getString("status"))) {
                    found.add(order);
                }
            }
            int count = Math.max(1, r.getInt("count", 10));
            int from = Math.max(0, (r.getInt("page", 1) - 1) * count);
            JSONArray list = new JSONArray();
            for (JSONObject order : found.subList(Math.min(from, found.size()), Math.min(from + count, found.size()))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[] {"order_id", "order_sn", "extension_code", "order_type", "total_fee"}) {
                    row.put(key, order.getString(key));
                }
                row.put("type", type(order));
                JSONObject img = new JSONObject(true);
                img.put("url", order.getString("goods_img"));
                JSONObject goods = new JSONObject(true);
                goods.put("goods_id", order.getString("goods_id"));
                goods.put("name", order.getString("goods_name"));
                goods.put("goods_number", order.getString("goods_number"));
                goods.put("give_integral", order.getString("integral"));
                goods.put("img", img);
                row.put("goods_list", new JSONArray(java.util.Collections.<Object>singletonList(goods)));
                row.put("order_info", orderInfo(order));
                list.add(row);
            }
            return list;
        });
        server.route("order/cancel", r -> {
            JSONObject order = order(r.user(), r.require("order_id"));
            String status = order.getString("status");
            if (!"await_pay".equals(status) && !("await_ship".equals(status) && "3".equals(order.getString("order_type")))) {
                throw new ShopServer.Failure("订单不能取消");
            }
            JSONObject user = r.user();
            user.put("user_money", money(user.getBigDecimal("user_money")
                    .add(new BigDecimal(order.getString("surplus"))).add(new BigDecimal(order.getString("money_paid")))));
            user.put("user_coupon", money(user.getBigDecimal("user_coupon").add(new BigDecimal(order.getString("coupon")))));
            order.put("status", "cancelled");
            return null;
        });
        server.route("order/affirmReceived", r -> {
            JSONObject order = order(r.user(), r.require("order_id"));
            if (!"shipped".equals(order.getString("status"))) throw new ShopServer.Failure("订单不能确认收货");
            order.put("status", "finished");
            return null;
        });
        server.route("order/infos", r -> {
            JSONObject order = order(r.user(), r.require("order_id"));
            JSONObject data = new JSONObject(true);
            for (String key : new String[] {"order_id", "order_sn", "order_type", "extension_code", "add_time",
                    "goods_id", "goods_name", "goods_price", "goods_number", "goods_img", "goods_amount", "order_amount",
                    "shipping_name", "shipping_fee", "coupon", "surplus", "money_paid", "integral",
                    "total_fee", "postscript", "log_id", "consignee", "tel", "province_name", "city_name",
                    "district_name", "address"}) {
                data.put(key, order.getString(key));
            }
            data.put("subject", order.getString("goods_name"));
            data.put("desc", order.getString("goods_name") + " X" + order.getString("goods_number"));
            JSONObject point = point(order.getString("agent_user_id"));
            if (point != null) {
                data.put("user_name", point.getString("loginname"));
                data.put("mobile_phone", point.getString("tel"));
                data.put("content", point.getString("dizhi"));
            }
            return data;
        });
        server.route("addcomment", r -> {
            JSONObject user = r.user();
            String goodsId = r.require("id");
            boolean received = false;
            for (JSONObject order : orders) {
                received |= order.getString("uid").equals(user.getString("uid"))
                        && "finished".equals(order.getString("status")) && goodsId.equals(order.getString("goods_id"));
            }
            if (!received) throw new ShopServer.Failure("确认收货后才能评价");
            JSONObject comment = new JSONObject(true);
            comment.put("author", user.getString("name").substring(0, 1) + "**");
            comment.put("create", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comment.put("content", r.require("content"));
            comment.put("images", new JSONArray());
            server.goods.addComment(goodsId, comment);
            return null;
        });
        server.route("order/pay", r -> {
            JSONObject order = order(r.user(), r.require("order_id"));
            if ("cancelled".equals(order.getString("status"))) throw new ShopServer.Failure("订单已取消");
            JSONObject data = new JSONObject(true);
            data.put("order_id", order.getString("order_id"));
            data.put("pay_status", "await_pay".equals(order.getString("status")) ? "0" : "2");
            return data;
        });
    }

    /** How many of the user's orders are in this status (await_pay, await_ship, shipped, finished). */
    public int count(String uid, String status) {
        int n = 0;
        for (JSONObject order : orders) {
            if (order.getString("uid").equals(uid) && order.getString("status").equals(status)) n++;
        }
        return n;
    }

    /** The order with this id, or null. */
    public JSONObject order(String orderId) {
        for (JSONObject order : orders) {
            if (order.getString("order_id").equals(orderId)) return order;
        }
        return null;
    }

    /** The payment side (a test's own call): an unpaid order becomes paid and awaits shipping. */
    public void markPaid(String orderId) {
        JSONObject order = order(orderId);
        if (order == null || !"await_pay".equals(order.getString("status"))) {
            throw new IllegalStateException("no unpaid order " + orderId);
        }
        order.put("money_paid", order.getString("order_amount"));
        order.put("order_amount", money(BigDecimal.ZERO));
        order.put("status", "await_ship");
    }

    /** The seller's side (a test's own call): a paid order is shipped. */
    public void ship(String orderId) {
        JSONObject order = order(orderId);
        if (order == null || !"await_ship".equals(order.getString("status"))) {
            throw new IllegalStateException("no order awaiting shipping " + orderId);
        }
        order.put("status", "shipped");
    }

    private JSONObject order(JSONObject user, String orderId) throws ShopServer.Failure {
        JSONObject order = order(orderId);
        if (order == null || !order.getString("uid").equals(user.getString("uid"))) {
            throw new ShopServer.Failure("订单不存在");
        }
        return order;
    }

    /** The status code "1" to "4" the app shows for an order. */
    private static String type(JSONObject order) {
        for (int i = 0; i < STATUSES.length; i++) {
            if (STATUSES[i].equals(order.getString("status"))) return String.valueOf(i + 1);
        }
        return "0";
    }

    private JSONObject orderInfo(JSONObject order) {
        JSONObject info = new JSONObject(true);
        info.put("order_id", order.getString("order_id"));
        info.put("order_sn", order.getString("order_sn"));
        info.put("order_amount", order.getBigDecimal("order_amount"));
        info.put("subject", order.getString("goods_name"));
        info.put("desc", order.getString("goods_name") + " X" + order.getString("goods_number"));
        info.put("log_id", order.getString("log_id"));
        JSONObject shop = server.shops.shop(order.getString("shop_id"));
        info.put("shop_id", shop == null ? "0" : order.getString("shop_id"));
        info.put("loginname", shop == null ? "" : shop.getString("loginname"));
        return info;
    }

    /** The user's cart line (flow_type 0) or not yet ordered campaign line (flow_type 5, server.crowd's). */
    private JSONObject line(JSONObject user, String recId, int flowType) throws ShopServer.Failure {
        JSONObject line = flowType == 5 ? (crowdOrdered.contains(recId) ? null : server.crowd.cartLine(recId))
                : carts.get(recId);
        if (line == null || !line.getString("uid").equals(user.getString("uid"))) {
            throw new ShopServer.Failure("购物车中没有该商品");
        }
        return line;
    }

    /** Goods ship free unless their detail (data/goods-detail.json) says is_shipping "0". */
    private boolean freeShipping(JSONObject line) {
        JSONObject detail = details.getJSONObject("goods").getJSONObject(line.getString("goods_id"));
        String isShipping = detail != null && detail.containsKey("is_shipping") ? detail.getString("is_shipping")
                : details.getJSONObject("default").getString("is_shipping");
        return !"0".equals(isShipping);
    }

    private JSONObject point(String id) {
        for (Object o : seed.getJSONArray("since")) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject goods(String id) throws ShopServer.Failure {
        JSONObject goods = server.search.goods(id);
        if (goods == null) throw new ShopServer.Failure("商品不存在");
        return goods;
    }

    private static int number(String value) throws ShopServer.Failure {
        try {
            int n = Integer.parseInt(value.trim());
            if (n >= 1) return n;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ShopServer.Failure("购买数量有误");
    }

    private static BigDecimal amount(String value) throws ShopServer.Failure {
        try {
            BigDecimal a = new BigDecimal(value.trim());
            if (a.signum() >= 0) return a;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ShopServer.Failure("金额有误");
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
