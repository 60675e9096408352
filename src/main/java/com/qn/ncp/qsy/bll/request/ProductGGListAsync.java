/*
 * Requests a ProductGGList with a ProductGGListRequest and delivers the parsed ProductGGListResult
 * to an OnHttpRequestListener. doInBackground builds a Message tagged ProductGGList from the
 * request JSON, posts it to Config.server_url and returns the reply string. onPostExecute removes
 * escape backslashes from the reply, parses a Message and then the result class, and reports 100
 * for result 0 or 101 otherwise. In both of those cases the listener gets the full result object.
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
import com.qn.ncp.qsy.bll.request.model.ProductGGListRequest;
import com.qn.ncp.qsy.bll.request.model.ProductGGListResult;

public class ProductGGListAsync extends MyAsyncTask {


    public ProductGGListAsync(
            OnHttpRequestListener onHttpRequestListener) {

        super(onHttpRequestListener);
    }


    @Override
    protected Object doInBackground(Object... params) {

        // Any argument that is not a ProductGGListRequest throws ClassCastException here.
        ProductGGListRequest request = (ProductGGListRequest)params[0];


        String jsonStr = JsonUtils.toJSON(request);


        Message msg = new Message(MsgType.Temp.ProductGGList.getValue(), true, jsonStr);


        Log.e("qn", jsonStr);


        String result = null;
        result = Utils.postCommit(Config.server_url, msg);

        return result;

    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {


        // Each backslash is deleted; for example {\"result\":0} becomes {"result":0}.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));


        // When the reply does not parse as a Message, the listener gets 20000 and a
        // connection-failure string instead of a result.
        if (message == null) {

            new android.os.Message();
            httpRequestListener.onRequestResult(20000, "网络连接失败");

        } else {

            String mc = JsonUtils.getMessageContent(message);

            ProductGGListResult response = JsonUtils.fromJSON(mc,
                    ProductGGListResult.class);
            int resultType = response.getResult();


            if (resultType == 0) {
                httpRequestListener.onRequestResult(100, response);

            } else {


                httpRequestListener.onRequestResult(101, response);

            }
            // The base onPostExecute gets the result number only after a Message was parsed.
            super.onPostExecute(resultType);
        }
    }

}
