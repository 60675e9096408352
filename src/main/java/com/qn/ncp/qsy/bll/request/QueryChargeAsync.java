/*
 * Fetches charge-fee data under the QueryMchChargeFee message type. doInBackground sends a
 * QueryChargeFeeRequest as JSON in a Message to Config.server_url. onPostExecute decodes the reply
 * into a QueryChargeFeeResult and passes it, or its error text, to the listener.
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
import com.qn.ncp.qsy.bll.request.model.QueryChargeFeeRequest;
import com.qn.ncp.qsy.bll.request.model.QueryChargeFeeResult;

public class QueryChargeAsync extends MyAsyncTask{

    public QueryChargeAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        QueryChargeFeeRequest request = (QueryChargeFeeRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.QueryMchChargeFee.getValue(), true,data);
        // Logs the outgoing JSON at error level under the tag qn, so request bodies show in
        // logcat.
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
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            QueryChargeFeeResult response = JsonUtils.fromJSON(json, QueryChargeFeeResult.class);
            int responseCode = response.getResult();

            // Values 0 and 1 map to REQUEST_SUCCESS with the whole response. For example, -1 maps
            // to REQUEST_FAILED carrying just the resultinfo string.
            if((0 == responseCode) || (1 == responseCode)) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response.getResultinfo());
            }
            // The base class receives the server's integer code only after the listener callback
            // has returned.
            super.onPostExecute(responseCode);
        }
    }
}
