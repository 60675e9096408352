/*
 * Posts a CDriverListRequest as a QueryCDriverList Message to Config.server_url, then delivers the
 * parsed CDriverListResult to the listener. The reply string returned from doInBackground reaches
 * onPostExecute, which restores plain JSON, unwraps the Message and maps the result field to a
 * code.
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
import com.qn.ncp.qsy.bll.request.model.CDriverListRequest;
import com.qn.ncp.qsy.bll.request.model.CDriverListResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class CDriverListAsync extends MyAsyncTask {

	public CDriverListAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		CDriverListRequest CDriverListRequest = (CDriverListRequest) params[0];
		String requestData = JsonUtils.toJSON(CDriverListRequest);
		Message message = new Message(MsgType.Temp.QueryCDriverList.getValue(), true,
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
		// Once the outer quotes are trimmed, deleting backslashes turns \" back into " so the text
		// parses as JSON.
		r = r.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(r);

		// An unparseable reply gives code 20000 with a fixed text; there is no result to inspect
		// then.
		if (message == null) {
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			final CDriverListResult result = (CDriverListResult) JsonUtils.fromJSON(outputMessageContentString, CDriverListResult.class);
			
			int flag = result.getResult();
			// For example flag 1 still gives code 100 with the list result, while flag 2 gives 101
			// with only the resultinfo text.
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
