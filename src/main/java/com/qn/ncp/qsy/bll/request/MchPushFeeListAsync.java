/*
 * Posts a MchPushFeeListRequest tagged MchPushFeeList to Config.server_url in doInBackground and
 * returns the reply string. onPostExecute unwraps that reply into a Message and then into
 * MchPushFeeListResult, and tells the OnHttpRequestListener the outcome. The listener's second
 * argument changes type with the code: a text for 20000, the result object for 100, and only the
 * result's info text for 101.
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
import com.qn.ncp.qsy.bll.request.model.MchPushFeeListRequest;
import com.qn.ncp.qsy.bll.request.model.MchPushFeeListResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

//当前商户的配送费用明细

public class MchPushFeeListAsync extends MyAsyncTask {
    public MchPushFeeListAsync(
            OnHttpRequestListener onHttpRequestListener) {
        super(onHttpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        MchPushFeeListRequest request = (MchPushFeeListRequest) params[0];
        String jsonStr = JsonUtils.toJSON(request);
        Message msg = new Message(MsgType.Temp.MchPushFeeList.getValue(), true, jsonStr);
        Log.e("qn", jsonStr);
        String result = null;
        result = Utils.postCommit(Config.server_url, msg);
        return result;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {
        // Every backslash is removed before parsing, so {\"result\":1} becomes {"result":1}.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));
        if (message == null) {
            httpRequestListener.onRequestResult(20000, "网络连接失败");
        } else {

            String mc = JsonUtils.getMessageContent(message);

            MchPushFeeListResult response = JsonUtils.fromJSON(mc,
                    MchPushFeeListResult.class);
            int resultType = response.getResult();
            // Both 0 and 1 count as success here; for example, result 1 gives code 100 and result
            // 2 gives code 101.
            if (resultType == 0 || 1==resultType) {
                httpRequestListener.onRequestResult(100, response);

            } else {

                httpRequestListener.onRequestResult(101, response.getResultinfo());

            }
            // The base onPostExecute gets the raw result number, and it is reached only when a
            // Message was parsed.
            super.onPostExecute(resultType);
        }
    }

}
