/*
 * Requests a sales summary from the server without blocking the UI thread. doInBackground
 * serialises the QuerySaleSumRequest and posts it as a QuerySaleSum Message to Config.server_url.
 * onPostExecute rebuilds the reply Message, deserialises its content into a QuerySaleSumResult and
 * reports code 100 or 101, or 20000 if the reply cannot be read.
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
import com.qn.ncp.qsy.bll.request.model.QuerySaleSumRequest;
import com.qn.ncp.qsy.bll.request.model.QuerySaleSumResult;

public class QuerySaleSumAsync extends MyAsyncTask {
	public QuerySaleSumAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The caller must supply a QuerySaleSumRequest as the first execute argument.
		QuerySaleSumRequest request = (QuerySaleSumRequest) params[0];
		String content = JsonUtils.toJSON(request);
		Message reqMessage = new Message(MsgType.Temp.QuerySaleSum.getValue(),
				true, content);
		Log.e("qn", content);
		String result = Utils.postCommit(Config.server_url, reqMessage);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object ret) {
		String res = (String) ret;
		// The quote character is trimmed from the reply's sides, and backslashes are removed on
		// the next line, so jsonToMessage receives plain JSON.
		res = StringUtils.sideTrim(res, "\"");
		res = res.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(res);
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QuerySaleSumResult response = new QuerySaleSumResult();
			response = (QuerySaleSumResult) JsonUtils.fromJSON(resultText, QuerySaleSumResult.class);
			int result = response.getResult();
			// result 0 gives code 100, and any other value gives 101. Both codes pass the full
			// QuerySaleSumResult to the listener.
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			super.onPostExecute(result);
		}
	}
}
