/*
 * Sends an edited product to the server and reports the outcome through the listener passed to the
 * constructor. The work splits into two steps that share only the response string. doInBackground
 * builds an EditProduct Message from the request's JSON and posts it to Config.server_url.
 * onPostExecute strips quote and backslash characters from the reply, parses it back into a
 * Message and then into an EditProductResult. Result 0 maps to listener code 100, anything else to
 * 101, and an unreadable reply to 20000.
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
import com.qn.ncp.qsy.bll.request.model.EditProductRequest;
import com.qn.ncp.qsy.bll.request.model.EditProductResult;
import com.qn.ncp.qsy.bll.request.model.MsgType;

public class EditProductAsync extends MyAsyncTask {

	public EditProductAsync(OnHttpRequestListener httpRequestListener) {
		super(httpRequestListener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		EditProductRequest request = (EditProductRequest) arg0[0];
		String requestCommit = JsonUtils.toJSON(request);
		Message message = new Message(
				MsgType.Temp.EditProduct.getValue(), true,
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
			EditProductResult regResult = new EditProductResult();
			regResult = (EditProductResult) JsonUtils.fromJSON(
					messageContent, EditProductResult.class);
			int resultCode = regResult.getResult();
			if (0 == resultCode) {
				// The full result object is passed on both success and failure, so the listener
				// can read its fields in either case.
				httpRequestListener.onRequestResult(100, regResult);
			} else {
				httpRequestListener.onRequestResult(101, regResult);
			}
			super.onPostExecute(resultCode);
		}
	}
}
