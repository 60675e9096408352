/*
 * Requests QueryApplySaleMch data from Config.server_url and hands the decoded
 * QueryApplySaleMchResult, or an error, to the listener. doInBackground JSON-encodes the request
 * and posts it as a Message. The returned string flows into onPostExecute, which cleans, parses
 * and classifies it.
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
import com.qn.ncp.qsy.bll.request.model.QueryApplySaleMchRequest;
import com.qn.ncp.qsy.bll.request.model.QueryApplySaleMchResult;

public class QueryApplySaleMchAsync extends MyAsyncTask{


    public QueryApplySaleMchAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be a QueryApplySaleMchRequest; a missing or different argument fails
        // here.
        QueryApplySaleMchRequest request = (QueryApplySaleMchRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.QueryApplySaleMch.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        // The reply is cleaned in two steps before jsonToMessage sees it: first sideTrim with a
        // double-quote argument, then removal of every backslash.
        resultStr = StringUtils.sideTrim(resultStr, "\"");
        resultStr = resultStr.replaceAll("\\\\", "");
        Message msg = JsonUtils.jsonToMessage(resultStr);

        // When no Message can be built, the listener gets NETWORK_FAILED (20000) with a fixed
        // text, and the base onPostExecute is skipped.
        if (msg == null) {
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            QueryApplySaleMchResult response = JsonUtils.fromJSON(json, QueryApplySaleMchResult.class);
            int responseCode = response.getResult();

            // Result 0 or 1 counts as success. Any other value forwards only getResultinfo() as
            // the failure payload.
            if((0 == responseCode) || (1 == responseCode)) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response.getResultinfo());
            }
            super.onPostExecute(responseCode);
        }
    }
}
