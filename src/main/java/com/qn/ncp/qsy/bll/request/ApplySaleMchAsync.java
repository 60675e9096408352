/*
 * Posts an ApplySaleMchRequest as an ApplySaleMch Message to Config.server_url and delivers the
 * parsed ApplySaleMchResult to the listener. It treats both 0 and 1 as success, and on failure it
 * passes only the result's info text rather than the result object.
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
import com.qn.ncp.qsy.bll.request.model.ApplySaleMchRequest;
import com.qn.ncp.qsy.bll.request.model.ApplySaleMchResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class ApplySaleMchAsync extends MyAsyncTask {

	public ApplySaleMchAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		ApplySaleMchRequest request = (ApplySaleMchRequest) params[0];
		String requestData = JsonUtils.toJSON(request);
		Message message = new Message(MsgType.Temp.ApplySaleMch.getValue(), true,
				requestData);
		Log.e("qn", requestData);
		String result = Utils.postCommit(Config.server_url,message);
		return result;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onPostExecute(Object res) {
		String r = (String) res;
		// Trimming the outer quotes and then dropping every backslash turns a quoted, escaped
		// reply into JSON that jsonToMessage can read.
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
			final ApplySaleMchResult result = (ApplySaleMchResult) JsonUtils.fromJSON(outputMessageContentString, ApplySaleMchResult.class);
			
			int flag = result.getResult();
			// Result 0 or 1 gives code 100 with the whole result; any other value, e.g. 2, gives
			// 101 with getResultinfo(), so listeners get a different payload type per code.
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
