/*
 * Sends the RemoveGWC operation to the server off the main thread and reports the result to the
 * OnHttpRequestListener passed to the constructor. A RemoveGWCRequest becomes JSON inside a
 * Message of type RemoveGWC, which Utils.postCommit sends to Config.server_url. The response
 * string is cleaned of its surrounding quotes and all backslashes, read back as a Message, and its
 * content is parsed into a RemoveGWCResult that decides the callback code.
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
import com.qn.ncp.qsy.bll.request.model.RemoveGWCRequest;
import com.qn.ncp.qsy.bll.request.model.RemoveGWCResult;

public class RemoveGWCAsync extends MyAsyncTask {

    public RemoveGWCAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Requires a RemoveGWCRequest as the first execute argument; anything else throws before
        // the request is built.
        RemoveGWCRequest requestParams = (RemoveGWCRequest) params[0];
        String reqeustString = JsonUtils.toJSON(requestParams);
        Message message = new Message(MsgType.Temp.RemoveGWC.getValue(), true, reqeustString);
        Log.e("qn", reqeustString);
        String responseData = Utils.postCommit(Config.server_url, message);
        return responseData;
    }

    @SuppressLint("ShowToast")
    protected void onPostExecute(Object res) {
        String resvalue = StringUtils.sideTrim((String) res, "\"");
        // Every backslash is removed, including any that belong inside field values, before the
        // text reaches jsonToMessage.
        resvalue = resvalue.replaceAll("\\\\", "");
        Message message = JsonUtils.jsonToMessage(resvalue);
        if (message == null) {
            android.os.Message msg = new android.os.Message();
            super.httpRequestListener.onRequestResult(20000, "网络连接失败");
            return;
        }

        String strMessageContent = JsonUtils.getMessageContent(message);

        RemoveGWCResult result = new RemoveGWCResult();
        result = (RemoveGWCResult) JsonUtils.fromJSON(strMessageContent, RemoveGWCResult.class);

        int resultid = result.getResult();
        // The result field alone picks the code: 0 gives 100, any other number gives 101, each
        // with the full RemoveGWCResult.
        if (resultid == 0) {
            super.httpRequestListener.onRequestResult(100, result);
        } else {
            super.httpRequestListener.onRequestResult(101, result);
        }

        // Called on every path that parsed a Message, after the listener has already been
        // notified.
        super.onPostExecute(resultid);

    }
}
