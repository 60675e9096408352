/*
 * Retrieves push messages by posting a QueryPushRequest under the PushMsg message type to
 * Config.server_url. doInBackground returns the raw reply. onPostExecute strips quotes and
 * backslashes, parses it into a Message and decodes the content into a QueryPushResult for the
 * listener.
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
import com.qn.ncp.qsy.bll.request.model.QueryPushRequest;
import com.qn.ncp.qsy.bll.request.model.QueryPushResult;

public class QueryMsgAsync extends MyAsyncTask{


    public QueryMsgAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // A QueryPushRequest must be params[0]; other types fail this cast.
        QueryPushRequest request = (QueryPushRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.PushMsg.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        resultStr = StringUtils.sideTrim(resultStr, "\"");
        // Removes all backslashes so the escaped JSON in the reply can be parsed.
        resultStr = resultStr.replaceAll("\\\\", "");
        Message msg = JsonUtils.jsonToMessage(resultStr);

        if (msg == null) {
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            QueryPushResult response = new QueryPushResult();
            response = JsonUtils.fromJSON(json, QueryPushResult.class);
            int responseCode = response.getResult();

            // Success requires result 0. Any other code sends REQUEST_FAILED with only the
            // resultinfo string, so the listener never sees the QueryPushResult on failure.
            if (0 == responseCode) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response.getResultinfo());
            }
            // Runs after the listener, passing the raw result code to the base class.
            super.onPostExecute(responseCode);
        }
    }
}
