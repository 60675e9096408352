/*
 * Fetches the QueryWxMch data in the background and delivers it to the OnHttpRequestListener
 * passed in. doInBackground serializes a QueryWxMchRequest into a Message of type QueryWxMch and
 * posts it through Utils.postCommit to Config.server_url. onPostExecute strips the response with
 * StringUtils.sideTrim and backslash removal, reads it as a Message, then parses its content into
 * a QueryWxMchResult. The listener gets 100, 101 or 20000 depending on that parse.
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
import com.qn.ncp.qsy.bll.request.model.QueryWxMchRequest;
import com.qn.ncp.qsy.bll.request.model.QueryWxMchResult;

/**
 * 查询微信商户信息
 */
public class QueryWxMchAsync extends MyAsyncTask {

    public QueryWxMchAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Callers must execute this task with a QueryWxMchRequest first; other argument types
        // throw before any network work starts.
        QueryWxMchRequest requestParams = (QueryWxMchRequest) params[0];
        String reqeustString = JsonUtils.toJSON(requestParams);
        Message message = new Message(MsgType.Temp.QueryWxMch.getValue(), true, reqeustString);
        Log.e("qn", reqeustString);
        String responseData = Utils.postCommit(Config.server_url, message);
        return responseData;
    }

    @SuppressLint("ShowToast")
    protected void onPostExecute(Object res) {
        // The raw reply is trimmed of the double-quote character at its sides before unescaping,
        // so only the text between those quotes is parsed.
        String resvalue = StringUtils.sideTrim((String) res, "\"");
        resvalue = resvalue.replaceAll("\\\\", "");
        Message message = JsonUtils.jsonToMessage(resvalue);
        if (message == null) {
            android.os.Message msg = new android.os.Message();
            super.httpRequestListener.onRequestResult(20000, "网络连接失败");
            return;
        }

        String strMessageContent = JsonUtils.getMessageContent(message);
        Log.e(">>>>>>>>>>>>>>>",strMessageContent);
        QueryWxMchResult result = (QueryWxMchResult) JsonUtils.fromJSON(strMessageContent, QueryWxMchResult.class);

        int resultid = result.getResult();
        // A result of 0 produces code 100 and any other value produces 101; in both cases the
        // listener receives the full QueryWxMchResult object.
        if (resultid == 0) {
            super.httpRequestListener.onRequestResult(100, result);
        } else {
            super.httpRequestListener.onRequestResult(101, result);
        }

        // The result id is passed on to the base task only after the listener callback has run.
        super.onPostExecute(resultid);

    }

}
