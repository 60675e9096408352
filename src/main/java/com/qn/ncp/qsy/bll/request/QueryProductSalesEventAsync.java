/*
 * Sends a product sales-event query to the server in the background and reports the decoded reply
 * to the listener. The request type is QueryProductSalesEventRequest, but the Message is tagged
 * with MsgType.Temp.QueryEventProduct. onPostExecute cleans and parses the reply into a
 * QueryProductSalesEventResult and makes one onRequestResult call.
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
import com.qn.ncp.qsy.bll.request.model.QueryProductSalesEventRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductSalesEventResult;

public class QueryProductSalesEventAsync extends MyAsyncTask {
	public QueryProductSalesEventAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The first execute argument must be a QueryProductSalesEventRequest; otherwise
		// ClassCastException is thrown here.
		QueryProductSalesEventRequest request = (QueryProductSalesEventRequest) params[0];
		String content = JsonUtils.toJSON(request);
		// The operation tag is QueryEventProduct, and the server dispatches on this value.
		// Changing it sends the same body to a different operation.
		Message reqMessage = new Message(
				MsgType.Temp.QueryEventProduct.getValue(), true, content);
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
		Message message = JsonUtils.jsonToMessage(res);
		// When the reply yields no Message, the listener gets 20000 and a fixed failure text, and
		// the parent's onPostExecute is not called.
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QueryProductSalesEventResult response = new QueryProductSalesEventResult();
			response = (QueryProductSalesEventResult) JsonUtils.fromJSON(resultText,
					QueryProductSalesEventResult.class);
			int result = response.getResult();
			// result 0 gives code 100. For example, result 1 gives 101, and both carry the full
			// QueryProductSalesEventResult.
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			super.onPostExecute(result);
		}
	}
}
