/*
 * Sends a BackYjRequest as a BackYJ Message to Config.server_url in the background and hands the
 * decoded BackYjResult, or an error, to the listener on completion. The raw reply string flows
 * from doInBackground to onPostExecute, which cleans it, parses the Message, extracts its content
 * and branches on the result field.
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
import com.qn.ncp.qsy.bll.request.model.BackYjRequest;
import com.qn.ncp.qsy.bll.request.model.BackYjResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class BackYJAsync extends MyAsyncTask {

	public BackYJAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		BackYjRequest request = (BackYjRequest) params[0];
		String requestData = JsonUtils.toJSON(request);
		Message message = new Message(MsgType.Temp.BackYJ.getValue(), true,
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

		// A reply that will not parse as a Message produces code 20000 and a fixed text; the
		// superclass hook is not called then.
		if (message == null) {
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			final BackYjResult backYjResult = (BackYjResult) JsonUtils.fromJSON(outputMessageContentString, BackYjResult.class);
			
			int flag = backYjResult.getResult();
			// Values 0 and 1 both count as success and yield 100 with the result object; others
			// yield 101 carrying just the resultinfo string.
			if (flag == 0 || 1 == flag) {
				httpRequestListener.onRequestResult(
						100, backYjResult);
			} else {
				httpRequestListener.onRequestResult(
						101, backYjResult.getResultinfo());
			}

			super.onPostExecute(flag);
		}
	}
}
