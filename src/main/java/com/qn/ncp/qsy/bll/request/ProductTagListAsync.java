/*
 * Posts a product-tag-list query to Config.server_url and reports the outcome to an
 * OnHttpRequestListener. doInBackground turns the request into JSON inside a Message typed
 * ProductTagList. onPostExecute then parses the reply and maps its result field to PubDefine
 * codes.
 */
package com.qn.ncp.qsy.bll.request;

import android.annotation.SuppressLint;
import android.util.Log;

import com.qn.lib.net.api.bll.Config;
import com.qn.lib.net.api.utils.JsonUtils;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.Utils;
import com.qn.lib.net.api.utils.webrequest.MyAsyncTask;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.lib.net.api.utils.webrequest.model.Message;
import com.qn.ncp.qsy.bll.request.model.MsgType;
import com.qn.ncp.qsy.bll.request.model.ProductTagListRequest;
import com.qn.ncp.qsy.bll.request.model.ProductTagListResult;

public class ProductTagListAsync extends MyAsyncTask{

    public ProductTagListAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Callers must pass a ProductTagListRequest as the first argument, or this cast throws
        // before any network call.
        ProductTagListRequest request = (ProductTagListRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.ProductTagList.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        resultStr = StringUtils.sideTrim(resultStr, "\"");
        // Removes every backslash, so escaped quotes inside the reply are unescaped before
        // jsonToMessage parses it.
        resultStr = resultStr.replaceAll("\\\\", "");
        Message msg = JsonUtils.jsonToMessage(resultStr);

        if (msg == null) {
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            ProductTagListResult response = JsonUtils.fromJSON(json, ProductTagListResult.class);
            int responseCode = response.getResult();

            // Codes 0 and 1 both count as success. Result 1 sends REQUEST_SUCCESS (100) with the
            // whole response, while result 2 sends REQUEST_FAILED (101) with only the resultinfo
            // text.
            if((0 == responseCode) || (1 == responseCode)) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response.getResultinfo());
            }
            // Reached only on the parsed path, after the listener has run, and it passes the raw
            // server code, not the PubDefine code.
            super.onPostExecute(responseCode);
        }
    }
}
