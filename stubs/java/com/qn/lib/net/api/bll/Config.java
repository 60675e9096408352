// Replacement for the maker's network library (not served by any registry): the single endpoint every message is posted to.
package com.qn.lib.net.api.bll;

public class Config {
    public static String server_url = System.getProperty("server.url", "http://127.0.0.1:8080/api");
}
