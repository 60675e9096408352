/*
 * Posts a GGRequest, typed QueryGG, to Config.server_url and returns a GGResult to the listener.
 * doInBackground serializes and sends the request. onPostExecute removes quote and backslash
 * escaping from the reply, parses it and picks REQUEST_SUCCESS or REQUEST_FAILED from the result
 * field.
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
import com.qn.ncp.qsy.bll.request.model.GGRequest;
import com.qn.ncp.qsy.bll.request.model.GGResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class QueryGGAsync extends MyAsyncTask {


    public QueryGGAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The task expects a GGRequest as its first argument; anything else throws at this cast.
        GGRequest request = (GGRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.QueryGG.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        resultStr = StringUtils.sideTrim(resultStr, "\"");
        // Every backslash is deleted so escaped quotes inside the reply become plain quotes.
        resultStr = resultStr.replaceAll("\\\\", "");
        Message msg = JsonUtils.jsonToMessage(resultStr);

        if (msg == null) {
            android.os.Message message = new android.os.Message();
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            GGResult response = new GGResult();
            response = JsonUtils.fromJSON(json, GGResult.class);
            int responseCode = response.getResult();

            // Result 0 is the only success. For example, result 1 gives REQUEST_FAILED (101), yet
            // the listener still receives the full GGResult.
            if (0 == responseCode) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response);
            }
            // The base onPostExecute gets the server code after the listener has been told.
            super.onPostExecute(responseCode);
        }

    }
}
