/*
 * Performs a login request and reports the result to a listener. doInBackground serializes the
 * LoginRequest into a LOGIN Message and posts it to Config.server_url, without writing the request
 * JSON to the log as the other requests do. onPostExecute unwraps the reply, parses it into a
 * LoginResult and calls the listener. Login uses its own codes: 1000 for result 0, 1001 otherwise,
 * and 20000 when the reply is not a readable Message.
 */
package com.qn.ncp.qsy.bll.request;

import android.annotation.SuppressLint;

import com.qn.lib.net.api.bll.Config;
import com.qn.lib.net.api.utils.JsonUtils;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.Utils;
import com.qn.lib.net.api.utils.webrequest.MyAsyncTask;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.lib.net.api.utils.webrequest.model.Message;
import com.qn.ncp.qsy.bll.request.model.LoginRequest;
import com.qn.ncp.qsy.bll.request.model.LoginResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 登录请求
 *
 */
public class LoginAsync extends MyAsyncTask {

	public LoginAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		LoginRequest request = (LoginRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.LOGIN.getValue(), true,
				requestCommit);
		String responseStr = Utils.postCommit(Config.server_url, message);
		return responseStr;
	}

	@Override
	@SuppressLint("ShowToast")
	protected void onPostExecute(Object result) {
		String response = StringUtils.sideTrim((String) result, "\"");
		response = response.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(response);
		if (message == null) {
			new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String messageContent = JsonUtils.getMessageContent(message);
			LoginResult regResult = new LoginResult();
			regResult = (LoginResult) JsonUtils.fromJSON(
					messageContent, LoginResult.class);
			int resultCode = regResult.getResult();
			if (0 == resultCode) {
				// 1000 and 1001 differ from the 100 and 101 used by the other requests, so a
				// listener can tell login results apart by code.
				httpRequestListener.onRequestResult(1000, regResult);
			} else {
				httpRequestListener.onRequestResult(1001, regResult);
			}
			super.onPostExecute(resultCode);
		}
	}
}
