/*
 * Sends a QueryGWCRequest under the QueryGWC2 message type to Config.server_url and reports a
 * QueryGWCResult to the listener. The reply from doInBackground is cleaned of surrounding quotes
 * and backslashes, then parsed into a Message whose content holds the result JSON. Only a result
 * code of 0 is reported as success.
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
import com.qn.ncp.qsy.bll.request.model.QueryGWCRequest;
import com.qn.ncp.qsy.bll.request.model.QueryGWCResult;

public class QueryGWCAsync extends MyAsyncTask{

    public QueryGWCAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be a QueryGWCRequest.
        QueryGWCRequest request = (QueryGWCRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.QueryGWC2.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
        // The raw reply string returned here is what onPostExecute casts back to String.
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        resultStr = StringUtils.sideTrim(resultStr, "\"");
        resultStr = resultStr.replaceAll("\\\\", "");
        Message msg = JsonUtils.jsonToMessage(resultStr);

        if (msg == null) {
            android.os.Message message = new android.os.Message();
            // A reply that jsonToMessage cannot turn into a Message is reported as NETWORK_FAILED
            // with a fixed text, and the base onPostExecute is not called.
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            QueryGWCResult response = new QueryGWCResult();
            response = JsonUtils.fromJSON(json, QueryGWCResult.class);
            int responseCode = response.getResult();

            // Both branches pass the whole QueryGWCResult. Result 1 or -1 yields REQUEST_FAILED,
            // so listeners read error details from the object itself.
            if (0 == responseCode) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response);
            }
            super.onPostExecute(responseCode);
        }
    }
}
