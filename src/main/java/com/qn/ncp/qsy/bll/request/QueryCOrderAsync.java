/*
 * Sends a QueryCOrder request to Config.server_url and delivers a QueryCOrderResult to the
 * listener. doInBackground posts the JSON-encoded request as a Message. onPostExecute removes
 * surrounding quotes and all backslashes, parses the reply into a Message and reports the decoded
 * content.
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
import com.qn.ncp.qsy.bll.request.model.QueryCOrderRequest;
import com.qn.ncp.qsy.bll.request.model.QueryCOrderResult;

public class QueryCOrderAsync extends MyAsyncTask{


    public QueryCOrderAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // A QueryCOrderRequest is required as the first execute argument.
        QueryCOrderRequest request = (QueryCOrderRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.QueryCOrder.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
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
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            QueryCOrderResult response = JsonUtils.fromJSON(json, QueryCOrderResult.class);
            int responseCode = response.getResult();

            // Only 0 is success here, so result 1 yields REQUEST_FAILED (101). Unlike the tag-list
            // task, the failure case passes the full response object rather than a String, so
            // listeners must cast it accordingly.
            if (0 == responseCode) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response);
            }
            // The raw server code, not the PubDefine code, reaches the base class after the
            // listener runs.
            super.onPostExecute(responseCode);
        }

    }
}
