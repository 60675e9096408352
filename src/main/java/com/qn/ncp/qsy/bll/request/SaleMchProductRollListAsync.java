/*
 * Queries the SaleMchProductRollList data in the background and forwards it to the
 * OnHttpRequestListener supplied at construction. doInBackground turns a
 * SaleMchProductRollListRequest into JSON inside a Message of type SaleMchProductRollList and
 * posts it via Utils.postCommit to Config.server_url. onPostExecute strips quotes and backslashes
 * from the reply, reads it as a Message and parses the content into a
 * SaleMchProductRollListResult, whose result field chooses the listener code.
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
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollListRequest;
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollListResult;

public class SaleMchProductRollListAsync extends MyAsyncTask {

    public SaleMchProductRollListAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Expects a SaleMchProductRollListRequest as the first execute argument; a missing or
        // different argument throws here.
        SaleMchProductRollListRequest requestParams = (SaleMchProductRollListRequest) params[0];
        String reqeustString = JsonUtils.toJSON(requestParams);
        Message message = new Message(MsgType.Temp.SaleMchProductRollList.getValue(), true, reqeustString);
        Log.e("qn", reqeustString);
        String responseData = Utils.postCommit(Config.server_url, message);
        return responseData;
    }

    @SuppressLint("ShowToast")
    protected void onPostExecute(Object res) {
        String resvalue = StringUtils.sideTrim((String) res, "\"");
        resvalue = resvalue.replaceAll("\\\\", "");
        Message message = JsonUtils.jsonToMessage(resvalue);
        if (message == null) {
            // An unreadable reply reports 20000 with the failure text and returns before
            // super.onPostExecute runs.
            super.httpRequestListener.onRequestResult(20000, "网络连接失败");
            return;
        }
        String strMessageContent = JsonUtils.getMessageContent(message);
        SaleMchProductRollListResult result = (SaleMchProductRollListResult) JsonUtils.fromJSON(strMessageContent, SaleMchProductRollListResult.class);
        int resultid = result.getResult();
        // A result of 0 sends 100 with the full result object; any other value, for example 3,
        // sends 101 with only resultinfo.
        if (resultid == 0) {
            super.httpRequestListener.onRequestResult(100, result);
        } else {
            super.httpRequestListener.onRequestResult(101, result.getResultinfo());
        }
        // The result id goes to the base task only after the listener callback has finished.
        super.onPostExecute(resultid);
    }

}
