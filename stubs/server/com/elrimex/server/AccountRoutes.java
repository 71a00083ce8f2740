/*
 * Part of the stand-in shop server (stubs/server): the app version and the account routes.
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AccountRoutes {

    /** The version the upgrade route announces; a test may raise it. */
    public JSONObject version;
    /** Users by name. */
    public final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** The SMS codes sent, by mobile; the reply to the app carries none. */
    public final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, Boolean> found = new HashMap<String, Boolean>();
    private final SecureRandom random = new SecureRandom();
    private final ShopServer server;
    private int nextUid = 1;

    AccountRoutes(ShopServer server) {
        this.server = server;
        JSONObject seed = ShopServer.seed("account.json");
        version = seed.getJSONObject("version");
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            add(u.getString("name"), u.getString("password"), u.getString("mobile"));
        }
        server.route("upgrade", r -> version);
        server.route("user/sms", r -> {
            String mobile = r.require("mobile");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            return new JSONArray();
        });
        server.route("user/signup", r -> {
            String name = r.require("name");
            String mobile = r.require("mobile");
            checkCode(mobile, r.get("yzm"));
            if (users.containsKey(name)) throw new ShopServer.Failure("用户名已存在");
            if (byMobile(mobile) != null) throw new ShopServer.Failure("手机号已注册");
            add(name, r.require("password"), mobile);
            codes.remove(mobile);
            return null;
        });
        server.route("user/signin", r -> {
            JSONObject user = users.get(r.require("name"));
            if (user == null) user = byMobile(r.get("name"));
            if (user == null || !user.getString("password").equals(r.get("password"))) {
                throw new ShopServer.Failure("用户名或密码错误");
            }
            String sid = Long.toHexString(random.nextLong());
            sessions.put(sid, user.getString("uid"));
            JSONObject session = new JSONObject(true);
            session.put("uid", user.getString("uid"));
            session.put("sid", sid);
            JSONObject data = new JSONObject(true);
            data.put("session", session);
            data.put("user", publicUser(user));
            return data;
        });
        server.route("user/foundpwd", r -> {
            String mobile = r.require("mobile");
            JSONObject user = byMobile(mobile);
            if (user == null) throw new ShopServer.Failure("手机号未注册");
            if ("found".equals(r.get("type"))) {
                checkCode(mobile, r.get("yzm"));
                codes.remove(mobile);
                found.put(mobile, true);
                return null;
            }
            if ("pwd".equals(r.get("type"))) {
                if (found.remove(mobile) == null) throw new ShopServer.Failure("请先验证手机号");
                user.put("password", r.require("new_password"));
                return null;
            }
            throw new ShopServer.Failure("未知类型");
        });
        server.route("user/info", r -> publicUser(r.user()));
        server.route("user/signexit", r -> {
            r.user();
            sessions.remove(r.get("sid"));
            return null;
        });
    }

    private void checkCode(String mobile, String code) throws ShopServer.Failure {
        if (code == null || !code.equals(codes.get(mobile))) throw new ShopServer.Failure("验证码错误");
    }

    private void add(String name, String password, String mobile) {
        JSONObject user = new JSONObject(true);
        user.put("uid", String.valueOf(nextUid++));
        user.put("name", name);
        user.put("password", password);
        user.put("mobile", mobile);
        user.put("rank_name", "普通会员");
        user.put("viplevel", "0");
        user.put("user_money", "100.00");
        user.put("user_coupon", "20.00");
        user.put("pay_points", "50");
        users.put(name, user);
    }

    private JSONObject byMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (u.getString("mobile").equals(mobile)) return u;
        }
        return null;
    }

    /** The logged-in user of this session, or a refusal. */
    public JSONObject userBySession(String uid, String sid) throws ShopServer.Failure {
        if (uid == null || sid == null || !uid.equals(sessions.get(sid))) {
            throw new ShopServer.Failure("请先登录");
        }
        for (JSONObject u : users.values()) {
            if (u.getString("uid").equals(uid)) return u;
        }
        throw new ShopServer.Failure("请先登录");
    }

    private JSONObject publicUser(JSONObject user) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[] {"uid", "name", "mobile", "rank_name", "viplevel",
                "user_money", "user_coupon", "pay_points"}) {
            out.put(key, user.get(key));
        }
        JSONObject counts = new JSONObject(true);
        for (String status : new String[] {"await_pay", "await_ship", "shipped", "finished"}) {
            counts.put(status, String.valueOf(server.orders.count(user.getString("uid"), status)));
        }
        out.put("order_num", counts);
        return out;
    }
}
