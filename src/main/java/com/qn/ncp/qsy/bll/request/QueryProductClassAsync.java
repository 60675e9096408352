/*
 * Requests product classes from the server asynchronously and hands the parsed reply to the
 * listener. doInBackground serialises the QueryProductClassRequest into a Message of type
 * QueryProductClass and posts it to Config.server_url. onPostExecute decodes the reply string and
 * reports code 20000 for an unusable reply, or 100 or 101 depending on the result field.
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
import com.qn.ncp.qsy.bll.request.model.QueryProductClassRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductClassResult;

public class QueryProductClassAsync extends MyAsyncTask {
	public QueryProductClassAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// A missing or wrongly typed first argument makes this cast or index throw before anything
		// is sent.
		QueryProductClassRequest request = (QueryProductClassRequest) params[0];
		String content = JsonUtils.toJSON(request);
		Message reqMessage = new Message(
				MsgType.Temp.QueryProductClass.getValue(), true, content);
		Log.e("qn", content);
		String result = Utils.postCommit(Config.server_url, reqMessage);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object ret) {
		String res = (String) ret;
		res = StringUtils.sideTrim(res, "\"");
		// The regex matches a single literal backslash, and every match is deleted. For example,
		// {\"name\":\"x\"} becomes {"name":"x"}.
		res = res.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(res);
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QueryProductClassResult response = new QueryProductClassResult();
			response = (QueryProductClassResult) JsonUtils.fromJSON(resultText,
					QueryProductClassResult.class);
			int result = response.getResult();
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			// The parent is notified only after the listener, and only on the parsed path. It
			// receives the int result, not the response object.
			super.onPostExecute(result);
		}
	}
}
