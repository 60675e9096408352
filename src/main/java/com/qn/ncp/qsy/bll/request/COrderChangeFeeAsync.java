/*
 * Posts a COrderChangeFeeRequest as a COrderChangeFee Message to Config.server_url and returns the
 * server's verdict to the listener. The raw reply passes from doInBackground to onPostExecute,
 * which cleans it, decodes a COrderChangeFeeResult from the Message content and calls the listener
 * with 100, 101 or 20000.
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
import com.qn.ncp.qsy.bll.request.model.COrderChangeFeeRequest;
import com.qn.ncp.qsy.bll.request.model.COrderChangeFeeResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class COrderChangeFeeAsync extends MyAsyncTask {

	public COrderChangeFeeAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		// params[0] must be a COrderChangeFeeRequest, or the cast throws ClassCastException.
		COrderChangeFeeRequest COrderChangeFeeRequest = (COrderChangeFeeRequest) params[0];
		String requestData = JsonUtils.toJSON(COrderChangeFeeRequest);
		Message message = new Message(MsgType.Temp.COrderChangeFee.getValue(), true,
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

		// Code 20000 signals a reply that could not be parsed into a Message; the superclass hook
		// is then skipped.
		if (message == null) {
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			final COrderChangeFeeResult result = (COrderChangeFeeResult) JsonUtils.fromJSON(outputMessageContentString, COrderChangeFeeResult.class);
			
			int flag = result.getResult();
			// Result 0 or 1 counts as success (100, full result); other values yield 101 with only
			// getResultinfo().
			if (flag == 0 || 1 == flag) {
				httpRequestListener.onRequestResult(
						100, result);
			} else {
				httpRequestListener.onRequestResult(
						101, result.getResultinfo());
			}

			super.onPostExecute(flag);
		}
	}
}
