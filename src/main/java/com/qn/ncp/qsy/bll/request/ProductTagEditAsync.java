/*
 * Submits a ProductTagEditRequest under the ProductTagEdit tag and reports the server's
 * ProductTagEditResult to an OnHttpRequestListener. doInBackground serializes and posts the
 * request to Config.server_url, returning the reply string for onPostExecute. onPostExecute parses
 * the cleaned reply into a Message and then into the result class. Result 0 is reported as 100
 * with the result object, while any other result is reported as 101 with only the result's info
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
import com.qn.ncp.qsy.bll.request.model.ProductTagEditRequest;
import com.qn.ncp.qsy.bll.request.model.ProductTagEditResult;

//商户编辑商品

public class ProductTagEditAsync extends MyAsyncTask {


    public ProductTagEditAsync(
            OnHttpRequestListener onHttpRequestListener) {

        super(onHttpRequestListener);
    }


    @Override
    protected Object doInBackground(Object... params) {

        // params[0] must be a ProductTagEditRequest, or the cast throws ClassCastException.
        ProductTagEditRequest request = (ProductTagEditRequest)params[0];


        String jsonStr = JsonUtils.toJSON(request);


        Message msg = new Message(MsgType.Temp.ProductTagEdit.getValue(), true, jsonStr);


        Log.e("qn", jsonStr);


        String result = null;
        result = Utils.postCommit(Config.server_url, msg);

        return result;

    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {


        // Removing backslashes turns {\"result\":2} into {"result":2}, which JSON parsing can then
        // read.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));

        if (message == null) {

            httpRequestListener.onRequestResult(20000, "网络连接失败");

        } else {

            String mc = JsonUtils.getMessageContent(message);

            ProductTagEditResult response = JsonUtils.fromJSON(mc,
                    ProductTagEditResult.class);
            int resultType = response.getResult();

            // Only 0 is success here; for example, result 1 becomes 101 with the info text.
            if (resultType == 0) {
                httpRequestListener.onRequestResult(100, response);

            } else {


                httpRequestListener.onRequestResult(101, response.getResultinfo());

            }
            // Not called on the 20000 path, so the base class sees only parsed results.
            super.onPostExecute(resultType);
        }
    }

}
