/*
 * Posts a query-order request to the server in the background and reports the reply to the
 * listener passed to the constructor. doInBackground turns the QueryOrderRequest into JSON, wraps
 * it in a Message tagged with the QueryOrder type and posts it to Config.server_url. onPostExecute
 * decodes the raw reply string and calls onRequestResult once, with code 20000, 100 or 101.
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
import com.qn.ncp.qsy.bll.request.model.QueryOrderRequest;
import com.qn.ncp.qsy.bll.request.model.QueryOrderResult;

public class QueryOrderAsync extends MyAsyncTask {
	public QueryOrderAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params[0] must be a QueryOrderRequest: any other type throws ClassCastException, and an
		// empty array throws ArrayIndexOutOfBoundsException.
		QueryOrderRequest request = (QueryOrderRequest) params[0];
		String content = JsonUtils.toJSON(request);
		Message reqMessage = new Message(MsgType.Temp.QueryOrder.getValue(),
				true, content);
		Log.e("qn", content);
		String result = Utils.postCommit(Config.server_url, reqMessage);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object ret) {
		String res = (String) ret;
		res = StringUtils.sideTrim(res, "\"");
		// Removes every backslash, including any inside field values, so an escaped reply such as
		// {\"result\":0} becomes {"result":0} before it is parsed.
		res = res.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(res);
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QueryOrderResult response = new QueryOrderResult();
			response = (QueryOrderResult) JsonUtils.fromJSON(resultText, QueryOrderResult.class);
			int result = response.getResult();
			// A result of 0 maps to code 100, and any other value maps to 101. Both codes carry
			// the whole QueryOrderResult so the caller can read its fields.
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			super.onPostExecute(result);
		}
	}
}
