/*
 * Queries the user list off the main thread and reports the outcome to the OnHttpRequestListener
 * given to the constructor. doInBackground serializes a UserListRequest to JSON, wraps it in a
 * Message of the QueryUserList type and sends it through Utils.postCommit to Config.server_url.
 * The returned string becomes the argument of onPostExecute, which unwraps it into a
 * UserListResult.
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
import com.qn.ncp.qsy.bll.request.model.UserListRequest;
import com.qn.ncp.qsy.bll.request.model.UserListResult;

public class QueryUserListAsync extends MyAsyncTask {

    public QueryUserListAsync(OnHttpRequestListener httpRequestListener) {
        super(httpRequestListener);
    }

    @Override
    protected Object doInBackground(Object... params) {

        // The first argument given to execute must be a UserListRequest; an empty argument list or
        // any other type throws here.
        UserListRequest requestParams = (UserListRequest) params[0];

        String reqeustString = JsonUtils.toJSON(requestParams);

        Message message = new Message(MsgType.Temp.QueryUserList.getValue(), true, reqeustString);

        Log.e("qn", reqeustString);

        String responseData = Utils.postCommit(Config.server_url, message);

        return responseData;

    }

    @SuppressLint("ShowToast")
    protected void onPostExecute(Object res) {

        String resvalue = StringUtils.sideTrim((String) res, "\"");
        // The regex "\\\\" matches a single backslash, so every backslash is dropped, for example
        // {\"result\":0} becomes {"result":0}.
        resvalue = resvalue.replaceAll("\\\\", "");
        Message message = JsonUtils.jsonToMessage(resvalue);
        if (message == null) {
            android.os.Message msg = new android.os.Message();
            super.httpRequestListener.onRequestResult(20000, "网络连接失败");
            return;
        }

        String strMessageContent = JsonUtils.getMessageContent(message);

        UserListResult result = new UserListResult();
        result = (UserListResult) JsonUtils.fromJSON(strMessageContent, UserListResult.class);

        int resultid = result.getResult();
        // Only a result of 0 yields code 100; any other value yields 101, and both paths hand the
        // whole UserListResult to the listener.
        if (resultid == 0) {
            super.httpRequestListener.onRequestResult(100, result);
        } else {
            super.httpRequestListener.onRequestResult(101, result);
        }

        // Runs only after the listener has been told the outcome; the unparseable-response path
        // returns earlier and never reaches this call.
        super.onPostExecute(resultid);

    }


}
