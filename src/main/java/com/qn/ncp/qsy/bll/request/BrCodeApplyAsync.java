/*
 * Posts a BrCodeApplyRequest as a BrCodeApply Message to Config.server_url and passes the decoded
 * BrCodeApplyResult to the listener. The request JSON is built and logged in doInBackground;
 * onPostExecute undoes quoting and escaping, unwraps the Message content and selects a listener
 * code from the result field.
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
import com.qn.ncp.qsy.bll.request.model.BrCodeApplyRequest;
import com.qn.ncp.qsy.bll.request.model.BrCodeApplyResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class BrCodeApplyAsync extends MyAsyncTask {

	public BrCodeApplyAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		BrCodeApplyRequest addGWCRequest = (BrCodeApplyRequest) params[0];
		String requestData = JsonUtils.toJSON(addGWCRequest);
		Message message = new Message(MsgType.Temp.BrCodeApply.getValue(), true,
				requestData);
		Log.e("qn", requestData);
		String result = Utils.postCommit(Config.server_url, message);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res) {
		String r = (String) res;
		r = StringUtils.sideTrim(r, "\"");
		// The regex "\\\\" matches a single backslash, so an escaped body like {\"result\":0} is
		// restored to {"result":0}.
		r = r.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(r);

		// Failure to parse a Message yields code 20000 and skips the superclass hook.
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			BrCodeApplyResult addGWCResult = (BrCodeApplyResult) JsonUtils.fromJSON(outputMessageContentString, BrCodeApplyResult.class);
			
			int result = addGWCResult.getResult();
			// Zero maps to 100, anything else to 101; the listener receives the same
			// BrCodeApplyResult in both cases.
			if (result == 0) {
				httpRequestListener.onRequestResult(
						100, addGWCResult);
			} else {
				httpRequestListener.onRequestResult(
						101, addGWCResult);
			}

			super.onPostExecute(result);
		}
	}
}
