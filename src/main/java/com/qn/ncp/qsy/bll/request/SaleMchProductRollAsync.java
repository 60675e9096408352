/*
 * Posts a SaleMchProductRoll request off the main thread and reports the outcome to the
 * OnHttpRequestListener passed in. The SaleMchProductRollRequest is serialized to JSON and wrapped
 * in a Message of type SaleMchProductRoll for Utils.postCommit to Config.server_url. onPostExecute
 * parses the reply into a SaleMchProductRollResult, sends code 100 with the full result object on
 * 0, and sends 101 with just resultinfo otherwise.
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
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollRequest;
import com.qn.ncp.qsy.bll.request.model.SaleMchProductRollResult;

public class SaleMchProductRollAsync extends MyAsyncTask {

	public SaleMchProductRollAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The first execute argument must be a SaleMchProductRollRequest; any other value throws
		// at this cast.
		SaleMchProductRollRequest requestParams = (SaleMchProductRollRequest) params[0];
		String reqeustString = JsonUtils.toJSON(requestParams);
		Message message = new Message(MsgType.Temp.SaleMchProductRoll.getValue(), true, reqeustString);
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
			// Code 20000 marks a reply that could not be read as a Message; the early return skips
			// super.onPostExecute.
			super.httpRequestListener.onRequestResult(20000, "网络连接失败");
			return;
		}
		String strMessageContent = JsonUtils.getMessageContent(message);
		SaleMchProductRollResult result = (SaleMchProductRollResult) JsonUtils.fromJSON(strMessageContent, SaleMchProductRollResult.class);
		int resultid = result.getResult();
		if (resultid == 0) {
			super.httpRequestListener.onRequestResult(100, result);
		} else {
			// Failure passes the resultinfo value instead of the whole result, unlike the success
			// branch above.
			super.httpRequestListener.onRequestResult(101, result.getResultinfo());
		}
		super.onPostExecute(resultid);
	}

}
