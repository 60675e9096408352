/*
 * Sends a MchCustomerEditRequest to the server and reports the outcome to an
 * OnHttpRequestListener. doInBackground turns the request into JSON, wraps it in a Message tagged
 * EditMchCustomerInfo and posts it to Config.server_url, returning the reply string. onPostExecute
 * parses that string into a Message, then into MchCustomerEditResult, and picks a listener code
 * from its result field.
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
import com.qn.ncp.qsy.bll.request.model.MchCustomerEditRequest;
import com.qn.ncp.qsy.bll.request.model.MchCustomerEditResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class MchCustomerEditAsync extends MyAsyncTask {
    public MchCustomerEditAsync(
            OnHttpRequestListener onHttpRequestListener) {
        super(onHttpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be a MchCustomerEditRequest, or the cast throws ClassCastException.
        MchCustomerEditRequest request = (MchCustomerEditRequest) params[0];
        String jsonStr = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.EditMchCustomerInfo.getValue(), true, jsonStr);
        Log.e("qn", jsonStr);
        String result = null;
        result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        // Removing every backslash turns escaped JSON such as {\"result\":0} into {"result":0}, so
        // it can be parsed.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));
        if (message == null) {

            new android.os.Message();
            httpRequestListener.onRequestResult(20000, "网络连接失败");
        } else {

            String mc = JsonUtils.getMessageContent(message);
            MchCustomerEditResult response = JsonUtils.fromJSON(mc,
                    MchCustomerEditResult.class);
            int resultType = response.getResult();
            // Only result 0 gives code 100; any other value, 1 included, gives 101, and both codes
            // pass the whole response object.
            if (resultType == 0) {
                httpRequestListener.onRequestResult(100, response);

            } else {

                httpRequestListener.onRequestResult(101, response);

            }
            super.onPostExecute(resultType);
        }
    }

}
