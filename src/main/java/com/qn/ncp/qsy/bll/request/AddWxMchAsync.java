/*
 * Runs one AddWxMch call: doInBackground turns an AddWxMchRequest into JSON, wraps it in a
 * Message, posts it to Config.server_url and returns the raw reply string. onPostExecute then
 * rebuilds the JSON, parses an AddWxMchResult from the Message content and tells the listener the
 * outcome through a numeric code.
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
import com.qn.ncp.qsy.bll.request.model.AddWxMchRequest;
import com.qn.ncp.qsy.bll.request.model.AddWxMchResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class AddWxMchAsync extends MyAsyncTask {

	public AddWxMchAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {

		// params[0] must hold an AddWxMchRequest; any other type fails the cast.
		AddWxMchRequest request = (AddWxMchRequest) params[0];
		String requestData = JsonUtils.toJSON(request);
		Message message = new Message(MsgType.Temp.AddWxMch.getValue(), true,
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
		// Removing every backslash undoes the escaping in the body, e.g. \"result\" becomes
		// "result", so jsonToMessage sees plain JSON.
		r = r.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(r);

		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			AddWxMchResult result = (AddWxMchResult) JsonUtils.fromJSON(outputMessageContentString, AddWxMchResult.class);
			
			int flag = result.getResult();
			// Success is result 0 only, giving code 100; other values give 101 with the same
			// AddWxMchResult attached.
			if (flag == 0) {
				httpRequestListener.onRequestResult(
						100, result);
			} else {
				httpRequestListener.onRequestResult(
						101, result);
			}

			super.onPostExecute(flag);
		}
	}
}
