// Replacement for the maker's network library (not served by any registry): the single endpoint every message is posted to.
package com.qn.lib.net.api.bll;

public class Config {
    public static String server_url = System.getProperty("server.url", "http://127.0.0.1:8080/api");
    /** Where outside services fetched with Utils.getCommit (the barcode look-up) are reached: scheme://host:port of this
     * machine's server replacement; unset = that of server_url. */
    public static String outside_url = System.getProperty("outside.url");
}
