/*
 * Queries units from the server and reports the outcome to the listener. doInBackground posts the
 * JSON request in a Message tagged MsgType.Temp.QueryUnit to Config.server_url. onPostExecute
 * parses the reply into a Message, then into a UnitResult, and calls httpRequestListener.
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
import com.qn.ncp.qsy.bll.request.model.UnitRequest;
import com.qn.ncp.qsy.bll.request.model.UnitResult;

public class UnitAsync extends MyAsyncTask {

    public UnitAsync(OnHttpRequestListener listener) {
        super(listener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Reads only params[0], which must be a UnitRequest.
        UnitRequest request = (UnitRequest) params[0];

        String entity = JsonUtils.toJSON(request);

        Message msgRequest = new Message(MsgType.Temp.QueryUnit.getValue(), true, entity);
        Log.e("qn", entity);
        String jsonResponse = Utils.postCommit(Config.server_url, msgRequest);

        return jsonResponse;
    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object res) {
        //替换掉转义字符
        String result = StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", "");
        // Every backslash was removed first, so {\"result\":0} becomes {"result":0} before
        // parsing.
        Message msgRspn = JsonUtils.jsonToMessage(result);
        // No Message means code 20000 with a connection-failure text, and super.onPostExecute is
        // skipped in that case.
        if (msgRspn == null) {
            new android.os.Message();
            httpRequestListener.onRequestResult(20000, "网络连接失败");
        } else {
            String content = JsonUtils.getMessageContent(msgRspn);
            UnitResult res2 = new UnitResult();
            res2 = (UnitResult) JsonUtils.fromJSON(content, UnitResult.class);
            int res1 = res2.getResult();
            // Result 0 gives code 100, and any nonzero value, such as 5, gives 101; both carry the
            // UnitResult.
            if (res1 == 0) {
                httpRequestListener.onRequestResult(100, res2);
            } else {
                httpRequestListener.onRequestResult(101, res2);
            }
            // The base class sees the int result only on the parsed path.
            super.onPostExecute(res1);
        }
    }

}
