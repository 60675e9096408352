/*
 * Submits a BindOpenidRequest as a BindOpenid Message to Config.server_url and reports the
 * server's BindOpenidResult to the listener. The background step returns the raw reply;
 * onPostExecute removes quotes and backslashes, reads the Message content as JSON and chooses code
 * 20000, 100 or 101.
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
import com.qn.ncp.qsy.bll.request.model.BindOpenidRequest;
import com.qn.ncp.qsy.bll.request.model.BindOpenidResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class BindOpenidAsync extends MyAsyncTask {

	public BindOpenidAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		// params[0] must be a BindOpenidRequest, otherwise the cast throws ClassCastException.
		BindOpenidRequest bindOpenidRequest = (BindOpenidRequest) params[0];
		String requestData = JsonUtils.toJSON(bindOpenidRequest);
		Message message = new Message(MsgType.Temp.BindOpenid.getValue(), true,
				requestData);
		Log.e("qn", requestData);
		String result = Utils.postCommit(Config.server_url,message);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res) {
		String r = (String) res;
		r = StringUtils.sideTrim(r, "\"");
		r = r.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(r);

		// Code 20000 means the cleaned text was not a parseable Message.
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			BindOpenidResult bindOpenidResult = new BindOpenidResult();
			
			bindOpenidResult = (BindOpenidResult) JsonUtils.fromJSON(outputMessageContentString, BindOpenidResult.class);
			
			int result = bindOpenidResult.getResult();
			// Only result 0 means success (code 100); any other value gives 101, and both paths
			// pass the full BindOpenidResult.
			if (result == 0) {
				httpRequestListener.onRequestResult(
						100, bindOpenidResult);
			} else {
				httpRequestListener.onRequestResult(
						101, bindOpenidResult);
			}

			// The superclass hook follows the listener call and receives the int result, not the
			// response string.
			super.onPostExecute(result);
		}
	}
}
