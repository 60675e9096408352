/*
 * Queries payment status over the shared server endpoint without blocking the UI thread.
 * doInBackground serialises the QueryPayStatusRequest and posts it as a Message of type
 * QueryPayStatus. onPostExecute cleans the reply string, rebuilds a Message from it and tells the
 * listener the outcome through one onRequestResult call.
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
import com.qn.ncp.qsy.bll.request.model.QueryPayStatusRequest;
import com.qn.ncp.qsy.bll.request.model.QueryPayStatusResult;

public class QueryPayStatusAsync extends MyAsyncTask {
	public QueryPayStatusAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The caller must pass a QueryPayStatusRequest as the first execute argument, or the cast
		// fails in the background step.
		QueryPayStatusRequest request = (QueryPayStatusRequest) params[0];
		String content = JsonUtils.toJSON(request);
		Message reqMessage = new Message(MsgType.Temp.QueryPayStatus.getValue(),
				true, content);
		Log.e("qn", content);
		String result = Utils.postCommit(Config.server_url, reqMessage);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object ret) {
		String res = (String) ret;
		// sideTrim is applied with the double-quote character, and the next line deletes
		// backslashes, so a quoted, escaped reply reaches jsonToMessage as plain JSON.
		res = StringUtils.sideTrim(res, "\"");
		res = res.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(res);
		// When no Message can be rebuilt from the reply, the listener gets code 20000 with a fixed
		// network-failure text, and the parent's onPostExecute is skipped.
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QueryPayStatusResult response = new QueryPayStatusResult();
			response = (QueryPayStatusResult) JsonUtils.fromJSON(resultText,
					QueryPayStatusResult.class);
			int result = response.getResult();
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			// The parent receives the numeric result boxed as an Integer, and only when the reply
			// was parsed.
			super.onPostExecute(result);
		}
	}
}
