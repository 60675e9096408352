/*
 * Submits a MchSendPushFeeRequest under the SendPushFee message tag and passes the server's
 * verdict to an OnHttpRequestListener. doInBackground does the JSON serialization and the post to
 * Config.server_url. onPostExecute turns the returned string into a Message, then into
 * MchSendPushFeeResult. Result 0 or 1 is reported as code 100 with the result object, any other
 * value as 101 with its info text, and a reply that does not parse as 20000 with a
 * connection-failure text.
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
import com.qn.ncp.qsy.bll.request.model.MchSendPushFeeRequest;
import com.qn.ncp.qsy.bll.request.model.MchSendPushFeeResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

//商家申请配送费用
public class MchSendPushFeeAsync extends MyAsyncTask {
    public MchSendPushFeeAsync(
            OnHttpRequestListener onHttpRequestListener) {
        super(onHttpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The task expects exactly one argument of type MchSendPushFeeRequest in params[0].
        MchSendPushFeeRequest request = (MchSendPushFeeRequest) params[0];
        String jsonStr = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.SendPushFee.getValue(), true, jsonStr);
        Log.e("qn", jsonStr);
        String result = null;
        result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        // replaceAll("\\\\", "") is a regex for one backslash, so every escape backslash in the
        // reply is dropped.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));
        if (message == null) {
            httpRequestListener.onRequestResult(20000, "网络连接失败");
        } else {

            String mc = JsonUtils.getMessageContent(message);
            MchSendPushFeeResult response = JsonUtils.fromJSON(mc,
                    MchSendPushFeeResult.class);
            int resultType = response.getResult();
            if (resultType == 0 || resultType == 1) {
                httpRequestListener.onRequestResult(100, response);

            } else {

                httpRequestListener.onRequestResult(101, response.getResultinfo());

            }
            // Reached only after a listener call on the parsed path; on the 20000 path the base
            // method is not called.
            super.onPostExecute(resultType);
        }
    }

}
