/*
 * Part of the stand-in shop server (stubs/server): see ShopServer.
 */
package com.elrimex.server;

public class OrderRoutes {

    OrderRoutes(ShopServer server) {
    }

    /** How many of the user's orders are in this status (await_pay, await_ship, shipped, finished). */
    public int count(String uid, String status) {
        return 0;
    }
}
