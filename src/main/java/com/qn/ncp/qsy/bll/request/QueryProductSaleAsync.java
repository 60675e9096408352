/*
 * Queries product sale data from the server off the UI thread. doInBackground sends the
 * QueryProductSaleRequest as JSON inside a QueryProductSale Message. onPostExecute turns the
 * returned string back into a Message, then into a QueryProductSaleResult, and calls
 * onRequestResult once with 100, 101 or 20000 according to whether parsing worked and what result
 * says.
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
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductSaleResult;

public class QueryProductSaleAsync extends MyAsyncTask {
	public QueryProductSaleAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params[0] must be a QueryProductSaleRequest, and the caller owns it. It is only read to
		// build the JSON body.
		QueryProductSaleRequest request = (QueryProductSaleRequest) params[0];
		String content = JsonUtils.toJSON(request);
		Message reqMessage = new Message(
				MsgType.Temp.QueryProductSale.getValue(), true, content);
		Log.e("qn", content);
		String result = Utils.postCommit(Config.server_url, reqMessage);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object ret) {
		String res = (String) ret;
		// The reply is treated as a quoted, escaped JSON string. Trimming the quote character and
		// deleting backslashes prepares it for jsonToMessage.
		res = StringUtils.sideTrim(res, "\"");
		res = res.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(res);
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QueryProductSaleResult response = new QueryProductSaleResult();
			response = (QueryProductSaleResult) JsonUtils.fromJSON(resultText,
					QueryProductSaleResult.class);
			int result = response.getResult();
			// Code 100 is reserved for result 0. Every other value, positive or negative, goes to
			// 101 with the same response object.
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			super.onPostExecute(result);
		}
	}
}
