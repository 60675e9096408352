/*
 * Sends a SaleMchYJProductRequest to the server in the background, tagged with the MchYjEdit
 * message type, and reports the reply to the OnHttpRequestListener given to the constructor. The
 * request is serialized to JSON, wrapped in a Message and posted through Utils.postCommit to
 * Config.server_url. onPostExecute unwraps the response into a SaleMchYJProductResult and calls
 * the listener with 100 or 101, or with 20000 when no Message can be read.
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
import com.qn.ncp.qsy.bll.request.model.MsgType;
import com.qn.ncp.qsy.bll.request.model.SaleMchYJProductRequest;
import com.qn.ncp.qsy.bll.request.model.SaleMchYJProductResult;

public class SaleMchYJProductAsync extends MyAsyncTask {

	public SaleMchYJProductAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The first execute argument must be a SaleMchYJProductRequest; other types throw before
		// anything is sent.
		SaleMchYJProductRequest requestParams = (SaleMchYJProductRequest) params[0];
		String reqeustString = JsonUtils.toJSON(requestParams);
		// The type tag here is MchYjEdit, not a name derived from the request class, so keep the
		// two in step when changing either.
		Message message = new Message(MsgType.Temp.MchYjEdit.getValue(), true, reqeustString);
		Log.e("qn", reqeustString);
		String responseData = Utils.postCommit(Config.server_url, message);
		return responseData;
	}

	@SuppressLint("ShowToast")
	protected void onPostExecute(Object res) {
		String resvalue = StringUtils.sideTrim((String) res, "\"");
		resvalue = resvalue.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(resvalue);
		if (message == null) {
			android.os.Message msg = new android.os.Message();
			super.httpRequestListener.onRequestResult(20000, "网络连接失败");
			return;
		}

		String strMessageContent = JsonUtils.getMessageContent(message);

		SaleMchYJProductResult result = (SaleMchYJProductResult) JsonUtils.fromJSON(strMessageContent, SaleMchYJProductResult.class);

		int resultid = result.getResult();
		// Only result 0 counts as success; every other value reaches the listener as 101 together
		// with the full result object.
		if (resultid == 0) {
			super.httpRequestListener.onRequestResult(100, result);
		} else {
			super.httpRequestListener.onRequestResult(101, result);
		}
		super.onPostExecute(resultid);
	}
}
