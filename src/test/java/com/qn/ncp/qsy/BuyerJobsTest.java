package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;

public class BuyerJobsTest extends AppRun {
    void step(String what, Runnable r) {
        try { r.run(); } catch (Throwable t) { System.out.println("FAILED " + what + ": " + t); t.printStackTrace(System.out); }
        System.out.println("== after " + what + "\n" + screen());
    }

    @Test
    public void explore() {
        account("13800000011", "secret1");
        start();
        step("txptsp", () -> tap("txptsp"));
        step("menu", () -> tap("txHeaderRight"));
        step("fruit", () -> tap("\"水果\""));
        step("search", () -> phone.ime("searchEditText", "鸡蛋", EditorInfo.IME_ACTION_SEARCH));
        step("addcart", () -> tap("llupproduct"));
        System.out.println("GWC " + server.store.table("gwc"));
        step("row", () -> tap("llproduct"));
        step("plus", () -> tap("iv_add"));
        step("addgwc", () -> tap("txAddgwc"));
        System.out.println("GWC " + server.store.table("gwc"));
        step("back", () -> phone.back());
        step("back", () -> phone.back());
        step("search", () -> tap("mainSearchText"));
        step("search2", () -> phone.ime("searchEditText1", "大米", EditorInfo.IME_ACTION_SEARCH));
        step("back", () -> phone.back());
        step("events", () -> tap("txNewItems"));
        step("eventrow", () -> tap("llproduct"));
    }
}
