/*
 * Posts a product query whose message type is chosen by the caller, so one task class serves
 * several MsgType.Temp values. doInBackground serialises a QueryProductRequest, tags it with the
 * stored type and posts it to Config.server_url. onPostExecute parses the reply into a
 * QueryProductResult and reports it to the listener as code 100, 101 or 20000.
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
import com.qn.ncp.qsy.bll.request.model.QueryProductRequest;
import com.qn.ncp.qsy.bll.request.model.QueryProductResult;

public class QueryProductAsync extends MyAsyncTask {

	/**
	 * Set once in the constructor and read only in doInBackground. It decides which server
	 * operation the same request body is sent to.
	 */
	private MsgType.Temp msgType;

	public QueryProductAsync(MsgType.Temp tmp, OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
		this.msgType = tmp;
	}

	@Override
	protected Object doInBackground(Object... params) {
		QueryProductRequest request = (QueryProductRequest) params[0];
		String content = JsonUtils.toJSON(request);
		// msgType must not be null here, or getValue throws NullPointerException inside the
		// background step and no result is reported.
		Message reqMessage = new Message(msgType.getValue(), true,
				content);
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
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String resultText = JsonUtils.getMessageContent(message);
			QueryProductResult response = new QueryProductResult();
			response = (QueryProductResult) JsonUtils.fromJSON(resultText, QueryProductResult.class);
			int result = response.getResult();
			// Only result 0 yields code 100. For example, a reply with result 2 goes to code 101,
			// still with the full QueryProductResult.
			if (result == 0) {
				httpRequestListener.onRequestResult(100, response);
			} else {
				httpRequestListener.onRequestResult(101, response);
			}
			super.onPostExecute(result);
		}
	}
}
