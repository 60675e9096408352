/*
 * Loads the RollNewsList data in the background and forwards it to the OnHttpRequestListener
 * provided at construction. doInBackground converts a RollNewsListRequest to JSON, packs it into a
 * Message of type RollNewsList and sends it with Utils.postCommit to Config.server_url.
 * onPostExecute unquotes and unescapes the reply, reads it as a Message, parses the content into a
 * RollNewsListResult, and calls the listener with 100, 101 or 20000.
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
import com.qn.ncp.qsy.bll.request.model.RollNewsListRequest;
import com.qn.ncp.qsy.bll.request.model.RollNewsListResult;

public class RollNewsListAsync extends MyAsyncTask {

    public RollNewsListAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {

        // A RollNewsListRequest must be the first argument passed to execute; other types or no
        // arguments throw here.
        RollNewsListRequest requestParams = (RollNewsListRequest) params[0];

        String reqeustString = JsonUtils.toJSON(requestParams);

        Message message = new Message(MsgType.Temp.RollNewsList.getValue(), true, reqeustString);

        Log.e("qn", reqeustString);

        String responseData = Utils.postCommit(Config.server_url, message);

        return responseData;

    }

    @SuppressLint("ShowToast")
    protected void onPostExecute(Object res) {
        String resvalue = StringUtils.sideTrim((String) res, "\"");
        resvalue = resvalue.replaceAll("\\\\", "");
        Message message = JsonUtils.jsonToMessage(resvalue);
        // jsonToMessage returning null is the only case that reports 20000; the method returns
        // before reaching super.onPostExecute.
        if (message == null) {
            android.os.Message msg = new android.os.Message();
            super.httpRequestListener.onRequestResult(20000, "网络连接失败");
            return;
        }
        String strMessageContent = JsonUtils.getMessageContent(message);
        RollNewsListResult result = (RollNewsListResult) JsonUtils.fromJSON(strMessageContent, RollNewsListResult.class);
        int resultid = result.getResult();
        // Code 100 is sent only when result equals 0; otherwise 101 is sent, and the
        // RollNewsListResult object goes to the listener either way.
        if (resultid == 0) {
            super.httpRequestListener.onRequestResult(100, result);
        } else {
            super.httpRequestListener.onRequestResult(101, result);
        }
        super.onPostExecute(resultid);

    }

}
