/*
 * Uploads a location to the server and reports the outcome to a listener. doInBackground posts the
 * LocationRequest as JSON in an UploadLocation Message. onPostExecute unwraps the reply and
 * decodes it into the generic BaseResult rather than a request-specific result class. Result 0
 * gives listener code 100 and any other result 101, both carrying the BaseResult.
 */
package com.qn.ncp.qsy.bll.request;

import android.annotation.SuppressLint;
import android.util.Log;

import com.qn.lib.net.api.bll.Config;
import com.qn.lib.net.api.model.BaseResult;
import com.qn.lib.net.api.utils.JsonUtils;
import com.qn.lib.net.api.utils.StringUtils;
import com.qn.lib.net.api.utils.Utils;
import com.qn.lib.net.api.utils.webrequest.MyAsyncTask;
import com.qn.lib.net.api.utils.webrequest.OnHttpRequestListener;
import com.qn.lib.net.api.utils.webrequest.model.Message;
import com.qn.ncp.qsy.bll.request.model.LocationRequest;
import com.qn.ncp.qsy.bll.request.model.MsgType;

/**
 * 上传定位请求
 *
 */
public class LocationAsync extends MyAsyncTask {
	

	public LocationAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		LocationRequest request = (LocationRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.UploadLocation.getValue(), true,
				requestCommit);
		Log.e("qn", requestCommit);
		
		String responseStr = Utils.postCommit(Config.server_url, message);
		return responseStr;
	}

	@Override
	@SuppressLint("ShowToast")
	protected void onPostExecute(Object result) {
		String response = StringUtils.sideTrim((String) result, "\"");
		response = response.replaceAll("\\\\", "");
		Message message = JsonUtils.jsonToMessage(response);
		if (message == null) {
			new android.os.Message();
			httpRequestListener.onRequestResult(20000, "网络连接失败");
		} else {
			String messageContent = JsonUtils.getMessageContent(message);
			BaseResult regResult = (BaseResult) JsonUtils
					.fromJSON(messageContent, BaseResult.class);
			int resultCode = regResult.getResult();
			if (0 == resultCode) {
				httpRequestListener.onRequestResult(100, regResult);
			} else {
				httpRequestListener.onRequestResult(101, regResult);
			}
			// The base class gets the int code, so it sees 0 for success and the server's own
			// value otherwise.
			super.onPostExecute(resultCode);
		}
	}
}
