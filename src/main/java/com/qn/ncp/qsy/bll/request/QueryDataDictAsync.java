/*
 * Loads a data dictionary by posting a QueryDataDictRequest, typed QueryDataDict, to
 * Config.server_url. The reply string returned by doInBackground is trimmed of quotes, stripped of
 * backslashes and parsed into a Message. Its content becomes a QueryDataDictResult that the
 * listener receives.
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
import com.qn.ncp.qsy.bll.request.model.QueryDataDictRequest;
import com.qn.ncp.qsy.bll.request.model.QueryDataDictResult;

public class QueryDataDictAsync extends MyAsyncTask{


    public QueryDataDictAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // A QueryDataDictRequest must be passed as params[0].
        QueryDataDictRequest request = (QueryDataDictRequest) params[0];
        String data = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.QueryDataDict.getValue(), true,data);
        Log.e("qn", data);
        String result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        resultStr = StringUtils.sideTrim(resultStr, "\"");
        // Removing backslashes after sideTrim turns the escaped reply back into JSON that
        // jsonToMessage can read.
        resultStr = resultStr.replaceAll("\\\\", "");
        Message msg = JsonUtils.jsonToMessage(resultStr);

        if (msg == null) {
            android.os.Message message = new android.os.Message();
            this.httpRequestListener.onRequestResult(PubDefine.NETWORK_FAILED, "网络连接失败");
        } else {
            String json = JsonUtils.getMessageContent(msg);
            QueryDataDictResult response = new QueryDataDictResult();
            response = JsonUtils.fromJSON(json, QueryDataDictResult.class);
            int responseCode = response.getResult();

            // Success needs result 0. Both branches hand the listener the same QueryDataDictResult
            // object, and only the code, 100 or 101, differs, so failure details must be read from
            // the object.
            if (0 == responseCode) {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_SUCCESS, response);
            } else {
                this.httpRequestListener.onRequestResult(PubDefine.REQUEST_FAILED, response);
            }
            // Runs only when a Message was parsed, after the listener, with the raw result code.
            super.onPostExecute(responseCode);
        }

    }
}
