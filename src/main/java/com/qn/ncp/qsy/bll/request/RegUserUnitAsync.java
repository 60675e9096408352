/*
 * Submits a RegUnitUserRequest to the server on a background thread and reports the reply to the
 * OnHttpRequestListener given at construction. The request is serialized to JSON and sent inside a
 * Message tagged RegUnitAndUser via Utils.postCommit to Config.server_url. onPostExecute turns the
 * response into a RegUnitUserResult and maps its result field to code 100 or 101, or reports 20000
 * when no Message can be read.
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
import com.qn.ncp.qsy.bll.request.model.RegUnitUserRequest;
import com.qn.ncp.qsy.bll.request.model.RegUnitUserResult;

public class RegUserUnitAsync extends MyAsyncTask {

    public RegUserUnitAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The first execute argument has to be a RegUnitUserRequest; a missing or differently
        // typed argument throws at this cast.
        RegUnitUserRequest requestParams = (RegUnitUserRequest) params[0];
        String reqeustString = JsonUtils.toJSON(requestParams);
        Message message = new Message(MsgType.Temp.RegUnitAndUser.getValue(), true, reqeustString);
        Log.e("qn", reqeustString);
        String responseData = Utils.postCommit(Config.server_url, message);
        return responseData;
    }

    @SuppressLint("ShowToast")
    protected void onPostExecute(Object res) {
        String resvalue = StringUtils.sideTrim((String) res, "\"");
        resvalue = resvalue.replaceAll("\\\\", "");
        Message message = JsonUtils.jsonToMessage(resvalue);
        // When the reply cannot be parsed into a Message the listener gets 20000 with a failure
        // text and the method returns without calling super.onPostExecute.
        if (message == null) {
            android.os.Message msg = new android.os.Message();
            super.httpRequestListener.onRequestResult(20000, "网络连接失败");
            return;
        }

        String strMessageContent = JsonUtils.getMessageContent(message);

        RegUnitUserResult result = new RegUnitUserResult();
        // The object fromJSON returns replaces the empty RegUnitUserResult built above, so every
        // result field comes from the server text.
        result = (RegUnitUserResult) JsonUtils.fromJSON(strMessageContent, RegUnitUserResult.class);

        int resultid = result.getResult();
        if (resultid == 0) {
            super.httpRequestListener.onRequestResult(100, result);
        } else {
            // Non-zero results, for example 1, still hand the whole RegUnitUserResult to the
            // listener, only under code 101.
            super.httpRequestListener.onRequestResult(101, result);
        }

        super.onPostExecute(resultid);

    }
}
