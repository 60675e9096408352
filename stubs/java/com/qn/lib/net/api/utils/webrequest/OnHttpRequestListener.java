// Replacement for the maker's network library (not served by any registry): receives a task's outcome code and payload.
package com.qn.lib.net.api.utils.webrequest;

public interface OnHttpRequestListener {
    void onRequestResult(int code, Object data);
}
