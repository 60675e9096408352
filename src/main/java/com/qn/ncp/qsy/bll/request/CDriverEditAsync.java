/*
 * Sends a CDriverEditRequest as an EditCDriver Message to Config.server_url and reports the
 * CDriverEditResult to the listener. doInBackground serializes, logs and posts; onPostExecute
 * cleans the returned string, parses the Message, extracts its content and branches on the result
 * field, treating 0 and 1 as success.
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
import com.qn.ncp.qsy.bll.request.model.CDriverEditRequest;
import com.qn.ncp.qsy.bll.request.model.CDriverEditResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class CDriverEditAsync extends MyAsyncTask {

	public CDriverEditAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		// The local variable shares its type's name; the cast needs params[0] to be a
		// CDriverEditRequest.
		CDriverEditRequest CDriverEditRequest = (CDriverEditRequest) params[0];
		String requestData = JsonUtils.toJSON(CDriverEditRequest);
		Message message = new Message(MsgType.Temp.EditCDriver.getValue(), true,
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

		if (message == null) {
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			final CDriverEditResult result = (CDriverEditResult) JsonUtils.fromJSON(outputMessageContentString, CDriverEditResult.class);
			
			int flag = result.getResult();
			// Code 100 carries the whole result; code 101, for any value other than 0 or 1,
			// carries only the getResultinfo() text.
			if (flag == 0 || 1 == flag) {
				httpRequestListener.onRequestResult(
						100, result);
			} else {
				httpRequestListener.onRequestResult(
						101, result.getResultinfo());
			}

			// Called after the listener, with the int flag.
			super.onPostExecute(flag);
		}
	}
}
