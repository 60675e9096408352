/*
 * Requests the QueryWxMchApplyStatus operation and passes the outcome to the OnHttpRequestListener
 * supplied at construction. In the background a QueryWxMchApplyStatusRequest is turned into JSON,
 * wrapped in a Message and sent via Utils.postCommit to Config.server_url. On the main thread the
 * reply is unwrapped into a QueryWxMchApplyStatusResult, and its result field selects the callback
 * code.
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
import com.qn.ncp.qsy.bll.request.model.QueryWxMchApplyStatusRequest;
import com.qn.ncp.qsy.bll.request.model.QueryWxMchApplyStatusResult;

public class QueryWxMchApplyStatusAsync extends MyAsyncTask {

    public QueryWxMchApplyStatusAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Expects a QueryWxMchApplyStatusRequest as the sole execute argument; anything else fails
        // with a cast or index exception.
        QueryWxMchApplyStatusRequest requestParams = (QueryWxMchApplyStatusRequest) params[0];
        String reqeustString = JsonUtils.toJSON(requestParams);
        Message message = new Message(MsgType.Temp.QueryWxMchApplyStatus.getValue(), true, reqeustString);
        Log.e("qn", reqeustString);
        String responseData = Utils.postCommit(Config.server_url, message);
        return responseData;
    }

    @SuppressLint("ShowToast")
    protected void onPostExecute(Object res) {
        String resvalue = StringUtils.sideTrim((String) res, "\"");
        resvalue = resvalue.replaceAll("\\\\", "");
        Message message = JsonUtils.jsonToMessage(resvalue);
        // A reply that JsonUtils.jsonToMessage cannot turn into a Message stops here with code
        // 20000 and a fixed failure text, so super.onPostExecute is skipped.
        if (message == null) {
            super.httpRequestListener.onRequestResult(20000, "网络连接失败");
            return;
        }
        String strMessageContent = JsonUtils.getMessageContent(message);
        QueryWxMchApplyStatusResult result = (QueryWxMchApplyStatusResult) JsonUtils.fromJSON(strMessageContent, QueryWxMchApplyStatusResult.class);
        int resultid = result.getResult();
        if (resultid == 0) {
            super.httpRequestListener.onRequestResult(100, result);
        } else {
            // On failure only the resultinfo value is sent, not the result object, so a listener
            // shared with tasks that send the whole result must accept both argument types.
            super.httpRequestListener.onRequestResult(101, result.getResultinfo());
        }
        super.onPostExecute(resultid);
    }

}
