/*
 * Posts a MchUserEditRequest, tagged MchUserEdit, to Config.server_url and hands the parsed
 * MchUserEditResult to an OnHttpRequestListener. doInBackground builds and sends the request and
 * returns the server's reply string, which onPostExecute receives as its argument. onPostExecute
 * cleans the reply, parses it into a Message and then into the result type, and maps the result
 * field to a listener code before passing it to the base onPostExecute.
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
import com.qn.ncp.qsy.bll.request.model.MchUserEditRequest;
import com.qn.ncp.qsy.bll.request.model.MchUserEditResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class MchUserEditAsync extends MyAsyncTask {


    public MchUserEditAsync(
            OnHttpRequestListener onHttpRequestListener) {

        super(onHttpRequestListener);
    }


    @Override
    protected Object doInBackground(Object... params) {

        // A non-MchUserEditRequest argument fails this cast with ClassCastException.
        MchUserEditRequest request = (MchUserEditRequest)params[0];


        String jsonStr = JsonUtils.toJSON(request);


        Message msg = new Message(MsgType.Temp.MchUserEdit.getValue(), true, jsonStr);


        // The full request JSON is written to the log at error level under the tag "qn".
        Log.e("qn", jsonStr);


        String result = null;
        result = Utils.postCommit(Config.server_url, msg);

        return result;

    }


    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Object result) {


        // Backslashes are removed so an escaped reply like {\"result\":0} parses as {"result":0}.
        Message message = JsonUtils.jsonToMessage(StringUtils.sideTrim((String)result, "\"").replaceAll("\\\\", ""));


        if (message == null) {
            new android.os.Message();
            // The listener gets code 20000 and a connection-failure string instead of a result
            // object.
            httpRequestListener.onRequestResult(20000, "网络连接失败");

        } else {

            String mc = JsonUtils.getMessageContent(message);

            MchUserEditResult response = new MchUserEditResult();
            response = JsonUtils.fromJSON(mc,
                    MchUserEditResult.class);
            int resultType = response.getResult();

            //商户管理人员管理

            if (resultType == 0) {
                // Code 100 is sent only for result 0; 101 also carries the full response, so the
                // listener can read its fields.
                httpRequestListener.onRequestResult(100, response);

            } else {


                httpRequestListener.onRequestResult(101, response);

            }
            super.onPostExecute(resultType);
        }
    }

}
