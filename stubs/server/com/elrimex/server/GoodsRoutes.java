/*
 * Part of the stand-in shop server (stubs/server): see ShopServer.
 */
package com.elrimex.server;

public class GoodsRoutes {

    GoodsRoutes(ShopServer server) {
    }
}
