/*
 * Sends an SMS request in the background and reports the reply to the OnHttpRequestListener given
 * to the constructor. An SMSRequest is serialized to JSON inside a Message of type SMS and posted
 * via Utils.postCommit to Config.server_url. onPostExecute unwraps the reply into an SMSResult and
 * treats a wider range of result values as success than most other tasks in this package.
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
import com.qn.ncp.qsy.bll.request.model.SMSRequest;
import com.qn.ncp.qsy.bll.request.model.SMSResult;

/**
 * 短信请求
 */
public class SMSAsync extends MyAsyncTask {

    public SMSAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Callers must pass an SMSRequest as the first execute argument; other types fail with a
        // cast exception.
        SMSRequest requestParams = (SMSRequest) params[0];
        String reqeustString = JsonUtils.toJSON(requestParams);
        Message message = new Message(MsgType.Temp.SMS.getValue(), true, reqeustString);
        Log.e("qn", reqeustString);
        String responseData = Utils.postCommit(Config.server_url, message);
        return responseData;
    }

    @SuppressLint("ShowToast")
    protected void onPostExecute(Object res) {
        String resvalue = StringUtils.sideTrim((String) res, "\"");
        resvalue = resvalue.replaceAll("\\\\", "");
        Message message = JsonUtils.jsonToMessage(resvalue);
        // Without a readable Message the listener receives 20000 and the failure text, and
        // super.onPostExecute is not called.
        if (message == null) {
            super.httpRequestListener.onRequestResult(20000, "网络连接失败");
            return;
        }
        String strMessageContent = JsonUtils.getMessageContent(message);
        SMSResult result = (SMSResult) JsonUtils.fromJSON(strMessageContent, SMSResult.class);
        int resultid = result.getResult();
        // results 0 and 1 are both treated as success
        if (resultid == 0 || 1 == resultid) {
            super.httpRequestListener.onRequestResult(100, result);
        } else {
            // A result of 2, for example, yields code 101 carrying only the resultinfo value
            // rather than the SMSResult object.
            super.httpRequestListener.onRequestResult(101, result.getResultinfo());
        }
        super.onPostExecute(resultid);
    }

}
