/*
 * Posts a product-unit query and reports the parsed outcome to the listener. doInBackground
 * serializes the request, wraps it in a Message tagged MsgType.Temp.SelectProductUnit and posts it
 * to Config.server_url. onPostExecute parses the reply into a Message, then into a
 * SelectUpUnitQueryResult, and calls httpRequestListener.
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
import com.qn.ncp.qsy.bll.request.model.SelectUpUnitQueryRequest;
import com.qn.ncp.qsy.bll.request.model.SelectUpUnitQueryResult;

public class SelectProductUnitAsync extends MyAsyncTask {

    public SelectProductUnitAsync(OnHttpRequestListener listener) {
        super(listener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Only params[0] is read, and any other type there fails the cast.
        SelectUpUnitQueryRequest request = (SelectUpUnitQueryRequest) params[0];

        String entity = JsonUtils.toJSON(request);

        Message msgRequest = new Message(MsgType.Temp.SelectProductUnit.getValue(), true, entity);
        Log.e("qn", entity);
        String jsonResponse = Utils.postCommit(Config.server_url, msgRequest);

        return jsonResponse;
    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object res) {
        //替换掉转义字符
        String result = StringUtils.sideTrim((String) res, "\"").replaceAll("\\\\", "");
        // All backslashes were stripped above, so a reply like {\"result\":0} reaches
        // jsonToMessage as {"result":0}.
        Message msgRspn = JsonUtils.jsonToMessage(result);
        // A reply that does not parse gives code 20000 and skips super.onPostExecute.
        if (msgRspn == null) {
            new android.os.Message();
            httpRequestListener.onRequestResult(20000, "网络连接失败");
        } else {
            String content = JsonUtils.getMessageContent(msgRspn);
            SelectUpUnitQueryResult res2 = new SelectUpUnitQueryResult();
            res2 = (SelectUpUnitQueryResult) JsonUtils.fromJSON(content, SelectUpUnitQueryResult.class);
            int res1 = res2.getResult();
            // Result 0 maps to code 100 and anything else to 101; the listener gets the full
            // result object either way.
            if (res1 == 0) {
                httpRequestListener.onRequestResult(100, res2);
            } else {
                httpRequestListener.onRequestResult(101, res2);
            }
            // The base class receives the int result after the listener has run.
            super.onPostExecute(res1);
        }
    }

}
