/*
 * Sends an OrderPayRequest under the OrderPreparePay tag and hands the parsed OrderPayResult to an
 * OnHttpRequestListener. doInBackground serializes the request, posts it to Config.server_url and
 * returns the reply string. onPostExecute parses that reply into a Message and then into the
 * result class, maps result 0 to code 100 and anything else to 101, and then calls the base
 * onPostExecute. If no Message can be parsed, the listener gets 20000 with a connection-failure
 * text.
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
import com.qn.ncp.qsy.bll.request.model.OrderPayRequest;
import com.qn.ncp.qsy.bll.request.model.OrderPayResult;

public class OrderPayAsync extends MyAsyncTask {


    public OrderPayAsync(
            OnHttpRequestListener onHttpRequestListener) {

        super(onHttpRequestListener);
    }


    @Override
    protected Object doInBackground(Object... params) {

        // A wrong argument type fails this cast with ClassCastException before any network work is
        // done.
        OrderPayRequest request = (OrderPayRequest)params[0];


        String jsonStr = JsonUtils.toJSON(request);


        Message msg = new Message(MsgType.Temp.OrderPreparePay.getValue(), true, jsonStr);


        Log.e("qn", jsonStr);


        String result = null;
        result = Utils.postCommit(Config.server_url, msg);

        return result;

    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {


        // replaceAll treats "\\\\" as a regex for a single backslash and removes each one.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));


        if (message == null) {

            new android.os.Message();
            httpRequestListener.onRequestResult(20000, "网络连接失败");

        } else {

            String mc = JsonUtils.getMessageContent(message);

            OrderPayResult response = new OrderPayResult();
            response = JsonUtils.fromJSON(mc,
                    OrderPayResult.class);
            int resultType = response.getResult();


            // Unlike the order status and order sum queries, result 1 is a failure here and is
            // reported as 101 with the full response.
            if (resultType == 0) {
                httpRequestListener.onRequestResult(100, response);

            } else {


                httpRequestListener.onRequestResult(101, response);

            }
            super.onPostExecute(resultType);
        }
    }

}
