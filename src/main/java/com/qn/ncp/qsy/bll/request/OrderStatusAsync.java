/*
 * Fetches order status for an OrderStatusRequest, tagged OrderStatus, and reports an
 * OrderStatusResult through an OnHttpRequestListener. doInBackground posts the request JSON to
 * Config.server_url and returns the reply. onPostExecute strips escape backslashes from that
 * reply, parses it into a Message and then into the result class, and picks a listener code. Codes
 * 100 and 101 carry different argument types: the result object for 100 and its info text for 101.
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
import com.qn.ncp.qsy.bll.request.model.OrderStatusRequest;
import com.qn.ncp.qsy.bll.request.model.OrderStatusResult;

public class OrderStatusAsync extends MyAsyncTask {
    public OrderStatusAsync(OnHttpRequestListener onHttpRequestListener) {
        super(onHttpRequestListener);
    }


    @Override
    protected Object doInBackground(Object... params) {
        // The task expects a single OrderStatusRequest argument in params[0].
        OrderStatusRequest request = (OrderStatusRequest) params[0];
        String jsonStr = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.OrderStatus.getValue(), true, jsonStr);
        Log.e("qn", jsonStr);
        String result = null;
        result = Utils.postCommit(Config.server_url, msg);
        return result;
    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {

        // An escaped reply such as {\"result\":0} becomes {"result":0} once the backslashes are
        // removed.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));


        if (message == null) {

            httpRequestListener.onRequestResult(20000, "网络连接失败");

        } else {

            String mc = JsonUtils.getMessageContent(message);

            OrderStatusResult response = new OrderStatusResult();
            response = JsonUtils.fromJSON(mc,
                    OrderStatusResult.class);
            int resultType = response.getResult();
            // Result 0 or 1 gives code 100; for example, result 2 gives 101 with getResultinfo().
            if (resultType == 0 || 1 == resultType) {
                httpRequestListener.onRequestResult(100, response);
            } else {
                httpRequestListener.onRequestResult(101, response.getResultinfo());
            }
            // The base onPostExecute runs only on this parsed path, after the listener call.
            super.onPostExecute(resultType);
        }
    }

}
