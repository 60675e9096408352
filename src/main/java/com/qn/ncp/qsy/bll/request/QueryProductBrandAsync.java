/*
 * Fetches product brands from the server on a background thread. doInBackground converts the
 * QueryProductBrandRequest to JSON and posts it as a QueryBrand Message. onPostExecute strips
 * quoting and backslashes from the reply, rebuilds the Message, extracts its content and
 * deserialises it into a QueryProductBrandResult. The listener learns the outcome from exactly one
 * onRequestResult call.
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
import com.qn.ncp.qsy.bll.request.model.QueryProductBrandRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductBrandResult;

public class QueryProductBrandAsync extends MyAsyncTask {
	public QueryProductBrandAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The first execute argument must be a QueryProductBrandRequest. Extra arguments are
		// ignored.
		QueryProductBrandRequest request = (QueryProductBrandRequest) params[0];
		String content = JsonUtils.toJSON(request);
		Message reqMessage = new Message(MsgType.Temp.QueryBrand.getValue(),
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
		res = res.replaceAll("\\\\", "");
		// A null Message is the only case reported as code 20000, with the network-failure text
		// instead of a result object.
		Message message = JsonUtils.jsonToMessage(res);
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QueryProductBrandResult response = new QueryProductBrandResult();
			response = (QueryProductBrandResult) JsonUtils
					.fromJSON(resultText, QueryProductBrandResult.class);
			int result = response.getResult();
			// The result field decides the code. For example, result 0 gives 100, and result 5
			// gives 101. Both pass the same QueryProductBrandResult object.
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			super.onPostExecute(result);
		}
	}
}
