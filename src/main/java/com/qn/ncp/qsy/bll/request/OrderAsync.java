/*
 * Queries the server with an OrderRequest under the OrderSumQuery tag and reports an OrderResult
 * through an OnHttpRequestListener. doInBackground posts the JSON to Config.server_url and returns
 * the reply string for onPostExecute. onPostExecute parses it into a Message and then into
 * OrderResult. Results 0 and 1 count as success.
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
import com.qn.ncp.qsy.bll.request.model.OrderRequest;
import com.qn.ncp.qsy.bll.request.model.OrderResult;

public class OrderAsync extends MyAsyncTask {
    public OrderAsync(OnHttpRequestListener onHttpRequestListener) {
        super(onHttpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be an OrderRequest.
        OrderRequest request = (OrderRequest) params[0];
        String jsonStr = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.OrderSumQuery.getValue(), true, jsonStr);
        Log.e("qn", jsonStr);
        String result = null;
        result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        // Dropping backslashes turns {\"result\":1} into {"result":1} before parsing.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));
        if (message == null) {
            httpRequestListener.onRequestResult(20000, "网络连接失败");
        } else {
            String mc = JsonUtils.getMessageContent(message);
            OrderResult response = new OrderResult();
            response = JsonUtils.fromJSON(mc, OrderResult.class);
            int resultType = response.getResult();
            // For example, result 1 gives 100 with the whole OrderResult, while result 5 gives 101
            // with only its info text.
            if (resultType == 0 || 1 == resultType) {
                httpRequestListener.onRequestResult(100, response);
            } else {
                httpRequestListener.onRequestResult(101, response.getResultinfo());
            }
            // Not reached on the 20000 path, so the base class sees only parsed result numbers.
            super.onPostExecute(resultType);
        }
    }
}
