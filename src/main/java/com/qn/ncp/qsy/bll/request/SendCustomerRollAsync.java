/*
 * Sends a customer-roll request and reports the answer to the listener. doInBackground posts the
 * JSON request in a Message tagged MsgType.Temp.SendCustomerRoll to Config.server_url.
 * onPostExecute parses the reply into a SendCustomerRollResult and picks the listener code from
 * its result.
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
import com.qn.ncp.qsy.bll.request.model.SendCustomerRollRequest;
import com.qn.ncp.qsy.bll.request.model.SendCustomerRollResult;

public class SendCustomerRollAsync extends MyAsyncTask {

    public SendCustomerRollAsync(OnHttpRequestListener listener) {
        super(listener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be a SendCustomerRollRequest; any further parameters are ignored.
        SendCustomerRollRequest request = (SendCustomerRollRequest) params[0];

        String entity = JsonUtils.toJSON(request);

        Message msgRequest = new Message(MsgType.Temp.SendCustomerRoll.getValue(), true, entity);
        Log.e("qn", entity);
        String jsonResponse = Utils.postCommit(Config.server_url, msgRequest);

        return jsonResponse;
    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object res) {
        //替换掉转义字符
        String result = StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", "");
        // Backslashes are already gone, so {\"result\":1} reaches the parser as {"result":1}.
        Message msgRspn = JsonUtils.jsonToMessage(result);
        // When no Message can be parsed, the listener gets code 20000 with a network-failure text
        // and the base class is not called.
        if (msgRspn == null) {
            httpRequestListener.onRequestResult(20000, "网络连接失败");
        } else {
            String content = JsonUtils.getMessageContent(msgRspn);
            SendCustomerRollResult res2 = null;
            res2 = (SendCustomerRollResult) JsonUtils.fromJSON(content, SendCustomerRollResult.class);
            int res1 = res2.getResult();
            // Both 0 and 1 count as success here, and either one sends the whole result with code
            // 100.
            if (0 == res1 || 1 == res1) {
                httpRequestListener.onRequestResult(100, res2);
            } else {
                // On failure only the resultinfo text is sent, so the payload type depends on the
                // code.
                httpRequestListener.onRequestResult(101, res2.getResultinfo());
            }
            super.onPostExecute(res1);
        }
    }

}
