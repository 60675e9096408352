/*
 * Sends a ModifyUnitRequest to Config.server_url under the ModifyUnit message tag and reports the
 * parsed ModifyUnitResult to an OnHttpRequestListener. doInBackground serializes the request and
 * posts it, returning the reply string. onPostExecute unwraps that string twice, first into a
 * Message and then into the result class. It signals 100 for result 0, 101 for any other result
 * and 20000 when no Message could be parsed. Only the parsed path goes on to the base
 * onPostExecute.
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
import com.qn.ncp.qsy.bll.request.model.ModifyUnitRequest;
import com.qn.ncp.qsy.bll.request.model.ModifyUnitResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class ModifyUnitAsync extends MyAsyncTask {


    public ModifyUnitAsync(
            OnHttpRequestListener onHttpRequestListener) {

        super(onHttpRequestListener);
    }


    @Override
    protected Object doInBackground(Object... params) {

        // params[0] must hold a ModifyUnitRequest; the other params are ignored.
        ModifyUnitRequest request = (ModifyUnitRequest)params[0];


        String jsonStr = JsonUtils.toJSON(request);


        Message msg = new Message(MsgType.Temp.ModifyUnit.getValue(), true, jsonStr);


        Log.e("qn", jsonStr);


        String result = null;
        result = Utils.postCommit(Config.server_url, msg);

        return result;

    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {


        // Every backslash is stripped before parsing; for example {\"result\":3} becomes
        // {"result":3}.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));


        if (message == null) {

            new android.os.Message();
            httpRequestListener.onRequestResult(20000, "网络连接失败");

        } else {

            String mc = JsonUtils.getMessageContent(message);

            ModifyUnitResult response = new ModifyUnitResult();
            response = JsonUtils.fromJSON(mc,
                    ModifyUnitResult.class);
            int resultType = response.getResult();

            // Any nonzero result, for example 3, takes the 101 branch, and that branch still
            // passes the whole response.
            if (resultType == 0) {
                httpRequestListener.onRequestResult(100, response);

            } else {


                httpRequestListener.onRequestResult(101, response);

            }
            // The base class receives the numeric result after the listener has already been told.
            super.onPostExecute(resultType);
        }
    }

}
