/*
 * Queries a customer list by posting a QueryCustomerRequest, wrapped in a Message typed
 * QueryCustomerList, to Config.server_url. onPostExecute strips quotes and backslashes from the
 * reply and extracts its content into a QueryCustomerResult. The result code then decides which
 * PubDefine code the listener receives.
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
import com.qn.ncp.qsy.bll.request.model.QueryCustomerRequest;
import com.qn.ncp.qsy.bll.request.model.QueryCustomerResult;

public class QueryCustomerAsync extends MyAsyncTask {


    public QueryCustomerAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The first argument must be a QueryCustomerRequest; nothing else is read from params.
        QueryCustomerRequest request = (QueryCustomerRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.QueryCustomerList.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        resultStr = StringUtils.sideTrim(resultStr, "\"");
        // Every backslash is removed so the embedded JSON parses.
        resultStr = resultStr.replaceAll("\\\\", "");
        Message msg = JsonUtils.jsonToMessage(resultStr);

        if (msg == null) {
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            QueryCustomerResult response = JsonUtils.fromJSON(json, QueryCustomerResult.class);
            int responseCode = response.getResult();

            // Only 0 succeeds. Result 1, which the tag-list and charge tasks accept, produces
            // REQUEST_FAILED here with the resultinfo text.
            if (0 == responseCode) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response.getResultinfo());
            }
            // Called after the listener with the server code; the null-Message path never reaches
            // it.
            super.onPostExecute(responseCode);
        }
    }
}
