/*
 * Queries the products on sale under the QueryMchSale message type. A QueryMchSaleProductRequest
 * is serialized to JSON, wrapped in a Message and posted to Config.server_url in doInBackground.
 * onPostExecute strips quotes and backslashes from the reply, parses it and delivers a
 * QueryMchSaleProductResult with a PubDefine code.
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
import com.qn.ncp.qsy.bll.request.model.QueryMchSaleProductRequest;
import com.qn.ncp.qsy.bll.request.model.QueryMchSaleProductResult;

public class QueryMchSaleProductAsync extends MyAsyncTask{


    public QueryMchSaleProductAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The caller must supply a QueryMchSaleProductRequest as the first execute argument.
        QueryMchSaleProductRequest request = (QueryMchSaleProductRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.QueryMchSale.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        resultStr = StringUtils.sideTrim(resultStr, "\"");
        // Removing every backslash is needed because the reply carries JSON with escaped quotes,
        // which would otherwise break parsing.
        resultStr = resultStr.replaceAll("\\\\", "");
        Message msg = JsonUtils.jsonToMessage(resultStr);

        if (msg == null) {
            android.os.Message message = new android.os.Message();
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            QueryMchSaleProductResult response = new QueryMchSaleProductResult();
            response = JsonUtils.fromJSON(json, QueryMchSaleProductResult.class);
            int responseCode = response.getResult();

            // Only result 0 is success. A result of 1 maps to REQUEST_FAILED (101), and the
            // listener receives the same QueryMchSaleProductResult in both cases.
            if (0 == responseCode) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response);
            }
            // The base class receives the server's raw integer code after the listener callback
            // returns, not the PubDefine code.
            super.onPostExecute(responseCode);
        }

    }
}
