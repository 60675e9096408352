/*
 * Posts an EditGWCRequest as an AddGWC Message to Config.server_url off the main thread, then
 * turns the reply into a listener callback. doInBackground returns the raw response string, which
 * onPostExecute cleans, unwraps and maps to listener code 20000, 100 or 101.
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
import com.qn.ncp.qsy.bll.request.model.EditGWCRequest;
import com.qn.ncp.qsy.bll.request.model.EditGWCResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class AddGWCAsync extends MyAsyncTask {

	public AddGWCAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		EditGWCRequest addGWCRequest = (EditGWCRequest) params[0];
		String requestData = JsonUtils.toJSON(addGWCRequest);
		Message message = new Message(MsgType.Temp.AddGWC.getValue(), true,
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
		// "\\\\" is a regex for one literal backslash, so {\"result\":0} becomes {"result":0}
		// before parsing.
		r = r.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(r);

		// A reply that does not parse into a Message yields code 20000 with a fixed failure text,
		// and the superclass hook is skipped.
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			httpRequestListener.onRequestResult(
					20000, "网络连接失败");
		} else {
			String outputMessageContentString = JsonUtils
					.getMessageContent(message);
			// 封装好的包调用
			EditGWCResult addGWCResult = new EditGWCResult();
			
			addGWCResult = (EditGWCResult) JsonUtils.fromJSON(outputMessageContentString, EditGWCResult.class);
			
			int result = addGWCResult.getResult();
			// Only result 0 gives code 100; every other value gives 101, both carrying the full
			// EditGWCResult.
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
