/*
 * Posts a ModifyUserRequest tagged ModifyUser to Config.server_url and passes the server's answer
 * to an OnHttpRequestListener as a code plus an object. doInBackground does the network post and
 * returns the raw reply. onPostExecute strips escape backslashes, parses a Message and then a
 * ModifyUserResult, and reports 100 when the result is 0 and 101 otherwise. A reply that yields no
 * Message is reported as 20000 with a connection-failure text.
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
import com.qn.ncp.qsy.bll.request.model.ModifyUserRequest;
import com.qn.ncp.qsy.bll.request.model.ModifyUserResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class ModifyUserAsync extends MyAsyncTask {


    public ModifyUserAsync(
            OnHttpRequestListener onHttpRequestListener) {

        super(onHttpRequestListener);
    }


    @Override
    protected Object doInBackground(Object... params) {

        // Passing anything other than a ModifyUserRequest first throws ClassCastException here.
        ModifyUserRequest request = (ModifyUserRequest)params[0];


        String jsonStr = JsonUtils.toJSON(request);


        Message msg = new Message(MsgType.Temp.ModifyUser.getValue(), true, jsonStr);


        Log.e("qn", jsonStr);


        String result = null;
        result = Utils.postCommit(Config.server_url, msg);

        return result;

    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {


        // The double-quote argument to sideTrim and the backslash removal together prepare the
        // reply for JSON parsing.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));


        if (message == null) {

            new android.os.Message();
            httpRequestListener.onRequestResult(20000, "网络连接失败");

        } else {

            String mc = JsonUtils.getMessageContent(message);

            ModifyUserResult response = new ModifyUserResult();
            response = JsonUtils.fromJSON(mc,
                    ModifyUserResult.class);
            int resultType = response.getResult();

            // Result 0 maps to 100; every other value maps to 101, and both send the response
            // object itself.
            if (resultType == 0) {
                httpRequestListener.onRequestResult(100, response);

            } else {


                httpRequestListener.onRequestResult(101, response);

            }
            // The base onPostExecute is called only after a Message was parsed.
            super.onPostExecute(resultType);
        }
    }

}
